/*
 * Checks the salon login page that HolderActivity shows. login() fills the two fields and presses
 * the button. Tests then wait either for a started activity, for a fragment swap inside the same
 * activity, or for a field error or toast. A successful login is checked through the static
 * USER_IS_ADMIN flag and the two preference files it writes.
 */
package com.lormetia.beautysalons.saloon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.HolderActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;

public class SaloonLoginFragmentTest extends JobTest {
    private HolderActivity activity;

    /** The HolderActivity page the app opens with this which_fragment. */
    private void login(String phone, String password) {
        // Each call builds a new activity and replaces the field, so a test sees only its own
        // page.
        activity = holder("SaloonLoginFragment");
        ((EditText) activity.findViewById(R.id.etEmail)).setText(phone);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void activeSalonOpensTheSalonSide() {
        login(SALON_PHONE, SALON_PASSWORD);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SaloonMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MyApplication.USER_IS_ADMIN);
        SharedPreferences data = MyApplication.getAppContext().getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE);
        assertEquals(SALON_PHONE, data.getString("phone", null));
        // After login, both token keys hold the same value; the edit page later reads
        // send_edit_token.
        assertEquals(data.getString("user_server_token", null), data.getString("send_edit_token", null));
        SharedPreferences login = MyApplication.getAppContext().getSharedPreferences("Waesha_Login", Context.MODE_PRIVATE);
        assertEquals(SALON_PHONE, login.getString("user_name", null));
        assertEquals(SALON_PASSWORD, login.getString("user_password", null));
    }

    @Test
    public void notActivatedSalonSeesTheStatusScreen() throws Exception {
        String phone = newPhone();
        MediaType text = MediaType.parse("text/plain");
        // A new salon is signed up with only name, phone and password, so it exists but has not
        // been activated.
        web().saloonSignup(RequestBody.create(text, "Pending Salon"), RequestBody.create(text, phone), RequestBody.create(text, "secret"),
                null, null, null, null, null, null, null, null, null, null, null, null).execute();
        login(phone, "secret");
        // A salon that is not active gets the status page inside this same activity, so no
        // activity is started.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SalonStatusFragment);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsMarked() {
        login(SALON_PHONE, "");
        // Only the empty field is marked; the other one keeps no error.
        assertNotNull(((EditText) activity.findViewById(R.id.etPassword)).getError());
        assertNull(((EditText) activity.findViewById(R.id.etEmail)).getError());
    }

    @Test
    public void emptyPhoneIsMarked() {
        login("", SALON_PASSWORD);
        assertNotNull(((EditText) activity.findViewById(R.id.etEmail)).getError());
        assertNull(((EditText) activity.findViewById(R.id.etPassword)).getError());
    }

    @Test
    public void wrongPasswordShows403Toast() {
        login(SALON_PHONE, "wrong");
        // The message comes back from the server, so the toast is polled before its exact text is
        // compared.
        waitUntil(() -> toast() != null);
        assertEquals("عفوا، يوجد خطا في اسم المستخدم أو كلمه المرور ", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
