/*
 * Connects each @BindView field of AddNewOrderPreviewFragment to the view with the given id in the
 * inflated layout, and sets them all back to null on unbind. ButterKnife.bind(this, mView) in the
 * fragment's onCreateView reaches this constructor, so the fields are usable only after that call.
 */
package com.lormetia.beautysalons.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class AddNewOrderPreviewFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses its null value to detect a second call.
   */
  private AddNewOrderPreviewFragment target;

  public AddNewOrderPreviewFragment_ViewBinding(AddNewOrderPreviewFragment target, View source) {
    // Eighteen lookups follow, one for each @BindView field of the fragment, in the order they are
    // declared.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not of the given class. The quoted text names the field in that message, so a
    // single missing id fails the whole bind.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.signup_progress, "field 'progressBar'", ProgressBar.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.loadingPanel, "field 'progressContainer'", LinearLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'nameView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'phoneView'", TextView.class);
    target.saloonName = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'saloonName'", TextView.class);
    target.saloonPhone = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'saloonPhone'", TextView.class);
    target.orderDateView = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'orderDateView'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'orderTime'", TextView.class);
    target.orderDurationView = Utils.findRequiredViewAsType(source, R.id.serviceTime, "field 'orderDurationView'", TextView.class);
    target.finalPrice = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'finalPrice'", TextView.class);
    target.buyNumber = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'buyNumber'", TextView.class);
    target.buyDate = Utils.findRequiredViewAsType(source, R.id.textView31, "field 'buyDate'", TextView.class);
    target.hala = Utils.findRequiredViewAsType(source, R.id.textView51, "field 'hala'", TextView.class);
    target.showAlert = Utils.findRequiredViewAsType(source, R.id.showAlert, "field 'showAlert'", TextView.class);
    target.orderRecycler = Utils.findRequiredViewAsType(source, R.id.orderRecycler, "field 'orderRecycler'", RecyclerView.class);
    target.orderStatusChange = Utils.findRequiredViewAsType(source, R.id.orderStatusChange, "field 'orderStatusChange'", Button.class);
    target.saveStatus = Utils.findRequiredViewAsType(source, R.id.saveStatus, "field 'saveStatus'", Button.class);
    target.showChangeStatus = Utils.findRequiredViewAsType(source, R.id.showChangeStatus, "field 'showChangeStatus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddNewOrderPreviewFragment target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to its views, so any view field read
    // after unbind is null.
    target.progressBar = null;
    target.progressContainer = null;
    target.nameView = null;
    target.phoneView = null;
    target.saloonName = null;
    target.saloonPhone = null;
    target.orderDateView = null;
    target.orderTime = null;
    target.orderDurationView = null;
    target.finalPrice = null;
    target.buyNumber = null;
    target.buyDate = null;
    target.hala = null;
    target.showAlert = null;
    target.orderRecycler = null;
    target.orderStatusChange = null;
    target.saveStatus = null;
    target.showChangeStatus = null;
  }
}
