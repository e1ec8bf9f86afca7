// Stand-in for kizitonwose CalendarView 0.3.x (com.kizitonwose.calendarview): not served on Maven Central
// with this package and API. Only what the app calls.
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarDay;

public interface DayBinder<T extends ViewContainer> {

    T create(View view);

    void bind(T container, CalendarDay day);
}
