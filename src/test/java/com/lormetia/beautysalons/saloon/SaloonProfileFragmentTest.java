/*
 * Checks the salon's own profile tab in SaloonMainActivity against the backend profile read by
 * me(). openProfile() builds the activity and takes the fragment tagged "1". It waits for the
 * services list's adapter, then opens the services section. Tests compare texts collected from
 * view trees with the server data. The delete test adds its own uniquely named service first, and
 * the picture test also deletes the service it adds.
 */
package com.lormetia.beautysalons.saloon;

import static com.lormetia.beautysalons.activities.SalonDetailsActivityTest.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.adapters.SaloonProfileViewAdapter;
import com.lormetia.beautysalons.pojo.CustemRecyclerItem;
import com.lormetia.beautysalons.pojo.Salon;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SaloonProfileFragmentTest extends JobTest {
    /** Every text shown in the view tree. */
    static List<String> texts(View view) {
        // Walks the tree depth-first, adding a view's own text before its children's. For a
        // RecyclerView this sees only the rows laid out at the time.
        List<String> all = new ArrayList<>();
        if (view instanceof TextView) all.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return all;
    }

    static Salon me() throws Exception {
        // Also used by the edit-data tests to read the salon as the server holds it.
        return web().getSalonProfile(bearer("Warsha_Data")).execute().body().getData();
    }

    private SaloonProfileFragment openProfile() {
        // Cleared before the activity is built, so a value left by an earlier test has no effect
        // on this load.
        SaloonProfileFragment.update = false;
        SaloonMainActivity main = Robolectric.setupActivity(SaloonMainActivity.class);
        SaloonProfileFragment profile = (SaloonProfileFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        // The adapter is set once the profile has loaded, so the other views are read only after
        // this.
        waitUntil(() -> profile.customRecyclerView.getAdapter() != null);
        profile.salonService.performClick();
        // Runs the main-thread work posted by the click before the caller reads the services
        // section.
        shadowOf(Looper.getMainLooper()).idle();
        return profile;
    }

    @Test
    public void profileShowsMySalon() throws Exception {
        loginSalon();
        Salon me = me();
        SaloonProfileFragment profile = openProfile();
        assertEquals(me.getBio(), profile.salonBio.getText().toString());
        assertEquals(me.getStreet(), profile.quarter.getText().toString());
        assertEquals(me.getCity().getName(), profile.city.getText().toString());
        assertEquals(me.getArea().getName(), profile.country.getText().toString());
        // Ratings are floats, so each is compared within 0.01.
        assertEquals(me.getRates().getSkill_rate(), profile.ratingBar1.getRating(), 0.01);
        assertEquals(me.getRates().getCost_rate(), profile.ratingBar2.getRating(), 0.01);
        assertEquals(me.getRates().getClean_rate(), profile.ratingBar3.getRating(), 0.01);
        assertTrue(texts(profile.mMapView).contains("العنوان"));
        List<String> categories = texts(profile.salonServiceRecycler), rows = texts(profile.customRecyclerView);
        // Every category must appear in the category strip and in the rows, and every service must
        // appear under the rows.
        for (CustemRecyclerItem category : me.getServicesList()) {
            assertTrue(categories.contains(category.getName()));
            assertTrue(rows.contains(category.getName()));
            for (CustemRecyclerItem service : category.getServices()) assertTrue(rows.contains(service.getName()));
        }
    }

    @Test
    public void deleteIconRemovesMyService() throws Exception {
        loginSalon();
        String name = "Mine " + newPhone();
        MediaType text = MediaType.parse("text/plain");
        // Adds a service named with a fresh phone, so exactly one row can match it.
        web().addService(bearer("Warsha_Data"), RequestBody.create(text, "1"), RequestBody.create(text, name),
                RequestBody.create(text, "50"), RequestBody.create(text, "30"), null).execute();
        SaloonProfileFragment profile = openProfile();
        SaloonProfileViewAdapter adapter = (SaloonProfileViewAdapter) profile.customRecyclerView.getAdapter();
        int row = 0;
        while (!name.equals(adapter.getItem(row).getName())) row++;
        profile.customRecyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cartDelete).performClick();

        // The exact toast text, including its double space, marks that the delete has been
        // answered.
        waitUntil(() -> "تم مسح  الخدمه بنجاح".equals(toast()));
        // Lets delayed main-thread work run, so the list can drop the row before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(texts(profile.customRecyclerView).contains(name));
        // The service must also be gone from the server's profile, not just from the screen.
        for (CustemRecyclerItem category : me().getServicesList())
            for (CustemRecyclerItem service : category.getServices()) assertFalse(name.equals(service.getName()));
    }

    @Test
    public void aRecycledServiceRowDropsThePictureBefore() throws Exception {
        loginSalon();
        String name = "Photo " + newPhone();
        MediaType text = MediaType.parse("text/plain");
        MultipartBody.Part photo = MultipartBody.Part.createFormData("image", "photo.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        web().addService(bearer("Warsha_Data"), RequestBody.create(text, "1"), RequestBody.create(text, name),
                RequestBody.create(text, "50"), RequestBody.create(text, "30"), photo).execute();
        SaloonProfileFragment profile = openProfile();
        SaloonProfileViewAdapter adapter = (SaloonProfileViewAdapter) profile.customRecyclerView.getAdapter();
        int row = 0;
        while (!name.equals(adapter.getItem(row).getName())) row++;
        RecyclerView.ViewHolder holder = profile.customRecyclerView.findViewHolderForAdapterPosition(row);
        ImageView image = holder.itemView.findViewById(R.id.imageCard);
        waitForImage(image);
        // Rebinding the same holder to position 1 mimics recycling it for another row; this
        // assumes the photo row is not row 1.
        adapter.bindViewHolder(holder, 1);
        assertEquals(adapter.getItem(1).getName(), ((TextView) holder.itemView.findViewById(R.id.serviceTitle)).getText().toString());
        // The rebound row must not still show the previous row's picture.
        assertNull(image.getDrawable());
        // Removes the added service so it does not remain on the shared account.
        web().deleteSaloonService(bearer("Warsha_Data"), "" + adapter.getItem(row).getId()).execute();
    }
}
