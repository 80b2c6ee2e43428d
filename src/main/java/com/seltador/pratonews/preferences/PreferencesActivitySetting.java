/*
 * Shows the settings screen from R.xml.preferences and acts on clicks of particular entries by
 * comparing the clicked key with keys read from string resources. Depending on the key it opens
 * the city chooser or a store page, opens the newspaper ordering screen, runs an update check, or
 * clears caches and newspaper order. It can also open the rating page or write a feedback email.
 * Only the update and cache entries return true; all other clicks return false and fall through to
 * default handling.
 */
package com.seltador.pratonews.preferences;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.seltador.itnews.prato.R;
import com.seltador.update.UpdateChecker;
import com.seltador.pratonews.FeedPrefs;
import com.seltador.pratonews.app.App;
import com.seltador.pratonews.app.NewspaperOrderManager;
import com.seltador.pratonews.dragsort.DSLVDragSortActivity;
import com.seltador.pratonews.feeds.Province;
import com.seltador.pratonews.util.CacheCleaner;

public class PreferencesActivitySetting extends PreferenceActivity {

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // Created in onCreate, so it is bound to the main thread's looper; it is only handed to
        // UpdateChecker.
        handler = new Handler();
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();

                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;

    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
                                         Preference preference) {
        Context appContext = getApplicationContext();
        String realKey = preference.getKey();

        // These strings must equal the keys of the entries in the preferences XML, or a click
        // matches no branch and only reaches the final return.
        String keyCities = appContext.getString(R.string.visualize_available_cities_preference);
        String keyJournals = appContext.getString(R.string.visualize_order_journals_preference);
        String keyUpdate = appContext.getString(R.string.update_preference);
        String keyDeleteCaches = appContext.getString(R.string.delete_caches);
        String keyRate = appContext.getString(R.string.rate_app);
        String keySendFeedback = appContext.getString(R.string.send_mail);
        if (realKey != null) {
            if (realKey.equals(keyCities)) {
                // Only the NAZIONALE repository opens the city chooser; any other repository opens
                // the store page for App.appPackage instead.
                if (FeedPrefs.HOME_PROVINCE == Province.NAZIONALE)
                    startActivity(new Intent(this, PreferencesActivityCity.class));
                else
                    startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + App.appPackage)));
            } else if (realKey.equals(keyJournals)) {
                startActivity(new Intent(this, DSLVDragSortActivity.class));
            } else if (realKey.equals(keyUpdate)) {
                // Returns true right after starting the check, so the click is treated as handled
                // here.
                new UpdateChecker(this, handler)
                        .setLightIcon(true)
                        .setShowProgress(true)
                        .start();
                return true;
            } else if (realKey != null && realKey.equals(keyDeleteCaches)) {
                // The newspaper order is reset and the settings screen closed right after
                // CacheCleaner gets the application context, so nothing else on this screen runs
                // first.
                CacheCleaner.markCachesForDeletion(appContext);
                NewspaperOrderManager.clearPreferences();
                finish();
                return true;
            } else if (realKey.equals(keyRate)) {
                // Unlike the city branch, the package name comes from the running context, not
                // App.appPackage. Without a store app a short toast is shown instead.
                try {
                    startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appContext.getPackageName())));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "Non sono presenti app per la valutazione", Toast.LENGTH_SHORT).show();
                }
            } else if (realKey.equals(keySendFeedback)) {
                Intent emailIntent = new Intent(
                        android.content.Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "feedback@mail.example", null));
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        "Segnalazione per " + appContext.getString(R.string.app_name));
                // If starting the chooser throws ActivityNotFoundException, a short toast is shown
                // instead.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Invia email..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "Non sono presenti app per l'invio di mail", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Reached by every branch except update and cache deletion, and also for unknown or null
        // keys.
        return false;
    }
}
