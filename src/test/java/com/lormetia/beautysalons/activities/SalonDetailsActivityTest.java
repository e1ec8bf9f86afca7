/*
 * Tests the salon details screen against the backend: the info header, the info and services tabs,
 * service row recycling, sharing, the photo viewer and the error toast. Expected values are
 * fetched from the backend directly and compared with what the screen shows. open stores the built
 * activity in the activity field, which the rating helper and the tests read afterwards.
 * salonWithPhotoService and waitForImage are static so AddNewOrderActivityTest can reuse them.
 */
package com.lormetia.beautysalons.activities;

import static com.lormetia.beautysalons.fragments.MainFragmentTest.loaded;
import static com.lormetia.beautysalons.fragments.MainFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.adapters.CustomRecyclerViewAdapter;
import com.lormetia.beautysalons.pojo.Salon;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SalonDetailsActivityTest extends JobTest {
    private SalonDetailsActivity activity;

    /**
     * Passes the salon id under the literal extra key profile_user_id.
     */
    private void open(String id) {
        activity = Robolectric.buildActivity(SalonDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SalonDetailsActivity.class).putExtra("profile_user_id", id)).setup().get();
    }

    /** A new salon offering "Hair" with "With photo" (an uploaded picture) then "No photo"; returns its id. */
    public static String salonWithPhotoService() throws Exception {
        // Signs up a new salon with a fresh phone number, leaving most optional parts null, and
        // keeps its access token for the calls below.
        MediaType text = MediaType.parse("text/plain");
        String token = web().saloonSignup(RequestBody.create(text, "Photo Services"), RequestBody.create(text, newPhone()),
                RequestBody.create(text, "secret"), null, null, null, null, null, null, null, null, null,
                RequestBody.create(text, "1"), null, null).execute().body().getUser().getAccessToken();
        // A four-byte body declared as image/png is uploaded under the image part name.
        MultipartBody.Part photo = MultipartBody.Part.createFormData("image", "photo.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        // Services are added in this order, so on the services tab row 0 is the category header,
        // row 1 is "With photo" and row 2 is "No photo".
        web().addService("Bearer " + token, RequestBody.create(text, "1"), RequestBody.create(text, "With photo"),
                RequestBody.create(text, "50"), RequestBody.create(text, "30"), photo).execute();
        web().addService("Bearer " + token, RequestBody.create(text, "1"), RequestBody.create(text, "No photo"),
                RequestBody.create(text, "20"), RequestBody.create(text, "15"), null).execute();
        // The salon's own profile gives its id, returned as a string for the intent extra.
        return "" + web().getSalonProfile("Bearer " + token).execute().body().getData().getId();
    }

    /** Waits for Picasso to set the picture; its dispatcher delays on the clock, so this moves the clock on. */
    public static void waitForImage(ImageView image) {
        // Each check moves the main looper clock 300 ms, so Picasso's delayed steps can run;
        // idling without advancing the clock would never reach them.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return image.getDrawable() != null;
        });
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private float rating(int id) {
        return ((RatingBar) activity.findViewById(id)).getRating();
    }

    @Test
    public void showsTheSalonAndTheTabsToggle() throws Exception {
        // Fetched from the backend first, so the assertions compare the screen with the same data
        // the screen loads.
        Salon salon = web().getSalonData("1").execute().body().getData();
        open("1");
        RecyclerView services = loaded(activity, R.id.servicesRecyclerView);
        assertEquals(salon.getName(), ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        // RatingBar works in steps, so a 0.01 tolerance is allowed.
        assertEquals(salon.getRates().getSkill_rate(), rating(R.id.ratingBar1), 0.01);
        assertEquals(salon.getRates().getCost_rate(), rating(R.id.ratingBar2), 0.01);
        assertEquals(salon.getRates().getClean_rate(), rating(R.id.ratingBar3), 0.01);
        assertEquals(salon.getSaloonImages().size(), ((RecyclerView) activity.findViewById(R.id.recyclerView3)).getAdapter().getItemCount());
        View screen = activity.getWindow().getDecorView();
        assertEquals(salon.getCity().getName(), text(screen, R.id.city));
        assertEquals(salon.getArea().getName(), text(screen, R.id.country));
        assertEquals(salon.getStreet(), text(screen, R.id.quarter));

        // Switches to the services tab; the one-second idle lets the tab change finish before
        // visibility is checked.
        activity.findViewById(R.id.salonService).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.buttonLayout1).getVisibility());
        RecyclerView categories = activity.findViewById(R.id.recyclerView1);
        assertEquals(salon.getServicesList().size(), categories.getAdapter().getItemCount());
        // Each category appears as a button, and in the service list as a header row followed by
        // its services: row 0 is the first category's header and row 1 its first service.
        assertEquals(salon.getServicesList().get(0).getName(), text(row(categories, 0), R.id.itemButton));
        assertEquals(salon.getServicesList().get(0).getName(), text(row(services, 0), R.id.headerTitle));
        assertEquals(salon.getServicesList().get(0).getServices().get(0).getName(), text(row(services, 1), R.id.serviceTitle));

        // Back to the info tab: the first button layout shows again and the second hides.
        activity.findViewById(R.id.salonInfo).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonLayout1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.buttonLayout2).getVisibility());
    }

    @Test
    public void aRecycledServiceRowShowsTheNextServiceAsItIs() throws Exception {
        String id = salonWithPhotoService();
        loginCustomer();
        open(id);
        RecyclerView services = loaded(activity, R.id.servicesRecyclerView);
        activity.findViewById(R.id.salonService).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CustomRecyclerViewAdapter adapter = (CustomRecyclerViewAdapter) services.getAdapter();
        // Position 1 is "With photo", the first service after the header.
        RecyclerView.ViewHolder holder = services.findViewHolderForAdapterPosition(1);
        ImageView image = holder.itemView.findViewById(R.id.imageCard), add = holder.itemView.findViewById(R.id.addToCart);
        // The picture must be set before rebinding, or the null check below would prove nothing.
        waitForImage(image);
        add.performClick();
        assertFalse(add.isEnabled());
        // Rebinding the holder to "No photo" must clear the picture and enable the plus, since
        // that service is not in the cart.
        adapter.bindViewHolder(holder, 2);
        assertEquals("No photo", text(holder.itemView, R.id.serviceTitle));
        assertNull(image.getDrawable());
        assertTrue(add.isEnabled());
        // Binding back to position 1 disables the plus again, so the in-cart state is kept per
        // service, not per holder.
        adapter.bindViewHolder(holder, 1);
        assertFalse(add.isEnabled());
    }

    @Test
    public void shareSendsTheSalon() throws Exception {
        Salon salon = web().getSalonData("1").execute().body().getData();
        open("1");
        loaded(activity, R.id.servicesRecyclerView);
        activity.findViewById(R.id.toolbarImageView2).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes through a chooser that wraps the actual SEND intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(salon.getName(), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only containment is checked for the phone, since the text holds more than the phone.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(salon.getPhone()));
    }

    @Test
    public void aPhotoTapOpensTheViewer() throws Exception {
        // Photos come only from sign-up: a new salon with one gallery photo.
        MediaType text = MediaType.parse("text/plain");
        // Gallery photos are sent under the images[] part as an array in the last sign-up
        // argument.
        MultipartBody.Part photo = MultipartBody.Part.createFormData("images[]", "photo.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        String token = web().saloonSignup(RequestBody.create(text, "Photo Salon"), RequestBody.create(text, newPhone()),
                RequestBody.create(text, "secret"), null, null, null, null, null, null, null, null, null, null, null,
                new MultipartBody.Part[]{photo}).execute().body().getUser().getAccessToken();
        Salon salon = web().getSalonProfile("Bearer " + token).execute().body().getData();
        open("" + salon.getId());
        RecyclerView photos = loaded(activity, R.id.recyclerView3);
        row(photos, 0).findViewById(R.id.imageView1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), next.getComponent().getClassName());
        // The viewer gets the first gallery entry as the image_resource extra.
        assertEquals(salon.getSaloonImages().get(0), next.getStringExtra("image_resource"));
    }

    @Test
    public void anUnknownSalonToastsTheBackendMessage() throws Exception {
        // The expected text is the message field of the backend's JSON error body for an unknown
        // id; the screen must toast exactly that.
        String message = new org.json.JSONObject(web().getSalonData("999999").execute().errorBody().string()).getString("message");
        open("999999");
        waitUntil(() -> message.equals(toast()));
    }
}
