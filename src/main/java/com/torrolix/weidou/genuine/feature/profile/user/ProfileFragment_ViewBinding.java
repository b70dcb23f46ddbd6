/*
 * Connects the profile page's layout to ProfileFragment. The constructor looks up pictures,
 * counters, name, location, level, synopsis, id, gender badge, header bars, scroll view and app
 * bar layout in the given root, and writes each into a fragment field. Unbind sets every one of
 * them back to null. No listeners are attached, so the binding only holds references. Construction
 * must come after the root is inflated, and unbind should run once, when that view is destroyed.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the binding as spent.
   */
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    // The target is recorded before the lookups, so if one throws, any fields already assigned
    // stay set on the fragment.
    this.target = target;

    // Each required lookup throws IllegalStateException quoting the field description when its id
    // is absent from the source. The typed form also fails when the view is not of the stated
    // class.
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", SimpleDraweeView.class);
    target.vSmall = Utils.findRequiredViewAsType(source, R.id.vSmall, "field 'vSmall'", SimpleDraweeView.class);
    target.vSmallSelectTv = Utils.findRequiredViewAsType(source, R.id.vSmallSelectTv, "field 'vSmallSelectTv'", TextView.class);
    target.mItemCount = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'mItemCount'", TextView.class);
    target.mViewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'mViewCount'", TextView.class);
    target.mHotCount = Utils.findRequiredViewAsType(source, R.id.hot_count, "field 'mHotCount'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.vLocationTv = Utils.findRequiredViewAsType(source, R.id.vLocationTv, "field 'vLocationTv'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    // vViewAuthor and vViewAccount, like vViewLine below, are fetched untyped: only their presence
    // is checked, and any widget class is accepted.
    target.vViewAuthor = Utils.findRequiredView(source, R.id.vViewAuthor, "field 'vViewAuthor'");
    target.vViewAccount = Utils.findRequiredView(source, R.id.vViewAccount, "field 'vViewAccount'");
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mlevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mlevel'", TextView.class);
    target.vLinearLayout = Utils.findRequiredViewAsType(source, R.id.vLinearLayout, "field 'vLinearLayout'", LinearLayout.class);
    target.vPicture = Utils.findRequiredViewAsType(source, R.id.vPicture, "field 'vPicture'", SimpleDraweeView.class);
    target.vAccountMsgTv = Utils.findRequiredViewAsType(source, R.id.vAccountMsgTv, "field 'vAccountMsgTv'", TextView.class);
    target.vSynopsisTv = Utils.findRequiredViewAsType(source, R.id.vSynopsisTv, "field 'vSynopsisTv'", TextView.class);
    target.vUserIdTv = Utils.findRequiredViewAsType(source, R.id.vUserIdTv, "field 'vUserIdTv'", TextView.class);
    target.vGenderBg = Utils.findRequiredViewAsType(source, R.id.vGenderBg, "field 'vGenderBg'", ImageView.class);
    target.vViewLine = Utils.findRequiredView(source, R.id.vViewLine, "field 'vViewLine'");
    target.vImgBackLeftRl = Utils.findRequiredViewAsType(source, R.id.vImgBackLeftRl, "field 'vImgBackLeftRl'", RelativeLayout.class);
    target.vImgFeedbackRl = Utils.findRequiredViewAsType(source, R.id.vImgFeedbackRl, "field 'vImgFeedbackRl'", RelativeLayout.class);
    // Field and id names differ here and for the app bar below; the layout must contain the id,
    // not the field name.
    target.vTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'vTitleTv'", TextView.class);
    target.vParentLayout = Utils.findRequiredViewAsType(source, R.id.vParentLayout, "field 'vParentLayout'", RelativeLayout.class);
    target.vAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'vAppBarLayout'", AppBarLayout.class);
    target.vSmallGzLl = Utils.findRequiredViewAsType(source, R.id.vSmallGzLl, "field 'vSmallGzLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target has already been reset.
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the fragment from holding the old view tree after its view
    // is destroyed. Any field added to the constructor needs a matching line here.
    target.mPicture = null;
    target.vSmall = null;
    target.vSmallSelectTv = null;
    target.mItemCount = null;
    target.mViewCount = null;
    target.mHotCount = null;
    target.mName = null;
    target.vLocationTv = null;
    target.tvSelect = null;
    target.vViewAuthor = null;
    target.vViewAccount = null;
    target.mNestedScrollView = null;
    target.mlevel = null;
    target.vLinearLayout = null;
    target.vPicture = null;
    target.vAccountMsgTv = null;
    target.vSynopsisTv = null;
    target.vUserIdTv = null;
    target.vGenderBg = null;
    target.vViewLine = null;
    target.vImgBackLeftRl = null;
    target.vImgFeedbackRl = null;
    target.vTitleTv = null;
    target.vParentLayout = null;
    target.vAppBarLayout = null;
    target.vSmallGzLl = null;
  }
}
