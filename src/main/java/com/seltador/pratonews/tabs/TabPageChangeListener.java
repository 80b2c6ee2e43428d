/*
 * Selects the action-bar tab whose index equals the position passed to a(int), the counterpart of
 * MainActivity.onTabSelected moving the pager to a tab's position.
 */
package com.seltador.pratonews.tabs;

import android.app.ActionBar;
import android.support.v4.view.ck;

/**
 * 페이지를 넘기게 되었을 경우 동작
 */
class TabPageChangeListener extends ck {
	final MainActivity activity;
	final ActionBar actionBar;

	TabPageChangeListener(MainActivity activity, ActionBar actionBar) {
		super();
		this.activity = activity;
		this.actionBar = actionBar;
	}

	@Override
	public void a(int position) {
		actionBar.setSelectedNavigationItem(position);
	}
}
