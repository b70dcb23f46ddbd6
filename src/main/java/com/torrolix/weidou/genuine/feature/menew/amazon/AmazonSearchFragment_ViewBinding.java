/*
 * Binds seventeen views of the Amazon search fragment into AmazonSearchFragment fields. They are
 * the search box with its delete and cancel controls, a ListView, two RecyclerViews, a
 * SmartRefreshLayout, and the containers and tip texts around them. Binding happens once in the
 * constructor against the given root view. No listeners are attached, so unbind only nulls the
 * fields, and calling it twice throws IllegalStateException.
 */
package com.torrolix.weidou.genuine.feature.menew.amazon;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AmazonSearchFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated call is detected.
   */
  private AmazonSearchFragment target;

  public AmazonSearchFragment_ViewBinding(AmazonSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // is of another type. The layout must therefore contain all seventeen ids with matching widget
    // types for binding to finish.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.rlLv = Utils.findRequiredViewAsType(source, R.id.rlLv, "field 'rlLv'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.delete_button = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'delete_button'", ImageView.class);
    target.vCancelTv = Utils.findRequiredViewAsType(source, R.id.vCancelTv, "field 'vCancelTv'", TextView.class);
    target.vLayoutParent = Utils.findRequiredViewAsType(source, R.id.vLayoutParent, "field 'vLayoutParent'", RelativeLayout.class);
    target.vRlResultAmz = Utils.findRequiredViewAsType(source, R.id.vRlResultAmz, "field 'vRlResultAmz'", RelativeLayout.class);
    // The field is typed SmartRefreshLayout, so the view with id swipe_container must be that
    // class or a subclass, or the cast check throws.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.vRvLayout = Utils.findRequiredViewAsType(source, R.id.vRvLayout, "field 'vRvLayout'", RecyclerView.class);
    target.vRlNoResult = Utils.findRequiredViewAsType(source, R.id.vRlNoResult, "field 'vRlNoResult'", RelativeLayout.class);
    target.vAmazonTv = Utils.findRequiredViewAsType(source, R.id.vAmazonTv, "field 'vAmazonTv'", TextView.class);
    target.vTipsView = Utils.findRequiredViewAsType(source, R.id.vTipsView, "field 'vTipsView'", TextView.class);
    target.vRvNoResultAmz = Utils.findRequiredViewAsType(source, R.id.vRvNoResultAmz, "field 'vRvNoResultAmz'", RecyclerView.class);
    target.vNoInterLinkageLl = Utils.findRequiredViewAsType(source, R.id.vNoInterLinkageLl, "field 'vNoInterLinkageLl'", LinearLayout.class);
    target.vInterLinkageLl = Utils.findRequiredViewAsType(source, R.id.vInterLinkageLl, "field 'vInterLinkageLl'", LinearLayout.class);
    target.vTipsTv = Utils.findRequiredViewAsType(source, R.id.vTipsTv, "field 'vTipsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AmazonSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the fragment holding no references to these views after
    // unbinding; later access gives a NullPointerException.
    target.mRootView = null;
    target.lv = null;
    target.rlLv = null;
    target.et_search = null;
    target.delete_button = null;
    target.vCancelTv = null;
    target.vLayoutParent = null;
    target.vRlResultAmz = null;
    target.mSwipeRefreshLayout = null;
    target.vRvLayout = null;
    target.vRlNoResult = null;
    target.vAmazonTv = null;
    target.vTipsView = null;
    target.vRvNoResultAmz = null;
    target.vNoInterLinkageLl = null;
    target.vInterLinkageLl = null;
    target.vTipsTv = null;
  }
}
