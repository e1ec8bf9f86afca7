/*
 * Checks the services tab of MainActivity, which the second bottom-navigation item opens. The grid
 * should hold one cell per service the backend returns, in the same order. Tapping a cell should
 * open the search page in its direct mode for that service. Pulling to refresh should replace the
 * grid's adapter.
 */
package com.lormetia.beautysalons.fragments;

import static com.lormetia.beautysalons.fragments.MainFragmentTest.loaded;
import static com.lormetia.beautysalons.fragments.MainFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.activities.MainActivity;
import com.lormetia.beautysalons.pojo.Service;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ServiceFragmentTest extends JobTest {
    /**
     * Selecting the navigation item switches MainActivity to the services tab, whose grid the
     * tests then wait on.
     */
    private MainActivity openTab() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation2);
        return activity;
    }

    @Test
    public void listsTheCategoriesAndATapOpensTheSalonsOfOne() throws Exception {
        List<Service> services = web().getAllServices().execute().body().getData();
        MainActivity activity = openTab();
        RecyclerView grid = loaded(activity, R.id.myServiceRecycler);
        assertEquals(services.size(), grid.getAdapter().getItemCount());
        // Uses the second cell rather than the first, so a list that ignored its position would
        // fail.
        View second = row(grid, 1);
        assertEquals(services.get(1).getName(), ((TextView) second.findViewById(R.id.serviceName)).getText().toString());
        second.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HolderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SearchFragment", next.getStringExtra("which_fragment"));
        assertTrue(next.getBooleanExtra("saloonResultList", false));
        // The service id travels as a string extra, matching what the search page reads.
        assertEquals("" + services.get(1).getId(), next.getStringExtra("service_id"));
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        MainActivity activity = openTab();
        // Keeps the adapter in place before the pull, because a reload shows up as a new adapter
        // instance.
        RecyclerView.Adapter<?> old = loaded(activity, R.id.myServiceRecycler).getAdapter();
        // The refresh layout is the grid's direct parent view.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.myServiceRecycler).getParent();
        MainFragmentTest.pull(swipe);
        // The refresh counts as finished only when the adapter has been replaced and the spinner
        // has stopped.
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.myServiceRecycler)).getAdapter() != old && !swipe.isRefreshing());
    }
}
