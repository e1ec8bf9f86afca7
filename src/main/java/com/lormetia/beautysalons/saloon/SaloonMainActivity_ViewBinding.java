/*
 * Binds the three toolbar views of SaloonMainActivity for ButterKnife. Each constructor looks up
 * each view by id, checks its type and assigns it to the activity's field, and the binding fails
 * if a view is missing. unbind later sets those fields back to null.
 */
package com.lormetia.beautysalons.saloon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class SaloonMainActivity_ViewBinding implements Unbinder {
  private SaloonMainActivity target;

  public SaloonMainActivity_ViewBinding(SaloonMainActivity target) {
    // With no view given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SaloonMainActivity_ViewBinding(SaloonMainActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_awesome_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.notificationImage = Utils.findRequiredViewAsType(source, R.id.notificationImage, "field 'notificationImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SaloonMainActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.notificationImage = null;
  }
}
