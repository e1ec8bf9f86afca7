package com.lormetia.beautysalons.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EntryActivityTest extends JobTest {
    @Test
    public void customerButtonOpensTheCustomerSide() {
        EntryActivity activity = Robolectric.setupActivity(EntryActivity.class);
        activity.findViewById(R.id.user).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
