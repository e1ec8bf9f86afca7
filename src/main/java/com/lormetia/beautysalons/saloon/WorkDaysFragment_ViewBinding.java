/*
 * Wires the views of WorkDaysFragment for ButterKnife: the constructor finds each bound view in
 * the inflated layout by id and stores it in the matching field, and unbind clears those fields.
 * ButterKnife.bind in the fragment creates an instance from the fragment and its root view.
 */
package com.lormetia.beautysalons.saloon;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class WorkDaysFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private WorkDaysFragment target;

  public WorkDaysFragment_ViewBinding(WorkDaysFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from the layout or
    // the view has another type; the quoted text names the field in that message.
    target.satDay = Utils.findRequiredViewAsType(source, R.id.satDay, "field 'satDay'", Switch.class);
    target.sunDay = Utils.findRequiredViewAsType(source, R.id.sunDay, "field 'sunDay'", Switch.class);
    target.monDay = Utils.findRequiredViewAsType(source, R.id.monDay, "field 'monDay'", Switch.class);
    target.tueDay = Utils.findRequiredViewAsType(source, R.id.tueDay, "field 'tueDay'", Switch.class);
    target.wedDay = Utils.findRequiredViewAsType(source, R.id.wedDay, "field 'wedDay'", Switch.class);
    target.thuDay = Utils.findRequiredViewAsType(source, R.id.thuDay, "field 'thuDay'", Switch.class);
    target.friDay = Utils.findRequiredViewAsType(source, R.id.friDay, "field 'friDay'", Switch.class);
    target.mTimeFrom = Utils.findRequiredViewAsType(source, R.id.timePickerFrom, "field 'mTimeFrom'", Button.class);
    target.mTimeTO = Utils.findRequiredViewAsType(source, R.id.timePickerTo, "field 'mTimeTO'", Button.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.signup_progress, "field 'progressBar'", ProgressBar.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkDaysFragment target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to the views of the old layout.
    target.satDay = null;
    target.sunDay = null;
    target.monDay = null;
    target.tueDay = null;
    target.wedDay = null;
    target.thuDay = null;
    target.friDay = null;
    target.mTimeFrom = null;
    target.mTimeTO = null;
    target.update = null;
    target.progressBar = null;
    target.progressContainer = null;
  }
}
