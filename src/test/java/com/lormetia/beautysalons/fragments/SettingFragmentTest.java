package com.lormetia.beautysalons.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.activities.MainActivity;
import com.lormetia.beautysalons.saloon.SaloonMainActivity;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingFragmentTest extends JobTest {
    private HolderActivity holder;

    @Test
    public void aboutUsShowsTheTextAndOpensALink() {
        open(tapRow(Robolectric.setupActivity(MainActivity.class), R.id.L2));
        TextView content = holder.findViewById(R.id.content);
        RecyclerView links = holder.findViewById(R.id.socialRecycler);
        waitUntil(() -> content.length() > 0 && links.getChildCount() == 2);
        assertEquals("Find beauty salons near you, book their services and rate them.", content.getText().toString());
        TextView instagram = links.getChildAt(0).findViewById(R.id.socialName);
        assertEquals("Instagram", instagram.getText().toString());
        assertEquals("Twitter", ((TextView) links.getChildAt(1).findViewById(R.id.socialName)).getText().toString());
        instagram.performClick();
        Intent view = shadowOf(holder).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://www.instagram.com/example"), view.getData());
    }

    @Test
    public void contactUsSendsTheMessage() throws IOException {
        loginCustomer();
        Intent contact = tapRow(Robolectric.setupActivity(MainActivity.class), R.id.L3);
        assertEquals(bearer("User_Data"), contact.getStringExtra("ContactUsToken"));
        open(contact);
        send("Test Customer", newPhone(), "Booking", "Hello");
        waitUntil(holder::isFinishing);
        assertEquals("تم إرسال رسالتك بنجاح", toast());
    }

    @Test
    public void contactUsNeedsEveryField() throws IOException {
        loginCustomer();
        open(tapRow(Robolectric.setupActivity(MainActivity.class), R.id.L3));
        send("Test Customer", newPhone(), "", "Hello");
        assertEquals(holder.getString(R.string.error_field_required), field(R.id.subject).getError().toString());
        assertNull(field(R.id.name).getError());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(holder.isFinishing());
    }

    @Test
    public void salonContactUsCarriesTheSalonToken() throws IOException {
        loginSalon();
        assertEquals(bearer("Warsha_Data"), tapRow(Robolectric.setupActivity(SaloonMainActivity.class), R.id.L3).getStringExtra("ContactUsToken"));
    }

    @Test
    public void loggedOutContactUsAsksToLogInAndTheBackendRefuses() {
        assertNull(tapRow(Robolectric.setupActivity(MainActivity.class), R.id.L3));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        holder = holder("ContactUs");
        send("Guest", newPhone(), "Booking", "Hello");
        waitUntil(() -> "Unauthenticated.".equals(toast()));
        assertFalse(holder.isFinishing());
    }

    @Test
    public void shareOffersTheStoreLink() {
        Intent chooser = tapRow(Robolectric.setupActivity(MainActivity.class), R.id.L5);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.lormetia.beautysalons"));
    }

    /** Opens the settings tab (5) and taps one of its rows; returns the activity that row started. */
    private static Intent tapRow(Activity main, int row) {
        main.findViewById(R.id.navigation5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private void open(Intent intent) {
        holder = Robolectric.buildActivity(HolderActivity.class, intent).setup().get();
    }

    private void send(String name, String phone, String subject, String message) {
        field(R.id.name).setText(name);
        field(R.id.phone).setText(phone);
        field(R.id.subject).setText(subject);
        field(R.id.message).setText(message);
        holder.findViewById(R.id.sendBtn).performClick();
    }

    private EditText field(int id) {
        return holder.findViewById(id);
    }
}
