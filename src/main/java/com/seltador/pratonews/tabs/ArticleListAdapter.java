/*
 * Binds a newspaper's article list to list rows. Each row's three TextViews are filled from the
 * Article at that position, and its ImageView is passed to the shared image loader with the
 * display options and a FadeInImageListener. getCount and every row lookup read the list taken
 * from NewspaperArticles.getArticles at construction.
 */
package com.seltador.pratonews.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.seltador.itnews.prato.R;
import com.seltador.pratonews.app.FadeInImageListener;
import com.seltador.pratonews.article.Article;
import com.seltador.pratonews.article.NewspaperArticles;

import java.util.List;

class ArticleListAdapter extends BaseAdapter {
	private Context context;
	private List articles;
	/**
	 * Each adapter has one FadeInImageListener; the static displayedImages collection of that
	 * class is what MainActivity.onBackPressed clears.
	 */
	private ImageLoadingListener fadeInListener = new FadeInImageListener();
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public ArticleListAdapter(Context context, NewspaperArticles articles, ImageLoader imageLoader, DisplayImageOptions displayOptions) {
		this.context = context;
		this.articles = articles.getArticles();
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
	}

	public Article getArticle(int position) {
		return (Article) articles.get(position);
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return getArticle(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from the Article's hashCode, so they follow the article object rather than its
		// row, and two articles with equal hashes share an id.
		return articles.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled row from the ListView is reused as it is; only a null convertView is
		// inflated, with no parent, so it is not attached here.
		if (view == null) {
			view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
				inflate(R.layout.activity_main_list_element, null);
		}
		TextView titleView = (TextView)view.findViewById(R.id.text_title);
		TextView descriptionView = (TextView)view.findViewById(R.id.text_description);
		TextView dateView = (TextView)view.findViewById(R.id.text_date);
		ImageView imageView = (ImageView)view.findViewById(android.R.id.icon);
		titleView.setText(((Article) articles.get(position)).getTitle());
		descriptionView.setText(((Article) articles.get(position)).getImageUrl());
		dateView.setText(((Article) articles.get(position)).getDateAndTime());
		imageLoader.displayImage(((Article) articles.get(position)).getCategory(), imageView, displayOptions, fadeInListener);
		return view;
	}
}
