/*
 * Stand-in for ActionBar-PullToRefresh's PullToRefreshLayout: a
 * downward pull on its list while the list is at its top starts a refresh, and the listener is
 * told once, until setRefreshComplete() ends the refresh.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class PullToRefreshLayout extends FrameLayout {
	private final int touchSlop;
	private OnRefreshListener listener;
	private boolean refreshing = false;
	private float downY;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			View list = getChildAt(0);
			if (!refreshing && listener != null && event.getY() - downY > touchSlop
					&& !list.canScrollVertically(-1)) {
				refreshing = true;
				listener.onRefreshStarted(list);
				return true;
			}
			break;
		}
		return false;
	}
}
