/*
 * Hosts a settings screen. The activity inflates its layout, places a preference fragment built
 * from the preferencesettings XML into the settings container, and shows an up arrow when an
 * action bar exists.
 */
package com.dalritix.skycloudstorage;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

public class NwSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // Adds the fragment only on first creation; after a recreation the fragment manager
        // restores the existing fragment, and replacing it would discard that one.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.settings, new SettingsFragment())
                    .commit();
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // rootKey lets a nested preference screen open at that key instead of the top level.
            setPreferencesFromResource(R.xml.preferencesettings, rootKey);
        }
    }
}
