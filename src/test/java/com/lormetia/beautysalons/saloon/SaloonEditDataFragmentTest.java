/*
 * Checks the salon's edit-data page, opened in HolderActivity, against the backend. open() logs
 * in, waits until the form has been filled from the profile, and types the login fields that a
 * save needs. Saving tests compare the form with me(), submit, wait for SaloonMainActivity to
 * start, then read the profile back. Each restores the original values in a finally block, so the
 * shared salon account keeps SALON_PHONE and its old data. Validation tests submit a faulty form
 * and expect a field error or toast and no started activity.
 */
package com.lormetia.beautysalons.saloon;

import static com.lormetia.beautysalons.saloon.SaloonProfileFragmentTest.me;
import static com.lormetia.beautysalons.saloon.SaloonSignupFragmentTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.UserConstant;
import com.lormetia.beautysalons.activities.EntryActivity;
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.pojo.Salon;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SaloonEditDataFragmentTest extends JobTest {
    /**
     * Set by open(); every test calls it first.
     */
    private HolderActivity activity;
    private SaloonEditDataFragment edit;

    /** Opens the page as the settings row does, waits for the prefill and types the login it needs. */
    private void open() throws Exception {
        loginSalon();
        activity = holder("SaloonEditDataFragment");
        edit = (SaloonEditDataFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // A filled phone field and a clickable area button together mean the profile and the
        // choice lists have loaded.
        waitUntil(() -> edit.phoneEdit.getText().length() > 0 && edit.buttonQuarter.hasOnClickListeners());
        // The email field takes the salon's phone as its login value.
        edit.email.setText(SALON_PHONE);
        edit.password.setText(SALON_PASSWORD);
        edit.provePassword.setText(SALON_PASSWORD);
    }

    private void assertNotSaved() {
        // A successful save starts SaloonMainActivity, so no started activity shows the form was
        // not submitted. The call also removes any queued intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void newNameIsSaved() throws Exception {
        open();
        Salon before = me();
        assertEquals(before.getName(), edit.nameEdit.getText().toString());
        assertEquals(SALON_PHONE, edit.phoneEdit.getText().toString());
        assertEquals(before.getArea().getName(), edit.buttonQuarter.getText().toString());
        assertEquals(before.getCity().getName(), edit.buttonCity.getText().toString());
        String name = "Edited " + newPhone();
        try {
            edit.nameEdit.setText(name);
            edit.signUpBtn.performClick();
            // peek leaves the intent queued so the next line can read it.
            waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(SaloonMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(name, me().getName());
            // The saved name must also reach the local salon preferences, not just the server.
            assertEquals(name, MyApplication.getAppContext().getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE).getString("full_name", null));
            SharedPreferences login = MyApplication.getAppContext().getSharedPreferences("Waesha_Login", Context.MODE_PRIVATE);
            assertEquals(SALON_PHONE, login.getString("user_name", null));
            assertEquals(SALON_PASSWORD, login.getString("user_password", null));
        } finally {
            // Restores the original name and location. The login values are sent again because the
            // edit form requires them.
            web().saloonEdit(bearer("Warsha_Data"), before.getName(), SALON_PHONE, SALON_PASSWORD, SALON_PASSWORD,
                    before.getLat(), before.getLon(), null, null, null).execute();
        }
    }

    @Test
    public void newPhoneBioStreetAndBuildingAreSaved() throws Exception {
        open();
        Salon before = me();
        // A fresh phone keeps this change apart from other data, and the finally block puts
        // SALON_PHONE back so later logins still work.
        String phone = newPhone();
        try {
            edit.phoneEdit.setText(phone);
            edit.bioEdit.setText("New bio");
            edit.streetEdit.setText("New street");
            edit.building.setText("7");
            edit.signUpBtn.performClick();
            waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Salon after = me();
            assertEquals(phone, after.getPhone());
            assertEquals("New bio", after.getBio());
            assertEquals("New street", after.getStreet());
            assertEquals("7", after.getBuilding());
        } finally {
            JsonObject back = new JsonObject();
            back.addProperty("phone", SALON_PHONE);
            back.addProperty("bio", before.getBio());
            back.addProperty("street", before.getStreet());
            back.addProperty("building", before.getBuilding());
            web().saloonEdit(bearer("Warsha_Data"), back).execute();
        }
    }

    @Test
    public void emptyNameIsMarked() throws Exception {
        open();
        edit.nameEdit.setText("");
        edit.signUpBtn.performClick();
        // Checked right after the click without waiting, so the error must be set as the button is
        // pressed.
        assertNotNull(edit.nameEdit.getError());
        assertNotSaved();
    }

    @Test
    public void passwordMismatchIsMarked() throws Exception {
        open();
        edit.provePassword.setText("other");
        edit.signUpBtn.performClick();
        assertNotNull(edit.provePassword.getError());
        assertNotSaved();
    }

    @Test
    public void clearedAreaAsksForIt() throws Exception {
        open();
        // Chooses the clearing option in the area chooser, leaving no area selected.
        pick(edit.buttonQuarter, "مسح الاختيار");
        edit.signUpBtn.performClick();
        assertTrue(ShadowToast.showedToast("من فضلك اختر المنطقه"));
        assertNotSaved();
    }

    @Test
    public void newAreaWithoutCityAsksForTheCity() throws Exception {
        open();
        pick(edit.buttonQuarter, "Western Region");
        edit.signUpBtn.performClick();
        assertTrue(ShadowToast.showedToast("من فضلك اختر المدينه"));
        // A newly picked area counts as chosen, so only the city is asked for.
        assertFalse(ShadowToast.showedToast("من فضلك اختر المنطقه"));
        assertNotSaved();
    }

    @Test
    public void rejectedTokenLogsOut() throws Exception {
        open();
        // The save reads send_edit_token, a separate key from user_server_token, so only that key
        // is spoiled.
        MyApplication.getAppContext().getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE).edit().putString("send_edit_token", "expired").commit();
        edit.signUpBtn.performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(EntryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After the refused save the stored salon login must be gone, not just the entry screen
        // shown.
        assertFalse(UserConstant.warshaCheckLogin());
    }
}
