/*
 * Drives the salon's bookings tab and the booking preview page under Robolectric, against the
 * backend reached through web(). Each test first sets up server state: it places an order as a
 * customer, then logs in as the salon. It then builds SaloonMainActivity, selects the second
 * bottom-navigation item and reads the fragment tagged "2". The static flag OrdersFragment.update
 * is shared by the preview and the list. Tests reset it before acting and poll it to learn whether
 * a status save went through. A refused token is simulated by writing "expired" into the salon's
 * preference file before the page reads it.
 */
package com.lormetia.beautysalons.saloon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.pojo.NotificationItem;
import com.lormetia.beautysalons.pojo.OrderData;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** A6 bookings by status (tab 2) and A7 accepting a booking in its preview. */
public class OrdersFragmentTest extends JobTest {

    @Test
    public void pendingBookingShowsAndOpensItsPreview() throws IOException {
        placeOrder();
        // Read before the salon logs in, so the value compared in the preview is the phone the
        // customer stored when placing the order.
        String phone = prefs("User_Data").getString("phone", "");
        loginSalon();
        SaloonMainActivity main = ordersTab();
        // Tag "2" is the fragment that selecting navigation2 adds, and the pending list is its own
        // RecyclerView inside that fragment.
        RecyclerView pending = main.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.myPendingRecycler);
        // Rows come in asynchronously, so row 0 is read only after at least one child has been
        // laid out.
        waitUntil(() -> pending.getChildCount() > 0);
        View row = pending.getChildAt(0);
        // The field with the serviceTitle id holds the customer's name in this list.
        assertEquals("Test Customer", text(row, R.id.serviceTitle));
        assertEquals(" قيد المعاينه ", text(row, R.id.notificationStatus));
        row.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so this one click
        // yields exactly one intent to inspect.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HolderActivity.class.getName(), next.getComponent().getClassName());
        // The "admin_user" extra is what marks the preview as opened by the salon; the visibility
        // check on showChangeStatus below depends on it.
        assertEquals("admin_user", next.getStringExtra("USER_IS_ADMIN"));
        OrderData order = (OrderData) next.getSerializableExtra("ORDERDATA");
        // The captured intent is replayed into a fresh HolderActivity, so the preview is checked
        // exactly as the list launches it.
        View preview = Robolectric.buildActivity(HolderActivity.class, next).setup().get().findViewById(R.id.fragmentContainer);
        assertEquals(phone, text(preview, R.id.textView2));
        assertEquals(order.getId() + "", text(preview, R.id.textView21));
        assertEquals(order.getReservationTime(), text(preview, R.id.textView6));
        assertEquals(" قيد المعاينه ", text(preview, R.id.textView51));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.showChangeStatus).getVisibility());
    }

    @Test
    public void salonTabKeepsItsRoleWhenACustomersBookingsPageOpens() throws IOException {
        loginCustomer();
        // Both sessions live side by side in separate preference files, so the customer's token
        // can be compared at the end.
        String customer = bearer("User_Data");
        loginSalon();
        ActivityController<SaloonMainActivity> salon = Robolectric.buildActivity(SaloonMainActivity.class).setup();
        ((BottomNavigationView) salon.get().findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation2);
        waitUntil(() -> salon.get().getSupportFragmentManager().findFragmentByTag("2") != null);
        View tab = salon.get().getSupportFragmentManager().findFragmentByTag("2").getView();
        // Waiting out the first load makes sure the reload triggered below is the only one whose
        // toasts and token use are checked.
        waitUntil(() -> tab.findViewById(R.id.progressContainer).getVisibility() == View.GONE);
        holder("OrdersFragment"); // the customer's own bookings, as the profile opens them
        // Clears toasts left from earlier loads, so the assertNull at the end sees only what the
        // resumed reload shows.
        ShadowToast.reset();
        OrdersFragment.update = true; // as a status change in the preview leaves it
        // The pause and resume give the tab the chance to act on the flag; the wait below requires
        // that the flag has been cleared and the reload has finished.
        salon.pause().resume();
        waitUntil(() -> !OrdersFragment.update && tab.findViewById(R.id.progressContainer).getVisibility() == View.GONE);
        assertNull(toast());
        // The reload must neither use nor overwrite the customer's token stored in User_Data.
        assertEquals(customer, bearer("User_Data"));
    }

    @Test
    public void refusedTokenLogsTheSalonOut() {
        prefs("Warsha_Data").edit().putString("user_server_token", "expired").commit();
        // A stored user name gives the logout something to clear, so the assertions below prove
        // that it was cleared.
        prefs("Waesha_Login").edit().putString("user_name", SALON_PHONE).commit();
        ordersTab();
        waitUntil(() -> ShadowToast.showedToast("يجب عليك تسجيل الدخول اولا "));
        // The keys are emptied rather than removed; a removed key would return the null default
        // and fail here.
        assertEquals("", prefs("Waesha_Login").getString("user_name", null));
        assertEquals("", prefs("Warsha_Data").getString("user_server_token", null));
    }

    @Test
    public void acceptingABookingReachesTheBackendAndTheCustomer() throws IOException {
        placeOrder();
        String customer = bearer("User_Data");
        loginSalon();
        OrderData order = newestPending();
        // Cleared first so the wait below can only succeed through this save.
        OrdersFragment.update = false;
        View preview = preview(order);
        preview.findViewById(R.id.orderStatusChange).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The menu listener is called directly with item 1, the option that the assertions expect
        // to set the order to confirmed.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        preview.findViewById(R.id.saveStatus).performClick();
        waitUntil(() -> OrdersFragment.update);
        assertEquals("تم تغيير حاله الطلب بنجاح", toast());
        assertEquals("تم تأكيد الحجز ", text(preview, R.id.textView51));
        // Checks the backend itself by asking for the salon's confirmed orders, not just the label
        // on the page.
        assertTrue(web().getSaloonOrders(bearer("Warsha_Data"), "confirmed").execute().body().getData().stream()
                .anyMatch(o -> o.getId().equals(order.getId())));
        // Relies on the newest notification being first: it must name this order and its new
        // status.
        NotificationItem note = web().getNotifications(customer).execute().body().getData().get(0);
        assertEquals(order.getId(), note.getOrderId());
        assertEquals("confirmed", note.getOrderStatus());
    }

    @Test
    public void refusedStatusChangeLeavesEverythingAsItWas() throws IOException {
        placeOrder();
        loginSalon();
        OrderData order = newestPending();
        // The token is spoiled only after newestPending has used it, so the lookup succeeds and
        // the save is refused.
        prefs("Warsha_Data").edit().putString("user_server_token", "expired").commit();
        OrdersFragment.update = false;
        View preview = preview(order);
        preview.findViewById(R.id.saveStatus).performClick();
        // On failure the update flag stays false and cannot be waited on, so the loading panel
        // being hidden is taken as the end of the request.
        waitUntil(() -> preview.findViewById(R.id.loadingPanel).getVisibility() == View.GONE);
        assertFalse(OrdersFragment.update);
        assertEquals("حدث خطأ أثناء تغيير الحاله، حاول مره أخري", toast());
        assertEquals(" قيد المعاينه ", text(preview, R.id.textView51));
    }

    private static SaloonMainActivity ordersTab() {
        // setupActivity drives the activity through resume before the tab is switched.
        SaloonMainActivity main = Robolectric.setupActivity(SaloonMainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation2);
        // The tab's fragment may be added after the selection returns, so the lookup by tag is
        // polled until it succeeds.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("2") != null);
        return main;
    }

    private static OrderData newestPending() throws IOException {
        // Takes the first entry of the pending list. The order placed just before must come first
        // for the callers' checks to hold.
        return web().getSaloonOrders(bearer("Warsha_Data"), "pending").execute().body().getData().get(0);
    }

    /** The preview page as OrdersFragment opens it for a salon. */
    private static View preview(OrderData order) {
        // Carries the same extras the list row sends, as the first test shows, plus which_fragment
        // to choose the preview page.
        Intent intent = new Intent(MyApplication.getAppContext(), HolderActivity.class)
                .putExtra("which_fragment", "AddNewOrderPreviewFragment").putExtra("ORDERDATA", order)
                .putExtra("USER_IS_ADMIN", "admin_user");
        return Robolectric.buildActivity(HolderActivity.class, intent).setup().get().findViewById(R.id.fragmentContainer);
    }

    private static String text(View parent, int id) {
        // Throws if the id is absent or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static SharedPreferences prefs(String file) {
        return MyApplication.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}
