/*
 * Settings menu with rows for about, contact, profile signup and sharing the app. The about,
 * contact and signup rows open HolderActivity with a "which_fragment" extra naming the screen to
 * show; the share row hands off to MyApplication.shareApp. The profile row is visible only to a
 * non-admin user who is not logged in. For contact, a bearer token is read from shared preferences
 * when the user is an admin or logged in; otherwise the login dialog is shown.
 */
package com.lormetia.beautysalons.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.UserConstant;
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.utils.LoginDialog;
import com.lormetia.beautysalons.utils.MyWebService;

public class SettingFragment extends Fragment {

    public static final String FRAGMENT_NAME = "SettingFragment";
    @BindView(R.id.L2)
    RelativeLayout aboutUs;
    @BindView(R.id.L3)
    RelativeLayout contactUs;
    @BindView(R.id.L4)
    RelativeLayout Profile;
    @BindView(R.id.L5)
    RelativeLayout shareApp;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;

    LoginDialog loginDialog;

    private View view;

    MyWebService webService;

    public SettingFragment() {
        // Required empty public constructor
    }


    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As in the services screen, the view is inflated once and reused on later calls, with the
        // bindings renewed each time.
        if (view == null) view = inflater.inflate(R.layout.setting_fragment, container, false);
        ButterKnife.bind(this, view);
        // A new LoginDialog is built each time the view is created, tied to the current activity.
        loginDialog = new LoginDialog(getActivity());
        contactUs.setOnClickListener((V) -> cntactUsMethod());

        aboutUs.setOnClickListener((V) -> aboutUsMethod());

        shareApp.setOnClickListener((v) -> sharAppMethod());

        webService = MyWebService.retrofit.create(MyWebService.class);

        // Admin: the row is hidden and gets no click listener. Non-admin and logged in: the row is
        // hidden. Non-admin and logged out: the row is visible. Both non-admin cases attach the
        // signup listener.
        if (MyApplication.USER_IS_ADMIN == false) {
            if (UserConstant.checkLogin() == true) {
                Profile.setVisibility(View.GONE);
            } else {
                Profile.setVisibility(View.VISIBLE);

            }
            Profile.setOnClickListener((V) -> openSignup());
        } else {
            Profile.setVisibility(View.GONE);
        }
        return view;
    }

    private void sharAppMethod() {
        MyApplication.shareApp(getContext());
    }

    private void aboutUsMethod() {
        Intent intent = new Intent(getActivity(), HolderActivity.class);
        intent.putExtra("which_fragment", "AboutUs");
        startActivity(intent);
    }

    private void openSignup() {
        Intent intent = new Intent(getActivity(), HolderActivity.class);
        intent.putExtra("which_fragment", "SignupFragment");
        // The row is hidden as soon as signup is requested. A later onCreateView shows it again if
        // the user is still logged out.
        Profile.setVisibility(View.GONE);
        startActivity(intent);
    }


    private void cntactUsMethod() {
        Intent intent = new Intent(getActivity(), HolderActivity.class);
        intent.putExtra("which_fragment", "ContactUs");
        // Admins take the token from "Warsha_Data" and other users from "User_Data", both under
        // "user_server_token" and defaulting to "". A stored "abc" gives the extra "Bearer abc".
        if (MyApplication.USER_IS_ADMIN == true) {
            intent.putExtra("ContactUsToken", "Bearer " + MyApplication.getAppContext().getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE).getString("user_server_token", ""));
        } else {
            if (UserConstant.checkLogin()) {
                intent.putExtra("ContactUsToken", "Bearer " + MyApplication.getAppContext().getSharedPreferences("User_Data", Context.MODE_PRIVATE).getString("user_server_token", ""));
            } else {
                // No token extra is added in this branch; execution still reaches startActivity
                // below.
                loginDialog.show();
            }
        }
        startActivity(intent);

    }

}
