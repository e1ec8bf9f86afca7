/*
 * ButterKnife binder for MyCartsFragment. Its constructor finds each view by id in the inflated
 * layout and assigns it to the fragment's matching field, and unbind sets those fields back to
 * null. ButterKnife.bind in onCreateView creates it.
 */
package com.lormetia.beautysalons.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class MyCartsFragment_ViewBinding implements Unbinder {
    private MyCartsFragment target;

    public MyCartsFragment_ViewBinding(MyCartsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type. The quoted field text names the field in that error.
        target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
        target.productsRecycler = Utils.findRequiredViewAsType(source, R.id.productsRecycler, "field 'productsRecycler'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
        target.finalPrice = Utils.findRequiredViewAsType(source, R.id.finalPrice, "field 'finalPrice'", TextView.class);
        target.finalTime = Utils.findRequiredViewAsType(source, R.id.finalTime, "field 'finalTime'", TextView.class);
        target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    }

    @Override
    public void unbind() {
        MyCartsFragment target = this.target;
        // target is cleared first, so a second unbind call fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the fragment from holding views after unbinding.
        target.noData = null;
        target.productsRecycler = null;
        target.progressBar = null;
        target.progressContainer = null;
        target.finalPrice = null;
        target.finalTime = null;
        target.dateText = null;
    }
}
