/*
 * Creates HeaderImageFragment instances with both URL arguments stored in a Bundle, and reads
 * those arguments back into the fragment's fields. The constructor or newHeaderImageFragment
 * stores the two values, and build attaches the Bundle. injectArguments is reached from
 * FragmentArgs.inject in ImageFragment.onCreate and copies the values into mUrl and mUrls.
 */
package com.torrolix.weidou.genuine.feature.treasure.detail;

import android.os.Bundle;

import java.util.ArrayList;

public final class HeaderImageFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public HeaderImageFragmentBuilder(String url, ArrayList<String> urls) {
    mArguments.putString("url", url);
    mArguments.putStringArrayList("urls", urls);
  }

  public static HeaderImageFragment newHeaderImageFragment(String url, ArrayList<String> urls) {
    return new HeaderImageFragmentBuilder(url, urls).build();
  }

  public static final void injectArguments(HeaderImageFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
          throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
      }

      // Only the key's presence is checked, so a null url or urls given to the builder is stored
      // and later injected as null.
      if (!args.containsKey("url")) {
          throw new IllegalStateException("required argument url is not set");
      }
      fragment.mUrl = args.getString("url");

      if (!args.containsKey("urls")) {
          throw new IllegalStateException("required argument urls is not set");
      }
      fragment.mUrls = args.getStringArrayList("urls");
  }

  public HeaderImageFragment build() {
    HeaderImageFragment fragment = new HeaderImageFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Every build call attaches the same Bundle object, so fragments built from one builder share
   * their arguments.
   */
  public <F extends HeaderImageFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
