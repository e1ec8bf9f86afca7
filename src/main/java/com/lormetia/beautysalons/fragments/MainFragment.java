/*
 * Salon list fragment. `onCreateView` binds views with ButterKnife, creates the web service and
 * calls `loadSalons`, which is also the swipe-to-refresh action. `loadSalons` clears the static
 * `refresh` flag, shows the overlay and replaces `salonList` and the adapter on success.
 * `onResume` and `onHiddenChanged` reload only when `refresh` was set while the tab was not
 * visible. A tap uses `salonList` to open the salon's details.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.SalonDetailsActivity;
import com.lormetia.beautysalons.adapters.SalonMainAdapter;
import com.lormetia.beautysalons.pojo.ListSalon;
import com.lormetia.beautysalons.pojo.Salon;
import com.lormetia.beautysalons.utils.MyWebService;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists all salons (MainActivity's first tab). Tapping one opens SalonDetailsActivity for it.
 */
public class MainFragment extends Fragment implements SalonMainAdapter.RecyclerViewSalonMainAdapterListener {

    /**
     * Set after a rating or a search; the list reloads the next time this tab shows.
     */
    public static boolean refresh;

    @BindView(R.id.myOrders)
    RecyclerView myOrders;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The inflated view is kept across `onCreateView` calls, and ButterKnife rebinds the fields to
     * it each time.
     */
    View mView;
    MyWebService webService;
    /**
     * Replaced on each successful load. Click positions index this list, which matches the adapter
     * built from it.
     */
    List<Salon> salonList;

    public MainFragment() {
    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) mView = inflater.inflate(R.layout.main_fragment, container, false);
        ButterKnife.bind(this, mView);
        webService = MyWebService.retrofit.create(MyWebService.class);
        myOrders.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each time the view is created, a fresh load is started, whatever the state of `refresh`.
        loadSalons();
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadSalons());
        return mView;
    }

    // MainActivity hides and shows its tabs, so a tab switch calls onHiddenChanged and a return
    // from another activity calls onResume.
    @Override
    public void onResume() {
        super.onResume();
        // `isHidden` stops a hidden tab from loading when the activity resumes; it will load when
        // shown if `refresh` is still set.
        if (refresh && !isHidden()) loadSalons();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (refresh && !hidden) loadSalons();
    }

    private void loadSalons() {
        // Cleared before the request, so a failed load does not repeat on the next show unless
        // something sets the flag again.
        refresh = false;
        openLoadingDialog();
        webService.getSalons().enqueue(new Callback<ListSalon>() {
            @Override
            public void onResponse(Call<ListSalon> call, Response<ListSalon> response) {
                if (response.isSuccessful()) {
                    ListSalon listSalon = response.body();
                    if (listSalon != null && listSalon.getData() != null) {
                        salonList = listSalon.getData();
                        // A new adapter is set with this fragment as the click listener, rather
                        // than the old adapter being updated.
                        myOrders.setAdapter(new SalonMainAdapter(salonList, MainFragment.this));
                        // An empty list shows the no-data text; a response body without data
                        // leaves the previous list and text as they were.
                        noData.setVisibility(salonList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } else {
                    try {
                        if (response.errorBody() != null) {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                // Stops the swipe spinner as well as the overlay, since either may have started
                // the load.
                mSwipeRefreshLayout.setRefreshing(false);
                closeLoadDialog();
            }

            @Override
            public void onFailure(Call<ListSalon> call, Throwable t) {
                // On failure the previous list stays on screen; only the indicators are reset.
                closeLoadDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    private void openLoadingDialog() {
        // Skipped when detached; otherwise it blocks touches on the whole window until
        // `closeLoadDialog`.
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

    @Override
    public void recyclerViewSalonMainAdapterClicked(View view, int position) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), SalonDetailsActivity.class);
            // Concatenating with an empty string turns the id into a `String` extra, so id 12 is
            // sent as "12" under `profile_user_id`.
            intent.putExtra("profile_user_id", "" + salonList.get(position).getId());
            startActivity(intent);
        }
    }
}
