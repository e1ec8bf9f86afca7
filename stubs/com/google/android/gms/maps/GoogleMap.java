// Stand-in for Google Maps (play-services-maps), which needs Google Play services to run.
// Keeps camera, map type, markers and listeners; MapView shows them and forwards taps.
package com.google.android.gms.maps;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final MapView view;
    private LatLng target = new LatLng(0, 0);
    private float zoom;
    private int mapType;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    GoogleMap(MapView view) {
        this.view = view;
        setMapType(MAP_TYPE_NORMAL);
        // The listener's return value is ignored here; in Google Maps, returning false also moves
        // the camera to the user's location.
        view.myLocation.setOnClickListener(v -> {
            if (myLocationButtonClickListener != null) {
                myLocationButtonClickListener.onMyLocationButtonClick();
            }
        });
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No permission check here, whereas Google Maps throws a SecurityException when this is
        // enabled without a granted location permission.
        view.myLocation.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        view.setBackgroundColor(type == MAP_TYPE_SATELLITE ? 0xFF3E5230 : 0xFFE8E4DA);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        BitmapDescriptor icon = options.getIcon() != null ? options.getIcon()
                : BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
        TextView label = new TextView(view.getContext());
        label.setText(options.getTitle());
        label.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(view.getResources(), icon.getBitmap()), null, null, null);
        // As on a real map, an unhandled marker tap centres the camera on the marker.
        label.setOnClickListener(v -> {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                target = marker.getPosition();
            }
        });
        view.markers.addView(label);
        return marker;
    }

    public void clear() {
        view.markers.removeAllViews();
    }

    /**
     * Unlike Google Maps, which passes the tapped point, this passes the current camera target.
     */
    void mapClicked() {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(target);
        }
    }

    void mapLongClicked() {
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(target);
        }
    }
}
