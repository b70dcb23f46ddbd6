/*
 * Binds the item_fragment_tiezi layout, exposing two ImageViews, iv_fabu and iv_fabu_tips, plus
 * the ll_tiezi_empty LinearLayout and the vRecycleView RecyclerView under a LinearLayout root. The
 * inflate overloads pass the new view to bind, which checks the four IDs in that order. It
 * constructs the binding only when all four are present and otherwise throws a
 * NullPointerException naming the first absent ID.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ItemFragmentTieziBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here iv_fabu is an ImageView, but ItemFragmentResaleBinding binds the same ID as a TextView.
   * The type each layout declares must match the binding that reads it.
   */
  @NonNull
  public final ImageView ivFabu;

  @NonNull
  public final ImageView ivFabuTips;

  @NonNull
  public final LinearLayout llTieziEmpty;

  @NonNull
  public final RecyclerView vRecycleView;

  /**
   * Two ImageView parameters sit next to each other, so swapping ivFabu and ivFabuTips in the call
   * from bind would compile and still bind the wrong views.
   */
  private ItemFragmentTieziBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFabu,
      @NonNull ImageView ivFabuTips, @NonNull LinearLayout llTieziEmpty,
      @NonNull RecyclerView vRecycleView) {
    this.rootView = rootView;
    this.ivFabu = ivFabu;
    this.ivFabuTips = ivFabuTips;
    this.llTieziEmpty = llTieziEmpty;
    this.vRecycleView = vRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentTieziBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentTieziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so bind gets the layout root. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_fragment_tiezi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentTieziBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_fabu;
      // A view under iv_fabu that is not an ImageView fails this assignment with a
      // ClassCastException before the null check runs.
      ImageView ivFabu = ViewBindings.findChildViewById(rootView, id);
      if (ivFabu == null) {
        break missingId;
      }

      // Checked second, so iv_fabu_tips is named only when iv_fabu was found. If both are missing,
      // the message names iv_fabu.
      id = R.id.iv_fabu_tips;
      ImageView ivFabuTips = ViewBindings.findChildViewById(rootView, id);
      if (ivFabuTips == null) {
        break missingId;
      }

      id = R.id.ll_tiezi_empty;
      LinearLayout llTieziEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llTieziEmpty == null) {
        break missingId;
      }

      id = R.id.vRecycleView;
      RecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a LinearLayout.
      return new ItemFragmentTieziBinding((LinearLayout) rootView, ivFabu, ivFabuTips, llTieziEmpty,
          vRecycleView);
    }
    // Turns the int in id into its resource name, for example one ending in id/ll_tiezi_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
