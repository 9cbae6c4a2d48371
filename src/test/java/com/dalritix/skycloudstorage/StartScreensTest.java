/*
 * Robolectric tests for the start screens: registering, signing in, the two-factor question and
 * password recovery in Main1Activity, twofa and RecoverPassword, plus the checks each form makes
 * before it sends anything. Each test seeds accounts in the stub store, types into the fields and
 * presses buttons. It then waits for a stored userId, a started activity or a shown text. started,
 * shows and mainScreens inspect the results: the queue of started intents, the view tree and the
 * chain of relaunched Main1Activity copies.
 */
package com.dalritix.skycloudstorage;

import static com.dalritix.skycloudstorage.Backend.store;
import static com.dalritix.skycloudstorage.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @After
    public void settle() {
        Backend.settle();
    }

    @Before
    public void startServer() {
        // store() is called before each test, so the store exists before a test adds accounts.
        store();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Takes started intents from the queue in order until one targets the class, and returns false
     * once the queue is empty. Intents taken before a match are discarded, so later calls don't
     * see them. Intents with no component, such as a link's ACTION_VIEW, are skipped.
     */
    private static boolean started(android.app.Activity a, Class<?> target) {
        Intent next;
        while ((next = shadowOf(a).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void registerStoresTheAccountAndOpensTheMainScreen() {
        Main1Activity a = Robolectric.buildActivity(Main1Activity.class).setup().get();
        String name = Backend.unique("reg");
        type(a, R.id.username, name);
        type(a, R.id.emailAddress, name + "@example.com");
        type(a, R.id.editText, "secret1");
        a.findViewById(R.id.register).performClick();
        // A stored userId is the sign that registration finished; only then are the main screens
        // counted.
        waitFor(() -> Backend.stored("userId") != null);
        // Exactly one MainActivity must open, counting those opened by relaunched copies of
        // Main1Activity.
        assertEquals(1, mainScreens(a));
        // The store must now hold an account under the typed username.
        Store.Account account = store().account(name);
        assertNotNull(account);
        assertEquals(account.id, Backend.stored("userId"));
    }

    @Test
    public void signInStoresTheAccountAndOpensTheMainScreen() {
        Store.Account account = store().addAccount(Backend.unique("in"), Backend.unique("in") + "@example.com", "secret1");
        // Signs in with the email here; the other sign-in tests type the username.
        Main1Activity a = signIn(account.email, "secret1");
        waitFor(() -> Backend.stored("userId") != null);
        assertEquals(1, mainScreens(a));
        assertEquals(account.id, Backend.stored("userId"));
    }

    @Test
    public void wrongPasswordShowsIncorrectLoginAndStoresNothing() {
        Store.Account account = store().addAccount(Backend.unique("bad"), Backend.unique("bad") + "@example.com", "secret1");
        Main1Activity a = signIn(account.username, "wrong-pw");
        waitFor(() -> shows(a, a.getString(R.string.incorrectlogin)));
        // A failed sign-in must leave no userId behind.
        assertNull(Backend.stored("userId"));
    }

    @Test
    public void twoFactorSignInAsksTheQuestionAndChecksTheAnswer() {
        Store.Account account = store().addAccount(Backend.unique("tf"), Backend.unique("tf") + "@example.com", "secret1");
        store().setTwofa(account.id, "First pet?", "Rex");
        Main1Activity a = signIn(account.username, "secret1");
        // A lambda can only capture effectively final locals, so a one-element array carries the
        // found intent out of the wait.
        Intent[] next = new Intent[1];
        // Each poll takes one intent from the queue, so intents for other activities are discarded
        // until twofa's appears.
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(twofa.class.getName()));
        assertEquals("First pet?", next[0].getStringExtra("twofaq"));
        // No userId is stored until the answer has been checked.
        assertNull(Backend.stored("userId"));

        twofa t = Robolectric.buildActivity(twofa.class, next[0]).setup().get();
        assertEquals("First pet?", ((EditText) t.findViewById(R.id.twofaq)).getText().toString());
        type(t, R.id.myanswertxtbox, "Cat");
        t.findViewById(R.id.updatetwofa).performClick();
        // A wrong answer shows the same text as a wrong password.
        waitFor(() -> shows(t, t.getString(R.string.incorrectlogin)));
        // The stored answer is "Rex", so this lowercase answer passes only if the check ignores
        // case.
        type(t, R.id.myanswertxtbox, "rex");
        t.findViewById(R.id.updatetwofa).performClick();
        waitFor(() -> started(t, MainActivity.class));
        assertEquals(account.id, Backend.stored("userId"));
    }

    @Test
    public void recoverPasswordMailsAKnownAddressAndRefusesAnEmptyField() {
        Store.Account account = store().addAccount(Backend.unique("lost"), Backend.unique("lost") + "@example.com", "secret1");
        Main1Activity a = Robolectric.buildActivity(Main1Activity.class).setup().get();
        a.findViewById(R.id.signinbutton).performClick();
        // textView9 leads to recovery only after signinbutton has switched to the sign-in form; on
        // the first form it opens the privacy policy instead (see termsLinkOpensThePrivacyPolicy).
        a.findViewById(R.id.textView9).performClick();
        Intent recover = shadowOf(a).getNextStartedActivity();
        RecoverPassword r = Robolectric.buildActivity(RecoverPassword.class, recover).setup().get();

        // Pressed while the email field is still empty.
        r.findViewById(R.id.sendemailrecovery).performClick();
        waitFor(() -> shows(r, r.getString(R.string.umustadduremail)));

        type(r, R.id.emailAddress1, account.email);
        r.findViewById(R.id.sendemailrecovery).performClick();
        waitFor(() -> shows(r, r.getString(R.string.pleasecheckuremail)));
        // The mail must go to the account's address.
        assertEquals(account.email, store().lastMail().to());

        // An address with no account ends with the failure text.
        type(r, R.id.emailAddress1, Backend.unique("nobody") + "@example.com");
        r.findViewById(R.id.sendemailrecovery).performClick();
        waitFor(() -> shows(r, r.getString(R.string.unabletsendemail)));
    }

    @Test
    public void aStoredAccountSkipsTheForms() {
        Backend.signedIn("kept");
        Main1Activity a = Robolectric.buildActivity(Main1Activity.class).setup().get();
        assertTrue(started(a, MainActivity.class));
        // With a stored account, setup alone starts MainActivity and finishes the form.
        assertTrue(a.isFinishing());
    }

    @Test
    public void termsLinkOpensThePrivacyPolicy() {
        Main1Activity a = Robolectric.buildActivity(Main1Activity.class).setup().get();
        a.findViewById(R.id.textView9).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://files-service.example/Privacy-Policy#t&cs", view.getDataString());
    }

    @Test
    public void registerRefusesEmptyUsernameShortPasswordAndBadEmail() {
        Main1Activity a = Robolectric.buildActivity(Main1Activity.class).setup().get();
        String email = Backend.unique("x") + "@example.com";
        // The username is left empty, the password "abc" is short and the email is malformed, so
        // the single press below must mark all three fields.
        type(a, R.id.emailAddress, "not-an-email");
        type(a, R.id.editText, "abc");
        a.findViewById(R.id.register).performClick();
        assertNotNull(((EditText) a.findViewById(R.id.username)).getError());
        assertNotNull(((EditText) a.findViewById(R.id.editText)).getError());
        assertNotNull(((EditText) a.findViewById(R.id.emailAddress)).getError());

        // Each press decides from its own fields: one that passed earlier does not count later.
        type(a, R.id.username, Backend.unique("x"));
        // The username and email are now valid, but the password is still "abc". On the next press
        // the password changes and the email is made invalid again, so each of the two presses has
        // one failing field.
        type(a, R.id.emailAddress, email);
        a.findViewById(R.id.register).performClick();
        type(a, R.id.editText, "abcd");
        type(a, R.id.emailAddress, "lena.v-at-example");
        a.findViewById(R.id.register).performClick();
        // Runs anything the presses posted, so the absence of the progress text below is not just
        // a matter of timing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shows(a, a.getString(R.string.gettingcloudready)));
        a.findViewById(R.id.signinbutton).performClick();
        // Two sign-in presses follow: one with a short password, one with an empty email.
        type(a, R.id.emailAddress1, email);
        type(a, R.id.password1, "abc");
        a.findViewById(R.id.signinbutton1).performClick();
        type(a, R.id.emailAddress1, "");
        type(a, R.id.password1, "secret1");
        a.findViewById(R.id.signinbutton1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shows(a, a.getString(R.string.checkingdetails)));
        // No activity may have started from any of the presses above.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Opens the start screen, switches to the sign-in form, fills it and presses the button; it
     * returns without waiting for any answer.
     */
    private static Main1Activity signIn(String user, String password) {
        Main1Activity a = Robolectric.buildActivity(Main1Activity.class).setup().get();
        a.findViewById(R.id.signinbutton).performClick();
        type(a, R.id.emailAddress1, user);
        type(a, R.id.password1, password);
        a.findViewById(R.id.signinbutton1).performClick();
        return a;
    }

    /** Whether a visible view of the activity's window shows this text (snackbars included). */
    static boolean shows(android.app.Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; Buttons and
     * EditTexts count too, because they are TextViews.
     */
    private static boolean shows(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void signInOpenedDirectlyLinksToPasswordRecovery() {
        // The opensigninpage extra opens the sign-in form at once, so textView9 leads to recovery
        // without pressing signinbutton first.
        Intent open = new Intent(Intent.ACTION_MAIN).putExtra("opensigninpage", "1");
        Main1Activity a = Robolectric.buildActivity(Main1Activity.class, open).setup().get();
        a.findViewById(R.id.textView9).performClick();
        assertEquals(new android.content.ComponentName(a, RecoverPassword.class), shadowOf(a).getNextStartedActivity().getComponent());
    }

    /** The main screens that the activity opened once its workers ended, with those of each copy it relaunched. */
    private static int mainScreens(android.app.Activity a) {
        Backend.settle();
        int n = 0;
        Intent next;
        // Intents for other activities are taken from the queue and ignored. A Main1Activity
        // intent is built into a new copy, and that copy's main screens are added. For example, a
        // relaunch whose copy opens MainActivity once counts 1.
        while ((next = shadowOf(a).getNextStartedActivity()) != null) {
            String name = next.getComponent().getClassName();
            if (name.equals(MainActivity.class.getName())) {
                n++;
            } else if (name.equals(Main1Activity.class.getName())) {
                n += mainScreens(Robolectric.buildActivity(Main1Activity.class, next).setup().get());
            }
        }
        return n;
    }
}
