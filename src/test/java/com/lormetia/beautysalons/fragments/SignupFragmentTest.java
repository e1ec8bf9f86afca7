/*
 * Checks the sign-up page shown in HolderActivity. pickPhoto puts a PNG in the public Pictures
 * folder and picks it through the bottom picker fragment that sits inside the sign-up fragment. A
 * full sign-up should close the page, log the user in, store the phone and name in preferences and
 * leave a profile image on the backend that matches the stored one. An empty phone or passwords
 * that do not match only mark the field and leave the user logged out.
 */
package com.lormetia.beautysalons.fragments;

import static com.lormetia.beautysalons.fragments.EditMyDataFragmentTest.fill;
import static com.lormetia.beautysalons.fragments.EditMyDataFragmentTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.UserConstant;
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.pojo.User;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode lets the PNG written below decode into a real bitmap.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignupFragmentTest extends JobTest {

    /** Puts a photo in the gallery and picks it through the photo picker. */
    private static void pickPhoto(HolderActivity holder) throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Writes a plain 40 × 30 PNG so the gallery has exactly this file to offer the picker.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "me.png"));
        // Granting storage access up front lets the picker open without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        holder.findViewById(R.id.userImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a child of the sign-up fragment, so it is looked up in that fragment's own
        // manager, not in the activity's.
        Fragment signup = holder.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        Fragment picker = signup.getChildFragmentManager().findFragmentByTag("TedBottomPicker");
        ((RecyclerView) ((ViewGroup) picker.getView()).getChildAt(0)).getChildAt(0).performClick();
        // Lets the pick result reach the sign-up fragment before the image view is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewCustomerWithAPhotoIsCreatedAndLoggedIn() throws IOException {
        HolderActivity holder = holder("SignupFragment");
        pickPhoto(holder);
        assertTrue(((ImageView) holder.findViewById(R.id.userImage)).getDrawable() instanceof BitmapDrawable);
        String phone = newPhone();
        // The values go in as name, phone, password and confirmation, and then the sign-up button
        // is tapped.
        fill(holder, R.id.signUpBtn, "New Customer", phone, "secret1", "secret1");
        waitUntil(holder::isFinishing);
        assertEquals("لقد تم التسجيل بنجاح", toast());
        assertTrue(UserConstant.checkLogin());
        // The phone is stored as the login user_name.
        assertEquals(phone, prefs("User_Login").getString("user_name", null));
        assertEquals("New Customer", prefs("User_Data").getString("full_name", null));
        User me = web().profile(bearer("User_Data")).execute().body().getUser();
        assertEquals(phone, me.getPhone());
        assertFalse(me.getImage().isEmpty());
        // The image URL stored locally has to equal the one in the backend's profile.
        assertEquals(me.getImage(), prefs("User_Data").getString("profile_image", null));
    }

    @Test
    public void anEmptyFieldIsMarked() {
        HolderActivity holder = holder("SignupFragment");
        // Only the phone is left empty.
        fill(holder, R.id.signUpBtn, "New Customer", "", "secret1", "secret1");
        assertNotNull(((EditText) holder.findViewById(R.id.phone)).getError());
        assertFalse(UserConstant.checkLogin());
    }

    @Test
    public void mismatchedPasswordsAreMarked() {
        HolderActivity holder = holder("SignupFragment");
        fill(holder, R.id.signUpBtn, "New Customer", newPhone(), "secret1", "secret2");
        // The mismatch is reported on the confirmation field.
        assertEquals(holder.getString(R.string.error_incorrect_password), ((EditText) holder.findViewById(R.id.provePassword)).getError());
        assertFalse(UserConstant.checkLogin());
    }
}
