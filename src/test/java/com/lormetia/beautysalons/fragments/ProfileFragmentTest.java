/*
 * Tests the profile tab, the fourth bottom tab of MainActivity. For a logged-in customer it must
 * show the name and phone, and its buttons must open HolderActivity on OrdersFragment and on
 * EditMyDataFragment. When logged out, a login dialog appears and no fragment tagged "4" is
 * created. A rejected token logs out, and the logout button clears the stored login and moves to
 * EntryActivity. expireToken is shared with other tests.
 */
package com.lormetia.beautysalons.fragments;

import static com.lormetia.beautysalons.activities.AddNewOrderActivityTest.loginDialogShown;
import static com.lormetia.beautysalons.activities.AddNewOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.UserConstant;
import com.lormetia.beautysalons.activities.EntryActivity;
import com.lormetia.beautysalons.activities.MainActivity;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfileFragmentTest extends JobTest {

    /** MainActivity with its 4th tab ("صفحتي") tapped. */
    private static MainActivity profileTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.navigation4).performClick();
        // Idling lets the tab's fragment transaction commit, so findFragmentByTag("4") finds the
        // profile fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Stores a token the backend does not know, as after the session ended on the server. */
    public static void expireToken() {
        // commit writes synchronously, so the rejected token is in place before the screen reads
        // it.
        EditMyDataFragmentTest.prefs("User_Data").edit().putString("user_server_token", "expired").commit();
    }

    private static View profile(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("4").getView();
    }

    @Test
    public void showsTheNameAndPhoneOfTheLoggedInCustomer() throws IOException {
        String phone = loginCustomer();
        MainActivity main = profileTab();
        // The phone appears only once the profile request answers, so the test waits on it before
        // checking the name.
        waitUntil(() -> phone.equals(text(profile(main), R.id.phone)));
        assertEquals("Test Customer", text(profile(main), R.id.name));
        View profile = profile(main);
        profile.findViewById(R.id.openMyOrders).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // intent from the edit button.
        assertEquals("OrdersFragment", shadowOf(main).getNextStartedActivity().getStringExtra("which_fragment"));
        profile.findViewById(R.id.editData).performClick();
        assertEquals("EditMyDataFragment", shadowOf(main).getNextStartedActivity().getStringExtra("which_fragment"));
    }

    @Test
    public void loggedOutTheTabAsksToLogIn() {
        MainActivity main = profileTab();
        assertTrue(loginDialogShown());
        // No fragment tagged "4" exists because the tab asked for a login instead of showing the
        // profile.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("4"));
    }

    @Test
    public void aRejectedTokenLogsOut() throws IOException {
        loginCustomer();
        expireToken();
        profileTab();
        waitUntil(() -> !UserConstant.checkLogin());
        assertEquals("يجب عليك تسجيل الدخول اولا ", toast());
    }

    @Test
    public void logoutClearsTheLoginAndLandsOnTheEntryScreen() throws IOException {
        loginCustomer();
        MainActivity main = profileTab();
        profile(main).findViewById(R.id.logout).performClick();
        assertFalse(UserConstant.checkLogin());
        // Logout leaves the token stored as an empty string rather than removing the key.
        assertEquals("", EditMyDataFragmentTest.prefs("User_Data").getString("user_server_token", null));
        assertEquals("تم تسجيل الخروج", toast());
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), next.getComponent().getClassName());
        // Starting EntryActivity with the produced intent checks that, while logged out, it
        // neither finishes nor starts anything else, and that it shows the user view.
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, next).setup().get();
        assertFalse(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertEquals(View.VISIBLE, entry.findViewById(R.id.user).getVisibility());
    }
}
