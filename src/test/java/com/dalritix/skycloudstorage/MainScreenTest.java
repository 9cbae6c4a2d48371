/*
 * Checks the main screen under Robolectric: sign-in handing over to MainActivity, Home's rows and
 * navigation, search, a failed listing, Settings and its preferences, and that the access token
 * stays out of the log. Tests seed the stub server's Store, build MainActivity, then poll with
 * waitFor, or with shows, which steps the main looper until a text appears. started drains the
 * activities a screen launched to find one by class. tapRow scrolls the Home list one row at a
 * time, because only drawn rows can be searched for their label.
 */
package com.dalritix.skycloudstorage;

import static com.dalritix.skycloudstorage.Backend.store;
import static com.dalritix.skycloudstorage.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.dalritix.skycloudstorage.ui.home.HomeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;

import java.security.KeyStore;
import java.time.Duration;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void settle() {
        Backend.settle();
    }

    @Before
    public void startServer() {
        store();
        // A device creates Picasso's provider when the app starts (the host does not); Photos needs it.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private static Intent started(Activity a, Class<?> target) {
        // Consumes started intents in order until one names the target class; those before it are
        // dropped, and null means none matched.
        Intent next;
        while ((next = shadowOf(a).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) {
                return next;
            }
        }
        return null;
    }

    private static View withText(View v, String text) {
        // contentEquals compares characters, so styled text matches a plain String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // The instanceof test in the loop condition makes a view that is not a group end the
        // search at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Runs the main looper task by task, moving its clock on when it is idle, until the text shows
     * (a snackbar comes and goes in one idle, and one left by an earlier screen must time out first).
     */
    private static boolean shows(Activity a, String text) {
        // Each step runs one task, or advances the clock 10 ms when idle: up to 5 s of looper time
        // over 500 steps.
        for (int i = 0; i < 500 && withText(a.getWindow().getDecorView(), text) == null; i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        return withText(a.getWindow().getDecorView(), text) != null;
    }

    private static int count(Activity a) {
        ListView list = a.findViewById(R.id.imagegrids_list);
        // -1 while the list or its adapter is missing, so polling on a count works before Home's
        // list exists.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** Scrolls the Home list to the row that shows the label and taps it. */
    private static void tapRow(Activity a, String label, int rows) {
        // Waits for the exact row count first, so positions 0 to rows-1 are valid.
        waitFor(() -> count(a) == rows);
        ListView list = a.findViewById(R.id.imagegrids_list);
        for (int p = 0; p < rows; p++) {
            // setSelection brings row p into view and idle lays it out, so child p minus the first
            // visible position is row p's view.
            list.setSelection(p);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getChildAt(p - list.getFirstVisiblePosition());
            if (withText(row, label) != null) {
                list.performItemClick(row, p, list.getItemIdAtPosition(p));
                return;
            }
        }
        fail("no row " + label);
    }

    @Test
    public void signInOpensTheMainScreenWithToolbarNavigationAndHome() {
        String name = Backend.unique("main");
        // The form below signs in with this account's name and password "secret1".
        store().addAccount(name, name + "@example.com", "secret1");
        Main1Activity login = Robolectric.buildActivity(Main1Activity.class).setup().get();
        login.findViewById(R.id.signinbutton).performClick();
        ((EditText) login.findViewById(R.id.emailAddress1)).setText(name);
        ((EditText) login.findViewById(R.id.password1)).setText("secret1");
        login.findViewById(R.id.signinbutton1).performClick();
        Intent[] main = new Intent[1];
        // The one-slot array lets the lambda keep the intent it finds while waitFor polls for
        // MainActivity to start.
        waitFor(() -> (main[0] = started(login, MainActivity.class)) != null);

        // Built from that very intent, so the screen sees whatever sign-in passed to it.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
        assertEquals(a.getSupportActionBar().getTitle(), ((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
        assertTrue(a.findViewById(R.id.bottomNavigationView).isShown());
        assertEquals(R.id.nav_home, Navigation.findNavController(a, R.id.nav_host_fragment_content_main).getCurrentDestination().getId());
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
        // Starting the screen must have created the "uploads" notification channel.
        assertNotNull(a.getSystemService(NotificationManager.class).getNotificationChannel("uploads"));
    }

    @Test
    public void homeListsTheFoldersAndEachCategoryRowOpensItsScreen() {
        Store.Account account = Backend.signedIn("home");
        store().addFolder(account.id, "Shared");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(a, R.id.nav_host_fragment_content_main);
        int[][] rows = {{R.string.title_images, R.id.navigation_photos}, {R.string.title_videos, R.id.navigation_videos},
                {R.string.title_music, R.id.navigation_music}, {R.string.files, R.id.navigation_documents}};
        // Home shows Store.TOP's entries plus the added folder Shared. Tapping Shared stays on
        // Home and shows the coming_soon text.
        tapRow(a, "Shared", Store.TOP.length + 1);
        assertEquals(R.id.nav_home, nav.getCurrentDestination().getId());
        assertTrue(shows(a, a.getString(R.string.coming_soon)));
        // Each category row must open its own destination; popBackStack returns to Home before the
        // next row.
        for (int[] row : rows) {
            tapRow(a, a.getString(row[0]), Store.TOP.length + 1);
            assertEquals(row[1], nav.getCurrentDestination().getId());
            nav.popBackStack();
        }
        // Back on Home finishes the activity.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void searchReloadsTheListWithOnlyMatchingEntries() {
        Store.Account account = Backend.signedIn("search");
        store().putFile(account.id, "Files/report.txt", "r".getBytes());
        store().putFile(account.id, "Images/beach.jpg", "b".getBytes());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Before the search, Home lists Store.TOP.length entries.
        waitFor(() -> count(c.get()) == Store.TOP.length);
        // An ACTION_SEARCH intent delivered to the running activity must reload the list with only
        // report.txt.
        c.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "report"));
        waitFor(() -> count(c.get()) == 1);
        ListView list = c.get().findViewById(R.id.imagegrids_list);
        assertTrue(((String) list.getAdapter().getItem(0)).endsWith("Files/report.txt"));
    }

    @Test
    public void aFailedListingLeavesHomeUsable() throws Exception {
        Backend.signedIn("offline");
        // The listing request fails, as when the server cannot be reached: no certificate is trusted.
        SSLSocketFactory trusted = HttpsURLConnection.getDefaultSSLSocketFactory();
        KeyStore none = KeyStore.getInstance(KeyStore.getDefaultType());
        // An empty KeyStore gives trust managers that accept no certificate, so every HTTPS
        // handshake fails.
        none.load(null, null);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(none);
        SSLContext untrusting = SSLContext.getInstance("TLS");
        untrusting.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(untrusting.getSocketFactory());
        try {
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The progress bar going GONE marks the end of the failed load; the menu must still
            // work after it.
            waitFor(() -> a.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
            shadowOf(a).clickMenuItem(R.id.appsettings);
            assertNotNull(started(a, Settings.class));
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(trusted);
        }
    }

    @Test
    public void settingsOpensFromEveryScreenWhoseMenuShowsIt() {
        Backend.signedIn("menus");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int tab : new int[]{R.id.navigation_documents, R.id.navigation_music, R.id.navigation_photos, R.id.navigation_videos}) {
            a.<BottomNavigationView>findViewById(R.id.bottomNavigationView).setSelectedItemId(tab);
            // Lets each tab's loading finish before its menu is used.
            Backend.settle();
            shadowOf(a).clickMenuItem(R.id.appsettings);
            assertNotNull(started(a, Settings.class));
        }
    }

    @Test
    public void settingsShowThePreferencesAndTheSwitchTogglesBothFolderLists() {
        Store.Account account = Backend.signedIn("settings");
        store().addFolder(account.id, "Images/Trips");
        store().addFolder(account.id, "Video/Clips");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(a, R.id.nav_host_fragment_content_main);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        a.<BottomNavigationView>findViewById(R.id.bottomNavigationView).setSelectedItemId(R.id.navigation_photos);
        // Visiting Photos and Videos writes the allFolders and allFolders_videos keys. Both are
        // waited for before the folder lists below are checked for Trips and Clips.
        waitFor(() -> prefs.contains("allFolders"));
        a.<BottomNavigationView>findViewById(R.id.bottomNavigationView).setSelectedItemId(R.id.navigation_videos);
        waitFor(() -> prefs.contains("allFolders_videos"));
        // Pops back to Home and keeps Home on the stack.
        nav.popBackStack(R.id.nav_home, false);
        waitFor(() -> count(a) == Store.TOP.length);
        shadowOf(a).clickMenuItem(R.id.appsettings);
        // Builds Settings from the intent MainActivity started.
        Settings s = Robolectric.buildActivity(Settings.class, started(a, Settings.class)).setup().get();
        PreferenceFragmentCompat f = (PreferenceFragmentCompat) s.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ListPreference images = f.findPreference("select_folder");
        ListPreference videos = f.findPreference("select_folder_videos");
        assertTrue(Arrays.asList(images.getEntries()).contains("Trips"));
        assertTrue(Arrays.asList(videos.getEntries()).contains("Clips"));
        assertNotNull(f.findPreference("permissionkey_media"));
        assertNotNull(f.findPreference("permissionkey_camera"));
        SwitchPreferenceCompat auto = f.findPreference("autoUploads");
        // Both folder lists stay hidden while autoUploads is off; each click of the switch flips
        // both.
        assertFalse(images.isVisible() || videos.isVisible());
        auto.performClick();
        assertTrue(images.isVisible() && videos.isVisible());
        auto.performClick();
        assertFalse(images.isVisible() || videos.isVisible());
        f.findPreference("feedback").performClick();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        // Feedback starts a chooser that wraps an ACTION_SENDTO intent with a mailto: URI.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void homeKeepsTheAccessTokenOutOfTheLog() {
        Backend.signedIn("log");
        String token = Backend.stored("accessToenSession");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> count(a) == Store.TOP.length);
        // Once Home has listed its entries, no log line may contain the token.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains(token)));
    }
}
