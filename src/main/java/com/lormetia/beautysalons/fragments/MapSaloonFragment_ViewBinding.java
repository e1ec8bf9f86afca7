/*
 * Fills the nine view fields of a MapSaloonFragment from a layout root by resource ID, and clears
 * them on unbind; ButterKnife.bind in the fragment's inject creates it. A second unbind throws
 * IllegalStateException, because the first sets target to null before clearing.
 */
package com.lormetia.beautysalons.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lormetia.beautysalons.R;

public class MapSaloonFragment_ViewBinding implements Unbinder {
  private MapSaloonFragment target;

  public MapSaloonFragment_ViewBinding(MapSaloonFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the ID is missing from source
    // or the view has the wrong class.
    target.changeMap = Utils.findRequiredViewAsType(source, R.id.changeMap, "field 'changeMap'", FloatingActionButton.class);
    target.fabLoc = Utils.findRequiredViewAsType(source, R.id.fabLoc, "field 'fabLoc'", FloatingActionButton.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    // bottomSheet is declared as a plain View, so it is fetched without a class check.
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.salon_name = Utils.findRequiredViewAsType(source, R.id.prod_name, "field 'salon_name'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.openDetails = Utils.findRequiredViewAsType(source, R.id.openDetails, "field 'openDetails'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MapSaloonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeMap = null;
    target.fabLoc = null;
    target.mMapView = null;
    target.bottomSheet = null;
    target.imageView1 = null;
    target.salon_name = null;
    target.area = null;
    target.city = null;
    target.openDetails = null;
  }
}
