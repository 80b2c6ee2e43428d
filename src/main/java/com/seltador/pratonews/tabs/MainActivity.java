/*
 * Hosts a tabbed, swipeable view of newspapers. onCreate reads an ArticleMap from the launching
 * Intent, builds a SectionsPagerAdapter over it and adds one action-bar tab per page. Tab and page
 * stay on the same index: onTabSelected moves the pager, and TabPageChangeListener moves the tab
 * selection. Two static flags in NewspaperOrderManager are shared with other classes. changed
 * makes this activity relaunch the splash screen and finish. initialized, reset here, blocks menu
 * actions while it is true.
 */
package com.seltador.pratonews.tabs;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.seltador.itnews.prato.R;
import com.seltador.update.UpdateChecker;
import com.seltador.pratonews.SplashScreenActivity;
import com.seltador.pratonews.app.FadeInImageListener;
import com.seltador.pratonews.app.NewspaperOrderManager;
import com.seltador.pratonews.article.ArticleMap;
import com.seltador.pratonews.preferences.PreferencesActivitySetting;

/**
 * 스와이프 액션을 이용해서 한 페이지에 한 기사(섹션), 탭은 기사 목록을 볼 수 있는 액티비티
 */
public class MainActivity extends FragmentActivity implements ActionBar.TabListener {

	ArticleMap articleMap;

	private SectionsPagerAdapter adapter;

	private ViewPager pager;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	@Override
	public void onBackPressed() {
		// Empties the static displayedImages collection of FadeInImageListener, whose instances
		// the article list adapters hand to the image loader, before the default back handling.
		FadeInImageListener.displayedImages.clear();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_viewpager);
		showSplashIfNeeded();
		new UpdateChecker(MainActivity.this, new Handler()).setLightIcon(true).start();

		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// If the extra is missing, articleMap is null and adapter.getCount(), which returns its size,
		// throws in the loop below.
		articleMap = (ArticleMap) getIntent().getSerializableExtra("com.seltador.pratonews.rss.newspapers");
		// Lets menu items and article clicks act again; RssChannelFragment sets it back to true
		// when it starts a network check.
		NewspaperOrderManager.initialized = false;
		adapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
		pager = (ViewPager)findViewById(R.id.pager);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new TabPageChangeListener(this, actionBar));
		// Tabs are added in page order, so tab i and page i refer to the same newspaper.
		for (int i = 0; i < adapter.getCount(); ++i) {
			actionBar.addTab(
				actionBar.newTab()
					.setText(adapter.getPageTitle(i))
					.setIcon(adapter.getIcon(i))
					.setTabListener(this));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 메뉴 아이템 추가
		getMenuInflater().inflate(R.menu.activity_rss_tabs, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// While the flag is true, every item is reported as handled without doing anything.
		if (!NewspaperOrderManager.initialized) {
			switch (item.getItemId()) {
			case R.id.action_settings:
				startActivity(new Intent(this, PreferencesActivitySetting.class));
				return true;
			default:
				return super.onOptionsItemSelected(item);
			}
		}
		return true;
	}

	private void showSplashIfNeeded() {
		// 플래그가 켜져 있으면 스플래시 화면을 다시 띄우고 이 액티비티를 종료한다
		if (NewspaperOrderManager.changed) {
			startActivity(new Intent(this, SplashScreenActivity.class));
			// Cleared before finish so the next start of this activity does not bounce straight
			// back to the splash screen.
			NewspaperOrderManager.changed = false;
			finish();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onCreate does not run again after a stop, so the flag is checked again here.
		showSplashIfNeeded();
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, android.app.FragmentTransaction ft) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, android.app.FragmentTransaction ft) {
		/* 탭이 선택되었을 때 페이지도 수정 */
		pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, android.app.FragmentTransaction ft) {
	}
}
