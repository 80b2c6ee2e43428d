/*
 * Pages through an array of image URLs. Each page inflates a frame holding a PhotoView and a
 * spinner. It then starts an asynchronous load through the activity's shared imageLoader and
 * displayOptions, and is added to the pager. The page view itself is returned as the key object,
 * which isViewFromObject and destroyItem rely on.
 */
package com.seltador.pratonews.imageshow;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.seltador.itnews.prato.R;

import uk.co.senab.photoview.PhotoView;

class ImagePagerAdapter extends PagerAdapter {

	final ImageShowZoomableViewPagerActivity activity;
	/**
	 * List of urls of image
	 */
	private String[] images;
	private LayoutInflater inflater;

	ImagePagerAdapter(ImageShowZoomableViewPagerActivity activity,String[] images) {
		this.activity = activity;
		this.images = images;
		inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// attachToRoot is false because the page is added to the container explicitly below.
		View imageLayout = inflater.inflate(R.layout.activity_image_show_frame, view, false);
		assert imageLayout != null;
		PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

		
		
		// A new listener per page ties this load to its own spinner and view.
		activity.imageLoader.displayImage(images[position], imageView, activity.displayOptions, new ImageLoadListener(this,spinner,imageView));

		view.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

}
