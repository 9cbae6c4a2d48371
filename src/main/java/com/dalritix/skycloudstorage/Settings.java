/*
 * Activity for the settings screen. It colors the action bar white and puts a SettingsFragment in
 * place of the window's content view, so the fragment's preferences fill the whole screen.
 */
package com.dalritix.skycloudstorage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Settings extends AppCompatActivity {

    /**
     * SettingsFragment reads this key for the stored auto-upload value and looks up the switch by
     * it.
     */
    public static final String KEY_PREF_AUTUPLOADS_SWITCH = "autoUploads";
    public static String KEY_PREF_Screenlock_SWITCH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.colorWhite));
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, new SettingsFragment())
                .commit();

    }


}
