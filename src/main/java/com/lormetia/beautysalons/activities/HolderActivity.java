/*
 * Hosts a single screen chosen by the launching intent. onCreate binds the toolbar, installs it as
 * the action bar, and OpenFragment replaces the contents of fragmentContainer with the fragment
 * named by the "which_fragment" extra, passing along the other extras that fragment takes.
 * Fragments set the visible heading through onFragmentInteraction, which writes into toolbarTitle,
 * and the arrow menu item closes the activity.
 */
package com.lormetia.beautysalons.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.fragments.AboutUs;
import com.lormetia.beautysalons.fragments.AddNewOrderPreviewFragment;
import com.lormetia.beautysalons.fragments.ContactUs;
import com.lormetia.beautysalons.fragments.EditMyDataFragment;
import com.lormetia.beautysalons.fragments.NotificationFragment;
import com.lormetia.beautysalons.fragments.SearchFragment;
import com.lormetia.beautysalons.fragments.SignupFragment;
import com.lormetia.beautysalons.pojo.OrderData;
import com.lormetia.beautysalons.saloon.AddServiceFragment;
import com.lormetia.beautysalons.saloon.OrdersFragment;
import com.lormetia.beautysalons.saloon.PaymentAndPackageUpdate;
import com.lormetia.beautysalons.saloon.SalonStatusFragment;
import com.lormetia.beautysalons.saloon.SaloonEditDataFragment;
import com.lormetia.beautysalons.saloon.SaloonLoginFragment;
import com.lormetia.beautysalons.saloon.WorkDaysFragment;

/**
 * This Activity holds all fragments like (signup,EditProfile,aboutus,contactus,...).
 */
public class HolderActivity extends AppCompatActivity
        implements OnFragmentInteractionListener {
    @BindView(R.id.my_awesome_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holder_activity);

        ButterKnife.bind(this);
        // The bound toolbar becomes the action bar, so the items inflated in onCreateOptionsMenu
        // appear in it.
        setSupportActionBar(toolbar);

        // The toolbar's own title is blanked; screen headings go through toolbarTitle instead.
        toolbar.setTitle("");

        // Runs on every creation, including recreation, so a fragment the FragmentManager restored
        // into fragmentContainer is replaced by a new one built from the same intent extras.
        OpenFragment();

    }

    /**
     * Which fragment i want to open.
     */
    private void OpenFragment() {
        // which_fragment must be present: a switch on a null String throws NullPointerException. A
        // value with no matching case adds nothing and leaves the container empty.
        String which_fragment = getIntent().getStringExtra("which_fragment");
        // ContactUsToken feeds both ContactUs and NotificationFragment; MainActivity puts a
        // "Bearer " token here. getStringExtra yields null when the extra is absent, and that null
        // is passed on.
        String contactUsToken = getIntent().getStringExtra("ContactUsToken");
        // Read as a String extra; it reaches only AddNewOrderPreviewFragment and is null if the
        // caller did not set it.
        String isAdmin = getIntent().getStringExtra("USER_IS_ADMIN");
        switch (which_fragment) {
            case "ContactUs":
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, ContactUs.newInstance(contactUsToken))
                        .commit();
                break;
            case "AboutUs":
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, AboutUs.newInstance())
                        .commit();
                break;
            case "SearchFragment":
                // Defaults to false, in which case the no-argument SearchFragment is used and
                // service_id is not read; MainActivity's search icon takes that path.
                boolean saloonResultList = getIntent().getBooleanExtra("saloonResultList", false);
                if (saloonResultList) {
                    String service_id = getIntent().getStringExtra("service_id");
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragmentContainer, SearchFragment.newInstance(service_id, saloonResultList))
                            .commit();
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragmentContainer, SearchFragment.newInstance())
                            .commit();
                }

                break;
            case "SignupFragment":
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, SignupFragment.newInstance())
                        .commit();
                break;
            case "SaloonLoginFragment":
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, SaloonLoginFragment.newInstance())
                        .commit();
                break;
            case "OrdersFragment":
                // From this host the orders list is always opened with the "normal_user" argument.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, OrdersFragment.newInstance("normal_user"))
                        .commit();
                break;
            case "NotificationFragment":
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, NotificationFragment.newInstance(contactUsToken))
                        .commit();
                break;
            case "AddServiceFragment":
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, AddServiceFragment.newInstance())
                        .commit();
                break;
            case "WorkDaysFragment":
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, WorkDaysFragment.newInstance())
                        .commit();
                break;
            case "PaymentAndPackage":
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, PaymentAndPackageUpdate.newInstance())
                        .commit();
                break;
            case "EditMyDataFragment":
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, EditMyDataFragment.newInstance())
                        .commit();
                break;
            case "SaloonEditDataFragment":
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, SaloonEditDataFragment.newInstance())
                        .commit();
                break;
            case "AddNewOrderPreviewFragment":
                // The order travels as a Serializable extra; a missing extra gives null, and
                // another type stored under ORDERDATA makes the cast throw ClassCastException.
                OrderData orderData = (OrderData) getIntent().getSerializableExtra("ORDERDATA");
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, AddNewOrderPreviewFragment.newInstance(orderData, isAdmin))
                        .commit();
                break;
            case "SalonStatusFragment":
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, SalonStatusFragment.newInstance())
                        .commit();
                break;
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the arrow item from main_menu is handled here, by finishing the activity; other
        // items fall through to the default handling.
        switch (id) {
            case R.id.arrow:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onFragmentInteraction(String title) {
        toolbarTitle.setText(title);
    }


}
