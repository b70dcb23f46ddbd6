/*
 * Binds the fragment_user_main_top layout: a LinearLayout root over nine TextViews, one ImageView
 * and three plain Views, each returned as a typed, non-null reference.
 * FragmentUserMainNewBinding.bind calls this bind on the included header view it finds. The
 * inflate overloads let the layout be inflated on its own, and both paths end in the same bind. A
 * missing ID stops construction with a NullPointerException that names it, so no partly bound
 * instance is ever returned.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

/**
 * All fields are final and assigned only by the private constructor, which bind alone calls.
 */
public final class FragmentUserMainTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hotCount;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final ImageView vGenderBg;

  @NonNull
  public final TextView vLocationTv;

  @NonNull
  public final TextView vSynopsisTv;

  @NonNull
  public final TextView vUserIdTv;

  /**
   * vViewAccount, vViewAuthor and vViewLine are typed only as View, so any view class declared
   * under these IDs is accepted. Callers get no subclass methods from them without a cast.
   */
  @NonNull
  public final View vViewAccount;

  @NonNull
  public final View vViewAuthor;

  @NonNull
  public final View vViewLine;

  @NonNull
  public final TextView viewCount;

  /**
   * The argument order in bind must match this parameter list. Nine parameters are TextViews, so a
   * swap between two of them would compile silently and bind the wrong text fields.
   */
  private FragmentUserMainTopBinding(@NonNull LinearLayout rootView, @NonNull TextView hotCount,
      @NonNull TextView itemCount, @NonNull TextView name, @NonNull TextView tvLevel,
      @NonNull TextView tvSelect, @NonNull ImageView vGenderBg, @NonNull TextView vLocationTv,
      @NonNull TextView vSynopsisTv, @NonNull TextView vUserIdTv, @NonNull View vViewAccount,
      @NonNull View vViewAuthor, @NonNull View vViewLine, @NonNull TextView viewCount) {
    this.rootView = rootView;
    this.hotCount = hotCount;
    this.itemCount = itemCount;
    this.name = name;
    this.tvLevel = tvLevel;
    this.tvSelect = tvSelect;
    this.vGenderBg = vGenderBg;
    this.vLocationTv = vLocationTv;
    this.vSynopsisTv = vSynopsisTv;
    this.vUserIdTv = vUserIdTv;
    this.vViewAccount = vViewAccount;
    this.vViewAuthor = vViewAuthor;
    this.vViewLine = vViewLine;
    this.viewCount = viewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserMainTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserMainTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand afterwards, so bind always gets
    // the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_user_main_top, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserMainTopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each sets id before searching. On the first null, the break
    // leaves id naming that view and skips every later lookup.
    missingId: {
      id = R.id.hot_count;
      TextView hotCount = ViewBindings.findChildViewById(rootView, id);
      if (hotCount == null) {
        break missingId;
      }

      id = R.id.item_count;
      TextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.vGenderBg;
      ImageView vGenderBg = ViewBindings.findChildViewById(rootView, id);
      if (vGenderBg == null) {
        break missingId;
      }

      id = R.id.vLocationTv;
      TextView vLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (vLocationTv == null) {
        break missingId;
      }

      id = R.id.vSynopsisTv;
      TextView vSynopsisTv = ViewBindings.findChildViewById(rootView, id);
      if (vSynopsisTv == null) {
        break missingId;
      }

      id = R.id.vUserIdTv;
      TextView vUserIdTv = ViewBindings.findChildViewById(rootView, id);
      if (vUserIdTv == null) {
        break missingId;
      }

      id = R.id.vViewAccount;
      View vViewAccount = ViewBindings.findChildViewById(rootView, id);
      if (vViewAccount == null) {
        break missingId;
      }

      id = R.id.vViewAuthor;
      View vViewAuthor = ViewBindings.findChildViewById(rootView, id);
      if (vViewAuthor == null) {
        break missingId;
      }

      id = R.id.vViewLine;
      View vViewLine = ViewBindings.findChildViewById(rootView, id);
      if (vViewLine == null) {
        break missingId;
      }

      id = R.id.view_count;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout. When the header is bound from FragmentUserMainNewBinding,
      // the included view found there is the one cast here.
      return new FragmentUserMainTopBinding((LinearLayout) rootView, hotCount, itemCount, name,
          tvLevel, tvSelect, vGenderBg, vLocationTv, vSynopsisTv, vUserIdTv, vViewAccount,
          vViewAuthor, vViewLine, viewCount);
    }
    // Converts the numeric ID to its resource name for the message, for example a name ending in
    // id/vUserIdTv if that was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
