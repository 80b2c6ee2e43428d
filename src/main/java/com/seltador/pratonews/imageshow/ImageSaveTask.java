package com.seltador.pratonews.imageshow;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.seltador.itnews.prato.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This is a helper class which saves an image from source URL to the
 * app-name directory on external storage, and shows a Toast to tell the user
 * that the action is finished
 */
class ImageSaveTask extends AsyncTask<Void, Integer, Bitmap> {

	/**
	 * Downloads the image on a worker thread, then saves it and adds it to the gallery on the UI
	 * thread.
	 */
	private Activity activity;
	private String url;

	/*
	 * Constructors
	 */
	public ImageSaveTask(Activity activity, Handler handler, String src) {
		this.activity = activity;
		this.url = src;
	}

	/*
	 * Various utilities for ImageSaveTask
	 */
	private static Bitmap downloadBitmap(String url) {
		Bitmap bmp = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) (new URL(url))
					.openConnection();
			connection.setDoInput(true);

			connection.connect();
			InputStream input = connection.getInputStream();
			// The decoded bitmap is returned as the download result.
			bmp = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();

		} catch (IOException e) {
			e.printStackTrace();
			Log.e("getBmpFromUrl error: ", String.valueOf(e.getMessage()));
			return null;
		}
		return bmp;
	}

	/*
	 * Saves the bitmap to the app's image directory and registers it in the
	 * media store; returns the media store Uri, or null if no file was made
	 */
	private static Uri insertIntoGallery(Context context, Bitmap bitmap) {

		// Gets current date in order to use in the filename of image
		Date currentDate = new Date();
		// The name includes the second and no colons, so it is valid as a file name; saves in
		// different seconds never share a name.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.ITALY);
		// A fixed time zone keeps names the same whatever zone the device uses.
		df.setTimeZone(TimeZone.getTimeZone("Europe/Rome"));
		File file = saveBitmapFile(context, bitmap, context.getResources().getString(R.string.app_name) + "_" + df.format(currentDate));
		// With no file there is nothing for the media store to point at.
		if (file == null)
			return null;
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, file.getName());
		values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
		values.put(MediaStore.Images.Media.DATE_ADDED, file.lastModified());
		values.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified());
		values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, context.getResources().getString(R.string.app_name));
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		values.put(MediaStore.Images.Media.DESCRIPTION, "Screenshot");
		// The media entry points at the file path, so the image shows up in the gallery.
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/*
	 * Saves the Bitmap in PNG format in a directory named after the app
	 * on external storage
	 */
	private static File saveBitmapFile(Context context, Bitmap bitmap, String title) {
		// the directory to save images in
		String baseDir = Environment.getExternalStorageDirectory().toString() + File.separator + context.getResources().getString(R.string.app_name);
		File directory = new File(baseDir);
		File file = null;
		if (ensureDirectory(directory)) {
			file = new File(directory, title + ".png");
			OutputStream outputStream = null;
			try {
				outputStream = new FileOutputStream(file);
				// PNG is lossless, so the quality value of 100 is ignored.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
				outputStream.flush();
				outputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
				// The stream is closed and the broken file removed, so no file is returned.
				try {
					if (outputStream != null)
						outputStream.close();
				} catch (IOException closeError) {
					closeError.printStackTrace();
				}
				file.delete();
				file = null;
			}
		}
		return file;
	}

	/*
	 * Checks if Bitmap Download folder exist, if not, create it.
	 */
	private static boolean ensureDirectory(File path) {
		// True when the folder already exists or mkdirs made it; false only when creating it
		// failed.
		boolean success = false;
		if (!path.exists()) {
			success = path.mkdirs();
			if (!success) {
				Log.e("TravellerLog :: ", "Problem creating Image folder");
			}
		} else {
			success = true;
		}
		return success;
	}

	/*
	 * AsyncTask<Void, Integer, Bitmap> related methods
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Bitmap doInBackground(Void... params) {
		return downloadInBackground();
	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before the download starts.
		Toast.makeText(activity, "Download avviato", Toast.LENGTH_SHORT).show();
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {

		onProgressStep(values);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// Runs on the UI thread, so the toast and the gallery insert can use the activity.
		onDownloaded(result);
	}

	/*
	 * Utility method to start ImageSaveTask
	 */
	public void start() {
		// Each instance can be executed only once; a new save needs a new task.
		this.execute();
	}

	/*
	 * Overridable in order to make the main instructions more distinctive.
	 */
	protected void onDownloaded(Bitmap bmp) {
        //Show Toast to notify the user; success only once the image is in the gallery
		boolean saved = bmp != null && insertIntoGallery(activity, bmp) != null;
		Toast.makeText(activity, saved ? "Download completato" : "Download fallito", Toast.LENGTH_SHORT).show();
		// Clearing the flag lets the save button start another download.
		ImageShowZoomableViewPagerActivity.saveInProgress = false;
		super.onPostExecute(bmp);
	}

	protected void onProgressStep(Integer... values) {

	}

	protected Bitmap downloadInBackground(Void... params) {
		return downloadBitmap(url);
	}
}
