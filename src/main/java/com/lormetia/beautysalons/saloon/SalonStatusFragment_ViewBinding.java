/*
 * Binds the two contact icons of a SalonStatusFragment by id and clears them on unbind. The target
 * is nulled first, so a second unbind throws IllegalStateException.
 */
package com.lormetia.beautysalons.saloon;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class SalonStatusFragment_ViewBinding implements Unbinder {
    private SalonStatusFragment target;

    public SalonStatusFragment_ViewBinding(SalonStatusFragment target, View source) {
        this.target = target;

        // The ids imageView3 and imageView2 must stay in step with the @BindView annotations in
        // the fragment.
        target.whats = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'whats'", ImageView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'email'", ImageView.class);
    }

    @Override
    public void unbind() {
        SalonStatusFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.whats = null;
        target.email = null;
    }
}
