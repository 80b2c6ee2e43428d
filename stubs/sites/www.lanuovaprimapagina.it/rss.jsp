<?xml version="1.0" encoding="UTF-8"?>
<rss version="2.0">
<channel>
<title>Prima Pagina</title>
<link>http://www.lanuovaprimapagina.it/</link>
<item>
<title>Modena, nuova ciclabile in centro</title>
<link>http://www.lanuovaprimapagina.it/ciclabile.html</link>
<description>La nuova pista ciclabile collega la stazione al centro storico.</description>
<pubDate>Tue, 03 Jun 2014 09:00:00 +0200</pubDate>
<enclosure url="http://www.lanuovaprimapagina.it/foto/true/piccola--CICLABILE" length="0" type="image/jpeg" />
</item>
</channel>
</rss>
