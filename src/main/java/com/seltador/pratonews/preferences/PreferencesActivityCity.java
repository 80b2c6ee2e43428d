/*
 * Lets the user choose the provinces whose news to receive, listed in one of two orders picked
 * from the menu. The screen is rebuilt from Province whenever the order changes or a location
 * callback arrives. The location client is created in onCreate and driven from onStart and onStop.
 * On the first access the nearest known province is preselected, and the menu shows an accept
 * action instead of the ordering options. Back, home and accept all report RESULT_OK before
 * finishing.
 */
package com.seltador.pratonews.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.seltador.itnews.prato.R;
import com.seltador.pratonews.app.App;
import com.seltador.pratonews.feeds.Province;
import com.seltador.pratonews.util.GpsHelper;

public class PreferencesActivityCity extends PreferenceActivity implements GooglePlayServicesClient.ConnectionCallbacks,
        GooglePlayServicesClient.OnConnectionFailedListener, LocationListener {

    private LocationRequest locationRequest;
    private LocationClient locationClient;
    /**
     * Set once any non-null location has been read; after that the next location callback stops
     * updates instead of rebuilding.
     */
    private boolean hasLocation = false;
    /**
     * Order flag passed to Province.populatePreferences on each rebuild; the gps-order item sets
     * it true, the alphabetical item false.
     */
    private boolean gpsOrder = true;

    /**
     * Stored in onPause and read back in onResume under a key of the private preferences file
     * opened in onCreate.
     */
    boolean updatesRequested;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    private void showErrorDialog(int errorCode) {
        // Passes request code 9000, the same code onActivityResult switches on.
        GooglePlayServicesUtil.getErrorDialog(errorCode, this,
                9000);
    }

    private void handleLocation(Location location) {
        if (location != null) {
            hasLocation = true;
        }
    }

    /**
     * Defaults to true when the flag was never written, so a fresh install counts as first access
     * until markFirstAccessDone runs.
     */
    public static boolean isFirstAccess() {
        return PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).getBoolean(App.getAppContext().getString(R.string.first_access_gps), true);
    }

    public static void markFirstAccessDone() {
        PreferenceManager.getDefaultSharedPreferences(App.getAppContext())
                .edit().putBoolean(App.getAppContext().getString(R.string.first_access_gps), false)
                .commit();
    }

    private void rebuildPreferenceScreen() {
        // A new screen is built on every call, so each rebuild replaces all province entries.
        PreferenceScreen preferenceScreen = this.getPreferenceManager()
                .createPreferenceScreen(this);

        PreferenceCategory preferenceCategory = new PreferenceCategory(this);
        preferenceCategory.setTitle("Aggiungi, rimuovi città dalle quali ricevere aggiornamenti");
        preferenceScreen.addPreference(preferenceCategory);

        Province.addPreferences(this, preferenceCategory);

        setPreferenceScreen(preferenceScreen);
        Province.populatePreferences(this, gpsOrder);
    }

    /**
     * Reports RESULT_OK with an empty Intent despite its name; every exit path calls it before
     * finish.
     */
    private void setCancelResult() {
        Intent data = new Intent();
        setResult(Activity.RESULT_OK, data);
    }

    private boolean isPlayServicesAvailable() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Only a result of 0 counts as available. Any other code just returns false, so no
        // location is read and no updates are requested.
        if (resultCode == 0) {
            Log.d("LocationSample", getString(R.string.play_services_available));
            return true;
        } else {
            return false;
        }
    }

    private void requestLocationUpdates() {
        locationClient.requestLocationUpdates(locationRequest, this);
    }

    private void removeLocationUpdates() {
        locationClient.removeLocationUpdates(this);
    }

    /**
     * If a location was already read, here or in refreshLocation, updates are stopped. Otherwise
     * the client is queried again and the screen rebuilt. The location argument is not read, so
     * reordering depends on refreshLocation getting a non-null value.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (hasLocation) {
            stopUpdates(null);
        } else {
            refreshLocation();
            rebuildPreferenceScreen();
        }
    }

    @Override
    public void onConnected(Bundle dataBundle) {
        refreshLocation();
        rebuildPreferenceScreen();
        startUpdates(null);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (connectionResult.hasResolution()) {
            try {
                // Uses the same 9000 request code that onActivityResult checks.
                connectionResult.startResolutionForResult(this, 9000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            showErrorDialog(connectionResult.getErrorCode());
        }
    }

    @Override
    public void onDisconnected() {
    }

    public void refreshLocation() {
        if (isPlayServicesAvailable()) {
            Location location = locationClient.getLastLocation();
            Province.saveLocation(location);
            handleLocation(location);
        }

        // On the first access, preselect the province nearest to the GPS position
        if (isFirstAccess() && Province.hasGpsLocation()) {
            // This runs on every refresh as long as isFirstAccess returns true, so the selection
            // follows each new location. A null province leaves the selection unchanged.
            Province province = Province.nearest();
            if (province != null)
                province.saveSelection();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        switch (requestCode) {
            case 9000:
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        Log.d("LocationSample", getString(R.string.resolved));
                        break;
                    }
                    default: {
                        Log.d("LocationSample", getString(R.string.no_resolution));
                        break;
                    }
                }
                break;
            default: {
                Log.d("LocationSample", getString(R.string.unknown_activity_request_code, requestCode));
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        setCancelResult();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        locationRequest = LocationRequest.create();

        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        locationRequest
                .setInterval(2000L);

        locationRequest
                .setFastestInterval(1000L);

        updatesRequested = false;

        // A private file separate from the default preferences that hold the first-access flag; it
        // only stores the updates-requested key.
        preferences = this.getSharedPreferences(
                "com.example.android.location.SHARED_PREFERENCES",
                Context.MODE_PRIVATE);
        editor = preferences.edit();

        // The activity itself is passed for each of the three interfaces it implements.
        locationClient = new LocationClient(this, this, this);

        this.getActionBar().setDisplayHomeAsUpEnabled(true);

        // Built once before any location is known, so the first list is ordered from whatever
        // location Province already saved.
        rebuildPreferenceScreen();

        GpsHelper.promptIfGpsDisabled(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_city_preferences, menu);
        // First access hides the options item and shows accept; later visits do the reverse.
        if (isFirstAccess()) {
            MenuItem displayOptionsMenuItem = menu.findItem(R.id.city_preferences_action_options);
            displayOptionsMenuItem.setVisible(false);

        } else {
            MenuItem navigationAcceptMenuItem = menu.findItem(R.id.action_navigation_accept);
            navigationAcceptMenuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                setCancelResult();
                finish();
                handled = true;
                break;
            case R.id.action_gps_order:
                handled = true;
            {
                item.setChecked(true);
                gpsOrder = true;
                rebuildPreferenceScreen();
                item.setChecked(true);
            }
            break;
            case R.id.action_alphabetical_order:
                handled = true;
            {
                item.setChecked(true);
                gpsOrder = false;
                rebuildPreferenceScreen();
            }
            break;
            case R.id.action_navigation_accept:
                setCancelResult();
                finish();
                handled = true;
                break;
        }

        if (!handled) {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;

    }

    @Override
    public void onPause() {

        // Committed before super.onPause, so the flag is written synchronously while the activity
        // is still in the foreground.
        editor.putBoolean("com.example.android.location.KEY_UPDATES_REQUESTED", updatesRequested);
        editor.commit();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the key is absent, so it is created as false and updatesRequested
        // keeps the false set in onCreate.
        if (preferences
                .contains("com.example.android.location.KEY_UPDATES_REQUESTED")) {
            updatesRequested = preferences.getBoolean(
                    "com.example.android.location.KEY_UPDATES_REQUESTED", false);

        } else {
            editor.putBoolean("com.example.android.location.KEY_UPDATES_REQUESTED", false);
            editor.commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        locationClient.connect();
    }

    @Override
    public void onStop() {
        if (locationClient.isConnected()) {
            removeLocationUpdates();
        }
        locationClient.disconnect();
        super.onStop();
    }

    /**
     * The View argument is unused; calls here pass null. The flag is set even when Play services
     * are unavailable, so the stored value records the request, not its success.
     */
    public void startUpdates(View v) {
        updatesRequested = true;
        if (isPlayServicesAvailable()) {
            requestLocationUpdates();
        }
    }

    public void stopUpdates(View v) {
        // Cleared before the availability check, so a stop always records that no updates are
        // wanted.
        updatesRequested = false;
        if (isPlayServicesAvailable()) {
            removeLocationUpdates();
        }
    }
}
