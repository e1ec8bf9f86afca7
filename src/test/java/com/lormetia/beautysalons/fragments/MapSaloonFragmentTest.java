/*
 * Tests the map tab of MainActivity. tapMarkerOfSalon1 selects the third tab and waits until the
 * map holds one marker view per salon that has both coordinates. It then taps the marker labelled
 * "1"; the tests check the bottom sheet it opens and that sheet's open-details button. The
 * activity and map fields are set by tapMarkerOfSalon1, so each test calls it before reading them.
 */
package com.lormetia.beautysalons.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.MainActivity;
import com.lormetia.beautysalons.activities.SalonDetailsActivity;
import com.lormetia.beautysalons.pojo.Salon;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MapSaloonFragmentTest extends JobTest {
    private MainActivity activity;
    private MapView map;

    /** Opens the map tab and taps salon 1's marker (markers are labelled with the salon id). */
    private void tapMarkerOfSalon1() throws Exception {
        // Only salons with both lat and lon set are counted, since only those are expected to get
        // a marker.
        int withCoordinates = 0;
        for (Salon salon : web().getSalons().execute().body().getData())
            if (salon.getLat() != null && salon.getLon() != null) withCoordinates++;
        // Copied into an effectively final local so the lambda below can read it.
        int expected = withCoordinates;
        activity = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation3);
        // The assignment inside the condition stores the map in the field as a side effect. The
        // map's first child is treated as the marker container, and waiting for the exact count
        // keeps the tap from happening before every marker is added.
        waitUntil(() -> (map = activity.findViewById(R.id.mapView)) != null && ((ViewGroup) map.getChildAt(0)).getChildCount() == expected);
        ViewGroup markers = (ViewGroup) map.getChildAt(0);
        // Each child whose text is "1" is clicked; if none matches, nothing is tapped and the
        // later assertions fail.
        for (int i = 0; i < markers.getChildCount(); i++)
            if ("1".equals(((TextView) markers.getChildAt(i)).getText().toString())) markers.getChildAt(i).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aMarkerTapShowsTheSalonAndTheSheetOpensIt() throws Exception {
        Salon salon = web().getSalonData("1").execute().body().getData();
        tapMarkerOfSalon1();
        // After the marker tap the sheet must be VISIBLE and filled with salon 1's name, area and
        // city, as the backend returned them.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_sheet).getVisibility());
        assertEquals(salon.getName(), text(R.id.prod_name));
        assertEquals(salon.getArea().getName(), text(R.id.area));
        assertEquals(salon.getCity().getName(), text(R.id.city));
        activity.findViewById(R.id.openDetails).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SalonDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("profile_user_id"));
    }

    @Test
    public void aTapOnTheMapHidesTheSheet() throws Exception {
        tapMarkerOfSalon1();
        // A tap on the map itself must hide the sheet with GONE and leave the open-details button
        // inert, so no activity is started.
        map.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_sheet).getVisibility());
        activity.findViewById(R.id.openDetails).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
