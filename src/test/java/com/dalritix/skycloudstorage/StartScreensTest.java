package com.dalritix.skycloudstorage;

import static com.dalritix.skycloudstorage.Backend.store;
import static com.dalritix.skycloudstorage.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Before
    public void startServer() {
        store();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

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
        waitFor(() -> started(a, MainActivity.class));
        Store.Account account = store().account(name);
        assertNotNull(account);
        assertEquals(account.id, Backend.stored("userId"));
    }
}
