/*
 * Checks the customer's edit-profile screen against the backend reached through JobTest's web()
 * client. Each test logs a customer in and opens HolderActivity on "EditMyDataFragment". It types
 * the four fields with fill, then checks the field errors, the stored preferences and what the
 * server now returns. fill and prefs are public static because other tests reuse them;
 * ProfileFragmentTest reads preferences through prefs.
 */
package com.lormetia.beautysalons.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.UserConstant;
import com.lormetia.beautysalons.activities.HolderActivity;

import java.io.IOException;

import org.junit.Test;

public class EditMyDataFragmentTest extends JobTest {

    /** Types name, phone, password and its repeat, then taps the button. */
    public static void fill(HolderActivity holder, int button, String... values) {
        // The ids match values by index, so values must hold at least four strings in the order
        // name, phone, password, repeat. With fewer, values[i] throws
        // ArrayIndexOutOfBoundsException; extra strings are ignored.
        int[] ids = {R.id.name, R.id.phone, R.id.password, R.id.provePassword};
        for (int i = 0; i < ids.length; i++) ((EditText) holder.findViewById(ids[i])).setText(values[i]);
        holder.findViewById(button).performClick();
    }

    public static SharedPreferences prefs(String file) {
        return MyApplication.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private static CharSequence error(HolderActivity holder, int id) {
        return ((EditText) holder.findViewById(id)).getError();
    }

    @Test
    public void savesTheNewNamePhoneAndPassword() throws IOException {
        String oldPhone = loginCustomer();
        HolderActivity holder = holder("EditMyDataFragment");
        // The form starts pre-filled with the logged-in customer's phone, which is the one
        // loginCustomer returned.
        assertEquals(oldPhone, ((EditText) holder.findViewById(R.id.phone)).getText().toString());
        String phone = newPhone();
        fill(holder, R.id.editBtn, "Edited Customer", phone, "newpass", "newpass");
        // The holder finishing is the sign that the save answer came back; the assertions below
        // would race the request without this wait.
        waitUntil(holder::isFinishing);
        assertEquals("لقد تم التعديل بنجاح ", toast());
        // Both local stores must follow the edit: the display name in User_Data, and the login
        // phone and password in User_Login.
        assertEquals("Edited Customer", prefs("User_Data").getString("full_name", null));
        assertEquals(phone, prefs("User_Login").getString("user_name", null));
        assertEquals("newpass", prefs("User_Login").getString("user_password", null));
        // Logging in with the new phone and password and reading the name proves the server stored
        // the change, not only the device.
        assertEquals("Edited Customer", web().login(phone, "newpass", "firebase").execute().body().getUser().getName());
    }

    @Test
    public void anEmptyFieldIsMarkedAndNothingIsSent() throws IOException {
        loginCustomer();
        HolderActivity holder = holder("EditMyDataFragment");
        fill(holder, R.id.editBtn, "", newPhone(), "newpass", "newpass");
        assertEquals(holder.getString(R.string.error_field_required), error(holder, R.id.name));
        // The server still has the name the customer was created with, so the empty field stopped
        // the request from being sent at all.
        assertEquals("Test Customer", web().profile(bearer("User_Data")).execute().body().getUser().getName());
    }

    @Test
    public void mismatchedPasswordsAreMarked() throws IOException {
        loginCustomer();
        HolderActivity holder = holder("EditMyDataFragment");
        fill(holder, R.id.editBtn, "Edited Customer", newPhone(), "newpass", "other");
        // Only the repeat field carries the mismatch error; the first password field stays
        // unmarked and the page stays open.
        assertEquals(holder.getString(R.string.error_incorrect_password), error(holder, R.id.provePassword));
        assertNull(error(holder, R.id.password));
        assertFalse(holder.isFinishing());
    }

    @Test
    public void aRejectedTokenLogsOut() throws IOException {
        loginCustomer();
        // The stored token is swapped for one the server rejects, so the save request fails
        // authorisation.
        ProfileFragmentTest.expireToken();
        HolderActivity holder = holder("EditMyDataFragment");
        fill(holder, R.id.editBtn, "Edited Customer", newPhone(), "newpass", "newpass");
        // The logout happens when the rejected answer arrives asynchronously, so the test waits on
        // checkLogin turning false rather than asserting at once.
        waitUntil(() -> !UserConstant.checkLogin());
        assertEquals("يجب عليك تسجيل الدخول اولا ", toast());
        assertFalse(holder.isFinishing());
    }
}
