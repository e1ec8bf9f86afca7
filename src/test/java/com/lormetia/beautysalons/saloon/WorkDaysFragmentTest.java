/*
 * Checks the salon working-days page against the schedule endpoints. The main test loads the
 * stored schedule, flips two days and both hours, saves, reads the schedule back from the server,
 * reopens the page and saves once more unchanged, then puts the seed schedule back in finally so
 * the next run starts from the same days. The other two run without loginSalon and expect the
 * server's Unauthenticated. toast, the last one after the page has already been removed. open
 * waits for the progress container to hide before any check, and pickTime drives the
 * TimePickerDialog.
 */
package com.lormetia.beautysalons.saloon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.pojo.Schedule;
import com.lormetia.beautysalons.pojo.WorkDays;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A11 working days and hours: loaded from the backend, changed, saved, shown again and saved again unchanged. */
public class WorkDaysFragmentTest extends JobTest {

    @Test
    public void changedDaysAndHoursAreSavedAndShownAgain() throws IOException {
        loginSalon();
        // The seed is kept so the finally block can write the schedule back.
        Schedule seed = web().getSchedule(bearer("Warsha_Data")).execute().body().getData();
        Robolectric.setupActivity(SaloonMainActivity.class); // sets the app's Arabic locale, as the salon's screens do
        try {
            View page = open();
            // The seed has Saturday on, Friday off and the hours as the page prints them, suffix
            // and trailing space included.
            assertTrue(checked(page, R.id.satDay));
            assertFalse(checked(page, R.id.friDay));
            assertEquals("10:00 صباحا ", text(page, R.id.timePickerFrom));
            assertEquals("10:00 مساءا ", text(page, R.id.timePickerTo));

            // Each click toggles its day: Saturday off, Friday on.
            page.findViewById(R.id.satDay).performClick();
            page.findViewById(R.id.friDay).performClick();
            pickTime(page, R.id.timePickerFrom, 9, 5);
            pickTime(page, R.id.timePickerTo, 18, 30);
            page.findViewById(R.id.update).performClick();
            // The save answers asynchronously, so the test waits for this toast text.
            waitUntil(() -> "تم حفظ التعديلات".equals(toast()));

            Schedule saved = web().getSchedule(bearer("Warsha_Data")).execute().body().getData();
            for (WorkDays day : saved.getWork_days())
                assertEquals(day.getDay_name(), !day.getDay_name().equals("Saturday"), day.isActive());
            // The saved hours come back zero-padded, 9:05 as 09:05, as one range that replaces the
            // seed's.
            assertEquals(1, saved.getWork_times().size());
            assertEquals("09:05", saved.getWork_times().get(0).getFrom());
            assertEquals("18:30", saved.getWork_times().get(0).getTo());

            View again = open();
            assertFalse(checked(again, R.id.satDay));
            assertTrue(checked(again, R.id.friDay));
            // Reopening reads the saved schedule back: 09:05 shows as 9:05 and 18:30 as 6:30, with
            // no leading zero.
            assertEquals("9:05 صباحا ", text(again, R.id.timePickerFrom));
            assertEquals("6:30 مساءا ", text(again, R.id.timePickerTo));

            // Saving the reloaded page unchanged must still leave one range at 09:05, so the times
            // round-trip.
            ShadowToast.reset();
            again.findViewById(R.id.update).performClick();
            waitUntil(() -> "تم حفظ التعديلات".equals(toast()));
            saved = web().getSchedule(bearer("Warsha_Data")).execute().body().getData();
            assertEquals(1, saved.getWork_times().size());
            assertEquals("09:05", saved.getWork_times().get(0).getFrom());
        } finally {
            // Writes the seed's own days and times back.
            web().create_update_schedule(bearer("Warsha_Data"), new Schedule(seed.getWork_days(), seed.getWork_times())).execute();
        }
    }

    @Test
    public void refusedTokenShowsTheServersMessage() {
        // No loginSalon here, so the load is refused.
        View page = open();
        waitUntil(() -> ShadowToast.showedToast("Unauthenticated."));
        // Saving after the refused load is sent, and refused, too.
        ShadowToast.reset();
        page.findViewById(R.id.update).performClick();
        waitUntil(() -> ShadowToast.showedToast("Unauthenticated."));
    }

    @Test
    public void refusedLoadAnsweringAfterThePageLeftShowsTheServersMessage() {
        // Opening through holder starts a first load, whose refusal is waited out and cleared
        // before the real check.
        FragmentManager fm = holder("WorkDaysFragment").getSupportFragmentManager();
        waitUntil(() -> ShadowToast.showedToast("Unauthenticated."));
        ShadowToast.reset();
        // The page, opened again, is left before its load answers.
        WorkDaysFragment again = WorkDaysFragment.newInstance();
        // commitNow both times attaches the fragment, starts its load and removes it before the
        // load can answer.
        fm.beginTransaction().replace(R.id.fragmentContainer, again).commitNow();
        fm.beginTransaction().remove(again).commitNow();
        // The refusal toast must still appear after the fragment is gone.
        waitUntil(() -> ShadowToast.showedToast("Unauthenticated."));
    }

    /**
     * Opens the dialog from the button, sets the time in 24-hour form and confirms with the
     * positive button.
     */
    private static void pickTime(View page, int button, int hour, int minute) {
        page.findViewById(button).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The page as the salon settings open it, once its load has answered. */
    private static View open() {
        View page = holder("WorkDaysFragment").findViewById(R.id.fragmentContainer);
        // The progress container hides once the load has answered, so checks after this see loaded
        // data.
        waitUntil(() -> page.findViewById(R.id.progressContainer).getVisibility() == View.GONE);
        return page;
    }

    private static boolean checked(View page, int id) {
        return ((Checkable) page.findViewById(id)).isChecked();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
