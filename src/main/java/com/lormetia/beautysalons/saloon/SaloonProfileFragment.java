/*
 * Shows the logged-in salon's profile: logo, three ratings, bio, image grid, services, map marker
 * with a looked-up address, and city, area and street. onCreateView binds the views and starts the
 * map. Once the map is ready, loadProfile fetches the profile with the stored bearer token, and
 * setData fills the views. While a request runs, a progress overlay blocks all touches. Services
 * are also flattened into a list that backs a delete adapter; a delete click calls the server and
 * removes the row. The static update flag makes the next onResume fetch the profile again.
 */
package com.lormetia.beautysalons.saloon;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.adapters.ItemButtonAdapter;
import com.lormetia.beautysalons.adapters.SalonImagesAdapter;
import com.lormetia.beautysalons.adapters.SaloonProfileViewAdapter;
import com.lormetia.beautysalons.pojo.CustemRecyclerItem;
import com.lormetia.beautysalons.pojo.OnlySalon;
import com.lormetia.beautysalons.pojo.Salon;
import com.lormetia.beautysalons.utils.MyWebService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * SaloonProfileViewAdapter calls back into buttonDeleteClicked when a delete button is pressed on
 * a service row.
 */
public class SaloonProfileFragment extends Fragment implements SaloonProfileViewAdapter.RecyclerViewClickListener {

    @BindView(R.id.imageView1)    ImageView imageView1;
    @BindView(R.id.ratingBar1) RatingBar ratingBar1 ;
    @BindView(R.id.ratingBar2) RatingBar ratingBar2 ;
    @BindView(R.id.ratingBar3) RatingBar ratingBar3 ;
    @BindView(R.id.mapView) MapView mMapView ;
    @BindView(R.id.salonInfo) TextView salonInfo ;
    @BindView(R.id.salonBio) TextView salonBio ;
    @BindView(R.id.salonService) TextView salonService ;
    @BindView(R.id.buttonLayout1)  LinearLayout buttonLayout1 ;
    @BindView(R.id.buttonLayout2)     LinearLayout buttonLayout2 ;
    @BindView(R.id.recyclerView3) RecyclerView salonImagesRecycler;
    @BindView(R.id.recyclerView1)RecyclerView salonServiceRecycler ;
    @BindView(R.id.servicesRecyclerView)RecyclerView customRecyclerView ;
    @BindView(R.id.setLocationAddress) TextView setLocationAddress;
    @BindView(R.id.signup_progress) ProgressBar progressBar;
    @BindView(R.id.progress_container) LinearLayout progressContainer;
    @BindView(R.id.disappearMap) CardView disappearMap;
    @BindView(R.id.disappearMap2) LinearLayout disappearMap2;
    @BindView(R.id.editData)    ImageView editData;
    @BindView(R.id.city) TextView city;
    @BindView(R.id.country) TextView country;
    @BindView(R.id.quarter) TextView quarter;

    /**
     * Set in the getMapAsync callback. setData places its marker on it, and the first profile load
     * is started only from that callback.
     */
    private GoogleMap googleMap;
    /**
     * Static, so any code can request a refresh: the next onResume reloads the profile and sets
     * the flag back to false.
     */
    public static boolean update = false;

    private LatLng location;
    private MyWebService webService ;
    private String sendToken;
    private Salon salonData;


    /**
     * A flat list in which each top-level service is followed by its sub-services. Its positions
     * match the delete adapter's rows, and buttonDeleteClicked uses them to pick the id to delete.
     */
    private List<CustemRecyclerItem> custemRecyclerItemList ;
    private SaloonProfileViewAdapter deleteServiceAdapter;

    public static SaloonProfileFragment newInstance() {
        return new SaloonProfileFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.salon_profile_details, container, false);
        ButterKnife.bind(this, rootView);
        // MapView needs the host's lifecycle forwarded to it. This is the onCreate step, and
        // onResume, onPause, onDestroy and onLowMemory below forward the rest.
        mMapView.onCreate(savedInstanceState);
        // These fields serve the delete call; loadProfile builds its own service and token each
        // time it runs.
        webService = MyWebService.retrofit.create(MyWebService.class);
        sendToken = "Bearer " + MyApplication
        .getAppContext()
        .getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE)
        .getString("user_server_token", "");
        customRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The profile load waits until the map exists, so setData can add a marker and move the
        // camera.
        mMapView.getMapAsync(mMap -> {
            googleMap = mMap;
            loadProfile();
        });

        // The two header labels switch between the info pane and the services pane; the chosen
        // label turns to the accent colour and the other turns gray.
        salonInfo.setOnClickListener(v -> {
            salonInfo.setTextColor(getResources().getColor(R.color.colorAccent));
            buttonLayout2.setVisibility(View.GONE);
            buttonLayout1.setVisibility(View.VISIBLE);
            salonService.setTextColor(getResources().getColor(R.color.gray));
        });

        salonService.setOnClickListener(v -> {
            salonService.setTextColor(getResources().getColor(R.color.colorAccent));
            buttonLayout1.setVisibility(View.GONE);
            buttonLayout2.setVisibility(View.VISIBLE);
            salonInfo.setTextColor(getResources().getColor(R.color.gray));
        });
        return rootView;
    }




    /**
     * Shows the overlay and rereads the token from the "Warsha_Data" preferences, so every reload
     * uses the token stored at that moment.
     */
    private void loadProfile()
    {
        openLoadingDialog();
        String sendToken = "Bearer " + MyApplication
        .getAppContext()
        .getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE)
        .getString("user_server_token", "");
        MyWebService webService = MyWebService.retrofit.create(MyWebService.class);
        Call<OnlySalon> call = webService.getSalonProfile(sendToken);
        sendRequestProfile(call);
    }



    /**
     * A successful response fills the views only when both the body and its data are present. An
     * error body is parsed as JSON, and its "message" field is shown as a toast; if parsing fails,
     * the exception message is shown instead. A network failure shows a fixed toast and is logged.
     */
    private void sendRequestProfile(Call<OnlySalon> call)
    {
        call.enqueue(new Callback<OnlySalon>() {
            @Override
            public void onResponse(@NonNull Call<OnlySalon> call, @NonNull Response<OnlySalon> response) {
                if (response.isSuccessful()) {
                    OnlySalon salonResponse = response.body();
                    if (salonResponse != null && salonResponse.getData() != null)
                        setData(salonResponse.getData());
                    closeLoadDialog();
                } else {
                    try {
                        if (response.errorBody() != null) {
                            closeLoadDialog();
                            JSONObject object =    new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(),object.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        closeLoadDialog();
                        Toast.makeText(MyApplication.getAppContext(),  e.getMessage() ,Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<OnlySalon> call, @NonNull Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى",Toast.LENGTH_SHORT).show();
                Log.d("Retrofit",t.toString());
            }
        });
    }




    /**
     * Stores the salon and fills the views. Fields that can be null are checked one by one, and
     * each missing one leaves its view as it was.
     */
    private void setData(Salon salon )
    {
        salonData = salon ;
        if (salonData.getImageReturn() != null && !salonData.getImageReturn().isEmpty()){
            Picasso.get().load(salonData.getImageReturn()).error(R.drawable.logo).fit().into(imageView1);
        }
        if (salonData.getLat() != null && salonData.getLon() != null )
        {
            disappearMap.setVisibility(View.VISIBLE);

            // The latitude and longitude strings are parsed as floats; the camera then centres on
            // the marker at zoom level 15.
            location = new LatLng(Float.parseFloat(salonData.getLat()), Float.parseFloat(salonData.getLon()));
            googleMap.addMarker(new MarkerOptions().position(location).title("العنوان"));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
            getAddress(location);
        }
        // The three bars show the skill, cost and cleanliness rates, in that order.
        ratingBar1.setRating(salonData.getRates().getSkill_rate());
        ratingBar2.setRating(salonData.getRates().getCost_rate());
        ratingBar3.setRating(salonData.getRates().getClean_rate());
        salonBio.setText(salonData.getBio());
        if (salonData.getSaloonImages() != null ) {
            // Salon images are laid out four per row.
            salonImagesRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
            salonImagesRecycler.setAdapter( new SalonImagesAdapter(getActivity(),salonData.getSaloonImages()));
        }
        if (salonData.getServicesList() != null ) {

            // With 4 services, the row becomes a two-row horizontal grid; with 3 or fewer, it is a
            // single horizontal row. Both layouts are reversed and fill from the end.
            if(salonData.getServicesList().size() > 3)
                salonServiceRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, true));
            else
                salonServiceRecycler.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL, true));
            salonServiceRecycler.setAdapter(new ItemButtonAdapter(salonData.getServicesList()));
            custemRecyclerItemList = new ArrayList<>();
            // Example: services A (with sub-services a1 and a2) and B (with none) give [A, a1, a2,
            // B], so position 2 refers to a2.
            for (CustemRecyclerItem item : salonData.getServicesList() )
            {
                custemRecyclerItemList.add(item);
                if (item.getServices() != null )
                    custemRecyclerItemList.addAll(item.getServices());
            }
            deleteServiceAdapter = new SaloonProfileViewAdapter(getContext(),custemRecyclerItemList,this);
            customRecyclerView.setAdapter(deleteServiceAdapter);
            deleteServiceAdapter.notifyDataSetChanged();
        }
        if (salonData.getCity()!= null)
            city.setText(salonData.getCity().getName());
        if (salonData.getArea()!= null)
            country.setText(salonData.getArea().getName());
        quarter.setText(salonData.getStreet());
    }


    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches until closeLoadDialog clears it.
     * The getActivity check skips both steps once the fragment is detached.
     */
    private void openLoadingDialog() {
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
    public void onResume() {
        super.onResume();

        mMapView.onResume();
        // A set update flag triggers a fresh fetch, and clearing the flag afterwards keeps later
        // resumes from fetching again.
        if (update) {
            loadProfile();
            update = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    /**
     * Looks up at most one address for the point, in the Arabic/Egypt locale. An empty first
     * address line falls back to "longitude, latitude"; for example, lat 30.0 and lon 31.2 show
     * "31.2, 30.0". No result, or an IOException, leaves the text as it was.
     */
    private void getAddress(LatLng latLng) {
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        Geocoder geocoder = new Geocoder(MyApplication.getAppContext(),new Locale("ar", "EG"));
        // The lookup may go to the network, so it runs off the main thread and the text is set
        // back on it.
        new Thread(() -> {
            List<Address> addresses = null;
            String totalAddress ;
            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);

                if (addresses != null && addresses.size() > 0) {
                    totalAddress = addresses.get(0).getAddressLine(0);
                    if (totalAddress.isEmpty())
                        setLocationAddress.post(() -> setLocationAddress.setText(longitude + ", " + latitude));
                    else
                        setLocationAddress.post(() -> setLocationAddress.setText(totalAddress));
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }


    @Override
    public void buttonDeleteClicked(View view, int position) {
        openLoadingDialog();

        webService.deleteSaloonService(sendToken,custemRecyclerItemList.get(position).getId() + "").enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                closeLoadDialog();

                if (response.isSuccessful()) {
                    custemRecyclerItemList.remove(position);
                    deleteServiceAdapter.notifyItemRemoved(position);
                    Toast.makeText(MyApplication.getAppContext(), "تم مسح  الخدمه بنجاح", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطأ أثناء مسح  الخدمه، حاول مره أخري", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
