/*
 * Guides the user through placing an order in three fragment steps around one CardItem, then
 * submits it with three chained web calls. The Next and Back buttons switch steps by hiding the
 * active fragment and then adding or showing the target one. The step-header buttons and the send
 * button are enabled, recoloured or shown to match the step. Sending first adds the item to the
 * cart, then fetches the cart and takes the id of its first entry, then submits that id. Any
 * failure closes the loading overlay and shows a message, and success returns to MainActivity.
 */
package com.lormetia.beautysalons.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetia.beautysalons.ContextWrapper;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.UserConstant;
import com.lormetia.beautysalons.fragments.AddNewOrderPreviewFragment;
import com.lormetia.beautysalons.fragments.CalenderFragment;
import com.lormetia.beautysalons.fragments.MyCartsFragment;
import com.lormetia.beautysalons.pojo.CardItem;
import com.lormetia.beautysalons.pojo.OrderData;
import com.lormetia.beautysalons.utils.MyWebService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A three-step order wizard: carts, calendar, preview. currentStep and active must always point at
 * the same step.
 */
public class AddNewOrderActivity extends AppCompatActivity implements OnFragmentInteractionListener {

    @BindView(R.id.nextButton)
    Button nextButton;
    @BindView(R.id.backButton)
    Button backButton;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.button3)
    Button button3;
    @BindView(R.id.sendOrder)
    Button sendOrder;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;
    @BindView(R.id.backIcon)
    ImageView backIcon;
    @BindView(R.id.close)
    TextView deleteOrder;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Step index: 0 is carts, 1 is calendar, 2 is preview.
     */
    private int currentStep = 0;
    /**
     * Being static, this is shared by every instance and outlives the activity; onCreate
     * overwrites it each time from the intent or the saved state.
     */
    public static CardItem mCardItem;
    private String sendToken;
    final FragmentManager fm = getSupportFragmentManager();
    /**
     * Each fragment is created once per activity and reused when the user moves back and forth, so
     * whatever a step holds survives switching steps.
     */
    MyCartsFragment firstFragment = MyCartsFragment.newInstance();
    CalenderFragment secondFragment = CalenderFragment.newInstance();
    AddNewOrderPreviewFragment thirdFragment = AddNewOrderPreviewFragment.newInstance(true);
    Fragment active = firstFragment;
    private MyWebService webService;
    private String orderId;
    public static final String orderAdded = "orderAdded";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces an Arabic default locale and applies it to the base resources before the layout
        // is inflated, so the inflated views pick it up.
        Locale locale = new Locale("ar");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.add_order_activity);
        ButterKnife.bind(this);

        // getExtra Intent; a recreated activity keeps the order as the user left it.
        mCardItem = (CardItem) (savedInstanceState == null ? getIntent().getSerializableExtra("AddNewOrderActivity")
                : savedInstanceState.getSerializable("AddNewOrderActivity"));
        // get the saved server token
        SharedPreferences userSettings = MyApplication.getAppContext().getSharedPreferences(UserConstant.USERDATA, Context.MODE_PRIVATE);
        // When no token is stored this becomes "Bearer " with nothing after it.
        sendToken = "Bearer " + userSettings.getString(UserConstant.USER_SERVER_TOKEN, "");
        // create instance of webService
        webService = MyWebService.retrofit.create(MyWebService.class);
        // Set first Fragment. A recreated activity starts the wizard again from its first step, with
        // the order it kept, so the steps that the FragmentManager restored are dropped.
        if (savedInstanceState != null) {
            // commitNow removes the restored fragments at once, so they are gone before the first
            // step is added below and the tag lookups in the step methods cannot find a stale
            // copy.
            FragmentTransaction restored = fm.beginTransaction();
            for (Fragment fragment : fm.getFragments()) restored.remove(fragment);
            restored.commitNow();
        }
        // The wizard always opens on step 0, which matches currentStep's starting value.
        fm.beginTransaction().add(R.id.container, firstFragment, "firstFragment").commit();

        // click listeners
        backIcon.setOnClickListener(v -> backButtonClicked());
        nextButton.setOnClickListener(v -> nextButtonClicked());
        backButton.setOnClickListener(v -> backButtonClicked());
        sendOrder.setOnClickListener(v -> addOrder());
        // Abandons the order and goes straight to MainActivity.
        deleteOrder.setOnClickListener(v -> openMainActivity());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("AddNewOrderActivity", mCardItem);
    }

    private void nextButtonClicked() {
        // At step 2 no case matches, so Next does nothing; the send button takes over there.
        switch (currentStep) {
            case 0:
                // The calendar fragment is added the first time and only shown after that, so its
                // selection is kept when the user comes back to it.
                if (fm.findFragmentByTag("secondFragment") == null) {
                    fm.beginTransaction().hide(active).add(R.id.container, secondFragment, "secondFragment").commit();
                } else {
                    fm.beginTransaction().hide(active).show(secondFragment).commit();
                }
                active = secondFragment;
                // Marks step 2 in the header and enables the Back button with its dark icon.
                button2.setEnabled(true);
                button2.setTextColor(Color.WHITE);
                currentStep++;
                sendOrder.setVisibility(View.GONE);
                backButton.setEnabled(true);
                backButton.setTextColor(Color.BLACK);
                backButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_ca_back, 0, 0);
                break;
            case 1:
                // Locale.US keeps the parsing of digits independent of the forced Arabic default.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                try {
                    Date date = sdf.parse(mCardItem.getReservationDateTime());
                    // Moves on only when the chosen time is strictly after now. A time equal to
                    // the current moment, or any earlier time, stays on this step with the message
                    // below.
                    if (date != null && date.compareTo(new Date()) > 0) {
                        if (fm.findFragmentByTag("thirdFragment") == null) {
                            fm.beginTransaction().hide(active).add(R.id.container, thirdFragment, "thirdFragment").commit();
                        } else {
                            fm.beginTransaction().hide(active).show(thirdFragment).commit();
                        }
                        active = thirdFragment;
                        button3.setEnabled(true);
                        currentStep++;
                        button3.setTextColor(Color.WHITE);
                        sendOrder.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(MyApplication.getAppContext(), "يجب ان لا يكون التاريخ والوقت المختار اقل من التاريخ والتوفيت الحالي", Toast.LENGTH_LONG).show();
                    }
                } catch (ParseException e) {
                    Toast.makeText(MyApplication.getAppContext(), "يجب ان لا يكون التاريخ والوقت المختار اقل من التاريخ والتوفيت الحالي", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * First of three chained calls; the overlay it opens stays up until one of the callbacks
     * closes it.
     */
    private void addOrder() {
        openLoadingDialog();
        SharedPreferences userSettings = MyApplication.getAppContext().getSharedPreferences(UserConstant.USERDATA, Context.MODE_PRIVATE);
        // Reads the token again at send time rather than using the copy made in onCreate.
        String sendToken = "Bearer " + userSettings.getString(UserConstant.USER_SERVER_TOKEN, "");
        Call<Object> call = webService.addToCart(sendToken, mCardItem);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    // The overlay stays open here because the next call in the chain closes it.
                    addCompleteOrder(sendToken);
                } else {
                    closeLoadDialog();
                    try {
                        // The error body must be JSON with a "message" field. Any other body shows
                        // the exception text instead, and a null error body shows nothing.
                        if (response.errorBody() != null) {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطأ أثناء أضافه الطلب، حاول مره أخري", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the user's cart and forwards the id of its first entry. A successful response with
     * empty or null data takes the else branch, which, with no error body, just closes the overlay
     * with no message.
     */
    private void addCompleteOrder(String sendToken) {
        Call<OrderData> call = webService.getUserCart(sendToken);
        call.enqueue(new Callback<OrderData>() {
            @Override
            public void onResponse(Call<OrderData> call, Response<OrderData> response) {
                if (response.isSuccessful() && response.body() != null
                        && response.body().getData() != null && response.body().getData().size() > 0) {
                    sendOrder(response.body().getData().get(0).getId(), sendToken);
                } else {
                    closeLoadDialog();
                    try {
                        if (response.errorBody() != null) {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderData> call, Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطأ أثناء أضافه الطلب، حاول مره أخري", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sendOrder(Integer id, String sendToken) {
        // The id goes into the request as its decimal text, for example 42 becomes "42".
        Call<Object> call = webService.submetOrder(sendToken, "" + id);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(MyApplication.getAppContext(), "تم أضافه الطلب بنجاح", Toast.LENGTH_SHORT).show();
                    openMainActivity();
                } else {
                    try {
                        if (response.errorBody() != null) {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                // The overlay is closed on both outcomes here, unlike the earlier steps, which
                // close it only on failure.
                closeLoadDialog();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطأ أثناء أضافه الطلب، حاول مره أخري", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * At step 0 no case matches, so Back does nothing there.
     */
    private void backButtonClicked() {
        switch (currentStep) {
            // Going back to the carts step turns both header buttons grey and disables the Back
            // button with a grey icon.
            case 1:
                if (fm.findFragmentByTag("firstFragment") == null) {
                    fm.beginTransaction().hide(active).add(R.id.container, firstFragment, "firstFragment").commit();
                } else {
                    fm.beginTransaction().hide(active).show(firstFragment).commit();
                }
                active = firstFragment;
                button2.setEnabled(false);
                button2.setTextColor(getResources().getColor(R.color.gray));
                button3.setEnabled(false);
                button3.setTextColor(getResources().getColor(R.color.gray));
                currentStep--;
                backButton.setEnabled(false);
                backButton.setTextColor(Color.GRAY);
                backButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_ca_back_gray, 0, 0);
                sendOrder.setVisibility(View.GONE);
                break;
            // Going back to the calendar step leaves button2 enabled and greys out only button3.
            case 2:
                if (fm.findFragmentByTag("secondFragment") == null) {
                    fm.beginTransaction().hide(active).add(R.id.container, secondFragment, "secondFragment").commit();
                } else {
                    fm.beginTransaction().hide(active).show(secondFragment).commit();
                }
                active = secondFragment;
                button3.setEnabled(false);
                button3.setTextColor(getResources().getColor(R.color.gray));
                currentStep--;
                sendOrder.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Starts MainActivity as the root of a fresh task and finishes this activity, so Back cannot
     * reopen the wizard.
     */
    private void openMainActivity() {
        Intent intent = new Intent(AddNewOrderActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXIT", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFragmentInteraction(String title) {
        this.toolbarTitle.setText(title);
    }

    /**
     * System Back always leaves the wizard for MainActivity, whatever step is showing; only the
     * on-screen Back buttons move between steps.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        openMainActivity();
    }

    private void openLoadingDialog() {
        progressContainer.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE blocks every touch on the window while a request runs, so no second
        // send can start. Each path through the three callbacks either closes the overlay or hands
        // over to the next call.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void closeLoadDialog() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context with an Arabic locale through the project's
        // ContextWrapper.wrap before anything else uses it.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale("ar")));
    }
}
