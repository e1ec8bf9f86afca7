/*
 * Drives booking end to end against the backend: the salon's service list, the plus button, the
 * bottom bar, and then the order screen's cart, date and time, preview and send steps. Helpers
 * open salon "1", expand its service rows and build the order intent the salon starts; tests
 * either launch that intent or inspect it. Each step reads the static
 * AddNewOrderActivity.mCardItem, so assertions about the cart follow the order in which services
 * were added.
 */
package com.lormetia.beautysalons.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.adapters.CartAdapter;
import com.lormetia.beautysalons.fragments.MainFragmentTest;
import com.lormetia.beautysalons.pojo.CardItem;
import com.lormetia.beautysalons.pojo.OrderData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A fixed tall phone screen, so that at least two service rows and a whole calendar month are laid
 * out; serviceRows and shownMonth only see views that are attached.
 */
@Config(qualifiers = "w411dp-h914dp")
public class AddNewOrderActivityTest extends JobTest {

    /**
     * The adapter is set only after the salon's data is loaded, so waiting on it ensures the rows
     * can be filled.
     */
    public static SalonDetailsActivity openSalon() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalonDetailsActivity.class)
                .putExtra(SalonDetailsActivity.USERID, "1");
        SalonDetailsActivity salon = Robolectric.buildActivity(SalonDetailsActivity.class, intent).setup().get();
        waitUntil(() -> ((RecyclerView) salon.findViewById(R.id.servicesRecyclerView)).getAdapter() != null);
        return salon;
    }

    /**
     * Recognises the login dialog by its btnLogin view inside the most recent dialog; this returns
     * false when no dialog was ever shown.
     */
    public static boolean loginDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btnLogin) != null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Opens the services tab, then keeps only attached children that have an addToCart button,
     * which skips header rows; rows scrolled out of view are not returned.
     */
    private static List<View> serviceRows(SalonDetailsActivity salon) {
        salon.findViewById(R.id.salonService).performClick();
        idle();
        RecyclerView list = salon.findViewById(R.id.servicesRecyclerView);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(R.id.addToCart) != null) rows.add(list.getChildAt(i));
        return rows;
    }

    @Test
    public void plusWhenLoggedOutAsksToLogIn() {
        SalonDetailsActivity salon = openSalon();
        // No login has been done, so the plus asks for login instead of adding to the cart.
        serviceRows(salon).get(0).findViewById(R.id.addToCart).performClick();
        assertTrue(loginDialogShown());
        assertEquals(View.GONE, salon.findViewById(R.id.sellLayout).getVisibility());
    }

    @Test
    public void plusFillsTheBottomBarAndBookOpensTheOrder() throws IOException {
        // Logs in first so the plus adds the service to the cart.
        loginCustomer();
        SalonDetailsActivity salon = openSalon();
        List<View> rows = serviceRows(salon);
        Locale.setDefault(new Locale("ar"));
        float cost = 0;
        int minutes = 0;
        // Adds the first two services; each click disables that row's plus, and the sums of their
        // shown prices and minutes become the expected bar values.
        for (View row : rows.subList(0, 2)) {
            row.findViewById(R.id.addToCart).performClick();
            assertFalse(row.findViewById(R.id.addToCart).isEnabled());
            cost += Float.parseFloat(text(row, R.id.servicePrice));
            // Only the first space-separated token of the time text is parsed, so "30 ..." counts
            // as 30 minutes.
            minutes += Integer.parseInt(text(row, R.id.serviceTime).split(" ")[0]);
        }
        View bar = salon.findViewById(R.id.sellLayout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("2", text(bar, R.id.notificationCount));
        assertEquals(cost, Float.parseFloat(text(bar, R.id.price)), 0.001);
        assertEquals(String.valueOf(minutes), text(bar, R.id.serviceTime));

        // buyProduct starts the next activity; the intent is captured rather than launched here.
        bar.findViewById(R.id.buyProduct).performClick();
        Intent next = shadowOf(salon).getNextStartedActivity();
        assertEquals(AddNewOrderActivity.class.getName(), next.getComponent().getClassName());
        CardItem card = (CardItem) next.getSerializableExtra("AddNewOrderActivity");
        // Items keep the order they were added in, so index 1 is the second row.
        assertEquals(text(rows.get(1), R.id.serviceTitle), card.getItems().get(1).getServiceName());
        assertEquals(cost, Float.parseFloat(card.getTotalCost()), 0.001);
        // Checks the shape only, a 4-digit year and two-digit fields, because the stored default
        // date depends on the clock.
        assertTrue(card.getReservationDateTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    /** A new customer's cart of the salon's first two services, as "احجز" sends it. */
    private static AddNewOrderActivity orderScreen() throws IOException {
        AddNewOrderActivity order = Robolectric.buildActivity(AddNewOrderActivity.class, orderIntent()).setup().get();
        idle();
        return order;
    }

    private static Intent orderIntent() throws IOException {
        // Same steps as the test above: a customer, salon "1" and its first two services; the
        // intent the salon would start is returned for the caller to launch.
        loginCustomer();
        SalonDetailsActivity salon = openSalon();
        List<View> rows = serviceRows(salon);
        rows.get(0).findViewById(R.id.addToCart).performClick();
        rows.get(1).findViewById(R.id.addToCart).performClick();
        salon.findViewById(R.id.buyProduct).performClick();
        return shadowOf(salon).getNextStartedActivity();
    }

    /** Shows tomorrow's month (as swiping would), taps tomorrow and returns it as the app writes it. */
    private static String pickTomorrow(Activity order) {
        // Calendar.getInstance uses the device clock and zone, so tomorrow may fall in the next
        // month; setDate then brings that month into view.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        CalendarView calendar = order.findViewById(R.id.calendar_view);
        calendar.setDate(day.getTimeInMillis(), false, true);
        idle();
        // The month view exposes each day as an accessibility virtual view whose id is the day
        // number, so clicking id 5 selects the fifth.
        shownMonth(calendar).getAccessibilityNodeProvider().performAction(day.get(Calendar.DAY_OF_MONTH), AccessibilityNodeInfo.ACTION_CLICK, null);
        // Month is 0-based in Calendar and no zero padding is added, so the fifth of March becomes
        // year-3-5, the form the app writes.
        return day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Depth-first search for the month page that is fully on screen: neighbouring months in the
     * pager are attached but only partly visible or clipped. Returns null when none matches, which
     * makes pickTomorrow throw.
     */
    private static View shownMonth(View view) {
        Rect shown = new Rect();
        if (view.getClass().getSimpleName().equals("SimpleMonthView"))
            return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() ? view : null;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownMonth(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void cartDateTimePreviewAndSendPlacesAPendingOrder() throws IOException {
        AddNewOrderActivity order = orderScreen();
        View screen = order.getWindow().getDecorView();
        RecyclerView cart = order.findViewById(R.id.productsRecycler);
        assertEquals(2, cart.getChildCount());
        // Read before deleting, since the cart list shrinks and its indices shift.
        CardItem.Item removed = AddNewOrderActivity.mCardItem.getItems().get(0);
        CardItem.Item kept = AddNewOrderActivity.mCardItem.getItems().get(1);
        float total = Float.parseFloat(text(screen, R.id.finalPrice));
        // The final time shows the sum of both services' durations.
        assertEquals(removed.getServiceDuration() + kept.getServiceDuration(), Float.parseFloat(text(screen, R.id.finalTime)), 0.001);
        // Deleting row 0 removes the first added service and recomputes both totals.
        cart.getChildAt(0).findViewById(R.id.cartDelete).performClick();
        idle();
        assertEquals(1, AddNewOrderActivity.mCardItem.getItems().size());
        assertEquals(total - removed.getServiceCost(), Float.parseFloat(text(screen, R.id.finalPrice)), 0.001);
        assertEquals(kept.getServiceDuration(), Float.parseFloat(text(screen, R.id.finalTime)), 0.001);

        // Moves from the cart to the date and time step.
        order.findViewById(R.id.nextButton).performClick();
        idle();
        String day = pickTomorrow(order);
        order.findViewById(R.id.timePickerTo).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime and the positive button together act as the user confirming 11:30.
        picker.updateTime(11, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reservation joins the picked day with seconds fixed at 00.
        assertEquals(day + " 11:30:00", AddNewOrderActivity.mCardItem.getReservationDateTime());

        // Goes to the preview, which shows sendOrder and fills the summary fields.
        order.findViewById(R.id.nextButton).performClick();
        idle();
        assertEquals(View.VISIBLE, order.findViewById(R.id.sendOrder).getVisibility());
        // The customer name comes from the account that loginCustomer set up.
        assertEquals("Test Customer", text(screen, R.id.textView1));
        assertEquals(AddNewOrderActivity.mCardItem.getSaloonName(), text(screen, R.id.textView3));
        assertEquals(day, text(screen, R.id.textView5));
        assertEquals("11:30:00", text(screen, R.id.textView6));

        order.findViewById(R.id.sendOrder).performClick();
        // The send request is asynchronous, so the test waits for the fixed success toast text.
        waitUntil(() -> "تم أضافه الطلب بنجاح".equals(toast()));
        assertEquals(MainActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // Asks the backend itself for the customer's pending orders; the new customer has no
        // earlier orders, so exactly one is expected.
        List<OrderData> pending = web().getOrders(bearer("User_Data"), "pending").execute().body().getData();
        assertEquals(1, pending.size());
        assertEquals(kept.getServiceName(), pending.get(0).getServices().get(0).getName());
        // The backend returns the time without seconds.
        assertEquals("11:30", pending.get(0).getReservationTime());
    }

    @Test
    public void nextWithoutAFutureDateStaysOnTheCalendar() throws IOException {
        AddNewOrderActivity order = orderScreen();
        // The first next leaves the cart; the second is pressed with no date chosen.
        order.findViewById(R.id.nextButton).performClick();
        idle();
        order.findViewById(R.id.nextButton).performClick();
        assertEquals("يجب ان لا يكون التاريخ والوقت المختار اقل من التاريخ والتوفيت الحالي", toast());
        // The preview's send button stays hidden, so the wizard did not advance.
        assertEquals(View.GONE, order.findViewById(R.id.sendOrder).getVisibility());
    }

    @Test
    public void aRecreatedWizardStartsAgainFromTheCart() throws IOException {
        ActivityController<AddNewOrderActivity> controller = Robolectric.buildActivity(AddNewOrderActivity.class, orderIntent()).setup();
        idle();
        controller.get().findViewById(R.id.nextButton).performClick();
        idle();
        // Recreation runs after the wizard moved past the cart, checking that it shows the first
        // step again with both items.
        controller.recreate();
        idle();
        assertEquals(1, MainFragmentTest.shownTabs(controller.get()));
        assertEquals(2, ((RecyclerView) controller.get().findViewById(R.id.productsRecycler)).getChildCount());
    }

    @Test
    public void aRecycledCartRowDropsThePictureBefore() throws Exception {
        // Uses a salon whose first service has a picture and whose second has none, so rebinding
        // can show whether the old picture stays.
        String id = SalonDetailsActivityTest.salonWithPhotoService();
        loginCustomer();
        SalonDetailsActivity salon = Robolectric.buildActivity(SalonDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SalonDetailsActivity.class).putExtra(SalonDetailsActivity.USERID, id)).setup().get();
        waitUntil(() -> ((RecyclerView) salon.findViewById(R.id.servicesRecyclerView)).getAdapter() != null);
        List<View> rows = serviceRows(salon);
        rows.get(0).findViewById(R.id.addToCart).performClick();
        rows.get(1).findViewById(R.id.addToCart).performClick();
        salon.findViewById(R.id.buyProduct).performClick();
        AddNewOrderActivity order = Robolectric.buildActivity(AddNewOrderActivity.class,
                shadowOf(salon).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView cart = order.findViewById(R.id.productsRecycler);
        CartAdapter.ViewHolder holder = (CartAdapter.ViewHolder) cart.findViewHolderForAdapterPosition(0);
        ImageView image = holder.itemView.findViewById(R.id.imageCard);
        // Waits for the picture first; otherwise the null check below would pass without proving
        // anything.
        SalonDetailsActivityTest.waitForImage(image);
        ((CartAdapter) cart.getAdapter()).bindViewHolder(holder, 1);
        assertEquals("No photo", text(holder.itemView, R.id.serviceTitle));
        assertNull(image.getDrawable());
    }
}
