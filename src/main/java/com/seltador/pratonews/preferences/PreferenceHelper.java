/*
 * Static helpers that read display density and the default shared preferences. Each boolean
 * setting is false until the user turns it on.
 */
package com.seltador.pratonews.preferences;

import android.content.Context;
import android.preference.PreferenceManager;

import com.seltador.itnews.prato.R;

public class PreferenceHelper {
    public static String getAssetUrl(Context context){
        // For a density of 2.0 this gives the xhdpi folder under the asset www/density directory,
        // with a trailing slash.
        return "file:///android_asset/www/density/"+getDensityBucket(context)+  "/";
    }

    private static String getDensityBucket(Context context) {
        // Thresholds are tested from highest down, so each bucket covers its value up to the next
        // one. 1.3 gives mdpi, 2.625 gives xhdpi, and anything below 1.0 gives ldpi.
        float density = context.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            return "xxxhdpi";
        }
        if (density >= 3.0) {
            return "xxhdpi";
        }
        if (density >= 2.0) {
            return "xhdpi";
        }
        if (density >= 1.5) {
            return "hdpi";
        }
        if (density >= 1.0) {
            return "mdpi";
        }
        return "ldpi";
    }

    public static boolean isArticleVisualizerEnabled(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.visualizer_article_preference), false);
    }

    public static boolean isTtsActiveEnabled(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.visualizer_article_tts_active_preference), false);
    }

    public static boolean is3gNetworkEnabled(Context context){
        // Also decides whether the network dialog offers a 3G button and which message it shows.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.visualizer_3g_option_network), false);
    }
}
