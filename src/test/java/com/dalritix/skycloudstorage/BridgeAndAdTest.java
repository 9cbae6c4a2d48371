/*
 * Robolectric tests of pieces outside the main navigation: the web bridge object, the ad activity
 * and placement, and the network settings screen. The bridge test builds a signed-in MainActivity
 * and calls WebAppInterface directly. It then reads what the bridge left behind through shadows of
 * the notification manager and of the activity's started intents. The ad tests check ViAdActivity
 * with and without its extra, and ViAdPlacement's checks on its arguments.
 */
package com.dalritix.skycloudstorage;

import static com.dalritix.skycloudstorage.Backend.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.preference.PreferenceFragmentCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ai.vi.mobileads.api.ViAdActivity;
import ai.vi.mobileads.api.ViAdPlacement;
import ai.vi.mobileads.api.ViAdView;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class BridgeAndAdTest {

    @After
    public void settle() {
        Backend.settle();
    }

    @Before
    public void startServer() {
        store();
    }

    @Test
    public void webBridgePostsTheNotificationAndSharesTheLink() {
        Store.Account account = Backend.signedIn("web");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebAppInterface bridge = new WebAppInterface(a);

        bridge.showToast(R.string.unlimited);
        // The notification is looked up by the same string resource id that was passed to
        // showToast. It must be on the "uploads" channel and carry that string as its text.
        Notification n = shadowOf(a.getSystemService(NotificationManager.class)).getNotification(R.string.unlimited);
        assertEquals("uploads", n.getChannelId());
        assertEquals(a.getString(R.string.unlimited), shadowOf(n).getContentText());

        bridge.grabsharetext();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as EXTRA_INTENT; the shared text must carry the
        // signed-in account's id as referrer.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("referrer=" + account.id));
    }

    @Test
    public void adScreenShowsItsViewWithAnIdAndFinishesWithoutOne() {
        Intent withId = new Intent().putExtra(ViAdActivity.AD, "placement1");
        ActivityController<ViAdActivity> ad = Robolectric.buildActivity(ViAdActivity.class, withId).setup();
        ViAdView view = (ViAdView) ((ViewGroup) ad.get().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(view.isShown());
        assertEquals(1, view.getChildCount());
        assertFalse(ad.get().isFinishing());
        // The controller takes the activity through pause, resume and a full teardown, so a
        // failure in any of those lifecycle steps fails the test.
        ad.pause().resume().pause().stop().destroy();

        // Built with no AD extra, the activity must finish itself during setup.
        assertTrue(Robolectric.buildActivity(ViAdActivity.class).setup().get().isFinishing());
    }

    @Test
    public void adPlacementRejectsAnEmptyIdKeyOrValue() {
        ViAdPlacement placement = ViAdPlacement.create("p1", java.util.Collections.singletonMap("k", "v"));
        assertEquals("v", placement.userParams.get("k"));
        // The three cases are an empty placement id, an empty config key and an empty config
        // value. Each must throw IllegalArgumentException, and a case that returns normally
        // reaches fail().
        for (Runnable bad : new Runnable[]{
                () -> ViAdPlacement.create(""),
                () -> placement.addConfigParam("", "v"),
                () -> placement.addConfigParam("k", "")}) {
            try {
                bad.run();
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void nwSettingsShowsThePreferences() {
        NwSettingsActivity a = Robolectric.buildActivity(NwSettingsActivity.class).setup().get();
        // The preferences fragment sits in the R.id.settings container and must contain the
        // autoUploads and feedback keys.
        PreferenceFragmentCompat shown = (PreferenceFragmentCompat) a.getSupportFragmentManager().findFragmentById(R.id.settings);
        assertNotNull(shown.findPreference("autoUploads"));
        assertNotNull(shown.findPreference("feedback"));
    }
}
