/*
 * Shows one order's details in one of two modes, picked by a boolean argument. One mode is a cart
 * not yet submitted, read from the static AddNewOrderActivity.mCardItem and the stored "User_Data"
 * preferences; the other is a saved order passed in as serialized OrderData. newInstance packs the
 * arguments, onCreate unpacks them, and onCreateView binds the views and then calls the loader for
 * the mode. In the saved-order mode, picking a label in changeStatus stores the matching server
 * status in statusString, and saveStatusOnline sends it with the bearer token that loadOnLineData
 * read, blocking touches while the call runs. The host activity must implement
 * OnFragmentInteractionListener, because onAttach rejects any other host and setTitle calls the
 * listener unchecked.
 */
package com.lormetia.beautysalons.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.AddNewOrderActivity;
import com.lormetia.beautysalons.adapters.CartAdapter;
import com.lormetia.beautysalons.adapters.OrderServiceAdapter;
import com.lormetia.beautysalons.pojo.OrderData;
import com.lormetia.beautysalons.saloon.OrdersFragment;
import com.lormetia.beautysalons.utils.MyWebService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Activities that containannyway this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 *
 */
public class AddNewOrderPreviewFragment extends Fragment {

    /**
     * Besides naming the fragment, this is the Bundle key of the mode flag: true selects the cart
     * view, false the saved order.
     */
    public static final String FRAGMENT_NAME = "AddNewOrderPreviewFragment";
    /**
     * Bundle key for the user type string. The value "normal_user" hides the status controls and
     * picks the "User_Data" token; any other value shows them and picks the "Warsha_Data" token.
     */
    public static final String USERTYPE = "USER_IS_ADMIN";
    /**
     * These three come from the arguments that newInstance sets; onCreate reads them, also when
     * the system restores the fragment through the empty constructor.
     */
    private boolean fragmentType;
    private OrderData mOrderData;
    private String userType;
    @BindView(R.id.signup_progress)
    ProgressBar progressBar;
    @BindView(R.id.loadingPanel)
    LinearLayout progressContainer;
    @BindView(R.id.textView1)
    TextView nameView;
    @BindView(R.id.textView2)
    TextView phoneView;
    @BindView(R.id.textView3)
    TextView saloonName;
    @BindView(R.id.textView4)
    TextView saloonPhone;
    @BindView(R.id.textView5)
    TextView orderDateView;
    @BindView(R.id.textView6)
    TextView orderTime;
    @BindView(R.id.serviceTime)
    TextView orderDurationView;
    @BindView(R.id.textView7)
    TextView finalPrice;
    @BindView(R.id.textView21)
    TextView buyNumber;
    @BindView(R.id.textView31)
    TextView buyDate;
    @BindView(R.id.textView51)
    TextView hala;
    @BindView(R.id.showAlert)
    TextView showAlert;
    @BindView(R.id.orderRecycler)
    RecyclerView orderRecycler;
    @BindView(R.id.orderStatusChange)
    Button orderStatusChange;
    @BindView(R.id.saveStatus)
    Button saveStatus;
    @BindView(R.id.showChangeStatus)
    LinearLayout showChangeStatus;
    /**
     * Created in onCreateView; saveStatusOnline uses it to call editOrderStatus.
     */
    private MyWebService webService;
    /**
     * Set only by loadOnLineData, as "Bearer " plus the stored server token; with no stored token
     * it is just "Bearer ".
     */
    private String sendToken;
    // Status Save
    private String statusString;
    /**
     * Parallel to statusListAr: the label at index i stands for the server status at the same
     * index, so changeStatus needs both arrays in the same order and of the same length.
     */
    private String[] statusListEng = {"pending", "confirmed", "rejected"};
    private String[] statusListAr = {"قيد المعاينه", "تم تأكيد الحجز", "تم رفض الحجز"};
    private View mView;
    /**
     * Set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    public AddNewOrderPreviewFragment() {

    }

    /**
     * User Come From Card Item
     *
     * @param fragmentType
     * @return
     */
    public static AddNewOrderPreviewFragment newInstance(boolean fragmentType) {
        // The card variant sets only the flag.
        AddNewOrderPreviewFragment fragment = new AddNewOrderPreviewFragment();
        // Only the flag is stored, so onCreate reads null for the order and the user type;
        // onCreateView then takes the cart branch and never touches them.
        Bundle args = new Bundle();
        args.putBoolean(FRAGMENT_NAME, fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * User come From online Order
     */

    public static AddNewOrderPreviewFragment newInstance(OrderData orderData, String userType) {
        AddNewOrderPreviewFragment fragment = new AddNewOrderPreviewFragment();
        Bundle args = new Bundle();
        args.putString(USERTYPE, userType);
        // putSerializable needs OrderData to be Serializable; onCreate casts it back.
        args.putSerializable("ORDERDATA", orderData);
        // false, so onCreateView takes the online branch.
        args.putBoolean(FRAGMENT_NAME, false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no Bundle was set, so the fragment
        // has to be made through one of the newInstance methods.
        fragmentType = requireArguments().getBoolean(FRAGMENT_NAME);
        mOrderData = (OrderData) requireArguments().getSerializable("ORDERDATA");
        userType = requireArguments().getString(USERTYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.add_new_order_preview_fragment, container, false);
        ButterKnife.bind(this, mView);
        // A new service proxy is built from the shared Retrofit instance on every view creation.
        webService = MyWebService.retrofit.create(MyWebService.class);
        orderRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        if (fragmentType) {
            loadCardData();
        } else {
            loadOnLineData();
        }
        // Both buttons get listeners in either mode; only loadOnLineData changes the visibility of
        // showChangeStatus.
        orderStatusChange.setOnClickListener(v -> changeStatus());

        saveStatus.setOnClickListener(v -> saveStatusOnline());
        // setTitle relies on mListener, which is non-null only between onAttach and onDetach.
        setTitle();
        return mView;
    }

    private void loadOnLineData() {
        showAlert.setVisibility(View.GONE);
        // userType has to be non-null here, or equals throws; the order-data newInstance stores
        // whatever value it is given.
        if (userType.equals("normal_user")) {
            sendToken = "Bearer " + MyApplication.getAppContext().getSharedPreferences("User_Data", Context.MODE_PRIVATE).getString("user_server_token", "");
            showChangeStatus.setVisibility(View.GONE);
        } else {
            sendToken = "Bearer " + MyApplication.getAppContext().getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE).getString("user_server_token", "");
            showChangeStatus.setVisibility(View.VISIBLE);
        }
        // The loaded status also seeds the field, so saving without a menu pick resends the
        // current status.
        String statusString = mOrderData.getStatus();
        this.statusString = statusString;
        setTextStatus(statusString);
        // Concatenating with "" passes a String to setText; a bare int there would be read as a
        // resource id.
        buyNumber.setText(mOrderData.getId() + "");
        // Date and time come from the last entry of the services list, so with three services
        // index 2 is used. An empty list makes get(-1) throw IndexOutOfBoundsException.
        buyDate.setText(mOrderData.getServices().get(mOrderData.getServices().size() - 1).getReservation_date());
        orderRecycler.setAdapter(new OrderServiceAdapter(mOrderData));
        nameView.setText(mOrderData.getUserInfo().getName());
        phoneView.setText(mOrderData.getUserInfo().getPhone());
        saloonName.setText(mOrderData.getSaloonInfo().getName());
        saloonPhone.setText(mOrderData.getSaloonInfo().getPhone());
        orderTime.setText(mOrderData.getServices().get(mOrderData.getServices().size() - 1).getReservation_time());
        orderDateView.setText(mOrderData.getServices().get(mOrderData.getServices().size() - 1).getReservation_date());
        orderDurationView.setText(mOrderData.getTotalMinutes());
        finalPrice.setText(mOrderData.getTotalCost());
    }

    /**
     * Maps a server status to its display label in hala; null or any other value leaves the
     * label's current text unchanged.
     */
    private void setTextStatus(String status) {
        if (status != null) {
            switch (status) {
                case "confirmed":
                    hala.setText("تم تأكيد الحجز ");
                    break;
                case "pending":
                    hala.setText(" قيد المعاينه ");
                    break;
                case "rejected":
                    hala.setText(" تم رفض الحجز ");
                    break;
            }
        }
    }

    private void loadCardData() {
        showAlert.setVisibility(View.VISIBLE);
        // The order number does not exist before submission, so placeholder text is shown instead.
        buyNumber.setText("يحدد بعد رفع الطلب");
        orderRecycler.setAdapter(new CartAdapter(AddNewOrderActivity.mCardItem, true));
        // Name and phone come from the stored user profile and default to empty strings.
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("User_Data", Context.MODE_PRIVATE);
        String name = sharedPreferences.getString("full_name", "");
        String number = sharedPreferences.getString("phone", "");
        nameView.setText(name);
        phoneView.setText(number);
        saloonName.setText(AddNewOrderActivity.mCardItem.getSaloonName());
        saloonPhone.setText(AddNewOrderActivity.mCardItem.getSaloonNumber());
        // The stored value is a date, one space, then a time, as CalenderFragment writes it, so
        // "yyyy-M-d H:mm:ss" splits into two parts. A value without a space gives one part, so
        // only the date fields are filled.
        String[] getDateTime = AddNewOrderActivity.mCardItem.getReservationDateTime().split(" ");
        if (getDateTime.length > 1) {
            orderTime.setText(getDateTime[1]);
        }
        if (getDateTime.length > 0) {
            orderDateView.setText(getDateTime[0]);
        }
        if (getDateTime.length > 0) {
            buyDate.setText(getDateTime[0]);
        }
        // The same + "" conversion as in loadOnLineData applies to the duration and the cost.
        orderDurationView.setText(AddNewOrderActivity.mCardItem.getFinalTime() + "");
        finalPrice.setText(AddNewOrderActivity.mCardItem.getTotalCost() + "");
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here with a RuntimeException, before
        // any view is created.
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

    private void setTitle() {
        mListener.onFragmentInteraction("بيانات الطلب");
    }

    /**
     * Shows the loading panel and sets FLAG_NOT_TOUCHABLE on the activity window so no touch
     * reaches the screen while a request runs; closeLoadDialog has to clear that flag, and both
     * callbacks of saveStatusOnline call it.
     */
    private void openLoadingDialog() {
        // The activity may be gone when a callback arrives; the views and window flags are then
        // left alone.
        if (getActivity() != null) {
            progressContainer.setVisibility(View.VISIBLE);
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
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

    /**
     * Sends statusString, which is the loaded status unless a menu pick replaced it. A
     * non-successful response closes the loader and shows the failure message.
     */
    private void saveStatusOnline() {
        openLoadingDialog();
        // The request carries the token, the order id as text and the current status value; the
        // response body is not read.
        webService.editOrderStatus(sendToken, mOrderData.getId() + "", statusString).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                closeLoadDialog();
                if (response.isSuccessful()) {
                    // hala changes only after the server accepts, so until then it shows the last
                    // saved status while the button shows the new pick.
                    setTextStatus(statusString);
                    // Raises the static OrdersFragment.update flag so that code reading it can
                    // tell an order's status changed.
                    OrdersFragment.update = true;
                    Toast.makeText(MyApplication.getAppContext(), "تم تغيير حاله الطلب بنجاح", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyApplication.getAppContext(), "حدث خطأ أثناء تغيير الحاله، حاول مره أخري", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطأ أثناء تغيير الحاله، حاول مره أخري", Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * Fills a popup anchored to the status button with the display labels. Picking one sets the
     * button text and stores the status at the same index of statusListEng, which is sent only
     * when saveStatus is tapped.
     */
    private void changeStatus() {
        PopupMenu popup = new PopupMenu(getContext(), orderStatusChange);
        for (String s : statusListAr) {
            popup.getMenu().add(s);
            // The listener is set again on each pass; the one kept scans the whole label array, so
            // every item is handled the same way.
            popup.setOnMenuItemClickListener(item -> {
                for (int i = 0; i < statusListAr.length; i++) {
                    if (statusListAr[i].equals(item.getTitle())) {
                        orderStatusChange.setText(item.getTitle());
                        AddNewOrderPreviewFragment.this.statusString = statusListEng[i];
                    }
                }
                return true;
            });
        }
        popup.show();
    }
}
