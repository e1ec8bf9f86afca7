/*
 * Copies the views of one layout into the fields of a PaymentAndPackageUpdate and later releases
 * them. The constructor finds each view by resource id under the given source view with
 * ButterKnife's Utils.findRequiredViewAsType and assigns it to the matching field of the target,
 * so all fields are usable as soon as construction returns. unbind is meant to run once
 * afterwards: it drops the held target and sets every field the constructor filled back to null.
 * The assignments in the constructor and the clears in unbind cover the same 46 fields in the same
 * order, and both lists must change together when a view is added or removed.
 */
package com.lormetia.beautysalons.saloon;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

/**
 * Implements Unbinder so that the owner can release these bindings through that interface without
 * knowing this class.
 */
public class PaymentAndPackageUpdate_ViewBinding implements Unbinder {
    /**
     * The object whose fields were filled. It is set to null by the first unbind, which is how a
     * second unbind is detected.
     */
    private PaymentAndPackageUpdate target;

    /**
     * Each view must exist under source and be an instance of the requested class, because
     * findRequiredViewAsType throws IllegalStateException otherwise. The quoted field description
     * appears in that message and helps locate the failing binding.
     */
    public PaymentAndPackageUpdate_ViewBinding(PaymentAndPackageUpdate target, View source) {
        this.target = target;

        // A field name need not match its view id. show1 comes from scrollView1, and later
        // addAccountImage comes from button9, the two check images from check1 and check2, and
        // four texts from textView5, 6, 9 and 10. Renaming a layout id therefore means editing the
        // R.id reference here, not the field.
        target.show1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'show1'", ScrollView.class);
        target.show2 = Utils.findRequiredViewAsType(source, R.id.show2, "field 'show2'", LinearLayout.class);
        target.usedPackage = Utils.findRequiredViewAsType(source, R.id.usedPackage, "field 'usedPackage'", TextView.class);
        target.renewPackage = Utils.findRequiredViewAsType(source, R.id.renewPackage, "field 'renewPackage'", TextView.class);
        target.sendPackage = Utils.findRequiredViewAsType(source, R.id.sendPackage, "field 'sendPackage'", Button.class);
        // The five package slots share an index across their ids. Slot 3, for example, uses
        // relativeLayout3, imageButton3, packagePrice3, packageTime3 and packageName3.
        target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
        target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout2, "field 'relativeLayout2'", RelativeLayout.class);
        target.relativeLayout3 = Utils.findRequiredViewAsType(source, R.id.relativeLayout3, "field 'relativeLayout3'", RelativeLayout.class);
        target.relativeLayout4 = Utils.findRequiredViewAsType(source, R.id.relativeLayout4, "field 'relativeLayout4'", RelativeLayout.class);
        target.relativeLayout5 = Utils.findRequiredViewAsType(source, R.id.relativeLayout5, "field 'relativeLayout5'", RelativeLayout.class);
        target.imageButton1 = Utils.findRequiredViewAsType(source, R.id.imageButton1, "field 'imageButton1'", ImageButton.class);
        target.imageButton2 = Utils.findRequiredViewAsType(source, R.id.imageButton2, "field 'imageButton2'", ImageButton.class);
        target.imageButton3 = Utils.findRequiredViewAsType(source, R.id.imageButton3, "field 'imageButton3'", ImageButton.class);
        target.imageButton4 = Utils.findRequiredViewAsType(source, R.id.imageButton4, "field 'imageButton4'", ImageButton.class);
        target.imageButton5 = Utils.findRequiredViewAsType(source, R.id.imageButton5, "field 'imageButton5'", ImageButton.class);
        target.packagePrice1 = Utils.findRequiredViewAsType(source, R.id.packagePrice1, "field 'packagePrice1'", TextView.class);
        target.packagePrice2 = Utils.findRequiredViewAsType(source, R.id.packagePrice2, "field 'packagePrice2'", TextView.class);
        target.packagePrice3 = Utils.findRequiredViewAsType(source, R.id.packagePrice3, "field 'packagePrice3'", TextView.class);
        target.packagePrice4 = Utils.findRequiredViewAsType(source, R.id.packagePrice4, "field 'packagePrice4'", TextView.class);
        target.packagePrice5 = Utils.findRequiredViewAsType(source, R.id.packagePrice5, "field 'packagePrice5'", TextView.class);
        target.packageTime1 = Utils.findRequiredViewAsType(source, R.id.packageTime1, "field 'packageTime1'", TextView.class);
        target.packageTime2 = Utils.findRequiredViewAsType(source, R.id.packageTime2, "field 'packageTime2'", TextView.class);
        target.packageTime3 = Utils.findRequiredViewAsType(source, R.id.packageTime3, "field 'packageTime3'", TextView.class);
        target.packageTime4 = Utils.findRequiredViewAsType(source, R.id.packageTime4, "field 'packageTime4'", TextView.class);
        target.packageTime5 = Utils.findRequiredViewAsType(source, R.id.packageTime5, "field 'packageTime5'", TextView.class);
        target.packageName1 = Utils.findRequiredViewAsType(source, R.id.packageName1, "field 'packageName1'", TextView.class);
        target.packageName2 = Utils.findRequiredViewAsType(source, R.id.packageName2, "field 'packageName2'", TextView.class);
        target.packageName3 = Utils.findRequiredViewAsType(source, R.id.packageName3, "field 'packageName3'", TextView.class);
        target.packageName4 = Utils.findRequiredViewAsType(source, R.id.packageName4, "field 'packageName4'", TextView.class);
        target.packageName5 = Utils.findRequiredViewAsType(source, R.id.packageName5, "field 'packageName5'", TextView.class);
        // The requested class must match the element in the layout. Declaring a different class
        // for button9 would make the binding throw at construction.
        target.addAccountImage = Utils.findRequiredViewAsType(source, R.id.button9, "field 'addAccountImage'", Button.class);
        target.disappearBank = Utils.findRequiredViewAsType(source, R.id.disappearBank, "field 'disappearBank'", LinearLayout.class);
        target.disappearBankRecycler = Utils.findRequiredViewAsType(source, R.id.disappearBankRecycler, "field 'disappearBankRecycler'", RecyclerView.class);
        target.imageButtonCheck1 = Utils.findRequiredViewAsType(source, R.id.check1, "field 'imageButtonCheck1'", ImageButton.class);
        target.imageButtonCheck2 = Utils.findRequiredViewAsType(source, R.id.check2, "field 'imageButtonCheck2'", ImageButton.class);
        target.relative1 = Utils.findRequiredViewAsType(source, R.id.relative1, "field 'relative1'", RelativeLayout.class);
        target.relative2 = Utils.findRequiredViewAsType(source, R.id.relative2, "field 'relative2'", RelativeLayout.class);
        // The casing of these ids differs: usedpackageName1 and usedpackagePrice1 use a lowercase
        // p, while usedPackageTime1 does not. The R.id names have to be copied exactly.
        target.usedPackageName1 = Utils.findRequiredViewAsType(source, R.id.usedpackageName1, "field 'usedPackageName1'", TextView.class);
        target.setPackageTime = Utils.findRequiredViewAsType(source, R.id.usedPackageTime1, "field 'setPackageTime'", TextView.class);
        target.setPackagePrice = Utils.findRequiredViewAsType(source, R.id.usedpackagePrice1, "field 'setPackagePrice'", TextView.class);
        // These four texts are bound only by generic ids. The mapping textView9 to packageTime,
        // textView10 to startDate, textView5 to renewDate and textView6 to payType exists only
        // here.
        target.packageTime = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'packageTime'", TextView.class);
        target.startDate = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'startDate'", TextView.class);
        target.renewDate = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'renewDate'", TextView.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'payType'", TextView.class);
        // Both progress views are required like every other binding, so removing either from the
        // layout breaks construction.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so its fields can still be cleared after
        // this.target is set to null.
        PaymentAndPackageUpdate target = this.target;
        // A second call fails loudly instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the target's references to the old view hierarchy, so those
        // views are not kept alive while the target itself lives on.
        target.show1 = null;
        target.show2 = null;
        target.usedPackage = null;
        target.renewPackage = null;
        target.sendPackage = null;
        target.relativeLayout1 = null;
        target.relativeLayout2 = null;
        target.relativeLayout3 = null;
        target.relativeLayout4 = null;
        target.relativeLayout5 = null;
        target.imageButton1 = null;
        target.imageButton2 = null;
        target.imageButton3 = null;
        target.imageButton4 = null;
        target.imageButton5 = null;
        target.packagePrice1 = null;
        target.packagePrice2 = null;
        target.packagePrice3 = null;
        target.packagePrice4 = null;
        target.packagePrice5 = null;
        target.packageTime1 = null;
        target.packageTime2 = null;
        target.packageTime3 = null;
        target.packageTime4 = null;
        target.packageTime5 = null;
        target.packageName1 = null;
        target.packageName2 = null;
        target.packageName3 = null;
        target.packageName4 = null;
        target.packageName5 = null;
        target.addAccountImage = null;
        target.disappearBank = null;
        target.disappearBankRecycler = null;
        target.imageButtonCheck1 = null;
        target.imageButtonCheck2 = null;
        target.relative1 = null;
        target.relative2 = null;
        target.usedPackageName1 = null;
        target.setPackageTime = null;
        target.setPackagePrice = null;
        target.packageTime = null;
        target.startDate = null;
        target.renewDate = null;
        target.payType = null;
        target.progressBar = null;
        target.progressContainer = null;
    }
}
