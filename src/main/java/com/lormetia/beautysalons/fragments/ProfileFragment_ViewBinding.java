/*
 * Connects ProfileFragment's view fields to the inflated layout, and later releases them. The
 * constructor, reached through ButterKnife.bind, looks up each id under the given root and casts
 * it to the field's type, failing at once if an id is missing or has another type. The quoted
 * string names the field in that error. unbind nulls the fields and drops the target, so the
 * fragment no longer holds the views.
 */
package com.lormetia.beautysalons.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * target becomes null after unbind, and that null is what marks the bindings as cleared.
   */
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.userImage = Utils.findRequiredViewAsType(source, R.id.cardImage, "field 'userImage'", ImageView.class);
    target.phoneImage = Utils.findRequiredViewAsType(source, R.id.img1, "field 'phoneImage'", ImageView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'userPhone'", TextView.class);
    target.openMyOrders = Utils.findRequiredViewAsType(source, R.id.openMyOrders, "field 'openMyOrders'", RelativeLayout.class);
    target.notifications = Utils.findRequiredViewAsType(source, R.id.myNotification, "field 'notifications'", RelativeLayout.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
    target.editData = Utils.findRequiredViewAsType(source, R.id.editData, "field 'editData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind call reaches this check and throws, because target was already set to null
    // the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.phoneImage = null;
    target.phoneText = null;
    target.userName = null;
    target.userPhone = null;
    target.openMyOrders = null;
    target.notifications = null;
    target.logout = null;
    target.editData = null;
  }
}
