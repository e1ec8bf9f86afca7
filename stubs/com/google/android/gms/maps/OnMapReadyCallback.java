// Stand-in for Google Maps (play-services-maps), which needs Google Play services to run.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
