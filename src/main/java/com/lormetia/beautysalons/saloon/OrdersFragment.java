/*
 * Lists a user's orders in three tabs: pending, "confirmed" and "rejected". Each tab has its own
 * list, adapter and RecyclerView, and its orders are fetched from the web service the first time
 * the tab is shown with an empty list. The user type read in onCreate decides three things: the
 * preferences file holding the token, the endpoint called and what a tapped row opens. Every
 * request passes through openLoadingDialog and closeLoadDialog, which share the loads counter, so
 * the loader and the touch block last until the last answer arrives. onResume reloads all three
 * lists when the static update flag is set.
 */
package com.lormetia.beautysalons.saloon;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.adapters.MyOrdersAdapter;
import com.lormetia.beautysalons.fragments.AddNewOrderPreviewFragment;
import com.lormetia.beautysalons.pojo.OrderData;
import com.lormetia.beautysalons.utils.MyWebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the click listener of each adapter, so a row tap arrives in
 * recyclerViewListClicked with the position in the list of the visible tab.
 */
public class OrdersFragment extends Fragment implements MyOrdersAdapter.RecyclerViewClickListener {
    /**
     * Three tab buttons. The show methods give the button for the shown status the accent
     * background and set the other two to white.
     */
    @BindView(R.id.Button1)
    Button filterPendingButton;
    @BindView(R.id.Button2)
    Button filterCompletedButton;
    @BindView(R.id.Button3)
    Button filterCanceledButton;
    public static final String FRAGMENT_NAME = "OrdersFragment";
    /**
     * Host activity, set in onAttach and cleared in onDetach; setTitle does nothing while it is
     * null.
     */
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.myPendingRecycler)
    RecyclerView myPendingRecycler;
    @BindView(R.id.myCompletedRecycler)
    RecyclerView myCompletedRecycler;
    @BindView(R.id.myCanceledRecycler)
    RecyclerView myCanceledRecycler;
    /**
     * Read in onCreate from the arguments newInstance sets. The code compares it against
     * "normal_user" and "admin_user".
     */
    private String userType;
    private MyWebService webService;
    /**
     * Authorization header value: "Bearer " followed by the token stored in the preferences file
     * that matches the user type, read once in onCreateView.
     */
    private String sendtoken;

    /**
     * Each list is handed to its adapter once in onCreateView, so setData refills it in place with
     * clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<OrderData> myCanceledList = new ArrayList<>();
    private List<OrderData> myPendingdList = new ArrayList<>();
    private List<OrderData> myCompletedList = new ArrayList<>();

    private MyOrdersAdapter myPendingdAdapter;
    private MyOrdersAdapter myCompletedAdapter;
    private MyOrdersAdapter myCanceledAdapter;

    private View summaryView;
    /** Loads started and not yet answered; the loader stays up until all have answered. */
    private int loads;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;

    /**
     * Sent to the server as the status filter and used as switch keys in setData and
     * recyclerViewListClicked; the completed tab asks for "confirmed".
     */
    private static final String PENDING = "pending";
    private static final String COMPLETED = "confirmed";
    private static final String REJECTED = "rejected";
    /**
     * Static, so every instance shares it; when it is true, the next onResume reloads all three
     * tabs and sets it back to false.
     */
    public static boolean update = false;

    public OrdersFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps the user type in the arguments, so a fragment the system recreates has it too.
     */
    public static OrdersFragment newInstance(String userType) {
        OrdersFragment fragment = new OrdersFragment();
        Bundle args = new Bundle();
        args.putString("userType", userType);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Status of the tab last shown. recyclerViewListClicked reads it to pick the list a clicked
     * position belongs to, so it must change together with the visible recycler.
     */
    private String statusString;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding must come before the setup below, since every annotated view field stays null
        // until ButterKnife.bind fills it from the inflated layout.
        summaryView = inflater.inflate(R.layout.fragment_tabhost, container, false);
        ButterKnife.bind(this, summaryView);
        myPendingRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        myCompletedRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        myCanceledRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // userType is already set here because onCreate runs before onCreateView.
        myPendingdAdapter = new MyOrdersAdapter(getActivity(), myPendingdList, userType, this);
        myCompletedAdapter = new MyOrdersAdapter(getActivity(), myCompletedList, userType, this);
        myCanceledAdapter = new MyOrdersAdapter(getActivity(), myCanceledList, userType, this);
        myPendingRecycler.setAdapter(myPendingdAdapter);
        myCompletedRecycler.setAdapter(myCompletedAdapter);
        myCanceledRecycler.setAdapter(myCanceledAdapter);


        // Normal users read their token from "User_Data"; any other type reads "Warsha_Data".
        SharedPreferences userInfo = userType.equals("normal_user") ? MyApplication.getAppContext().getSharedPreferences("User_Data", Context.MODE_PRIVATE) :
                MyApplication.getAppContext().getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE);
        sendtoken = "Bearer " + userInfo.getString("user_server_token", "");

        webService = MyWebService.retrofit.create(MyWebService.class);

        filterPendingButton.setOnClickListener(v -> showPendingOrders());
        filterCompletedButton.setOnClickListener(v -> showCompletedOrders());
        filterCanceledButton.setOnClickListener(v -> showCanceledOrders());
        showPendingOrders();
        setTitle();
        return summaryView;

    }

    /**
     * Shows only the pending recycler and highlights its button; the other two show methods do the
     * same for their own status.
     */
    private void showPendingOrders() {
        statusString = PENDING;
        myPendingRecycler.setVisibility(View.VISIBLE);
        myCompletedRecycler.setVisibility(View.GONE);
        myCanceledRecycler.setVisibility(View.GONE);

        filterPendingButton.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        filterPendingButton.setTextColor(getResources().getColor(R.color.wight));

        filterCompletedButton.setBackgroundColor(getResources().getColor(R.color.wight));
        filterCompletedButton.setTextColor(getResources().getColor(R.color.black));

        filterCanceledButton.setBackgroundColor(getResources().getColor(R.color.wight));
        filterCanceledButton.setTextColor(getResources().getColor(R.color.black));
        // Loads only while the list is empty, so switching back to a filled tab reuses its rows. A
        // tab whose answer held no orders is requested again each time it is selected.
        if (myPendingdList.isEmpty()) loadOrders(PENDING);
    }

    private void showCompletedOrders() {
        statusString = COMPLETED;
        myPendingRecycler.setVisibility(View.GONE);
        myCompletedRecycler.setVisibility(View.VISIBLE);
        myCanceledRecycler.setVisibility(View.GONE);

        filterPendingButton.setBackgroundColor(getResources().getColor(R.color.wight));
        filterPendingButton.setTextColor(getResources().getColor(R.color.black));

        filterCompletedButton.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        filterCompletedButton.setTextColor(getResources().getColor(R.color.wight));

        filterCanceledButton.setBackgroundColor(getResources().getColor(R.color.wight));
        filterCanceledButton.setTextColor(getResources().getColor(R.color.black));

        if (myCompletedList.isEmpty()) loadOrders(COMPLETED);
    }

    private void showCanceledOrders() {
        statusString = REJECTED;
        myPendingRecycler.setVisibility(View.GONE);
        myCompletedRecycler.setVisibility(View.GONE);
        myCanceledRecycler.setVisibility(View.VISIBLE);

        filterPendingButton.setBackgroundColor(getResources().getColor(R.color.wight));
        filterPendingButton.setTextColor(getResources().getColor(R.color.black));

        filterCompletedButton.setBackgroundColor(getResources().getColor(R.color.wight));
        filterCompletedButton.setTextColor(getResources().getColor(R.color.black));

        filterCanceledButton.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        filterCanceledButton.setTextColor(getResources().getColor(R.color.wight));

        if (myCanceledList.isEmpty()) loadOrders(REJECTED);
    }

    /**
     * Raises the load count before queueing the call. Normal users call getOrders and every other
     * type calls getSaloonOrders, both with the token and the status.
     */
    private void loadOrders(String status) {
        openLoadingDialog();
        sendRequestContinent(userType.equals("normal_user") ? webService.getOrders(sendtoken, status) :
                webService.getSaloonOrders(sendtoken, status), status);
    }

    /**
     * Runs the call asynchronously. The status travels with the callback, so the answer fills the
     * list of the tab that asked, even if another tab is shown by then.
     */
    private void sendRequestContinent(Call<OrderData> call, final String status) {
        call.enqueue(new Callback<OrderData>() {
            @Override
            public void onResponse(@NonNull Call<OrderData> call, @NonNull Response<OrderData> response) {
                if (response.isSuccessful()) {
                    OrderData resp = response.body();
                    // A missing body or data list leaves the tab's current rows unchanged.
                    if (resp!=null && resp.getData() != null) {
                        setData(resp.getData(), status);
                    }
                } else if (response.code() == 401) {
                    logOut();
                    Toast.makeText(MyApplication.getAppContext(), "يجب عليك تسجيل الدخول اولا ", Toast.LENGTH_LONG).show();
                } else {
                    // Other errors show the "message" field of the JSON error body; if reading or
                    // parsing it throws, the exception message is shown instead.
                    try {
                        if (response.errorBody() != null) {
                            JSONObject resp = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), resp.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                // Reached after every branch above, so each answered request lowers the load count
                // once.
                closeLoadDialog();
            }

            @Override
            public void onFailure(Call<OrderData> call, Throwable t) {
                // A failed call lowers the count too, which keeps it in step with
                // openLoadingDialog.
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل الاشعارات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    private void logOut() {
        if (userType.equals("normal_user")) MyApplication.logout();
        else MyApplication.warshaLogout();
    }

    /**
     * Replaces the contents of the list for the given status and redraws its adapter; a status
     * outside the three constants changes nothing.
     */
    private void setData(List<OrderData> orders, String status) {
        switch (status) {
            case PENDING:
                myPendingdList.clear();
                myPendingdList.addAll(orders);
                myPendingdAdapter.notifyDataSetChanged();
                break;
            case COMPLETED:
                myCompletedList.clear();
                myCompletedList.addAll(orders);
                myCompletedAdapter.notifyDataSetChanged();
                break;

            case REJECTED:
                myCanceledList.clear();
                myCanceledList.addAll(orders);
                myCanceledAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments holding "userType", as newInstance sets. Without arguments,
        // getArguments() returns null and this line throws.
        userType = getArguments().getString("userType");
    }

    /**
     * Counts the load even when detached. While attached, it shows the loader and sets
     * FLAG_NOT_TOUCHABLE, so the window ignores touches until closeLoadDialog clears the flag.
     */
    private void openLoadingDialog() {
        loads++;
        if (getActivity() != null) {
            progressContainer.setVisibility(View.VISIBLE);
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: onResume with update set calls loadOrders three times, so loads goes from 0 to 3;
     * the window accepts touches again only when the third answer brings it back to 0.
     */
    private void closeLoadDialog() {
        // Waits for the last pending load. Skipped once the fragment is detached, since there is
        // no window to update.
        if (--loads == 0 && getActivity() != null) {
            // Undoes openLoadingDialog: touches reach the window again and the loader hides.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void recyclerViewListClicked(View v, int position) {
        // Admin users open the order in HolderActivity. The clicked OrderData goes in as
        // "ORDERDATA" and "admin_user" as "USER_IS_ADMIN", and the method returns before the path
        // below.
        if (userType.equals("admin_user") && getActivity() != null) {
            Intent intent = new Intent(getActivity(), HolderActivity.class);
            intent.putExtra("which_fragment", "AddNewOrderPreviewFragment");
            switch (statusString) {
                case PENDING:
                    intent.putExtra("ORDERDATA", myPendingdList.get(position));
                    break;
                case COMPLETED:
                    intent.putExtra("ORDERDATA", myCompletedList.get(position));
                    break;
                case REJECTED:
                    intent.putExtra("ORDERDATA", myCanceledList.get(position));
                    break;
            }
            intent.putExtra("USER_IS_ADMIN", "admin_user");
            startActivity(intent);
            return;
        }
        // Every other user type replaces the host's fragmentContainer with
        // AddNewOrderPreviewFragment for the clicked order as "normal_user". The transaction is
        // added to the back stack, so Back returns to this list.
        if (getActivity() != null) {
            switch (statusString) {
                case PENDING:
                    getActivity().getSupportFragmentManager().beginTransaction().
                            replace(R.id.fragmentContainer, AddNewOrderPreviewFragment.newInstance(myPendingdList.get(position), "normal_user"))
                            .addToBackStack(null).commit();
                    break;
                case COMPLETED:
                    getActivity().getSupportFragmentManager().beginTransaction().
                            replace(R.id.fragmentContainer, AddNewOrderPreviewFragment.newInstance(myCompletedList.get(position), "normal_user"))
                            .addToBackStack(null).commit();
                    break;
                case REJECTED:
                    getActivity().getSupportFragmentManager().beginTransaction().
                            replace(R.id.fragmentContainer, AddNewOrderPreviewFragment.newInstance(myCanceledList.get(position), "normal_user"))
                            .addToBackStack(null).commit();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads all three tabs even when they are filled, then clears the flag; each load adds
        // one to the loader count.
        if (update) {
            loadOrders(PENDING);
            loadOrders(COMPLETED);
            loadOrders(REJECTED);
            update = false;
        }
    }

    public void setTitle() {
        // Passes the title string to the host through onFragmentInteraction.
        if (mListener != null) mListener.onFragmentInteraction(" الحجوزات ");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener; any other context makes attaching
        // throw.
        if (context instanceof OnFragmentInteractionListener) mListener = (OnFragmentInteractionListener) context;
        else throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
