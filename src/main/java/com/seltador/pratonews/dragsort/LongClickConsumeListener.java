/*
 * Long-click listener that returns true for every row, so each long press is reported as consumed
 * and no further long-click handling runs.
 */
package com.seltador.pratonews.dragsort;

import android.view.View;
import android.widget.AdapterView;

class LongClickConsumeListener implements AdapterView.OnItemLongClickListener {
	
	final DragSortTestBedFragment fragment;
	
	LongClickConsumeListener(DragSortTestBedFragment dsdtbf){
		fragment = dsdtbf;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// this will disable all the long click
		return true;
	}
	
}
