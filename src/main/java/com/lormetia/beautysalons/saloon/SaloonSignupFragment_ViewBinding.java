/*
 * Connects the views of one inflated signup layout to fields of SaloonSignupFragment and later
 * disconnects them, following ButterKnife's Unbinder contract. The constructor looks up each view
 * by resource id under a root view and writes it straight into a field of the fragment, so it can
 * run only after that layout has been inflated. unbind() reverses the work by setting each of
 * those fields back to null and dropping its own reference to the fragment, which allows one bind
 * and one unbind per instance. Both methods walk the same list of fragment fields, so a field
 * added to or removed from one list must be changed in the other as well.
 */
package com.lormetia.beautysalons.saloon;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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
 * Implementing butterknife.Unbinder lets the fragment keep this object as a plain Unbinder and
 * release its views through unbind() without referring to this class.
 */
public class SaloonSignupFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled; it also serves as the "still bound" flag, non-null from
   * construction until unbind() clears it.
   */
  private SaloonSignupFragment target;

  /**
   * Only source is searched for views, never target, so source must contain every id used below;
   * if a lookup fails partway, the constructor throws and the fields assigned before that point
   * stay set on target.
   */
  public SaloonSignupFragment_ViewBinding(SaloonSignupFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType finds the view with this id under source and casts it to the
    // given class; a missing id or a view of another type raises IllegalStateException, and the
    // quoted "field '...'" text names the field in that message.
    target.mapScroll = Utils.findRequiredViewAsType(source, R.id.mapScroll, "field 'mapScroll'", ScrollView.class);
    target.addProfileImageBtn = Utils.findRequiredViewAsType(source, R.id.addImages, "field 'addProfileImageBtn'", Button.class);
    // Lookup goes by resource id alone, so field names and ids need not match: phoneEdit is read
    // from editText3 while nameEdit is read from editText1. Renaming an id in the layout means
    // editing the matching line here.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.editText3, "field 'phoneEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'nameEdit'", EditText.class);
    target.bioEdit = Utils.findRequiredViewAsType(source, R.id.editText5, "field 'bioEdit'", EditText.class);
    // Each imageCancelN is bound next to imageViewN with the same number, and frameN below uses
    // the same numbers 1 to 7, so one image slot can be reached by the same index in all three
    // groups.
    target.imageCancel1 = Utils.findRequiredViewAsType(source, R.id.imageCancel1, "field 'imageCancel1'", ImageView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.imageCancel2 = Utils.findRequiredViewAsType(source, R.id.imageCancel2, "field 'imageCancel2'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.imageCancel3 = Utils.findRequiredViewAsType(source, R.id.imageCancel3, "field 'imageCancel3'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.imageCancel4 = Utils.findRequiredViewAsType(source, R.id.imageCancel4, "field 'imageCancel4'", ImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.imageCancel5 = Utils.findRequiredViewAsType(source, R.id.imageCancel5, "field 'imageCancel5'", ImageView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    target.imageCancel6 = Utils.findRequiredViewAsType(source, R.id.imageCancel6, "field 'imageCancel6'", ImageView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    target.imageCancel7 = Utils.findRequiredViewAsType(source, R.id.imageCancel7, "field 'imageCancel7'", ImageView.class);
    target.imageView7 = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView7'", ImageView.class);
    target.frame1 = Utils.findRequiredViewAsType(source, R.id.frameLayout1, "field 'frame1'", FrameLayout.class);
    target.frame2 = Utils.findRequiredViewAsType(source, R.id.frameLayout2, "field 'frame2'", FrameLayout.class);
    target.frame3 = Utils.findRequiredViewAsType(source, R.id.frameLayout3, "field 'frame3'", FrameLayout.class);
    target.frame4 = Utils.findRequiredViewAsType(source, R.id.frameLayout4, "field 'frame4'", FrameLayout.class);
    target.frame5 = Utils.findRequiredViewAsType(source, R.id.frameLayout5, "field 'frame5'", FrameLayout.class);
    target.frame6 = Utils.findRequiredViewAsType(source, R.id.frameLayout6, "field 'frame6'", FrameLayout.class);
    target.frame7 = Utils.findRequiredViewAsType(source, R.id.frameLayout7, "field 'frame7'", FrameLayout.class);
    // collapseImageN and collapseN share the numbers 1 to 6; each collapseN is read from the
    // linearLayoutN id with the same digit.
    target.collapseImage1 = Utils.findRequiredViewAsType(source, R.id.collapseImage1, "field 'collapseImage1'", ImageView.class);
    target.collapseImage2 = Utils.findRequiredViewAsType(source, R.id.collapseImage2, "field 'collapseImage2'", ImageView.class);
    target.collapseImage3 = Utils.findRequiredViewAsType(source, R.id.collapseImage3, "field 'collapseImage3'", ImageView.class);
    target.collapseImage4 = Utils.findRequiredViewAsType(source, R.id.collapseImage4, "field 'collapseImage4'", ImageView.class);
    target.collapseImage5 = Utils.findRequiredViewAsType(source, R.id.collapseImage5, "field 'collapseImage5'", ImageView.class);
    target.collapseImage6 = Utils.findRequiredViewAsType(source, R.id.collapseImage6, "field 'collapseImage6'", ImageView.class);
    target.collapse1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'collapse1'", LinearLayout.class);
    target.collapse2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'collapse2'", LinearLayout.class);
    target.collapse3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'collapse3'", LinearLayout.class);
    target.collapse4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'collapse4'", LinearLayout.class);
    target.collapse5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'collapse5'", LinearLayout.class);
    target.collapse6 = Utils.findRequiredViewAsType(source, R.id.linearLayout6, "field 'collapse6'", LinearLayout.class);
    // buttonQuarter and buttonCity come from the ids button6 and button7, so the layout's
    // numbering, not the field names, decides which widget each one gets.
    target.buttonQuarter = Utils.findRequiredViewAsType(source, R.id.button6, "field 'buttonQuarter'", Button.class);
    target.buttonCity = Utils.findRequiredViewAsType(source, R.id.button7, "field 'buttonCity'", Button.class);
    // streetEdit is read from R.id.button8 but cast to EditText, so whatever element carries that
    // id in the layout has to be an EditText or a subclass, or the type check throws.
    target.streetEdit = Utils.findRequiredViewAsType(source, R.id.button8, "field 'streetEdit'", EditText.class);
    target.building = Utils.findRequiredViewAsType(source, R.id.building, "field 'building'", EditText.class);
    // addressEdit is typed as TextView, so an EditText placed under editText6 also passes the
    // check, because EditText extends TextView.
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.editText6, "field 'addressEdit'", TextView.class);
    // imageButtonCheck1 and imageButtonCheck2 are read from check1 and check2.
    target.imageButtonCheck1 = Utils.findRequiredViewAsType(source, R.id.check1, "field 'imageButtonCheck1'", ImageButton.class);
    target.imageButtonCheck2 = Utils.findRequiredViewAsType(source, R.id.check2, "field 'imageButtonCheck2'", ImageButton.class);
    // relative1 and relative2 are separate ids from relativeLayout1 to relativeLayout5 below, even
    // though the names look alike.
    target.relative1 = Utils.findRequiredViewAsType(source, R.id.relative1, "field 'relative1'", RelativeLayout.class);
    target.relative2 = Utils.findRequiredViewAsType(source, R.id.relative2, "field 'relative2'", RelativeLayout.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout2, "field 'relativeLayout2'", RelativeLayout.class);
    target.relativeLayout3 = Utils.findRequiredViewAsType(source, R.id.relativeLayout3, "field 'relativeLayout3'", RelativeLayout.class);
    target.relativeLayout4 = Utils.findRequiredViewAsType(source, R.id.relativeLayout4, "field 'relativeLayout4'", RelativeLayout.class);
    target.relativeLayout5 = Utils.findRequiredViewAsType(source, R.id.relativeLayout5, "field 'relativeLayout5'", RelativeLayout.class);
    // imageButtonN, packageNameN, packagePriceN and packageTimeN each run 1 to 5, matching
    // relativeLayout1 to relativeLayout5 above, so one index picks a matching row of widgets
    // across all five groups.
    target.imageButton1 = Utils.findRequiredViewAsType(source, R.id.imageButton1, "field 'imageButton1'", ImageButton.class);
    target.imageButton2 = Utils.findRequiredViewAsType(source, R.id.imageButton2, "field 'imageButton2'", ImageButton.class);
    target.imageButton3 = Utils.findRequiredViewAsType(source, R.id.imageButton3, "field 'imageButton3'", ImageButton.class);
    target.imageButton4 = Utils.findRequiredViewAsType(source, R.id.imageButton4, "field 'imageButton4'", ImageButton.class);
    target.imageButton5 = Utils.findRequiredViewAsType(source, R.id.imageButton5, "field 'imageButton5'", ImageButton.class);
    target.packageName1 = Utils.findRequiredViewAsType(source, R.id.packageName1, "field 'packageName1'", TextView.class);
    target.packageName2 = Utils.findRequiredViewAsType(source, R.id.packageName2, "field 'packageName2'", TextView.class);
    target.packageName3 = Utils.findRequiredViewAsType(source, R.id.packageName3, "field 'packageName3'", TextView.class);
    target.packageName4 = Utils.findRequiredViewAsType(source, R.id.packageName4, "field 'packageName4'", TextView.class);
    target.packageName5 = Utils.findRequiredViewAsType(source, R.id.packageName5, "field 'packageName5'", TextView.class);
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
    // addAccountImage is read from the id button9 and typed Button.
    target.addAccountImage = Utils.findRequiredViewAsType(source, R.id.button9, "field 'addAccountImage'", Button.class);
    target.disappearBank = Utils.findRequiredViewAsType(source, R.id.disappearBank, "field 'disappearBank'", LinearLayout.class);
    // The class passed here is androidx RecyclerView, so the layout must declare that class for
    // disappearBankRecycler and recyclerView1 or the type check fails.
    target.disappearBankRecycler = Utils.findRequiredViewAsType(source, R.id.disappearBankRecycler, "field 'disappearBankRecycler'", RecyclerView.class);
    // email, password and provePassword use ids equal to their field names, each cast to EditText.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.provePassword = Utils.findRequiredViewAsType(source, R.id.provePassword, "field 'provePassword'", EditText.class);
    // The container and the bar inside it are bound separately, so the fragment can work with
    // either one.
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // salonServiceRecycler is read from the generic id recyclerView1.
    target.salonServiceRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'salonServiceRecycler'", RecyclerView.class);
    // Assigned last, so if any earlier lookup throws, signUpBtn is never set.
    target.signUpBtn = Utils.findRequiredViewAsType(source, R.id.signUpBtn, "field 'signUpBtn'", Button.class);
  }

  /**
   * Frees the bindings made in the constructor, and may be called only once per instance.
   */
  @Override
  public void unbind() {
    // The fragment is copied to a local first because the field is cleared next, and the lines
    // below still need to reach the fragment.
    SaloonSignupFragment target = this.target;
    // A second call finds target already null and throws "Bindings already cleared."; callers must
    // not call unbind() twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference here marks this instance as unbound before any fragment field is
    // touched.
    this.target = null;

    // Setting the fields to null drops the fragment's references to views of the old layout, so
    // that hierarchy can be garbage collected while the fragment object lives on; fragment code
    // that reads these fields after unbind() gets null.
    target.mapScroll = null;
    target.addProfileImageBtn = null;
    target.phoneEdit = null;
    target.nameEdit = null;
    target.bioEdit = null;
    target.imageCancel1 = null;
    target.imageView1 = null;
    target.imageCancel2 = null;
    target.imageView2 = null;
    target.imageCancel3 = null;
    target.imageView3 = null;
    target.imageCancel4 = null;
    target.imageView4 = null;
    target.imageCancel5 = null;
    target.imageView5 = null;
    target.imageCancel6 = null;
    target.imageView6 = null;
    target.imageCancel7 = null;
    target.imageView7 = null;
    target.frame1 = null;
    target.frame2 = null;
    target.frame3 = null;
    target.frame4 = null;
    target.frame5 = null;
    target.frame6 = null;
    target.frame7 = null;
    target.collapseImage1 = null;
    target.collapseImage2 = null;
    target.collapseImage3 = null;
    target.collapseImage4 = null;
    target.collapseImage5 = null;
    target.collapseImage6 = null;
    target.collapse1 = null;
    target.collapse2 = null;
    target.collapse3 = null;
    target.collapse4 = null;
    target.collapse5 = null;
    target.collapse6 = null;
    target.buttonQuarter = null;
    target.buttonCity = null;
    target.streetEdit = null;
    target.building = null;
    target.addressEdit = null;
    target.imageButtonCheck1 = null;
    target.imageButtonCheck2 = null;
    target.relative1 = null;
    target.relative2 = null;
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
    target.packageName1 = null;
    target.packageName2 = null;
    target.packageName3 = null;
    target.packageName4 = null;
    target.packageName5 = null;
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
    target.addAccountImage = null;
    target.disappearBank = null;
    target.disappearBankRecycler = null;
    target.email = null;
    target.password = null;
    target.provePassword = null;
    target.progressContainer = null;
    target.progressBar = null;
    target.salonServiceRecycler = null;
    // This list mirrors the constructor's in the same order, ending with signUpBtn, so each field
    // set there is cleared here.
    target.signUpBtn = null;
  }
}
