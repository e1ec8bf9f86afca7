// Stand-in for kizitonwose CalendarView 0.3.x (com.kizitonwose.calendarview): not served on Maven Central
// with this package and API. Only what the app calls.
package com.kizitonwose.calendarview.ui;

import android.view.View;

public class ViewContainer {

    private final View view;

    public ViewContainer(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
