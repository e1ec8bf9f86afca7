// Stand-in for Google Maps' MapView (play-services-maps): the real one needs Google Play services
// and Google's servers. This one draws a plain background with one tappable label per marker and a
// my-location control; taps reach the GoogleMap listeners. No child gets the ids 1 or 2.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private boolean created;
    final LinearLayout markers;
    final TextView myLocation;
    private final GoogleMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        markers = new LinearLayout(context);
        markers.setOrientation(LinearLayout.VERTICAL);
        addView(markers, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        myLocation = new TextView(context);
        myLocation.setText("\u25CE");
        myLocation.setTextSize(20);
        myLocation.setPadding(16, 8, 16, 8);
        myLocation.setBackgroundColor(Color.WHITE);
        myLocation.setVisibility(GONE);
        addView(myLocation, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        map = new GoogleMap(this);
        setOnClickListener(v -> map.mapClicked());
        setOnLongClickListener(v -> {
            map.mapLongClicked();
            return true;
        });
    }

    /**
     * The saved state is ignored here, while Google Maps restores the map from it.
     */
    public void onCreate(Bundle savedInstanceState) {
        created = true;
        deliver();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        if (created) {
            deliver();
        }
    }

    private void deliver() {
        for (OnMapReadyCallback callback : pending) {
            handler.post(() -> callback.onMapReady(map));
        }
        pending.clear();
    }

    /**
     * These lifecycle methods are empty here; the real MapView forwards them to its map renderer.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onLowMemory() {
    }
}
