/*
 * Robolectric tests that drive MainActivity's account, share and subscription screens against the
 * local server from Backend. Each test makes its own signed-in account with Backend.signedIn and
 * opens a drawer item through open or show. It then acts on the views and uses waitFor to let
 * worker threads post their results. Finally it checks both the server's store and the device row
 * read by stored. The @Before hook starts or reuses the server, and the @After hook waits out
 * running workers so one test's background work does not spill into the next.
 */
package com.dalritix.skycloudstorage;

import static com.dalritix.skycloudstorage.Backend.store;
import static com.dalritix.skycloudstorage.Backend.stored;
import static com.dalritix.skycloudstorage.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.stripe.android.paymentsheet.PaymentSheetResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @After
    public void settle() {
        Backend.settle();
    }

    @Before
    public void startServer() {
        // store() starts the server on first use and returns its store; later calls reuse the same
        // server.
        store();
    }

    /** The main screen with the drawer item opened, as the user taps it. */
    private static MainActivity open(int drawerItem) {
        return show(Robolectric.buildActivity(MainActivity.class).setup().get(), drawerItem);
    }

    /**
     * Drawer navigation completes asynchronously, so show waits until a view found only on the
     * target screen appears: removeDevice for My account, and myreflink for any other item.
     */
    private static MainActivity show(MainActivity a, int drawerItem) {
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(drawerItem, 0);
        waitFor(() -> a.findViewById(R.id.nav_host_fragment_content_main).findViewById(
                drawerItem == R.id.nav_myaccount ? R.id.removeDevice : R.id.myreflink) != null);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Drains the started-activity queue until it finds an intent aimed at target, discarding
     * earlier ones. It returns null once the queue is empty, so waitFor can keep polling until the
     * activity has been started.
     */
    private static Intent next(Activity a, Class<?> target) {
        Intent next;
        while ((next = shadowOf(a).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void myAccountShowsTheAccountAndSetsTwoFactor() {
        Store.Account account = Backend.signedIn("acc");
        MainActivity a = open(R.id.nav_myaccount);
        assertEquals(account.username, text(a, R.id.username));
        assertEquals(account.email, text(a, R.id.useremail));
        assertEquals(a.getString(R.string.free), text(a, R.id.acctype2));

        a.findViewById(R.id.switch1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.twofaq)).setText("First pet?");
        ((EditText) dialog.findViewById(R.id.myanswertxtbox)).setText("Rex");
        dialog.findViewById(R.id.updatetwofa).performClick();
        // The wait polls the device row; once it holds the new question, the dialog and the server
        // account are checked.
        waitFor(() -> "First pet?".equals(stored("twofa_q")));
        assertFalse(dialog.isShowing());
        assertTrue(account.twofa);
        assertEquals("First pet?", account.twofaQuestion);
        assertEquals("Rex", account.twofaAnswer);
        // Opened again, My account shows 2FA on from the stored row.
        a.getOnBackPressedDispatcher().onBackPressed();
        show(a, R.id.nav_myaccount);
        assertTrue(((SwitchCompat) a.findViewById(R.id.switch1)).isChecked());
        assertEquals("Your account is using 2FA", text(a, R.id.secureuracc));
    }

    @Test
    public void backFromTheDrawerScreensReturnsToTheScreenBeforeWithItsBars() {
        Backend.signedIn("back");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(a, R.id.nav_host_fragment_content_main);
        // Each pair is a bottom-bar destination followed by a drawer item opened from it. Back
        // must return to that destination rather than finish the activity, and must show the fab
        // and bottom app bar again after the drawer screen hid them.
        int[][] visits = {{R.id.nav_home, R.id.nav_myaccount}, {R.id.navigation_documents, R.id.nav_share}};
        for (int[] visit : visits) {
            ((BottomNavigationView) a.findViewById(R.id.bottomNavigationView)).setSelectedItemId(visit[0]);
            show(a, visit[1]);
            assertEquals(View.GONE, a.findViewById(R.id.fab).getVisibility());
            a.getOnBackPressedDispatcher().onBackPressed();
            // The back navigation posts work to the main looper, so the looper is idled before the
            // destination and bars are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(a.isFinishing());
            assertEquals(visit[0], nav.getCurrentDestination().getId());
            assertEquals(View.VISIBLE, a.findViewById(R.id.fab).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.bottomAppBar).getVisibility());
        }
    }

    @Test
    public void removeDeviceEndsTheSessionAndReturnsToSignIn() {
        Store.Account account = Backend.signedIn("rm");
        String token = stored("accessToenSession");
        MainActivity a = open(R.id.nav_myaccount);
        a.findViewById(R.id.removeDevice).performClick();
        // next is polled rather than called once because the sign-in screen starts only after the
        // work triggered by the tap completes.
        waitFor(() -> next(a, Main1Activity.class) != null);
        // The token read before the tap must no longer map to an account on the server, and the
        // device row must be gone.
        assertNull(store().sessionAccount(token));
        assertNull(stored("userId"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void upgradeShowsStorePricesAndBothPaymentsEndUnpaid() {
        Store.Account account = Backend.signedIn("up");
        MainActivity main = open(R.id.nav_myaccount);
        main.findViewById(R.id.upgrade).performClick();
        Intent intent = next(main, subscribeActivity.class);
        subscribeActivity s = Robolectric.buildActivity(subscribeActivity.class, intent).setup().get();
        assertEquals("$4.99", text(s, R.id.monthly_price));
        assertEquals("$49.99", text(s, R.id.yearlyMp));

        s.findViewById(R.id.monthly).performClick();
        s.findViewById(R.id.paybutton).performClick();
        // Idling lets the first pay tap finish before the month option is chosen.
        shadowOf(Looper.getMainLooper()).idle();
        s.findViewById(R.id.month).performClick();
        assertEquals("$5.23", text(s, R.id.paybutton));
        s.findViewById(R.id.paybutton).performClick();
        // The attempt ends with a "Canceled" log under the subscribeActivity tag; the account type
        // stays "1" on both the server and the device, and the screen stays open.
        waitFor(() -> ShadowLog.getLogsForTag("subscribeActivity").stream().anyMatch(l -> "Canceled".equals(l.msg)));
        assertEquals("1", store().accountById(account.id).accountType);
        assertEquals("1", stored("accountType"));
        assertFalse(s.isFinishing());
    }

    /** The tests' own way to the paid branch: a card payment that completes, on a row as signup leaves it. */
    @Test
    public void completedCardPaymentMakesThePlanPremium() throws Exception {
        Backend.signedIn("paid");
        SQLiteDatabase db = new FeedReaderDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Setting subscription_status to NULL replaces the empty string that signedIn writes.
        db.execSQL("UPDATE sCloud_user SET subscription_status = NULL");
        db.close();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        subscribeActivity s = Robolectric.buildActivity(subscribeActivity.class).setup().get();
        // The method is not public, so it is reached by reflection; invoking it with Completed
        // must finish the screen and store account type "3" on the device.
        Method result = subscribeActivity.class.getDeclaredMethod("onPaymentSheetResult", PaymentSheetResult.class);
        result.setAccessible(true);
        result.invoke(s, new PaymentSheetResult.Completed());
        assertTrue(s.isFinishing());
        assertEquals("3", stored("accountType"));
        // The MainActivity built before the payment is reused, and its My account screen reads the
        // updated row when it is opened here.
        MainActivity a = show(main, R.id.nav_myaccount);
        assertEquals(a.getString(R.string.premium), text(a, R.id.acctype2));
    }

    @Test
    public void referralLinkShowsAndIsCopied() {
        Store.Account account = Backend.signedIn("ref");
        MainActivity a = open(R.id.nav_share);
        String link = text(a, R.id.myreflink);
        // The link must end with the referrer parameter: the account id, an URL-encoded '=' (%3D),
        // then the username.
        assertTrue(link, link.endsWith("&referrer=" + account.id + "%3D" + account.username));
        a.findViewById(R.id.myreflink).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the link must put exactly the displayed text on the clipboard as its first item.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void twoFactorUpdateRunsWhileItsDialogStaysOpen() {
        Backend.signedIn("tfw");
        MainActivity a = open(R.id.nav_myaccount);
        a.findViewById(R.id.switch1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.myanswertxtbox)).setText("Rex");
        dialog.findViewById(R.id.updatetwofa).performClick();
        // The request runs off the main thread: the tap returns with the dialog still up.
        assertTrue(dialog.isShowing());
        waitFor(() -> "You 2FA has been updated.".equals(text(a, R.id.twofaupdatedt)));
        assertFalse(dialog.isShowing());
    }
}
