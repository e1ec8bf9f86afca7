/*
 * Binds SalonDetailsActivity's views by finding each id in a source view and assigning the result
 * to the matching field, and clears those fields again on unbind. The one-argument constructor
 * uses the window's decor view as the source, so setContentView must already have run. Each lookup
 * uses findRequiredViewAsType, so a missing view, or a view of another class, fails at bind time
 * with the field name in the message.
 */
package com.lormetia.beautysalons.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lormetia.beautysalons.R;

public class SalonDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SalonDetailsActivity target;

  /**
   * Convenience form that searches the activity's whole window for each id.
   */
  public SalonDetailsActivity_ViewBinding(SalonDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The assignments reach the activity's fields directly, which works because the fields are
   * package-private and both classes share a package. The three rating bars are not among them;
   * onCreate finds those with findViewById.
   */
  public SalonDetailsActivity_ViewBinding(SalonDetailsActivity target, View source) {
    this.target = target;

    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Some field names differ from their ids, as here and for progressBar (signup_progress),
    // salonServiceRecycler (recyclerView1) and customRecyclerView (servicesRecyclerView).
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'toolbar'", CollapsingToolbarLayout.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.toolbarImageView1, "field 'backImage'", ImageView.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.toolbarImageView2, "field 'shareImage'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.signup_progress, "field 'progressBar'", ProgressBar.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", LinearLayout.class);
    target.salonInfo = Utils.findRequiredViewAsType(source, R.id.salonInfo, "field 'salonInfo'", TextView.class);
    target.salonService = Utils.findRequiredViewAsType(source, R.id.salonService, "field 'salonService'", TextView.class);
    target.buttonLayout1 = Utils.findRequiredViewAsType(source, R.id.buttonLayout1, "field 'buttonLayout1'", LinearLayout.class);
    target.buttonLayout2 = Utils.findRequiredViewAsType(source, R.id.buttonLayout2, "field 'buttonLayout2'", LinearLayout.class);
    target.salonBio = Utils.findRequiredViewAsType(source, R.id.salonBio, "field 'salonBio'", TextView.class);
    target.salonServiceRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'salonServiceRecycler'", RecyclerView.class);
    target.customRecyclerView = Utils.findRequiredViewAsType(source, R.id.servicesRecyclerView, "field 'customRecyclerView'", RecyclerView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.quarter = Utils.findRequiredViewAsType(source, R.id.quarter, "field 'quarter'", TextView.class);
    target.salonImagesRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'salonImagesRecycler'", RecyclerView.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", Button.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.disappearMap = Utils.findRequiredViewAsType(source, R.id.disappearMap, "field 'disappearMap'", CardView.class);
    target.disappearMap2 = Utils.findRequiredViewAsType(source, R.id.disappearMap2, "field 'disappearMap2'", LinearLayout.class);
    target.setLocationAddress = Utils.findRequiredViewAsType(source, R.id.setLocationAddress, "field 'setLocationAddress'", TextView.class);
    target.sellLayout = Utils.findRequiredViewAsType(source, R.id.sellLayout, "field 'sellLayout'", LinearLayout.class);
    target.buyProduct = Utils.findRequiredViewAsType(source, R.id.buyProduct, "field 'buyProduct'", Button.class);
    target.serviceTime = Utils.findRequiredViewAsType(source, R.id.serviceTime, "field 'serviceTime'", TextView.class);
    target.notificationCount = Utils.findRequiredViewAsType(source, R.id.notificationCount, "field 'notificationCount'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", TextView.class);
  }

  @Override
  public void unbind() {
    SalonDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to these views. Any use of them
    // afterwards sees null.
    target.imageView1 = null;
    target.toolbar = null;
    target.backImage = null;
    target.shareImage = null;
    target.nestedScrollView = null;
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
    target.button2 = null;
    target.mMapView = null;
    target.disappearMap = null;
    target.disappearMap2 = null;
    target.setLocationAddress = null;
    target.sellLayout = null;
    target.buyProduct = null;
    target.serviceTime = null;
    target.notificationCount = null;
    target.priceView = null;
  }
}
