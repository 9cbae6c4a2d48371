/*
 * Builds the settings screen from the preferencesettings XML and adds two list preferences at
 * runtime to the notifications category: one picks the image upload folder, the other the video
 * folder. Their choices come from folder lists saved in default shared preferences as bracketed,
 * comma-separated strings, with the media title put first. Both lists are visible only while the
 * auto-upload switch is on: at load this follows the stored value, and afterwards the switch's
 * change listener. Permission switches are set from the current grant state, and the feedback
 * entry opens an email chooser.
 */
package com.dalritix.skycloudstorage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.dalritix.skycloudstorage.ui.home.HomeFragment;

public class SettingsFragment extends PreferenceFragmentCompat {

    HomeFragment dashboardFragment;
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferencesettings, rootKey);
        // findPreference returns null when a key is missing from the XML, and every later call on
        // that preference would then throw NullPointerException, so each looked-up key must exist
        // there.
        PreferenceCategory preferenceCategory = findPreference("notifications_category");
        // These lists are built in code, not in the XML; setKey later gives each the key under
        // which its chosen value is stored.
        ListPreference imageFolderPreference = new ListPreference(getActivity());
        ListPreference videoFolderPreference = new ListPreference(getActivity());
        boolean autouploads;
         SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The default is Boolean.parseBoolean of the key text, which is false for anything but
        // "true", so auto-upload counts as off until a value is saved.
        autouploads = sharedPreferences.getBoolean(Settings.KEY_PREF_AUTUPLOADS_SWITCH, Boolean.parseBoolean(Settings.KEY_PREF_AUTUPLOADS_SWITCH));
        sharedPreferences.getBoolean("screenlock", Boolean.parseBoolean("screenlock"));
         String allfolders_videos = sharedPreferences.getString("allFolders_videos","[]");
         // Strips the brackets: "[A,B]" becomes "A,B" and the default "[]" becomes an empty
         // string. A stored value shorter than two characters makes substring throw
         // StringIndexOutOfBoundsException.
         allfolders_videos = allfolders_videos.substring(1,allfolders_videos.length() -1);
         String[] VideoValuesProvider;
         String gotlocationv =  getString(R.string.title_videos);
         // The videos title goes first: "A,B" gives the title, A and B, while an empty list gives
         // only the title, because split drops the trailing empty string.
         VideoValuesProvider =(gotlocationv + ","+allfolders_videos).split(",");
         videoFolderPreference.setKey("select_folder_videos");
         videoFolderPreference.setEntries(VideoValuesProvider);
         // Entries and values are the same array, so the stored value is the folder name the user
         // sees.
         videoFolderPreference.setEntryValues(VideoValuesProvider);
         videoFolderPreference.setTitle(R.string.Chooseuploadlocation_videos);
         videoFolderPreference.setIcon(getResources().getDrawable(R.drawable.video2));
         videoFolderPreference.setSummary("select");
         preferenceCategory.addPreference(videoFolderPreference);
        /** permission part settingsPermsinfo**/
      SwitchPreferenceCompat  basicPreference =
                findPreference("permissionkey_media");
        SwitchPreferenceCompat  basicPreference_camera =
                findPreference("permissionkey_camera");
        // Looks up the same key as basicPreference_camera, so both names refer to one preference
        // object.
        SwitchPreferenceCompat  Switchpr1 =
                findPreference("permissionkey_camera");
        // From API 23 on, the media switch is shown checked and disabled, so it can't be toggled.
        // Below 23 it mirrors the WRITE_EXTERNAL_STORAGE grant and gets the not-enabled title when
        // that permission is denied.
        if(Build.VERSION.SDK_INT>=23){
            basicPreference.setTitle(R.string.settingsPermsinfo1);
            basicPreference.setSummary(R.string.settingsPermsinfo);
            basicPreference.setChecked(true);
            basicPreference.setEnabled(false);
        }else{


            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                basicPreference.setTitle(R.string.settingsPermsinfo2);
                basicPreference.setChecked(false);
            } else {
                basicPreference.setChecked(true);
            }

    }

        // The camera switch follows the CAMERA permission on every API level: checked when granted,
        // unchecked when not.
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            basicPreference_camera.setTitle("Camera access: (Not enabled)");
            basicPreference_camera.setChecked(false);
        } else {
            basicPreference_camera.setTitle("Camera access: (Enabled)");
            basicPreference_camera.setChecked(true);
        }

        String[] imagevalues;
         imageFolderPreference.setKey("select_folder");
         String allfolders = sharedPreferences.getString("allFolders","[]");
         // Same bracket stripping as the video list, with the same two-character minimum; "[]"
         // leaves only the images title.
         allfolders = allfolders.substring(1,allfolders.length() -1);

         String gotlocation =  getString(R.string.title_images);
         imagevalues =(gotlocation + ","+allfolders).split(",");

         imageFolderPreference.setEntries(imagevalues);
         imageFolderPreference.setEntryValues(imagevalues);
         imageFolderPreference.setTitle(R.string.Chooseuploadlocation);
         imageFolderPreference.setIcon(getResources().getDrawable(R.drawable.photo3));
         imageFolderPreference.setSummary("select");
         preferenceCategory.addPreference(imageFolderPreference);

        SwitchPreferenceCompat preference = findPreference(Settings.KEY_PREF_AUTUPLOADS_SWITCH);
        Boolean.valueOf(preference.getShouldDisableView());
         // Initial visibility must come from the stored value, because the change listener fires
         // only on later toggles.
         if(autouploads){
             imageFolderPreference.setVisible(true);
             videoFolderPreference.setVisible(true);
         }else{
             imageFolderPreference.setVisible(false);
             videoFolderPreference.setVisible(false);
         }
        // SimpleSummaryProvider shows the selected entry, or a not-set text when nothing is
        // chosen, in place of the "select" summary set earlier.
        imageFolderPreference.setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());
        videoFolderPreference.setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());
        preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // newValue is the switch's new Boolean state; returning true lets the new value be
                // saved.
                if((boolean)newValue){
                    imageFolderPreference.setVisible(true);
                    videoFolderPreference.setVisible(true);
                }else{
                    imageFolderPreference.setVisible(false);
                    videoFolderPreference.setVisible(false);
                }

                return true;
            }
        });

        // Returning false leaves the click unconsumed, so the framework's remaining default click
        // handling still runs.
        basicPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference pref) {
                return false;
            }
        });

        Switchpr1.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference pref) {
                return false;
            }
        });
        basicPreference_camera.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference pref) {
                return false;
            }
        });
        // Requires a "feedback" key in the XML. The click opens the chooser and returns false, so
        // default handling continues.
        Preference feedback = findPreference("feedback");
        feedback.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference pref) {
                sendEmail();
                 return false;
            }
        });

    }

    /**
     * ACTION_SENDTO with a mailto URI limits the targets to apps that handle email, and
     * createChooser shows them in a picker titled Send feedback.
     */
    protected void sendEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:support@storage-service.example"));

        startActivity(Intent.createChooser(emailIntent, "Send feedback"));
    }


}
