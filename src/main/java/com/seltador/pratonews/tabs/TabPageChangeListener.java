/*
 * Selects the action-bar tab whose index equals the position passed to onPageSelected, the counterpart of
 * MainActivity.onTabSelected moving the pager to a tab's position.
 */
package com.seltador.pratonews.tabs;

import android.app.ActionBar;
import android.support.v4.view.ViewPager;

/**
 * 페이지를 넘기게 되었을 경우 동작
 */
class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final MainActivity activity;
	final ActionBar actionBar;

	TabPageChangeListener(MainActivity activity, ActionBar actionBar) {
		super();
		this.activity = activity;
		this.actionBar = actionBar;
	}

	@Override
	public void onPageSelected(int position) {
		actionBar.setSelectedNavigationItem(position);
	}
}
