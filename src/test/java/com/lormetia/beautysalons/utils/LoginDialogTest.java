/*
 * Exercises the login dialog that MainActivity shows when the profile tab is opened while logged
 * out. submit builds a fresh activity, taps that tab, types into the latest dialog and taps login.
 * The tests then check the field errors for input refused before any request, the server's refusal
 * toast for a wrong password, and, for a good login, the credentials kept in the User_Login
 * preferences and a profile tab that now opens its fragment.
 */
package com.lormetia.beautysalons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.MainActivity;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginDialogTest extends JobTest {
    /**
     * Both are set by submit and read by the assertions after it.
     */
    private MainActivity main;
    private Dialog dialog;

    @Test
    public void loginStoresTheCustomer() throws IOException {
        String phone = loginCustomer();
        // logout clears the session, so the tab shows the dialog for a customer who exists.
        MyApplication.logout();
        submit(phone, "secret");
        // The dialog closes only after the login answer arrives.
        waitUntil(() -> !dialog.isShowing());
        assertEquals(phone, prefs("User_Login").getString("user_name", ""));
        assertEquals("secret", prefs("User_Login").getString("user_password", ""));
        // The token read through bearer for User_Data must fetch this phone's profile.
        assertEquals(phone, web().profile(bearer("User_Data")).execute().body().getUser().getPhone());
        main.findViewById(R.id.navigation4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tag 4 is the profile tab's fragment, which now opens instead of the dialog.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("4") != null);
    }

    @Test
    public void emptyPhoneIsRequired() {
        submit("", "secret");
        // An empty phone is refused before any request, so no wait is needed.
        assertEquals(main.getString(R.string.error_field_required), field(R.id.etEmail).getError().toString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void shortPasswordIsRefused() {
        // A two-character password is refused locally.
        submit(newPhone(), "12");
        assertEquals(main.getString(R.string.error_invalid_password), field(R.id.etPassword).getError().toString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void wrongPasswordShowsTheRefusal() {
        submit(newPhone(), "wrong1");
        // The toast comes only with the server's answer, so the test waits for it.
        waitUntil(() -> toast() != null);
        assertEquals("عفوا، يوجد خطا في اسم المستخدم أو كلمه المرور ", toast());
        // A refused login stores nothing.
        assertEquals("", prefs("User_Login").getString("user_name", ""));
        assertTrue(dialog.isShowing());
    }

    /** Opens the profile tab while logged out (which shows the dialog), types and taps login. */
    private void submit(String phone, String password) {
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.navigation4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        field(R.id.etEmail).setText(phone);
        field(R.id.etPassword).setText(password);
        dialog.findViewById(R.id.btnLogin).performClick();
    }

    private EditText field(int id) {
        return dialog.findViewById(id);
    }

    private static SharedPreferences prefs(String file) {
        return MyApplication.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}
