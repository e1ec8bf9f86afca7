/*
 * Binds the seven view fields of SaloonSettingFragment from a layout root and releases them on
 * unbind, following the same construct-once, unbind-once pattern as the profile binding.
 */
package com.lormetia.beautysalons.saloon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class SaloonSettingFragment_ViewBinding implements Unbinder {
  private SaloonSettingFragment target;

  /**
   * Every lookup throws an IllegalStateException if its id is missing or its view has another
   * type, so the root passed in must hold all seven ids.
   */
  public SaloonSettingFragment_ViewBinding(SaloonSettingFragment target, View source) {
    this.target = target;

    target.addMyService = Utils.findRequiredViewAsType(source, R.id.addMyService, "field 'addMyService'", RelativeLayout.class);
    target.WorkDays = Utils.findRequiredViewAsType(source, R.id.WorkDays, "field 'WorkDays'", RelativeLayout.class);
    target.openPackagesUpdate = Utils.findRequiredViewAsType(source, R.id.openPackagesUpdate, "field 'openPackagesUpdate'", RelativeLayout.class);
    target.updateMyData = Utils.findRequiredViewAsType(source, R.id.updateMyData, "field 'updateMyData'", RelativeLayout.class);
    target.signOut = Utils.findRequiredViewAsType(source, R.id.signOut, "field 'signOut'", RelativeLayout.class);
    // Here progressBar comes from the progressBar id, unlike the profile binding, which reads
    // signup_progress.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SaloonSettingFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addMyService = null;
    target.WorkDays = null;
    target.openPackagesUpdate = null;
    target.updateMyData = null;
    target.signOut = null;
    target.progressBar = null;
    target.progressContainer = null;
  }
}
