package com.seltador.pratonews.dragsort;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Main fragment for example.
 */
public class DragSortTestBedFragment extends DragSortListFragment {

	AdapterView.OnItemLongClickListener longClickListener = new LongClickIgnoreListener(this);

	/**
	 * Static newInstance; the arguments are not used.
	 * 
	 * @param listMode
	 *            - the list mode
	 * @param numLists
	 *            - the number of lists
	 * @return a new DragSortTestBedFragment
	 */
	public static DragSortTestBedFragment newInstance(int listMode,
			int numLists) {
		DragSortTestBedFragment f = new DragSortTestBedFragment();
		return f;
	}

	/**
	 * Super runs first so the list, header and adapter exist before the click listeners are set.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ListView lv = getListView();

		// Taps do nothing, so the only ways to change a row are dragging and swiping.
		lv.setOnItemClickListener(new ItemClickNoopListener(this));
		// Long presses are consumed, so they set off no other action.
		lv.setOnItemLongClickListener(new LongClickConsumeListener(this));
	}
}
