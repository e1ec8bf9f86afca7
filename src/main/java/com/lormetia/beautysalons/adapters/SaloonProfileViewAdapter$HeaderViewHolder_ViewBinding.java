/*
 * Binds a HeaderViewHolder's headerTitle field to the headerTitle TextView inside a row view, and
 * clears that field again on unbind.
 */
package com.lormetia.beautysalons.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class SaloonProfileViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SaloonProfileViewAdapter.HeaderViewHolder target;

  public SaloonProfileViewAdapter$HeaderViewHolder_ViewBinding(
      SaloonProfileViewAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // The lookup fails at once if the row layout has no headerTitle view of TextView type, so the
    // header layout must contain it.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SaloonProfileViewAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
  }
}
