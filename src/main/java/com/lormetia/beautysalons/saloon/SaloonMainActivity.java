/*
 * Hosts the salon owner's main screen: five tabs chosen from a bottom navigation bar, plus a
 * notification icon in the toolbar. Each tab fragment is created along with the activity. The
 * first is added in onCreate, and the others are added under the tags "2" to "5" the first time
 * their tab is chosen; after that, tabs are only hidden and shown, and the active field tracks
 * which one is visible. When the activity is recreated, the fields are pointed back at the
 * restored fragments by tag. The notification icon, or a launch extra, runs a login check that
 * opens the notification screen or forces a logout.
 */
package com.lormetia.beautysalons.saloon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lormetia.beautysalons.ContextWrapper;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.UserConstant;
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.fragments.SettingFragment;
import com.lormetia.beautysalons.utils.LoginDialog;

import java.util.Locale;

public class SaloonMainActivity extends AppCompatActivity implements OnFragmentInteractionListener {

    /**
     * ButterKnife fills these three fields in onCreate through ButterKnife.bind, so they are null
     * before that call.
     */
    @BindView(R.id.my_awesome_toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title)   TextView toolbarTitle ;
    @BindView(R.id.notificationImage)   ImageView notificationImage ;
    LoginDialog loginDialog;
    /**
     * Each tab fragment is built when the activity object is constructed. Only instances that have
     * been added to fm appear on screen, and on recreation onCreate swaps these fields for the
     * restored instances.
     */
    SettingFragment settingFragment = SettingFragment.newInstance();
    SaloonSettingFragment fourthFragment = SaloonSettingFragment.newInstance();
    DateOrdersFragment thirdFragment = DateOrdersFragment.create();
    OrdersFragment secondFragment = OrdersFragment.newInstance("admin_user");
    SaloonProfileFragment firstFragment = SaloonProfileFragment.newInstance();
    final FragmentManager fm = getSupportFragmentManager();
    /**
     * The fragment currently shown. Every branch of the listener hides it before showing or adding
     * the chosen tab, then reassigns it.
     */
    Fragment active = firstFragment;
    /**
     * Static, so it is shared by every instance: set true in onCreate and false in onDestroy.
     */
    public static boolean isAppRunning;
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        // The first tab is only ever shown, because onCreate has already added it. Tabs two to
        // five use the tag lookup to choose between a first add and a show, so each fragment goes
        // into the container once.
        switch (item.getItemId()) {
            case R.id.navigation1:
                fm.beginTransaction().hide(active).show(firstFragment).commit();
                active = firstFragment;
                toolbarTitle.setText("صفحتي");
                return true;
            case R.id.navigation2:
                if (fm.findFragmentByTag("2") == null) {
                    fm.beginTransaction().hide(active).add(R.id.container, secondFragment, "2").commit();
                } else {
                    fm.beginTransaction().hide(active).show(secondFragment).commit();
                }
                active = secondFragment;
                toolbarTitle.setText("طلبات الحجز");
                return true;
            case R.id.navigation3:
                toolbarTitle.setText("المواعيد طبقا للتاريخ");
                if (fm.findFragmentByTag("3") == null) {
                    fm.beginTransaction().hide(active).add(R.id.container, thirdFragment, "3").commit();
                } else {
                    fm.beginTransaction().hide(active).show(thirdFragment).commit();
                }
                active = thirdFragment;
                return true;
            case R.id.navigation4:
                toolbarTitle.setText("الاعدادات");

                if (fm.findFragmentByTag("4") == null) {
                    fm.beginTransaction().hide(active).add(R.id.container, fourthFragment, "4").commit();
                } else {
                    fm.beginTransaction().hide(active).show(fourthFragment).commit();
                }
                active = fourthFragment;
                return true;
            case R.id.navigation5:
                toolbarTitle.setText("المزيد من الخدمات");

                if (fm.findFragmentByTag("5") == null) {
                    fm.beginTransaction().hide(active).add(R.id.container, settingFragment, "5").commit();
                } else {
                    fm.beginTransaction().hide(active).show(settingFragment).commit();
                }
                active = settingFragment;
                return true;

        }
        // An id that matches no case returns false, so the bar does not mark that item as
        // selected.
        return false;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saloon_activity_main);
        isAppRunning = true;
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        loginDialog = new LoginDialog(this);
        BottomNavigationView navView = findViewById(R.id.bottomNavigationView);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        navView.setSaveEnabled(false);

        // This commit is queued before the one made by setSelectedItemId below. That way the
        // listener's hide and show act on a fragment that is already added. A recreated activity
        // takes back, hidden, the tabs that the FragmentManager restored and starts again from the
        // first tab; the bar does not restore its selection.
        if (savedInstanceState == null) {
            fm.beginTransaction().add(R.id.container, active, "1").commit();
        } else {
            // Pointing the fields at the restored instances makes the listener show the fragments
            // that are actually in the container, not the fresh, never-added ones from the field
            // initialisers.
            firstFragment = (SaloonProfileFragment) fm.findFragmentByTag("1");
            if (fm.findFragmentByTag("2") != null) secondFragment = (OrdersFragment) fm.findFragmentByTag("2");
            if (fm.findFragmentByTag("3") != null) thirdFragment = (DateOrdersFragment) fm.findFragmentByTag("3");
            if (fm.findFragmentByTag("4") != null) fourthFragment = (SaloonSettingFragment) fm.findFragmentByTag("4");
            if (fm.findFragmentByTag("5") != null) settingFragment = (SettingFragment) fm.findFragmentByTag("5");
            active = firstFragment;
            FragmentTransaction restored = fm.beginTransaction();
            // This hides every restored fragment, including tag "1", so the setSelectedItemId call
            // below is the only place a tab gets shown.
            for (Fragment fragment : fm.getFragments()) restored.hide(fragment);
            restored.commit();
        }
        String whichFragment = getIntent().getStringExtra("which_fragment");
        // Selecting the item runs mOnNavigationItemSelectedListener, which shows firstFragment and
        // sets the toolbar title.
        navView.setSelectedItemId(R.id.navigation1);
        // A launch extra of "NotificationFragment" sends the user straight into the notification
        // check.
        if (whichFragment != null && whichFragment.equals("NotificationFragment"))
            openNotificationCheck();
        // Overwriting the extra with an empty string means a later read of this intent no longer
        // matches, so notifications are not opened again.
        getIntent().putExtra("which_fragment", "");
        notificationImage.setOnClickListener(v -> openNotificationCheck());

    }


    /**
     * The stored login check decides the path: a logged-in user gets the notification screen, and
     * anyone else is logged out.
     */
    private void openNotificationCheck()
    {

        if ( UserConstant.warshaCheckLogin())
            openNotification();
        else
            logOutApp();
    }

    /**
     * Clears the login through MyApplication.warshaLogout, then restarts HolderActivity on its
     * login fragment and finishes this activity.
     */
    private void logOutApp()
    {
        Toast.makeText(MyApplication.getAppContext(), "يجب عليك تسجيل الدخول من جديد اولا ", Toast.LENGTH_LONG).show();
        MyApplication.warshaLogout();
        Intent intent = new Intent(this, HolderActivity.class);
        intent.putExtra("which_fragment", "SaloonLoginFragment");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK. The two
        // together empty the task, so Back cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK );
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXIT", true);
        startActivity(intent);
        finish();
    }

    private void openNotification()
    {
        String sendToken = "Bearer " + MyApplication
        .getAppContext()
        .getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE)
        .getString("user_server_token", "");
        Intent intent = new Intent(this, HolderActivity.class);
        intent.putExtra("which_fragment", "NotificationFragment");
        // The bearer token read above is passed to HolderActivity under the key "ContactUsToken".
        intent.putExtra("ContactUsToken", sendToken);
        startActivity(intent);
    }

    /**
     * Required by OnFragmentInteractionListener; the callback is ignored here.
     */
    @Override public void onFragmentInteraction(String uri) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAppRunning = false;

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with an Arabic locale, so this activity's resources resolve in
        // Arabic whatever the device language is.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale("ar")));
    }
}
