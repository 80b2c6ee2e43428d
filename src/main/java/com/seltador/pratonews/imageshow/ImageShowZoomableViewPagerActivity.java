package com.seltador.pratonews.imageshow;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltador.itnews.prato.R;
import com.seltador.pratonews.app.App;

public class ImageShowZoomableViewPagerActivity extends Activity {

	 // all of these are used in order to manage the progress bar on the ActionBar
	 // when downloading an Image
	public static boolean saveInProgress = false;
	
    /**
     * A value of 100 means no progress animation is running; a new save resets it to 0.
     */
    int progress = 100;

    private ViewPager pager;

    private String[] imageUrls;

    /**
     * Handler created on the UI thread, so ProgressUpdater's posted steps run there.
     */
    Handler handler = new Handler();
    
    // runnable that updates the progress bar
    Runnable progressRunnable = new ProgressUpdater(this);

    ImageLoader imageLoader = ImageLoader.getInstance();
    
    DisplayImageOptions displayOptions = App.createDisplayOptions();

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        
        // enable the window progress bar
        // it needs to be enabled before setting the ContentView
        requestWindowFeature(Window.FEATURE_PROGRESS);

        setContentView(R.layout.activity_image_show_viewpager);

        // Several URLs come comma-separated in one extra, so a URL that holds a comma would be
        // split into two pages.
        imageUrls = getIntent().getStringExtra("extra_image").split(",");
        int pagerPosition = getIntent().getIntExtra("extra_image_pos", 0);

        if (savedInstanceState != null) {
            // A saved position wins over the one in the intent, so rotating keeps the page being
            // viewed.
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ImagePagerAdapter(this,imageUrls));
        pager.setCurrentItem(pagerPosition);
        
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_image_show, menu);
        return true;
    }
    

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.action_save_image:
			/*
			 * When the button is pressed, an asynctask is started to download
			 * the current image and save it to the gallery
			 */
			if (!saveInProgress)
				saveInProgress = true;
			else
				break;

			// starts the progress update runnable
			if (progress == 100) {
				progress = 0;
				progressRunnable.run();
			}
			ImageSaveTask saveIt = new ImageSaveTask(this, // Activity
					new Handler(), // thread handler
					imageUrls[pager.getCurrentItem()]); // url to image
			saveIt.start();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		// Also returned when a save is already running, so the press is treated as handled.
		return true;
	}

    private static final String STATE_POSITION = "STATE_POSITION";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current page so it can be restored in onCreate.
        outState.putInt(STATE_POSITION, pager.getCurrentItem());
    }
}
