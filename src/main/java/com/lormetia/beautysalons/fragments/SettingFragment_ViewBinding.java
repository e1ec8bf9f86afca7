/*
 * Connects SettingFragment's annotated fields to its inflated layout. The constructor looks up the
 * four menu rows, the progress bar and its container in the source view. unbind sets those fields
 * back to null. Afterwards the binding holds no target, and calling unbind again throws
 * IllegalStateException.
 */
package com.lormetia.beautysalons.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or is not a
    // RelativeLayout, ProgressBar or LinearLayout as expected.
    target.aboutUs = Utils.findRequiredViewAsType(source, R.id.L2, "field 'aboutUs'", RelativeLayout.class);
    target.contactUs = Utils.findRequiredViewAsType(source, R.id.L3, "field 'contactUs'", RelativeLayout.class);
    target.Profile = Utils.findRequiredViewAsType(source, R.id.L4, "field 'Profile'", RelativeLayout.class);
    target.shareApp = Utils.findRequiredViewAsType(source, R.id.L5, "field 'shareApp'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Clearing target before the fields makes this check reject every repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutUs = null;
    target.contactUs = null;
    target.Profile = null;
    target.shareApp = null;
    target.progressBar = null;
    target.progressContainer = null;
  }
}
