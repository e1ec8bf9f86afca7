/*
 * Looks up the five views of one salon row by id, including a RatingBar, and stores them in a
 * SalonMainAdapter.ViewHolder. unbind nulls them and works once.
 */
package com.lormetia.beautysalons.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class SalonMainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SalonMainAdapter.ViewHolder target;

  @UiThread
  public SalonMainAdapter$ViewHolder_ViewBinding(SalonMainAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if source has no such id or the view is of another class; the quoted field name
    // appears in that message.
    target.salonName = Utils.findRequiredViewAsType(source, R.id.salonName, "field 'salonName'", TextView.class);
    target.salonQuarter = Utils.findRequiredViewAsType(source, R.id.salonQuarter, "field 'salonQuarter'", TextView.class);
    target.salonCity = Utils.findRequiredViewAsType(source, R.id.salonCity, "field 'salonCity'", TextView.class);
    target.salonRating = Utils.findRequiredViewAsType(source, R.id.salonRating, "field 'salonRating'", RatingBar.class);
    target.salonImage = Utils.findRequiredViewAsType(source, R.id.salonImage, "field 'salonImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalonMainAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any later call to unbind stops at the check above.
    this.target = null;

    target.salonName = null;
    target.salonQuarter = null;
    target.salonCity = null;
    target.salonRating = null;
    target.salonImage = null;
  }
}
