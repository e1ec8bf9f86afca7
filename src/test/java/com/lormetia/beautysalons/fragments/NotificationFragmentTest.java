/*
 * Tests the notifications list for both customers and salons against the backend. start opens
 * HolderActivity on "NotificationFragment" with the bearer token in the "ContactUsToken" extra,
 * and open waits until the first row is bound. A customer gets a notification when the salon
 * confirms their order, and a salon sees the new booking. With "Bearer expired" the server
 * refuses, and the tests check that the stored login is emptied and which screen starts next.
 * holder is set by start and read by list and by the tests.
 */
package com.lormetia.beautysalons.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.EntryActivity;
import com.lormetia.beautysalons.activities.HolderActivity;

import java.io.IOException;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NotificationFragmentTest extends JobTest {
    /**
     * The toast shown when the server refuses the token; tests wait on it because the refusal
     * arrives asynchronously.
     */
    private static final String LOGIN_AGAIN = "يجب عليك تسجيل الدخول من جديد اولا ";
    private HolderActivity holder;

    @Test
    public void customerSeesTheStatusTheSalonSet() throws IOException {
        placeOrder();
        confirmMyOrder();
        String name = web().getSalonData("1").execute().body().getData().getName();
        View row = open(bearer("User_Data"));
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals(name, text(row, R.id.serviceTitle));
        assertEquals("تم تأكيد الحجز ", text(row, R.id.notificationStatus));
        // LocalDate.now() prints as yyyy-MM-dd, and the row adds one trailing space after the
        // date.
        assertEquals(LocalDate.now() + " ", text(row, R.id.notificationDate));
        row.performClick();
        assertEquals("تستطيع الدخول علي تفاصيل الحجز من صفحتك الشخصية من خلال حجوزاتي", toast());
    }

    @Test
    public void salonSeesTheNewBooking() throws IOException {
        placeOrder();
        // The order id is read while the customer's token is still stored, before loginSalon
        // switches the stored session.
        int order = myOrderId();
        loginSalon();
        View row = open(bearer("Warsha_Data"));
        // The fragment's ordersList holds the loaded notifications; the first one must point at
        // the order the customer just placed.
        assertEquals(order, (int) ((NotificationFragment) holder.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer)).ordersList.get(0).getOrderId());
        assertEquals(" قيد المعاينه ", text(row, R.id.notificationStatus));
        row.performClick();
        assertEquals("تستطيع الدخول علي تفاصيل الطلب من صفحتك الشخصية من خلال طلباتك", toast());
    }

    @Test
    public void salonRefusedLogsOutToTheSalonLogin() throws IOException {
        loginSalon();
        start("Bearer expired");
        waitUntil(() -> LOGIN_AGAIN.equals(toast()));
        // A salon logout empties user_name in the "Waesha_Login" file, spelled that way, while a
        // customer's is emptied in "User_Login".
        assertEquals("", MyApplication.getAppContext().getSharedPreferences("Waesha_Login", Context.MODE_PRIVATE).getString("user_name", null));
        // A refused salon is sent to HolderActivity on SaloonLoginFragment and the notifications
        // page finishes.
        assertEquals("SaloonLoginFragment", shadowOf(holder).getNextStartedActivity().getStringExtra("which_fragment"));
        assertTrue(holder.isFinishing());
    }

    @Test
    public void customerRefusedLogsOutToTheEntryScreen() throws IOException {
        loginCustomer();
        start("Bearer expired");
        waitUntil(() -> LOGIN_AGAIN.equals(toast()));
        assertEquals("", MyApplication.getAppContext().getSharedPreferences("User_Login", Context.MODE_PRIVATE).getString("user_name", null));
        assertEquals(EntryActivity.class.getName(), shadowOf(holder).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusalAfterLeavingStillLogsOut() throws IOException {
        loginSalon();
        // An empty which_fragment gives a holder into which the notifications fragment is placed
        // by hand below.
        ActivityController<HolderActivity> page = Robolectric.buildActivity(HolderActivity.class,
                new Intent(MyApplication.getAppContext(), HolderActivity.class).putExtra("which_fragment", "")).setup();
        // Shown without idling the main looper, so the answer arrives only after the page is gone.
        page.get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, NotificationFragment.newInstance("Bearer expired")).commitNow();
        // The page is destroyed before the refusal arrives, yet the logout and the next activity
        // must still happen through it.
        page.pause().stop().destroy();
        waitUntil(() -> LOGIN_AGAIN.equals(toast()));
        assertEquals("", MyApplication.getAppContext().getSharedPreferences("Waesha_Login", Context.MODE_PRIVATE).getString("user_name", null));
        assertEquals("SaloonLoginFragment", shadowOf(page.get()).getNextStartedActivity().getStringExtra("which_fragment"));
    }

    @Test
    public void aReloadShowsEachNotificationOnce() throws IOException {
        placeOrder();
        confirmMyOrder();
        open(bearer("User_Data"));
        NotificationFragment page = (NotificationFragment) holder.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        RecyclerView.Adapter<?> first = list().getAdapter();
        // Detaching and re-attaching rebuilds the fragment's view and reloads the list. The count
        // of 1 checks that the reload replaced the earlier entries rather than adding to them.
        holder.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        holder.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        waitUntil(() -> list().getAdapter() != first);
        assertEquals(1, list().getAdapter().getItemCount());
    }

    /** The salon confirms the customer's order, which gives the customer a notification. */
    private static void confirmMyOrder() throws IOException {
        // The salon logs in directly through web() without writing preferences, so the customer's
        // stored session stays in place.
        String salon = "Bearer " + web().saloonLogin(SALON_PHONE, SALON_PASSWORD, "firebase").execute().body().getUser().getAccessToken();
        web().editOrderStatus(salon, myOrderId() + "", "confirmed").execute();
    }

    private static int myOrderId() throws IOException {
        // null is passed for the status, and the first order in the customer's list is taken as
        // the one just placed.
        return web().getOrders(bearer("User_Data"), null).execute().body().getData().get(0).getId();
    }

    private void start(String token) {
        holder = Robolectric.buildActivity(HolderActivity.class, new Intent(MyApplication.getAppContext(), HolderActivity.class)
                .putExtra("which_fragment", "NotificationFragment").putExtra("ContactUsToken", token)).setup().get();
    }

    /** Opens the list with the given token and returns its first row once shown. */
    private View open(String token) {
        start(token);
        // A holder at position 0 means the adapter has data and the first row is laid out.
        waitUntil(() -> list().findViewHolderForAdapterPosition(0) != null);
        return list().findViewHolderForAdapterPosition(0).itemView;
    }

    private RecyclerView list() {
        return holder.findViewById(R.id.myOrders);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
