/*
 * Exercises the reorder list's drop and swipe handlers directly, without touch events. It checks
 * how each handler moves a paper across the line between subscribed papers and the rest, and what
 * NewspaperOrderManager holds afterwards. Each test selects Prato and builds the drag-sort
 * activity, whose fragment supplies the adapter that both handlers act on and the assertions read.
 */
package com.seltador.pratonews.dragsort;

import static org.junit.Assert.assertEquals;

import com.seltador.pratonews.Host;
import com.seltador.pratonews.app.NewspaperOrderManager;
import com.seltador.pratonews.feeds.NewsFeed;
import com.seltador.pratonews.feeds.Province;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list shows the five subscribed national papers, then the four of Prato. */
@RunWith(RobolectricTestRunner.class)
public class DropRemoveRulesTest {
	private DragSortListFragment list;
	private ItemDropHandler drop;
	private ItemRemoveHandler remove;

	@Before
	public void setUp() throws Exception {
		Host.freshProcess();
		// The province is selected before the activity is built, so the list is built with Prato's
		// papers below the subscribed ones.
		Province.PRATO.select();
		DSLVDragSortActivity activity = Robolectric.buildActivity(DSLVDragSortActivity.class).setup().get();
		Host.idle();
		// The fragment is found by the tag the activity gives it. The handlers are built on it, so
		// they change the same adapter the checks read.
		list = (DragSortListFragment) activity.getSupportFragmentManager().findFragmentByTag("dslvTag");
		drop = new ItemDropHandler(list);
		remove = new ItemRemoveHandler(list);
	}

	/**
	 * Joins the adapter's feed names with commas, so the whole list can be compared before and
	 * after an action.
	 */
	private String shown() {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.adapter.getCount(); i++) {
			names.append(i == 0 ? "" : ",").append(((NewsFeed) list.adapter.getItem(i)).name());
		}
		return names.toString();
	}

	@Test
	public void aSubscribedPaperDraggedBelowTheOthersIsUnsubscribed() {
		// Index 1 is the second subscribed paper. Dropping it at 6, inside the Prato group, leaves
		// four subscribed papers and puts it at adapter index 6.
		drop.drop(1, 6);
		assertEquals(4, NewspaperOrderManager.size());
		assertEquals(-1, NewspaperOrderManager.indexOf(NewsFeed.IL_GIORNALE));
		assertEquals(NewsFeed.IL_GIORNALE, list.adapter.getItem(6));
	}

	@Test
	public void anUnsubscribedPaperIsSubscribedOnlyWhenDraggedAmongTheSubscribed() {
		// A move within the unsubscribed part, from 7 to 8, leaves five subscribed papers. Only
		// the later drop at 2 subscribes a paper, at order index 2, which makes six.
		drop.drop(7, 8);
		assertEquals(5, NewspaperOrderManager.size());
		drop.drop(8, 2);
		assertEquals(2, NewspaperOrderManager.indexOf(NewsFeed.IL_TIRRENO_PRATO));
		assertEquals(6, NewspaperOrderManager.size());
	}

	@Test
	public void swipingMovesAPaperAcrossTheLine() {
		// Swiping the first subscribed paper sends it to the list's end, index 8. Four papers stay
		// subscribed, so a paper swiped at 6 joins the end of the subscribed part, at index 4.
		remove.remove(0);
		assertEquals(-1, NewspaperOrderManager.indexOf(NewsFeed.LA_REPUBBLICA));
		assertEquals(NewsFeed.LA_REPUBBLICA, list.adapter.getItem(8));
		remove.remove(6);
		assertEquals(4, NewspaperOrderManager.indexOf(NewsFeed.IL_TIRRENO_PRATO));
		assertEquals(NewsFeed.IL_TIRRENO_PRATO, list.adapter.getItem(4));
	}

	@Test
	public void theLastSubscribedPaperStays() {
		// Four swipes leave one subscribed paper. After that, neither dragging it below the line
		// nor swiping it may change the list.
		for (int i = 0; i < 4; i++) {
			remove.remove(0);
		}
		String before = shown();
		drop.drop(0, 5);
		remove.remove(0);
		assertEquals(before, shown());
		assertEquals(1, NewspaperOrderManager.size());
	}
}
