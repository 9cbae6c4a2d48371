/*
 * Checks browsing in the Documents and Music screens under Robolectric: opening a folder and going
 * back, the list and grid switch, opening a document, the music player's buttons, and the player
 * stopping when the screen is left. Rows are read by building each adapter view and taking its
 * grid_textdesc text, so shown, tap and shows all work by displayed names, not positions.
 * ShadowMediaPlayer and ShadowMediaMetadataRetriever are loaded with a duration and tags for each
 * track URL before the track is tapped, so the screen reads them as a device would.
 */
package com.dalritix.skycloudstorage;

import static com.dalritix.skycloudstorage.Backend.store;
import static com.dalritix.skycloudstorage.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MusicDocumentsTest {

    @After
    public void settle() {
        Backend.settle();
    }

    @Before
    public void startServer() {
        store();
        // The host does not create the manifest's providers as a device does; Picasso's gives it
        // its context.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** The main screen of a stored account, on the given bottom navigation tab. */
    private static MainActivity open(int tab) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) a.findViewById(R.id.bottomNavigationView)).setSelectedItemId(tab);
        // Idles so the tab switch's posted work runs before the caller looks at views.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The names the rows of a list or grid show. */
    private static List<String> shown(AdapterView<?> v) {
        List<String> names = new ArrayList<>();
        Adapter adapter = v.getAdapter();
        // A missing adapter gives an empty list instead of an exception.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((TextView) adapter.getView(i, null, v).findViewById(R.id.grid_textdesc)).getText().toString());
        }
        return names;
    }

    private static void tap(AdapterView<?> v, String name) {
        // The row's position in the displayed names; the view passed is built fresh for that
        // position.
        int i = shown(v).indexOf(name);
        v.performItemClick(v.getAdapter().getView(i, null, v), i, 0);
    }

    private static boolean shows(AdapterView<?> v, String... names) {
        // List equality, so order matters: folders, then files, in the given order.
        return shown(v).equals(List.of(names));
    }

    @Test
    public void documentsListAndGridOpenFolderGoBackAndOpenDocument() {
        Store.Account account = Backend.signedIn("docs");
        // Files holds notes.txt and the folder Docs with inner.txt; the listing shows Docs first.
        store().putFile(account.id, "Files/notes.txt", "hello".getBytes());
        store().addFolder(account.id, "Files/Docs");
        store().putFile(account.id, "Files/Docs/inner.txt", "x".getBytes());
        MainActivity a = open(R.id.navigation_documents);
        ListView list = a.findViewById(R.id.imagegrids_list);
        waitFor(() -> shows(list, "Docs", "notes.txt"));

        tap(list, "Docs");
        waitFor(() -> shows(list, "inner.txt"));
        a.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> shows(list, "Docs", "notes.txt"));

        AdapterView<?> grid = a.findViewById(R.id.imagegrids);
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // The grid view option switches to the grid, hides the list and keeps the same entries.
        a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, toolbar.getMenu().findItem(R.id.changeGridView));
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(List.of("Docs", "notes.txt"), shown(grid));
        tap(grid, "Docs");
        waitFor(() -> shows(grid, "inner.txt"));
        a.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> shows(grid, "Docs", "notes.txt"));
        tap(grid, "notes.txt");
        // Tapping notes.txt in the grid starts ImageViewerActivity, while the same tap in the list
        // starts DocViewer.
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("imageUrl").endsWith("showthisfile=Files/notes.txt"));
        a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, toolbar.getMenu().findItem(R.id.changeGridView));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(List.of("Docs", "notes.txt"), shown(list));

        tap(list, "notes.txt");
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(DocViewer.class.getName(), viewer.getComponent().getClassName());
        String url = viewer.getStringExtra("imageUrl");
        assertTrue(url, url.endsWith("showthisfile=Files/notes.txt"));
        DocViewer doc = Robolectric.buildActivity(DocViewer.class, viewer).setup().get();
        // DocViewer must load the very URL it was given into its WebView.
        assertEquals(url, shadowOf((WebView) doc.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void musicListsOpensFolderPlaysTracksWithItsButtonsAndSwitchesLayout() {
        Store.Account account = Backend.signedIn("music");
        store().putFile(account.id, "Audio/song.mp3", new byte[]{1, 2, 3});
        store().addFolder(account.id, "Audio/Rock");
        store().putFile(account.id, "Audio/Rock/live.mp3", new byte[]{4});
        store().putFile(account.id, "Audio/tune.mp3", new byte[]{5});
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // The listener keeps the shadow of each player created, so player[0] is always the latest.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> {
            // Calls in the wrong state fail as on a device.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            player[0] = shadow;
        });
        MainActivity a = open(R.id.navigation_music);
        ListView list = a.findViewById(R.id.listview1);
        waitFor(() -> shows(list, "Rock", "song.mp3", "tune.mp3"));

        tap(list, "Rock");
        waitFor(() -> shows(list, "live.mp3"));
        a.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> shows(list, "Rock", "song.mp3", "tune.mp3"));

        // What the device reads from the track at its URL.
        String url = (String) list.getAdapter().getItem(1);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(225000, 0));
        ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_TITLE, "Blue Song");
        ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_DURATION, "225000");
        tap(list, "song.mp3");
        assertEquals("Blue Song", ((TextView) a.findViewById(R.id.textView4)).getText().toString());
        // 225000 ms is 3 min 45 s, shown as "3 .45".
        assertEquals("3 .45", ((TextView) a.findViewById(R.id.textView3)).getText().toString());
        assertEquals(DataSource.toDataSource(url), player[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());

        // button2 pauses the player.
        a.findViewById(R.id.button2).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player[0].getState());
        // Two presses of button and one of button4 leave the position at 5000 ms.
        a.findViewById(R.id.button).performClick();
        a.findViewById(R.id.button).performClick();
        a.findViewById(R.id.button4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, player[0].getCurrentPositionRaw());
        // 100 ms of looper time lets the seek bar update to the track's 225000 ms length and the
        // 5000 ms position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SeekBar seek = a.findViewById(R.id.seekBar);
        assertEquals(225000, seek.getMax());
        assertEquals(5000, seek.getProgress());
        // button3 starts the player again.
        a.findViewById(R.id.button3).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());

        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // The layout switch keeps the Music list's rows in the same order.
        a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, toolbar.getMenu().findItem(R.id.changeGridView));
        assertTrue(shows(list, "Rock", "song.mp3", "tune.mp3"));
        // Row 2 is tune.mp3, given a duration but no title tag.
        String url2 = (String) list.getAdapter().getItem(2);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url2), new ShadowMediaPlayer.MediaInfo(242000, 0));
        ShadowMediaMetadataRetriever.addMetadata(url2, MediaMetadataRetriever.METADATA_KEY_DURATION, "242000");
        tap(list, "tune.mp3");
        assertEquals(242000, seek.getMax());
        // It has no title tag and no picture: its file name is the title.
        TextView title = a.findViewById(R.id.textView4);
        waitFor(() -> title.getText().toString().equals("tune.mp3"));

        // Leaving the screen stops its track.
        ShadowMediaPlayer playing = player[0];
        ((BottomNavigationView) a.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_documents);
        // 200 ms after switching to Documents, the player that was playing must be in END state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());
    }

    @Test
    public void backOnMyAccountOpenedFromHomeAfterDocumentsReturnsHome() {
        Backend.signedIn("docsback");
        // Documents, then Home, then My Account from the side menu: back must return Home, not to
        // Documents.
        MainActivity a = open(R.id.navigation_documents);
        ((BottomNavigationView) a.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_home);
        ((com.google.android.material.navigation.NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_myaccount, 0);
        shadowOf(Looper.getMainLooper()).idle();
        a.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_home, androidx.navigation.Navigation.findNavController(a, R.id.nav_host_fragment_content_main).getCurrentDestination().getId());
    }
}
