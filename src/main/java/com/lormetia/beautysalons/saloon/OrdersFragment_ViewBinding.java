/*
 * Connects the annotated view fields of OrdersFragment to views in an inflated layout, and clears
 * them again. The constructor looks up each id in source and assigns the view to the matching
 * field of target. unbind nulls the same fields and drops target, so a second unbind fails.
 */
package com.lormetia.beautysalons.saloon;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment target;

  @UiThread
  public OrdersFragment_ViewBinding(OrdersFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.filterPendingButton = Utils.findRequiredViewAsType(source, R.id.Button1, "field 'filterPendingButton'", Button.class);
    target.filterCompletedButton = Utils.findRequiredViewAsType(source, R.id.Button2, "field 'filterCompletedButton'", Button.class);
    target.filterCanceledButton = Utils.findRequiredViewAsType(source, R.id.Button3, "field 'filterCanceledButton'", Button.class);
    target.myPendingRecycler = Utils.findRequiredViewAsType(source, R.id.myPendingRecycler, "field 'myPendingRecycler'", RecyclerView.class);
    target.myCompletedRecycler = Utils.findRequiredViewAsType(source, R.id.myCompletedRecycler, "field 'myCompletedRecycler'", RecyclerView.class);
    target.myCanceledRecycler = Utils.findRequiredViewAsType(source, R.id.myCanceledRecycler, "field 'myCanceledRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersFragment target = this.target;
    // target is null after a first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterPendingButton = null;
    target.filterCompletedButton = null;
    target.filterCanceledButton = null;
    target.myPendingRecycler = null;
    target.myCompletedRecycler = null;
    target.myCanceledRecycler = null;
    target.progressBar = null;
    target.progressContainer = null;
  }
}
