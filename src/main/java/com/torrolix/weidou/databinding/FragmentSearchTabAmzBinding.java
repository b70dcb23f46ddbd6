/*
 * Holds typed references to the fragment_search_tab_amz layout: a RelativeLayout root and fourteen
 * id-bearing children. One of these children is wrapped through ViewSearchLayoutViewAmzBinding.
 * inflate creates the tree and hands it to bind, which checks each id in order and throws, naming
 * the first id not found. The root appears twice: the private rootView_ is returned by getRoot,
 * and the public rootView field points to that same RelativeLayout. Every field is final and set
 * once by the private constructor, so a holder always describes exactly one inflated tree.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrolix.weidou.R;

public final class FragmentSearchTabAmzBinding implements ViewBinding {
  /**
   * Named with a trailing underscore because the public field rootView already uses the plain
   * name; getRoot returns this field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ListView lv;

  @NonNull
  public final RelativeLayout rlLv;

  /**
   * Set to the same object as rootView_, namely the cast layout root, so reading this field or
   * calling getRoot gives the same view.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as SmartRefreshLayout, so a view of another class under swipe_container fails with
   * ClassCastException at the lookup's assignment rather than returning null.
   */
  @NonNull
  public final SmartRefreshLayout swipeContainer;

  @NonNull
  public final TextView vAmazonTv;

  @NonNull
  public final LinearLayout vInterLinkageLl;

  @NonNull
  public final RelativeLayout vLayoutParent;

  @NonNull
  public final LinearLayout vNoInterLinkageLl;

  @NonNull
  public final RelativeLayout vRlNoResult;

  @NonNull
  public final RelativeLayout vRlResultAmz;

  @NonNull
  public final RecyclerView vRvLayout;

  @NonNull
  public final RecyclerView vRvNoResultAmz;

  @NonNull
  public final TextView vTipsTv;

  @NonNull
  public final TextView vTipsView;

  /**
   * Wraps the view_search_layout_view_amz child through ViewSearchLayoutViewAmzBinding instead of
   * exposing it as a plain View.
   */
  @NonNull
  public final ViewSearchLayoutViewAmzBinding viewSearchLayoutViewAmz;

  private FragmentSearchTabAmzBinding(@NonNull RelativeLayout rootView_, @NonNull ListView lv,
      @NonNull RelativeLayout rlLv, @NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout swipeContainer, @NonNull TextView vAmazonTv,
      @NonNull LinearLayout vInterLinkageLl, @NonNull RelativeLayout vLayoutParent,
      @NonNull LinearLayout vNoInterLinkageLl, @NonNull RelativeLayout vRlNoResult,
      @NonNull RelativeLayout vRlResultAmz, @NonNull RecyclerView vRvLayout,
      @NonNull RecyclerView vRvNoResultAmz, @NonNull TextView vTipsTv, @NonNull TextView vTipsView,
      @NonNull ViewSearchLayoutViewAmzBinding viewSearchLayoutViewAmz) {
    this.rootView_ = rootView_;
    this.lv = lv;
    this.rlLv = rlLv;
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
    this.vAmazonTv = vAmazonTv;
    this.vInterLinkageLl = vInterLinkageLl;
    this.vLayoutParent = vLayoutParent;
    this.vNoInterLinkageLl = vNoInterLinkageLl;
    this.vRlNoResult = vRlNoResult;
    this.vRlResultAmz = vRlResultAmz;
    this.vRvLayout = vRvLayout;
    this.vRvNoResultAmz = vRvNoResultAmz;
    this.vTipsTv = vTipsTv;
    this.vTipsView = vTipsView;
    this.viewSearchLayoutViewAmz = viewSearchLayoutViewAmz;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentSearchTabAmzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchTabAmzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent;
    // the addView below attaches it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_tab_amz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTabAmzBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields. A break leaves id at the failing lookup's id,
    // so the message names the first absent view even if later ones are also missing.
    missingId: {
      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.rlLv;
      RelativeLayout rlLv = ViewBindings.findChildViewById(rootView, id);
      if (rlLv == null) {
        break missingId;
      }

      // This line does no lookup and leaves id unchanged. If the layout root is not a
      // RelativeLayout, it throws ClassCastException before swipe_container and the later ids are
      // checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.swipe_container;
      SmartRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.vAmazonTv;
      TextView vAmazonTv = ViewBindings.findChildViewById(rootView, id);
      if (vAmazonTv == null) {
        break missingId;
      }

      id = R.id.vInterLinkageLl;
      LinearLayout vInterLinkageLl = ViewBindings.findChildViewById(rootView, id);
      if (vInterLinkageLl == null) {
        break missingId;
      }

      id = R.id.vLayoutParent;
      RelativeLayout vLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (vLayoutParent == null) {
        break missingId;
      }

      id = R.id.vNoInterLinkageLl;
      LinearLayout vNoInterLinkageLl = ViewBindings.findChildViewById(rootView, id);
      if (vNoInterLinkageLl == null) {
        break missingId;
      }

      id = R.id.vRlNoResult;
      RelativeLayout vRlNoResult = ViewBindings.findChildViewById(rootView, id);
      if (vRlNoResult == null) {
        break missingId;
      }

      id = R.id.vRlResultAmz;
      RelativeLayout vRlResultAmz = ViewBindings.findChildViewById(rootView, id);
      if (vRlResultAmz == null) {
        break missingId;
      }

      id = R.id.vRvLayout;
      RecyclerView vRvLayout = ViewBindings.findChildViewById(rootView, id);
      if (vRvLayout == null) {
        break missingId;
      }

      id = R.id.vRvNoResultAmz;
      RecyclerView vRvNoResultAmz = ViewBindings.findChildViewById(rootView, id);
      if (vRvNoResultAmz == null) {
        break missingId;
      }

      id = R.id.vTipsTv;
      TextView vTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (vTipsTv == null) {
        break missingId;
      }

      id = R.id.vTipsView;
      TextView vTipsView = ViewBindings.findChildViewById(rootView, id);
      if (vTipsView == null) {
        break missingId;
      }

      id = R.id.view_search_layout_view_amz;
      View viewSearchLayoutViewAmz = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchLayoutViewAmz == null) {
        break missingId;
      }
      // The nested bind runs after all the other lookups have succeeded, so it only ever sees a
      // tree where every other required id is present.
      ViewSearchLayoutViewAmzBinding viewSearchLayoutViewAmzBinding = ViewSearchLayoutViewAmzBinding.bind(viewSearchLayoutViewAmz);

      // The first argument and rootView_ are the same view, cast twice, which is how the private
      // root field and the public rootView field end up identical. Argument order must follow the
      // constructor's parameters, where several share a type.
      return new FragmentSearchTabAmzBinding((RelativeLayout) rootView, lv, rlLv, rootView_,
          swipeContainer, vAmazonTv, vInterLinkageLl, vLayoutParent, vNoInterLinkageLl, vRlNoResult,
          vRlResultAmz, vRvLayout, vRvNoResultAmz, vTipsTv, vTipsView,
          viewSearchLayoutViewAmzBinding);
    }
    // For example, if vRvLayout is missing, id holds the vRvLayout id and the message ends with
    // that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
