/*
 * Stand-in for the drag-sort list library's DragSortController under the name the app calls, set
 * as the list's touch listener. A press on a row's drag handle released over another row drops the
 * row there; in remove mode 1 a sideways swipe across half the list, in remove mode 0 a tap on the
 * row's remove view, removes the row. Positions given to the listeners leave the headers out.
 */
package com.mobeta.android.dslv;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

public class a implements View.OnTouchListener {
	private static final int CLICK_REMOVE = 0;
	private static final int FLING_REMOVE = 1;

	private final DragSortListView list;
	private int dragHandleId;
	private int removeViewId;
	private boolean sortEnabled;
	private boolean removeEnabled;
	private int removeMode;

	private int downPosition = AdapterView.INVALID_POSITION;
	private float downX;
	private boolean onHandle;
	private boolean onRemoveView;

	public a(DragSortListView list) {
		this.list = list;
	}

	public void c(int id) {
		dragHandleId = id;
	}

	public void d(int id) {
		removeViewId = id;
	}

	public void b(boolean enabled) {
		sortEnabled = enabled;
	}

	public void a(boolean enabled) {
		removeEnabled = enabled;
	}

	public void a(int mode) {
		removeMode = mode;
	}

	public void b(int mode) {
		// a drag always starts on the press of the handle
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downPosition = list.pointToPosition(x, y);
			onHandle = hits(downPosition, dragHandleId, x, y);
			onRemoveView = hits(downPosition, removeViewId, x, y);
			break;
		case MotionEvent.ACTION_UP:
			int from = downPosition - list.getHeaderViewsCount();
			int upPosition = list.pointToPosition(x, y);
			downPosition = AdapterView.INVALID_POSITION;
			if (from < 0) {
				break;
			}
			if (onHandle && sortEnabled && list.dragEnabled && upPosition != AdapterView.INVALID_POSITION) {
				int to = Math.max(upPosition - list.getHeaderViewsCount(), 0);
				if (to != from && list.dropListener != null) {
					list.dropListener.a_(from, to);
				}
				return true;
			}
			boolean swiped = removeMode == FLING_REMOVE && Math.abs(event.getX() - downX) > list.getWidth() / 2;
			boolean tapped = removeMode == CLICK_REMOVE && onRemoveView && hits(upPosition, removeViewId, x, y);
			if (removeEnabled && (swiped || tapped) && list.removeListener != null) {
				list.removeListener.a(from);
				return true;
			}
			break;
		}
		return false;
	}

	private boolean hits(int position, int viewId, int x, int y) {
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		View target = row == null ? null : row.findViewById(viewId);
		if (target == null) {
			return false;
		}
		Rect bounds = new Rect(0, 0, target.getWidth(), target.getHeight());
		list.offsetDescendantRectToMyCoords(target, bounds);
		return bounds.contains(x, y);
	}
}
