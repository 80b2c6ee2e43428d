/*
 * Pauses an image loader while a list is dragged or flung, as the two flags allow, and resumes it
 * whenever scrolling goes idle. Each scroll callback is then passed on to an optional second
 * listener, so callers keep their own scroll handling.
 */
package com.app.image.scroll;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Scroll listener which pauses the image loader during scrolling or flinging
 * and resumes it when the list becomes idle.
 */
public class PauseOnScrollListener implements OnScrollListener {
	private ImageLoader loader;
	private final boolean pauseOnTouch;
	private final boolean pauseOnFling;
	/**
	 * May be null; both callbacks check for null before forwarding.
	 */
	private final OnScrollListener delegate;

	public PauseOnScrollListener(ImageLoader loader, boolean pauseOnTouch, boolean pauseOnFling) {
		this(loader, pauseOnTouch, pauseOnFling, null);
	}

	public PauseOnScrollListener(ImageLoader loader, boolean pauseOnTouch, boolean pauseOnFling, OnScrollListener customListener) {
		this.loader = loader;
		this.pauseOnTouch = pauseOnTouch;
		this.pauseOnFling = pauseOnFling;
		this.delegate = customListener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Idle always resumes, whatever the flags, so a pause set in either scrolling state
			// ends here.
			loader.resume();
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			if (pauseOnTouch) {
				loader.pause();
			}
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			if (pauseOnFling) {
				loader.pause();
			}
			break;
		}
		// Forwarding runs after the loader is paused or resumed, and also for state values no case
		// matches.
		if (delegate != null) {
			delegate.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (delegate != null) {
			delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

}
