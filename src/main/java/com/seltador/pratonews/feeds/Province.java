/*
 * Each province is an enum constant with a display name, a code and fixed coordinates, but
 * NAZIONALE reads its coordinates from default shared preferences, where saveLocation stores the
 * device position. A province counts as active only when at least one NewsFeed names it as its
 * region, and most lookups walk only active provinces. Selection is a boolean preference keyed by
 * the display name. saveSelection appends the province's feeds to NewspaperOrderManager and
 * tryDeselect removes them. The static helpers build and configure one checkbox preference per
 * active province, order them by distance from the stored position and attach
 * PreferenceToggleListener.
 */
package com.seltador.pratonews.feeds;

import android.location.Location;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.FeedPrefs;
import com.seltador.pratonews.app.App;
import com.seltador.pratonews.app.NewspaperOrderManager;
import com.seltador.pratonews.preferences.PreferencesActivityCity;

import java.util.Arrays;

/**
 * Declaration order matters: with no stored position distanceFromGps returns the ordinal, so
 * sorted lists then follow this order.
 */
public enum Province {

    /**
     * These 0, 0 coordinates are never read, because getLatitude and getLongitude return the
     * stored position for NAZIONALE.
     */
    NAZIONALE("Nazionale", "NAZ", 0, 0),
    AGRIGENTO("Agrigento", "AG", 37.3129997, 13.5773001),
    ALESSANDRIA("Alessandria", "AL", 44.9020004, 8.6185198),
    ANCONA("Ancona", "AN", 43.6170006, 13.5123997),
    AOSTA("Aosta", "AO", 45.7405014, 7.3281698),
    AREZZO("Arezzo", "AR", 43.4626007, 11.8827),
    ASCOLI_PICENO("Ascoli Piceno", "AP", 42.8563995, 13.5705996),
    ASTI("Asti", "AT", 44.9062996, 8.2053699),
    AVELLINO("Avellino", "AV", 40.9155006, 14.7937002),
    BARI("Bari", "BA", 41.103199, 16.8645992),
    BELLUNO("Belluno", "BL", 46.1422997, 12.2142),
    BENEVENTO("Benevento", "BN", 41.1292, 14.7803001),
    BERGAMO("Bergamo", "BG", 45.6911011, 9.69028),
    BIELLA("Biella", "BI", 45.5569992, 8.0446501),
    BOLOGNA("Bologna", "BO", 44.4970016, 11.3182001),
    BOLZANO("Bolzano", "BZ", 46.5001984, 11.3533001),
    BRESCIA("Brescia", "BS", 45.5359993, 10.2440004),
    BRINDISI("Brindisi", "BR", 40.6273994, 17.9297009),
    CAGLIARI("Cagliari", "CA", 39.2482986, 9.1266298),
    CALTANISSETTA("Caltanissetta", "Cl", 37.4929008, 14.0523996),
    CAMPOBASSO("Campobasso", "CB", 41.5579987, 14.6634998),
    CASERTA("Caserta", "CE", 41.0690994, 14.3413),
    CATANIA("Catania", "CT", 37.5074005, 15.0925999),
    CATANZARO("Catanzaro", "CZ", 38.917099, 16.5807991),
    CHIETI("Chieti", "CH", 42.3522987, 14.1708002),
    COMO("Como", "Co", 45.7839012, 9.0684795),
    COSENZA("Cosenza", "CS", 39.3073997, 16.2448006),
    CREMONA("Cremona", "CR", 45.1422005, 10.0066996),
    CROTONE("Crotone", "KR", 39.0789986, 17.1254997),
    CUNEO("Cuneo", "CN", 44.3841019, 7.5482302),
    ENNA("Enna", "EN", 37.5671005, 14.2726002),
    FERRARA("Ferrara", "FE", 44.8115005, 11.5872002),
    FIRENZE("Firenze", "FI", 43.7722015, 11.2536001),
    FOGGIA("Foggia", "FG", 41.4597015, 15.5450001),
    FORLI("Forl\u00ec", "FO", 44.2898598, 12.0125704),
    FROSINONE("Frosinone", "FR", 41.6478996, 13.3304996),
    GENOVA("Genova", "GE", 44.4025002, 8.9312897),
    GORIZIA("Gorizia", "GO", 45.9238014, 13.6170998),
    GROSSETO("Grosseto", "GR", 42.7845001, 11.1046),
    IMPERIA("Imperia", "IM", 43.8898392, 8.0386),
    ISERNIA("Isernia", "IS", 41.5941505, 14.2323303),
    L_AQUILA("L'Aquila", "AQ", 42.3532982, 13.3821001),
    LA_SPEZIA("La Spezia", "SP", 44.1142006, 9.8423595),
    LATINA("Latina", "LT", 41.4569016, 12.8989),
    LECCE("Lecce", "LE", 40.3679008, 18.2024002),
    LECCO("Lecco", "LC", 45.8562012, 9.3977003),
    LIVORNO("Livorno", "LI", 43.5560989, 10.3148003),
    LODI("Lodi", "LO", 45.3116989, 9.4923496),
    LUCCA("Lucca", "LU", 43.842701, 10.5010004),
    MACERATA("Macerata", "MC", 43.296299, 13.4570999),
    MANTOVA("Mantova", "MN", 45.1492004, 10.7736998),
    MASSA("Massa", "MS", 44.0331001, 10.1307001),
    MATERA("Matera", "MT", 40.6668015, 16.5921993),
    MESSINA("Messina", "ME", 38.1971016, 15.5467997),
    MILANO("Milano", "MI", 45.4519997, 9.19277),
    MODENA("Modena", "MO", 44.6328011, 10.9581003),
    NAPOLI("Napoli", "NA", 40.8476982, 14.2625999),
    NOVARA("Novara", "NO", 45.4253998, 8.6182899),
    NUORO("Nuoro", "NU", 40.3210983, 9.3356705),
    ORISTANO("Oristano", "OR", 39.895401, 8.6037903),
    PADOVA("Padova", "PD", 45.4085999, 11.9260998),
    PALERMO("Palermo", "PA", 38.1170998, 13.3528996),
    PARMA("Parma", "PR", 44.7831993, 10.3367004),
    PAVIA("Pavia", "PV", 45.1945992, 9.1771202),
    PERUGIA("Perugia", "PG", 43.105999, 12.3909998),
    PESARO("Pesaro", "PS", 43.9062004, 12.9061003),
    PESCARA("Pescara", "PE", 42.4665985, 14.2091999),
    PIACENZA("Piacenza", "PC", 45.0423012, 9.6943998),
    PISA("Pisa", "PI", 43.7366982, 10.3984003),
    PISTOIA("Pistoia", "PT", 43.9273987, 10.9158001),
    PORDENONE("Pordenone", "PN", 45.9670982, 12.6429005),
    POTENZA("Potenza", "PZ", 40.6500015, 15.7943001),
    PRATO("Prato", "PO", 43.8773994, 11.1019001),
    RAGUSA("Ragusa", "RG", 36.9255981, 14.7304001),
    RAVENNA("Ravenna", "RA", 44.4183006, 12.1864004),
    REGGIO_CALABRIA("Reggio Calabria", "RC", 38.1024017, 15.6483002),
    REGGIO_EMILIA("Reggio Emilia", "RE", 44.7123985, 10.6156998),
    RIETI("Rieti", "RI", 42.4175987, 12.8492002),
    RIMINI("Rimini", "RN", 44.0567017, 12.5453997),
    ROMA("Roma", "Roma", 41.9030495, 12.4958),
    ROVIGO("Rovigo", "RO", 45.0760002, 11.7852001),
    SALERNO("Salerno", "SA", 40.6735001, 14.7803001),
    SASSARI("Sassari", "SA", 40.7262993, 8.5579901),
    SAVONA("Savona", "SV", 44.3045998, 8.4741497),
    SIENA("Siena", "SI", 43.3182983, 11.3253002),
    SIRACUSA("Siracusa", "SR", 37.0643005, 15.2931995),
    SONDRIO("Sondrio", "SO", 46.1685982, 9.8871803),
    TARANTO("Taranto", "TA", 40.4499016, 17.2635002),
    TERAMO("Teramo", "TE", 42.6563988, 13.7058001),
    TERNI("Terni", "TR", 42.5628319, 12.6422005),
    TORINO("Torino", "TO", 45.0754013, 7.6462002),
    TRAPANI("Trapani", "TP", 38.0163002, 12.5084),
    TRENTO("Trento", "TN", 46.0470009, 11.1316996),
    TREVISO("Treviso", "TV", 45.676899, 12.2575998),
    TRIESTE("Trieste", "TS", 45.6417007, 13.8114004),
    UDINE("Udine", "UD", 46.0572014, 13.2456999),
    VARESE("Varese", "VA", 45.8258018, 8.8065395),
    VENEZIA("Venezia", "VE", 45.4376984, 12.3177996),
    VERBANIA("Verbania", "VB", 45.9393997, 8.5693703),
    VERCELLI("Vercelli", "VC", 45.3208008, 8.4178305),
    VERONA("Verona", "VR", 45.4012985, 10.9869003),
    VIBO_VALENTIA("Vibo Valentia", "VV", 38.676899, 16.0958004),
    VICENZA("Vicenza", "VI", 45.5409012, 11.5506001),
    VITERBO("Viterbo", "VT", 42.4202003, 12.0998001);
    // Province name
    private final String name;
    // Province code
    private final String code;
    // Geographical coordinates
    private double latitude;
    private double longitude;
    private Province(String name, String code, double lat, double longit) {
        this.name = name;
        this.code = code;

        this.latitude = lat;
        this.longitude =  longit;
    }

    /**
     * The two Location points exist only to call Location.distanceTo, which returns meters as a
     * float; dividing by 1000 gives kilometers, so 12345 m becomes 12.345. The provider strings
     * are labels only.
     */
    private static double distanceKm(double latA, double lonA, double latB, double lonB){
        Location a = new Location("Point A");
        a.setLatitude(latA);
        a.setLongitude(lonA);

        Location b = new Location("Point B");
        b.setLatitude(latB);
        b.setLongitude(lonB);

        return a.distanceTo(b) / 1000;
    }

    /**
     * Matches the preference key against each active province's display name, which is the key
     * addPreferences sets; the receiver plays no part. Returns null when no active province has
     * that name.
     */
    Province findByPreference(Preference pref) {
        String prefKey = pref.getKey();
        Province[] values = Province.activeProvinces();
        for (Province province : values) {
            if (prefKey.equals(province.name))
                return province;
        }
        return null;
    }

    private static void saveLongitude(double lon) {
        String lonStr = Double.toString(lon);
        // Stored as a string because getLongitude reads it back with getString and parseDouble;
        // commit writes synchronously, so a read right after sees the value.
        PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).edit()
                .putString(App.getAppContext().getString(R.string.gps_longitude), lonStr)
                .commit();
    }

    private static void saveLatitude(double lat) {
        String latStr = Double.toString(lat);
        // Same string format and synchronous commit as saveLongitude, read back by getLatitude.
        PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).edit()
                .putString(App.getAppContext().getString(R.string.gps_latitude), latStr)
                .commit();
    }

    /**
     * A null location leaves the stored position unchanged. Once either saved coordinate is
     * non-zero, hasGpsLocation returns true and distances become kilometers from this point.
     */
    public static void saveLocation(Location loc) {
        if (loc != null) {
            saveLongitude(loc.getLongitude());
            saveLatitude(loc.getLatitude());
        }
    }

    /**
     * Needs a CheckBoxPreference keyed by this province's name already on the screen; each call
     * attaches a new PreferenceToggleListener holding this province.
     */
    private void bindPreferenceListener(PreferenceActivity activity) {
        CheckBoxPreference pref = (CheckBoxPreference) activity.findPreference(name);
        pref.setOnPreferenceChangeListener(new PreferenceToggleListener(this));
    }

    /**
     * screenOrder sets the position on screen. NAZIONALE keeps its plain title; other provinces
     * get the distance truncated to whole km, so 12.9 km shows as "Prato - 12km".
     */
    private void configurePreference(PreferenceActivity activity, int screenOrder) {
        CheckBoxPreference pref = (CheckBoxPreference) activity.findPreference(name);
        pref.setOrder(screenOrder);
        if (Province.hasGpsLocation() && this != Province.NAZIONALE) {
            String title = this.getName() + " - " +
                    (int) this.distanceFromGps() + "km";
            pref.setTitle(title);
        }
    }

    /**
     * A position counts as known unless both stored coordinates parse to 0; with nothing stored
     * both default to "0", so this returns false.
     */
    public static boolean hasGpsLocation() {
        return Province.NAZIONALE.getLatitude() != 0 ||
                Province.NAZIONALE.getLongitude() != 0;
    }

    /**
     * Returns null when no position is stored. Otherwise it scans active provinces except
     * NAZIONALE for the smallest distance, and the strict comparison keeps the earlier province on
     * a tie.
     */
    public static Province nearest() {
        Province result = null;
        if (hasGpsLocation()) {
            double minDistance = Double.MAX_VALUE;
            Province[] values = Province.activeProvinces();
            for (Province region : values) {
                if (region != Province.NAZIONALE) {
                    double distance = region.distanceFromGps();
                    if (minDistance > distance) {
                        minDistance = distance;
                        result = region;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Counts provinces that have at least one NewsFeed; NAZIONALE is counted only if some feed
     * names it as its region.
     */
    public static int countActive() {
        Province[] values = Province.values();
        int count = 0;
        for (Province province : values) {
            if (province.countZones() != 0)
                ++count;
        }
        return count;
    }

    /**
     * Only active provinces are checked, so an inactive province never counts even if its stored
     * flag is true.
     */
    static int countSelected() {
        int count = 0;
        for (Province r: activeProvinces())
            if (r.isSelected()) ++count;
        return count;
    }

    /**
     * With a stored position this returns kilometers to it. Otherwise it returns the ordinal, so
     * AGRIGENTO gives 1, and comparisons by this value follow declaration order.
     */
    final double distanceFromGps() {
        if (hasGpsLocation())
            return distanceKm(this.getLatitude(),
                    this.getLongitude(),
                    Province.NAZIONALE.getLatitude(),
                    Province.NAZIONALE.getLongitude());
        else
            return this.ordinal();
    }

    /**
     * Counts first, then fills an array of exactly that size; both passes use the same test, so
     * idx ends at count. Returns null, not an empty array, when no province has feeds.
     */
    private static Province[] activeProvinces() {
        Province[] active = null;
        int count = countActive();
        if (count!=0) {
            active = new Province[count];
            Province[] values = Province.values();
            int idx = 0;
            for (Province province : values) {
                if (province.countZones() != 0)
                    active[idx++] = province;
            }
        }
        return active;
    }

    /**
     * Sorts a fresh array from activeProvinces in place, nearest first; Arrays.sort on objects is
     * stable, so ties keep declaration order.
     */
    private static Province[] sortedByDistance() {
        DistanceComparator cmp = new DistanceComparator();
        Province[] listProvinces = activeProvinces();
        Arrays.sort(listProvinces, cmp);
        return listProvinces;
    }

    /**
     * True only when exactly one active province reads as selected; PreferenceToggleListener uses
     * it to refuse unchecking the last one.
     */
    static boolean isSingleSelected() {
        int selected = 0;
        for(Province r: activeProvinces()) {
            if (r.isSelected()) ++selected;
        }
        return selected == 1;
    }

    /**
     * Configures the preference of each province on screen: its order
     * (by distance when sorted), its title with the distance when a GPS
     * location is known, and its change listener.
     * @param activity
     * @param sorted
     */
    public static void populatePreferences(PreferencesActivityCity activity, boolean sorted) {

        int screenOrder = 0;

        // Set the order of provider list on screen
        Province[] listProvinces;
        if (sorted)
            listProvinces = sortedByDistance();
        else
            listProvinces = activeProvinces();

        // screenOrder counts up from 0 in list order, so when sorted the nearest province gets
        // order 0.
        for (Province region : listProvinces) {
            region.configurePreference(activity, screenOrder++);
            region.bindPreferenceListener(activity);
        }
    }

    /**
     * Adds one checkbox per active province, nearest first, keyed by its display name, the same
     * key that isSelected and select use. populatePreferences then sets the order, distance titles
     * and listeners on these preferences.
     */
    public static void addPreferences(PreferencesActivityCity activity, PreferenceCategory category) {
        for (Province province : sortedByDistance()) {
            CheckBoxPreference att = new CheckBoxPreference(activity);
            att.setTitle(province.getName());
            att.setKey(province.getName());
            // The province returned by FeedPrefs.HOME_PROVINCE starts checked, matching the
            // true default that isSelected uses for it.
            if (province == FeedPrefs.HOME_PROVINCE)
                att.setDefaultValue(true);
            category.addPreference(att);
        }
    }

    public String getName() {
        return name;
    }

    public double getLongitude() {
        // For NAZIONALE returns the stored longitude, parsing the default "0" when none is saved;
        // other constants return their fixed value.
        if (this == Province.NAZIONALE) {
            String str = PreferenceManager.getDefaultSharedPreferences(App.getAppContext())
                    .getString(App.getAppContext().getString(R.string.gps_longitude),
                            "0");
            return Double.parseDouble(str);
        } else
            return longitude;
    }

    public double getLatitude() {
        // Same stored-value lookup as getLongitude, using the latitude key.
        if (this == Province.NAZIONALE) {
            String str = PreferenceManager.getDefaultSharedPreferences(App.getAppContext())
                    .getString(App.getAppContext().getString(R.string.gps_latitude),
                            "0");
            return Double.parseDouble(str);
        } else
            return latitude;
    }

    /**
     * An unset preference reads as true for FeedPrefs.HOME_PROVINCE and false for all others, so
     * with no stored flags only that province is selected.
     */
    public boolean isSelected() {
        if (this == FeedPrefs.HOME_PROVINCE) {
            return PreferenceManager.getDefaultSharedPreferences(App.getAppContext())
                    .getBoolean(this.name, true);
        } else {
            return PreferenceManager.getDefaultSharedPreferences(App.getAppContext())
                    .getBoolean(this.name, false);
        }
    }

    /**
     * Writes only the flag; saveSelection also adds the province's feeds to the order.
     */
    public void select() {
        PreferenceManager.getDefaultSharedPreferences(App.getAppContext())
                .edit()
                .putBoolean(name, true)
                .commit();
    }

    /**
     * Returns the city feeds of the province, or null if it has none
     * @return NewsFeed[]
     */
    public NewsFeed[] getZones() {
        NewsFeed[] zones = null;
        int count = countZones();
        if (count != 0) {
            // Same count-then-fill pattern as activeProvinces, keeping NewsFeed declaration order.
            zones = new NewsFeed[count];
            NewsFeed[] values = NewsFeed.values();
            int idx = 0;
            for (NewsFeed feed : values) {
                if (this == feed.getRegion())
                    zones[idx++] = feed;
            }
        }
        return zones;
    }

    public int countZones() {
        NewsFeed[] values = NewsFeed.values();
        int count = 0;
        for (NewsFeed feed : values) {
            if (this == feed.getRegion())
                ++count;
        }
        return count;
    }

    /**
     * Add the city items of the province and mark it as selected
     */
    public void saveSelection() {
        // Missing feeds are appended after the current end in NewsFeed order, and feeds already
        // present keep their position; with size 3 and two missing feeds they go to 3 and 4.
        int idx = NewspaperOrderManager.size();
        for (NewsFeed feed : getZones()) {
            if (!NewspaperOrderManager.contains(feed))
                NewspaperOrderManager.insertNewspaper(feed, idx++);
        }
        this.select();
    }

    /**
     * Removes every feed of this province from NewspaperOrderManager and returns whether the
     * checkbox may be unchecked. It returns false and changes nothing when the province has no
     * feeds.
     */
    public boolean tryDeselect() {
        boolean allowed = false;
        NewsFeed[] feeds = getZones();
        if (feeds != null) {
            if (feeds.length != 0) {
                // Positions are collected before any removal; indexOf gives -1 for a feed not in
                // the order.
                int[] idx = new int[feeds.length];
                int i = 0;
                for (NewsFeed feed : feeds)
                    idx[i++] = NewspaperOrderManager.indexOf(feed);

                // Remove from the highest index down so the remaining indexes stay valid
                Arrays.sort(idx);
                org.apache.commons.lang3.ArrayUtils.reverse(idx);

                // Positions {2, -1, 5} sort to {-1, 2, 5} and reverse to {5, 2, -1}: 5 is removed,
                // then 2, and -1 is skipped.
                for (int index : idx) {
                    if (index != -1)
                        NewspaperOrderManager.removeNewspaper(index);
                }
            }
            // If no feed is left, the home province's feeds are appended again and it is marked
            // selected. Deselecting the home province itself is then refused, so its checkbox
            // stays checked; deselecting another province is allowed, and the home province takes
            // its place.
            if (NewspaperOrderManager.size() == 0) {
                FeedPrefs.HOME_PROVINCE.saveSelection();
                // We are trying to remove the last remaining city.
                // This time disallow fully.
                if (this == FeedPrefs.HOME_PROVINCE) {
                    Toast.makeText(App.getAppContext(),
                            R.string.city_dont_delete_national,
                            Toast.LENGTH_SHORT).show();
                } else {
                    allowed = true;
                }
            } else {
                allowed = true;
            }
        }
        return allowed;
    }
}
