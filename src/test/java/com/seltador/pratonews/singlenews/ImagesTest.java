/*
 * Checks the image viewer reached from an article. The page's JavaScript bridge opens the viewer
 * at the tapped position, and the save action writes each loaded image under the Notizie folder of
 * external storage and inserts it into MediaStore. The third of the three URLs cannot be loaded,
 * so the viewer reports an input/output error. The second test checks that saving such an image
 * reports failure and writes nothing. Both tests wait until the static saveInProgress flag is
 * false before reading the result of a save.
 */
package com.seltador.pratonews.singlenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.Host;
import com.seltador.pratonews.imageshow.ImageShowZoomableViewPagerActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesTest {
	/**
	 * The first two URLs load as images; the third does not, and it drives the error cases.
	 */
	private static final String SHOWN = "http://www.repubblica.it/images/caldo.png";
	private static final String SECOND = "http://www.repubblica.it/images/l'estate.png";
	private static final String MISSING = "http://www.repubblica.it/images/mancante.png";

	@Before
	public void setUp() throws Exception {
		Host.freshProcess();
	}

	@Test
	public void tappedImageOpensTheViewerThereAndTheSaveActionWritesEachShownImage() throws Exception {
		// The article activity is only created, not fully set up. Its intent comes from tapping
		// the first article on the main screen.
		SingleNewsActivity article = Robolectric.buildActivity(SingleNewsActivity.class,
				ReadArticleTest.tapArticle(Host.launchMain().get(), 0)).create().get();
		// The page reaches the activity through the JavaScript interface named ImageViewer, which
		// is called here directly, as a tap in the page would.
		ImageViewerInterface page = (ImageViewerInterface) shadowOf((WebView) article.findViewById(R.id.webview))
				.getJavascriptInterface("ImageViewer");
		// Position 2 is the missing image, so the viewer opens on the page that fails to load.
		page.showImage(2, SHOWN + "," + SECOND + "," + MISSING);
		Intent intent = shadowOf(article).getNextStartedActivity();
		assertEquals(2, intent.getIntExtra("extra_image_pos", -1));

		ImageShowZoomableViewPagerActivity viewer = Robolectric.buildActivity(ImageShowZoomableViewPagerActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
		assertEquals(2, pager.getCurrentItem());
		Host.waitUntil(() -> "Input/Output error".equals(ShadowToast.getTextOfLatestToast()));

		// page 1 first: moving on to page 0 keeps the missing page from loading again
		for (int item = 1; item >= 0; item--) {
			// Each save must show a start toast and then a completion toast, and the loop waits
			// for the save to end before the next one.
			pager.setCurrentItem(item, false);
			viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_image));
			assertEquals("Download avviato", ShadowToast.getTextOfLatestToast());
			Host.waitUntil(() -> !ImageShowZoomableViewPagerActivity.saveInProgress);
			assertEquals("Download completato", ShadowToast.getTextOfLatestToast());
			Thread.sleep(1000); // the file name goes by the second
		}

		// Sorting by name puts the files in save order, so saved[0] is the image from page 1 and
		// saved[1] the one from page 0.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Notizie").listFiles();
		Arrays.sort(saved);
		assertEquals(2, saved.length);
		Bitmap first = decode(saved[0]);
		Bitmap second = decode(saved[1]);
		// The two sizes tell the images apart, which checks that each file holds the image of its
		// page.
		assertEquals("48x32 64x64", first.getWidth() + "x" + first.getHeight() + " " + second.getWidth() + "x" + second.getHeight());
		List<String> paths = new ArrayList<>();
		// Each saved file must also be inserted into the external images table with its path, in
		// the same order as the files.
		for (InsertStatement insert : shadowOf(viewer.getContentResolver()).getInsertStatements()) {
			assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
			paths.add(insert.getContentValues().getAsString(MediaStore.Images.Media.DATA));
		}
		assertEquals(Arrays.asList(saved[0].getPath(), saved[1].getPath()), paths);
	}

	@Test
	public void aSaveThatCannotDownloadIsToldAndSavesNothing() throws Exception {
		// The viewer is opened straight on the missing image with a single-image extra, without
		// going through an article.
		Intent intent = new Intent().putExtra("extra_image", MISSING).putExtra("extra_image_pos", 0);
		ImageShowZoomableViewPagerActivity viewer = Robolectric.buildActivity(ImageShowZoomableViewPagerActivity.class, intent).setup().get();
		Host.waitUntil(() -> "Input/Output error".equals(ShadowToast.getTextOfLatestToast()));
		viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_image));
		Host.waitUntil(() -> !ImageShowZoomableViewPagerActivity.saveInProgress);
		assertEquals("Download fallito", ShadowToast.getTextOfLatestToast());
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Notizie").listFiles();
		// listFiles gives null when the folder was never created, which also counts as nothing
		// saved.
		assertTrue(saved == null || saved.length == 0);
		assertTrue(shadowOf(viewer.getContentResolver()).getInsertStatements().isEmpty());
	}

	/**
	 * Reads the whole file and decodes it. decodeByteArray returns null for bytes it cannot
	 * decode.
	 */
	private static Bitmap decode(File file) throws Exception {
		byte[] png = Files.readAllBytes(file.toPath());
		return BitmapFactory.decodeByteArray(png, 0, png.length);
	}
}
