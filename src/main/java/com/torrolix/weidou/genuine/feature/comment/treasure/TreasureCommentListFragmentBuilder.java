/*
 * Builds the argument bundle for TreasureCommentListFragment and reads it back into the fragment's
 * fields. The title is required and passed to the constructor. pictureUrl and showHeader are
 * optional setters that return the builder for chaining. injectArguments does the reverse, copying
 * keys into mTitle, mPictureUrl and mShowHeader.
 */
package com.torrolix.weidou.genuine.feature.comment.treasure;

import android.os.Bundle;

public final class TreasureCommentListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public TreasureCommentListFragmentBuilder(String title) {
    mArguments.putString("title", title);
  }

  public TreasureCommentListFragmentBuilder pictureUrl(String pictureUrl) {
    mArguments.putString("pictureUrl", pictureUrl);
    return this;
  }

  public TreasureCommentListFragmentBuilder showHeader(boolean showHeader) {
    mArguments.putBoolean("showHeader", showHeader);
    return this;
  }

  public TreasureCommentListFragment build() {
    TreasureCommentListFragment fragment = new TreasureCommentListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller supply a fragment subclass instance and still receive the same arguments bundle.
   */
  public <F extends TreasureCommentListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static TreasureCommentListFragment newTreasureCommentListFragment(String title) {
    return new TreasureCommentListFragmentBuilder(title).build();
  }

  /**
   * Throws if no bundle was set or if the title key is absent. An absent optional key leaves that
   * field's current value unchanged rather than clearing it.
   */
  public static final void injectArguments(TreasureCommentListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (args != null && args.containsKey("pictureUrl")) {
      fragment.mPictureUrl = args.getString("pictureUrl");
    }
    if (args != null && args.containsKey("showHeader")) {
      fragment.mShowHeader = args.getBoolean("showHeader");
    }
    if (!args.containsKey("title")) {
      throw new IllegalStateException("required argument title is not set");
    }
    fragment.mTitle = args.getString("title");
  }
}
