/*
 * Inflates the exchange shop list details screen and binds thirteen required children: two
 * ImageViews, a title TextView, a Toolbar and nine further TextViews. Every inflate path ends in
 * bind, which looks the views up one by one in a fixed order. bind returns a fully populated
 * instance or throws NullPointerException naming the first ID it could not find, so a returned
 * instance never holds a null field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityExchangeShopListDetailsBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot hands it back to whoever installs the
   * screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivKf;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * These nine TextView fields are declared, looked up and passed to the constructor in the same
   * alphabetical order of their IDs. Keeping the three orders aligned makes the constructor call
   * easy to check against the field list.
   */
  @NonNull
  public final TextView vConvertibleIntegralTv;

  @NonNull
  public final TextView vExchangeNumberTv;

  @NonNull
  public final TextView vExchangeStatusTv;

  @NonNull
  public final TextView vExchangeTimeTv;

  @NonNull
  public final TextView vNumTv;

  @NonNull
  public final TextView vReceiptAddressTv;

  @NonNull
  public final TextView vReceiptMobileTv;

  @NonNull
  public final TextView vReceiptNameTv;

  @NonNull
  public final TextView vZipCodeCityTv;

  /**
   * Most parameters share the TextView type, so swapping two arguments would still compile and
   * silently bind each field to the wrong view. The argument order in bind must match this
   * parameter list.
   */
  private ActivityExchangeShopListDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivKf, @NonNull ImageView picture, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView vConvertibleIntegralTv,
      @NonNull TextView vExchangeNumberTv, @NonNull TextView vExchangeStatusTv,
      @NonNull TextView vExchangeTimeTv, @NonNull TextView vNumTv,
      @NonNull TextView vReceiptAddressTv, @NonNull TextView vReceiptMobileTv,
      @NonNull TextView vReceiptNameTv, @NonNull TextView vZipCodeCityTv) {
    this.rootView = rootView;
    this.ivKf = ivKf;
    this.picture = picture;
    this.title = title;
    this.toolbar = toolbar;
    this.vConvertibleIntegralTv = vConvertibleIntegralTv;
    this.vExchangeNumberTv = vExchangeNumberTv;
    this.vExchangeStatusTv = vExchangeStatusTv;
    this.vExchangeTimeTv = vExchangeTimeTv;
    this.vNumTv = vNumTv;
    this.vReceiptAddressTv = vReceiptAddressTv;
    this.vReceiptMobileTv = vReceiptMobileTv;
    this.vReceiptNameTv = vReceiptNameTv;
    this.vZipCodeCityTv = vZipCodeCityTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeShopListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root then gets no layout parameters
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeShopListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false builds suitable layout parameters without adding the
    // view; the add happens only when attachToParent is true, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_exchange_shop_list_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeShopListDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Example: with ivKf through vExchangeTimeTv all present but vNumTv absent, id holds
    // R.id.vNumTv when the break runs. The message then names vNumTv even if vReceiptAddressTv and
    // later views are missing too, because those lookups never happen.
    missingId: {
      id = R.id.ivKf;
      ImageView ivKf = ViewBindings.findChildViewById(rootView, id);
      if (ivKf == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vConvertibleIntegralTv;
      TextView vConvertibleIntegralTv = ViewBindings.findChildViewById(rootView, id);
      if (vConvertibleIntegralTv == null) {
        break missingId;
      }

      id = R.id.vExchangeNumberTv;
      TextView vExchangeNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (vExchangeNumberTv == null) {
        break missingId;
      }

      id = R.id.vExchangeStatusTv;
      TextView vExchangeStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (vExchangeStatusTv == null) {
        break missingId;
      }

      id = R.id.vExchangeTimeTv;
      TextView vExchangeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (vExchangeTimeTv == null) {
        break missingId;
      }

      id = R.id.vNumTv;
      TextView vNumTv = ViewBindings.findChildViewById(rootView, id);
      if (vNumTv == null) {
        break missingId;
      }

      id = R.id.vReceiptAddressTv;
      TextView vReceiptAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (vReceiptAddressTv == null) {
        break missingId;
      }

      id = R.id.vReceiptMobileTv;
      TextView vReceiptMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (vReceiptMobileTv == null) {
        break missingId;
      }

      id = R.id.vReceiptNameTv;
      TextView vReceiptNameTv = ViewBindings.findChildViewById(rootView, id);
      if (vReceiptNameTv == null) {
        break missingId;
      }

      id = R.id.vZipCodeCityTv;
      TextView vZipCodeCityTv = ViewBindings.findChildViewById(rootView, id);
      if (vZipCodeCityTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout, even
      // when all thirteen children were found.
      return new ActivityExchangeShopListDetailsBinding((LinearLayout) rootView, ivKf, picture,
          title, toolbar, vConvertibleIntegralTv, vExchangeNumberTv, vExchangeStatusTv,
          vExchangeTimeTv, vNumTv, vReceiptAddressTv, vReceiptMobileTv, vReceiptNameTv,
          vZipCodeCityTv);
    }
    // Converts the int held in id into its resource name so the failure message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
