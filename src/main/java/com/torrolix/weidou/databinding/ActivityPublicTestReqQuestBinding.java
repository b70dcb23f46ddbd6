/*
 * Turns the activity_public_test_req_quest layout into an object with a final, typed field for
 * each required child view. inflate builds the tree and passes its root to bind. bind finds nine
 * children by id in a fixed order and hands them to the private constructor. If any child is
 * absent, bind throws rather than return a partly filled object.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityPublicTestReqQuestBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts it to LinearLayout, so the layout's top element must be a
   * LinearLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.levle_bg and typed only as View, so the caller must cast it to use any
   * subclass method.
   */
  @NonNull
  public final View levleBg;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView vTvTips;

  @NonNull
  public final WebView vWebView;

  @NonNull
  public final View view1;

  private ActivityPublicTestReqQuestBinding(@NonNull LinearLayout rootView, @NonNull View levleBg,
      @NonNull ImageView picture, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView tvCoin, @NonNull TextView tvLevel, @NonNull TextView vTvTips,
      @NonNull WebView vWebView, @NonNull View view1) {
    this.rootView = rootView;
    this.levleBg = levleBg;
    this.picture = picture;
    this.title = title;
    this.toolbar = toolbar;
    this.tvCoin = tvCoin;
    this.tvLevel = tvLevel;
    this.vTvTips = vTvTips;
    this.vWebView = vWebView;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicTestReqQuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicTestReqQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent only shape the layout params, and attaching is done by hand
    // next. With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_public_test_req_quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicTestReqQuestBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, and id keeps the last id tried, so the error
    // names the first missing view in lookup order.
    missingId: {
      id = R.id.levle_bg;
      View levleBg = ViewBindings.findChildViewById(rootView, id);
      if (levleBg == null) {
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

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.v_tv_tips;
      TextView vTvTips = ViewBindings.findChildViewById(rootView, id);
      if (vTvTips == null) {
        break missingId;
      }

      id = R.id.vWebView;
      WebView vWebView = ViewBindings.findChildViewById(rootView, id);
      if (vWebView == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new ActivityPublicTestReqQuestBinding((LinearLayout) rootView, levleBg, picture, title,
          toolbar, tvCoin, tvLevel, vTvTips, vWebView, view1);
    }
    // Example: levle_bg, picture, title and toolbar are found but tv_coin is not, so id still
    // equals R.id.tv_coin and the message ends with its full resource name, shaped
    // package:id/tv_coin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
