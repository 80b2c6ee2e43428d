/*
 * Shows one newspaper's articles in a pull-to-refresh list. The view-building onCreateView
 * reads the position and ArticleMap that SectionsPagerAdapter stored under section_number and
 * rss_newspaper. It then hands that newspaper's NewspaperArticles to both an ArticleListAdapter
 * and an ArticleClickListener. onRefreshStarted starts a NetworkChecker, guarded by the shared
 * NewspaperOrderManager.initialized flag.
 */
package com.seltador.pratonews.tabs;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.image.scroll.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltador.itnews.prato.R;
import com.seltador.pratonews.app.App;
import com.seltador.pratonews.app.NewspaperOrderManager;
import com.seltador.pratonews.article.ArticleMap;
import com.seltador.pratonews.article.NewspaperArticles;
import com.seltador.pratonews.feeds.NewsFeed;
import com.seltador.pratonews.network.NetworkChecker;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * 기사들을 보여주는 프래그먼트, 스와이프 시 전환을 위해
 */
public class RssChannelFragment extends Fragment implements OnRefreshListener {
	/**
	 * Both flags are handed to the list's scroll listener together with the shared image loader.
	 */
	private boolean pauseOnScroll = false;
	private boolean pauseOnFling = true;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	private PullToRefreshLayout pullToRefreshLayout;

	public RssChannelFragment() {
		displayOptions = App.createRoundedOptions();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_main_fragment_rss_channel, container, false);
		pullToRefreshLayout = ((PullToRefreshLayout) rootView.findViewById(R.id.ptr_layout));
		ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable().listener(this).setup(pullToRefreshLayout);
		ListView list = (ListView)rootView.findViewById(R.id.ptr_scrollview);
		list.setOnScrollListener(new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling));
		// The position maps to a Newspaper through NewspaperOrderManager, and that Newspaper is
		// the key into the map, so the order kept there decides which articles a page shows.
		NewsFeed currentNewspaper = NewspaperOrderManager.getNewspaper(getArguments().getInt("section_number"));
		ArticleMap map = (ArticleMap) getArguments().getSerializable("rss_newspaper");
		NewspaperArticles current = map.getArticles(currentNewspaper);
		list.setAdapter(new ArticleListAdapter(list.getContext(), current, imageLoader, displayOptions));
		list.setOnItemClickListener(new ArticleClickListener(map
			.getArticles(currentNewspaper), getActivity()));
		return rootView;
	}

	@Override
	public void onRefreshStarted(View view) {
		// The flag is set before the check starts, so a second call does nothing until
		// MainActivity.onCreate resets it; while it is true, menu items and article clicks are
		// ignored.
		if (!NewspaperOrderManager.initialized) {
			NewspaperOrderManager.initialized = true;
			new NetworkChecker(getActivity(), new Handler(), pullToRefreshLayout).startCheck();
		}
	}
}
