/*
 * A fragment that shows a salon's current subscription package and lets the user pick a new
 * package and payment method, then sends the choice to the server. onCreateView binds the views
 * and starts LoadData. The loaded profile goes to setData, which keeps it in salonData and starts
 * two more requests: one fills up to five package rows, the other fills the bank-account list. The
 * user's choices go into the static packageString and paymentString fields, and uploadData sends
 * them with the stored profile fields through saloonEdit, then reloads. Every request shows a
 * touch-blocking overlay through openLoadingDialog and hides it through closeLoadDialog.
 */
package com.lormetia.beautysalons.saloon;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.adapters.BankAdapter;
import com.lormetia.beautysalons.pojo.BankAccount;
import com.lormetia.beautysalons.pojo.OnlySalon;
import com.lormetia.beautysalons.pojo.Package;
import com.lormetia.beautysalons.pojo.Salon;
import com.lormetia.beautysalons.utils.MyWebService;

import gun0912.tedbottompicker.TedBottomPicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosted by an activity that must implement OnFragmentInteractionListener; onAttach enforces this,
 * and setTitle uses the listener.
 */
public class PaymentAndPackageUpdate extends Fragment {

    public static final String FRAGMENT_NAME = "PaymentAndPackage";

    /**
     * Price, duration and name views for rows 1 to 5 show packagesList entries 0 to 4, filled in
     * getPackageAndPayment.
     */
    @BindView(R.id.packagePrice1)
    TextView packagePrice1;
    @BindView(R.id.packagePrice2)
    TextView packagePrice2;
    @BindView(R.id.packagePrice3)
    TextView packagePrice3;
    @BindView(R.id.packagePrice4)
    TextView packagePrice4;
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
    /**
     * These two views, with usedPackageName1 and packageTime, show the salon's current package;
     * setPackageData fills them once the package list arrives.
     */
    @BindView(R.id.usedpackagePrice1)
    TextView setPackagePrice;
    @BindView(R.id.usedPackageTime1)
    TextView setPackageTime;
    /**
     * show1 is the current-package pane and show2 the renew pane; the usedPackage and renewPackage
     * tabs switch between them.
     */
    @BindView(R.id.scrollView1)
    ScrollView show1;
    @BindView(R.id.show2)
    LinearLayout show2;
    /**
     * Radio icons for the five package rows; setCheckedFalse resets them all and
     * packageTimeChecked then marks one.
     */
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
    /**
     * Tappable package rows; getPackageAndPayment makes rows 2 to 5 visible only when the list has
     * that many entries, and never changes row 1's visibility.
     */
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
    @BindView(R.id.packageName1)
    TextView packageName1;
    @BindView(R.id.packageName2)
    TextView packageName2;
    @BindView(R.id.packageName3)
    TextView packageName3;
    @BindView(R.id.packageName4)
    TextView packageName4;
    @BindView(R.id.packageName5)
    TextView packageName5;
    @BindView(R.id.usedpackageName1)
    TextView usedPackageName1;
    @BindView(R.id.usedPackage)
    TextView usedPackage;
    @BindView(R.id.renewPackage)
    TextView renewPackage;
    /**
     * Payment option rows: relative1 with check1 selects "transaction" and shows the bank list,
     * relative2 with check2 selects "cash".
     */
    @BindView(R.id.relative1)
    RelativeLayout relative1;
    @BindView(R.id.relative2)
    RelativeLayout relative2;
    @BindView(R.id.check1)
    ImageButton imageButtonCheck1;
    @BindView(R.id.check2)
    ImageButton imageButtonCheck2;
    @BindView(R.id.sendPackage)
    Button sendPackage;
    /**
     * Holds the bank-account RecyclerView and is visible only while bank transfer is selected.
     */
    @BindView(R.id.disappearBank)
    LinearLayout disappearBank;
    @BindView(R.id.disappearBankRecycler)
    RecyclerView disappearBankRecycler;
    /**
     * Opens the image picker for the payment receipt through addProfileImage.
     */
    @BindView(R.id.button9)
    Button addAccountImage;

    /**
     * Start date, renewal date, duration and payment label of the current subscription, set in
     * setData and setPackageData.
     */
    @BindView(R.id.textView10)
    TextView startDate;
    @BindView(R.id.textView5)
    TextView renewDate;
    @BindView(R.id.textView9)
    TextView packageTime;
    @BindView(R.id.textView6)
    TextView payType;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.progress_container)
    LinearLayout progressContainer;

    /**
     * Cached so that onCreateView inflates the layout only once and later calls reuse the same
     * view tree.
     */
    private View mView;
    private OnFragmentInteractionListener mListener;
    /**
     * Authorization header value sent with profile and edit requests, built in onCreateView; a
     * missing stored token gives just "Bearer ".
     */
    private String sendToken;
    /**
     * Server package list in server order; position i maps to row i+1, and packageTimeChecked
     * reads ids from it by that index.
     */
    private List<Package> packagesList = new ArrayList<>();
    private MyWebService webService;
    /**
     * Profile from the last successful load; uploadData refuses to send while it is still null.
     */
    private Salon salonData;

    /**
     * Static, so the values are shared by every instance of this fragment and outlive any one of
     * them. packageString holds the chosen package id as text, and paymentString holds "cash" or
     * "transaction" or the server's stored type.
     */
    private static String packageString;
    private static String paymentString;
    /**
     * Receipt image file written by the picker callback in addProfileImage.
     */
    private File bankImageFile;

    public PaymentAndPackageUpdate() {
        // Required empty public constructor
    }


    /**
     * Takes no arguments; all data comes from the server after the view is created.
     */
    public static PaymentAndPackageUpdate newInstance() {
        return new PaymentAndPackageUpdate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.package_show, container, false);
        }
        // Binding runs on every call, even when the cached view is reused, so the fields point at
        // the current view tree.
        ButterKnife.bind(this, mView);
        // Only getPackageAndPayment uses this instance; the other requests create their own
        // service.
        webService = MyWebService.retrofit.create(MyWebService.class);
        disappearBankRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The token is read from "Warsha_Data", but uploadData reads the password from a different
        // prefs file, "Waesha_Login".
        SharedPreferences prefs = MyApplication.getAppContext().getSharedPreferences(
                "Warsha_Data", Context.MODE_PRIVATE);
        // sendToken must be set before LoadData runs, because the profile request sends it.
        sendToken = "Bearer " + prefs.getString("user_server_token", "");
        setTitle();
        addButtonOnClick();
        LoadData();
        usedPackage.setOnClickListener((View view) -> usedPackageClicked());

        // Renew tab: highlights itself, shows the package choices and the send button, and hides
        // the current-package pane.
        renewPackage.setOnClickListener((View view) -> {
            renewPackage.setTextColor(getResources().getColor(R.color.colorAccent));
            usedPackage.setTextColor(Color.BLACK);
            show2.setVisibility(View.VISIBLE);
            sendPackage.setVisibility(View.VISIBLE);
            show1.setVisibility(View.GONE);
        });

        sendPackage.setOnClickListener((View view) -> uploadData());
        addAccountImage.setOnClickListener((View view) -> addProfileImage());

        return mView;
    }

    /**
     * Current-package tab; also called after a successful upload so the user goes back to the
     * updated details.
     */
    private void usedPackageClicked() {
        usedPackage.setTextColor(getResources().getColor(R.color.colorAccent));
        renewPackage.setTextColor(Color.BLACK);
        show1.setVisibility(View.VISIBLE);
        show2.setVisibility(View.GONE);
        sendPackage.setVisibility(View.GONE);
    }

    /**
     * Each row and its radio icon share one handler, passing the row's zero-based index so both
     * tap targets act the same.
     */
    private void addButtonOnClick() {
        relativeLayout1.setOnClickListener(view -> packageTimeChecked(0, imageButton1));
        relativeLayout2.setOnClickListener(view -> packageTimeChecked(1, imageButton2));
        relativeLayout3.setOnClickListener(view -> packageTimeChecked(2, imageButton3));
        relativeLayout4.setOnClickListener(view -> packageTimeChecked(3, imageButton4));
        relativeLayout5.setOnClickListener(view -> packageTimeChecked(4, imageButton5));
        imageButton1.setOnClickListener((View view) -> packageTimeChecked(0, imageButton1));
        imageButton2.setOnClickListener(view -> packageTimeChecked(1, imageButton2));
        imageButton3.setOnClickListener(view -> packageTimeChecked(2, imageButton3));
        imageButton4.setOnClickListener(view -> packageTimeChecked(3, imageButton4));
        imageButton5.setOnClickListener(view -> packageTimeChecked(4, imageButton5));
        relative2.setOnClickListener(view -> imageButtonCheck2Clicked());
        imageButtonCheck2.setOnClickListener(view -> imageButtonCheck2Clicked());

        relative1.setOnClickListener(view -> imageButtonCheck1Clicked());
        imageButtonCheck1.setOnClickListener(view -> imageButtonCheck1Clicked());
    }

    /**
     * Resets all five icons, then marks the tapped one. packageString changes only when
     * packagesList has an entry at that index. For example, with two packages loaded, a tap on
     * index 3 marks the icon but keeps the earlier packageString, which setData set to the current
     * package id.
     */
    private void packageTimeChecked(int number, ImageButton currentButton) {
        setCheckedFalse();
        if (packagesList.size() > number)
            packageString = packagesList.get(number).getId() + "";
        currentButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio_active));
    }

    /**
     * Bank-transfer choice: shows the account list, swaps the row backgrounds and icons, and sets
     * the payment type sent by uploadData.
     */
    private void imageButtonCheck1Clicked() {
        disappearBank.setVisibility(View.VISIBLE);
        relative1.setBackground(getResources().getDrawable(R.drawable.button_round_small));
        relative2.setBackground(getResources().getDrawable(R.drawable.layout_stroke_round));
        imageButtonCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio_active));
        imageButtonCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        paymentString = "transaction";
    }

    /**
     * Cash choice: the mirror of imageButtonCheck1Clicked; it hides the bank list and sets "cash".
     */
    private void imageButtonCheck2Clicked() {
        disappearBank.setVisibility(View.GONE);
        relative2.setBackground(getResources().getDrawable(R.drawable.button_round_small));
        relative1.setBackground(getResources().getDrawable(R.drawable.layout_stroke_round));
        imageButtonCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio_active));
        imageButtonCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        paymentString = "cash";
    }


    private void setCheckedFalse() {
        imageButton1.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        imageButton2.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        imageButton3.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        imageButton4.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        imageButton5.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
    }

    /**
     * Builds the edit request from the loaded profile, the stored password (sent twice, as
     * password and confirmation) and the current package and payment choices. If the user picked
     * nothing, those choices still hold the values that setData copied from the profile.
     */
    private void uploadData() {
        if (salonData == null) {
            Toast.makeText(MyApplication.getAppContext(),
                    "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        openLoadingDialog();
        SharedPreferences prefs = MyApplication.getAppContext().getSharedPreferences(
                "Waesha_Login", Context.MODE_PRIVATE);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", salonData.getName());
        jsonObject.addProperty("phone", salonData.getPhone());
        jsonObject.addProperty("password", prefs.getString("user_password", ""));
        jsonObject.addProperty("password_confirmation", prefs.getString("user_password", ""));
        jsonObject.addProperty("lat", salonData.getLat());
        jsonObject.addProperty("lon", salonData.getLon());
        jsonObject.addProperty("area_id", salonData.getAreaId());
        jsonObject.addProperty("city_id", salonData.getCityId());
        jsonObject.addProperty("package_id", packageString);
        jsonObject.addProperty("payment_type", paymentString);
        // Sends with the same bearer token as the profile load; on success the data is reloaded
        // and the view returns to the current-package tab.
        MyWebService.retrofit.create(MyWebService.class).saloonEdit(sendToken, jsonObject).
                enqueue(new Callback<OnlySalon>() {
                    @Override
                    public void onResponse(Call<OnlySalon> call,
                                           Response<OnlySalon> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().getData() != null) {
                                LoadData();
                                usedPackageClicked();
                                closeLoadDialog();
                            } else {
                                closeLoadDialog();
                                Toast.makeText(MyApplication.getAppContext(), "حدث خطآ أثناء تعديل البيانات  ", Toast.LENGTH_LONG).
                                        show();
                            }
                        } else {
                            // A non-success reply is expected to carry a JSON error body with a
                            // "message" field, which is shown as a toast.
                            try {
                                if (response.errorBody() != null) {
                                    closeLoadDialog();
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    Toast.makeText(MyApplication.getAppContext(),
                                            jObjError.getString("message"), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                closeLoadDialog();
                                Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    // Network-level failure: hides the overlay, shows a generic retry toast and
                    // logs the cause.
                    @Override
                    public void onFailure(Call<OnlySalon> call, Throwable t) {
                        closeLoadDialog();
                        Toast.makeText(MyApplication.getAppContext(),
                                "حدث خطا فى تحديث بياناتك من فضلك حاول مرة اخرى",
                                Toast.LENGTH_SHORT).show();
                        Log.d("Retrofit", t.toString());
                    }
                });
    }

    //Loading Data From server
    private void LoadData() {
        // Starts the chain: the profile reply goes to setData, which then loads packages and bank
        // accounts.
        openLoadingDialog();
        Call<OnlySalon> call = MyWebService.retrofit.
                create(MyWebService.class).getSalonProfile(sendToken);
        sendRequestProfile(call);
    }

    /**
     * On success with a body that has data, setData runs before the overlay closes; a success with
     * an empty body only hides the overlay.
     */
    private void sendRequestProfile(Call<OnlySalon> call) {
        call.enqueue(new Callback<OnlySalon>() {
            @Override
            public void onResponse(Call<OnlySalon> call,
                                   Response<OnlySalon> response) {
                if (response.isSuccessful()) {
                    OnlySalon saloonPojo = response.body();
                    if (saloonPojo != null && saloonPojo.getData() != null) {
                        setData(saloonPojo.getData());
                    }
                    closeLoadDialog();
                } else {
                    try {
                        if (response.errorBody() != null) {
                            closeLoadDialog();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(),
                                    jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        closeLoadDialog();
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OnlySalon> call, Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(),
                        "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى",
                        Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    /**
     * salonData is stored first because the package callback compares each package id with
     * salonData.getPackageId(). The overlay opens again for the two requests started here, and
     * each callback hides it, so it goes away when the first of them returns.
     */
    private void setData(Salon saloonPojo) {
        salonData = saloonPojo;
        openLoadingDialog();
        getPackageAndPayment();
        getBankInformation();
        // Sets the current package as the default choice, so sending without picking a package
        // resubmits it.
        packageString = saloonPojo.getPackageId();
        // Dates are cut to their first ten characters, which requires strings at least that long;
        // null values leave the views unchanged.
        if (saloonPojo.getPackageBegin() != null) {
            startDate.setText(saloonPojo.getPackageBegin().substring(0, 10));
        }
        if (saloonPojo.getPackageEnd() != null) {
            renewDate.setText(saloonPojo.getPackageEnd().substring(0, 10));
        }
        // Only the exact value "cash" gets the cash label; any other non-null type gets the
        // bank-transfer label. The raw value becomes the default payment choice.
        if (saloonPojo.getPaymentType() != null) {

            paymentString = saloonPojo.getPaymentType();
            if (saloonPojo.getPaymentType().equals("cash"))
                payType.setText("الدفع النقدي");
            else
                payType.setText("التحويل البنكي");
        }
    }

    /**
     * Fills the current-package area from one package; called only for the list entry whose id
     * matches the salon's.
     */
    private void setPackageData(Package aPackage) {
        packageTime.setText(aPackage.getDuration());
        setPackageTime.setText(aPackage.getDuration());
        setPackagePrice.setText(aPackage.getCost());
        usedPackageName1.setText(aPackage.getName());
    }

    /**
     * Replaces packagesList with the server list and fills rows by position. Entries past the
     * fifth fall outside the switch and are not shown. Ids are compared as text: an id of 3
     * becomes "3" and matches a profile package id of "3".
     */
    private void getPackageAndPayment() {
        webService.getPackages().enqueue(new Callback<Package>() {
            @Override
            public void onResponse(Call<Package> call,
                                   Response<Package> response) {
                // The overlay is hidden at the start of every reply, whether or not it succeeded.
                closeLoadDialog();
                if (response.isSuccessful() && response.body() != null) {
                    packagesList = response.body().getData();
                    if (packagesList != null && packagesList.size() > 0) {
                        for (int counter = 0; counter < packagesList.size(); counter++) {
                            switch (counter) {
                                case 0:
                                    packagePrice1.setText(packagesList.get(0).getCost());
                                    packageTime1.setText(packagesList.get(0).getDuration());
                                    packageName1.setText(packagesList.get(0).getName());
                                    // salonData is non-null here, since setData assigns it before
                                    // this request starts.
                                    if ((packagesList.get(0).getId() + "").equals(salonData.getPackageId()))
                                        setPackageData(packagesList.get(0));
                                    break;
                                case 1:
                                    packagePrice2.setText(packagesList.get(1).getCost());
                                    packageTime2.setText(packagesList.get(1).getDuration());
                                    // Rows 2 to 5 start hidden in the layout as used here, so each
                                    // is made visible only when its entry exists.
                                    relativeLayout2.setVisibility(View.VISIBLE);
                                    packageName2.setText(packagesList.get(1).getName());
                                    if ((packagesList.get(1).getId() + "").equals(salonData.getPackageId()))
                                        setPackageData(packagesList.get(1));
                                    break;
                                case 2:
                                    packagePrice3.setText(packagesList.get(2).getCost());
                                    packageTime3.setText(packagesList.get(2).getDuration());
                                    relativeLayout3.setVisibility(View.VISIBLE);
                                    packageName3.setText(packagesList.get(2).getName());
                                    if ((packagesList.get(2).getId() + "").equals(salonData.getPackageId()))
                                        setPackageData(packagesList.get(2));
                                    break;
                                case 3:
                                    packagePrice4.setText(packagesList.get(3).getCost());
                                    packageTime4.setText(packagesList.get(3).getDuration());
                                    relativeLayout4.setVisibility(View.VISIBLE);
                                    packageName4.setText(packagesList.get(3).getName());
                                    if ((packagesList.get(3).getId() + "").equals(salonData.getPackageId()))
                                        setPackageData(packagesList.get(3));
                                    break;
                                case 4:
                                    packagePrice5.setText(packagesList.get(4).getCost());
                                    packageTime5.setText(packagesList.get(4).getDuration());
                                    relativeLayout5.setVisibility(View.VISIBLE);
                                    packageName5.setText(packagesList.get(4).getName());
                                    if ((packagesList.get(4).getId() + "").equals(salonData.getPackageId()))
                                        setPackageData(packagesList.get(4));
                                    break;
                            }
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<Package> call, Throwable t) {
                closeLoadDialog();
            }
        });
    }

    /**
     * Loads the bank accounts into the RecyclerView. An empty or missing list leaves the recycler
     * without a new adapter, and failures only hide the overlay.
     */
    private void getBankInformation() {
        MyWebService.retrofit.
                create(MyWebService.class).getBankAccount().enqueue(new Callback<BankAccount>() {
            @Override
            public void onResponse(Call<BankAccount> call, Response<BankAccount> response) {
                closeLoadDialog();
                if (response.isSuccessful() && response.body() != null) {
                    List<BankAccount> accountList = response.body().getData();
                    if (accountList != null && accountList.size() > 0)
                        disappearBankRecycler.setAdapter(new BankAdapter(accountList));
                }
            }

            @Override
            public void onFailure(Call<BankAccount> call, Throwable t) {
                closeLoadDialog();
            }
        });
    }

    /**
     * Needs WRITE_EXTERNAL_STORAGE. Without it, setPermission asks and calls back here once
     * granted. With it, a bottom picker opens and the chosen image goes into bankImageFile.
     */
    private void addProfileImage() {
        Activity activity = getActivity();
        if (activity != null) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                setPermission();
            } else {
                new TedBottomPicker.Builder(activity)
                        .setOnImageSelectedListener((uri) -> {
                            try {
                                Bitmap bitmap;
                                // MediaStore.Images.Media.getBitmap is used below API 28 and
                                // ImageDecoder, added in API 28, from there on.
                                if (Build.VERSION.SDK_INT < 28) {
                                    bitmap = MediaStore.Images.Media.getBitmap(
                                            getActivity().getContentResolver(),
                                            uri);
                                } else {
                                    ImageDecoder.Source source = ImageDecoder.
                                            createSource(getActivity().getContentResolver(), uri);

                                    bitmap = ImageDecoder.decodeBitmap(source);
                                }
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                // JPEG at quality 40 of 100, held in memory before it is written
                                // to the file.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream);
                                // Fixed name at the external storage root, so each new pick
                                // overwrites the previous receipt image.
                                bankImageFile = new File(Environment.getExternalStorageDirectory() + File.separator + "test.jpg");
                                bankImageFile.createNewFile();
                                // The button label changes before the bytes are written; an
                                // IOException after this point leaves the label changed and is
                                // only printed.
                                addAccountImage.setText("تم اضافه صوره الايصال");
                                try (FileOutputStream fos = new FileOutputStream(bankImageFile)) {
                                    fos.write(byteArrayOutputStream.toByteArray());
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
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
     * Asks for write and read storage permission. Granting re-enters addProfileImage, which checks
     * again and opens the picker; denial does nothing beyond the library's denied message.
     */
    private void setPermission() {
        Activity activity = getActivity();
        if (activity != null) {
            PermissionListener permissionlistener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    addProfileImage();
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {

                }


            };
            TedPermission.with(activity).
                    setPermissionListener(permissionlistener).
                    setDeniedMessage("If you reject permission,you can not use this service\n\n" +
                            "Please turn on permissions at [Setting] > [Permission]")
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .check();
        }
    }

    /**
     * Sends the screen title to the host; onAttach runs before onCreateView, so the listener is
     * normally set when this runs.
     */
    public void setTitle() {
        if (mListener != null) {
            mListener.onFragmentInteraction(" باقات الاشتراك ");
        }
    }

    /**
     * Fails fast with a RuntimeException if the host context does not implement the listener
     * interface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Clears the listener so that a detached fragment keeps no reference to its host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the spinner shows. Nothing
     * happens while the fragment is detached.
     */
    private void openLoadingDialog() {
        Activity activity = getActivity();
        if (activity != null) {
            progressContainer.setVisibility(View.VISIBLE);
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The overlay is a single on/off state, not a counter, so one call hides it and restores
     * touches even if other requests are still pending.
     */
    private void closeLoadDialog() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);
        }
    }
}
