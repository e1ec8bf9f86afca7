/*
 * Wires each view field of SaloonProfileFragment to a view found in an inflated layout, then
 * clears those fields again. The constructor looks up every id in the given root view, casts it to
 * the field's type and stores it on the fragment. unbind later nulls the same fields and drops the
 * fragment reference. The two methods form a one-shot pair: construct once per layout, then unbind
 * exactly once, because a second unbind throws.
 */
package com.lormetia.beautysalons.saloon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.lormetia.beautysalons.R;

public class SaloonProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private SaloonProfileFragment target;

  /**
   * Butter Knife's findRequiredViewAsType throws an IllegalStateException naming the quoted field
   * description if an id is absent from source or its view has another type, so the layout must
   * contain every one of these ids.
   */
  public SaloonProfileFragment_ViewBinding(SaloonProfileFragment target, View source) {
    this.target = target;

    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", RatingBar.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar2'", RatingBar.class);
    target.ratingBar3 = Utils.findRequiredViewAsType(source, R.id.ratingBar3, "field 'ratingBar3'", RatingBar.class);
    target.editData = Utils.findRequiredViewAsType(source, R.id.editData, "field 'editData'", ImageView.class);
    // The field name and the layout id differ here: progressBar is read from signup_progress.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.signup_progress, "field 'progressBar'", ProgressBar.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", LinearLayout.class);
    target.salonInfo = Utils.findRequiredViewAsType(source, R.id.salonInfo, "field 'salonInfo'", TextView.class);
    target.salonService = Utils.findRequiredViewAsType(source, R.id.salonService, "field 'salonService'", TextView.class);
    target.buttonLayout1 = Utils.findRequiredViewAsType(source, R.id.buttonLayout1, "field 'buttonLayout1'", LinearLayout.class);
    target.buttonLayout2 = Utils.findRequiredViewAsType(source, R.id.buttonLayout2, "field 'buttonLayout2'", LinearLayout.class);
    target.salonBio = Utils.findRequiredViewAsType(source, R.id.salonBio, "field 'salonBio'", TextView.class);
    // The list fields do not follow their ids either: recyclerView1, servicesRecyclerView and
    // recyclerView3 feed salonServiceRecycler, customRecyclerView and salonImagesRecycler.
    target.salonServiceRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'salonServiceRecycler'", RecyclerView.class);
    target.customRecyclerView = Utils.findRequiredViewAsType(source, R.id.servicesRecyclerView, "field 'customRecyclerView'", RecyclerView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.quarter = Utils.findRequiredViewAsType(source, R.id.quarter, "field 'quarter'", TextView.class);
    target.salonImagesRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'salonImagesRecycler'", RecyclerView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.disappearMap = Utils.findRequiredViewAsType(source, R.id.disappearMap, "field 'disappearMap'", CardView.class);
    target.disappearMap2 = Utils.findRequiredViewAsType(source, R.id.disappearMap2, "field 'disappearMap2'", LinearLayout.class);
    target.setLocationAddress = Utils.findRequiredViewAsType(source, R.id.setLocationAddress, "field 'setLocationAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    SaloonProfileFragment target = this.target;
    // Guards against a double unbind: because the target reference is cleared before the fields, a
    // second call fails here rather than touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the fragment no longer holds references to these views once the
    // binding is released.
    target.imageView1 = null;
    target.ratingBar1 = null;
    target.ratingBar2 = null;
    target.ratingBar3 = null;
    target.editData = null;
    target.progressBar = null;
    target.progressContainer = null;
    target.salonInfo = null;
    target.salonService = null;
    target.buttonLayout1 = null;
    target.buttonLayout2 = null;
    target.salonBio = null;
    target.salonServiceRecycler = null;
    target.customRecyclerView = null;
    target.city = null;
    target.country = null;
    target.quarter = null;
    target.salonImagesRecycler = null;
    target.mMapView = null;
    target.disappearMap = null;
    target.disappearMap2 = null;
    target.setLocationAddress = null;
  }
}
