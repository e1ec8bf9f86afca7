/*
 * Looks up each view of the SaloonEditDataFragment layout inside a given root view and stores it
 * in the matching field of the fragment, then sets those fields back to null on unbind. The
 * constructor needs the layout to be inflated already: every lookup goes through
 * Utils.findRequiredViewAsType, which fails when an id is absent or its view has a different type.
 * unbind works only once, because it drops the target reference before clearing the fields, so a
 * second call throws IllegalStateException.
 */
package com.lormetia.beautysalons.saloon;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.beautysalons.R;

public class SaloonEditDataFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this object fills; it is null after unbind, and unbind uses that to
   * detect a repeated call.
   */
  private SaloonEditDataFragment target;

  /**
   * source is the root view searched for every id, and each string argument names the field for
   * the error raised when its view is missing. Field names often do not match the ids, for example
   * phoneEdit is bound to editText3 and nameEdit to editText1, so look up the id here before
   * renaming a view in the layout.
   */
  public SaloonEditDataFragment_ViewBinding(SaloonEditDataFragment target, View source) {
    this.target = target;

    target.mapScroll = Utils.findRequiredViewAsType(source, R.id.mapScroll, "field 'mapScroll'", ScrollView.class);
    // The add-profile-image button is found under the id addImages, not under an id matching its
    // field name.
    target.addProfileImageBtn = Utils.findRequiredViewAsType(source, R.id.addImages, "field 'addProfileImageBtn'", Button.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.editText3, "field 'phoneEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'nameEdit'", EditText.class);
    target.bioEdit = Utils.findRequiredViewAsType(source, R.id.editText5, "field 'bioEdit'", EditText.class);
    // Ten cancel-icon and image-view pairs follow, and each pair shares a numeric suffix from 1 to
    // 10, for example imageCancel4 goes with imageView4.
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
    target.imageCancel8 = Utils.findRequiredViewAsType(source, R.id.imageCancel8, "field 'imageCancel8'", ImageView.class);
    target.imageView8 = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'imageView8'", ImageView.class);
    target.imageCancel9 = Utils.findRequiredViewAsType(source, R.id.imageCancel9, "field 'imageCancel9'", ImageView.class);
    target.imageView9 = Utils.findRequiredViewAsType(source, R.id.imageView9, "field 'imageView9'", ImageView.class);
    target.imageCancel10 = Utils.findRequiredViewAsType(source, R.id.imageCancel10, "field 'imageCancel10'", ImageView.class);
    target.imageView10 = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'imageView10'", ImageView.class);
    // Each frame field takes the frameLayout id with the same suffix, for example frame7 comes
    // from frameLayout7.
    target.frame1 = Utils.findRequiredViewAsType(source, R.id.frameLayout1, "field 'frame1'", FrameLayout.class);
    target.frame2 = Utils.findRequiredViewAsType(source, R.id.frameLayout2, "field 'frame2'", FrameLayout.class);
    target.frame3 = Utils.findRequiredViewAsType(source, R.id.frameLayout3, "field 'frame3'", FrameLayout.class);
    target.frame4 = Utils.findRequiredViewAsType(source, R.id.frameLayout4, "field 'frame4'", FrameLayout.class);
    target.frame5 = Utils.findRequiredViewAsType(source, R.id.frameLayout5, "field 'frame5'", FrameLayout.class);
    target.frame6 = Utils.findRequiredViewAsType(source, R.id.frameLayout6, "field 'frame6'", FrameLayout.class);
    target.frame7 = Utils.findRequiredViewAsType(source, R.id.frameLayout7, "field 'frame7'", FrameLayout.class);
    target.frame8 = Utils.findRequiredViewAsType(source, R.id.frameLayout8, "field 'frame8'", FrameLayout.class);
    target.frame9 = Utils.findRequiredViewAsType(source, R.id.frameLayout9, "field 'frame9'", FrameLayout.class);
    target.frame10 = Utils.findRequiredViewAsType(source, R.id.frameLayout10, "field 'frame10'", FrameLayout.class);
    // Collapse icons are bound only for suffixes 1, 2, 3, 5 and 6, and suffix 4 is skipped.
    target.collapseImage1 = Utils.findRequiredViewAsType(source, R.id.collapseImage1, "field 'collapseImage1'", ImageView.class);
    target.collapseImage2 = Utils.findRequiredViewAsType(source, R.id.collapseImage2, "field 'collapseImage2'", ImageView.class);
    target.collapseImage3 = Utils.findRequiredViewAsType(source, R.id.collapseImage3, "field 'collapseImage3'", ImageView.class);
    target.collapseImage5 = Utils.findRequiredViewAsType(source, R.id.collapseImage5, "field 'collapseImage5'", ImageView.class);
    target.collapseImage6 = Utils.findRequiredViewAsType(source, R.id.collapseImage6, "field 'collapseImage6'", ImageView.class);
    // Each collapse field is the LinearLayout whose id carries the same suffix, for example
    // collapse5 comes from linearLayout5, so it pairs with collapseImage5.
    target.collapse1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'collapse1'", LinearLayout.class);
    target.collapse2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'collapse2'", LinearLayout.class);
    target.collapse3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'collapse3'", LinearLayout.class);
    target.collapse5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'collapse5'", LinearLayout.class);
    target.collapse6 = Utils.findRequiredViewAsType(source, R.id.linearLayout6, "field 'collapse6'", LinearLayout.class);
    // buttonQuarter and buttonCity come from the ids button6 and button7.
    target.buttonQuarter = Utils.findRequiredViewAsType(source, R.id.button6, "field 'buttonQuarter'", Button.class);
    target.buttonCity = Utils.findRequiredViewAsType(source, R.id.button7, "field 'buttonCity'", Button.class);
    // streetEdit is read from id button8 but typed as EditText, so the view with that id must be
    // an EditText or this lookup fails.
    target.streetEdit = Utils.findRequiredViewAsType(source, R.id.button8, "field 'streetEdit'", EditText.class);
    target.building = Utils.findRequiredViewAsType(source, R.id.building, "field 'building'", EditText.class);
    // addressEdit is typed as TextView although its id is editText6; an EditText also passes this
    // check because EditText extends TextView.
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.editText6, "field 'addressEdit'", TextView.class);
    // The three account fields (email, password and the repeated password) are bound to ids that
    // match their names.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.provePassword = Utils.findRequiredViewAsType(source, R.id.provePassword, "field 'provePassword'", EditText.class);
    // Container and bar for the loading indicator.
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // RecyclerView for the salon's services, found under the id recyclerView1.
    target.salonServiceRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'salonServiceRecycler'", RecyclerView.class);
    target.signUpBtn = Utils.findRequiredViewAsType(source, R.id.signUpBtn, "field 'signUpBtn'", Button.class);
  }

  /**
   * Call this once when the fragment's view is destroyed; the constructor must have run first.
   */
  @Override
  public void unbind() {
    // The reference is copied to a local so that the field can be cleared before the views are
    // released, which makes any later call fail fast instead of touching the fragment again.
    SaloonEditDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the destroyed view hierarchy be garbage-collected while the
    // fragment instance lives on; any field added to the constructor needs a matching line here.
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
    target.imageCancel8 = null;
    target.imageView8 = null;
    target.imageCancel9 = null;
    target.imageView9 = null;
    target.imageCancel10 = null;
    target.imageView10 = null;
    target.frame1 = null;
    target.frame2 = null;
    target.frame3 = null;
    target.frame4 = null;
    target.frame5 = null;
    target.frame6 = null;
    target.frame7 = null;
    target.frame8 = null;
    target.frame9 = null;
    target.frame10 = null;
    target.collapseImage1 = null;
    target.collapseImage2 = null;
    target.collapseImage3 = null;
    target.collapseImage5 = null;
    target.collapseImage6 = null;
    target.collapse1 = null;
    target.collapse2 = null;
    target.collapse3 = null;
    target.collapse5 = null;
    target.collapse6 = null;
    target.buttonQuarter = null;
    target.buttonCity = null;
    target.streetEdit = null;
    target.building = null;
    target.addressEdit = null;
    target.email = null;
    target.password = null;
    target.provePassword = null;
    target.progressContainer = null;
    target.progressBar = null;
    target.salonServiceRecycler = null;
    target.signUpBtn = null;
  }
}
