/*
 * Packs a click link, title and url into a Bundle for a TopicFragment, then unpacks that Bundle
 * into the fragment's fields. The constructor fills mArguments, build attaches it to a new or a
 * given fragment, and injectArguments assigns the stored values back. Arguments must already be
 * set before injectArguments runs.
 */
package com.torrolix.weidou.genuine.feature.topic;

import android.os.Bundle;

public final class TopicFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public TopicFragmentBuilder(String clickLink, String title, String url) {
    mArguments.putString("clickLink", clickLink);
    mArguments.putString("title", title);
    mArguments.putString("url", url);
  }

  public static TopicFragment newTopicFragment(String clickLink, String title, String url) {
    return new TopicFragmentBuilder(clickLink, title, url)
        .build();
  }

  /**
   * Keys are read in the order url, clickLink, title, and each is assigned before the next check,
   * so a later missing key throws IllegalStateException with the earlier fields already set. A key
   * stored as null still passes containsKey.
   */
  public static final void injectArguments(TopicFragment fragment) {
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

  public TopicFragment build() {
    TopicFragment fragment = new TopicFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Gives a subclass instance the same arguments and returns it as its own type.
   */
  public <F extends TopicFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
