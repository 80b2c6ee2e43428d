package com.seltador.pratonews.feeds;

import android.preference.Preference;
import android.widget.Toast;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.app.App;

/**
 * A preference change listener that selects or deselects a province,
 * keeping at least one and at most five provinces selected.
 */
class PreferenceToggleListener
        implements Preference.OnPreferenceChangeListener {
    final Province province;

    PreferenceToggleListener(Province region) {
        this.province = region;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        boolean allowed = false;

        // The first condition blocks unchecking the last selected province, and the second blocks
        // checking a sixth one. The same checks are repeated below to choose which toast to show.
        if ((Province.isSingleSelected() && !(Boolean) value)
                || (Province.countSelected() >= 5 && (Boolean) value)) {

            /** Disallow deselect if it's the only one **/
            if (Province.isSingleSelected() && !(Boolean) value)
                Toast.makeText(App.getAppContext(),
                        R.string.city_at_least_one_toast,
                        Toast.LENGTH_SHORT).show();

            /** Disallow select if five are already being shown **/
            if (Province.countSelected() >= 5 && (Boolean) value)
                Toast.makeText(App.getAppContext(),
                        R.string.city_at_max_5_toast,
                        Toast.LENGTH_SHORT).show();
        } else {
            // The province is looked up again from the preference key rather than taken from the
            // field; a key that matches no active province gives null here.
            Province target = province.findByPreference(preference);

            if (!(Boolean) value) {
                allowed = target.tryDeselect();
            } else {
                // Selecting is always allowed once the limits above pass; deselecting depends on
                // tryDeselect.
                target.saveSelection();
                allowed = true;
            }
        }
        return allowed;
    }
}
