package com.seltador.pratonews.dragsort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.Host;
import com.seltador.pratonews.SplashScreenActivity;
import com.seltador.pratonews.feeds.NewsFeed;
import com.seltador.pratonews.feeds.Province;
import com.seltador.pratonews.tabs.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OrderNewspapersTest {

	@Before
	public void setUp() throws Exception {
		Host.freshProcess();
	}

	private static void touch(ListView list, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private static int color(View row) {
		return ((ColorDrawable) row.findViewById(R.id.drag_order_linear_layout).getBackground()).getColor();
	}

	private static int icon(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.click_remove)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void dragAndSwipeChangeTheSavedOrderAndTheMainScreenReloads() throws Exception {
		ActivityController<MainActivity> main = Host.launchMain();
		Province.PRATO.select();
		main.pause().stop();
		DSLVDragSortActivity order = Robolectric.buildActivity(DSLVDragSortActivity.class).setup().get();
		Host.waitUntil(() -> order.findViewById(android.R.id.list) != null);
		ListView list = (ListView) order.findViewById(android.R.id.list);
		Host.waitUntil(() -> list.getChildCount() > 6);

		// the header, then the five subscribed papers, then the province's others
		assertEquals(10, list.getCount());
		assertEquals(order.getResources().getColor(R.color.journal_accepted_color), color(list.getChildAt(1)));
		assertEquals(R.drawable.delete, icon(list.getChildAt(1)));
		assertEquals(order.getResources().getColor(R.color.journal_refused_color), color(list.getChildAt(6)));
		assertEquals(R.drawable.add, icon(list.getChildAt(6)));

		View first = list.getChildAt(1);
		View handle = first.findViewById(R.id.drag_handle);
		float x = handle.getLeft() + handle.getWidth() / 2f;
		touch(list, MotionEvent.ACTION_DOWN, x, first.getTop() + first.getHeight() / 2f);
		touch(list, MotionEvent.ACTION_UP, x, list.getChildAt(3).getTop() + 5);
		assertEquals("IL_GIORNALE,QN,LA_REPUBBLICA,IL_SOLE_24_ORE,LA_STAMPA",
				PreferenceManager.getDefaultSharedPreferences(order).getString("order_newspapers_preference", null));

		View prato = list.getChildAt(6);
		touch(list, MotionEvent.ACTION_DOWN, 10, prato.getTop() + 5);
		touch(list, MotionEvent.ACTION_UP, list.getWidth() - 10, prato.getTop() + 5);
		assertEquals(NewsFeed.NOTIZIE_DI_PRATO_PRATO.name(), PreferenceManager.getDefaultSharedPreferences(order)
				.getString("order_newspapers_preference", null).split(",")[5]);

		main.restart();
		assertTrue(main.get().isFinishing());
		assertEquals(SplashScreenActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
