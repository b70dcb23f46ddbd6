/*
 * Builds intents that carry a search keyword and a starting tab to this React Native screen. When
 * the screen starts, its delegate reads those extras back from the intent and turns them into
 * launch options for the RN component. It sends them along with values it works out again on each
 * launch: country code, API base, news mode and UI language. Missing or empty extras are left out
 * of the launch options rather than sent as empty strings.
 */
package com.torrolix.weidou.rnbridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.defaults.DefaultReactActivityDelegate;
import com.torrolix.weidou.entry.launch.EntryEnvFactory;

/**
 * Search-result screen rendered by React Native.
 *
 * <p>The keyword and initial tab are passed as intent extras and forwarded to RN as
 * launch options together with the initial route, country code, API base, news mode and
 * UI language.
 */
public class RNSearchResultActivity extends ReactActivity {

  public static final String RN_MODULE_NAME = "EcentimeRN";
  public static final String INITIAL_ROUTE = "SearchResult";
  public static final String EXTRA_KEYWORD = "rn_keyword";
  public static final String EXTRA_INITIAL_TAB = "rn_initial_tab";
  public static final String TAB_DEALS = "deals";
  public static final String TAB_GUIDES = "guides";

  /**
   * A null or empty keyword adds no extra, so getLaunchOptions later sends no "keyword" key. The
   * tab extra is always set, here to deals.
   */
  public static Intent intentForDeals(Context context, String keyword) {
    Intent intent = new Intent(context, RNSearchResultActivity.class);
    if (!TextUtils.isEmpty(keyword)) intent.putExtra(EXTRA_KEYWORD, keyword);
    intent.putExtra(EXTRA_INITIAL_TAB, TAB_DEALS);
    return intent;
  }

  public static Intent intentForGuides(Context context, String keyword) {
    Intent intent = new Intent(context, RNSearchResultActivity.class);
    if (!TextUtils.isEmpty(keyword)) intent.putExtra(EXTRA_KEYWORD, keyword);
    intent.putExtra(EXTRA_INITIAL_TAB, TAB_GUIDES);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Saved instance state is deliberately not restored.
    super.onCreate(null);
    HostInsets.attachImePadding(this);
  }

  @Override
  protected String getMainComponentName() {
    return RN_MODULE_NAME;
  }

  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    // The third argument turns on the Fabric renderer for this delegate.
    return new DefaultReactActivityDelegate(this, getMainComponentName(), true) {
      @Override
      protected Bundle getLaunchOptions() {
        // These options become the RN component's initial props. initialRoute is always
        // "SearchResult", and the four host values are read at the moment this is called.
        Bundle extras = new Bundle();
        extras.putString("initialRoute", INITIAL_ROUTE);
        String keyword = RNSearchResultActivity.this.getIntent().getStringExtra(EXTRA_KEYWORD);
        if (!TextUtils.isEmpty(keyword)) extras.putString("keyword", keyword);
        // Intents from intentForDeals or intentForGuides always carry "deals" or "guides". An
        // intent built without the extra leaves initialTab out entirely.
        String tab = RNSearchResultActivity.this.getIntent().getStringExtra(EXTRA_INITIAL_TAB);
        if (!TextUtils.isEmpty(tab)) extras.putString("initialTab", tab);
        extras.putString("countryCode", RNHost.countryCode(RNSearchResultActivity.this));
        extras.putString("apiBase", RNHost.currentApiBase(RNSearchResultActivity.this));
        extras.putString(
            "newsMode",
            NewsModuleSwitch.snapshot(RNSearchResultActivity.this).newsModeProp());
        extras.putString("uiLanguage",
            EntryEnvFactory.uiLanguage(RNSearchResultActivity.this));
        return extras;
      }
    };
  }
}
