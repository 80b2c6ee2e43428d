/*
 * Stand-in for the drag-sort list library's DragSortListView under the name the app calls: a
 * ListView whose rows are moved and removed through the controller a, which reports to the drop
 * and remove listeners set here. It draws no floating row.
 */
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DragSortListView extends ListView {
	o dropListener;
	t removeListener;
	boolean dragEnabled = true;

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFloatViewManager(a manager) {
		// no floating row is drawn, so the manager is not kept
	}

	public void setDropListener(o listener) {
		dropListener = listener;
	}

	public void setRemoveListener(t listener) {
		removeListener = listener;
	}

	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
	}
}
