/*
 * Catalogues the RSS feeds the app can read. Each constant pairs a feed URL with a Province and a
 * NewsSource. getActiveFeeds first counts and then collects the feeds of every selected province,
 * in Province declaration order. Subscription state and the add/delete icon both come from
 * NewspaperOrderManager. The display names read FeedPrefs.HOME_PROVINCE and resolve the publisher
 * title through the application context.
 */
package com.seltador.pratonews.feeds;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.FeedPrefs;
import com.seltador.pratonews.app.App;
import com.seltador.pratonews.app.NewspaperOrderManager;

/**
 * Constants are ordered and compared by declaration order (ordinal), so inserting or moving a
 * constant changes compareTo results and any ordinal-based sorting; the region argument, not the
 * constant's name, decides which province a feed is grouped under.
 */
public enum NewsFeed implements Comparable<NewsFeed> {

	// Local
	NOTIZIE_DI_PRATO_PRATO("http://www.notiziediprato.it/prato-feed/category/home.xml", Province.PRATO, NewsSource.NOTIZIEDIPRATO),
	/**
	 * One province can have several feeds; PRATO here has entries from more than one publisher,
	 * and each is a separate constant.
	 */
	TV_PRATO_PRATO("http://www.tvprato.it/feed", Province.PRATO, NewsSource.TVPRATO),

	/**
	 * One publisher can serve many provinces: these ESPRESSO entries share a NewsSource and differ
	 * only in URL and region.
	 */
	ESPRESSO_PESCARA("http://ilcentro.gelocal.it/rss/cmlink/rss-il-centro-pescara-cronaca-1.4482565", Province.PESCARA, NewsSource.ESPRESSO),
	ESPRESSO_CHIETI("http://ilcentro.gelocal.it/rss/cmlink/rss-il-centro-chieti-cronaca-1.4482524", Province.CHIETI, NewsSource.ESPRESSO),
	ESPRESSO_AQUILA("http://ilcentro.gelocal.it/rss/cmlink/rss-il-centro-laquila-cronaca-1.4482557", Province.L_AQUILA, NewsSource.ESPRESSO),
	ESPRESSO_TERAMO("http://ilcentro.gelocal.it/rss/cmlink/rss-il-centro-teramo-cronaca-1.4482574", Province.TERAMO, NewsSource.ESPRESSO),

	ESPRESSO_IL_MATTINO_DI_PADOVA("http://mattinopadova.gelocal.it/rss/cmlink/rss-mattino-padova-1.841537", Province.PADOVA, NewsSource.ESPRESSO),

	IL_TIRRENO_GROSSETO("http://iltirreno.gelocal.it/rss/cmlink/rss-il-tirreno-grosseto-cronaca-1.3025468", Province.GROSSETO, NewsSource.ILTIRRENO),
	IL_TIRRENO_LIVORNO("http://iltirreno.gelocal.it/rss/cmlink/rss-il-tirreno-livorno-cronaca-1.3025473", Province.LIVORNO, NewsSource.ILTIRRENO),
	IL_TIRRENO_LUCCA("http://iltirreno.gelocal.it/rss/cmlink/rss-il-tirreno-lucca-cronaca-1.3025476", Province.LUCCA, NewsSource.ILTIRRENO),
	IL_TIRRENO_MASSA("http://iltirreno.gelocal.it/rss/cmlink/rss-il-tirreno-massa-cronaca-1.3025482", Province.MASSA, NewsSource.ILTIRRENO),
	IL_TIRRENO_PISA("http://iltirreno.gelocal.it/rss/cmlink/rss-il-tirreno-pisa-cronaca-1.3025496", Province.PISA, NewsSource.ILTIRRENO),
	IL_TIRRENO_PISTOIA("http://iltirreno.gelocal.it/rss/cmlink/rss-il-tirreno-pistoia-cronaca-1.3025503", Province.PISTOIA, NewsSource.ILTIRRENO),
	IL_TIRRENO_PRATO("http://iltirreno.gelocal.it/rss/cmlink/rss-il-tirreno-prato-cronaca-1.3025511", Province.PRATO, NewsSource.ILTIRRENO),

	ESPRESSO_SALERNO("http://lacittadisalerno.gelocal.it/rss/cmlink/rss-la-citta-di-salerno-salerno-cronaca-1.9409249", Province.SALERNO, NewsSource.ESPRESSO),

	ESPRESSO_MANTOVA("http://gazzettadimantova.gelocal.it/rss/cmlink/rss-gazzetta-di-mantova-cronaca-1.9439948", Province.MANTOVA, NewsSource.ESPRESSO),
	ESPRESSO_MODENA("http://gazzettadimodena.gelocal.it/rss/cmlink/rss-gazzetta-di-modena-modena-cronaca-1.9531368", Province.MODENA, NewsSource.ESPRESSO),
	ESPRESSO_REGGIO_EMILIA("http://gazzettadireggio.gelocal.it/rss/cmlink/rss-gazzetta-di-reggio-reggio-cronaca-1.9953875", Province.REGGIO_EMILIA, NewsSource.ESPRESSO),
	
	ESPRESSO_VENEZIA("http://nuovavenezia.gelocal.it/rss/cmlink/rss-nuova-venezia-venezia-cronaca-1.10334773", Province.VENEZIA, NewsSource.ESPRESSO),
	ESPRESSO_FERRARA("http://lanuovaferrara.gelocal.it/rss/cmlink/rss-la-nuova-ferrara-ferrara-cronaca-1.9486414", Province.FERRARA, NewsSource.ESPRESSO),
	ESPRESSO_SASSARI("http://lanuovasardegna.gelocal.it/rss/cmlink/rss-la-nuova-sardegna-sassari-cronaca-1.10194468", Province.SASSARI, NewsSource.ESPRESSO),
	ESPRESSO_PAVIA("http://laprovinciapavese.gelocal.it/rss/cmlink/rss-la-provincia-pavese-pavia-1.10027942", Province.PAVIA, NewsSource.ESPRESSO),

	/**
	 * The region given here is TORINO, so this feed is listed and activated together with the
	 * other TORINO feeds.
	 */
	ESPRESSO_CANAVESE("http://lasentinella.gelocal.it/rss/cmlink/rss-la-sentinella-ivrea-cronaca-1.9995758", Province.TORINO, NewsSource.ESPRESSO),
	ESPRESSO_TREVISO("http://tribunatreviso.gelocal.it/rss/cmlink/rss-tribuna-treviso-treviso-cronaca-1.10382412", Province.TREVISO, NewsSource.ESPRESSO),

	// National
	LA_REPUBBLICA("http://www.repubblica.it/rss/homepage/rss2.0.xml?ref=HRF-1", Province.NAZIONALE, NewsSource.LAREPUBBLICA),

	/**
	 * These city feeds sit alongside the national LA_REPUBBLICA entry; each is tied to its own
	 * province rather than to NAZIONALE.
	 */
	LA_REPUBBLICA_BARI("http://bari.repubblica.it/rss/rss2.0.xml", Province.BARI, NewsSource.LAREPUBBLICA),
	LA_REPUBBLICA_BOLOGNA("http://bologna.repubblica.it/rss/rss2.0.xml", Province.BOLOGNA, NewsSource.LAREPUBBLICA),
	LA_REPUBBLICA_FIRENZE("http://firenze.repubblica.it/rss/rss2.0.xml", Province.FIRENZE, NewsSource.LAREPUBBLICA),
	LA_REPUBBLICA_GENOVA("http://genova.repubblica.it/rss/rss2.0.xml", Province.GENOVA, NewsSource.LAREPUBBLICA),
	LA_REPUBBLICA_MILANO("http://milano.repubblica.it/rss/rss2.0.xml", Province.MILANO, NewsSource.LAREPUBBLICA),
	LA_REPUBBLICA_NAPOLI("http://napoli.repubblica.it/rss/rss2.0.xml", Province.NAPOLI, NewsSource.LAREPUBBLICA),
	LA_REPUBBLICA_PALERMO("http://palermo.repubblica.it/rss/rss2.0.xml", Province.PALERMO, NewsSource.LAREPUBBLICA),
	LA_REPUBBLICA_PARMA("http://parma.repubblica.it/rss/rss2.0.xml", Province.PARMA, NewsSource.LAREPUBBLICA),
	LA_REPUBBLICA_ROMA("http://roma.repubblica.it/rss/rss2.0.xml", Province.ROMA, NewsSource.LAREPUBBLICA),
	LA_REPUBBLICA_TORINO("http://torino.repubblica.it/rss/rss2.0.xml", Province.TORINO, NewsSource.LAREPUBBLICA),

	/**
	 * National outlets use Province.NAZIONALE, which is the same value the name builders test
	 * against HOME_PROVINCE.
	 */
	IL_GIORNALE("http://www.ilgiornale.it/feed.xml", Province.NAZIONALE, NewsSource.ILGIORNALE),
	QN("http://quotidianohome.feedsportal.com/c/33327/f/565662/index.rss", Province.NAZIONALE, NewsSource.QN),
	IL_SOLE_24_ORE(
			"http://feeds.ilsole24ore.com/c/32276/f/438662/index.rss",
			Province.NAZIONALE,
			NewsSource.ILSOLE24ORE),
	LA_STAMPA("http://www.lastampa.it/rss.xml", Province.NAZIONALE, NewsSource.LASTAMPA),

	// QUOTIDIANO NAZIONALE
	// RESTO DEL CARLINO
	IL_RESTO_DEL_CARLINO_BOLOGNA("http://it.ilrestodelcarlino.feedsportal.com/c/33331/f/565697/index.rss", Province.BOLOGNA, NewsSource.ILRESTODELCARLINO),
	/**
	 * Same publisher and host across this group; only the numeric path segment and the province
	 * differ between entries.
	 */
	IL_RESTO_DEL_CARLINO_ANCONA("http://it.ilrestodelcarlino.feedsportal.com/c/33331/f/565698/index.rss", Province.ANCONA, NewsSource.ILRESTODELCARLINO),
	IL_RESTO_DEL_CARLINO_MACERATA("http://it.ilrestodelcarlino.feedsportal.com/c/33331/f/565707/index.rss", Province.MACERATA, NewsSource.ILRESTODELCARLINO),
	IL_RESTO_DEL_CARLINO_FERRARA("http://it.ilrestodelcarlino.feedsportal.com/c/33331/f/565704/index.rss", Province.FERRARA, NewsSource.ILRESTODELCARLINO),
	IL_RESTO_DEL_CARLINO_FORLI("http://it.ilrestodelcarlino.feedsportal.com/c/33331/f/565705/index.rss", Province.FORLI, NewsSource.ILRESTODELCARLINO),
	IL_RESTO_DEL_CARLINO_MODENA("http://it.ilrestodelcarlino.feedsportal.com/c/33331/f/565708/index.rss", Province.MODENA, NewsSource.ILRESTODELCARLINO),
	IL_RESTO_DEL_CARLINO_PESARO("http://it.ilrestodelcarlino.feedsportal.com/c/33331/f/565709/index.rss", Province.PESARO, NewsSource.ILRESTODELCARLINO),
	IL_RESTO_DEL_CARLINO_RAVENNA("http://it.ilrestodelcarlino.feedsportal.com/c/33331/f/565710/index.rss", Province.RAVENNA, NewsSource.ILRESTODELCARLINO),
	IL_RESTO_DEL_CARLINO_REGGIO_EMILIA("http://it.ilrestodelcarlino.feedsportal.com/c/33331/f/565711/index.rss", Province.REGGIO_EMILIA, NewsSource.ILRESTODELCARLINO),
	IL_RESTO_DEL_CARLINO_RIMINI("http://it.ilrestodelcarlino.feedsportal.com/c/33331/f/565712/index.rss", Province.RIMINI, NewsSource.ILRESTODELCARLINO),
	IL_RESTO_DEL_CARLINO_ROVIGO("http://it.ilrestodelcarlino.feedsportal.com/c/33331/f/565713/index.rss", Province.ROVIGO, NewsSource.ILRESTODELCARLINO),
	// LA NAZIONE
	LA_NAZIONE_FIRENZE("http://it.lanazione.feedsportal.com/c/33332/f/565714/index.rss", Province.FIRENZE, NewsSource.LANAZIONE),
	LA_NAZIONE_AREZZO("http://it.lanazione.feedsportal.com/c/33332/f/565715/index.rss", Province.AREZZO, NewsSource.LANAZIONE),
	LA_NAZIONE_GROSSETO("http://it.lanazione.feedsportal.com/c/33332/f/565717/index.rss", Province.GROSSETO, NewsSource.LANAZIONE),
	LA_NAZIONE_LA_SPEZIA("http://it.lanazione.feedsportal.com/c/33332/f/565718/index.rss", Province.LA_SPEZIA, NewsSource.LANAZIONE),
	LA_NAZIONE_LIVORNO("http://it.lanazione.feedsportal.com/c/33332/f/565719/index.rss", Province.LIVORNO, NewsSource.LANAZIONE),
	LA_NAZIONE_LUCCA("http://it.lanazione.feedsportal.com/c/33332/f/565720/index.rss", Province.LUCCA, NewsSource.LANAZIONE),
	LA_NAZIONE_MASSA("http://it.lanazione.feedsportal.com/c/33332/f/565721/index.rss", Province.MASSA, NewsSource.LANAZIONE),
	LA_NAZIONE_PISA("http://it.lanazione.feedsportal.com/c/33332/f/565723/index.rss", Province.PISA, NewsSource.LANAZIONE),
	LA_NAZIONE_PISTOIA("http://it.lanazione.feedsportal.com/c/33332/f/565724/index.rss", Province.PISTOIA, NewsSource.LANAZIONE),
	LA_NAZIONE_PRATO("http://it.lanazione.feedsportal.com/c/33332/f/565725/index.rss", Province.PRATO, NewsSource.LANAZIONE),
	// IL GIORNO
	IL_GIORNO_MILANO("http://it.ilgiorno.feedsportal.com/c/33333/f/565729/index.rss", Province.MILANO, NewsSource.ILGIORNO),
	IL_GIORNO_BERGAMO("http://it.ilgiorno.feedsportal.com/c/33333/f/565730/index.rss", Province.BERGAMO, NewsSource.ILGIORNO),
	IL_GIORNO_BRESCIA("http://it.ilgiorno.feedsportal.com/c/33333/f/565731/index.rss", Province.BRESCIA, NewsSource.ILGIORNO),
	IL_GIORNO_COMO("http://it.ilgiorno.feedsportal.com/c/33333/f/565732/index.rss", Province.COMO, NewsSource.ILGIORNO),
	IL_GIORNO_LECCO("http://it.ilgiorno.feedsportal.com/c/33333/f/565733/index.rss", Province.LECCO, NewsSource.ILGIORNO),
	IL_GIORNO_LODI("http://it.ilgiorno.feedsportal.com/c/33333/f/565734/index.rss", Province.LODI, NewsSource.ILGIORNO),
	IL_GIORNO_VARESE("http://it.ilgiorno.feedsportal.com/c/33333/f/566500/index.rss", Province.VARESE, NewsSource.ILGIORNO),

	// "La Nuova" prima pagina
	LA_NUOVA_PRIMA_PAGINA_MODENA("http://www.lanuovaprimapagina.it/rss.jsp?sezione=86", Province.MODENA, NewsSource.LA_NUOVA_PRIMA_PAGINA),
	LA_NUOVA_PRIMA_PAGINA_REGGIO_EMILIA("http://www.lanuovaprimapagina.it/rss.jsp?sezione=85", Province.REGGIO_EMILIA, NewsSource.LA_NUOVA_PRIMA_PAGINA),

	/**
	 * The lone semicolon ends the constant list; the comma after the last constant is legal, so
	 * new constants can be appended above without touching this line.
	 */
	;
	
	/**
	 * The public final fields can be read directly; the getters below return the same values.
	 */
	public final String url;
	public final Province region;
	public final NewsSource publisher;

	/**
	 * Enum constructors are implicitly private and run once per constant when the class loads, so
	 * these fields never change afterwards.
	 */
	private NewsFeed(final String url, final Province region, final NewsSource publisher) {
		this.url = url;
		this.region = region;
		this.publisher = publisher;
	}
	
	
	// Feeds of all selected provinces, or null when none is active
	public static NewsFeed[] getActiveFeeds() {
		// Sizing the array in a first pass requires countZones to equal the length of getZones for
		// every selected province. If countZones reported fewer, res[j++] would throw
		// ArrayIndexOutOfBoundsException; if it reported more, trailing slots would stay null.
		int count = countActive();
		
		NewsFeed[] res = null;
		// With no feeds active the method returns null rather than an empty array, so callers must
		// null-check the result.
		if (count != 0) {
			res = new NewsFeed[count];
			
			int j = 0;
			
			// The order of the result follows Province.values(). For example, two selected
			// provinces with 3 and 2 zones give an array of length 5: the first province fills
			// indexes 0 to 2 and the second fills 3 to 4.
			for (Province p : Province.values()) {
				if (p.isSelected()) {
					NewsFeed[] zs = p.getZones();
					// A selected province whose getZones returns null adds nothing here. For the
					// array size to match, its countZones must contribute 0.
					if (zs != null) {
						for (NewsFeed nf : zs) {
							res[j++] = nf;
						}
					}
				}
			}
		}
		return res;
	}

	/**
	 * The sum of countZones over the selected provinces is the exact length getActiveFeeds
	 * allocates.
	 */
	private static int countActive() {
		int res = 0;
		for (Province p : Province.values()) {
			if (p.isSelected()) {
				res += p.countZones();
				
			}
		}
		return res;
	}


	public String getUrl() {
		return url;
	}


	public Province getRegion() {
		return region;
	}
	
	public NewsSource getPublisher() {
		return publisher;
	}

	/**
	 * Returns whatever the publisher's getIconRes returns, so it yields the same resource id as
	 * that call.
	 */
	public int getPublisherNameRes() {
		return getPublisher().getIconRes();
	}
	
	/**
	 * Subscribed feeds show the delete drawable and others show add. It uses the same
	 * NewspaperOrderManager check as isSubscribed, so the icon and the subscription state always
	 * agree.
	 */
	public int getIconRes() {
		return NewspaperOrderManager.contains(this) ? R.drawable.delete : R.drawable.add;
	}
	
	public boolean isSubscribed() {
		return NewspaperOrderManager.contains(this);
	}
	
	/**
	 * Builds a label that may span two lines. With a national home province it gives the region
	 * name, a newline, then the publisher title, e.g. a Bologna feed yields the region name above
	 * the title. Otherwise it gives the publisher title alone.
	 */
	public String getFullNameLines() {
		String res;
		
		// Reference comparison is correct for enum values. The App context is needed in both
		// branches, so it must be available before this is called.
		if (FeedPrefs.HOME_PROVINCE == Province.NAZIONALE) {
			res = region.getName() + "\n" + App.getAppContext().getString(publisher.getTitleRes());
		} else {
			res = App.getAppContext().getString(publisher.getTitleRes());
		}
		return res;
	}
	
	/**
	 * Single-line version of the label: with a national home province it gives the title, " - ",
	 * then the region name; otherwise it gives just the title.
	 */
	public String getFullName() {
		String res;
		
		// The same HOME_PROVINCE test as in getFullNameLines, so both labels switch format
		// together when the home province changes.
		if (FeedPrefs.HOME_PROVINCE == Province.NAZIONALE) {
			res = App.getAppContext().getString(publisher.getTitleRes()) + " - " + region.getName();
		} else {
			res = App.getAppContext().getString(publisher.getTitleRes());
		}
		return res;
	}

}
