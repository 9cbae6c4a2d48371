/*
 * Drives MainActivity under Robolectric to check that uploads, new folders and the row menus'
 * rename, move, delete, details, download and share reach the stub server's Store. Each test seeds
 * the store through open, which also picks a bottom tab and waits until the static
 * MyAsyncTasks.userFile lists the first seeded path. url builds the same entry URLs that userFile
 * holds, so rows are found by their index in that shared list. The helpers rowMenu, longPress,
 * renameTo and pick tap through dialogs and idle the main looper between steps. Results are
 * checked on the store and on userFile and folderItemCount, usually after waitFor.
 */
package com.dalritix.skycloudstorage;

import static com.dalritix.skycloudstorage.Backend.store;
import static com.dalritix.skycloudstorage.Backend.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/** J14-J16: upload, new folder and the row menus' operations, checked on the stand-in's store. */
@RunWith(RobolectricTestRunner.class)
public class FileOperationsTest {
    /**
     * Set by open for the signed-in account; the store checks and bytes read files under
     * account.id.
     */
    private Store.Account account;
    /**
     * The value stored under "accessToenSession", which url passes to StubServer.entryUrl for
     * every entry URL.
     */
    private String token;

    @After
    public void settle() {
        Backend.settle();
    }

    @Before
    public void startServer() {
        // store() is called only for its effect, so the backend is set up before any activity is
        // built.
        store();
        // The host does not create the manifest's providers as a device does; Picasso's gives it its context.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Signs in with the paths on the stand-in (a trailing '/' makes a folder, a file holds its own
     * path as bytes) and opens the screen of the bottom item once its listing shows the first path.
     */
    private MainActivity open(int item, String... paths) {
        account = Backend.signedIn("ops");
        token = Backend.stored("accessToenSession");
        for (String p : paths) {
            // A path ending in '/' becomes a folder. Any other path first gets its parent folder,
            // the text before the last '/', so each such path needs at least one '/'. Its file
            // then holds the path's own characters: "Files/a.txt" adds folder "Files" and an
            // 11-byte file.
            if (p.endsWith("/")) {
                store().addFolder(account.id, p);
            } else {
                store().addFolder(account.id, p.substring(0, p.lastIndexOf('/')));
                store().putFile(account.id, p, p.getBytes());
            }
        }
        // setup() takes the activity through create, start and resume before the tab is switched.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) a.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        // paths[0] must exist. Its URL, with any trailing '/' dropped, must appear in the listing
        // the chosen tab loads before the test goes on.
        waitFor(() -> MyAsyncTasks.userFile.contains(url(paths[0])));
        return a;
    }

    private String url(String path) {
        // Drops one trailing '/', so "Files/Docs/" and "Files/Docs" give the same URL, as the
        // comparisons with MyAsyncTasks.userFile need.
        return StubServer.entryUrl(token, path.replaceAll("/$", ""));
    }

    private static void idle() {
        // Runs every main-looper task that is due now, so work posted by a click, such as showing
        // a dialog, happens before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the row menu of the entry and taps the line with the label. */
    private void rowMenu(ListView list, String path, String label) {
        // Builds a fresh row view from the adapter at the entry's position in userFile rather than
        // using a drawn child, so the row need not be on screen.
        View row = list.getAdapter().getView(MyAsyncTasks.userFile.indexOf(url(path)), null, list);
        row.findViewById(R.id.list_menu).performClick();
        idle();
        // The row menu is the newest dialog; its adapter items are plain strings compared with the
        // label.
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        for (int i = 0; i < menu.getCount(); i++) {
            if (label.equals(menu.getItemAtPosition(i))) {
                // No idle after the click; callers wait with waitFor or idle, or read the next
                // dialog themselves.
                menu.performItemClick(menu.getChildAt(i), i, i);
                return;
            }
        }
        fail("no " + label);
    }

    /** Long-presses the entry's row and taps the item with the title in the context menu. */
    private void longPress(ListView list, String path, int title) {
        // Unlike rowMenu, this needs a drawn child: the position in userFile minus the first
        // visible position gives the child index. For example, entry 1 with the list scrolled to 0
        // is child 1.
        list.getChildAt(MyAsyncTasks.userFile.indexOf(url(path)) - list.getFirstVisiblePosition()).showContextMenu();
        idle();
        // The context menu shows as a platform AlertDialog whose list items are MenuItems, matched
        // by title against the string resource.
        ListView menu = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getCount(); i++) {
            if (list.getContext().getString(title).equals(((MenuItem) menu.getItemAtPosition(i)).getTitle().toString())) {
                menu.performItemClick(menu.getChildAt(i), i, i);
                // Idles after the tap so the chosen action runs before the caller checks its
                // result.
                idle();
                return;
            }
        }
        fail("no item");
    }

    /** Types the new name into the rename dialog and confirms. */
    private static void renameTo(String name) {
        // The rename dialog is an androidx AlertDialog; input1 takes the name and button5
        // confirms.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input1)).setText(name);
        dialog.findViewById(R.id.button5).performClick();
        idle();
    }

    /** Answers the picker that the screen started (once), as the system picker would. */
    private static void pick(Activity a, Intent result) {
        ShadowActivity.IntentForResult started, picker = null;
        // Drains every activity started for a result and keeps the chooser. A second chooser fails
        // the assertion, so the picker must open once per tap.
        while ((started = shadowOf(a).getNextStartedActivityForResult()) != null) {
            if (Intent.ACTION_CHOOSER.equals(started.intent.getAction())) {
                assertNull("picker opened once", picker);
                picker = started;
            }
        }
        // Delivers the result as RESULT_OK to the chooser's request. If no chooser was started,
        // picker stays null.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, result);
    }

    private static boolean shows(View v, String text) {
        // Counts only the Material snackbar text view with exactly this text, so a row showing the
        // same text elsewhere in the window does not match.
        if (v.getId() == com.google.android.material.R.id.snackbar_text && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // Depth-first search through every child of a group.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper task by task, moving its clock on when idle, until a snackbar shows the text. */
    private static boolean snackbar(Activity a, String text) {
        // At most 500 steps. Each step runs one queued task, or moves the clock on 10 ms when
        // nothing is queued so delayed tasks come due, giving up to 5 s of looper time when idle.
        for (int i = 0; i < 500 && !shows(a.getWindow().getDecorView(), text); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // Checked again because the loop also stops at its limit.
        return shows(a.getWindow().getDecorView(), text);
    }

    private byte[] bytes(String path) {
        // The bytes the store holds at the path for the signed-in account.
        return store().file(account.id, path);
    }

    @Test
    public void uploadFromDocumentsSendsEveryPickedFileIntoTheOpenFolder() {
        // Files holds only the folder Docs, so Docs is row 0.
        MainActivity a = open(R.id.navigation_documents, "Files/Docs/");
        ListView list = a.findViewById(R.id.imagegrids_list);
        // Tapping row 0 opens Docs, which is empty. Waiting for userFile to empty ensures the
        // entries found later come from the upload.
        list.performItemClick(null, 0, 0);
        waitFor(() -> MyAsyncTasks.userFile.isEmpty());
        Uri pdf = Uri.parse("content://com.android.providers.downloads.documents/document/report.pdf");
        Uri jpg = Uri.parse("content://com.android.providers.downloads.documents/document/photo.jpg");
        // The two picked documents read as the bytes "pdf" and "jpg".
        shadowOf(a.getContentResolver()).registerInputStream(pdf, new ByteArrayInputStream("pdf".getBytes()));
        shadowOf(a.getContentResolver()).registerInputStream(jpg, new ByteArrayInputStream("jpg".getBytes()));
        a.findViewById(R.id.fab).performClick();
        Intent result = new Intent();
        // Two picks travel as ClipData items. The test expects each to land in the open folder
        // Docs under its URI's last segment.
        result.setClipData(new ClipData("picked", new String[]{"*/*"}, new ClipData.Item(pdf)));
        result.getClipData().addItem(new ClipData.Item(jpg));
        pick(a, result);
        waitFor(() -> MyAsyncTasks.userFile.contains(url("Files/Docs/photo.jpg"))
                && MyAsyncTasks.userFile.contains(url("Files/Docs/report.pdf")));
        assertArrayEquals("pdf".getBytes(), bytes("Files/Docs/report.pdf"));
        assertArrayEquals("jpg".getBytes(), bytes("Files/Docs/photo.jpg"));
    }

    @Test
    public void uploadFromMusicSendsTheTrackFromItsPath() throws Exception {
        // Music opens on the Audio folder, which the seeded old.mp3 creates.
        MainActivity a = open(R.id.navigation_music, "Audio/old.mp3");
        File track = new File(a.getCacheDir(), "song.mp3");
        Files.write(track.toPath(), "tune".getBytes());
        a.findViewById(R.id.fab).performClick();
        // A single pick comes back as the intent's data, here a file: URI into the cache
        // directory, not as ClipData.
        pick(a, new Intent().setData(Uri.fromFile(track)));
        waitFor(() -> MyAsyncTasks.userFile.contains(url("Audio/song.mp3")));
        assertArrayEquals("tune".getBytes(), bytes("Audio/song.mp3"));
    }

    @Test
    public void newFolderRefusesABlankNameAndCreatesANamedOne() {
        MainActivity a = open(R.id.navigation_documents, "Files/a.txt");
        shadowOf(a).clickMenuItem(R.id.newfolder);
        idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input1)).setText("   ");
        dialog.findViewById(R.id.button5).performClick();
        assertTrue(snackbar(a, a.getString(R.string.foldernameerror)));
        assertEquals(List.of("a.txt"), store().list(account.id, "Files"));
        ((EditText) dialog.findViewById(R.id.input1)).setText("Projects");
        dialog.findViewById(R.id.button5).performClick();
        waitFor(() -> MyAsyncTasks.userFile.contains(url("Files/Projects")));
        assertTrue(store().exists(account.id, "Files/Projects"));
    }

    @Test
    public void renameFromTheRowMenusRenamesOnTheServerAndTheRowStaysInItsFolder() {
        // Contracts holds one file, and Audio/Rock is seeded for the Music half of the test.
        MainActivity a = open(R.id.navigation_documents, "Files/Contracts/", "Files/Contracts/lease-flat-7.txt", "Audio/Rock/");
        ListView list = a.findViewById(R.id.imagegrids_list);
        // Contracts is the only entry in Files, so row 0 opens it.
        list.performItemClick(null, 0, 0);
        waitFor(() -> MyAsyncTasks.userFile.contains(url("Files/Contracts/lease-flat-7.txt")));
        rowMenu(list, "Files/Contracts/lease-flat-7.txt", "Rename");
        renameTo("lease-2025.txt");
        waitFor(() -> store().exists(account.id, "Files/Contracts/lease-2025.txt"));
        // The renamed file keeps its old bytes, its old path's characters, so this is a rename and
        // not a new upload.
        assertArrayEquals("Files/Contracts/lease-flat-7.txt".getBytes(), bytes("Files/Contracts/lease-2025.txt"));
        // The listing then holds only the renamed file, so the screen stayed in Contracts.
        assertEquals(List.of(url("Files/Contracts/lease-2025.txt")), MyAsyncTasks.userFile);
        rowMenu(list, "Files/Contracts/lease-2025.txt", "Delete");
        waitFor(() -> !store().exists(account.id, "Files/Contracts/lease-2025.txt"));

        ((BottomNavigationView) a.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_music);
        waitFor(() -> MyAsyncTasks.userFile.contains(url("Audio/Rock")));
        // Music uses the listview1 list. The trailing '/' still matches, because url drops it.
        rowMenu(a.findViewById(R.id.listview1), "Audio/Rock/", "Rename");
        renameTo("Live");
        waitFor(() -> store().exists(account.id, "Audio/Live"));
        // Rock was Audio's only entry, so the list now holds just Live.
        assertEquals(List.of(url("Audio/Live")), MyAsyncTasks.userFile);
    }

    @Test
    public void moveFromTheRowMenuMovesIntoTheChosenFolder() {
        MainActivity a = open(R.id.navigation_documents, "Files/A.txt", "Files/Docs/", "Files/Zips/");
        rowMenu(a.findViewById(R.id.imagegrids_list), "Files/A.txt", "Move");
        android.app.AlertDialog chooser = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) chooser.findViewById(R.id.subfolders_spinner)).setSelection(1);
        idle();
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> store().exists(account.id, "Files/Zips/A.txt"));
        // folderItemCount holds each listed folder's item count as a string, in userFile's order:
        // Docs 0, Zips 1 (A.txt).
        assertEquals(List.of(url("Files/Docs"), url("Files/Zips")), MyAsyncTasks.userFile);
        assertEquals(List.of("0", "1"), MyAsyncTasks.folderItemCount);
    }

    @Test
    public void deleteFromTheRowMenuDeletesOnTheServerAndDetailsNameTheEntry() {
        MainActivity a = open(R.id.navigation_documents, "Files/a.txt", "Files/bb.txt");
        ListView list = a.findViewById(R.id.imagegrids_list);
        rowMenu(list, "Files/a.txt", "Details");
        // Details shows a snackbar with the entry's name.
        assertTrue(snackbar(a, "a.txt"));
        rowMenu(list, "Files/a.txt", "Delete");
        waitFor(() -> !store().exists(account.id, "Files/a.txt"));
        assertEquals(List.of(url("Files/bb.txt")), MyAsyncTasks.userFile);
        // A fresh view of row 0, now bb.txt. Its stored bytes are the 12 characters of
        // "Files/bb.txt", so its size reads "12 B".
        TextView size = list.getAdapter().getView(0, null, list).findViewById(R.id.usedstorage);
        assertEquals(a.getString(R.string.size, "12 B"), size.getText().toString());
    }

    @Test
    public void downloadSavesTheServedBytes() throws Exception {
        MainActivity a = open(R.id.navigation_documents, "Files/a.txt", "Files/b.txt", "Audio/c.mp3");
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Creates the public Downloads directory so the downloads below have a place to write.
        downloads.mkdirs();
        ListView list = a.findViewById(R.id.imagegrids_list);
        rowMenu(list, "Files/a.txt", "Download");
        // The file is read right after the tap with no wait, so the download must finish within
        // the tap.
        assertArrayEquals(bytes("Files/a.txt"), Files.readAllBytes(new File(downloads, "a.txt").toPath()));
        longPress(list, "Files/b.txt", R.string.download);
        assertArrayEquals(bytes("Files/b.txt"), Files.readAllBytes(new File(downloads, "b.txt").toPath()));
        // The toolbar's download item is checked only for the dialog message it shows.
        shadowOf(a).clickMenuItem(R.id.download);
        assertEquals(a.getString(R.string.downloadthisfile), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        ((BottomNavigationView) a.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_music);
        waitFor(() -> MyAsyncTasks.userFile.contains(url("Audio/c.mp3")));
        rowMenu(a.findViewById(R.id.listview1), "Audio/c.mp3", "Download");
        assertArrayEquals(bytes("Audio/c.mp3"), Files.readAllBytes(new File(downloads, "c.mp3").toPath()));
    }

    @Test
    public void rowMenusFollowTheirRowAndShareSendsTheEntry() {
        MainActivity a = open(R.id.navigation_documents, "Files/Docs/", "Files/a.txt");
        ListView list = a.findViewById(R.id.imagegrids_list);
        // The list drew the folder's row, then the file's.
        list.getChildAt(0).findViewById(R.id.list_menu).performClick();
        idle();
        // The folder menu starts with "Create a Zip folder", unlike a file's menu.
        assertEquals("Create a Zip folder", ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView1)).getItemAtPosition(0));
        rowMenu(list, "Files/a.txt", "Share");
        // Share from the row menu starts an intent, kept to compare with the long-press route.
        Intent menu = shadowOf(a).getNextStartedActivity();
        longPress(list, "Files/a.txt", R.string.share);
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(url("Files/a.txt"), sent.getStringExtra(Intent.EXTRA_TEXT));
        // Both routes must start an identical intent, compared through toUri(0).
        assertEquals(sent.toUri(0), menu.toUri(0));
    }

    @Test
    public void photosAndMusicRowMenusMoveAndDeleteOnTheServer() {
        // Photos starts on Images with Old, Trip and Zoo (holding z.png). The Audio entries are
        // for the Music half.
        MainActivity a = open(R.id.navigation_photos, "Images/Old/", "Images/Trip/", "Images/Zoo/z.png",
                "Audio/A.mp3", "Audio/Live/", "Audio/Rock/r.mp3", "Audio/b.mp3");
        rowMenu(a.findViewById(R.id.imagegrids_list), "Images/Old/", "Move");
        android.app.AlertDialog chooser = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) chooser.findViewById(R.id.subfolders_spinner)).setSelection(1);
        idle();
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        rowMenu(a.findViewById(R.id.imagegrids_list), "Images/Trip/", "Delete");
        waitFor(() -> !store().exists(account.id, "Images/Trip"));
        assertFalse(store().exists(account.id, "Images/Old"));
        // Only Zoo remains, holding its one item, z.png.
        assertEquals(List.of(url("Images/Zoo")), MyAsyncTasks.userFile);
        assertEquals(List.of("1"), MyAsyncTasks.folderItemCount);

        ((BottomNavigationView) a.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_music);
        waitFor(() -> MyAsyncTasks.userFile.contains(url("Audio/A.mp3")));
        rowMenu(a.findViewById(R.id.listview1), "Audio/A.mp3", "Move");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        rowMenu(a.findViewById(R.id.listview1), "Audio/b.mp3", "Delete");
        waitFor(() -> store().exists(account.id, "Audio/Live/A.mp3") && !store().exists(account.id, "Audio/b.mp3"));
        // Audio is left with Live (now holding A.mp3) and Rock (r.mp3), each with one item.
        assertEquals(List.of(url("Audio/Live"), url("Audio/Rock")), MyAsyncTasks.userFile);
        assertEquals(List.of("1", "1"), MyAsyncTasks.folderItemCount);
    }

    @Test
    public void moveLeftOnTheFirstFolderMovesThereAfterAnotherChoice() {
        // After a first move chose position 1, a second move with the spinner untouched must go to
        // the first folder, Docs, and not repeat Zips.
        MainActivity a = open(R.id.navigation_documents, "Files/A.txt", "Files/B.txt", "Files/Docs/", "Files/Zips/");
        ListView list = a.findViewById(R.id.imagegrids_list);
        rowMenu(list, "Files/A.txt", "Move");
        android.app.AlertDialog chooser = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) chooser.findViewById(R.id.subfolders_spinner)).setSelection(1);
        idle();
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> store().exists(account.id, "Files/Zips/A.txt"));
        rowMenu(list, "Files/B.txt", "Move");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !store().exists(account.id, "Files/B.txt"));
        assertTrue(store().exists(account.id, "Files/Docs/B.txt"));
    }
}
