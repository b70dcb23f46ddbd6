/*
 * Binds the RelativeLayout tree from R.layout.view_ai_info_item to typed fields. bind looks up
 * seven children by ID under the root and throws naming the first one absent; otherwise it builds
 * the binding through the private constructor. Both inflate overloads inflate the layout and then
 * call bind. getRoot returns the same root that the container field holds.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ViewAiInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. bind takes it from a cast of the root, not from an ID lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView textPriceDiscount;

  @NonNull
  public final LinearLayout textPriceDiscountLl;

  @NonNull
  public final TextView textPriceOriginal;

  @NonNull
  public final TextView vAiTimeTv;

  @NonNull
  public final TextView vCouponCodeTv;

  @NonNull
  public final RelativeLayout vPictureRl;

  /**
   * Private, so the only way in is bind, after all seven lookups have succeeded.
   */
  private ViewAiInfoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView picture,
      @NonNull TextView textPriceDiscount, @NonNull LinearLayout textPriceDiscountLl,
      @NonNull TextView textPriceOriginal, @NonNull TextView vAiTimeTv,
      @NonNull TextView vCouponCodeTv, @NonNull RelativeLayout vPictureRl) {
    this.rootView = rootView;
    this.container = container;
    this.picture = picture;
    this.textPriceDiscount = textPriceDiscount;
    this.textPriceDiscountLl = textPriceDiscountLl;
    this.textPriceOriginal = textPriceOriginal;
    this.vAiTimeTv = vAiTimeTv;
    this.vCouponCodeTv = vCouponCodeTv;
    this.vPictureRl = vPictureRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that LayoutInflater returns the layout root instead of the parent, then
   * adds the root by hand. A true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static ViewAiInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast comes first, so a root of another type throws ClassCastException before any ID
   * is searched. After that, the order of the lookups decides which name appears when several
   * views are absent: if picture and vPictureRl are both missing, picture is reported.
   */
  @NonNull
  public static ViewAiInfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.text_price_discount;
      TextView textPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDiscount == null) {
        break missingId;
      }

      id = R.id.text_price_discount_ll;
      LinearLayout textPriceDiscountLl = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDiscountLl == null) {
        break missingId;
      }

      id = R.id.text_price_original;
      TextView textPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (textPriceOriginal == null) {
        break missingId;
      }

      id = R.id.vAiTimeTv;
      TextView vAiTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (vAiTimeTv == null) {
        break missingId;
      }

      id = R.id.vCouponCodeTv;
      TextView vCouponCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (vCouponCodeTv == null) {
        break missingId;
      }

      id = R.id.vPictureRl;
      RelativeLayout vPictureRl = ViewBindings.findChildViewById(rootView, id);
      if (vPictureRl == null) {
        break missingId;
      }

      // The root is passed both as rootView and as container.
      return new ViewAiInfoItemBinding((RelativeLayout) rootView, container, picture,
          textPriceDiscount, textPriceDiscountLl, textPriceOriginal, vAiTimeTv, vCouponCodeTv,
          vPictureRl);
    }
    // Turns the last assigned id, which is the one whose lookup returned null, into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
