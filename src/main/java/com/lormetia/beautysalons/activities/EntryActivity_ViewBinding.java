/*
 * Connects EntryActivity's user and admin fields to the buttons with those ids and clears them
 * again. The one-argument constructor searches the activity's window decor view; unbind nulls both
 * fields and throws IllegalStateException on a second call.
 */
package com.lormetia.beautysalons.activities;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class EntryActivity_ViewBinding implements Unbinder {
  private EntryActivity target;

  @UiThread
  public EntryActivity_ViewBinding(EntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryActivity_ViewBinding(EntryActivity target, View source) {
    this.target = target;

    // The lookup fails with IllegalStateException, naming the field, when the id is absent or the
    // view is not a Button.
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", Button.class);
    target.admin = Utils.findRequiredViewAsType(source, R.id.admin, "field 'admin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user = null;
    target.admin = null;
  }
}
