/*
 * Checks that, with the speech preference on, opening the first article reads its header and text
 * aloud in Italian. The main screen is launched, the preference is written, and the intent from a
 * tap on row 0 builds the article screen. The speech engine's init callback is then fired with
 * SUCCESS before the spoken text is checked.
 */
package com.seltador.pratonews.singlenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;

import com.seltador.pratonews.Host;
import com.seltador.pratonews.tabs.MainActivity;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class ListenTest {

	@Before
	public void setUp() throws Exception {
		Host.freshProcess();
	}

	@Test
	public void withTheSpeechPreferenceTheShownArticleIsReadInItalian() throws Exception {
		MainActivity main = Host.launchMain().get();
		// This is written with commit() before the article screen is built, so the value is
		// already stored when that screen is created.
		PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("visualizer_article_tts_active_preference", true).commit();
		SingleNewsActivity article = Robolectric.buildActivity(SingleNewsActivity.class, ReadArticleTest.tapArticle(main, 0)).create().get();
		// The test takes the engine created most recently, which is the one the article screen
		// just made.
		ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// The test calls the init listener itself with SUCCESS, and the language and speech checks
		// below depend on this.
		speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// Speaking may come after init, so the test waits for text before checking the language.
		Host.waitUntil(() -> speech.getLastSpokenText() != null);

		assertEquals(Locale.ITALIAN, speech.getCurrentLanguage());
		String spoken = speech.getLastSpokenText();
		// The header is read as "Titolo dell'articolo:", then the title, then "Del giorno" with
		// weekday, day and month, and then the time.
		assertTrue(spoken, spoken.startsWith("Titolo dell'articolo: Città, l'estate è \"rovente\" e arriva il piano caldo. Del giorno Martedì 03 Giugno. 10:15."));
		assertTrue(spoken, spoken.contains("I centri climatizzati resteranno aperti fino alle 22."));
	}
}
