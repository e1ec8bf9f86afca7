/*
 * Binds the headerTitle view of a header row into a CustomRecyclerViewAdapter.HeaderViewHolder,
 * and unbind releases it again, once only.
 */
package com.lormetia.beautysalons.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class CustomRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private CustomRecyclerViewAdapter.HeaderViewHolder target;

    public CustomRecyclerViewAdapter$HeaderViewHolder_ViewBinding(CustomRecyclerViewAdapter.HeaderViewHolder target,
            View source) {
        this.target = target;

        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomRecyclerViewAdapter.HeaderViewHolder target = this.target;
        // A null target means unbind has already run, so the repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTitle = null;
    }
}
