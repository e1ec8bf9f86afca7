/*
 * Binds the five views of a cart row into a CartAdapter.ViewHolder and later releases them. The
 * constructor looks each view up by id inside source and stores it in the holder's fields. unbind
 * nulls those same fields and works only once.
 */
package com.lormetia.beautysalons.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class CartAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CartAdapter.ViewHolder target;

    /**
     * Each lookup throws if source has no view with that id or the view has another type. The
     * quoted field name goes into that error.
     */
    public CartAdapter$ViewHolder_ViewBinding(CartAdapter.ViewHolder target, View source) {
        this.target = target;

        target.serviceTime = Utils.findRequiredViewAsType(source, R.id.serviceTime, "field 'serviceTime'", TextView.class);
        target.serviceTitle = Utils.findRequiredViewAsType(source, R.id.serviceTitle, "field 'serviceTitle'", TextView.class);
        target.servicePrice = Utils.findRequiredViewAsType(source, R.id.servicePrice, "field 'servicePrice'", TextView.class);
        target.imageCard = Utils.findRequiredViewAsType(source, R.id.imageCard, "field 'imageCard'", ImageView.class);
        target.cartDelete = Utils.findRequiredViewAsType(source, R.id.cartDelete, "field 'cartDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        CartAdapter.ViewHolder target = this.target;
        // target doubles as the bound flag: once unbind has run it is null, so a second call
        // throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serviceTime = null;
        target.serviceTitle = null;
        target.servicePrice = null;
        target.imageCard = null;
        target.cartDelete = null;
    }
}
