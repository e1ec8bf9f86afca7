/*
 * Used by ButterKnife.bind in SearchResultFragment.onCreateView, which runs on each view creation,
 * so each call makes a new binding that sets the four view fields again. unbind later nulls the
 * same four fields.
 */
package com.lormetia.beautysalons.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

/**
 * Sets each view field of SearchResultFragment from the given view.
 */
public class SearchResultFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    // Every one of the four ids, noData included, must be in the layout with the declared type, or
    // the lookup throws an exception naming the field.
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.productsRecycler = Utils.findRequiredViewAsType(source, R.id.productsRecycler, "field 'productsRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it; a second call throws IllegalStateException because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
    target.productsRecycler = null;
    target.progressBar = null;
    target.progressContainer = null;
  }
}
