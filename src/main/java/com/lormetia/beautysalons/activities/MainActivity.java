/*
 * Runs the main customer screen. Five tab fragments share one container, and the bottom navigation
 * listener switches between them by hiding the active one and showing, or on first use adding, the
 * chosen one, tracking it in active. Tags "1" to "5" tie each tab to its fragment in the
 * FragmentManager, so onCreate can recover them after recreation. The notification and search
 * icons open HolderActivity; the notification route and the profile tab first ask
 * UserConstant.checkLogin and show LoginDialog when it returns false.
 */
package com.lormetia.beautysalons.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.UserConstant;
import com.lormetia.beautysalons.fragments.MainFragment;
import com.lormetia.beautysalons.fragments.MapSaloonFragment;
import com.lormetia.beautysalons.fragments.ProfileFragment;
import com.lormetia.beautysalons.fragments.ServiceFragment;
import com.lormetia.beautysalons.fragments.SettingFragment;
import com.lormetia.beautysalons.utils.LoginDialog;

/**
 * This is our main activity.
 * This activity has a bottom navigation to controller the fragment inside it.
 */
public class MainActivity extends AppCompatActivity implements OnFragmentInteractionListener {
    /**
     * Static, so it can be read without an activity reference; raised in onCreate and lowered in
     * onDestroy.
     */
    public static boolean isAppRunning;

    @BindView(R.id.my_awesome_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.notificationImage)
    ImageView notificationImage;
    @BindView(R.id.searchImage)
    ImageView searchImage;
    /**
     * Created in onCreate before the navigation listener or openNotification can run, since both
     * may call show() on it.
     */
    LoginDialog loginDialog;
    SettingFragment settingFragment = SettingFragment.newInstance();
    ProfileFragment fourthFragment = ProfileFragment.newInstance();
    MapSaloonFragment thirdFragment = MapSaloonFragment.newInstance();
    ServiceFragment secondFragment = ServiceFragment.newInstance();
    MainFragment firstFragment = MainFragment.newInstance();
    /**
     * One manager shared by onCreate and the navigation listener for all tab transactions.
     */
    final FragmentManager fm = getSupportFragmentManager();
    /**
     * The fragment currently shown; every tab switch hides it first and then reassigns it.
     */
    Fragment active = firstFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        isAppRunning = true;
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        String which_fragment = getIntent().getStringExtra("which_fragment");
        loginDialog = new LoginDialog(this);

        // Only the first tab is added up front with tag "1". Tabs "2" to "5" are added the first
        // time they are selected. A recreated activity takes back, hidden, the tabs that the
        // FragmentManager restored and starts again from the first tab; the bar does not restore
        // its selection.
        if (savedInstanceState == null) {
            fm.beginTransaction().add(R.id.container, active, "1").commit();
        } else {
            firstFragment = (MainFragment) fm.findFragmentByTag("1");
            if (fm.findFragmentByTag("2") != null) secondFragment = (ServiceFragment) fm.findFragmentByTag("2");
            if (fm.findFragmentByTag("3") != null) thirdFragment = (MapSaloonFragment) fm.findFragmentByTag("3");
            if (fm.findFragmentByTag("4") != null) fourthFragment = (ProfileFragment) fm.findFragmentByTag("4");
            if (fm.findFragmentByTag("5") != null) settingFragment = (SettingFragment) fm.findFragmentByTag("5");
            active = firstFragment;
            FragmentTransaction restored = fm.beginTransaction();
            for (Fragment fragment : fm.getFragments()) restored.hide(fragment);
            restored.commit();
        }
        BottomNavigationView navigation = findViewById(R.id.bottomNavigationView);
        navigation.setSaveEnabled(false);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // setSelectedItemId invokes the listener, so the first tab is shown and its title set even
        // on a fresh start.
        navigation.setSelectedItemId(R.id.navigation1);
        // A notification launch from EntryActivity arrives with this value and still passes
        // through the login check.
        if (which_fragment != null && which_fragment.equals("NotificationFragment")) {
            openNotification();
        }

        // Clearing the extra means a later read of this same intent no longer finds
        // NotificationFragment.
        getIntent().putExtra("which_fragment","");
        notificationImage.setOnClickListener((v) -> {
            openNotification();
        });
        searchImage.setOnClickListener((v) -> {
            openSearch();
        });

    }

    private void openNotification() {
        if (UserConstant.checkLogin()) {
            showNotifications();
        } else {
            loginDialog.show();
        }
    }

    private void showNotifications() {
        // Builds the authorization value from the stored server token: a stored "abc" becomes
        // "Bearer abc", and a missing token leaves just "Bearer " with its trailing space.
        String server_token = "Bearer " + MyApplication.getAppContext().getSharedPreferences("User_Data", Context.MODE_PRIVATE)
                .getString("user_server_token", "");
        Intent intent = new Intent(this, HolderActivity.class);
        intent.putExtra("which_fragment", "NotificationFragment");
        // HolderActivity forwards this extra to NotificationFragment.
        intent.putExtra("ContactUsToken", server_token);
        startActivity(intent);
    }
    private void openSearch(){
        Intent intent = new Intent(this, HolderActivity.class);
        intent.putExtra("which_fragment", "SearchFragment");
        startActivity(intent);
    }

    /**
     * A tab whose tag is not yet in the FragmentManager is added with that tag, otherwise it is
     * only shown. For example, the first tap on tab 3 while tab 2 is active hides secondFragment
     * and adds thirdFragment as "3"; later taps find "3" and just show it. Returning true lets the
     * bar mark the item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = (MenuItem item) -> {
        switch (item.getItemId()) {
            case R.id.navigation1:
                fm.beginTransaction().hide(active).show(firstFragment).commit();
                active = firstFragment;
                toolbarTitle.setText("الصالونات");
                return true;
            case R.id.navigation2:
                if (fm.findFragmentByTag("2") == null) {
                    fm.beginTransaction().hide(active).add(R.id.container, secondFragment, "2").commit();
                } else
                    fm.beginTransaction().hide(active).show(secondFragment).commit();
                active = secondFragment;
                toolbarTitle.setText("الخدمات");
                return true;
            case R.id.navigation3:
                toolbarTitle.setText("الأقرب اليك");
                if (fm.findFragmentByTag("3") == null) {
                    fm.beginTransaction().hide(active).add(R.id.container, thirdFragment, "3").commit();
                } else
                    fm.beginTransaction().hide(active).show(thirdFragment).commit();
                active = thirdFragment;
                return true;
            case R.id.navigation4:
                // When not logged in, the dialog is shown and false is returned, so the bar keeps
                // its previous item and active is unchanged.
                if (UserConstant.checkLogin()) {
                    toolbarTitle.setText("صفحتي");
                    if (fm.findFragmentByTag("4") == null) {
                        fm.beginTransaction().hide(active).add(R.id.container, fourthFragment, "4").commit();
                    } else
                        fm.beginTransaction().hide(active).show(fourthFragment).commit();
                    active = fourthFragment;
                    return true;
                } else {
                    loginDialog.show();
                    return false;
                }
            case R.id.navigation5:
                toolbarTitle.setText("الاعدادات");
                if (fm.findFragmentByTag("5") == null) {
                    fm.beginTransaction().hide(active).add(R.id.container, settingFragment, "5").commit();
                } else
                    fm.beginTransaction().hide(active).show(settingFragment).commit();
                active = settingFragment;
                return true;
        }
        // Item ids outside the five tabs are not selected.
        return false;
    };


    /**
     * Left without effect; this activity sets its headings in the navigation listener.
     */
    @Override
    public void onFragmentInteraction(String title) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAppRunning = false;

    }
}
