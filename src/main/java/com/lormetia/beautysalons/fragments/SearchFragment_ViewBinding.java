/*
 * Fills the seven bound view fields of SearchFragment from its inflated layout and nulls them
 * again on unbind. ButterKnife.bind in SearchFragment.onCreateView finds this class by its name
 * and calls the constructor.
 */
package com.lormetia.beautysalons.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the layout or
    // the view has another type, so the layout must contain all seven views.
    target.salonName = Utils.findRequiredViewAsType(source, R.id.name, "field 'salonName'", EditText.class);
    target.salonService = Utils.findRequiredViewAsType(source, R.id.buttonSheet2, "field 'salonService'", Button.class);
    target.salonCity = Utils.findRequiredViewAsType(source, R.id.buttonSheet4, "field 'salonCity'", Button.class);
    target.salonQuarter = Utils.findRequiredViewAsType(source, R.id.buttonSheet3, "field 'salonQuarter'", Button.class);
    target.searchSalon = Utils.findRequiredViewAsType(source, R.id.buttonSheet5, "field 'searchSalon'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.signup_progress, "field 'progressBar'", ProgressBar.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it. Clearing target first makes a repeated call throw
   * IllegalStateException instead of nulling the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.salonName = null;
    target.salonService = null;
    target.salonCity = null;
    target.salonQuarter = null;
    target.searchSalon = null;
    target.progressBar = null;
    target.progressContainer = null;
  }
}
