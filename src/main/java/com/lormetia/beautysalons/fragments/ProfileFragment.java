/*
 * Shows the signed-in user's profile and the actions that hang off it. onCreateView binds the
 * views, starts an asynchronous profile request with the bearer token saved in the "User_Data"
 * preferences, and asks for the CALL_PHONE permission. The response later fills the name, phone
 * and picture through setData, which is also the only place the orders and edit-data rows get
 * their click handlers. The phone views dial the displayed number. The notifications row opens
 * HolderActivity with a "which_fragment" extra naming the screen to show. Logout clears the
 * session and restarts the app at EntryActivity in a fresh task.
 */
package com.lormetia.beautysalons.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.picasso.Picasso;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.EntryActivity;
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.pojo.User;
import com.lormetia.beautysalons.utils.MyWebService;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment {

    public static final String FRAGMENT_NAME = "ProfileFragment";
    /**
     * The bound view fields are package-private so that ProfileFragment_ViewBinding can assign
     * them when ButterKnife.bind runs; they are null before that.
     */
    @BindView(R.id.cardImage)
    ImageView userImage;
    @BindView(R.id.img1)
    ImageView phoneImage;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.name)
    TextView userName;
    @BindView(R.id.phone)
    TextView userPhone;
    @BindView(R.id.openMyOrders)
    RelativeLayout openMyOrders;
    @BindView(R.id.myNotification)
    RelativeLayout notifications;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.editData)
    RelativeLayout editData;
    private OnFragmentInteractionListener mListener;

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * The factory takes no arguments, because all of the profile data comes from the server rather
     * than from a Bundle.
     */
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.user_profile_fragment, container, false);
        // Binding must come before loadData and the listener setup, since both read the bound
        // fields, which would otherwise still be null.
        ButterKnife.bind(this, view);
        // The request is only enqueued here; setData runs later, when the callback arrives, so the
        // fields stay at their layout defaults until then.
        loadData();
        // The permission is requested up front so that a later tap on the phone views can dial
        // straight away.
        setPermission();

        // userPhone, phoneImage and phoneText all share the same callPhone handler.
        userPhone.setOnClickListener(v -> callPhone());

        phoneImage.setOnClickListener(v -> callPhone());

        phoneText.setOnClickListener(v -> callPhone());

        notifications.setOnClickListener(v -> openMyNotificationMethod());

        logout.setOnClickListener(v -> logoutMethod());
        return view;
    }

    private void logoutMethod() {
        // The session is cleared through MyApplication before the entry screen is started.
        MyApplication.logout();

        Toast.makeText(MyApplication.getAppContext(), "تم تسجيل الخروج", Toast.LENGTH_LONG).show();

        Intent intent = new Intent(getActivity(), EntryActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the whole existing task, so the back button
        // cannot return to this profile screen after logout.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXIT", true);
        startActivity(intent);

        // getActivity() is null once the fragment is detached, so the finish is guarded.
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * loadData is public and only delegates, so a caller can re-fetch the profile at any time.
     */
    public void loadData() {

        LoadOnLineData();

    }

    private void LoadOnLineData() {

        // When no token has been saved, the default empty string leaves the header as just "Bearer
        // ".
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("User_Data", Context.MODE_PRIVATE);
        String token = "Bearer " + sharedPreferences.getString("user_server_token", "");

        // A service proxy is created on each call from the shared MyWebService.retrofit instance.
        MyWebService service = MyWebService.retrofit.create(MyWebService.class);
        Call<User> call = service.profile(token);
        sendRequestContinent(call);

    }

    private void sendRequestContinent(Call<User> call) {

        // Retrofit on Android delivers these callbacks on the main thread, so the views can be
        // touched directly inside them.
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful()) {
                    User body = response.body();
                    // A successful response can still carry no body; in that case nothing is
                    // shown. The displayed user is the nested object returned by getUser().
                    if (body != null)
                        setData(body.getUser());
                } else {
                    // A 401 means the server rejected the token: the local session is cleared and
                    // a toast is shown, while the fields keep their defaults.
                    if (response.code() == 401) {
                        MyApplication.logout();

                        Toast.makeText(MyApplication.getAppContext(), "يجب عليك تسجيل الدخول اولا ", Toast.LENGTH_LONG).show();
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                // For other error codes, the error body is parsed as JSON and its
                                // "message" field is shown. If the body is not JSON or has no
                                // "message" key, the catch shows the exception text instead.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

                // This branch covers network failures and responses that could not be converted
                // into a User.
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();

                Log.d("Retrofit", t.toString());
            }
        });
    }

    private void setData(User mUser) {

        userName.setText(mUser.getName());
        userPhone.setText(mUser.getPhone());
        // An empty image string skips loading entirely. Otherwise Picasso scales the picture to
        // the view's size and falls back to the logo drawable on error.
        if (!mUser.getImage().isEmpty())
            Picasso.get().load(mUser.getImage()).fit().error(R.drawable.logo).into(userImage);

        // These two rows only become clickable after a successful profile load.
        openMyOrders.setOnClickListener(v -> openMyBookingMethod());

        editData.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), HolderActivity.class);
            intent.putExtra("which_fragment", "EditMyDataFragment");
            startActivity(intent);
        });

    }

    private void openMyBookingMethod() {
        Intent intent = new Intent(getActivity(), HolderActivity.class);
        intent.putExtra("which_fragment", "OrdersFragment");
        startActivity(intent);
    }

    private void openMyNotificationMethod() {
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("User_Data", Context.MODE_PRIVATE);
        // The same bearer token is handed to the notifications screen under the "ContactUsToken"
        // extra.
        String token = "Bearer " + sharedPreferences.getString("user_server_token", "");

        Intent intent = new Intent(getActivity(), HolderActivity.class);
        intent.putExtra("which_fragment", "NotificationFragment");
        intent.putExtra("ContactUsToken", token);
        startActivity(intent);
    }

    private void callPhone() {

        // The call is skipped when the fragment is detached, because both the permission check and
        // resolveActivity need the activity.
        if (getActivity() == null)
            return;
        // Without the permission, the user is asked again instead of a call being placed, and must
        // tap once more after granting it.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
            setPermission();
        else {
            Intent intentTel = new Intent(Intent.ACTION_CALL);
            // The number is taken from the displayed text, so before the profile loads the URI is
            // only "tel:" plus the layout's default text.
            intentTel.setData(Uri.parse("tel:" + userPhone.getText()));
            // resolveActivity returns null when no installed app handles ACTION_CALL; a toast is
            // shown instead of starting the intent.
            if (intentTel.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(intentTel);
            } else {
                Toast.makeText(MyApplication.getAppContext(), "التطبيق  غير موجود على جهازك من فضلك حمل التطبيق اولا", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void setPermission() {
        // Both callbacks are empty, so the result of the request is ignored here; callPhone checks
        // the permission again on every tap.
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }

        };

        // TedPermission shows the system request for CALL_PHONE and, if it is denied, the message
        // that points to the app's permission settings.
        TedPermission.with(getActivity())
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.CALL_PHONE)
                .check();

    }
}
