/*
 * Binds CalenderFragment's five annotated view fields to their layout views by id and nulls them
 * again on unbind; a missing id or a wrong view class throws IllegalStateException during the
 * bind.
 */
package com.lormetia.beautysalons.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class CalenderFragment_ViewBinding implements Unbinder {
  private CalenderFragment target;

  public CalenderFragment_ViewBinding(CalenderFragment target, View source) {
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
    target.mTimeTO = Utils.findRequiredViewAsType(source, R.id.timePickerTo, "field 'mTimeTO'", Button.class);
    target.mDateReservation = Utils.findRequiredViewAsType(source, R.id.serviceTitle, "field 'mDateReservation'", TextView.class);
    target.mDurationReservation = Utils.findRequiredViewAsType(source, R.id.notificationStatus, "field 'mDurationReservation'", TextView.class);
    target.mTimeReservation = Utils.findRequiredViewAsType(source, R.id.notificationDate, "field 'mTimeReservation'", TextView.class);
  }

  @Override
  public void unbind() {
    CalenderFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on its views.
    target.calendarView = null;
    target.mTimeTO = null;
    target.mDateReservation = null;
    target.mDurationReservation = null;
    target.mTimeReservation = null;
  }
}
