/*
 * Shows a settings screen of five clickable rows and turns each click into navigation.
 * onCreateView inflates the layout once, binds the rows with Butter Knife and attaches listeners.
 * Four rows start HolderActivity, each with a different "which_fragment" value, and the fifth
 * calls the logout method and then opens the entry screen. It also builds a MyWebService client
 * from the shared Retrofit instance.
 */
package com.lormetia.beautysalons.saloon;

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
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.utils.MyWebService;

public class SaloonSettingFragment extends Fragment {

    public static final String FRAGMENT_NAME = "SettingFragment";
    @BindView(R.id.addMyService)
    RelativeLayout addMyService;
    @BindView(R.id.WorkDays)
    RelativeLayout WorkDays;
    @BindView(R.id.openPackagesUpdate)
    RelativeLayout openPackagesUpdate;
    @BindView(R.id.updateMyData)
    RelativeLayout updateMyData;
    @BindView(R.id.signOut)
    RelativeLayout signOut;
    @BindView(R.id.progress_container)
    LinearLayout progressContainer;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    MyWebService webService;
    /**
     * Cached root view, kept across onCreateView calls so the layout is inflated only once per
     * fragment instance.
     */
    private View view;

    public static SaloonSettingFragment newInstance() {

        return new SaloonSettingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // When onCreateView runs again for the same instance, the cached view is returned instead
        // of inflating a new one.
        if (view == null) {
            view = inflater.inflate(R.layout.saloon_setting_fragment, container, false);
        }

        // Binding runs on every call, even with the cached view, so the fields always point at
        // views of the returned root; the Unbinder it returns is not kept.
        ButterKnife.bind(this, view);

        addMyService.setOnClickListener(view -> {
            addMyServiceMethod();
        });

        WorkDays.setOnClickListener(view -> {
            WorkDaysMethod();
        });

        openPackagesUpdate.setOnClickListener(view -> {
            openPackagesUpdateMethod();
        });

        updateMyData.setOnClickListener(view -> {
            setUpdateMyDataMethod();
        });

        signOut.setOnClickListener(view -> {
            signOutMethod();
        });

        webService = MyWebService.retrofit.create(MyWebService.class);

        return view;
    }

    private void signOutMethod() {

        // The logout call comes first, then openEntryActivity receives the host activity, which is
        // null if the fragment is detached.
        MyApplication.warshaLogout();
        MyApplication.openEntryActivity(getActivity());


    }

    private void WorkDaysMethod() {
        // Each navigation method sends the same kind of HolderActivity intent and differs only in
        // the string stored under "which_fragment".
        Intent intent = new Intent(getActivity(), HolderActivity.class);
        intent.putExtra("which_fragment", "WorkDaysFragment");
        startActivity(intent);
    }


    private void openPackagesUpdateMethod() {
        Intent intent = new Intent(getActivity(), HolderActivity.class);
        intent.putExtra("which_fragment", "PaymentAndPackage");
        startActivity(intent);
    }

    private void addMyServiceMethod() {
        Intent intent = new Intent(getActivity(), HolderActivity.class);
        intent.putExtra("which_fragment", "AddServiceFragment");
        startActivity(intent);
    }

    private void setUpdateMyDataMethod() {
        // Only this method checks for a detached fragment; when getActivity is null, no intent is
        // built or started.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), HolderActivity.class);
            intent.putExtra("which_fragment", "SaloonEditDataFragment");
            startActivity(intent);

        }
    }

}
