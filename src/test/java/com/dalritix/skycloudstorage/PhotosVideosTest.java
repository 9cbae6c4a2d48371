/*
 * Robolectric tests that drive the photos and videos tabs of MainActivity, and
 * ImageViewerActivity, against a stub server's store that each test fills for a signed-in account
 * before any screen opens. open builds the main screen and switches tabs. rows waits until the
 * list has laid out the expected number of rows and reads their captions. waitForImage keeps
 * moving the main looper clock until Picasso has put a bitmap of the expected width into a view.
 * The tests cover entering a folder, going back, the intent that opens the viewer, downloading a
 * file and listing a file that is not an image.
 */
package com.dalritix.skycloudstorage;

import static android.os.Looper.getMainLooper;
import static com.dalritix.skycloudstorage.Backend.store;
import static com.dalritix.skycloudstorage.Backend.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PhotosVideosTest {

    @After
    public void settle() {
        Backend.settle();
    }

    @Before
    public void startServer() {
        // store() is called before each test, so the store exists before a test adds accounts or
        // files.
        store();
        // A device creates the manifest's providers when the app starts; Robolectric on first use.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** A real PNG of the given size. */
    private static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The image is blank, but it is a valid PNG, so Picasso decodes a real bitmap whose width
        // the tests can check; png(5, 4) gives width 5.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** The main screen with the bottom navigation's item picked. */
    private static MainActivity open(int item) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the navigation item is picked.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) a.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        // Runs the work the selection posted to the main looper, so the chosen tab's list can be
        // found when this returns.
        shadowOf(getMainLooper()).idle();
        return a;
    }

    /** The names the rows of the list show, once it shows count rows. */
    private static List<String> rows(ListView list, int count) {
        // The child count must match as well as the adapter count, because rows are read with
        // getChildAt, which only reaches row views the list has already created.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count && list.getChildCount() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.grid_textdesc)).getText().toString());
        }
        return names;
    }

    private static void click(ListView list, int position) {
        // Passes the row's view and position to the list's item click listener; 0 is given as the
        // row id.
        list.performItemClick(list.getChildAt(position), position, 0);
    }

    /** Waits until picasso shows an image of that width in the view. Its dispatcher hands the
     * results on after a delay of the looper clock, so the clock is moved on while waiting. */
    private static void waitForImage(ImageView view, int width) {
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            return view.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width;
        });
    }

    @Test
    public void photosListOpenFolderGoBackAndOpenImage() throws IOException {
        Store.Account account = Backend.signedIn("photos");
        // The root holds sun.png and the folder Trips, and Trips holds beach.png, so the root list
        // shows two rows and the folder shows one.
        store().putFile(account.id, "Images/sun.png", png(3, 2));
        store().addFolder(account.id, "Images/Trips");
        store().putFile(account.id, "Images/Trips/beach.png", png(5, 4));
        MainActivity a = open(R.id.navigation_photos);
        ListView list = a.findViewById(R.id.imagegrids_list);
        List<String> names = rows(list, 2);
        // Row order is not part of the check, so both sides are compared sorted.
        assertEquals(List.of("Trips", "sun.png"), names.stream().sorted().toList());

        // The row is found by its name because the order of the rows is not fixed.
        click(list, names.indexOf("Trips"));
        assertEquals(List.of("beach.png"), rows(list, 1));
        // The folder holds only beach.png, so the header shows it.
        waitForImage(PhotosFragment.mainimage, 5);
        // The badge names the folder that is open.
        assertEquals("Trips", ((TextView) a.findViewById(R.id.badge_view1)).getText().toString());

        // Back leaves the folder, so the root list returns to two rows.
        a.getOnBackPressedDispatcher().onBackPressed();
        int sun = rows(list, 2).indexOf("sun.png");
        // userFile is read at sun's row position, so the assertions below also check that userFile
        // is indexed like the list's rows.
        String entry = MyAsyncTasks.userFile.get(sun);
        click(list, sun);
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(StubServer.entryUrl(Backend.stored("accessToenSession"), "Images/sun.png"), entry);
        assertEquals(entry, viewer.getStringExtra("imageUrl"));
        assertEquals(entry, viewer.getStringExtra("imageName"));
        assertEquals(account.id, viewer.getStringExtra("userid"));
        assertEquals(Backend.stored("accessToenSession"), viewer.getStringExtra("accesstoken"));
        // The viewer receives the whole userFile list as its gallery.
        assertEquals(MyAsyncTasks.userFile, viewer.getStringArrayListExtra("imagegalleryUrls"));
    }

    @Test
    public void videosListAndOpenFolder() {
        Store.Account account = Backend.signedIn("videos");
        // Any bytes will do here, since only the names are listed.
        store().putFile(account.id, "Video/clip.mp4", new byte[]{1, 2, 3});
        store().addFolder(account.id, "Video/Shows");
        store().putFile(account.id, "Video/Shows/episode.mp4", new byte[]{4, 5});
        MainActivity a = open(R.id.navigation_videos);
        ListView list = a.findViewById(R.id.videogrids_list);
        List<String> names = rows(list, 2);
        assertEquals(List.of("Shows", "clip.mp4"), names.stream().sorted().toList());

        click(list, names.indexOf("Shows"));
        assertEquals(List.of("episode.mp4"), rows(list, 1));
    }

    @Test
    public void viewerShowsTheImageAndDownloadSavesItsBytes() throws Exception {
        Store.Account account = Backend.signedIn("viewer");
        byte[] image = png(7, 6);
        store().putFile(account.id, "Images/view.png", image);
        String url = StubServer.entryUrl(Backend.stored("accessToenSession"), "Images/view.png");
        // Both extras carry the URL, just as the list's click sends them in the photos test.
        Intent intent = new Intent().putExtra("imageUrl", url).putExtra("imageName", url);
        ImageViewerActivity a = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        // Width 7 shows the viewer decoded this file and not a placeholder.
        waitForImage(a.findViewById(R.id.id_index_gallery_item_image), 7);

        // Called directly rather than through a view; the file is expected in the public Downloads
        // directory as view.png.
        ImageViewerActivity.DownloadFile(url, 0, a);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "view.png");
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void photosListShowsAFileThatIsNoImage() {
        // As on a device, bytes that are no image decode to null.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Store.Account account = Backend.signedIn("noimage");
        store().putFile(account.id, "Images/notes.txt", "plain text".getBytes());
        MainActivity a = open(R.id.navigation_photos);
        // The text file still gets a row, so an image that decodes to null does not drop its entry
        // from the list.
        assertEquals(List.of("notes.txt"), rows(a.findViewById(R.id.imagegrids_list), 1));
    }
}
