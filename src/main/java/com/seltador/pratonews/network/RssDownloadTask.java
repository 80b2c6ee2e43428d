/*
 * Downloads every configured newspaper feed in parallel and hands the result to MainActivity.
 * start collects the feed URLs in NewspaperOrderManager order and runs the task. downloadAll
 * starts one ArticleFetchTask thread per feed, all sharing one ArticleMap, then waits on each in
 * turn while publishing progress. onDownloadFinished passes the map in an Intent and finishes the
 * calling activity. URLs and newspapers are matched by index, so the manager's order and size must
 * not change between start and downloadAll.
 */
package com.seltador.pratonews.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.ProgressBar;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.app.NewspaperOrderManager;
import com.seltador.pratonews.article.ArticleFetchTask;
import com.seltador.pratonews.article.ArticleMap;
import com.seltador.pratonews.article.NewspaperArticles;
import com.seltador.pratonews.feeds.NewsFeed;
import com.seltador.pratonews.tabs.MainActivity;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

class RssDownloadTask extends AsyncTask {
    private Activity activity;
    private PullToRefreshLayout layout;

    private RssDownloadTask(Activity activity, PullToRefreshLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @SuppressLint("NewApi")
    public static void start(Activity activity, PullToRefreshLayout layout) {
        String[] feedUrls = new String[NewspaperOrderManager.size()];
        for (int i = 0; i < NewspaperOrderManager.size(); i++)
            feedUrls[i] = NewspaperOrderManager.getNewspaper(i).getUrl();

        RssDownloadTask rssDownloader = null;
        // From Honeycomb on, plain execute runs tasks one at a time, so the thread-pool executor
        // is asked for explicitly; both branches pass the same URL array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            rssDownloader = new RssDownloadTask(activity, layout);
            rssDownloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, feedUrls);
        } else {
            rssDownloader = new RssDownloadTask(activity, layout);
            rssDownloader.execute(feedUrls);
        }
    }

    protected ArticleMap downloadAll(String... feedUrls) {
        ArticleMap cacheFeeds = null;
        try {
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            cacheFeeds = new ArticleMap();
            Thread threads[] = new Thread[NewspaperOrderManager.size()];

            for (int threadsIndex = 0; threadsIndex < threads.length; threadsIndex++) {
                NewsFeed newsFeed = NewspaperOrderManager.getNewspaper(threadsIndex);
                threads[threadsIndex] = new Thread(new ArticleFetchTask(cacheFeeds, newsFeed, feedUrls[threadsIndex]));
                threads[threadsIndex].start();
            }
            for (int articleIndex = 0; articleIndex < threads.length; articleIndex++) {
                // Joins run one after another, each waiting at most 7000 ms. A feed that finishes
                // early costs nothing extra, but with n stalled feeds the wait can reach n times 7
                // seconds.
                threads[articleIndex].join(7000);

                // A feed that did not finish in time gets an empty article list
                NewsFeed newsFeed = NewspaperOrderManager.getNewspaper(articleIndex);
                if (cacheFeeds.getArticles(newsFeed) == null) {
                    cacheFeeds.putArticles(newsFeed, new NewspaperArticles());
                }

                // With 4 feeds, index 1 gives from 25 and to 50, so 25..50 is published in 5 ms
                // steps. Boundary values repeat between feeds, and the last feed ends on 100.
                int fromPercentual = (int) (((float) articleIndex / (float) threads.length) * 100);
                int toPercentual = (int) (((float) (articleIndex + 1) / (float) threads.length) * 100);
                for (int progressIndex = fromPercentual; progressIndex <= toPercentual; progressIndex++) {
                    Thread.sleep(5);
                    publishProgress(new Integer[]{progressIndex});
                }
            }

        } catch (Exception e) {
            Log.e("RssChannelActivity", String.valueOf(e.getMessage()));
            cacheFeeds = null;
        }
        return cacheFeeds;
    }

    protected void onDownloadFinished(ArticleMap result) {
        super.onPostExecute(result);

        if (layout != null)
            layout.setRefreshComplete();

        Intent mainIntent = new Intent(activity, MainActivity.class);
        mainIntent.putExtra("com.seltador.pratonews.rss.newspapers", result);
        activity.startActivity(mainIntent);
        // The calling activity is closed right after MainActivity starts, so whatever activity the
        // task was started from is replaced.
        activity.finish();
    }

    protected void updateProgress(Integer... values) {
        // The bar is looked up on every update. An activity without a progressBar view just shows
        // no progress.
        ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setProgress(values[0].intValue());
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return downloadAll((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onDownloadFinished((ArticleMap) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.v("madx", "Rss download - Pre execute");
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        updateProgress((Integer[]) values);
    }
}
