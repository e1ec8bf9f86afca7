/*
 * Collects a salon's sign-up details and sends them to the server as one multipart request. The
 * details are name, phone, bio, credentials, an area and city picked from server lists, a map
 * location shown as an address, picked photos, a package and a payment method with an optional
 * receipt image. onCreateView binds the views, wires the click handlers and starts four server
 * loads: services, areas, packages and bank accounts. Choosing an area triggers a fifth load for
 * its cities. Picked images are compressed into JPEG files on external storage and remembered in
 * fields. signupMethod validates the form, turns those fields into request parts and, on success,
 * replaces this screen with the salon status screen.
 */
package com.lormetia.beautysalons.saloon;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

import com.google.android.gms.maps.model.LatLng;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.adapters.BankAdapter;
import com.lormetia.beautysalons.adapters.SignUpButtonAdapter;
import com.lormetia.beautysalons.fragments.MapFragment;
import com.lormetia.beautysalons.pojo.BankAccount;
import com.lormetia.beautysalons.pojo.ItemUsed;
import com.lormetia.beautysalons.pojo.User;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements MapFragment.LocationClicked so the child map fragment added in onCreateView can
 * report tapped coordinates back through getLocationClicked.
 */
public class SaloonSignupFragment extends Fragment implements MapFragment.LocationClicked {
    public static final String FRAGMENT_NAME = "SignupFragment";
    private static final int READ_REQUEST_CODE = 42;
    @BindView(R.id.editText1)
    EditText nameEdit;
    @BindView(R.id.editText3)
    EditText phoneEdit;
    @BindView(R.id.editText5)
    EditText bioEdit;
    @BindView(R.id.button6)
    Button buttonQuarter;
    @BindView(R.id.button7)
    Button buttonCity;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.provePassword)
    EditText provePassword;
    @BindView(R.id.linearLayout1)
    LinearLayout collapse1;
    @BindView(R.id.linearLayout2)
    LinearLayout collapse2;
    @BindView(R.id.linearLayout3)
    LinearLayout collapse3;
    @BindView(R.id.linearLayout4)
    LinearLayout collapse4;
    @BindView(R.id.linearLayout5)
    LinearLayout collapse5;
    @BindView(R.id.linearLayout6)
    LinearLayout collapse6;
    @BindView(R.id.collapseImage1)
    ImageView collapseImage1;
    @BindView(R.id.collapseImage2)
    ImageView collapseImage2;
    @BindView(R.id.collapseImage3)
    ImageView collapseImage3;
    @BindView(R.id.collapseImage4)
    ImageView collapseImage4;
    @BindView(R.id.collapseImage5)
    ImageView collapseImage5;
    @BindView(R.id.collapseImage6)
    ImageView collapseImage6;
    @BindView(R.id.signUpBtn)
    Button signUpBtn;
    @BindView(R.id.mapScroll)
    ScrollView mapScroll;
    @BindView(R.id.packagePrice1)
    TextView packagePrice1;
    @BindView(R.id.packageName1)
    TextView packageName1;
    @BindView(R.id.packageName2)
    TextView packageName2;
    @BindView(R.id.packagePrice2)
    TextView packagePrice2;
    @BindView(R.id.packageName3)
    TextView packageName3;
    @BindView(R.id.packagePrice3)
    TextView packagePrice3;
    @BindView(R.id.packageName4)
    TextView packageName4;
    @BindView(R.id.packagePrice4)
    TextView packagePrice4;
    @BindView(R.id.packageName5)
    TextView packageName5;
    @BindView(R.id.packagePrice5)
    TextView packagePrice5;
    @BindView(R.id.packageTime1)
    TextView packageTime1;
    @BindView(R.id.packageTime2)
    TextView packageTime2;
    @BindView(R.id.packageTime3)
    TextView packageTime3;
    @BindView(R.id.packageTime4)
    TextView packageTime4;
    @BindView(R.id.packageTime5)
    TextView packageTime5;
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
    /**
     * Created in onCreateView before loadContent runs, because loadContent and the area popup's
     * city request both call through it.
     */
    MyWebService webService;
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
    @BindView(R.id.imageButton1)
    ImageButton imageButton1;
    @BindView(R.id.imageButton2)
    ImageButton imageButton2;
    @BindView(R.id.imageButton3)
    ImageButton imageButton3;
    @BindView(R.id.imageButton4)
    ImageButton imageButton4;
    @BindView(R.id.imageButton5)
    ImageButton imageButton5;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.relativeLayout2)
    RelativeLayout relativeLayout2;
    @BindView(R.id.relativeLayout3)
    RelativeLayout relativeLayout3;
    @BindView(R.id.relativeLayout4)
    RelativeLayout relativeLayout4;
    @BindView(R.id.relativeLayout5)
    RelativeLayout relativeLayout5;
    @BindView(R.id.editText6)
    TextView addressEdit;
    @BindView(R.id.disappearBank)
    LinearLayout disappearBank;
    @BindView(R.id.check1)
    ImageButton imageButtonCheck1;
    @BindView(R.id.check2)
    ImageButton imageButtonCheck2;
    @BindView(R.id.button9)
    Button addAccountImage;
    @BindView(R.id.addImages)
    Button addProfileImageBtn;
    @BindView(R.id.button8)
    EditText streetEdit;
    @BindView(R.id.building)
    EditText building;
    @BindView(R.id.disappearBankRecycler)
    RecyclerView disappearBankRecycler;
    @BindView(R.id.recyclerView1)
    RecyclerView salonServiceRecycler;
    @BindView(R.id.relative1)
    RelativeLayout relative1;
    @BindView(R.id.relative2)
    RelativeLayout relative2;
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached; setTitle checks it before use.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Replaced wholesale by setCategoriesData with the list the server returns, which is also
     * handed to the services adapter.
     */
    private List<ItemUsed> servicesList = new ArrayList<>();
    private View focusView;
    /**
     * These fields belong to this instance, so a new sign-up page starts empty. imageFile
     * maps a picker position (0-based) to the compressed JPEG written for it. addImage clears and
     * refills it, and cancelClicked overwrites single entries.
     */
    private Map<Integer, File> imageFile = new HashMap<>();
    /**
     * Id of the chosen area as text. It stays null until an area with an id is picked, and it
     * returns to null when the clear entry is picked. A null value stops signupMethod from
     * sending.
     */
    private  String countryString = null;
    private  String cityString = null;
    private  String fieldString = null;
    private  String categoryString = null;
    /**
     * Id of the selected package, set by packageTimeChecked. While it is null, the package_id slot
     * in the request parts stays empty.
     */
    private String packageString = null;
    /**
     * Holds "transaction" after the bank option is tapped and "cash" after the cash option. It
     * stays null until one of them is tapped, and while null no payment_type part is built.
     */
    private String paymentString = null;
    /**
     * Raw coordinate strings reported by the map through getLocationClicked. They are sent
     * unchanged at sign-up and stay null until the map is tapped.
     */
    private String latitude = null;
    private String longitude = null;
    private String usernameString = null;
    private String passwordString = null;
    /**
     * JPEG written by addBankImage. It is sent as the reciept_image part whenever it is non-null,
     * whichever payment option is selected at the time.
     */
    private File reciept_image;
    /**
     * Both lists are the server lists with one extra entry appended whose id is null. Picking that
     * entry clears the selection.
     */
    private List<ItemUsed> countryList = new ArrayList<>();
    private List<ItemUsed> cityList = new ArrayList<>();
    /**
     * Filled by getPackageAndPayment. Only its first five entries can be shown, because the layout
     * has five fixed package rows.
     */
    private List<com.lormetia.beautysalons.pojo.Package> packagesList = new ArrayList<>();
    /**
     * Stays null until the services list arrives; signupMethod then sends an empty services value.
     */
    private SignUpButtonAdapter mSignUpButtonAdapter;

    /**
     * Overlay shown by openLoadingDialog and hidden by closeLoadDialog around server calls.
     */
    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    public SaloonSignupFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; all state is loaded from the server after the view is created.
     */
    public static SaloonSignupFragment newInstance() {
        return new SaloonSignupFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.saloon_sign_up, container, false);
        // Binding must come first, because every later step in this method reads a bound view.
        ButterKnife.bind(this, view);
        webService = MyWebService.retrofit.create(MyWebService.class);
        disappearBankRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // A horizontal list with reverseLayout set to true, so the first service is placed at the
        // end edge and later ones run back toward the start.
        salonServiceRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
        // mListener is already set at this point because onAttach runs before onCreateView.
        setTitle();
        addButtonOnClick();
        // Needs webService, which is why it is created a few lines above.
        loadContent();
        signUpBtn.setOnClickListener(v -> signupMethod());

        // The map is added as a child fragment, so its lifetime follows this fragment's.
        if (getActivity() != null) {
            MapFragment mapFragment = MapFragment.newInstance(this);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.mapContainer, mapFragment, "MapFragment")
                    .commit();
            // Stops the outer ScrollView from stealing drag gestures that start inside the map, so
            // the map can be panned.
            mapFragment.setListener(() -> mapScroll.requestDisallowInterceptTouchEvent(true));
        }
        return view;
    }

    /**
     * method to set image and change the image drawable when hide and when show image
     *
     * @param imageView to view image
     * @param parent    view that parent has layout to collapse
     */
    private void collapseView(ImageView imageView, LinearLayout parent) {
        // Visibility is the only state kept: a visible section is hidden and gets the plus icon,
        // and any other state is shown and gets the minus icon.
        if (parent.getVisibility() == View.VISIBLE) {
            parent.setVisibility(View.GONE);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_plus));
        } else {
            parent.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_minus));
        }
    }

    /**
     * method to add listener to collapse images
     */
    private void addButtonOnClick() {

        // Each header icon toggles the section with the same number.
        collapseImage1.setOnClickListener(view -> collapseView(collapseImage1, collapse1));
        collapseImage2.setOnClickListener(view -> collapseView(collapseImage2, collapse2));
        collapseImage3.setOnClickListener(view -> collapseView(collapseImage3, collapse3));
        collapseImage4.setOnClickListener(view -> collapseView(collapseImage4, collapse4));
        collapseImage5.setOnClickListener(view -> collapseView(collapseImage5, collapse5));
        collapseImage6.setOnClickListener(view -> collapseView(collapseImage6, collapse6));

        addProfileImageBtn.setOnClickListener(view -> addImage());
        addAccountImage.setOnClickListener(view -> addBankImage());

        // The whole row and its radio button call the same handler with the same index, so tapping
        // either selects the same package.
        relativeLayout1.setOnClickListener(view -> packageTimeChecked(0, imageButton1));
        relativeLayout2.setOnClickListener(view -> packageTimeChecked(1, imageButton2));
        relativeLayout3.setOnClickListener(view -> packageTimeChecked(2, imageButton3));
        relativeLayout4.setOnClickListener(view -> packageTimeChecked(3, imageButton4));
        relativeLayout5.setOnClickListener(view -> packageTimeChecked(4, imageButton5));

        imageButton1.setOnClickListener(view -> packageTimeChecked(0, imageButton1));
        imageButton2.setOnClickListener(view -> packageTimeChecked(1, imageButton2));
        imageButton3.setOnClickListener(view -> packageTimeChecked(2, imageButton3));
        imageButton4.setOnClickListener(view -> packageTimeChecked(3, imageButton4));
        imageButton5.setOnClickListener(view -> packageTimeChecked(4, imageButton5));

        // The cash and bank options follow the same pattern: the row and its radio button share
        // one handler.
        relative2.setOnClickListener(view -> imageButtonCheck2Clicked());
        imageButtonCheck2.setOnClickListener(view -> imageButtonCheck2Clicked());

        relative1.setOnClickListener(view -> imageButtonCheck1Clicked());
        imageButtonCheck1.setOnClickListener(view -> imageButtonCheck1Clicked());

        // Cancel icon i+1 maps to picker position i and to preview frame i+1, and its placeholder
        // name is "cancel" followed by i. For example, imageCancel3 writes "cancel2" under key 2
        // and hides frame3.
        imageCancel1.setOnClickListener(view -> cancelClicked(0, "cancel0", frame1));
        imageCancel2.setOnClickListener(view -> cancelClicked(1, "cancel1", frame2));
        imageCancel3.setOnClickListener(view -> cancelClicked(2, "cancel2", frame3));
        imageCancel4.setOnClickListener(view -> cancelClicked(3, "cancel3", frame4));
        imageCancel5.setOnClickListener(view -> cancelClicked(4, "cancel4", frame5));
        imageCancel6.setOnClickListener(view -> cancelClicked(5, "cancel5", frame6));
        imageCancel7.setOnClickListener(view -> cancelClicked(6, "cancel6", frame7));

    }

    /**
     * method to work when click to cancel image to disappear the layout and put empty file in images
     * so that it is skipped when sending to server
     * @param index number of the image in the list of images
     * @param imageName name of image which cancel
     * @param layout the framelayout which wrap image
     */
    private void cancelClicked(int index, String imageName, FrameLayout layout) {
        // The entry is replaced rather than removed because signupMethod walks keys from 0 up to
        // the map size and reads each by index. The name contains "cancel", which is how
        // signupMethod recognises the slot and drops it.
        imageFile.put(index, new File(imageName));
        layout.setVisibility(View.GONE);
    }
    /**
     * method to select package duration imagebutton and pass package id
     * @param index to pass package id
     * @param imageButton button which you click on
     */
    private void packageTimeChecked(int index, ImageButton imageButton) {
        // All five radio icons are reset first, so only the tapped one ends up active.
        setCheckedFalse();

        // If the list holds fewer than index+1 packages, for example while it is still loading,
        // packageString keeps its previous value even though the tapped icon still turns active.
        if (packagesList.size() > index) {
            packageString = packagesList.get(index).getId() + "";
        }
        imageButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio_active));
    }

    /**
     * method to select bank image button to choose bank payment
     */
    private void imageButtonCheck1Clicked() {
        // Shows the bank section, which holds the bank list and the receipt button, and gives this
        // row the filled background while the cash row gets the outlined one.
        disappearBank.setVisibility(View.VISIBLE);

        relative1.setBackground(getResources().getDrawable(R.drawable.button_round_small));
        relative2.setBackground(getResources().getDrawable(R.drawable.layout_stroke_round));

        imageButtonCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio_active));
        imageButtonCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        paymentString = "transaction";
    }

    /**
     * method to select cash image button to choose cash payment
     */
    private void imageButtonCheck2Clicked() {
        // Hides the bank section only. A receipt already picked stays in reciept_image and is
        // still attached at sign-up.
        disappearBank.setVisibility(View.GONE);
        relative2.setBackground(getResources().getDrawable(R.drawable.button_round_small));
        relative1.setBackground(getResources().getDrawable(R.drawable.layout_stroke_round));

        imageButtonCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio_active));
        imageButtonCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        paymentString = "cash";
    }

    /**
     * method to make images in packages not card checked when click to one of them
     */
    private void setCheckedFalse() {
        // Gives all five package icons the inactive drawable. Callers then activate the chosen
        // one.
        imageButton1.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        imageButton2.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        imageButton3.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        imageButton4.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        imageButton5.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
    }

    /**
     * get data initial from server whether categories for salon or countries to add them to spinners
     */
    private void loadContent() {
        // The overlay is opened once for all four loads. It is closed by whichever sendRequestcall
        // response arrives first, whether success, error or failure. The package and bank loads
        // never close it.
        openLoadingDialog();
        // Code 0 routes the services response to setCategoriesData and code 1 routes the areas
        // response to setCountriesData.
        sendRequestcall(webService.getServices(), 0);
        sendRequestcall(webService.getAreas(), 1);
        getPackageAndPayment();
        getBankInformation();
    }

    /**
     * by this method u will get data from server whether that categories of salons or countries
     * or cities that put in open spinners to choose
     * @param call object of retrofit
     * @param switchItem i used switch as int that identify what u want to do in this switch
     */
    private void sendRequestcall(Call<ItemUsed> call, int switchItem) {
        // Retrofit delivers these callbacks on the main thread, so the setters below can touch
        // views directly.
        call.enqueue(new Callback<ItemUsed>() {
            @Override
            public void onResponse(Call<ItemUsed> call, Response<ItemUsed> response) {
                if (response.isSuccessful()) {
                    ItemUsed itemUsed = response.body();
                    if (itemUsed != null) {
                        // Codes 0, 1 and 3 are handled. Any other code, and any successful
                        // response with an empty body, only closes the overlay.
                        switch (switchItem) {
                            case 0:
                                setCategoriesData(itemUsed);
                                break;
                            case 1:
                                setCountriesData(itemUsed);
                                break;
                            // Code 3 is used by the area popup when it requests the cities of the
                            // chosen area.
                            case 3:
                                setCitiesData(itemUsed);
                                break;
                        }
                    }
                } else {

                    // Reads the error body as JSON and shows its "message" field. If the body is
                    // not JSON or has no such field, the exception's own message is shown instead.
                    try {
                        if (response.errorBody() != null) {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                // Also runs for city loads, which do not open the overlay themselves; clearing
                // flags that were not set leaves the window as it was.
                closeLoadDialog();
            }

            @Override
            public void onFailure(Call<ItemUsed> call, Throwable t) {
                closeLoadDialog();
                // Shows a fixed message and logs the throwable. No retry is made.
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());

            }
        });
    }

    /**
     * method to add categories of salon to the list in itemUsed and show it in recycler view
     * @param itemUsed data list
     */
    private void setCategoriesData(ItemUsed itemUsed) {
        // The adapter receives the same list and keeps the user's service choices. signupMethod
        // later reads them back through getServicesList.
        servicesList = itemUsed.getData();
        mSignUpButtonAdapter = new SignUpButtonAdapter(servicesList, getContext());
        salonServiceRecycler.setAdapter(mSignUpButtonAdapter);
    }

    /**
     * method to add countries that work in the application to the button to show it when click
     * on this button as spinner
     * @param itemUsed data list
     */
    private void setCountriesData(ItemUsed itemUsed) {
        // The clear entry is appended to the list the response returned, so it is the last item in
        // the popup.
        countryList = itemUsed.getData();
        countryList.add(new ItemUsed(null,"مسح الاختيار"));
        // The area button gets its click handler only here, so it does nothing until the areas
        // have loaded. A new popup is built from countryList on every tap.
        buttonQuarter.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(getContext(), view);
            for(ItemUsed country:countryList) {
                popup.getMenu().add(country.getName());//adding the string
            }
            popup.show();
            popup.setOnMenuItemClickListener(item -> {
                // Menu items carry only text, so the chosen item is matched back by name. If two
                // areas share a name, each match runs and the last one decides countryString.
                for (ItemUsed country : countryList) {
                    if (country.getName().equals(item.getTitle())) {
                        buttonQuarter.setText(item.getTitle());
                        // Choosing a real area drops any previous city by resetting its text, id
                        // and list, then requests that area's cities with code 3. Until they
                        // arrive, the city popup has no entries.
                        if(country.getId() != null) {
                            countryString = country.getId()+"";
                            buttonCity.setText(null);
                            cityString = null;
                            cityList.clear();
                            sendRequestcall(webService.getCities(countryString), 3);
                        }else {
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
     * method to add cities to the list by get its name and show it in a button as spinner
     * @param itemUsed data list
     */
    private void setCitiesData(ItemUsed itemUsed) {
        // Runs on every city response and replaces both the list and the button's handler, so the
        // popup always reflects the most recently chosen area.
        cityList = itemUsed.getData();
        cityList.add(new ItemUsed(null,"مسح الاختيار"));
        buttonCity.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(getContext(), view);
            for(ItemUsed city:cityList) {
                popup.getMenu().add(city.getName());//adding the string
            }
            popup.show();
            popup.setOnMenuItemClickListener(item -> {
                for (ItemUsed city : cityList) {
                    // Cities are matched by name in the same way as areas, and the last matching
                    // city wins.
                    if (city.getName().equals(item.getTitle())) {
                        buttonCity.setText(item.getTitle());
                        if(city.getId() != null) {
                            cityString = city.getId() + "";
                        }else {
                            cityString = null;
                        }
                    }
                }
                return true;
            });

        });
    }

    /**
     * method to get packages information
     */

    private void getPackageAndPayment() {
        // Failures are ignored here, so the package rows keep whatever the layout shows, and
        // packageTimeChecked then leaves packageString as it was.
        webService.getPackages().enqueue(new Callback<com.lormetia.beautysalons.pojo.Package>() {
            @Override
            public void onResponse(Call<com.lormetia.beautysalons.pojo.Package> call, Response<com.lormetia.beautysalons.pojo.Package> response) {
                if (response.isSuccessful() && response.body() != null) {
                    packagesList = response.body().getData();
                    if (packagesList != null && packagesList.size() > 0) {
                        // Entry i fills row i+1. Row 1 is only filled in, while rows 2 to 5 are
                        // also made visible. Entries after the fifth are skipped. For example,
                        // three packages make rows 2 and 3 visible and leave rows 4 and 5 as the
                        // layout set them.
                        for (int i=0;i<packagesList.size();i++) {
                            switch (i) {
                                case 0 :
                                    packagePrice1.setText(packagesList.get(0).getCost());
                                    packageTime1.setText(packagesList.get(0).getDuration());
                                    packageName1.setText(packagesList.get(0).getName());
                                    break;
                                case 1 :
                                    packagePrice2.setText(packagesList.get(1).getCost());
                                    packageTime2.setText(packagesList.get(1).getDuration());
                                    relativeLayout2.setVisibility(View.VISIBLE);
                                    packageName2.setText(packagesList.get(1).getName());
                                    break;
                                case 2 :
                                    packagePrice3.setText(packagesList.get(2).getCost());
                                    packageTime3.setText(packagesList.get(2).getDuration());
                                    relativeLayout3.setVisibility(View.VISIBLE);
                                    packageName3.setText(packagesList.get(2).getName());
                                    break;
                                case 3 :
                                    packagePrice4.setText(packagesList.get(3).getCost());
                                    packageTime4.setText(packagesList.get(3).getDuration());
                                    relativeLayout4.setVisibility(View.VISIBLE);
                                    packageName4.setText(packagesList.get(3).getName());
                                    break;
                                case 4 :
                                    packagePrice5.setText(packagesList.get(4).getCost());
                                    packageTime5.setText(packagesList.get(4).getDuration());
                                    relativeLayout5.setVisibility(View.VISIBLE);
                                    packageName5.setText(packagesList.get(4).getName());
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<com.lormetia.beautysalons.pojo.Package> call, Throwable t) {

            }
        });
    }

    /**
     * method to get all banks that application has to add them to recycler view
     */
    private void getBankInformation() {
        // Creates its own service instance from the shared Retrofit object instead of using the
        // webService field.
        MyWebService webService = MyWebService.retrofit.create(MyWebService.class);
        webService.getBankAccount().enqueue(new Callback<BankAccount>() {
            @Override
            public void onResponse(@NonNull Call<BankAccount> call, @NonNull Response<BankAccount> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<BankAccount> bankAccountList = response.body().getData();
                    // The adapter is set only for a non-empty list; otherwise the recycler keeps
                    // no adapter and shows nothing.
                    if (bankAccountList != null && bankAccountList.size() > 0) {
                        disappearBankRecycler.setAdapter(new BankAdapter(bankAccountList));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BankAccount> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * method to sign up and send data to server to store them at database and in case of
     * success will open status fragment which indicate that this request store in server
     * and still wait to get activition from application's admins
     */
    private void signupMethod() {
        String nameString = nameEdit.getText().toString();
        String phoneString = phoneEdit.getText().toString();
        String bioString = bioEdit.getText().toString();
        // Kept in fields; passwordString is later sent as the password part.
        usernameString = email.getText().toString();
        passwordString = password.getText().toString();
        String provepasswordString = provePassword.getText().toString();
        // Reset errors.
        nameEdit.setError(null);
        email.setError(null);
        password.setError(null);
        provePassword.setError(null);

        // Each failed check sets an error and overwrites focusView, so focus goes to the last
        // failing field in the order name, email, password, confirmation. For example, with name
        // and password both empty, both show errors and focus lands on password.
        boolean cancel = false;
        if (TextUtils.isEmpty(nameString)) {
            cancel = checkEmpty(nameEdit);
        }
        if (TextUtils.isEmpty(usernameString)) {
            cancel = checkEmpty(email);
        }
        if (TextUtils.isEmpty(passwordString)) {
            cancel = checkEmpty(password);
        }
        // Compares exact text. Two empty fields count as matching, so an empty password is flagged
        // only by the emptiness check above.
        if (!passwordString.equals(provepasswordString)) {
            provePassword.setError(getString(R.string.error_incorrect_password));
            focusView = provePassword;
            cancel = true;
        }

        // The area and city checks clear focusView, so when either is missing no field is focused,
        // although field errors set above remain visible. Both messages can appear on the same
        // attempt.
        if(countryString == null) {
            cancel = true;
            focusView = null;
            Toast.makeText(MyApplication.getAppContext(), "من فضلك اختر المنطقه", Toast.LENGTH_LONG).show();
        }
        if(cityString == null) {
            cancel = true;
            focusView = null;
            Toast.makeText(MyApplication.getAppContext(), "من فضلك اختر المدينه", Toast.LENGTH_LONG).show();
        }

        if (cancel) {
            if(focusView != null)
                focusView.requestFocus();
        } else {
            // Opened here and closed in signupResult, whether the request succeeds or fails.
            openLoadingDialog();
            MyWebService myWebService = MyWebService.retrofit.create(MyWebService.class);
            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The array is sized to every map entry, cancelled ones included, so indices line up
            // with imageFile keys. Cancelled slots are left null. The two slots after them carry
            // the chosen package and payment.
            MultipartBody.Part[] parts = new MultipartBody.Part[imageFile.size() + 2];
            MultipartBody.Part mainImagePart = null;

            // cancelled images are deleted and left out; the first kept image is also sent as the main image
            for (int index = 0; index < imageFile.size(); index++) {
                // Example: three photos picked and the second cancelled. The map size is 3, so the
                // array has 5 slots. Slots 0 and 2 hold images, slot 1 stays empty, and slots 3
                // and 4 hold package and payment. The main image comes from slot 0.
                File file = imageFile.get(index);
                if (file != null && file.getName().contains("cancel")) {
                    // Only placeholder entries from cancelClicked, or from a picture that failed
                    // to decode, have "cancel" in the name; real picks are named test followed by
                    // a number.
                    file.delete();
                } else {
                    RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
                    parts[index] = MultipartBody.Part.createFormData("images[]", file.getName(), imageBody);
                    // The first kept image gets a second RequestBody and is sent again under the
                    // field name "image". The same file therefore appears both there and in
                    // images[].
                    if (mainImagePart == null) {
                        RequestBody mainBody = RequestBody.create(MediaType.parse("image/*"), file);
                        mainImagePart = MultipartBody.Part.createFormData("image", file.getName(), mainBody);
                    }
                }

            }
            // Either value left null keeps its slot empty in the parts array.
            if (packageString != null)
                parts[imageFile.size()] = MultipartBody.Part.createFormData("package_id", packageString);
            if (paymentString != null)
                parts[imageFile.size() + 1] = MultipartBody.Part.createFormData("payment_type", paymentString);
            MultipartBody.Part receiptPart = null;
            // The receipt is attached whenever a file was written, with no check of paymentString.
            if(reciept_image != null) {
                RequestBody receiptBody = RequestBody.create(MediaType.parse("image/*"), reciept_image);
                receiptPart = MultipartBody.Part.createFormData("reciept_image", reciept_image.getName(), receiptBody);
            }

            // Phone, bio, building and street are sent as typed, including as empty text.
            RequestBody name = RequestBody.create(MediaType.parse("text/plain"), nameString);
            RequestBody phone = RequestBody.create(MediaType.parse("text/plain"), phoneString);
            RequestBody bio = RequestBody.create(MediaType.parse("text/plain"), bioString);
            RequestBody buildingString = RequestBody.create(MediaType.parse("text/plain"), building.getText().toString());
            RequestBody streetString = RequestBody.create(MediaType.parse("text/plain"), streetEdit.getText().toString());
            RequestBody passwordBody = RequestBody.create(MediaType.parse("text/plain"), passwordString);
            // Both ids are non-null here, because the checks above cancel the attempt when either
            // is null.
            RequestBody countryId = RequestBody.create(MediaType.parse("text/plain"), countryString);
            RequestBody cityId = RequestBody.create(MediaType.parse("text/plain"), cityString);
            // Without a tap on the map there is no location, and the two parts are left out.
            RequestBody latitudeBody = latitude == null ? null : RequestBody.create(MediaType.parse("text/plain"), latitude);
            RequestBody longitudeBody = longitude == null ? null : RequestBody.create(MediaType.parse("text/plain"), longitude);
            // Reads the stored token from the "firebase_token" preferences. When none is stored, a
            // fixed fallback string is sent instead.
            SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("firebase_token", Context.MODE_PRIVATE);
            String firebaseToken = sharedPreferences.getString("user_firebase_token", "test firebase");
            RequestBody tokenBody = RequestBody.create(MediaType.parse("text/plain"),firebaseToken);
            // The chosen services are taken as the string that the adapter builds from the list
            // loaded with switch code 0. If that list never loaded, no service is chosen.
            RequestBody serviceBody = RequestBody.create(MediaType.parse("text/plain"), mSignUpButtonAdapter == null ? "" : mSignUpButtonAdapter.getServicesList());
            // Arguments are positional, so their order must match the parameter order of
            // saloonSignup in MyWebService.
            Call<User> userCall = myWebService.saloonSignup(name,phone,passwordBody,latitudeBody,longitudeBody,countryId,cityId,streetString,bio,tokenBody,buildingString,mainImagePart,serviceBody,receiptPart,parts);
            signupResult(userCall);
        }
    }

    /**
     * Sends the sign-up request. Only a successful response whose body contains a user counts as
     * success. A successful response without a user just closes the overlay and leaves the form as
     * it is.
     */
    private void signupResult(Call<User> call) {
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                if (response.isSuccessful()) {
                    User user = response.body();
                    if (user != null && user.getUser() != null) {
                        // Sets an app-wide flag on MyApplication before leaving this screen.
                        MyApplication.USER_IS_ADMIN = true;
                        Toast.makeText(MyApplication.getAppContext(), "لقد تم التسجيل بنجاح,سوف يتم تفعيل حسابك في أقرب وقت ", Toast.LENGTH_LONG).show();
                        // The status screen replaces this fragment in the activity's
                        // fragmentContainer only while still attached. If the fragment was
                        // detached meanwhile, just the toast and the flag take effect.
                        if (getActivity() != null)
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.fragmentContainer, SalonStatusFragment.newInstance())
                                    .commit();
                    }
                } else {
                    // Server errors are shown from the JSON "message" field, in the same way as
                    // the initial loads.
                    try {
                        if (response.errorBody() != null) {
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
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                closeLoadDialog();
                // Shows a fixed message; the form keeps its contents so the user can try again.
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا بالسيرفر", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    /**
     * Marks the field as required and records it for focus. It always returns true, so callers can
     * assign the result straight to cancel.
     */
    private boolean checkEmpty(EditText text) {
        text.setError(getString(R.string.error_field_required));
        focusView = text;
        return true;
    }


    /**
     * method to add photo of proof to account by choose from images we have
     */
    private void addBankImage(){
        // Without write-storage permission, this only starts the permission request and returns.
        // Nothing reopens the picker afterwards, so the user has to tap the button again.
        if(getActivity() != null) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                setPermission();
            }else {
                new TedBottomPicker.Builder(getActivity())
                        .setOnImageSelectedListener(uri -> {
                            try {
                                Bitmap bitmap ;
                                // Below API 28 the bitmap is loaded through MediaStore; from API
                                // 28 on it is decoded with ImageDecoder.
                                if (Build.VERSION.SDK_INT < 28) {
                                    bitmap = MediaStore.Images.Media.getBitmap(
                                            getActivity().getContentResolver(),
                                            uri);

                                } else {
                                    ImageDecoder.Source source = ImageDecoder.createSource(getActivity().getContentResolver(), uri);

                                    bitmap = ImageDecoder.decodeBitmap(source);
                                }
                                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                                // JPEG quality 40 out of 100, the same setting addImage uses for
                                // the salon photos.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, outStream);
                                // A fixed name in the external storage root, so each new receipt
                                // overwrites the file from the previous pick.
                                reciept_image = new File(Environment
                                        .getExternalStorageDirectory()+File.separator+
                                        "bank"+".jpg");
                                // createNewFile returns false when the file already exists; the
                                // stream below truncates and rewrites it either way.
                                reciept_image.createNewFile();
                                // The label changes before the bytes are written; if writing then
                                // fails, the catch block puts the prompt back.
                                addAccountImage.setText("تم الاضافه");

                                try (FileOutputStream fo = new FileOutputStream(reciept_image)) {
                                    fo.write(outStream.toByteArray());
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                // A receipt that could not be saved is not sent, and the button
                                // asks for one again.
                                reciept_image = null;
                                addAccountImage.setText("ارفق صورة الايصال");
                            }
                        })
                        .setPeekHeight(1400)
                        .showTitle(false)
                        .setEmptySelectionText("انت لم تختار اى صوره حتى الان")
                        .showCameraTile(false)
                        .setCompleteButtonText("Done")
                        .create()
                        .show(getChildFragmentManager());
            }
        }
    }

    /**
     * method to upload salon photos to be at accounts by selecting four photo at most
     */
    public void addImage() {
        // Permission handling is the same as in addBankImage: without permission, the request
        // starts and the user must tap again.
        if(getActivity() != null) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                setPermission();
            }else {
                new TedBottomPicker.Builder(getContext())
                        .setOnMultiImageSelectedListener(uriList -> {
                            // Counts successful decodes only, and provides the number used in the
                            // file names below.
                            int k = 0;
                            // The map is emptied and the previews hidden on every pick, so a new
                            // selection replaces the previous one rather than adding to it.
                            imageFile.clear();
                            for (View frame : new View[]{frame1, frame2, frame3, frame4, frame5, frame6, frame7})
                                frame.setVisibility(View.GONE);
                            for (int i = 0; i < uriList.size(); i++) {
                                try {
                                    // Uses MediaStore on every API level, unlike addBankImage.
                                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                                            getActivity().getContentResolver(),
                                            uriList.get(i));
                                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, outStream);
                                    // k only advances after a uri decodes, so file names follow
                                    // the successful decodes while map keys follow the picker
                                    // position. For example, if uri 0 fails, uri 1 is saved as
                                    // test1.jpg under key 1, and key 0 holds a removed image.
                                    k++;
                                    // Files are named test1.jpg, test2.jpg and so on in the
                                    // external storage root, so a new pick overwrites the files of
                                    // the previous one.
                                    File file = new File(Environment
                                            .getExternalStorageDirectory()+File.separator+
                                            "test"+k+".jpg");
                                    file.createNewFile();
                                    try (FileOutputStream fo = new FileOutputStream(file)) {
                                        fo.write(outStream.toByteArray());
                                    }
                                    // The key is the picker position, not k, which keeps keys in
                                    // step with the cancel icons and preview frames.
                                    imageFile.put(i, file);
                                    // Position i fills preview frame i+1. A uri that fails to
                                    // decode leaves its frame hidden.
                                    switch (i) {
                                        case 0 :
                                            frame1.setVisibility(View.VISIBLE);
                                            imageView1.setImageURI(uriList.get(0));
                                            break;
                                        case 1 :
                                            frame2.setVisibility(View.VISIBLE);
                                            imageView2.setImageURI(uriList.get(1));
                                            break;
                                        case 2 :
                                            frame3.setVisibility(View.VISIBLE);
                                            imageView3.setImageURI(uriList.get(2));
                                            break;
                                        case 3 :
                                            frame4.setVisibility(View.VISIBLE);
                                            imageView4.setImageURI(uriList.get(3));
                                            break;
                                        case 4 :
                                            frame5.setVisibility(View.VISIBLE);
                                            imageView5.setImageURI(uriList.get(4));
                                            break;
                                        case 5 :
                                            frame6.setVisibility(View.VISIBLE);
                                            imageView6.setImageURI(uriList.get(5));
                                            break;
                                        case 6 :
                                            frame7.setVisibility(View.VISIBLE);
                                            imageView7.setImageURI(uriList.get(6));
                                            break;
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // Kept as a removed image, so the keys stay 0..n-1 for signup.
                                    imageFile.put(i, new File("cancel" + i));
                                }
                            }
                        })
                        .setPeekHeight(1400)
                        .showTitle(false)
                        .setSelectMaxCount(4)
                        .setSelectMaxCountErrorText("لا تختر اكثر من 4 صور ")
                        .showCameraTile(true)
                        .setCompleteButtonText("Done")
                        .create()
                        .show(getChildFragmentManager());
            }
        }
    }


    /**
     * method to ask for the storage permissions used above
     */
    private void setPermission() {
        // The listener does nothing on grant or denial, so no pending pick resumes. The calling
        // button has to be tapped again once permission is given.
        if(getActivity() != null) {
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
     * Sends a fixed title to the host through the listener. It does nothing when the fragment is
     * detached.
     */
    public void setTitle() {
        if(mListener != null)
            mListener.onFragmentInteraction("إنشاء حساب جديد");

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; otherwise attaching fails with a
        // RuntimeException that names the context.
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
        // Cleared so that setTitle does nothing once the fragment is detached.
        mListener = null;
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole activity window ignore touches until closeLoadDialog
     * clears it. Neither method does anything while the fragment is detached.
     */
    private void openLoadingDialog() {
        if(getActivity() != null) {
            progressContainer.setVisibility(View.VISIBLE);
            getActivity().getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams
                            .FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Clearing the flag when it is not set leaves the window unchanged, which is why the callbacks
     * can call this unconditionally.
     */
    private void closeLoadDialog() {
        if(getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Turns map coordinates into a readable address for the address field, using an Arabic, Egypt
     * locale and only the first match. Fewer than one result, or an IOException, leaves the field
     * unchanged.
     */
    private void getAddress(LatLng location) {

        double lat = location.latitude;

        double lng = location.longitude;
        Locale locale = new Locale("ar", "EG");
        Geocoder geocoder = new Geocoder(MyApplication.getAppContext(), locale);
        // The lookup may go to the network, so it runs off the main thread and the text is set
        // back on it.
        new Thread(() -> {
            try {
                List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
                if (addresses != null && addresses.size() > 0) {
                    String address = addresses.get(0).getAddressLine(0);
                    // An empty first address line falls back to the raw coordinates with longitude
                    // first. For example, latitude 30.05 and longitude 31.23 give "31.23, 30.05".
                    if (address.isEmpty()) {
                        String value = lng + ", " + lat;
                        // post hands the update to the view's main-thread queue, because this
                        // lambda runs on the worker thread.
                        addressEdit.post(() -> addressEdit.setText(value));
                    } else {
                        addressEdit.post(() -> addressEdit.setText(address));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * Called by the map fragment on each tap. The raw strings are stored for sign-up and also used
     * for the address lookup.
     */
    @Override
    public void getLocationClicked(String lat, String lng) {
        latitude = lat;
        longitude = lng;
        // Float.parseFloat throws NumberFormatException for non-numeric text. Parsing to float
        // keeps only about seven significant digits, so the coordinate fallback text may show
        // fewer digits than the strings sent at sign-up.
        LatLng latLng = new LatLng(Float.parseFloat(latitude), Float.parseFloat(longitude));
        getAddress(latLng);
    }
}
