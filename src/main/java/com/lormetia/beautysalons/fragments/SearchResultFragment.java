/*
 * Shows the salons found by a search in a RecyclerView and opens SalonDetailsActivity for a tapped
 * salon. The list arrives through newInstance in a static field that both the adapter and the
 * click handler read, so the position the adapter reports indexes that same list. The host
 * activity receives the title through OnFragmentInteractionListener and must implement it.
 */
package com.lormetia.beautysalons.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.SalonDetailsActivity;
import com.lormetia.beautysalons.adapters.SalonMainAdapter;
import com.lormetia.beautysalons.pojo.Salon;
import com.lormetia.beautysalons.utils.MyWebService;

import java.util.List;

public class SearchResultFragment extends Fragment implements SalonMainAdapter.RecyclerViewSalonMainAdapterListener {

    @BindView(R.id.productsRecycler)
    RecyclerView productsRecycler;
    @BindView(R.id.noData)
    TextView noData;
    //Progress Handler
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;


    MyWebService webService;


    public static final String FRAGMENT_NAME = "SearchResultFragment";
    public static final String SALOON_LIST = "saloonResultList";

    /**
     * Static and shared by all instances: each newInstance call overwrites it, so any existing
     * results fragment then reads the newest list.
     */
    private static List<Salon> productsList;

    private OnFragmentInteractionListener mListener;
    private View view;

    public SearchResultFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the list before the fragment exists; no arguments Bundle is used.
     */
    public static SearchResultFragment newInstance(List<Salon> list) {
        productsList = list;
        return new SearchResultFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when onCreateView runs again, so only
        // the first call inflates the layout.
        if (view == null)
            view = inflater.inflate(R.layout.search_result_fragment, container, false);
        // Binding again on every call refills the fields, whether the view is new or reused.
        ButterKnife.bind(this, view);
        setTitle();

        // Sets MainFragment's static refresh flag each time the results view is created.
        MainFragment.refresh = true;

        webService = MyWebService.retrofit.create(MyWebService.class);
        productsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each call attaches a new adapter over productsList, with this fragment as its click
        // listener.
        productsRecycler.setAdapter(new SalonMainAdapter(productsList, this));

        return view;
    }

    public void setTitle() {
        if (mListener != null) {
            mListener.onFragmentInteraction(" نتيجه البحث ");
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or attaching throws a
        // RuntimeException.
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
        mListener = null;
    }

    private void openLoadingDialog() {
        if (getActivity() != null) {
            // Disable touch screen
            progressContainer.setVisibility(View.VISIBLE);
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void closeLoadDialog() {
        if (getActivity() != null) {
            // Enable touch screen
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);
        }
    }


    /**
     * position indexes productsList directly; the salon's id is passed to the details screen as
     * the string extra profile_user_id, so id 12 becomes "12". Nothing happens while the fragment
     * has no activity.
     */
    @Override
    public void recyclerViewSalonMainAdapterClicked(View view, int position) {

        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), SalonDetailsActivity.class);
            intent.putExtra("profile_user_id", "" + ((productsList.get(position)).getId()));
            startActivity(intent);
        }


    }


}
