/*
 * Drives the salon search page inside HolderActivity in two modes. In the first, a service id
 * arrives in the intent and the results load at once. In the second, the user types a name, picks
 * an area and a city from popup menus, and taps search. The helpers open the page, find a salon's
 * row by its name and tap a popup-menu item by its title. The expected results come from direct
 * backend calls, so the checks follow the seeded data rather than fixed lists.
 */
package com.lormetia.beautysalons.fragments;

import static com.lormetia.beautysalons.fragments.MainFragmentTest.loaded;
import static com.lormetia.beautysalons.fragments.MainFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.activities.SalonDetailsActivity;
import com.lormetia.beautysalons.pojo.ItemUsed;
import com.lormetia.beautysalons.pojo.Salon;
import com.lormetia.beautysalons.pojo.Service;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchFragmentTest extends JobTest {
    /**
     * The toast text the page shows when a search finds no salon.
     */
    private static final String NONE = "لم يتم العثور على صالونات بهذا البحث حاول مرة اخرى";

    /**
     * With direct set, the intent carries the same extras that a tap on a service category sends,
     * so the page lists results without a search form.
     */
    private static HolderActivity open(boolean direct, String serviceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HolderActivity.class).putExtra("which_fragment", "SearchFragment");
        if (direct) intent.putExtra("saloonResultList", true).putExtra("service_id", serviceId);
        return Robolectric.buildActivity(HolderActivity.class, intent).setup().get();
    }

    private static Salon salon1() throws Exception {
        return web().getSalonData("1").execute().body().getData();
    }

    /**
     * Scans the adapter's rows one by one and returns the first position whose salon name matches
     * exactly. It returns -1 when no row matches, which the callers assert against.
     */
    private static int indexOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (name.equals(((TextView) row(list, i).findViewById(R.id.salonName)).getText().toString())) return i;
        return -1;
    }

    /** Opens the button's PopupMenu and taps the item with this title. */
    private static void pick(HolderActivity activity, int button, String title) {
        // The button gets its click listener only after its menu data is ready, so tapping earlier
        // could open nothing.
        waitUntil(() -> activity.findViewById(button).hasOnClickListeners());
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The most recent popup window is the menu the tap just opened, and its content view is
        // the list of items.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (title.equals(menu.getAdapter().getItem(i).toString())) {
                // Taps the item at its own position; the item id passed is simply the position.
                menu.performItemClick(null, i, i);
                return;
            }
        // Fails the test when the title is missing, rather than leaving the selection unchanged.
        fail("no item " + title);
    }

    @Test
    public void aServiceListsTheSalonsOfferingIt() throws Exception {
        Salon salon = salon1();
        // Uses the first service that salon 1 offers, so salon 1 has to appear among the results.
        HolderActivity activity = open(true, "" + salon.getServicesList().get(0).getId());
        RecyclerView list = loaded(activity, R.id.productsRecycler);
        int position = indexOf(list, salon.getName());
        assertTrue(position >= 0);
        row(list, position).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SalonDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details page receives the salon id as a string extra.
        assertEquals("1", next.getStringExtra("profile_user_id"));
    }

    @Test
    public void aServiceWithNoSalonToastsAndCloses() throws Exception {
        String empty = null;
        // Keeps the last service whose backend search returns no salon. The test needs the seeded
        // data to contain at least one such service.
        for (Service service : web().getAllServices().execute().body().getData())
            if (web().searchSalon(null, null, null, "" + service.getId()).execute().body().getData().isEmpty()) empty = "" + service.getId();
        HolderActivity activity = open(true, empty);
        waitUntil(() -> NONE.equals(toast()));
        // In direct mode, an empty result closes the page after the toast.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchesByNameAreaAndCity() throws Exception {
        Salon salon = salon1();
        String otherCity = null;
        // Keeps the last city in the salon's area that is not the salon's own city, which gives a
        // valid filter that excludes it.
        for (ItemUsed city : web().getCities(salon.getAreaId()).execute().body().getData())
            if (!city.getName().equals(salon.getCity().getName())) otherCity = city.getName();
        HolderActivity activity = open(false, null);
        ((EditText) activity.findViewById(R.id.name)).setText(salon.getName().substring(0, 3));
        pick(activity, R.id.buttonSheet3, salon.getArea().getName());
        pick(activity, R.id.buttonSheet4, otherCity);
        activity.findViewById(R.id.buttonSheet5).performClick();
        waitUntil(() -> NONE.equals(toast()));
        // In form mode, an empty result leaves the page open so the filters can be changed.
        assertFalse(activity.isFinishing());
        pick(activity, R.id.buttonSheet4, salon.getCity().getName());
        // Picking a city writes its name onto the city button.
        assertEquals(salon.getCity().getName(), ((Button) activity.findViewById(R.id.buttonSheet4)).getText().toString());
        activity.findViewById(R.id.buttonSheet5).performClick();
        assertTrue(indexOf(loaded(activity, R.id.productsRecycler), salon.getName()) >= 0);
    }

    @Test
    public void clearingTheAreaDropsTheAreaAndCity() throws Exception {
        Salon salon = salon1();
        HolderActivity activity = open(false, null);
        ((EditText) activity.findViewById(R.id.name)).setText(salon.getName());
        String other = null;
        // Keeps the last area that differs from the salon's, so choosing it and then clearing it
        // shows whether clearing really drops the filter.
        for (ItemUsed area : web().getAreas().execute().body().getData())
            if (!area.getName().equals(salon.getArea().getName())) other = area.getName();
        pick(activity, R.id.buttonSheet3, other);
        pick(activity, R.id.buttonSheet3, "مسح الاختيار");
        // Clearing the area empties the city button as well.
        assertEquals("", ((Button) activity.findViewById(R.id.buttonSheet4)).getText().toString());
        activity.findViewById(R.id.buttonSheet5).performClick();
        // With the area and city dropped, searching by the full name alone finds the salon again.
        assertTrue(indexOf(loaded(activity, R.id.productsRecycler), salon.getName()) >= 0);
    }
}
