/*
 * Checks that the salon sign-up page, which embeds a map, can be taken through pause, stop and
 * destroy right after it opens, before the map reports ready. The test passes as long as nothing
 * throws.
 */
package com.lormetia.beautysalons.fragments;

import android.content.Intent;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.HolderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MapFragmentTest extends JobTest {
    /** The salon sign-up page (which holds the map) is closed before the map reports ready. */
    @Test
    public void closingBeforeTheMapIsReady() {
        ActivityController<HolderActivity> page = Robolectric.buildActivity(HolderActivity.class,
                new Intent(MyApplication.getAppContext(), HolderActivity.class).putExtra("which_fragment", "SaloonLoginFragment")).setup();
        // The sign-up button on SaloonLoginFragment switches to the sign-up page; executing the
        // pending transactions attaches that fragment, and its map, before teardown.
        page.get().findViewById(R.id.btnSignUp).performClick();
        page.get().getSupportFragmentManager().executePendingTransactions();
        // No looper idling happens between opening the page and tearing it down.
        page.pause().stop().destroy();
    }
}
