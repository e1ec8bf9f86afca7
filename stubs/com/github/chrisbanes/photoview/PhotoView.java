// Stand-in for PhotoView (com.github.chrisbanes.photoview), not served under this package. It is
// the served uk.co.senab PhotoView 1.2.4 (pinch-zoom and pan) under the name the app uses.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
