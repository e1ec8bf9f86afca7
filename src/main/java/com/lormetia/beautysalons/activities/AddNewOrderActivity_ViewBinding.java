/*
 * Fills AddNewOrderActivity's view fields from its layout and clears them again. Each of the ten
 * views is looked up by id under a root view and assigned to the matching field. A view that is
 * missing or has another type fails with an error that names the field. unbind sets every field
 * back to null and may be called only once.
 */
package com.lormetia.beautysalons.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class AddNewOrderActivity_ViewBinding implements Unbinder {
  private AddNewOrderActivity target;

  @UiThread
  public AddNewOrderActivity_ViewBinding(AddNewOrderActivity target) {
    // Uses the window's decor view as the root, so every view in the activity can be found. It
    // therefore has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewOrderActivity_ViewBinding(AddNewOrderActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", ImageView.class);
    // The layout id close is stored in the field deleteOrder; the description string names the
    // field, not the id.
    target.deleteOrder = Utils.findRequiredViewAsType(source, R.id.close, "field 'deleteOrder'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", Button.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", Button.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", Button.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", Button.class);
    target.sendOrder = Utils.findRequiredViewAsType(source, R.id.sendOrder, "field 'sendOrder'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewOrderActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference so this binder no longer keeps the activity alive.
    this.target = null;

    target.progressBar = null;
    target.progressContainer = null;
    target.backIcon = null;
    target.deleteOrder = null;
    target.toolbarTitle = null;
    target.nextButton = null;
    target.backButton = null;
    target.button2 = null;
    target.button3 = null;
    target.sendOrder = null;
  }
}
