package com.seltador.pratonews.dragsort;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.app.NewspaperOrderManager;
import com.seltador.pratonews.feeds.NewsFeed;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows how to use {@link DragSortListView} within a fragment.
 */
public class DragSortListFragment extends ListFragment {
	private NewsFeed[] journals;

	ArrayAdapter adapter;

	/**
	 * A growable copy, because the list from Arrays.asList has a fixed size and would throw when
	 * the adapter removes or inserts items.
	 */
	private ArrayList journalList;

	private DragSortListView listView;

	// button behavior flags
	public boolean sortEnabled = false;

	// drag-init mode
	public int dragInitMode = 0;
	// remove mode
	public int removeMode = 0;
	// allow removable items
	public boolean removeEnabled = true;
	// use drag for dragging
	public boolean dragEnabled = true;

	private DragSortController dragController;

	// called when an item is dropped at a new position
	private DragSortListView.DropListener dropListener = new ItemDropHandler(this);

	// called when an item should be removed
	private DragSortListView.RemoveListener removeListener = new ItemRemoveHandler(this);

	/**
	 * Create {@link DragSortListView}'s list header
	 * 
	 * @param dslv
	 *            - the {@link DragSortListView} to add to
	 */
	public static void addListHeader(Activity context, DragSortListView dslv) {
		// The header is built from its own layout, so it is not part of the adapter's items.
		TextView txt = (TextView) context.getLayoutInflater().inflate(
				R.layout.drag_sort_header_footer, null);

		final String message = context.getApplicationContext().getResources()
				.getString(R.string.drag_sort_header_text);
		txt.setText(message);
		// The header is not selectable, so it cannot be tapped like a journal row.
		dslv.addHeaderView(txt, null, false);
	}

	// loads simple options: newspapers available
	public void loadJournals() {
		// The list is rebuilt from the manager on every call, so it always shows the current saved
		// order.
		journals = NewspaperOrderManager.getActiveNewspapers();

		journalList = new ArrayList(Arrays.asList(journals));

		adapter = new JournalListAdapter(getActivity(), R.layout.drag_sort_list_element, journalList);

		setListAdapter(adapter);
	}

	protected int getLayoutId() {
		return R.layout.drag_sort_dslv_fragment_main;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout's root must be a DragSortListView, or this cast fails.
		listView = (DragSortListView) inflater.inflate(getLayoutId(),
				container, false);

		// The controller reads the option fields only now, so they must be set before the view is
		// created.
		dragController = createDragController(listView);

		listView.setFloatViewManager(dragController);
		listView.setOnTouchListener(dragController);
		listView.setDragEnabled(dragEnabled);

		return listView;
	}

	public DragSortController createDragController(
			DragSortListView dslv) {

		// The drag handle and remove button ids must exist in the row layout for dragging and
		// tap-removal to work.
		DragSortController controller = new DragSortController(dslv);
		controller.setDragHandleId(R.id.drag_handle);
		controller.setClickRemoveId(R.id.click_remove);
		controller.setSortEnabled(sortEnabled);

		controller.setRemoveEnabled(removeEnabled);
		controller.setRemoveMode(removeMode);
		controller.setDragInitMode(dragInitMode);

		return controller;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The drop and remove listeners must be attached before any drag, or moves would not reach
		// the saved order.
		listView = (DragSortListView) getListView();

		listView.setDropListener(dropListener);
		listView.setRemoveListener(removeListener);

		// add header to the drag sort list
		addListHeader(getActivity(), listView);

		loadJournals();
	}
}
