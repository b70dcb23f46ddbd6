/*
 * Binds the activity_setting layout to thirteen required child views: mostly TextViews, plus a few
 * plain Views, a LinearLayout and the Toolbar. inflate builds the tree and passes the root to
 * bind. bind looks each child up in a fixed order and calls the private constructor only once all
 * are present. The class adds no listeners or text; it only gives typed access to the tree.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named UserSecurity but found under R.id.user_security. The field name and id spelling differ,
   * so look for the id, not the field, in layout files.
   */
  @NonNull
  public final View UserSecurity;

  @NonNull
  public final TextView blackList;

  @NonNull
  public final LinearLayout clearLl;

  /**
   * feedback and rate are typed as plain View, so click listeners work directly but TextView
   * methods need a cast.
   */
  @NonNull
  public final View feedback;

  @NonNull
  public final TextView newFeature;

  @NonNull
  public final TextView newMultilingual;

  @NonNull
  public final View rate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView vClearContentTv;

  @NonNull
  public final TextView vICPTv;

  @NonNull
  public final TextView vVersionTv;

  /**
   * yhxy and ystk are TextViews bound under ids identical to their field names.
   */
  @NonNull
  public final TextView yhxy;

  @NonNull
  public final TextView ystk;

  /**
   * Takes thirteen views plus the root, in field order. blackList, newFeature and several others
   * share TextView, so swapped arguments would still compile.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull View UserSecurity,
      @NonNull TextView blackList, @NonNull LinearLayout clearLl, @NonNull View feedback,
      @NonNull TextView newFeature, @NonNull TextView newMultilingual, @NonNull View rate,
      @NonNull Toolbar toolbar, @NonNull TextView vClearContentTv, @NonNull TextView vICPTv,
      @NonNull TextView vVersionTv, @NonNull TextView yhxy, @NonNull TextView ystk) {
    this.rootView = rootView;
    this.UserSecurity = UserSecurity;
    this.blackList = blackList;
    this.clearLl = clearLl;
    this.feedback = feedback;
    this.newFeature = newFeature;
    this.newMultilingual = newMultilingual;
    this.rate = rate;
    this.toolbar = toolbar;
    this.vClearContentTv = vClearContentTv;
    this.vICPTv = vICPTv;
    this.vVersionTv = vVersionTv;
    this.yhxy = yhxy;
    this.ystk = ystk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, and the parent only shapes layout params.
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup is user_security. The labeled block exits on the first null, leaving id on
    // the id that failed.
    missingId: {
      id = R.id.user_security;
      View UserSecurity = ViewBindings.findChildViewById(rootView, id);
      if (UserSecurity == null) {
        break missingId;
      }

      id = R.id.blackList;
      TextView blackList = ViewBindings.findChildViewById(rootView, id);
      if (blackList == null) {
        break missingId;
      }

      id = R.id.clear_ll;
      LinearLayout clearLl = ViewBindings.findChildViewById(rootView, id);
      if (clearLl == null) {
        break missingId;
      }

      id = R.id.feedback;
      View feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.new_feature;
      TextView newFeature = ViewBindings.findChildViewById(rootView, id);
      if (newFeature == null) {
        break missingId;
      }

      id = R.id.new_multilingual;
      TextView newMultilingual = ViewBindings.findChildViewById(rootView, id);
      if (newMultilingual == null) {
        break missingId;
      }

      id = R.id.rate;
      View rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      // The toolbar lookup sits in the middle of the sequence, so a missing toolbar hides whether
      // vClearContentTv and later ids exist.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vClearContentTv;
      TextView vClearContentTv = ViewBindings.findChildViewById(rootView, id);
      if (vClearContentTv == null) {
        break missingId;
      }

      id = R.id.vICPTv;
      TextView vICPTv = ViewBindings.findChildViewById(rootView, id);
      if (vICPTv == null) {
        break missingId;
      }

      id = R.id.vVersionTv;
      TextView vVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (vVersionTv == null) {
        break missingId;
      }

      id = R.id.yhxy;
      TextView yhxy = ViewBindings.findChildViewById(rootView, id);
      if (yhxy == null) {
        break missingId;
      }

      id = R.id.ystk;
      TextView ystk = ViewBindings.findChildViewById(rootView, id);
      if (ystk == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups succeeded; a root that is not a LinearLayout fails
      // this cast.
      return new ActivitySettingBinding((LinearLayout) rootView, UserSecurity, blackList, clearLl,
          feedback, newFeature, newMultilingual, rate, toolbar, vClearContentTv, vICPTv, vVersionTv,
          yhxy, ystk);
    }
    // Example: if rate is absent but the earlier views exist, id is R.id.rate and the message ends
    // with its package:id/rate name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
