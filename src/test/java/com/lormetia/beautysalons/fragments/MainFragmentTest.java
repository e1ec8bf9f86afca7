/*
 * Exercises the main screen's salon list tab. It covers listing salons from the backend, a row tap
 * opening salon details, reloading by pull and by the static MainFragment.refresh flag, row
 * rebinding, and tab visibility after recreation. loaded waits until the list has an adapter and
 * then advances the looper so rows are laid out before row reads view holders. pull fakes a touch
 * drag and then ends the spinner animation by reflection so the refresh can finish. loaded, row
 * and shownTabs are public static for reuse by other tests.
 */
package com.lormetia.beautysalons.fragments;

import static com.lormetia.beautysalons.activities.SalonDetailsActivityTest.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.MainActivity;
import com.lormetia.beautysalons.activities.SalonDetailsActivity;
import com.lormetia.beautysalons.adapters.SalonMainAdapter;
import com.lormetia.beautysalons.pojo.Salon;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainFragmentTest extends JobTest {
    /** The list with the given id once its adapter is set, laid out. */
    public static RecyclerView loaded(android.app.Activity activity, int id) {
        // The && short-circuits, so getAdapter is only called once the view exists. The adapter is
        // checked because the fragment sets it only after its salon request answers.
        waitUntil(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getAdapter() != null);
        // Advancing the clock one second lets RecyclerView lay out and bind the visible rows, so
        // findViewHolderForAdapterPosition returns a holder for them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.findViewById(id);
    }

    public static View row(RecyclerView list, int position) {
        // Only works for a position that is bound on screen; otherwise
        // findViewHolderForAdapterPosition gives null and this throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls down as a user does; Robolectric runs the spinner's animation but never tells the view it ended, so this does. */
    static void pull(SwipeRefreshLayout view) throws Exception {
        long t = SystemClock.uptimeMillis();
        // There are five y positions and each event is 10 ms after the previous one. The finger
        // goes down at 50, moves through 80, 400 and 900, and lifts at 900, an 850 px drag that
        // the assertion below requires to start a refresh.
        int[] ys = {50, 80, 400, 900, 900};
        for (int i = 0; i < ys.length; i++) {
            // The first event is ACTION_DOWN, the last is ACTION_UP, and the three between are
            // ACTION_MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, 100, ys[i], 0));
        }
        // The gesture alone must put the layout into refreshing; if the drag stops short of its
        // threshold, this fails before any reflection runs.
        assertTrue(view.isRefreshing());
        // mCircleView is a private field of SwipeRefreshLayout and onAnimationEnd is not public on
        // View, so both need setAccessible. A renamed member in the library makes these lookups
        // throw NoSuchFieldException or NoSuchMethodException.
        Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        Method ended = View.class.getDeclaredMethod("onAnimationEnd");
        circle.setAccessible(true);
        ended.setAccessible(true);
        ended.invoke(circle.get(view));
    }

    @Test
    public void listsTheSalonsAndATapOpensOne() throws Exception {
        // The flag is static and survives between tests, so it is cleared here to keep a value
        // left by an earlier test from causing an extra reload mid-assertion.
        MainFragment.refresh = false;
        // The expected list is fetched straight from the backend before the screen loads, so the
        // count and the first row are compared with the same data.
        List<Salon> salons = web().getSalons().execute().body().getData();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = loaded(activity, R.id.myOrders);
        assertEquals(salons.size(), list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals(salons.get(0).getName(), ((TextView) first.findViewById(R.id.salonName)).getText().toString());
        assertEquals(salons.get(0).getCity().getName(), ((TextView) first.findViewById(R.id.salonCity)).getText().toString());
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SalonDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The salon id is passed to the details screen as a string extra, so the int is turned
        // into text with "" +.
        assertEquals("" + salons.get(0).getId(), next.getStringExtra("profile_user_id"));
    }

    @Test
    public void aRecycledRowKeepsNothingOfTheSalonBefore() throws Exception {
        // One salon with a picture, area, city and a rating, one with none of them. The backend lists
        // only active salons and activates none, so both join the shown list as a longer list would.
        MediaType text = MediaType.parse("text/plain");
        MultipartBody.Part photo = MultipartBody.Part.createFormData("image", "photo.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        // The full salon also fills two slots with "1" and sends the photo, while the bare one
        // leaves every optional part null. Only each salon's access token is kept.
        String full = web().saloonSignup(RequestBody.create(text, "Full Salon"), RequestBody.create(text, newPhone()),
                RequestBody.create(text, "secret"), null, null, RequestBody.create(text, "1"), RequestBody.create(text, "1"),
                null, null, null, null, photo, null, null, null).execute().body().getUser().getAccessToken();
        String bare = web().saloonSignup(RequestBody.create(text, "Bare Salon"), RequestBody.create(text, newPhone()),
                RequestBody.create(text, "secret"), null, null, null, null, null, null, null, null, null, null, null, null)
                .execute().body().getUser().getAccessToken();
        // The salon's own profile, read with its token, gives the id used for rating and fetching
        // it.
        Salon first = web().getSalonProfile("Bearer " + full).execute().body().getData();
        loginCustomer();
        // Rating all three criteria 4 as the customer gives the full salon the 4 the rating bar
        // must show later.
        web().rateSaloon(bearer("User_Data"), first.getId(), 4f, 4f, 4f).execute();
        MainFragment.refresh = false;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = loaded(activity, R.id.myOrders);
        // Tag "1" finds the first tab's fragment. The two salons are appended to its salonList
        // directly without notifying the adapter; the holder is bound by hand below.
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("1");
        main.salonList.add(web().getSalonData("" + first.getId()).execute().body().getData());
        main.salonList.add(web().getSalonData("" + web().getSalonProfile("Bearer " + bare).execute().body().getData().getId()).execute().body().getData());
        SalonMainAdapter adapter = (SalonMainAdapter) list.getAdapter();
        // One holder, the one at position 0, is rebound twice as recycling would do: first with
        // the full salon, then with the bare one.
        SalonMainAdapter.ViewHolder holder = (SalonMainAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        ImageView image = holder.itemView.findViewById(R.id.salonImage);
        RatingBar rating = holder.itemView.findViewById(R.id.salonRating);
        // The two salons were appended in order, so size() - 2 is the full salon and size() - 1
        // the bare one. For example, 5 loaded salons plus 2 added gives indices 5 and 6.
        adapter.bindViewHolder(holder, main.salonList.size() - 2);
        // Waiting for the picture to load first means the later null drawable shows the second
        // bind cleared it, not that it was never loaded.
        waitForImage(image);
        assertEquals(4f, rating.getRating(), 0.01);
        adapter.bindViewHolder(holder, main.salonList.size() - 1);
        assertEquals("Bare Salon", ((TextView) holder.itemView.findViewById(R.id.salonName)).getText().toString());
        // Empty city and area texts, a 0 rating and no drawable show that the second bind
        // overwrote every field the first one set.
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.salonCity)).getText().toString());
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.salonQuarter)).getText().toString());
        assertEquals(0f, rating.getRating(), 0.01);
        assertNull(image.getDrawable());
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The old adapter instance is kept because a reload is detected by the list receiving a
        // different adapter.
        RecyclerView.Adapter<?> old = loaded(activity, R.id.myOrders).getAdapter();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        pull(swipe);
        // Waiting for the spinner to stop as well confirms the refresh both replaced the data and
        // ended.
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.myOrders)).getAdapter() != old && !swipe.isRefreshing());
    }

    @Test
    public void theRefreshFlagReloadsWhenTheTabShowsAgain() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView.Adapter<?> old = loaded(activity, R.id.myOrders).getAdapter();
        BottomNavigationView tabs = activity.findViewById(R.id.bottomNavigationView);
        // Leaving the first tab, setting the flag and coming back must make the list reload and
        // clear the flag again.
        tabs.setSelectedItemId(R.id.navigation2);
        MainFragment.refresh = true;
        tabs.setSelectedItemId(R.id.navigation1);
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.myOrders)).getAdapter() != old);
        assertEquals(false, MainFragment.refresh);
    }

    @Test
    public void aRecreatedActivityShowsOneTabAtATime() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation2);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView tabs = controller.get().findViewById(R.id.bottomNavigationView);
        // After recreation the selection is back on the first tab. The checks then require exactly
        // one visible fragment view, both then and after re-selecting tab 2, whose fragment tagged
        // "2" must be the visible one.
        assertEquals(R.id.navigation1, tabs.getSelectedItemId());
        assertEquals(1, shownTabs(controller.get()));
        tabs.setSelectedItemId(R.id.navigation2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shownTabs(controller.get()));
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("2").isVisible());
    }

    /** How many fragment views in the activity's container are visible. */
    public static int shownTabs(AppCompatActivity activity) {
        ViewGroup container = activity.findViewById(R.id.container);
        int shown = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            // Only children whose visibility is VISIBLE count; GONE and INVISIBLE ones do not.
            shown += container.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }
}
