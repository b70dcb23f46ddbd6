/*
 * Wires ProfileNewFragment to its layout. The constructor pulls header pictures, counters, name,
 * location, level, synopsis, id, gender badge, title bar parts and the app bar layout from the
 * given root. It also binds a label list, a pager and the pager's container, storing each in a
 * fragment field, and unbind nulls them all. No scroll view is bound and no listener is attached.
 * The root must already be inflated, and unbind is meant to be called once, when that view goes
 * away.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.NoScrollViewPager;

public class ProfileNewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; the null check there relies on it.
   */
  private ProfileNewFragment target;

  @UiThread
  public ProfileNewFragment_ViewBinding(ProfileNewFragment target, View source) {
    this.target = target;

    // Required typed lookups throw IllegalStateException with the quoted field description if the
    // id is missing or the view has another class. The layout and the fields must therefore stay
    // in step.
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", SimpleDraweeView.class);
    target.vSmall = Utils.findRequiredViewAsType(source, R.id.vSmall, "field 'vSmall'", SimpleDraweeView.class);
    target.vSmallSelectTv = Utils.findRequiredViewAsType(source, R.id.vSmallSelectTv, "field 'vSmallSelectTv'", TextView.class);
    target.mItemCount = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'mItemCount'", TextView.class);
    target.mViewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'mViewCount'", TextView.class);
    target.mHotCount = Utils.findRequiredViewAsType(source, R.id.hot_count, "field 'mHotCount'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.vLocationTv = Utils.findRequiredViewAsType(source, R.id.vLocationTv, "field 'vLocationTv'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    // These are untyped lookups: vViewAuthor, vViewAccount and later vViewLine take any View, so
    // only their presence is checked.
    target.vViewAuthor = Utils.findRequiredView(source, R.id.vViewAuthor, "field 'vViewAuthor'");
    target.vViewAccount = Utils.findRequiredView(source, R.id.vViewAccount, "field 'vViewAccount'");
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
    target.vTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'vTitleTv'", TextView.class);
    target.vParentLayout = Utils.findRequiredViewAsType(source, R.id.vParentLayout, "field 'vParentLayout'", RelativeLayout.class);
    target.vAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'vAppBarLayout'", AppBarLayout.class);
    target.vSmallGzLl = Utils.findRequiredViewAsType(source, R.id.vSmallGzLl, "field 'vSmallGzLl'", LinearLayout.class);
    // The label list is bound as a RecyclerView; this binding sets no adapter or layout manager on
    // it.
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    // The cast requires the layout to declare this exact widget class or a subclass of it.
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vViewPager'", NoScrollViewPager.class);
    target.vPageViewLl = Utils.findRequiredViewAsType(source, R.id.vPageViewLl, "field 'vPageViewLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfileNewFragment target = this.target;
    // Calling unbind twice throws instead of passing silently, which exposes duplicate teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so none outlives the destroyed view. An
    // addition to one list needs a matching line in the other.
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
    // Only the references are dropped; nothing here stops the pager or detaches the list's
    // contents.
    target.rvLabel = null;
    target.vViewPager = null;
    target.vPageViewLl = null;
  }
}
