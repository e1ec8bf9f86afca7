/*
 * Looks up the five views of one service row by id and stores them in an
 * OrderServiceAdapter.ViewHolder, and unbind sets those fields back to null. It can unbind only
 * once.
 */
package com.lormetia.beautysalons.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class OrderServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderServiceAdapter.ViewHolder target;

  @UiThread
  public OrderServiceAdapter$ViewHolder_ViewBinding(OrderServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if source lacks this id or the view is of another class; the quoted field name goes
    // into that message.
    target.serviceTime = Utils.findRequiredViewAsType(source, R.id.serviceTime, "field 'serviceTime'", TextView.class);
    target.serviceTitle = Utils.findRequiredViewAsType(source, R.id.serviceTitle, "field 'serviceTitle'", TextView.class);
    target.servicePrice = Utils.findRequiredViewAsType(source, R.id.servicePrice, "field 'servicePrice'", TextView.class);
    target.imageCard = Utils.findRequiredViewAsType(source, R.id.imageCard, "field 'imageCard'", ImageView.class);
    target.cartDelete = Utils.findRequiredViewAsType(source, R.id.cartDelete, "field 'cartDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderServiceAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so a failure part way through still leaves this
    // binding marked as cleared.
    this.target = null;

    target.serviceTime = null;
    target.serviceTitle = null;
    target.servicePrice = null;
    target.imageCard = null;
    target.cartDelete = null;
  }
}
