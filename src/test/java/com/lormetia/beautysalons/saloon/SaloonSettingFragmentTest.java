/*
 * Checks the salon's settings tab and how SaloonMainActivity rebuilds itself. The sign-out test
 * selects the fourth tab, presses sign out and checks that the stored login and token are gone. It
 * then checks that the entry screen started with the EXIT extra stays open. The recreate test
 * checks that after recreation the first tab is selected and only one tab fragment is shown.
 */
package com.lormetia.beautysalons.saloon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.UserConstant;
import com.lormetia.beautysalons.activities.EntryActivity;
import com.lormetia.beautysalons.fragments.MainFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SaloonSettingFragmentTest extends JobTest {
    @Test
    public void signOutClearsTheLoginAndShowsTheEntryScreen() throws Exception {
        loginSalon();
        SaloonMainActivity main = Robolectric.setupActivity(SaloonMainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation4);
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag("4").getView().findViewById(R.id.signOut).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(UserConstant.warshaCheckLogin());
        // The token is emptied to "" rather than removed, so the null default would fail here.
        assertEquals("", MyApplication.getAppContext().getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE)
                .getString("user_server_token", null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXIT", false));

        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, next).setup().get();
        assertNull(shadowOf(entry).getNextStartedActivity());
        // Opened with EXIT, the entry screen must neither forward elsewhere nor finish itself.
        assertFalse(entry.isFinishing());
    }

    @Test
    public void aRecreatedSalonScreenShowsOneTabAtATime() throws Exception {
        loginSalon();
        ActivityController<SaloonMainActivity> controller = Robolectric.buildActivity(SaloonMainActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation4);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate the selection is back on the first tab, even though the fourth was chosen
        // before.
        assertEquals(R.id.navigation1, ((BottomNavigationView) controller.get().findViewById(R.id.bottomNavigationView)).getSelectedItemId());
        assertEquals(1, MainFragmentTest.shownTabs(controller.get()));
    }
}
