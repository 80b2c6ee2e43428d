/*
 * Steps the activity's progress by 2, reposting itself every 50 ms until 100.
 */
package com.seltador.pratonews.imageshow;

class ProgressUpdater implements Runnable{

	final ImageShowZoomableViewPagerActivity activity;
	
	ProgressUpdater(ImageShowZoomableViewPagerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.progress += 2;
		// Scales to the window range: progress 2 gives 200, 100 gives 10000.
		int progr = activity.progress*100;
		// set the value
		activity.setProgress(progr);
		// schedule another update
		if (activity.progress < 100)
			activity.handler.postDelayed(activity.progressRunnable, 50);
	}

}
