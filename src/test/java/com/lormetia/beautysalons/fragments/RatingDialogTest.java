/*
 * Checks the rating dialog opened from a salon's details page. Without a login step, tapping the
 * rate button should lead to the login dialog. After a customer logs in, three star bars are
 * tapped and the dialog is accepted. The test then expects a toast, a raised MainFragment.refresh
 * flag, the same stars on the details page and the same values in the backend's averages.
 */
package com.lormetia.beautysalons.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.RatingBar;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.AddNewOrderActivityTest;
import com.lormetia.beautysalons.activities.SalonDetailsActivity;
import com.lormetia.beautysalons.pojo.Salon;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RatingDialogTest extends JobTest {

    /** Taps the bar where its given star lies. */
    private static void tap(RatingBar bar, int stars) {
        // Aims at the middle of the chosen star, assuming five equal stars across the width. For a
        // 500-pixel bar and 4 stars, x = 3.5 × 500 / 5 = 350, which is the centre of the fourth
        // fifth.
        float x = (stars - 0.5f) * bar.getWidth() / 5;
        // A down event followed by an up event at the same point makes a full tap, so the bar
        // takes the rating when it sees the up event.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private static Dialog openRating(SalonDetailsActivity salon) {
        salon.findViewById(R.id.button2).performClick();
        // Runs the pending main-thread work so the dialog is showing before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateWhenLoggedOutAsksToLogIn() {
        openRating(AddNewOrderActivityTest.openSalon());
        assertTrue(AddNewOrderActivityTest.loginDialogShown());
    }

    @Test
    public void acceptedStarsAreKeptAndShown() throws IOException {
        loginCustomer();
        SalonDetailsActivity salon = AddNewOrderActivityTest.openSalon();
        // Clears the static flag first, so the check further down proves that accepting the rating
        // set it.
        MainFragment.refresh = false;
        Dialog dialog = openRating(salon);
        tap(dialog.findViewById(R.id.ratingBar1), 4);
        tap(dialog.findViewById(R.id.ratingBar2), 2);
        tap(dialog.findViewById(R.id.ratingBar3), 5);
        dialog.findViewById(R.id.accept).performClick();
        // The submit answers asynchronously, and the dialog closes only after it does, so the
        // toast is read after this wait.
        waitUntil(() -> !dialog.isShowing());
        assertEquals("تم التقييم بنجاح", toast());
        assertTrue(MainFragment.refresh);
        float[] stars = {4, 2, 5};
        // A delta of 0 demands exact star values on the details page.
        assertArrayEquals(stars, new float[]{((RatingBar) salon.findViewById(R.id.ratingBar1)).getRating(),
                ((RatingBar) salon.findViewById(R.id.ratingBar2)).getRating(), ((RatingBar) salon.findViewById(R.id.ratingBar3)).getRating()}, 0);
        // The only rating the seeded salon gets in these tests: the averages are this customer's stars.
        Salon.Rates rates = web().getSalonData("1").execute().body().getData().getRates();
        assertArrayEquals(stars, new float[]{rates.getSkill_rate(), rates.getCost_rate(), rates.getClean_rate()}, 0);
    }
}
