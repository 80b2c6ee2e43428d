/*
 * Supplies one page per entry in the activity's ArticleMap. Each page is a new RssChannelFragment
 * given its position and the whole map, while tab titles and icons come from
 * NewspaperOrderManager.getNewspaper at the same position.
 */
package com.seltador.pratonews.tabs;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.seltador.pratonews.app.NewspaperOrderManager;

import java.util.Locale;

/**
 * 페이지를 넘기는 것이 가능한 기사 구성에 따라 생성되는 어댑터
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {
	final MainActivity activity;

	public SectionsPagerAdapter(MainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new RssChannelFragment();
		Bundle args = new Bundle();
		args.putInt("section_number", position);
		args.putSerializable("rss_newspaper", activity.articleMap);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		// The count comes from the map, but titles and icons come from NewspaperOrderManager, so
		// every position below size() must also be valid there.
		return activity.articleMap.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		Locale l = Locale.getDefault();
		return NewspaperOrderManager.getNewspaper(position).getFullNameLines().toUpperCase(l);
	}

	public Drawable getIcon(int position) {
		return activity.getResources().getDrawable(
			NewspaperOrderManager.getNewspaper(position).getPublisherNameRes());
	}
}
