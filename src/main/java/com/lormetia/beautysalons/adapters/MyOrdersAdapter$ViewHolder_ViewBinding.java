/*
 * Binds the five views of an order status row into a MyOrdersAdapter.ViewHolder. unbind clears
 * them again and may run once.
 */
package com.lormetia.beautysalons.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class MyOrdersAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyOrdersAdapter.ViewHolder target;

    public MyOrdersAdapter$ViewHolder_ViewBinding(MyOrdersAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, when source has no view with that id or the
        // view has the wrong type.
        target.notificationDate = Utils.findRequiredViewAsType(source, R.id.notificationDate, "field 'notificationDate'", TextView.class);
        target.serviceTitle = Utils.findRequiredViewAsType(source, R.id.serviceTitle, "field 'serviceTitle'", TextView.class);
        target.notificationStatus = Utils.findRequiredViewAsType(source, R.id.notificationStatus, "field 'notificationStatus'", TextView.class);
        target.notificationStatusIcon = Utils.findRequiredViewAsType(source, R.id.notificationStatusIcon, "field 'notificationStatusIcon'", ImageView.class);
        target.imageCard = Utils.findRequiredViewAsType(source, R.id.imageCard, "field 'imageCard'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyOrdersAdapter.ViewHolder target = this.target;
        // Once target is null the holder has been released, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notificationDate = null;
        target.serviceTitle = null;
        target.notificationStatus = null;
        target.notificationStatusIcon = null;
        target.imageCard = null;
    }
}
