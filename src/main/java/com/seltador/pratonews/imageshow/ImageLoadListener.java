/*
 * Reacts to one image load started by the pager adapter. When loading starts, it shows the page's
 * spinner. On success it hides the spinner and fades the PhotoView in. On failure it hides the
 * spinner and shows a short Toast naming the failure type. The adapter reference is used only to
 * reach its activity as the Context for the animation and the Toast.
 */
package com.seltador.pratonews.imageshow;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoView;

class ImageLoadListener extends SimpleImageLoadingListener{
	
	final ImagePagerAdapter adapter;
	final PhotoView imageView;
	final ProgressBar spinner;
	
	ImageLoadListener(ImagePagerAdapter adapter,ProgressBar spinner,PhotoView imageView){
		this.adapter = adapter;
		this.spinner = spinner;
		this.imageView = imageView;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		spinner.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		spinner.setVisibility(View.GONE);
		
		// adding animation
        Animation mutableAnimation = 
                AnimationUtils.loadAnimation(adapter.activity, android.R.anim.fade_in);
        imageView.setAnimation(mutableAnimation);
        mutableAnimation.start();
        
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Each listed failure type maps to a fixed English message for the Toast.
		String message = null;
		switch (failReason.getType()) {
			case IO_ERROR:
				message = "Input/Output error";
				break;
			case DECODING_ERROR:
				message = "Image can't be decoded";
				break;
			case NETWORK_DENIED:
				message = "Downloads are denied";
				break;
			case OUT_OF_MEMORY:
				message = "Out Of Memory error";
				break;
			case UNKNOWN:
				message = "Unknown error";
				break;
		}
		Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();

		// The spinner is hidden here too, so a failed page does not keep spinning.
		spinner.setVisibility(View.GONE);
	}

	
		
}
