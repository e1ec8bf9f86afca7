/*
 * Hosts a Google map where the user picks one point, either by long-pressing or by jumping to the
 * device location, and reports it as latitude and longitude strings to the LocationClicked
 * callback given to newInstance. onCreateView inflates the layout, lays a touch-observing wrapper
 * over it and starts the MapView. When the map is ready, goReady creates the GPSTracker, wires
 * listeners and enables the my-location layer, either at once or after the permission flow.
 * setLocationMarker is the shared end point: it clears the map, drops the single marker and
 * notifies the callback. The fragment forwards its own lifecycle callbacks to the MapView.
 */
package com.lormetia.beautysalons.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.utils.GPSTracker;

import java.util.List;

public class MapFragment extends Fragment implements GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMyLocationButtonClickListener {
    public static final String FRAGMENT_NAME = "MapFragment";
    private View v;
    /**
     * Static, so the callback from the most recent newInstance call is shared by every MapFragment
     * instance. It must be set before any marker is placed, because setLocationMarker calls it
     * directly.
     */
    private static LocationClicked itemListener;
    LatLng loc;
    MapView mMapView;
    FrameLayout tapactionlayout;
    AutocompleteSupportFragment placeAutoComplete;
    private GoogleMap googleMap;
    private GPSTracker gpsTracker;
    /**
     * Called on every press and release over the map. setListener must set it before the first
     * touch, because TouchableWrapper calls it directly.
     */
    private MapFragment.OnTouchListener mListener;

    public static MapFragment newInstance(LocationClicked locationClicked) {
        itemListener = locationClicked;
        return new MapFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view held in the field is detached from its old parent before a new one is
        // inflated into v.
        if (v != null) {
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) {
                parent.removeView(v);
            }
        }
        try {
            // If inflation fails, the exception is swallowed and v keeps its previous value, which
            // is null on a first call.
            v = inflater.inflate(R.layout.map_fragment, container, false);
        } catch (InflateException ignored) {

        }
        // The wrapper is added last, so it lies over the whole layout and sees each touch first.
        // It only observes the touch and then defers to normal dispatch, so map gestures still
        // reach the map beneath.
        TouchableWrapper wrapper = new TouchableWrapper(getActivity());
        wrapper.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        ((ViewGroup) v).addView(wrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        // Gets the MapView from the XML layout and creates it
        mMapView = v.findViewById(R.id.mapView);
        mMapView.onCreate(null);
        // Gets to GoogleMap from the MapView and does initialization stuff
        mMapView.getMapAsync(googleMap -> goReady(googleMap));

        return v;
    }

    private void goReady(GoogleMap googleMap) {
        // The map callback can arrive after the fragment has detached; with no activity, the whole
        // setup is skipped and the map is not stored.
        if (getActivity() != null) {
            this.googleMap = googleMap;


            // The tracker is created only here, so setLocation and onMyLocationButtonClick depend
            // on the map having become ready.
            gpsTracker = new GPSTracker(getContext());

            this.googleMap.setOnMapLongClickListener(this);
            this.googleMap.setOnMyLocationButtonClickListener(this);
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(15.501501, 32.4325076), 5.0f));

            // The my-location layer is enabled here when fine location is already granted;
            // otherwise the permission flow runs and enables it once granted.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                setPermission();
            } else {
                accessLocation();
                googleMap.setMyLocationEnabled(true);
            }

        }


    }

    /**
     * Looks inside the MapView for the view with ID 1, then takes the view with ID 2 among its
     * parent's children as the location button. Its layout rule is switched from top-aligned to
     * bottom-aligned with 30-pixel right and bottom margins, and its clicks are routed to
     * onMyLocationButtonClick. If no view with ID 1 is found, nothing changes.
     */
    private void accessLocation() {
        if (mMapView != null && mMapView.findViewById(Integer.parseInt("1")) != null) {
            // Get the button view
            View locationButton = ((View) mMapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            // and next place it, on bottom right (as Google Maps app)
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    locationButton.getLayoutParams();

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.setMargins(0, 0, 30, 30);

            locationButton.setOnClickListener(view -> {
                onMyLocationButtonClick();
            });
        }
    }


    /**
     * Enables the my-location layer, which the Maps API allows only once location permission is
     * granted. With a usable fix it centres the camera at zoom 12 and places the marker there,
     * which also reports the coordinates. Without a fix it shows the tracker's settings alert and
     * leaves the map unchanged.
     */
    public void setLocation() {
        googleMap.setMyLocationEnabled(true);
        // check if GPS enabled
        if (gpsTracker.canGetLocation()) {
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 12.0f));
            setLocationMarker(new LatLng(latitude, longitude));
        } else {

            gpsTracker.showSettingsAlert();
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        setLocationMarker(latLng);
    }

    public void setLocationMarker(LatLng latLng) {
        // Clearing first removes every marker and overlay, so at most one marker is shown and
        // earlier picks are dropped.
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions().position(latLng)
                .title("تريد اضافة هذا المكان")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        // Coordinates are sent as Java's default double text; for example, latitude 12.5 becomes
        // "12.5".
        itemListener.getLocationClicked("" + latLng.latitude, "" + latLng.longitude);
    }

    public void setMyLocatitonMarker(LatLng latLng) {
        setLocationMarker(latLng);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each MapView call mirrors the fragment callback of the same name, which the MapView
        // needs in order to run the map.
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
        // The tracker exists only once the map became ready (goReady).
        if (gpsTracker != null) {
            gpsTracker.stopUsingGPS();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Stops the current tracker and creates a new one before setLocation reads a position.
     * Returning true consumes the click, so the map's own move-to-location does not also run.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        gpsTracker.stopUsingGPS();
        gpsTracker = new GPSTracker(getContext());
        setLocation();
        return true;
    }


    public interface LocationClicked {
        void getLocationClicked(String latitude, String longitude);
    }


    public interface OnTouchListener {
        void onTouch();
    }

    public void setListener(MapFragment.OnTouchListener listener) {
        mListener = listener;
    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Only press and release report to the listener; moves and cancels pass through
            // without a call.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mListener.onTouch();
                    break;

                case MotionEvent.ACTION_UP:
                    mListener.onTouch();
                    break;
            }
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * Asks for fine and coarse location through TedPermission, and the result comes back
     * asynchronously through the listener. Granting repeats what goReady does when permission is
     * already held. Denial only shows a toast, so the map runs without the my-location layer and
     * long-press still picks points.
     */
    private void setPermission() {
        //define Listener for user response
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                accessLocation();
                googleMap.setMyLocationEnabled(true);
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
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .check();

    }
}
