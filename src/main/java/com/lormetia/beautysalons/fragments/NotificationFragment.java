/*
 * Loads notifications from the web service and lists at most one per order id. onCreateView binds
 * the views and starts loadOrders. loadOrders picks the salon or user endpoint by
 * MyApplication.USER_IS_ADMIN, blocks the window with the loading overlay, and sends the call
 * asynchronously with the token given to newInstance. The callback fills the list through setData
 * on success, logs out on a 401, and otherwise shows the server's error message. The overlay is
 * closed after every response or failure. Tapping a notification only shows a hint message, which
 * depends on the same admin flag.
 */
package com.lormetia.beautysalons.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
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
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.adapters.NotificationAdapter;
import com.lormetia.beautysalons.pojo.NotificationItem;
import com.lormetia.beautysalons.utils.MyWebService;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends Fragment implements NotificationAdapter.NotificationClickListener {
    public static final String FRAGMENT_NAME = "NotificationFragment";
    /**
     * Inflated once and reused when the view is created again.
     */
    View mView;
    @BindView(R.id.myOrders)
    RecyclerView myOrders;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;
    /**
     * Deduplicated rows shown by the adapter. setData clears and refills this list.
     */
    List<NotificationItem> ordersList = new ArrayList<>();
    @BindView(R.id.noData)
    TextView noData;
    /**
     * Static, so it is shared by every instance and holds the last token passed to newInstance.
     */
    private static String tokenString;
    private OnFragmentInteractionListener mListener;

    public static NotificationFragment newInstance(String userToken) {
        tokenString = userToken;
        return new NotificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.notification_fragment, container, false);
        }
        ButterKnife.bind(this, mView);
        myOrders.setLayoutManager(new LinearLayoutManager(getContext()));
        loadOrders();
        setTitle();
        return mView;
    }

    private void loadOrders() {
        openLoadingDialog();
        MyWebService webService = MyWebService.retrofit.create(MyWebService.class);
        Call<NotificationItem> call;
        // The admin flag selects the salon notifications endpoint. All other users get their own
        // notifications.
        if (MyApplication.USER_IS_ADMIN) {
            call = webService.getSaloonNotifications(tokenString);
        } else {
            call = webService.getNotifications(tokenString);

        }
        sendRequestContinent(call);
    }

    private void sendRequestContinent(Call<NotificationItem> call) {
        // enqueue returns at once. The result arrives later in onResponse or onFailure.
        call.enqueue(new Callback<NotificationItem>() {
            @Override
            public void onResponse(Call<NotificationItem> call, Response<NotificationItem> response) {
                if (response.isSuccessful()) {
                    NotificationItem item = response.body();
                    // If the body or its data is null, nothing is shown and the list keeps its
                    // earlier contents.
                    if (item != null && item.getData() != null) {
                        setData(item.getData());
                    }
                } else if (response.code() == 401) {
                    Toast.makeText(MyApplication.getAppContext(), "يجب عليك تسجيل الدخول من جديد اولا ", Toast.LENGTH_LONG).show();
                    logOutApp();
                } else {
                    try {
                        if (response.errorBody() != null) {
                            // The error body is read as JSON with a "message" field. If reading or
                            // parsing fails, the exception's message is shown instead.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                // Runs after every branch above, so the window becomes touchable again.
                closeLoadDialog();
            }

            @Override
            public void onFailure(Call<NotificationItem> call, Throwable t) {
                // A failed call also removes the overlay before showing a message.
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل الاشعارات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    private void logOutApp() {
        if (MyApplication.USER_IS_ADMIN) {
            MyApplication.warshaLogout();
            // Started from the application context, which has no task, so FLAG_ACTIVITY_NEW_TASK
            // is needed. Together with CLEAR_TASK, it replaces the back stack with HolderActivity
            // opening the salon login fragment.
            Intent intent = new Intent(MyApplication.getAppContext(), HolderActivity.class);
            intent.putExtra("which_fragment", "SaloonLoginFragment");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("EXIT", true);
            MyApplication.getAppContext().startActivity(intent);
            // Also finishes the current activity, if the fragment still has one.
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            // Non-admin users are logged out and sent to the entry activity.
            MyApplication.logout();
            MyApplication.openEntryActivity(MyApplication.getAppContext());
        }
    }

    /**
     * Keeps one notification per order id. The first entry is added as is. The list is then walked
     * from the end, and each entry is added only if its order id is not already in ordersList. For
     * example, data [A1, B, A2] gives [A1, B]. ordersList is refilled on each load.
     */
    private void setData(List<NotificationItem> data) {
        ordersList.clear();
        if (data.size() > 0) {
            boolean isThere;
            ordersList.add(data.get(0));
            // The iterator starts past the last element, so previous() walks back to the first
            // element. That first entry is already in ordersList, so it is found as a duplicate
            // and skipped.
            ListIterator<NotificationItem> iter = data.listIterator(data.size());
            isThere = false;
            while (iter.hasPrevious()) {
                NotificationItem current = iter.previous();
                for (int i = 0; i < ordersList.size(); i++) {
                    // equals is called on the walked entry's order id, so that id must be
                    // non-null.
                    if (current.getOrderId().equals(ordersList.get(i).getOrderId())) {
                        isThere = true;
                        break;
                    }
                }
                if (!isThere) {
                    ordersList.add(current);
                } else {
                    // Resets the flag so the next entry is checked fresh.
                    isThere = false;
                }
                // Removes each walked entry from the caller's list, so data is empty when the loop
                // ends.
                iter.remove();
            }
        }
        // A new adapter is set on every load. Empty data gives an empty list.
        myOrders.setAdapter(new NotificationAdapter(ordersList, "", this));
    }

    private void openLoadingDialog() {
        // Blocks touches on the activity window until closeLoadDialog clears the flag. Does
        // nothing without an activity.
        if (getActivity() != null) {
            progressContainer.setVisibility(View.VISIBLE);
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * close progress loading
     */
    private void closeLoadDialog() {
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);
        }
    }

    public void setTitle() {
        if (mListener != null) {
            // Sends a fixed title string to the host, if one is attached.
            mListener.onFragmentInteraction(" التنبيهات ");

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attach throws.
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

    @Override
    public void notificationClickListener(View v, int position) {
        // Opens nothing. It shows one of two hint messages, chosen by the admin flag.
        if (MyApplication.USER_IS_ADMIN) {
            Toast.makeText(MyApplication.getAppContext(), "تستطيع الدخول علي تفاصيل الطلب من صفحتك الشخصية من خلال طلباتك", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(MyApplication.getAppContext(), "تستطيع الدخول علي تفاصيل الحجز من صفحتك الشخصية من خلال حجوزاتي", Toast.LENGTH_LONG).show();
        }
    }
}
