package com.seltador.pratonews.singlenews;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.Host;
import com.seltador.pratonews.imageshow.ImageShowZoomableViewPagerActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesTest {
	private static final String SHOWN = "http://www.repubblica.it/images/caldo.png";
	private static final String MISSING = "http://www.repubblica.it/images/mancante.png";

	@Before
	public void setUp() throws Exception {
		Host.freshProcess();
		// the media store of a device at the app's target SDK takes the file's path, which the
		// host's own fake refuses: the resolver records the insert instead
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
	}

	@Test
	public void tappedImageOpensTheViewerThereAndTheSaveActionWritesIt() throws Exception {
		SingleNewsActivity article = Robolectric.buildActivity(SingleNewsActivity.class,
				ReadArticleTest.tapArticle(Host.launchMain().get(), 0)).create().get();
		ImageViewerInterface page = (ImageViewerInterface) shadowOf((WebView) article.findViewById(R.id.webview))
				.getJavascriptInterface("ImageViewer");
		page.showImage(1, SHOWN + "," + MISSING);
		Intent intent = shadowOf(article).getNextStartedActivity();
		assertEquals(1, intent.getIntExtra("extra_image_pos", -1));

		ImageShowZoomableViewPagerActivity viewer = Robolectric.buildActivity(ImageShowZoomableViewPagerActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		Host.waitUntil(() -> "Input/Output error".equals(ShadowToast.getTextOfLatestToast()));
		Host.waitUntil(() -> pager.getChildAt(1) != null
				&& pager.getChildAt(1).findViewById(R.id.loading).getVisibility() == View.GONE);

		pager.setCurrentItem(0, false);
		viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_image));
		assertEquals("Download avviato", ShadowToast.getTextOfLatestToast());
		Host.waitUntil(() -> !ImageShowZoomableViewPagerActivity.saveInProgress);
		assertEquals("Download completato", ShadowToast.getTextOfLatestToast());

		File[] saved = new File(Environment.getExternalStorageDirectory(), "Notizie").listFiles();
		assertEquals(1, saved.length);
		byte[] png = Files.readAllBytes(saved[0].toPath());
		assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
		assertNotNull(shadowOf(viewer.getContentResolver()).getInsertStatements().stream()
				.filter(s -> s.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)).findFirst().orElse(null));
	}
}
