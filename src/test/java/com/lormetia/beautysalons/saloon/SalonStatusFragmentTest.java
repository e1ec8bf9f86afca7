/*
 * Checks that the salon status page's two contact icons each start the expected intent when
 * tapped.
 */
package com.lormetia.beautysalons.saloon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.HolderActivity;

import org.junit.Test;

public class SalonStatusFragmentTest extends JobTest {
    @Test
    public void contactsOpenMailAndWhatsApp() {
        HolderActivity activity = holder("SalonStatusFragment");
        View whats = activity.findViewById(R.id.imageView3), mail = activity.findViewById(R.id.imageView2);
        // The click listeners are attached only after the page has loaded, so the clicks wait for
        // them.
        waitUntil(() -> whats.hasOnClickListeners() && mail.hasOnClickListeners());

        mail.performClick();
        // Each click's intent is taken from the shadow's queue right after it, keeping the two
        // intents apart.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("mailto:support@example.com", intent.getDataString());

        whats.performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp/.Conversation", intent.getComponent().flattenToShortString());
        // The chat intent names the target by a fixed component and passes the number as a jid
        // extra.
        assertEquals("966500000000@s.whatsapp.net", intent.getStringExtra("jid"));
    }
}
