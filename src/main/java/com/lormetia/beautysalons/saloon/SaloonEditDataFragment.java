/*
 * Lets a salon edit its account profile: it loads the current profile with a bearer token from
 * shared preferences and fills the form. It also fetches the services and areas lists in parallel,
 * and choosing an area fetches that area's cities. A child MapFragment reports tapped coordinates,
 * which are reverse-geocoded into the address field, and up to seven picked photos are saved as
 * JPEG files and previewed. On submit, the form is validated and sent as a JSON body; on success,
 * name, phone and login credentials are stored and the main salon activity is restarted. The
 * selected area, city and package ids and the image map are static, and a touch-blocking loading
 * overlay is shown while requests run.
 */
package com.lormetia.beautysalons.saloon;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.lormetia.beautysalons.ContextWrapper;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.adapters.SignUpButtonAdapter;
import com.lormetia.beautysalons.fragments.MapFragment;
import com.lormetia.beautysalons.pojo.ItemUsed;
import com.lormetia.beautysalons.pojo.OnlySalon;
import com.lormetia.beautysalons.pojo.Salon;
import com.lormetia.beautysalons.utils.MyWebService;

import gun0912.tedbottompicker.TedBottomPicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements MapFragment.LocationClicked so the map child fragment, created with this instance,
 * can report taps through getLocationClicked.
 */
public class SaloonEditDataFragment extends Fragment implements MapFragment.LocationClicked {
    /**
     * View that signupMethod focuses after validation fails; set by checkEmpty and the password
     * check, cleared by the area and city checks.
     */
    private View focusView;
    public static final String FRAGMENT_NAME = "SaloonEditDataFragment";
    MyWebService webService;
    /**
     * Raw coordinate strings from the last map tap; they stay null until getLocationClicked runs,
     * and signupMethod sends them as they are.
     */
    private String latitude = null;
    private String longitude = null;
    /**
     * Maps a preview slot index to its image file, with keys assigned as 0..n-1 in pick order;
     * being static, it is shared by every instance of this fragment.
     */
    private static Map<Integer, File> imageFile = new HashMap<>();

    /**
     * Coordinates parsed from the loaded profile, used to place the initial map marker.
     */
    private LatLng location;

    @BindView(R.id.editText1)
    EditText nameEdit;
    @BindView(R.id.editText3)
    EditText phoneEdit;
    @BindView(R.id.editText5)
    EditText bioEdit;
    /**
     * A TextView rather than an EditText; it is filled only by getAddress after a map tap.
     */
    @BindView(R.id.editText6)
    TextView addressEdit;

    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.provePassword)
    EditText provePassword;

    /**
     * Opens the area menu once setCountriesData has installed its listener; its label shows the
     * chosen area name.
     */
    @BindView(R.id.button6)
    Button buttonQuarter;
    /**
     * Opens the city menu once setCitiesData has installed its listener; the label is cleared
     * whenever the area changes.
     */
    @BindView(R.id.button7)
    Button buttonCity;
    /**
     * An EditText for the street despite the button-style id; its text is sent as "street".
     */
    @BindView(R.id.button8)
    EditText streetEdit;
    @BindView(R.id.building)
    EditText building;
    /**
     * Outer scroll view; the map listener tells it to stop intercepting touches so map gestures
     * are not swallowed by scrolling.
     */
    @BindView(R.id.mapScroll)
    ScrollView mapScroll;

    @BindView(R.id.signUpBtn)
    Button signUpBtn;

    private OnFragmentInteractionListener mListener;
    private MapFragment mapFragment;
    private SignUpButtonAdapter mSignUpButtonAdapter;
    /**
     * Horizontal list of services filled by setCategoriesData.
     */
    @BindView(R.id.recyclerView1)
    RecyclerView salonServiceRecycler;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Overlay shown by openLoadingDialog and hidden by closeLoadDialog, together with progressBar.
     */
    @BindView(R.id.progress_container)
    LinearLayout progressContainer;

    /**
     * Toggle icons paired one to one with the collapse layouts below; collapseView swaps their
     * plus and minus drawables.
     */
    @BindView(R.id.collapseImage1)
    ImageView collapseImage1;
    @BindView(R.id.collapseImage2)
    ImageView collapseImage2;
    @BindView(R.id.collapseImage3)
    ImageView collapseImage3;
    @BindView(R.id.collapseImage5)
    ImageView collapseImage5;
    @BindView(R.id.collapseImage6)
    ImageView collapseImage6;

    @BindView(R.id.linearLayout1)
    LinearLayout collapse1;
    @BindView(R.id.linearLayout2)
    LinearLayout collapse2;
    @BindView(R.id.linearLayout3)
    LinearLayout collapse3;
    @BindView(R.id.linearLayout5)
    LinearLayout collapse5;
    @BindView(R.id.linearLayout6)
    LinearLayout collapse6;

    @BindView(R.id.addImages)
    Button addProfileImageBtn;

    /**
     * Cancel icons over the image previews; only the first seven get listeners in
     * addButtonOnClick, matching the picker's limit of seven.
     */
    @BindView(R.id.imageCancel1)
    ImageView imageCancel1;
    @BindView(R.id.imageCancel2)
    ImageView imageCancel2;
    @BindView(R.id.imageCancel3)
    ImageView imageCancel3;
    @BindView(R.id.imageCancel4)
    ImageView imageCancel4;
    @BindView(R.id.imageCancel5)
    ImageView imageCancel5;
    @BindView(R.id.imageCancel6)
    ImageView imageCancel6;
    @BindView(R.id.imageCancel7)
    ImageView imageCancel7;
    @BindView(R.id.imageCancel8)
    ImageView imageCancel8;
    @BindView(R.id.imageCancel9)
    ImageView imageCancel9;
    @BindView(R.id.imageCancel10)
    ImageView imageCancel10;

    /**
     * Preview targets; showImagesFromMapList loads the file for key i into imageView(i+1).
     */
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @BindView(R.id.imageView7)
    ImageView imageView7;
    @BindView(R.id.imageView8)
    ImageView imageView8;
    @BindView(R.id.imageView9)
    ImageView imageView9;
    @BindView(R.id.imageView10)
    ImageView imageView10;

    /**
     * Containers around each preview and its cancel icon; they are made visible when an image
     * fills the slot and hidden by cancelClicked.
     */
    @BindView(R.id.frameLayout1)
    FrameLayout frame1;
    @BindView(R.id.frameLayout2)
    FrameLayout frame2;
    @BindView(R.id.frameLayout3)
    FrameLayout frame3;
    @BindView(R.id.frameLayout4)
    FrameLayout frame4;
    @BindView(R.id.frameLayout5)
    FrameLayout frame5;
    @BindView(R.id.frameLayout6)
    FrameLayout frame6;
    @BindView(R.id.frameLayout7)
    FrameLayout frame7;
    @BindView(R.id.frameLayout8)
    FrameLayout frame8;
    @BindView(R.id.frameLayout9)
    FrameLayout frame9;
    @BindView(R.id.frameLayout10)
    FrameLayout frame10;

    /**
     * Set from the profile's access token in setData, then replaced in signupMethod by "Bearer "
     * plus the stored token before the edit request is sent.
     */
    private String sendToken;

    /**
     * Takes no arguments; all data is loaded over the network in onCreateView.
     */
    public static SaloonEditDataFragment newInstance() {
        return new SaloonEditDataFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The order matters: binding must come first because every later step uses bound views, and
     * webService must exist before loadContent uses the field. Both downloads are only enqueued
     * here, and their callbacks run later on the main thread.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.saloon_edit_data, container, false);
        ButterKnife.bind(this, view);
        webService = MyWebService.retrofit.create(MyWebService.class);

        // The third argument reverses the layout, so the first service sits at the far end of the
        // horizontal list.
        salonServiceRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        setTitle();
        addButtonOnClick();
        downloadSaloonData();
        loadContent();

        signUpBtn.setOnClickListener(v -> {
            signupMethod();
        });
        // The map is added only while attached to an activity; commit is asynchronous, so the map
        // fragment's view is not available right after this call.
        if (getActivity() != null) {
            mapFragment = MapFragment.newInstance(SaloonEditDataFragment.this);
            getChildFragmentManager().beginTransaction().add(R.id.mapContainer, mapFragment, "MapFragment").commit();
            // Called by MapFragment when the map is touched, so the drag moves the map instead of
            // the scroll view.
            mapFragment.setListener(() -> {
                mapScroll.requestDisallowInterceptTouchEvent(true);
            });
        }

        return view;
    }


    /**
     * Toggles a section: a visible section is hidden and its icon shows plus, and a hidden one is
     * shown with a minus icon.
     */
    private void collapseView(ImageView imageView, LinearLayout linearLayout) {
        if (linearLayout.getVisibility() == View.VISIBLE) {
            linearLayout.setVisibility(View.GONE);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_plus));
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_minus));

        }
    }

    /**
     * Wires the five collapse toggles, the add-images button and seven cancel icons. Cancel icon n
     * maps to key n-1 and frame n, so it lines up with the slot showImagesFromMapList fills.
     */
    private void addButtonOnClick() {
        collapseImage1.setOnClickListener(view -> {
            collapseView(collapseImage1, collapse1);
        });
        collapseImage2.setOnClickListener(view -> {
            collapseView(collapseImage2, collapse2);
        });
        collapseImage3.setOnClickListener(view -> {
            collapseView(collapseImage3, collapse3);
        });
        collapseImage5.setOnClickListener(view -> {
            collapseView(collapseImage5, collapse5);
        });
        collapseImage6.setOnClickListener(view -> {
            collapseView(collapseImage6, collapse6);
        });
        addProfileImageBtn.setOnClickListener(view -> {
            addImage();
        });
        imageCancel1.setOnClickListener(view -> {
            // The key is the slot index and the name is "cancel" plus that index, e.g. icon 3
            // gives key 2 and name "cancel2".
            cancelClicked(0, "cancel0", frame1);
        });
        imageCancel2.setOnClickListener(view -> {
            cancelClicked(1, "cancel1", frame2);
        });
        imageCancel3.setOnClickListener(view -> {
            cancelClicked(2, "cancel2", frame3);
        });
        imageCancel4.setOnClickListener(view -> {
            cancelClicked(3, "cancel3", frame4);
        });
        imageCancel5.setOnClickListener(view -> {
            cancelClicked(4, "cancel4", frame5);
        });
        imageCancel6.setOnClickListener(view -> {
            cancelClicked(5, "cancel5", frame6);
        });
        imageCancel7.setOnClickListener(view -> {
            cancelClicked(6, "cancel6", frame7);
        });
    }

    /**
     * Overwrites the slot's entry with a File of the given relative name instead of removing it,
     * so imageFile.size() and the other slots' keys are unchanged. For example, with three images,
     * cancelling the second leaves keys 0..2 and size 3.
     */
    private void cancelClicked(int keyId, String imageName, FrameLayout frameLayout) {
        File newFile = new File(imageName);
        imageFile.put(keyId, newFile);
        frameLayout.setVisibility(View.GONE);
    }

    /**
     * Fetches the current profile with the token stored under "send_edit_token"; when it is
     * missing, the default empty string yields a header of just "Bearer ". A local service
     * instance is created here, separate from the webService field.
     */
    private void downloadSaloonData() {

        SharedPreferences sharedPref = MyApplication.getAppContext().getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE);

        String token = sharedPref.getString("send_edit_token", "");
        String auth = "Bearer " + token;

        MyWebService webService = MyWebService.retrofit.create(MyWebService.class);

        webService.getSalonProfile(auth).enqueue(new Callback<OnlySalon>() {
            @Override
            public void onResponse(@NonNull Call<OnlySalon> call, @NonNull Response<OnlySalon> response) {
                if (response.isSuccessful()) {
                    OnlySalon onlySalon = response.body();
                    // A null body or data leaves the form empty, but the overlay is still closed.
                    if (onlySalon != null && onlySalon.getData() != null) {
                        Salon salon = onlySalon.getData();
                        setData(salon);
                    }
                    closeLoadDialog();
                } else {
                    try {
                        // The error body is expected to be JSON with a "message" field; a parse
                        // failure lands in the catch, which shows the exception message instead.
                        if (response.errorBody() != null) {
                            closeLoadDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        closeLoadDialog();
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<OnlySalon> call, @NonNull Throwable t) {
                closeLoadDialog();
                // On network failure, a fixed error toast is shown and the throwable is logged
                // under the "Retrofit" tag.
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    /**
     * Copies the profile into the form. The area, city and package ids go into the static
     * selection fields, so a submit without touching the menus still sends the existing ids. Menu
     * labels come from the nested area and city objects only when present.
     */
    private void setData(Salon salon) {
        nameEdit.setText(salon.getName());
        phoneEdit.setText(salon.getPhone());
        bioEdit.setText(salon.getBio());
        sendToken = salon.getAccessToken();
        building.setText(salon.getBuilding());
        streetEdit.setText(salon.getStreet());
        countryString = salon.getAreaId();
        cityString = salon.getCityId();
        packageString = salon.getPackageId();
        if (salon.getArea() != null) {
            buttonQuarter.setText(salon.getArea().getName());
        }
        if (salon.getCity() != null) {
            buttonCity.setText(salon.getCity().getName());
        }
        // Float.parseFloat keeps only about seven significant digits, and a non-numeric string
        // throws NumberFormatException. The marker is placed once the MapView hands back its map.
        if (salon.getLat() != null && salon.getLon() != null) {
            location = new LatLng(Float.parseFloat(salon.getLat()), Float.parseFloat(salon.getLon()));
            ((MapView) mapFragment.getView().findViewById(R.id.mapView)).getMapAsync(map -> mapFragment.setMyLocatitonMarker(location));
        }
    }

    /**
     * Shows the overlay, then starts the services and areas requests in parallel. Each callback
     * calls closeLoadDialog, so the overlay is removed by whichever response arrives first.
     */
    private void loadContent() {
        openLoadingDialog();

        sendRequestcall(webService.getServices(), 0);

        sendRequestcall(webService.getAreas(), 1);

    }

    /**
     * Shared callback for list requests: switchItem 0 routes to services, 1 to areas and 3 to
     * cities, and any other value is ignored. Every response, successful or not, ends by closing
     * the overlay.
     */
    private void sendRequestcall(Call<ItemUsed> call, int switchItem) {
        call.enqueue(new Callback<ItemUsed>() {
            @Override
            public void onResponse(@NonNull Call<ItemUsed> call, @NonNull Response<ItemUsed> response) {
                if (response.isSuccessful()) {

                    ItemUsed itemUsed = response.body();
                    // A successful response with an empty body skips the routing but still reaches
                    // closeLoadDialog below.
                    if (itemUsed != null) {

                        switch (switchItem) {
                            case 0:
                                setCategoriesData(itemUsed);
                                break;

                            case 1:
                                setCountriesData(itemUsed);
                                break;

                            case 3:
                                setCitiesData(itemUsed);
                                break;

                            default:
                        }
                    }

                } else {

                    try {
                        if (response.errorBody() != null) {
                            // Same error-body handling as the profile request: the "message" field
                            // is shown, or the exception text if parsing fails.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }

                closeLoadDialog();
            }

            @Override
            public void onFailure(@NonNull Call<ItemUsed> call, @NonNull Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    /**
     * Lists as last received from the server; the area and city lists get an extra clear-choice
     * entry appended.
     */
    private List<ItemUsed> servicesList = new ArrayList<>();
    private List<ItemUsed> countryList = new ArrayList<>();
    private List<ItemUsed> cityList = new ArrayList<>();

    /**
     * Selected ids as strings; signupMethod refuses to submit while cityString or countryString is
     * null.
     */
    private static String cityString = null;
    private static String countryString = null;
    private static String fieldString = null;
    private static String categoryString = null;
    private static String packageString = null;
    private static String paymentString = null;

    /**
     * Each call replaces both the list and the adapter, so a repeated response rebuilds the whole
     * services row.
     */
    private void setCategoriesData(ItemUsed itemUsed) {

        servicesList = itemUsed.getData();
        mSignUpButtonAdapter = new SignUpButtonAdapter(servicesList, getContext());
        salonServiceRecycler.setAdapter(mSignUpButtonAdapter);
    }

    /**
     * Appends a clear-choice entry with a null id at the end of the list, then installs the menu
     * listener. Until the areas response arrives, tapping the area button does nothing.
     */
    private void setCountriesData(ItemUsed itemUsed) {

        countryList = itemUsed.getData();
        countryList.add(new ItemUsed(null, "مسح الاختيار"));
        buttonQuarter.setOnClickListener(v -> {

            PopupMenu countryListMenu = new PopupMenu(getContext(), v);
            // Menu items carry only titles, so a selection is matched back to its item by name; if
            // two areas share a name, each match runs and the last one wins.
            for (ItemUsed tagsCountry : countryList) {
                countryListMenu.getMenu().add(tagsCountry.getName());
            }
            countryListMenu.show();

            countryListMenu.setOnMenuItemClickListener(menuItem -> {

                for (ItemUsed tagsCountry : countryList) {

                    if (tagsCountry.getName().equals(menuItem.getTitle())) {
                        buttonQuarter.setText(menuItem.getTitle());
                        // A real area stores its id, resets the city label, id and list, and
                        // requests that area's cities. The null-id clear entry resets both
                        // selections and starts no request.
                        if (tagsCountry.getId() != null) {
                            countryString = "" + tagsCountry.getId();
                            buttonCity.setText(null);
                            cityString = null;
                            cityList.clear();
                            Call<ItemUsed> call = webService.getCities(countryString);
                            // Route 3 in sendRequestcall delivers the result to setCitiesData,
                            // which replaces cityList and the button's listener.
                            sendRequestcall(call, 3);
                        } else {
                            countryString = null;
                            cityString = null;
                            cityList.clear();
                            buttonCity.setText(null);
                        }
                    }
                }
                return true;
            });
        });

    }

    /**
     * Same pattern as setCountriesData: a clear-choice entry with a null id is appended, and the
     * menu listener is set only after the cities for the chosen area arrive.
     */
    private void setCitiesData(ItemUsed itemUsed) {

        cityList = itemUsed.getData();
        cityList.add(new ItemUsed(null, "مسح الاختيار"));

        buttonCity.setOnClickListener(v -> {
            PopupMenu citiesListMenu = new PopupMenu(getContext(), v);
            for (ItemUsed tagsCountry : cityList) {
                citiesListMenu.getMenu().add(tagsCountry.getName());
            }

            citiesListMenu.show();

            citiesListMenu.setOnMenuItemClickListener(menuItem -> {
                for (ItemUsed tagsCountry : cityList) {
                    if (tagsCountry.getName().equals(menuItem.getTitle())) {
                        buttonCity.setText(menuItem.getTitle());
                        if (tagsCountry.getId() != null) {
                            // Choosing the clear entry sets cityString to null, which blocks
                            // submission until a city is chosen again.
                            cityString = "" + tagsCountry.getId();
                        } else {
                            cityString = null;
                        }

                    }
                }
                return true;
            });
        });
    }

    /**
     * Credentials read in signupMethod and written to the login preferences after a successful
     * edit; being static, they are shared across instances.
     */
    private static String usernameString = null, passwordString = null;

    /**
     * Validates the form, then sends the edit. Each failed check sets cancel to true and
     * overwrites focusView, so focus goes to the last failing field. For example, an empty name
     * plus a password mismatch focuses provePassword, while a missing area or city sets focus to
     * null and shows only a toast.
     */
    private void signupMethod() {
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        usernameString = email.getText().toString();
        passwordString = password.getText().toString();
        String provePass = provePassword.getText().toString();

        // Clears old error markers so only the current round's failures are shown.
        nameEdit.setError(null);
        email.setError(null);
        password.setError(null);
        provePassword.setError(null);

        boolean cancel = false;

        if (TextUtils.isEmpty(name)) {
            cancel = checkEmpty(nameEdit);
        }

        if (TextUtils.isEmpty(usernameString)) {
            cancel = checkEmpty(email);
        }

        if (TextUtils.isEmpty(passwordString)) {
            cancel = checkEmpty(password);
        }

        // Compared even when both are empty, in which case this passes and the empty-password
        // check above has already flagged the field.
        if (!passwordString.equals(provePass)) {
            provePassword.setError(getString(R.string.error_incorrect_password));
            focusView = provePassword;
            cancel = true;
        }

        if (countryString == null) {
            focusView = null;
            Toast.makeText(MyApplication.getAppContext(), "من فضلك اختر المنطقه", Toast.LENGTH_LONG).show();
            cancel = true;
        }

        if (cityString == null) {
            focusView = null;
            Toast.makeText(MyApplication.getAppContext(), "من فضلك اختر المدينه", Toast.LENGTH_LONG).show();
            cancel = true;
        }

        // No request is sent while any check failed; focus is requested only when a field, not a
        // menu, was the last failure.
        if (cancel) {
            if (focusView != null) {
                focusView.requestFocus();
            }

        } else {
            openLoadingDialog();
            MyWebService webService = MyWebService.retrofit.create(MyWebService.class);

            SharedPreferences sharedPref = MyApplication.getAppContext().getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE);
            String token = sharedPref.getString("send_edit_token", "");
            // The token is re-read from preferences rather than taken from the profile's access
            // token stored in setData.
            sendToken = "Bearer " + token;

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("name", name);
            jsonObject.addProperty("phone", phone);
            jsonObject.addProperty("password", passwordString);
            // The confirmation is sent as passwordString, which the check above has already proven
            // equal to the typed confirmation.
            jsonObject.addProperty("password_confirmation", passwordString);
            // Gson's addProperty with a null String adds a JSON null, so lat and lon are sent as
            // null when the map was never tapped.
            jsonObject.addProperty("lat", latitude);
            jsonObject.addProperty("lon", longitude);
            jsonObject.addProperty("area_id", countryString);
            jsonObject.addProperty("city_id", cityString);
            jsonObject.addProperty("package_id", packageString);
            jsonObject.addProperty("bio", bioEdit.getText().toString());
            jsonObject.addProperty("street", streetEdit.getText().toString());
            jsonObject.addProperty("building", building.getText().toString());
            Call<OnlySalon> call = webService.saloonEdit(sendToken, jsonObject);
            saloonEditResult(call);
        }
    }

    /**
     * Handles the edit response. On success with data, it sets the admin flag, stores name and
     * phone, saves the credentials in a second preferences file, and restarts SaloonMainActivity.
     * A 401 logs out and opens the entry screen, and other errors show the server message.
     */
    private void saloonEditResult(Call<OnlySalon> call) {
        call.enqueue(new Callback<OnlySalon>() {
            @Override
            public void onResponse(@NonNull Call<OnlySalon> call, @NonNull Response<OnlySalon> response) {
                if (response.isSuccessful()) {
                    OnlySalon user = response.body();
                    // A successful response without data changes nothing but still closes the
                    // overlay below.
                    if (user != null && user.getData() != null) {
                        Salon userData = user.getData();
                        MyApplication.USER_IS_ADMIN = true;
                        SharedPreferences sharedPref = MyApplication.getAppContext().getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("full_name", userData.getName());
                        editor.putString("phone", userData.getPhone());
                        editor.apply();
                        Toast.makeText(MyApplication.getAppContext(), "لقد تم التعديل بنجاح ", Toast.LENGTH_LONG).show();

                        SharedPreferences sharedPrefLogin = MyApplication.getAppContext().getSharedPreferences("Waesha_Login", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editorLogin = sharedPrefLogin.edit();
                        editorLogin.putString("user_name", usernameString);
                        editorLogin.putString("user_password", passwordString);
                        editorLogin.apply();

                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), SaloonMainActivity.class);
                            // CLEAR_TASK with NEW_TASK makes the new main activity the only one in
                            // its task, so Back does not return to this form.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("EXIT", true);
                            startActivity(intent);
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }

                } else if (response.code() == 401) {
                    MyApplication.warshaLogout();
                    MyApplication.openEntryActivity(getActivity());
                    Toast.makeText(MyApplication.getAppContext(), "يجب عليك تسجيل الدخول من جديد اولا ", Toast.LENGTH_LONG).show();

                } else {

                    try {
                        if (response.errorBody() != null) {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();

                    }

                }
                // Runs for every response; after finish() has detached the fragment, getActivity()
                // is null and closeLoadDialog does nothing.
                closeLoadDialog();
            }

            @Override
            public void onFailure(@NonNull Call<OnlySalon> call, @NonNull Throwable t) {
                closeLoadDialog();
                // On network failure, a fixed server-error toast is shown and the throwable is
                // logged.
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا بالسيرفر", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });

    }

    /**
     * Marks the field as required and makes it the focus target; it always returns true so callers
     * can assign the result to cancel.
     */
    private boolean checkEmpty(EditText error) {
        error.setError(getString(R.string.error_field_required));
        focusView = error;
        return true;
    }

    /**
     * Without storage permission, this only starts the permission request and returns, so the user
     * has to tap again after granting. With permission, it opens a multi-select picker of up to
     * seven images that includes a camera tile.
     */
    private void addImage() {
        if (getActivity() != null) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                setPermission();
            } else {
                new TedBottomPicker.Builder(getContext())
                        .setOnMultiImageSelectedListener(uriList -> {
                            // Each pick replaces the previous set, so slot keys restart at 0.
                            imageFile.clear();
                            int imageCount = 0;
                            for (int i = 0; i < uriList.size(); i++) {
                                Bitmap bitmap = null;
                                try {
                                    bitmap = MediaStore.Images.Media
                                            .getBitmap(getActivity().getContentResolver(), uriList.get(i));

                                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                    // Re-encoded as JPEG at quality 40 before being written to
                                    // disk.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
                                    // Files are named test1.jpg, test2.jpg and so on at the
                                    // external storage root; the counter restarts at 1 on every
                                    // pick, so earlier files are overwritten.
                                    File destination = new File(Environment.getExternalStorageDirectory() + File.separator
                                            + "test" + (++imageCount)
                                            + ".jpg");
                                    destination.createNewFile();
                                    try (FileOutputStream fo = new FileOutputStream(destination)) {
                                        fo.write(bos.toByteArray());
                                    }
                                    // The key is the current map size, so keys stay contiguous
                                    // 0..n-1 even when an image fails to load and is skipped.
                                    imageFile.put(imageFile.size(), destination);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                            // Previews are refreshed once, after every selected image has been
                            // processed.
                            showImagesFromMapList();
                        })
                        .setPeekHeight(1400)
                        .showTitle(false)
                        .setSelectMaxCount(7)
                        .setSelectMaxCountErrorText("لا تختر اكثر من ٧ صور ")
                        .showCameraTile(true)
                        .setCompleteButtonText("Done")
                        .create()
                        .show(getChildFragmentManager());
            }
        }
    }

    /**
     * For each key from 0 to size-1, makes the slot's frame visible and loads the file with
     * Picasso. Frames from a previous, larger pick are not hidden here.
     */
    private void showImagesFromMapList() {
        File file;
        for (int i = 0; i < imageFile.size(); i++) {
            switch (i) {
                case 0:
                    frame1.setVisibility(View.VISIBLE);
                    file = imageFile.get(0);
                    Picasso.get().load(file).into(imageView1);
                    break;
                case 1:
                    frame2.setVisibility(View.VISIBLE);
                    file = imageFile.get(1);
                    Picasso.get().load(file).into(imageView2);
                    break;

                case 2:
                    frame3.setVisibility(View.VISIBLE);
                    file = imageFile.get(2);
                    Picasso.get().load(file).into(imageView3);
                    break;
                case 3:
                    frame4.setVisibility(View.VISIBLE);
                    file = imageFile.get(3);
                    Picasso.get().load(file).into(imageView4);
                    break;

                case 4:
                    frame5.setVisibility(View.VISIBLE);
                    file = imageFile.get(4);
                    Picasso.get().load(file).into(imageView5);
                    break;
                case 5:
                    frame6.setVisibility(View.VISIBLE);
                    file = imageFile.get(5);
                    Picasso.get().load(file).into(imageView6);
                    break;

                case 6:
                    frame7.setVisibility(View.VISIBLE);
                    file = imageFile.get(6);
                    Picasso.get().load(file).into(imageView7);
                    break;
                case 7:
                    frame7.setVisibility(View.VISIBLE);
                    file = imageFile.get(7);
                    Picasso.get().load(file).into(imageView8);
                    break;

                case 8:
                    frame7.setVisibility(View.VISIBLE);
                    file = imageFile.get(8);
                    Picasso.get().load(file).into(imageView9);
                    break;
                case 9:
                    frame7.setVisibility(View.VISIBLE);
                    file = imageFile.get(9);
                    Picasso.get().load(file).into(imageView10);
                    break;

                default:
            }
        }
    }

    /**
     * Requests write and read storage permissions through TedPermission; both callbacks are empty,
     * and the library shows the denial message when the user refuses.
     */
    private void setPermission() {
        if (getActivity() != null) {
            PermissionListener permissionlistener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {
                }

            };

            TedPermission.with(getActivity())
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .check();
        }
    }

    /**
     * Passes the screen title to the host; mListener is set in onAttach, which runs before
     * onCreateView calls this.
     */
    public void setTitle() {
        if (mListener != null)
            mListener.onFragmentInteraction("تعديل بيانات الحساب");
    }


    /**
     * The host activity must implement OnFragmentInteractionListener; any other host makes
     * attachment fail with a RuntimeException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so setTitle does not call into a host that is gone.
        mListener = null;
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches until closeLoadDialog clears it;
     * nothing happens while detached.
     */
    private void openLoadingDialog() {
        if (getActivity() != null) {
            progressContainer.setVisibility(View.VISIBLE);
            getActivity().getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing the flag restores touch input; it is called from every response path so the screen
     * is not left blocked.
     */
    private void closeLoadDialog() {
        if (getActivity() != null) {
            getActivity().getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);
        }
    }


    /* Getting address from the given coordinates */
    private void getAddress(LatLng latLng) {
        // Reverse-geocodes on a new thread because Geocoder.getFromLocation blocks. Results are
        // posted to addressEdit so the view is updated on the UI thread. The Arabic-Egypt locale
        // sets the language of the returned address.
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        Locale locale = new Locale("ar", "EG");
        Geocoder geocoder = new Geocoder(MyApplication.getAppContext(), locale);
        new Thread(() -> {
            List<Address> addresses;
            try {

                // At most one result is requested; a null or empty result leaves the field
                // unchanged, and an IOException is only printed.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);

                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    String addressString = address.getAddressLine(0);

                    if (addressString.isEmpty()) {
                        // An empty address line falls back to the raw coordinates, longitude
                        // first, e.g. "31.2, 30.0".
                        addressEdit.post(() -> addressEdit.setText(longitude + ", " + latitude));
                    } else {
                        addressEdit.post(() -> addressEdit.setText(addressString));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Called by MapFragment with coordinate strings. The raw strings are kept for the submit body,
     * and they are parsed to floats only to build the LatLng for geocoding.
     */
    @Override
    public void getLocationClicked(String latittude, String longittude) {
        latitude = latittude;
        longitude = longittude;
        LatLng latLng = new LatLng(Float.parseFloat(latittude), Float.parseFloat(longittude));
        getAddress(latLng);
    }

    /**
     * Builds a Picasso Target that saves the loaded bitmap as imageName inside the private
     * directory named imageDir, obtained through the wrapper's getDir. The failure and prepare
     * callbacks do nothing.
     */
    private Target picassoImageTarget(Context context, final String imageDir, final String imageName) {
        Log.d("picassoImageTarget", " picassoImageTarget");
        ContextWrapper cw = new ContextWrapper(context);
        final File directory = cw.getDir(imageDir, Context.MODE_PRIVATE);
        return new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // Picasso delivers onBitmapLoaded on the main thread, so compressing and writing
                // the file is moved to a new thread.
                new Thread(() -> {

                    final File myImageFile = new File(directory, imageName); // Create image file
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(myImageFile);
                        // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
    }
}
