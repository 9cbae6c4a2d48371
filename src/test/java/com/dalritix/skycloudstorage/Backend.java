package com.dalritix.skycloudstorage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Looper;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.Store;

/** Test helpers: the server stand-in on this machine's port 443, waiting, and a stored account. */
final class Backend {
    private static StubServer server;
    private static int users;

    static synchronized Store store() {
        if (server == null) {
            try {
                server = StubServer.start(443);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server.store();
    }

    /**
     * The snackbar manager holds a snackbar queued behind another only weakly, so a garbage
     * collection could drop it before it shows; this keeps each one shown until the test ends.
     * robolectric.properties applies it to every test.
     */
    @Implements(value = BaseTransientBottomBar.class, isInAndroidSdk = false)
    public static class KeptSnackbars {
        static final List<BaseTransientBottomBar<?>> shown = Collections.synchronizedList(new ArrayList<>());

        @RealObject
        BaseTransientBottomBar<?> snackbar;

        @Implementation
        protected void show() {
            shown.add(snackbar);
            reflector(Bar.class, snackbar).show();
        }

        @ForType(BaseTransientBottomBar.class)
        interface Bar {
            @Direct
            void show();
        }
    }

    /** A name no other test has used, as the server's accounts last for the whole run. */
    static String unique(String name) {
        return name + (++users) + System.nanoTime() % 100000;
    }

    /**
     * Runs the main looper, moving its clock on, until the condition holds, letting worker threads
     * answer (and a snackbar left by an earlier test time out).
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until no other thread runs the app's code, running what such threads post to the main
     * looper, so that a worker of one test (a snackbar after a delete, say) posts nothing into the next.
     */
    static void settle() {
        waitFor(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(t -> t.getKey() != Thread.currentThread()
                && Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().startsWith("com.dalritix.skycloudstorage."))));
        KeptSnackbars.shown.clear();
    }

    /** An account on the server, stored on the device as a sign-in leaves it. */
    static Store.Account signedIn(String name) {
        Store.Account account = store().addAccount(unique(name), unique(name) + "@example.com", "secret1");
        String token = store().newSession(account.id);
        SQLiteDatabase db = new FeedReaderDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userId", account.id);
        values.put("accountType", account.accountType);
        values.put("email", account.email);
        values.put("username", account.username);
        values.put("accessToenSession", token);
        values.put("accountCreateDate", String.valueOf(account.created));
        values.put("sCloudEnabled", "1");
        values.put("premiumStarted", "0");
        values.put("premiumExpire", "0");
        values.put("subscription_status", "");
        values.put("account_verified", "1");
        values.put("twofa_status", "0");
        values.put("twofa_q", "");
        db.insert("sCloud_user", null, values);
        db.close();
        return account;
    }

    /** A column of the account row stored on the device, or null when there is none. */
    static String stored(String column) {
        SQLiteDatabase db = new FeedReaderDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor c = db.query("sCloud_user", new String[]{column}, "_id = 1", null, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        } catch (SQLiteException e) {
            // A sign-in drops and recreates the table on its worker: nothing is stored in between.
            return null;
        }
    }

    private Backend() {
    }
}
