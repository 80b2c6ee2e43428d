/*
 * Item-click listener whose handler is empty, so tapping a row in the drag-sort test fragment
 * triggers nothing.
 */
package com.seltador.pratonews.dragsort;

import android.view.View;
import android.widget.AdapterView;

class ItemClickNoopListener implements AdapterView.OnItemClickListener {
	
	final DragSortTestBedFragment fragment;
	
	ItemClickNoopListener(DragSortTestBedFragment dsdtbf){
		fragment = dsdtbf;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// taps on items are ignored
	}

}
