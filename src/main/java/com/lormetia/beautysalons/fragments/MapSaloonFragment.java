/*
 * Shows every salon returned by the web service as a marker on a Google map and lets the user open
 * one salon's details. onCreateView inflates the layout, creates the GPSTracker, requests location
 * permission, binds the views and starts the MapView. When the map is ready, goReady wires the
 * buttons and listeners and fetches the salons asynchronously. displayMarker records each marker's
 * salon in markerSalonHashMap, which onMarkerClick uses to fill the bottom sheet and set
 * currentSalon. Tapping the sheet opens SalonDetailsActivity for that salon, and tapping the empty
 * map hides the sheet and clears currentSalon.
 */
package com.lormetia.beautysalons.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.picasso.Picasso;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.SalonDetailsActivity;
import com.lormetia.beautysalons.pojo.ListSalon;
import com.lormetia.beautysalons.pojo.Salon;
import com.lormetia.beautysalons.utils.GPSTracker;
import com.lormetia.beautysalons.utils.MyWebService;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapSaloonFragment extends Fragment implements GoogleMap.OnMapClickListener, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMarkerClickListener {
    public static final String FRAGMENT_NAME = "MyLocationMapFragment";
    private View v;
    LatLng loc;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.prod_name)
    TextView salon_name;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.openDetails)
    LinearLayout openDetails;
    private GoogleMap googleMap;
    @BindView(R.id.changeMap)
    FloatingActionButton changeMap;
    @BindView(R.id.fabLoc)
    FloatingActionButton fabLoc;
    private GPSTracker gpsTracker;
    private List<Salon> salonList;
    /**
     * Maps each marker placed by displayMarker to its salon; a salon without coordinates gets no
     * marker and no entry.
     */
    private HashMap<Marker, Salon> markerSalonHashMap = new HashMap<>();
    /**
     * The salon shown in the bottom sheet, or null once the map is tapped; it is read when the
     * sheet is tapped.
     */
    private Salon currentSalon;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.bottom_sheet)
    View bottomSheet;
    private BottomSheetBehavior mBottomSheetBehavior1;

    public static MapSaloonFragment newInstance() {
        return new MapSaloonFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (v != null) {
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) {
                parent.removeView(v);
            }
        }
        try {
            v = inflater.inflate(R.layout.saloon_map_fragment, container, false);
        } catch (InflateException ignored) {

        }

        // Created before the map is ready, so the location button and onDestroy find a tracker.
        gpsTracker = new GPSTracker(getContext());
        setPermission();
        // Must run before the listener below is set, since binding is what fills openDetails.
        inject();
        // This lambda parameter v shadows the field v.
        openDetails.setOnClickListener(v -> {
            recyclerViewListClicked();
        });
        return v;
    }

    private void inject() {
        ButterKnife.bind(this, v);
        // Gets the MapView from the XML layout and creates it
        mMapView = v.findViewById(R.id.mapView);
        // Passing null restores no saved map state. The MapView also needs the lifecycle calls
        // that are forwarded below.
        mMapView.onCreate(null);
        // Gets to GoogleMap from the MapView and does initialization stuff
        mMapView.getMapAsync(googleMap -> goReady(googleMap));

    }

    private void goReady(GoogleMap googleMap) {
        // Skips all setup if the map becomes ready after the fragment has lost its activity.
        if (getActivity() != null) {
            this.googleMap = googleMap;
            this.googleMap.setOnMapClickListener(this);
            this.googleMap.setOnMarkerClickListener(this);
            this.googleMap.setOnMyLocationButtonClickListener(this);

            changeMap.setOnClickListener(view -> {
                // Toggles only between normal and satellite; any type other than normal, such as
                // hybrid, switches to normal.
                this.googleMap.setMapType(this.googleMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);

            });

            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(24.115382, 44.8892693), 5.0f));
            fabLoc.setOnClickListener(v -> {
                accessNewLocation();
            });
            // Markers are requested only once the map exists, since displayMarker adds them to
            // googleMap.
            loadMarker();

        }


    }

    private void loadMarker() {
        MyWebService myWebService=MyWebService.retrofit.create(MyWebService.class);
        sendRequestContinent(myWebService.getSalons());
    }

    /**
     * Retrofit delivers both callbacks on the main thread, so they can touch views and show toasts
     * directly.
     */
    private void sendRequestContinent(Call<ListSalon> call) {
        call.enqueue(new Callback<ListSalon>() {
            @Override
            public void onResponse(Call<ListSalon> call, Response<ListSalon> response) {

                if (response.isSuccessful()) {

                    ListSalon listSalon = response.body();
                    // A null body, null data or an empty list leaves the map without markers and
                    // shows nothing.
                    if (listSalon != null && listSalon.getData() != null) {
                        salonList = listSalon.getData();
                        if (salonList.size() > 0) {
                            displayMarker();
                        }
                    }
                } else {
                    try {
                        if (response.errorBody() != null) {
                            // The error body is read as JSON and its message field is shown. If
                            // the body is not JSON or has no message, the exception's text is
                            // shown instead. No toast appears when there is no error body.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<ListSalon> call, Throwable t) {
                // On a network or conversion failure, a generic retry message is shown and the
                // cause is logged.
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());

            }
        });
    }


    private void displayMarker() {
        for (Salon item : salonList) {
            if (item.getLat() != null && item.getLon() != null) {
                // Both coordinates are parsed as float, so "24.115382" becomes the nearest float
                // before it is widened to double.
                LatLng location = new LatLng(Float.parseFloat(item.getLat()), Float.parseFloat(item.getLon()));
                Marker m = googleMap.addMarker(new MarkerOptions().position(location)
                        .title("" + item.getId())
                        .snippet("" + item.getId())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bx_location)));
                markerSalonHashMap.put(m, item);
            }
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // A marker that is not in the map yields null and leaves the sheet as it is. Returning
        // true consumes the click, so the default info window and camera move do not happen.
        currentSalon = markerSalonHashMap.get(marker);
        if (currentSalon != null) {
            fabLoc.hide();
            bottomSheet.setVisibility(View.VISIBLE);
            salon_name.setText(currentSalon.getName());
            area.setText(currentSalon.getArea().getName());
            city.setText(currentSalon.getCity().getName());
            // Picasso loads the image asynchronously, fits it to the view with centre cropping,
            // and shows the logo if loading fails.
            Picasso.get().load(currentSalon.getImageReturn()).error(R.drawable.logo).centerCrop().fit().into(imageView1);
        }
        return true;
    }


    private void recyclerViewListClicked() {

        // Does nothing unless a salon is selected and the fragment is attached; the salon ID is
        // passed as a string extra.
        if (getActivity() != null && currentSalon != null) {
            Intent intent = new Intent(getActivity(), SalonDetailsActivity.class);
            intent.putExtra("profile_user_id", "" + currentSalon.getId());
            startActivity(intent);
        }
    }

    /**
     * Only moves the camera to the current fix at zoom 12 and adds no marker. Without a fix, the
     * tracker's settings alert is shown.
     */
    public void setLocation() {
        // check if GPS enabled
        if (gpsTracker.canGetLocation()) {
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 12.0f));

        } else {

            gpsTracker.showSettingsAlert();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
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
        gpsTracker.stopUsingGPS();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public boolean onMyLocationButtonClick() {
        accessNewLocation();
        return true;
    }

    /**
     * A tracker that can already get a location is reused. Otherwise it is stopped and replaced,
     * so the providers are checked afresh before setLocation, which still shows the settings alert
     * if there is no fix.
     */
    private void accessNewLocation() {
        if (!gpsTracker.canGetLocation()) {
            gpsTracker.stopUsingGPS();
            gpsTracker = new GPSTracker(getContext());
        }
        setLocation();
    }

    private LatLng getLocation(String strLoc) {
        String array[] = strLoc.split(",");
        if (array.length < 2 || array[0] == null || array[1] == null) {
            return null;
        } else {
            return new LatLng(Float.parseFloat(array[0]), Float.parseFloat(array[1]));
        }

    }

    @Override
    public void onMapClick(LatLng latLng) {
        bottomSheet.setVisibility(View.GONE);
        currentSalon = null;
        fabLoc.show();
    }


    /**
     * Requests fine location only. Granting does nothing further here, and denial shows a toast.
     */
    private void setPermission() {
        //define Listener for user response
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(MyApplication.getAppContext(), "لن نستطيع تحديد موقعك بدون الموافقة على اذن تحديد المكان", Toast.LENGTH_LONG).show();
            }
        };


        TedPermission.with(getContext())
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("لن نستطيع تحديد موقعك بدون الموافقة على اذن تحديد المكان\n\n" +
                        "من فضلك وافق على اذن تحديد المكان فى [الأعدادات] > [الأذونات]")
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .check();

    }


}
