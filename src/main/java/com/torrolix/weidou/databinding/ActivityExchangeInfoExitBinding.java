/*
 * Binds the activity_exchange_info_exit layout: inflate builds the view tree, then bind looks up
 * each required child by id under the root and keeps it in a public final field, with the
 * pb_progress include wrapped in its own PbProgressBinding. The lookups run in a fixed order, and
 * the first one that finds nothing ends the chain and reports that id by resource name; only when
 * all fourteen are found is the binding built.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityExchangeInfoExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etZipCode;

  @NonNull
  public final RelativeLayout llAddress;

  /**
   * A nested binding for the included pb_progress layout, so callers reach its views through it
   * rather than as a plain view.
   */
  @NonNull
  public final PbProgressBinding pbProgress;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView vConvertibleIntegralTv;

  @NonNull
  public final TextView vNumTv;

  @NonNull
  public final TextView vOkExchangeTv;

  private ActivityExchangeInfoExitBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAddress, @NonNull EditText etCity, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull EditText etZipCode, @NonNull RelativeLayout llAddress,
      @NonNull PbProgressBinding pbProgress, @NonNull ImageView picture, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView tvCountry,
      @NonNull TextView vConvertibleIntegralTv, @NonNull TextView vNumTv,
      @NonNull TextView vOkExchangeTv) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etZipCode = etZipCode;
    this.llAddress = llAddress;
    this.pbProgress = pbProgress;
    this.picture = picture;
    this.title = title;
    this.toolbar = toolbar;
    this.tvCountry = tvCountry;
    this.vConvertibleIntegralTv = vConvertibleIntegralTv;
    this.vNumTv = vNumTv;
    this.vOkExchangeTv = vOkExchangeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeInfoExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeInfoExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater: the parent only supplies layout params, and
    // addView attaches the view when asked, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_exchange_info_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeInfoExitBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break it names the missing view; a break
    // at etCity, for example, leaves R.id.etCity for the message below.
    int id;
    // A labeled block used as a single exit: each missing view breaks out to the shared throw
    // instead of repeating it.
    missingId: {
      id = R.id.etAddress;
      // findChildViewById searches the root's descendants, so a view may sit at any depth under
      // the root.
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etCity;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etZipCode;
      EditText etZipCode = ViewBindings.findChildViewById(rootView, id);
      if (etZipCode == null) {
        break missingId;
      }

      id = R.id.llAddress;
      RelativeLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      View pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so bind is never handed a missing view.
      PbProgressBinding pbProgressBinding = PbProgressBinding.bind(pbProgress);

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

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.vConvertibleIntegralTv;
      TextView vConvertibleIntegralTv = ViewBindings.findChildViewById(rootView, id);
      if (vConvertibleIntegralTv == null) {
        break missingId;
      }

      id = R.id.vNumTv;
      TextView vNumTv = ViewBindings.findChildViewById(rootView, id);
      if (vNumTv == null) {
        break missingId;
      }

      id = R.id.vOkExchangeTv;
      TextView vOkExchangeTv = ViewBindings.findChildViewById(rootView, id);
      if (vOkExchangeTv == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast requires the layout's root to be
      // a LinearLayout and otherwise throws ClassCastException.
      return new ActivityExchangeInfoExitBinding((LinearLayout) rootView, etAddress, etCity, etName,
          etPhone, etZipCode, llAddress, pbProgressBinding, picture, title, toolbar, tvCountry,
          vConvertibleIntegralTv, vNumTv, vOkExchangeTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message;
    // the local variable may share the label's name because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
