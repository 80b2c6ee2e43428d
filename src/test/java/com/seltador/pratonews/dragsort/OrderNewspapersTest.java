/*
 * Drives the reorder screen with synthetic touch gestures, as a user would. It opens the main
 * screen, selects Prato, stops the main activity and opens the drag-sort activity. It checks the
 * colours and icons of subscribed and other rows, then drags the first paper down two rows and
 * swipes a Prato paper in, reading the saved order from preferences after each gesture. Restarting
 * the main activity must then finish it and start the splash screen. The touch helper and the
 * looper stepping in the gesture helper let the list's drag and animation code run under
 * Robolectric.
 */
package com.seltador.pratonews.dragsort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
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

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class OrderNewspapersTest {

	@Before
	public void setUp() throws Exception {
		Host.freshProcess();
	}

	/** A touch at a point of the list that also knows where that point lies on the screen, as a device's does. */
	private static void touch(ListView list, long down, long time, int action, float x, float y) {
		int[] onScreen = new int[2];
		list.getLocationOnScreen(onScreen);
		// The event is created at the screen point and then shifted back by the list's offset.
		// getX and getY are then relative to the list, while the raw coordinates still hold the
		// screen point.
		MotionEvent event = MotionEvent.obtain(down, time, action, x + onScreen[0], y + onScreen[1], 0);
		event.offsetLocation(-onScreen[0], -onScreen[1]);
		list.dispatchTouchEvent(event);
	}

	/** Presses, moves in ten steps and lets go, then lets the list's drop or remove animation end. */
	private static void gesture(ListView list, float fromX, float fromY, float toX, float toY) {
		// All events share one down time. Moves are 20 ms apart, and the up comes 20 ms after the
		// last move, at 220 ms.
		long down = SystemClock.uptimeMillis();
		touch(list, down, down, MotionEvent.ACTION_DOWN, fromX, fromY);
		// The move is split into ten equal steps: going from y 100 to y 300, step 5 is at y 200.
		for (int step = 1; step <= 10; step++) {
			touch(list, down, down + step * 20, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10);
		}
		touch(list, down, down + 220, MotionEvent.ACTION_UP, toX, toY);
		// one task at a time, the clock moving on: the list's animations post themselves again at once
		for (int step = 0; step < 100; step++) {
			// The 100 steps of 10 ms cover one second of clock time for the drop or remove
			// animation to end. A task is run only when one is queued.
			ShadowSystemClock.advanceBy(Duration.ofMillis(10));
			if (!shadowOf(Looper.getMainLooper()).isIdle()) {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
	}

	private static int color(View row) {
		// The row background is read as a ColorDrawable, so any other kind of background fails the
		// cast.
		return ((ColorDrawable) row.findViewById(R.id.drag_order_linear_layout).getBackground()).getColor();
	}

	private static int icon(View row) {
		// Icons are compared by the resource id Robolectric records for the drawable that was
		// created from it.
		return shadowOf(((ImageView) row.findViewById(R.id.click_remove)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void dragAndSwipeChangeTheSavedOrderAndTheMainScreenReloads() throws Exception {
		ActivityController<MainActivity> main = Host.launchMain();
		Province.PRATO.select();
		// The main activity is paused and stopped first, so the later restart goes through the
		// restart path as on returning from another screen.
		main.pause().stop();
		DSLVDragSortActivity order = Robolectric.buildActivity(DSLVDragSortActivity.class).setup().get();
		// The list is attached and filled after setup. The test waits first for the view, then for
		// more than six children, so child 6, the first unsubscribed row, exists.
		Host.waitUntil(() -> order.findViewById(android.R.id.list) != null);
		ListView list = (ListView) order.findViewById(android.R.id.list);
		Host.waitUntil(() -> list.getChildCount() > 6);

		// the header, then the five subscribed papers, then the province's others
		assertEquals(10, list.getCount());
		// Child 0 is the header, so child 1 is the first subscribed paper and child 6 is the first
		// one after the five subscribed.
		assertEquals(order.getResources().getColor(R.color.journal_accepted_color), color(list.getChildAt(1)));
		assertEquals(R.drawable.delete, icon(list.getChildAt(1)));
		assertEquals(order.getResources().getColor(R.color.journal_refused_color), color(list.getChildAt(6)));
		assertEquals(R.drawable.add, icon(list.getChildAt(6)));

		View first = list.getChildAt(1);
		View handle = first.findViewById(R.id.drag_handle);
		// The press lands on the centre of the drag handle, and the drop point is the centre of
		// child 3. This moves the first paper to order index 2.
		float x = handle.getLeft() + handle.getWidth() / 2f;
		View third = list.getChildAt(3);
		gesture(list, x, first.getTop() + first.getHeight() / 2f, x, third.getTop() + third.getHeight() / 2f);
		assertEquals("IL_GIORNALE,QN,LA_REPUBBLICA,IL_SOLE_24_ORE,LA_STAMPA",
				PreferenceManager.getDefaultSharedPreferences(order).getString("order_newspapers_preference", null));

		// the drag near the top scrolled the list, so the row is found by its position
		View prato = list.getChildAt(6 - list.getFirstVisiblePosition());
		// A horizontal swipe runs from a third of the width to near the right edge, 5 px below the
		// row's top. It subscribes the paper, which then sits at index 5, just after the five
		// already subscribed.
		gesture(list, list.getWidth() / 3f, prato.getTop() + 5, list.getWidth() - 10, prato.getTop() + 5);
		assertEquals(NewsFeed.NOTIZIE_DI_PRATO_PRATO.name(), PreferenceManager.getDefaultSharedPreferences(order)
				.getString("order_newspapers_preference", null).split(",")[5]);

		// The restart is where the changed order shows: the main activity finishes and starts the
		// splash screen.
		main.restart();
		assertTrue(main.get().isFinishing());
		assertEquals(SplashScreenActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
