/*
 * Checks the salon's add-service page in HolderActivity. The page first loads the service types,
 * which open finishes waiting for. The user picks a type from a popup menu, fills the name, time
 * and cost, and can add a photo through the bottom picker before submitting. Success is detected
 * through the static SaloonProfileFragment.update flag, which each test clears first, and the
 * result is then read back from the salon's profile on the backend. The other tests cover a
 * missing type, whether the profile load was refused or the salon has no services, and empty
 * fields.
 */
package com.lormetia.beautysalons.saloon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.pojo.CustemRecyclerItem;
import com.lormetia.beautysalons.pojo.User;

import gun0912.tedbottompicker.TedBottomPicker;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A10 add a service: type, name, time, cost and a photo go to the backend's salon. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddServiceFragmentTest extends JobTest {

    @Test
    public void newServiceWithPhotoReachesTheSalon() throws Exception {
        loginSalon();
        // Clears the static flag, because a success earlier in the same run would otherwise
        // satisfy the waits below.
        SaloonProfileFragment.update = false;
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "service.png");
        photo.getParentFile().mkdirs();
        // An 8 × 8 PNG is enough for the picker to have one image to show.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HolderActivity page = open();
        TextView type = page.findViewById(R.id.serviceType);
        type.performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getCount(); i++)
            if ("Makeup".equals(menu.getItemAtPosition(i).toString())) menu.performItemClick(menu.getChildAt(i), i, menu.getItemIdAtPosition(i));
        assertEquals("Makeup", type.getText().toString());
        // The phone generator makes the name unique, so the backend lookup below finds only this
        // service.
        String name = "Lashes " + newPhone();
        fill(page, name);

        page.findViewById(R.id.addImage).performClick();
        // Here the picker is registered with the activity's fragment manager, so it is looked up
        // there.
        waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag("TedBottomPicker") != null);
        View sheet = page.getSupportFragmentManager().findFragmentByTag("TedBottomPicker").getView();
        RecyclerView grid = (RecyclerView) ((ViewGroup) sheet).getChildAt(0);
        // The picker's grid fills asynchronously, and tapping its first cell needs at least one
        // child.
        waitUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        assertNotNull(((ImageView) page.findViewById(R.id.profile_image)).getDrawable());

        page.findViewById(R.id.addServiceButton).performClick();
        waitUntil(() -> SaloonProfileFragment.update);
        assertEquals(" تم إضافه الخدمه بنجاح ", toast());
        // The name field is cleared after a successful add.
        assertEquals("", ((EditText) page.findViewById(R.id.serviceName)).getText().toString());
        CustemRecyclerItem added = null;
        // Walks every category and its services and keeps the one with this name under Makeup. If
        // none matches, added stays null and the next line throws.
        for (CustemRecyclerItem category : web().getSalonProfile(bearer("Warsha_Data")).execute().body().getData().getServicesList())
            for (CustemRecyclerItem sub : category.getServices())
                if (name.equals(sub.getName()) && "Makeup".equals(category.getName())) added = sub;
        // Cost and duration come back as strings matching the 120 and 40 that fill typed.
        assertEquals("120", added.getCost());
        assertEquals("40", added.getDuration());
        // The stored image is an uploads URL ending in test.jpg; the URL itself serves as the
        // failure message.
        assertTrue(added.getImage(), added.getImage().matches("http://.*/uploads/.*test\\.jpg"));

        // The page opened again sends no photo unless one is picked there.
        SaloonProfileFragment.update = false;
        HolderActivity again = open();
        String plain = "Brows " + newPhone();
        fill(again, plain);
        again.findViewById(R.id.addServiceButton).performClick();
        waitUntil(() -> SaloonProfileFragment.update);
        CustemRecyclerItem second = null;
        for (CustemRecyclerItem category : web().getSalonProfile(bearer("Warsha_Data")).execute().body().getData().getServicesList())
            for (CustemRecyclerItem sub : category.getServices())
                if (plain.equals(sub.getName())) second = sub;
        // Found only by name, the second service has no image.
        assertNull(second.getImage());
    }

    @Test
    public void withoutAServiceTypeTheTypeIsMarkedAndNothingIsSent() throws Exception {
        SaloonProfileFragment.update = false;
        // The profile load is refused (no salon logged in), so no type could be loaded.
        HolderActivity refused = holder("AddServiceFragment");
        // The refusal arrives asynchronously as this toast, so the form is tried only after it.
        waitUntil(() -> "Unauthenticated.".equals(toast()));
        assertTypeMissing(refused);

        // A salon that signed up without choosing any service has no type to offer.
        MediaType text = MediaType.parse("text/plain");
        // Creates a salon with just the name, phone and password parts and every other part null,
        // so it offers no service.
        User salon = web().saloonSignup(RequestBody.create(text, "New Salon"), RequestBody.create(text, newPhone()), RequestBody.create(text, "secret"),
                null, null, null, null, null, null, null, null, null, null, null, null).execute().body().getUser();
        // commit writes synchronously, so the page built next already reads the new salon's token.
        MyApplication.getAppContext().getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE).edit()
                .putString("user_server_token", salon.getAccessToken()).commit();
        HolderActivity empty = holder("AddServiceFragment");
        // The progress view hides when the type load ends, even though nothing was loaded.
        waitUntil(() -> empty.findViewById(R.id.progress_container).getVisibility() == View.GONE);
        assertTypeMissing(empty);
    }

    /**
     * Fills every field except the type and submits. It expects the type field to be marked, the
     * progress view to stay hidden and the flag to stay clear, which shows that nothing was sent.
     */
    private static void assertTypeMissing(HolderActivity page) {
        fill(page, "Lashes");
        page.findViewById(R.id.addServiceButton).performClick();
        assertEquals(page.getString(R.string.error_field_required), ((TextView) page.findViewById(R.id.serviceType)).getError().toString());
        assertEquals(View.GONE, page.findViewById(R.id.progress_container).getVisibility());
        assertFalse(SaloonProfileFragment.update);
    }

    private static void fill(HolderActivity page, String name) {
        ((EditText) page.findViewById(R.id.serviceName)).setText(name);
        ((EditText) page.findViewById(R.id.serviceTime)).setText("40");
        ((EditText) page.findViewById(R.id.serviceCost)).setText("120");
    }

    @Test
    public void emptyFieldsAreMarkedAndNothingIsSent() throws Exception {
        loginSalon();
        SaloonProfileFragment.update = false;
        HolderActivity page = open();
        // Submits with every field left empty.
        page.findViewById(R.id.addServiceButton).performClick();
        String required = page.getString(R.string.error_field_required);
        for (int id : new int[]{R.id.serviceName, R.id.serviceTime, R.id.serviceCost})
            assertEquals(required, ((EditText) page.findViewById(id)).getError().toString());
        // The page is expected to leave focus on the cost field after marking all three.
        assertTrue(page.findViewById(R.id.serviceCost).hasFocus());
        assertEquals(View.GONE, page.findViewById(R.id.progress_container).getVisibility());
        assertFalse(SaloonProfileFragment.update);
    }

    /** The page as the salon settings open it, once the service types have loaded. */
    private static HolderActivity open() {
        HolderActivity page = holder("AddServiceFragment");
        // The loaded types show the name Hair in the type field, and that text marks the end of
        // the load.
        waitUntil(() -> "Hair".equals(((TextView) page.findViewById(R.id.serviceType)).getText().toString()));
        return page;
    }
}
