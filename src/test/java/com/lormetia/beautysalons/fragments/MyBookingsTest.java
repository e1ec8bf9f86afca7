/*
 * Tests the customer's bookings list, shown by HolderActivity on "OrdersFragment" from the saloon
 * package. After placeOrder the pending list must show one row with the salon name, pending status
 * and date. Tapping the row replaces the page with AddNewOrderPreviewFragment in the same
 * container, showing the order's details. A rejected token must log the customer out.
 */
package com.lormetia.beautysalons.fragments;

import static com.lormetia.beautysalons.activities.AddNewOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.UserConstant;
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.pojo.OrderData;
import com.lormetia.beautysalons.saloon.OrdersFragment;

import java.io.IOException;

import org.junit.Test;

public class MyBookingsTest extends JobTest {

    private static HolderActivity myBookings() {
        // The static update flag is cleared before each open so that a value left by another test
        // does not change how the page loads.
        OrdersFragment.update = false;
        return holder("OrdersFragment");
    }

    @Test
    public void thePendingListShowsTheOrderAndATapOpensItsDetails() throws IOException {
        placeOrder();
        // The first pending order the server returns for the customer is taken as the one
        // placeOrder just made.
        OrderData order = web().getOrders(bearer("User_Data"), "pending").execute().body().getData().get(0);
        HolderActivity holder = myBookings();
        RecyclerView pending = holder.findViewById(R.id.myPendingRecycler);
        // Exactly one row is expected, so the wait depends on the customer having only the one
        // pending order.
        waitUntil(() -> pending.getChildCount() == 1);
        View row = pending.getChildAt(0);
        assertEquals(order.getSaloonInfo().getName(), text(row, R.id.serviceTitle));
        assertEquals(" قيد المعاينه ", text(row, R.id.notificationStatus));
        assertEquals(order.getServices().get(0).getReservation_date(), text(row, R.id.notificationDate));

        row.performClick();
        // Idling the looper lets the fragment transaction started by the tap commit before the
        // container is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = holder.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(shown instanceof AddNewOrderPreviewFragment);
        View preview = shown.getView();
        assertEquals(String.valueOf(order.getId()), text(preview, R.id.textView21));
        assertEquals(" قيد المعاينه ", text(preview, R.id.textView51));
        assertEquals(order.getSaloonInfo().getName(), text(preview, R.id.textView3));
        // The preview must show 10:00 as the booking time of the placed order.
        assertEquals("10:00", text(preview, R.id.textView6));
        // The control for changing an order's status stays hidden when a customer views the
        // preview.
        assertEquals(View.GONE, preview.findViewById(R.id.showChangeStatus).getVisibility());
    }

    @Test
    public void aPreviewKeepsItsOwnBookingWhenTheWizardMakesItsPreview() throws IOException {
        placeOrder();
        OrderData order = web().getOrders(bearer("User_Data"), "pending").execute().body().getData().get(0);
        // A preview is made for this order and then the wizard's factory newInstance(true) is
        // called. The shown preview must still carry its own order id, so the second factory call
        // must not overwrite the first instance's data.
        AddNewOrderPreviewFragment preview = AddNewOrderPreviewFragment.newInstance(order, "normal_user");
        AddNewOrderPreviewFragment.newInstance(true);
        HolderActivity holder = myBookings();
        // commitNow attaches the fragment synchronously, so its view exists for the next line.
        holder.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, preview).commitNow();
        assertEquals(String.valueOf(order.getId()), text(preview.getView(), R.id.textView21));
    }

    @Test
    public void aRejectedTokenLogsOut() throws IOException {
        loginCustomer();
        ProfileFragmentTest.expireToken();
        myBookings();
        waitUntil(() -> !UserConstant.checkLogin());
        assertEquals("يجب عليك تسجيل الدخول اولا ", toast());
    }
}
