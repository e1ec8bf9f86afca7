/*
 * Binds the six text views of an order row into a DateOrdersAdapter.ViewHolder. unbind clears them
 * again and works only once.
 */
package com.lormetia.beautysalons.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class DateOrdersAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DateOrdersAdapter.ViewHolder target;

    public DateOrdersAdapter$ViewHolder_ViewBinding(DateOrdersAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if source lacks that id or the view is not
        // a TextView.
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
        target.orderDay = Utils.findRequiredViewAsType(source, R.id.orderDay, "field 'orderDay'", TextView.class);
        target.to = Utils.findRequiredViewAsType(source, R.id.to, "field 'to'", TextView.class);
        target.orderDate = Utils.findRequiredViewAsType(source, R.id.orderDate, "field 'orderDate'", TextView.class);
        target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
    }

    @Override
    public void unbind() {
        DateOrdersAdapter.ViewHolder target = this.target;
        // A null target marks bindings already cleared, so the repeat call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userName = null;
        target.userPhone = null;
        target.orderDay = null;
        target.to = null;
        target.orderDate = null;
        target.from = null;
    }
}
