/*
 * Checks the salon's bookings-by-day tab, the third bottom-navigation item. A customer booking is
 * placed first. The customer's phone is read before the salon logs in and replaces the session.
 * The tab toasts whichever day is selected, and the tests use those toasts to know when a load has
 * happened. The tests check that the booking shows only on tomorrow's cell and opens its preview,
 * that remaking the view during a load does not duplicate rows, and that a refused token clears
 * the salon's login.
 */
package com.lormetia.beautysalons.saloon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.pojo.OrderData;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A8 bookings by day (tab 3): the day strip filters the salon's bookings by date. */
public class DateOrdersFragmentTest extends JobTest {
    /**
     * Two-digit day, two-digit month and four-digit year, separated by slashes. It is used both
     * for the toasts and for the row dates.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    @Test
    public void tomorrowsBookingShowsOnTomorrowsCellAndOpensItsPreview() throws IOException {
        placeOrder();
        // Read before loginSalon, while the customer's data is still stored, so it is the booking
        // customer's phone.
        String phone = prefs("User_Data").getString("phone", "");
        loginSalon();
        SaloonMainActivity main = dayTab();
        View tab = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        RecyclerView list = tab.findViewById(R.id.myOrderRecycler), days = tab.findViewById(R.id.exSevenCalendar);
        LocalDate today = LocalDate.now(), tomorrow = today.plusDays(1);
        // The day toast shows that today's load has run.
        waitUntil(() -> ShadowToast.showedToast(today.format(DAY)));
        waitUntil(() -> !list.isLayoutRequested());
        // No row for today carries the customer's phone, so the booking is not listed on the wrong
        // day.
        for (int i = 0; i < list.getChildCount(); i++) assertNotEquals(phone, text(list.getChildAt(i), R.id.userPhone));

        // The day strip is indexed from the first of the current month. If today is the 10th,
        // tomorrow is the 11th, and the span from the 1st is 10 days, so tomorrow's cell is
        // position 10.
        int cell = (int) ChronoUnit.DAYS.between(today.withDayOfMonth(1), tomorrow);
        waitUntil(() -> days.findViewHolderForAdapterPosition(cell) != null);
        View tomorrowCell = days.findViewHolderForAdapterPosition(cell).itemView;
        // The cell shows only the two-digit day of the month.
        assertEquals(tomorrow.format(DateTimeFormatter.ofPattern("dd")), text(tomorrowCell, R.id.exSevenDateText));
        tomorrowCell.performClick();
        assertEquals(tomorrow.format(DAY), toast());
        // Tomorrow's rows load asynchronously, and the first row should belong to the customer.
        waitUntil(() -> list.getChildCount() > 0 && phone.equals(text(list.getChildAt(0), R.id.userPhone)));
        View row = list.getChildAt(0);
        // The booked slot starts at 10:00.
        assertEquals("10:00", text(row, R.id.from));
        assertEquals(tomorrow.format(DAY), text(row, R.id.orderDate));

        row.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HolderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AddNewOrderPreviewFragment", next.getStringExtra("which_fragment"));
        // The preview is opened in admin mode, with the order passed as a serializable extra.
        assertEquals("admin_user", next.getStringExtra("USER_IS_ADMIN"));
        assertEquals(phone, ((OrderData) next.getSerializableExtra("ORDERDATA")).getUserInfo().getPhone());
    }

    @Test
    public void viewMadeAgainWhileLoadingShowsEachBookingOnce() throws IOException {
        placeOrder();
        loginSalon();
        SaloonMainActivity main = dayTab();
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment tab = fm.findFragmentByTag("3");
        LocalDate today = LocalDate.now(), tomorrow = today.plusDays(1);
        waitUntil(() -> ShadowToast.showedToast(today.format(DAY)));
        // The view is made again, which loads again, and goes before that load answers.
        fm.beginTransaction().detach(tab).commitNow();
        fm.beginTransaction().attach(tab).commitNow();
        fm.beginTransaction().detach(tab).commitNow();
        // Clears the toasts, so the wait that follows sees only the load that is still pending.
        ShadowToast.reset();
        waitUntil(() -> ShadowToast.showedToast(today.format(DAY)));
        ShadowToast.reset();
        // Attaching again starts one more load, so the last two loads may both answer into the
        // same list.
        fm.beginTransaction().attach(tab).commitNow();
        waitUntil(() -> ShadowToast.showedToast(today.format(DAY)));

        RecyclerView list = tab.getView().findViewById(R.id.myOrderRecycler), days = tab.getView().findViewById(R.id.exSevenCalendar);
        int cell = (int) ChronoUnit.DAYS.between(today.withDayOfMonth(1), tomorrow);
        waitUntil(() -> days.findViewHolderForAdapterPosition(cell) != null);
        days.findViewHolderForAdapterPosition(cell).itemView.performClick();
        // Counts the salon's bookings whose last service falls on tomorrow. The list has to show
        // exactly that many rows, with no duplicates.
        long booked = web().getSaloonOrders(bearer("Warsha_Data"), null).execute().body().getData().stream()
                .filter(o -> o.getServices().get(o.getServices().size() - 1).getReservation_date().contains(tomorrow.format(DAY))).count();
        assertEquals(booked, list.getAdapter().getItemCount());
    }

    @Test
    public void refusedTokenLogsTheSalonOut() {
        // A stored token the backend does not accept, together with a stored login name, so that
        // both can be seen cleared.
        prefs("Warsha_Data").edit().putString("user_server_token", "expired").commit();
        prefs("Waesha_Login").edit().putString("user_name", SALON_PHONE).commit();
        dayTab();
        // The refusal is reported with this login-required toast.
        waitUntil(() -> ShadowToast.showedToast("يجب عليك تسجيل الدخول اولا "));
        // Logging out leaves empty strings rather than removing the keys, which is why the default
        // of null is never returned.
        assertEquals("", prefs("Waesha_Login").getString("user_name", null));
        assertEquals("", prefs("Warsha_Data").getString("user_server_token", null));
    }

    private static SaloonMainActivity dayTab() {
        SaloonMainActivity main = Robolectric.setupActivity(SaloonMainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation3);
        // The tab's fragment is added under the tag "3" only after the item has been selected.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("3") != null);
        return main;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static SharedPreferences prefs(String file) {
        return MyApplication.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}
