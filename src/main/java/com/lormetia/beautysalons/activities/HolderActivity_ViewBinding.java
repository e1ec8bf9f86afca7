/*
 * Connects HolderActivity's toolbar and toolbarTitle fields to the views with those ids and clears
 * them again. The one-argument constructor uses the activity's window decor view as the search
 * root, so the layout must already be set; unbind nulls both fields and throws
 * IllegalStateException on a second call.
 */
package com.lormetia.beautysalons.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class HolderActivity_ViewBinding implements Unbinder {
  private HolderActivity target;

  @UiThread
  public HolderActivity_ViewBinding(HolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HolderActivity_ViewBinding(HolderActivity target, View source) {
    this.target = target;

    // Each lookup fails with IllegalStateException if the id is absent or holds another view type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_awesome_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
