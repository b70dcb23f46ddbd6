/*
 * Packs a click link, title and url into a Bundle for an InfoCarouselFragment, then unpacks that
 * Bundle into the fragment's fields. The constructor fills mArguments, build attaches it to a new
 * or a given fragment, and injectArguments assigns the stored values back to the fragment.
 * Arguments must already be set on the fragment before injectArguments is called.
 */
package com.torrolix.weidou.genuine.feature.info.carousel;

import android.os.Bundle;

public final class InfoCarouselFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public InfoCarouselFragmentBuilder(String clickLink, String title, String url) {
    mArguments.putString("clickLink", clickLink);
    mArguments.putString("title", title);
    mArguments.putString("url", url);
  }

  public static InfoCarouselFragment newInfoCarouselFragment(String clickLink, String title,
      String url) {
    return new InfoCarouselFragmentBuilder(clickLink, title, url)
        .build();
  }

  /**
   * Keys are checked in the order url, clickLink, title, and each is assigned before the next
   * check, so a missing title throws IllegalStateException after url and clickLink are set.
   * containsKey is true for a key stored as null, so null arguments pass.
   */
  public static final void injectArguments(InfoCarouselFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("url")) {
      throw new IllegalStateException("required argument url is not set");
    }
    fragment.mUrl = args.getString("url");
    if (!args.containsKey("clickLink")) {
      throw new IllegalStateException("required argument clickLink is not set");
    }
    fragment.mClickLink = args.getString("clickLink");
    if (!args.containsKey("title")) {
      throw new IllegalStateException("required argument title is not set");
    }
    fragment.mTitle = args.getString("title");
  }

  public InfoCarouselFragment build() {
    InfoCarouselFragment fragment = new InfoCarouselFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a subclass instance receive the same arguments while the generic return keeps the
   * caller's type.
   */
  public <F extends InfoCarouselFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
