/*
 * Connects a SalonImagesAdapter.ViewHolder to the single image view of its row, found by id when
 * the binding is built on the UI thread.
 */
package com.lormetia.beautysalons.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

/**
 * Binds imageView1 to salonImage and clears it on unbind. A second unbind throws.
 */
public class SalonImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SalonImagesAdapter.ViewHolder target;

  @UiThread
  public SalonImagesAdapter$ViewHolder_ViewBinding(SalonImagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The layout id imageView1 differs from the field name salonImage; the lookup throws if the id
    // is absent or the view is not an ImageView.
    target.salonImage = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'salonImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalonImagesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.salonImage = null;
  }
}
