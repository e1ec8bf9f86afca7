/*
 * Shows one salon's profile and lets a logged-in user build a reservation from its services.
 * onCreate binds the views, wires the info and services tabs, and waits for the map. When the map
 * is ready, loadProfile fetches the salon with Retrofit and setData fills the header image, map
 * marker, ratings, image grid, service lists and address. While the request runs, a progress
 * overlay covers the screen and the window ignores touches until a callback closes it. Each tapped
 * service adds to the running price and duration totals and to mCardItem, the cart that
 * completeReservation passes to the order screen.
 */
package com.lormetia.beautysalons.activities;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.picasso.Picasso;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.UserConstant;
import com.lormetia.beautysalons.adapters.CustomRecyclerViewAdapter;
import com.lormetia.beautysalons.adapters.ItemButtonAdapter;
import com.lormetia.beautysalons.adapters.SalonImagesAdapter;
import com.lormetia.beautysalons.fragments.RatingDialog;
import com.lormetia.beautysalons.pojo.CardItem;
import com.lormetia.beautysalons.pojo.CustemRecyclerItem;
import com.lormetia.beautysalons.pojo.OnlySalon;
import com.lormetia.beautysalons.pojo.Salon;
import com.lormetia.beautysalons.utils.LoginDialog;
import com.lormetia.beautysalons.utils.MyWebService;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalonDetailsActivity extends AppCompatActivity implements CustomRecyclerViewAdapter.RecyclerViewClickListener {

    /**
     * Static, so every instance of this activity shares one value. onCreate reads it from the
     * intent extra and loadProfile uses it, so the most recently created instance decides which
     * salon is loaded.
     */
    private static String salonId;

    /**
     * Intent extra key under which callers pass the salon id read in onCreate.
     */
    public static final String USERID = "profile_user_id";
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout toolbar;
    @BindView(R.id.toolbarImageView1)
    ImageView backImage;
    @BindView(R.id.toolbarImageView2)
    ImageView shareImage;
    /**
     * Counts the services added so far. buttonAddClicked parses it as an integer and adds one on
     * each tap.
     */
    @BindView(R.id.notificationCount)
    TextView notificationCount;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.signup_progress)
    ProgressBar progressBar;
    @BindView(R.id.progress_container)
    LinearLayout progressContainer;
    @BindView(R.id.buttonLayout1)
    LinearLayout buttonLayout1;
    @BindView(R.id.buttonLayout2)
    LinearLayout buttonLayout2;
    @BindView(R.id.salonInfo)
    TextView salonInfo;
    @BindView(R.id.salonService)
    TextView salonService;
    @BindView(R.id.salonBio)
    TextView salonBio;
    @BindView(R.id.recyclerView1)
    RecyclerView salonServiceRecycler;
    @BindView(R.id.servicesRecyclerView)
    RecyclerView customRecyclerView;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.quarter)
    TextView quarter;
    @BindView(R.id.recyclerView3)
    RecyclerView salonImagesRecycler;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.disappearMap)
    CardView disappearMap;
    @BindView(R.id.disappearMap2)
    LinearLayout disappearMap2;
    @BindView(R.id.setLocationAddress)
    TextView setLocationAddress;
    @BindView(R.id.sellLayout)
    LinearLayout sellLayout;
    @BindView(R.id.buyProduct)
    Button buyProduct;
    /**
     * Running total duration as text: set directly on the first addition and summed as integers on
     * later ones.
     */
    @BindView(R.id.serviceTime)
    TextView serviceTime;
    /**
     * Running total cost as text. It is empty until the first service is added, and
     * buttonAddClicked uses that emptiness to tell the first addition from later ones.
     */
    @BindView(R.id.price)
    TextView priceView;


    /**
     * Assigned only in the getMapAsync callback. setData dereferences it, which is why loading
     * starts only after the map is ready.
     */
    private GoogleMap googleMap;
    private LatLng location;
    private MyWebService webService;
    private RatingDialog ratingDialog;
    private LoginDialog loginDialog;
    /**
     * Cart filled in steps: setData stores the name and phone, then each buttonAddClicked stores
     * the date, total, salon id and one more Item. completeReservation sends it to the next
     * screen.
     */
    private CardItem mCardItem;
    /**
     * Flattened list in which each category is followed by its own services, so an adapter
     * position indexes straight into it.
     */
    private List<CustemRecyclerItem> custemRecyclerItemList;


    /**
     * Static so that setNewRating can reach them without an instance. Each onCreate reassigns them
     * to the views of the newest instance.
     */
    static RatingBar ratingBar1, ratingBar2, ratingBar3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);

        // Must run right after setContentView: every @BindView field used below is null until
        // then.
        ButterKnife.bind(this);

        ratingBar1 = findViewById(R.id.ratingBar1);
        ratingBar2 = findViewById(R.id.ratingBar2);
        ratingBar3 = findViewById(R.id.ratingBar3);
        loginDialog = new LoginDialog(this);
        mCardItem = new CardItem();


        // MapView requires its host's lifecycle calls. This is the onCreate one; the others are
        // forwarded in the overrides further down.
        mMapView.onCreate(savedInstanceState);
        salonId = getIntent().getStringExtra(USERID);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        customRecyclerView.setLayoutManager(layoutManager);

        // Starting the load inside the map callback guarantees that googleMap is set before
        // setData adds a marker and moves the camera.
        mMapView.getMapAsync(mMap -> {
            googleMap = mMap;

            loadProfile();
        });

        //backBtn
        backImage.setOnClickListener(view -> finish());

        // Two tabs: info shows buttonLayout1 and services shows buttonLayout2. Each click
        // highlights its own label in the accent colour and greys the other.
        salonInfo.setOnClickListener(v -> {
            salonInfo.setTextColor(getResources().getColor(R.color.newColorAccent));
            buttonLayout2.setVisibility(View.GONE);
            buttonLayout1.setVisibility(View.VISIBLE);
            salonService.setTextColor(getResources().getColor(R.color.gray));

        });
        salonService.setOnClickListener(v -> {
            salonService.setTextColor(getResources().getColor(R.color.newColorAccent));
            buttonLayout1.setVisibility(View.GONE);
            buttonLayout2.setVisibility(View.VISIBLE);
            salonInfo.setTextColor(getResources().getColor(R.color.gray));

        });

    }

    /**
     * Shows the blocking overlay first, then builds the service and queues the request for the
     * current salonId.
     */
    private void loadProfile() {

        openLoadingDialog();

        webService = MyWebService.retrofit.create(MyWebService.class);
        Call<OnlySalon> call = webService.getSalonData(salonId);

        sendRequestProfile(call);
    }

    private void sendRequestProfile(Call<OnlySalon> call) {

        // A successful response with a body and data goes to setData. An error response shows the
        // server's "message" field, and a failure to read it shows the exception text instead.
        call.enqueue(new Callback<OnlySalon>() {
            @Override
            public void onResponse(Call<OnlySalon> call, Response<OnlySalon> response) {
                if (response.isSuccessful()) {
                    OnlySalon result = response.body();

                    // A successful response with no body or no data leaves the screen unfilled,
                    // but the overlay is still closed below.
                    if (result != null && result.getData() != null) {


                        setData(result.getData());
                    }

                    closeLoadDialog();

                } else {
                    try {
                        if (response.errorBody() != null) {

                            closeLoadDialog();

                            // The error body is parsed as JSON. If it is not JSON or has no
                            // "message" key, the catch block shows that exception's message.
                            JSONObject error = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), error.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        closeLoadDialog();
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OnlySalon> call, Throwable t) {
                // Network or conversion failure: the overlay is closed, a short toast is shown and
                // the throwable is logged under the "Retrofit" tag.
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());

            }
        });
    }

    /**
     * Fills the screen from one salon. The map section appears only when both coordinates are
     * present. The rating bars read getRates() with no null check.
     */
    private void setData(Salon salon) {
        mCardItem.setSaloonName(salon.getName());
        mCardItem.setSaloonNumber(salon.getPhone());

        if (salon.getImageReturn() != null) {
            if (!salon.getImageReturn().isEmpty()) {
                Picasso.get()
                        .load(salon.getImageReturn())
                        .error(R.drawable.logo)
                        .fit()
                        .into(imageView1);

            }
        }

        if (salon.getLat() != null && salon.getLon() != null) {
            disappearMap.setVisibility(View.VISIBLE);

            // Coordinates arrive as strings and are parsed as floats, which keeps only about seven
            // significant digits. A non-numeric string throws NumberFormatException.
            location = new LatLng(Float.parseFloat(salon.getLat()), Float.parseFloat(salon.getLon()));
            googleMap.addMarker(new MarkerOptions().position(location).title("العنوان"));
            // Centres the camera on the marker at zoom level 15 before the address lookup starts.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
            getAddress(location);
        }

        ratingBar1.setRating(salon.getRates().getSkill_rate());
        ratingBar2.setRating(salon.getRates().getCost_rate());
        ratingBar3.setRating(salon.getRates().getClean_rate());

        salonBio.setText(salon.getBio());

        toolbar.setTitle(salon.getName());
        toolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.newColorAccent));

        if (salon.getSaloonImages() != null) {
            // Four-column vertical grid of salon photos.
            GridLayoutManager imageLayout = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);

            salonImagesRecycler.setLayoutManager(imageLayout);
            salonImagesRecycler.setAdapter(new SalonImagesAdapter(this, salon.getSaloonImages()));

        }

        if (salon.getServicesList() != null) {
            // More than three categories use a two-row horizontal grid; three or fewer use a
            // single row. Both lay out in reverse. For example, four categories fill two rows of
            // two columns.
            if (salon.getServicesList().size() > 3) {
                GridLayoutManager itemLayout = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, true);
                salonServiceRecycler.setLayoutManager(itemLayout);
            } else {
                LinearLayoutManager itemLayout = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true);

                salonServiceRecycler.setLayoutManager(itemLayout);
            }
            salonServiceRecycler.setAdapter(new ItemButtonAdapter(salon.getServicesList()));

            // Flattening example: categories A with services a1 and a2, then B with none, become
            // [A, a1, a2, B].
            custemRecyclerItemList = new ArrayList<>();
            for (CustemRecyclerItem item : salon.getServicesList()) {
                custemRecyclerItemList.add(item);
                if (item.getServices() != null) {
                    custemRecyclerItemList.addAll(item.getServices());
                }
            }
            // This activity is passed as the click listener, so taps reach buttonAddClicked with a
            // position in custemRecyclerItemList.
            customRecyclerView.setAdapter(new CustomRecyclerViewAdapter(this, custemRecyclerItemList, this));


        }

        if (salon.getCity() != null) {
            city.setText(salon.getCity().getName());
        }

        if (salon.getArea() != null) {
            country.setText(salon.getArea().getName());
        }
        quarter.setText(salon.getStreet());

        // Rating requires login; otherwise the login dialog is shown. The listener captures this
        // salon's id for the rating dialog.
        button2.setOnClickListener(view -> {

            if (!UserConstant.checkLogin()) {

                loginDialog.show();

            } else {
                ratingDialog = new RatingDialog(SalonDetailsActivity.this, salon.getId());
                ratingDialog.addRating();

            }
        });

        // The reservation and share buttons get their listeners only after data arrives, and share
        // captures this salon's name, phone and bio.
        buyProduct.setOnClickListener(v -> completeReservation());

        shareImage.setOnClickListener(v -> shareSalonData(salon.getName(), salon.getPhone(), salon.getBio()));

    }

    private void openLoadingDialog() {

        progressContainer.setVisibility(View.VISIBLE);

        //prevent the user from interaction with UI
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Pairs with closeLoadDialog, which clears the touch flag and hides both views again.
        progressBar.setVisibility(View.VISIBLE);
    }

    private void closeLoadDialog() {

        //allow the user to interact with UI again
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        progressBar.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);

    }

    /**
     * These overrides forward the activity lifecycle to the MapView, which it needs to start,
     * pause and release its map.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }


    // ====================  [ check permission ] ======================
    private void setPermission() {
        //Requesting permission
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        };

        // Requests CALL_PHONE through TedPermission. The denial message is shown if the user
        // refuses.
        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.CALL_PHONE)
                .check();
    }

    /**
     * Reverse-geocodes a single result into the address label. An empty first line falls back to
     * "longitude, latitude", longitude first, e.g. lat 30.05, lon 31.23 gives "31.23, 30.05". On
     * IOException, or when there is no result, the label keeps its previous text. The lookup can
     * wait on the network, so it runs off the main thread and posts the text to the label.
     */
    private void getAddress(LatLng latLng) {


        double latitude = latLng.latitude;
        double longitude = latLng.longitude;

        // Arabic (Egypt) locale, so address lines come back in Arabic where the geocoder has them.
        Locale locale = new Locale("ar", "EG");
        Geocoder geocoder = new Geocoder(MyApplication.getAppContext(), locale);
        new Thread(() -> {
            List<Address> addressList = null;
            try {
                addressList = geocoder.getFromLocation(latitude, longitude, 1);
                if (addressList != null && addressList.size() > 0) {

                    // Only the first address line of the single requested result is used.
                    String address = addressList.get(0).getAddressLine(0);
                    if (address.isEmpty()) {
                        setLocationAddress.post(() -> setLocationAddress.setText(new StringBuilder().append(longitude).append(", ").append(latitude)));
                    } else {
                        setLocationAddress.post(() -> setLocationAddress.setText(address));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();

            }
        }).start();
    }

    /**
     * Called by CustomRecyclerViewAdapter with a position in the flattened list. A user who is not
     * logged in gets the login dialog and nothing is added. Otherwise the cost and duration are
     * added to the totals and an item is appended to the cart.
     */
    @Override
    public void buttonAddClicked(View view, int position) {

        if (!UserConstant.checkLogin()) {

            loginDialog.show();

        } else {

            sellLayout.setVisibility(View.VISIBLE);
            float cost = Float.parseFloat(custemRecyclerItemList.get(position).getCost());

            // keep the total cost rounded to two decimal places
            if (priceView.getText().toString().isEmpty()) {
                priceView.setText("" + cost);
                serviceTime.setText(custemRecyclerItemList.get(position).getDuration());
            } else {
                // Example: "12.5" plus cost "7.25" gives 19.75; multiplied by 100 and rounded that
                // is 1975, and dividing by 100.0 gives 19.75. Durations "30" and "45" sum to "75".
                priceView.setText("" + Math.round((Float.parseFloat(priceView.getText().toString()) + Float.parseFloat(custemRecyclerItemList.get(position).getCost())) * 100) / 100.0);
                serviceTime.setText("" + (Integer.parseInt(custemRecyclerItemList.get(position).getDuration()) + Integer.parseInt(serviceTime.getText().toString())));
            }

            // Counter shown as a badge: "2" becomes "3".
            notificationCount.setText("" + (Integer.parseInt(notificationCount.getText().toString()) + 1));

            Calendar cal = Calendar.getInstance();

            // Stamps the cart with the time of the latest addition. Locale.US keeps the digits
            // ASCII whatever the device language.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

            String date = dateFormat.format(cal.getTime());

            mCardItem.setReservationDateTime(date);
            mCardItem.setTotalCost(priceView.getText().toString());
            // The salon id comes from the first list entry, since every entry belongs to the same
            // salon.
            mCardItem.setSaloonId(Integer.parseInt(custemRecyclerItemList.get(0).getSaloonId()));

            // Each tap appends a new Item, so adding the same service twice stores it twice and
            // counts its cost twice.
            CardItem.Item item = new CardItem.Item(custemRecyclerItemList.get(position).getName(), custemRecyclerItemList.get(position).getId(),
                    Float.parseFloat(custemRecyclerItemList.get(position).getDuration()),
                    Float.parseFloat(custemRecyclerItemList.get(position).getCost()),
                    custemRecyclerItemList.get(position).getImage());

            mCardItem.getItems().add(item);

        }
    }

    private void completeReservation() {
        // mCardItem goes in as an intent extra, which requires CardItem to be Parcelable or
        // Serializable.
        Intent intent = new Intent(this, AddNewOrderActivity.class);
        intent.putExtra("AddNewOrderActivity", mCardItem);
        startActivity(intent);
    }

    /**
     * Static entry point for updating the three rating bars. It writes to the bars bound by the
     * most recent onCreate.
     */
    public static void setNewRating(float skill_rate, float cost_rate, float clean_rate){
        ratingBar1.setRating(skill_rate);
        ratingBar2.setRating(cost_rate);
        ratingBar3.setRating(clean_rate);

    }

    /**
     * Shares plain text through the system chooser. The salon name is the subject, and the body
     * holds the name, bio, phone number and an app link.
     */
    private void shareSalonData(String userName, String phoneNumber, String bio) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, userName);
        String shareBody = userName + " \n " +bio;
        sendIntent.putExtra(Intent.EXTRA_TEXT
                , shareBody
                        + "\n"
                        + phoneNumber
                        + "\n" + " https://play.google.com/store/apps/details?id=com.lormetia.beautysalons"
                        + "\n");
        startActivity(Intent.createChooser(sendIntent, "تطبيق Beauty Salons"));
    }
}
