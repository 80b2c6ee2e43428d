/*
 * Long-click listener that consumes every long press; DragSortTestBedFragment keeps one in a
 * field, while LongClickConsumeListener is installed on the list.
 */
package com.seltador.pratonews.dragsort;

import android.view.View;
import android.widget.AdapterView;

class LongClickIgnoreListener implements AdapterView.OnItemLongClickListener {
	
	final DragSortTestBedFragment fragment;
	
	LongClickIgnoreListener(DragSortTestBedFragment dsdtbf){
		fragment = dsdtbf;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		return true; // event all handled
	}

}
