/*
 * Opens the clicked article. position indexes the same NewspaperArticles list that
 * ArticleListAdapter shows, and the article-visualizer preference chooses between
 * SingleNewsActivity and an ACTION_VIEW Intent for the article's link.
 */
package com.seltador.pratonews.tabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.seltador.pratonews.app.NewspaperOrderManager;
import com.seltador.pratonews.article.NewspaperArticles;
import com.seltador.pratonews.preferences.PreferenceHelper;
import com.seltador.pratonews.singlenews.SingleNewsActivity;

public class ArticleClickListener
		implements AdapterView.OnItemClickListener {
	private NewspaperArticles newspaper;
	private Activity activity;

	public ArticleClickListener(NewspaperArticles newspaper, Activity activity) {
		this.newspaper = newspaper;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicks do nothing while the flag set by RssChannelFragment is true.
		if (!NewspaperOrderManager.initialized) {
			if (!PreferenceHelper.isArticleVisualizerEnabled(parent.getContext())) {
				Context context = view.getContext();
				Intent articleIntent = new Intent(context, SingleNewsActivity.class);
				// The receiver gets the whole NewspaperArticles plus the index, under the keys
				// com.seltador.RssNewspaper and com.seltador.RssArticle, and is started for a result with
				// request code 2.
				articleIntent.putExtra("com.seltador.RssNewspaper", newspaper);
				articleIntent.putExtra("com.seltador.RssArticle", position);
				activity.startActivityForResult(articleIntent, 2);
			} else {
				Intent launch = new Intent(Intent.ACTION_VIEW);
				launch.setData(Uri.parse(newspaper.getArticles().get(position).getLink()));
				activity.startActivity(launch);
			}
		}
	}
}
