/*
 * Shows the salon services as a two-column grid, loaded from the web service, and opens a salon
 * search for the service the user taps. onCreateView binds the views, builds the Retrofit client
 * and starts the first load. Pull-to-refresh runs the same load again. Each load puts up a
 * progress overlay and blocks touches on the whole activity window. The response and failure
 * callbacks both remove the overlay. The list from the latest successful load is kept in
 * servicesList, which the click handler reads by adapter position.
 */
package com.lormetia.beautysalons.fragments;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.adapters.ServiceAdapter;
import com.lormetia.beautysalons.pojo.Service;
import com.lormetia.beautysalons.utils.MyWebService;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceFragment extends Fragment implements ServiceAdapter.RecyclerViewServiceAdapterListener {

    @BindView(R.id.myServiceRecycler)
    RecyclerView myServiceRecycler;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;

    View mView;
    MyWebService webService;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    List<Service> servicesList;

    public ServiceFragment() {
    }

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The view is inflated only on the first call and kept in mView, so when the fragment's
        // view is recreated the same hierarchy is returned and bound again.
        if (mView == null) mView = inflater.inflate(R.layout.service_fragment, container, false);
        ButterKnife.bind(this, mView);
        // Retrofit builds an implementation of the MyWebService interface; a new one is created on
        // every onCreateView.
        webService = MyWebService.retrofit.create(MyWebService.class);
        // Forcing isLayoutRTL to true lays the two columns out right to left whatever the device
        // locale is.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            protected boolean isLayoutRTL() {
                return true;
            }
        };
        myServiceRecycler.setLayoutManager(layoutManager);
        loadServices();
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadServices());
        return mView;
    }

    /**
     * The overlay and touch block go up before the request is queued, so the user cannot interact
     * until a callback calls closeLoadDialog.
     */
    private void loadServices() {
        openLoadingDialog();
        sendRequestContinent(webService.getAllServices());

    }


    private void sendRequestContinent(Call<Service> call) {
        // enqueue returns at once; on Android, Retrofit delivers the callbacks on the main thread,
        // so they can touch views directly.
        call.enqueue(new Callback<Service>() {
            @Override
            public void onResponse(Call<Service> call, Response<Service> response) {
                if (response.isSuccessful()) {
                    Service service = response.body();
                    // A successful response whose body or data is null leaves the previous adapter
                    // and servicesList in place.
                    if ((service != null) && (service.getData() != null)) {
                        servicesList = service.getData();
                        // The adapter gets the same list instance as servicesList. Click positions
                        // from the adapter are used as indexes into servicesList.
                        myServiceRecycler.setAdapter(new ServiceAdapter(servicesList,ServiceFragment.this));

                    }

                } else {
                    // The error body is parsed as JSON and its "message" field is shown. If the
                    // body is not JSON or has no "message", JSONObject throws and the exception's
                    // own message is toasted instead.
                    try {
                        if (response.errorBody() != null) {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();

                    }
                }
                // Both the success and the error branches reach here, so every HTTP response stops
                // the refresh spinner and lifts the touch block.
                mSwipeRefreshLayout.setRefreshing(false);
                closeLoadDialog();

            }

            @Override
            public void onFailure(Call<Service> call, Throwable t) {
                // Runs on network or conversion failures: the overlay and spinner are cleared, a
                // fixed toast is shown and the throwable is logged.
                closeLoadDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }

        });
    }


    private void openLoadingDialog() {
        // When the fragment is detached, getActivity is null and neither the overlay nor the
        // window flags change.
        if (getActivity() != null) {
            progressContainer.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE applies to the activity's whole window, not just this fragment,
            // until closeLoadDialog clears it.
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
     * position indexes servicesList. The id is concatenated with "" so it is sent as a String
     * extra, for example id 7 becomes "7".
     */
    @Override
    public void recyclerViewServiceAdapterListener(View view, int position) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), HolderActivity.class);
            intent.putExtra("which_fragment", "SearchFragment");
            intent.putExtra("saloonResultList", true);
            intent.putExtra("service_id", servicesList.get(position).getId() + "");
            startActivity(intent);
        }
    }
}
