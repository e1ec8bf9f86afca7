/*
 * Tests EntryActivity's routing: the customer and salon buttons, a stored salon login, push
 * intents carrying title, body and type extras, and an EXIT launch. Each test checks the next
 * started intent and, where useful, builds the activity it names to see what that activity starts
 * in turn. Tests read and set the static MyApplication.USER_IS_ADMIN, so the salon push test
 * resets it to false before acting.
 */
package com.lormetia.beautysalons.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.saloon.SaloonLoginFragment;
import com.lormetia.beautysalons.saloon.SaloonMainActivity;

import java.io.IOException;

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

    @Test
    public void salonButtonOpensTheSalonLoginPage() {
        EntryActivity activity = Robolectric.setupActivity(EntryActivity.class);
        activity.findViewById(R.id.admin).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Clicking the salon button sets the admin flag before the next screen is started.
        assertTrue(MyApplication.USER_IS_ADMIN);
        // Builds the started HolderActivity to check which fragment the intent asks it to show.
        HolderActivity holder = Robolectric.buildActivity(HolderActivity.class, next).setup().get();
        assertTrue(holder.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SaloonLoginFragment);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void salonButtonWithStoredLoginOpensTheSalonSide() throws IOException {
        // With a stored salon login the salon button skips the login page.
        loginSalon();
        EntryActivity activity = Robolectric.setupActivity(EntryActivity.class);
        activity.findViewById(R.id.admin).performClick();
        assertEquals(SaloonMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startStoresThePushToken() {
        Robolectric.setupActivity(EntryActivity.class);
        // Reads the token the Firebase library gives; the entry screen is expected to store it
        // under firebase_token / user_firebase_token.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // Storing happens asynchronously, so the test waits until the stored value matches rather
        // than checking once.
        waitUntil(() -> token.equals(MyApplication.getAppContext().getSharedPreferences("firebase_token", Context.MODE_PRIVATE)
                .getString("user_firebase_token", null)));
    }

    @Test
    public void salonPushOpensTheSalonNotifications() throws IOException {
        loginSalon();
        // Cleared first so the assertion below shows that the push itself set the flag.
        MyApplication.USER_IS_ADMIN = false;
        Intent next = shadowOf(launch(push("saloon_order"))).getNextStartedActivity();
        assertEquals(SaloonMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MyApplication.USER_IS_ADMIN);
        SaloonMainActivity main = Robolectric.buildActivity(SaloonMainActivity.class, next).setup().get();
        // SaloonMainActivity forwards straight to the notification list, passing the stored salon
        // login as a bearer token in ContactUsToken.
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals("NotificationFragment", list.getStringExtra("which_fragment"));
        assertEquals(bearer("Warsha_Data"), list.getStringExtra("ContactUsToken"));
    }

    @Test
    public void otherPushOpensTheCustomerNotifications() throws IOException {
        loginCustomer();
        // A push of type "order" routes to the customer side and leaves the admin flag false.
        Intent next = shadowOf(launch(push("order"))).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(MyApplication.USER_IS_ADMIN);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // MainActivity likewise forwards to the notification list, with the customer's bearer
        // token.
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals("NotificationFragment", list.getStringExtra("which_fragment"));
        assertEquals(bearer("User_Data"), list.getStringExtra("ContactUsToken"));
    }

    @Test
    public void logoutLaunchStaysOnTheEntryScreen() {
        // An EXIT launch starts nothing and keeps the entry screen open.
        EntryActivity activity = launch(new Intent(MyApplication.getAppContext(), EntryActivity.class).putExtra("EXIT", true));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /**
     * Builds the intent a tapped push would deliver: only the type extra selects the route checked
     * in these tests.
     */
    private static Intent push(String type) {
        return new Intent(MyApplication.getAppContext(), EntryActivity.class)
                .putExtra("title", "Booking").putExtra("body", "Your booking changed").putExtra("type", type);
    }

    private static EntryActivity launch(Intent intent) {
        return Robolectric.buildActivity(EntryActivity.class, intent).setup().get();
    }
}
