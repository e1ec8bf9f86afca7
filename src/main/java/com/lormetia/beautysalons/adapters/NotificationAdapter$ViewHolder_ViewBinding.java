/*
 * Looks up the five views of one notification row by id and stores them in the fields of a
 * NotificationAdapter.ViewHolder, and unbind sets those same five fields back to null. The
 * constructor has to run on the UI thread, and unbind succeeds only once per binding.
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

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the row from construction until unbind, and null afterwards; the null value is what
   * unbind checks to detect a second call.
   */
  private NotificationAdapter.ViewHolder target;

  @UiThread
  public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.notificationDate = Utils.findRequiredViewAsType(source, R.id.notificationDate, "field 'notificationDate'", TextView.class);
    target.serviceTitle = Utils.findRequiredViewAsType(source, R.id.serviceTitle, "field 'serviceTitle'", TextView.class);
    target.notificationStatus = Utils.findRequiredViewAsType(source, R.id.notificationStatus, "field 'notificationStatus'", TextView.class);
    target.notificationStatusIcon = Utils.findRequiredViewAsType(source, R.id.notificationStatusIcon, "field 'notificationStatusIcon'", ImageView.class);
    target.imageCard = Utils.findRequiredViewAsType(source, R.id.imageCard, "field 'imageCard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind stops at the check above instead of clearing
    // anything twice.
    this.target = null;

    target.notificationDate = null;
    target.serviceTitle = null;
    target.notificationStatus = null;
    target.notificationStatusIcon = null;
    target.imageCard = null;
  }
}
