/*
 * Inflates the exchange shop rules screen and binds its progress include, Toolbar and a WebView.
 * bind checks the three IDs in turn and throws NullPointerException naming the first absent one;
 * otherwise it returns an instance whose fields hold the found views.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityExchangeShopRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding created from the pb_progress view rather than the raw view.
   */
  @NonNull
  public final PbProgressBinding pbProgress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Despite its tv prefix, this field is a WebView, so content is loaded through WebView methods
   * rather than setText.
   */
  @NonNull
  public final WebView tvRuleinfor;

  private ActivityExchangeShopRulesBinding(@NonNull LinearLayout rootView,
      @NonNull PbProgressBinding pbProgress, @NonNull Toolbar toolbar,
      @NonNull WebView tvRuleinfor) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.toolbar = toolbar;
    this.tvRuleinfor = tvRuleinfor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeShopRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeShopRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below, so a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_exchange_shop_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeShopRulesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the break exits with the ID of the view that was not
    // found.
    missingId: {
      id = R.id.pb_progress;
      View pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }
      // Only reached once pb_progress exists; the view is wrapped by PbProgressBinding.bind and
      // the binding is kept.
      PbProgressBinding pbProgressBinding = PbProgressBinding.bind(pbProgress);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvRuleinfor;
      WebView tvRuleinfor = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleinfor == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise a ClassCastException is thrown
      // here.
      return new ActivityExchangeShopRulesBinding((LinearLayout) rootView, pbProgressBinding,
          toolbar, tvRuleinfor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
