/*
 * Fills the five view fields of a salon service row's ItemViewHolder from its row view and clears
 * them again on unbind. The constructor does every lookup; unbind may run once, after which the
 * holder keeps no view references.
 */
package com.lormetia.beautysalons.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class SaloonProfileViewAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SaloonProfileViewAdapter.ItemViewHolder target;

  public SaloonProfileViewAdapter$ItemViewHolder_ViewBinding(
      SaloonProfileViewAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails at once if the cart_item layout lacks that id or the view has
    // another type, so all five ids must exist in the row layout.
    target.serviceTime = Utils.findRequiredViewAsType(source, R.id.serviceTime, "field 'serviceTime'", TextView.class);
    target.serviceTitle = Utils.findRequiredViewAsType(source, R.id.serviceTitle, "field 'serviceTitle'", TextView.class);
    target.servicePrice = Utils.findRequiredViewAsType(source, R.id.servicePrice, "field 'servicePrice'", TextView.class);
    target.imageCard = Utils.findRequiredViewAsType(source, R.id.imageCard, "field 'imageCard'", ImageView.class);
    target.cartDelete = Utils.findRequiredViewAsType(source, R.id.cartDelete, "field 'cartDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    SaloonProfileViewAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of clearing the fields
    // twice.
    this.target = null;

    target.serviceTime = null;
    target.serviceTitle = null;
    target.servicePrice = null;
    target.imageCard = null;
    target.cartDelete = null;
  }
}
