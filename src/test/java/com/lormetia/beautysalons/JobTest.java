package com.lormetia.beautysalons;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.pojo.CardItem;
import com.lormetia.beautysalons.pojo.CustemRecyclerItem;
import com.lormetia.beautysalons.pojo.User;
import com.lormetia.beautysalons.utils.MyWebService;

import java.io.IOException;
import java.util.Calendar;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Base of the job tests: the app runs in Robolectric against the replacement backend (see TestMyApplication). */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    /** The seeded, activated salon owner of stubs/backend/data.json. */
    protected static final String SALON_PHONE = "0500000001", SALON_PASSWORD = "123456";

    @Before
    public void customerSide() {
        MyApplication.USER_IS_ADMIN = false;
    }

    /** The HolderActivity page that callers open with extra which_fragment = page. */
    protected static HolderActivity holder(String page) {
        return Robolectric.buildActivity(HolderActivity.class, new Intent(MyApplication.getAppContext(), HolderActivity.class)
                .putExtra("which_fragment", page)).setup().get();
    }

    protected static MyWebService web() {
        return MyWebService.retrofit.create(MyWebService.class);
    }

    protected static String newPhone() {
        return "05" + (10000000 + new Random().nextInt(89999999));
    }

    /** Signs a new customer up on the backend and stores the login as LoginDialog does; returns the phone. */
    protected static String loginCustomer() throws IOException {
        String phone = newPhone();
        MediaType text = MediaType.parse("text/plain");
        User user = web().signup(RequestBody.create(text, "Test Customer"), RequestBody.create(text, phone),
                RequestBody.create(text, "secret"), RequestBody.create(text, "firebase"), null).execute().body().getUser();
        store("User_Data", "User_Login", user, phone, "secret");
        return phone;
    }

    /** Logs the seeded salon owner in and stores the login as SaloonLoginFragment does. */
    protected static void loginSalon() throws IOException {
        store("Warsha_Data", "Waesha_Login", web().saloonLogin(SALON_PHONE, SALON_PASSWORD, "firebase").execute().body().getUser(),
                SALON_PHONE, SALON_PASSWORD);
        MyApplication.USER_IS_ADMIN = true;
    }

    private static void store(String dataFile, String loginFile, User user, String phone, String password) {
        MyApplication.getAppContext().getSharedPreferences(dataFile, Context.MODE_PRIVATE).edit()
                .putString("full_name", user.getName()).putString("phone", user.getPhone())
                .putString("profile_image", user.getImage()).putString("user_firebase_token", user.getFirebase())
                .putString("user_server_token", user.getAccessToken()).putString("send_edit_token", user.getAccessToken())
                .commit();
        MyApplication.getAppContext().getSharedPreferences(loginFile, Context.MODE_PRIVATE).edit()
                .putString("user_name", phone).putString("user_password", password).commit();
    }

    /** A new customer (logged in) books the seeded salon's first service for tomorrow 10:00; the order is pending. */
    protected static void placeOrder() throws IOException {
        loginCustomer();
        CustemRecyclerItem service = web().getSalonData("1").execute().body().getData().getServicesList().get(0).getServices().get(0);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        CardItem cart = new CardItem();
        cart.setSaloonId(1);
        cart.setReservationDateTime(day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH) + " 10:00:00");
        cart.setTotalCost(service.getCost());
        cart.setFinalTime(service.getDuration());
        cart.getItems().add(new CardItem.Item(service.getName(), service.getId(), Float.parseFloat(service.getDuration()),
                Float.parseFloat(service.getCost()), service.getImage()));
        web().addToCart(bearer("User_Data"), cart).execute();
        String cartId = web().getUserCart(bearer("User_Data")).execute().body().getData().get(0).getId() + "";
        web().submetOrder(bearer("User_Data"), cartId).execute();
    }

    /** "Bearer " + the stored token of the customer (User_Data) or the salon (Warsha_Data). */
    protected static String bearer(String dataFile) {
        return "Bearer " + MyApplication.getAppContext().getSharedPreferences(dataFile, Context.MODE_PRIVATE)
                .getString("user_server_token", "");
    }

    /** Runs the main looper until the condition holds: the backend answers on OkHttp's threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
