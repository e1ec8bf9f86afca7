/*
 * Binds the five views of a service row into a CustomRecyclerViewAdapter.ItemViewHolder and
 * releases them again. The constructor finds each view by id inside source and writes it into the
 * holder. unbind nulls the same five fields and can run once.
 */
package com.lormetia.beautysalons.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class CustomRecyclerViewAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private CustomRecyclerViewAdapter.ItemViewHolder target;

    public CustomRecyclerViewAdapter$ItemViewHolder_ViewBinding(CustomRecyclerViewAdapter.ItemViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing from source or the
        // view has another type.
        target.serviceTime = Utils.findRequiredViewAsType(source, R.id.serviceTime, "field 'serviceTime'", TextView.class);
        target.serviceTitle = Utils.findRequiredViewAsType(source, R.id.serviceTitle, "field 'serviceTitle'", TextView.class);
        target.servicePrice = Utils.findRequiredViewAsType(source, R.id.servicePrice, "field 'servicePrice'", TextView.class);
        target.imageCard = Utils.findRequiredViewAsType(source, R.id.imageCard, "field 'imageCard'", ImageView.class);
        target.addToCart = Utils.findRequiredViewAsType(source, R.id.addToCart, "field 'addToCart'", ImageView.class);
    }

    @Override
    public void unbind() {
        CustomRecyclerViewAdapter.ItemViewHolder target = this.target;
        // The target field is the only record of being bound; a second unbind finds it null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serviceTime = null;
        target.serviceTitle = null;
        target.servicePrice = null;
        target.imageCard = null;
        target.addToCart = null;
    }
}
