/*
 * Shows the cart held in the static AddNewOrderActivity.mCardItem as a list, with its total
 * duration, total cost and the current date. onCreateView binds the views, attaches a CartAdapter
 * over that cart and fills in the totals. The duration total is summed from the items, while the
 * cost total is taken as stored in the cart. When the adapter reports a click on a row, that item
 * is removed from the cart, both shown totals are reduced by its cost and duration, and the new
 * values are written back to the cart. The host activity must implement
 * OnFragmentInteractionListener, which receives the screen title.
 */
package com.lormetia.beautysalons.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.AddNewOrderActivity;
import com.lormetia.beautysalons.adapters.CartAdapter;
import com.lormetia.beautysalons.pojo.CardItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MyCartsFragment extends Fragment implements CartAdapter.RecyclerViewClickListener {
    public static final String FRAGMENT_NAME = "MyCartsFragment";
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.productsRecycler)
    RecyclerView productsRecycler;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;
    @BindView(R.id.finalPrice)
    TextView finalPrice;
    @BindView(R.id.finalTime)
    TextView finalTime;
    @BindView(R.id.dateText)
    TextView dateText;
    /**
     * Inflated once and then kept, so when the fragment's view is created again it reuses the same
     * layout and child views.
     */
    private View view;
    private OnFragmentInteractionListener mListener;
    private CartAdapter cartAdapter;

    public MyCartsFragment() {
        // Required empty public constructor
    }

    public static MyCartsFragment newInstance() {
        return new MyCartsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.my_carts_fragment, container, false);
        }
        // Fills the @BindView fields through MyCartsFragment_ViewBinding. It must run before any
        // bound view is used in the lines below.
        ButterKnife.bind(this, view);
        productsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Must run before anything reads finalPrice or finalTime, because it writes their first
        // values.
        loadMyProducts();
        dateText.setText(getTimestamp());
        setTitle();
        return view;
    }

    private void loadMyProducts() {
        // The adapter gets the same cart object that recyclerViewListClicked later edits, so a
        // removal there appears in the list once notifyItemRemoved is called.
        cartAdapter = new CartAdapter(AddNewOrderActivity.mCardItem, this);
        productsRecycler.setAdapter(cartAdapter);
        setFinalPrice();
    }

    private void setFinalPrice() {
        // Adds each item's duration and rounds the running sum to two decimals after every step.
        // For durations 0.333 and 0.333, the sum becomes 0.33, then 0.663, which rounds to 0.66.
        double totalTime = 0;
        for (CardItem.Item item : AddNewOrderActivity.mCardItem.getItems()) {
            totalTime += item.getServiceDuration();
            totalTime = (double) Math.round(totalTime * 100) / 100;
        }
        finalTime.setText(String.valueOf(totalTime));
        // The cost is shown as getTotalCost returns it and is not recomputed from the items.
        finalPrice.setText(AddNewOrderActivity.mCardItem.getTotalCost());
        // Stores the computed duration back in the cart so the cart and the screen agree.
        AddNewOrderActivity.mCardItem.setFinalTime(String.valueOf(totalTime));
    }

    public void setTitle() {
        if (mListener != null) {
            // Passes a fixed title string to the host activity.
            mListener.onFragmentInteraction("المشتريات");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attach fail with a RuntimeException.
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
        // After detach, setTitle does nothing.
        mListener = null;
    }

    @Override
    public void recyclerViewListClicked(View v, int position) {
        // Cost and duration are read before the remove, because removing shifts later items down
        // one index.
        float costToBeMinus = AddNewOrderActivity.mCardItem.getItems().get(position).getServiceCost();
        float durationToBeMinus = AddNewOrderActivity.mCardItem.getItems().get(position).getServiceDuration();
        AddNewOrderActivity.mCardItem.getItems().remove(position);
        cartAdapter.notifyItemRemoved(position);
        // New totals are computed from the text now on screen, so finalPrice and finalTime must
        // hold numeric text or parseFloat throws NumberFormatException. For example, a shown price
        // of 150.5 minus a cost of 50.25 gives 100.25 after rounding to two decimals.
        double finalCost = Float.parseFloat(finalPrice.getText().toString());
        double finalDuration = Float.parseFloat(finalTime.getText().toString());
        finalCost = Math.round((finalCost - costToBeMinus) * 100) / 100.0;
        finalDuration = Math.round((finalDuration - durationToBeMinus) * 100) / 100.0;

        finalPrice.setText(String.valueOf(finalCost));
        finalTime.setText(String.valueOf(finalDuration));

        // Keeps the cart in step with the reduced totals shown on screen.
        AddNewOrderActivity.mCardItem.setFinalTime(String.valueOf(finalDuration));
        AddNewOrderActivity.mCardItem.setTotalCost(String.valueOf(finalCost));

    }

    private void openLoadingDialog() {
        // Shows the overlay and sets FLAG_NOT_TOUCHABLE on the activity window, so no touch
        // reaches it until closeLoadDialog clears the flag. Does nothing when the fragment has no
        // activity.
        if (getActivity() != null) {
            progressContainer.setVisibility(View.VISIBLE);
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void closeLoadDialog() {
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);
        }
    }

    private String getTimestamp() {
        // Locale.US keeps Western digits. Because the zone is fixed at GMT+02:00, at 23:30 UTC the
        // shown date is already the next day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+02:00"));
        Date date = new Date();
        return sdf.format(date);
    }

    public Float getFinalePrice() {
        // Parses the shown price text and throws NumberFormatException if it is not numeric.
        return Float.parseFloat(finalPrice.getText().toString());
    }
}
