/*
 * Binds AboutUs's content text and social RecyclerView fields to views in the fragment's layout,
 * and clears both on unbind. Lookups run in the constructor; unbind may run once.
 */
package com.lormetia.beautysalons.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class AboutUs_ViewBinding implements Unbinder {
  private AboutUs target;

  public AboutUs_ViewBinding(AboutUs target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    // Both views are required, so the about_us layout must contain a content TextView and a
    // socialRecycler RecyclerView, or binding fails.
    target.buttonRecycler = Utils.findRequiredViewAsType(source, R.id.socialRecycler, "field 'buttonRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AboutUs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.buttonRecycler = null;
  }
}
