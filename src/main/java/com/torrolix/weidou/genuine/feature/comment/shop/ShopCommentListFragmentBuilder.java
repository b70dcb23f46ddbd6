/*
 * Collects the fragment's arguments in a Bundle: the title is required through the constructor,
 * while the picture URL and header flag are optional chained setters. build attaches the Bundle to
 * a new or given fragment, and injectArguments is the reverse step that reads the Bundle back into
 * the fragment's fields.
 */
package com.torrolix.weidou.genuine.feature.comment.shop;

import android.os.Bundle;

public final class ShopCommentListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ShopCommentListFragmentBuilder(String title) {
    mArguments.putString("title", title);
  }

  public static ShopCommentListFragment newShopCommentListFragment(String title) {
    return new ShopCommentListFragmentBuilder(title).build();
  }

  public ShopCommentListFragmentBuilder pictureUrl(String pictureUrl) {
    mArguments.putString("pictureUrl", pictureUrl);
    return this;
  }

  public ShopCommentListFragmentBuilder showHeader(boolean showHeader) {
    mArguments.putBoolean("showHeader", showHeader);
    return this;
  }

  /**
   * Throws if the fragment has no arguments or no title; a missing picture URL or header flag
   * leaves that field at its current value.
   */
  public static final void injectArguments(ShopCommentListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the "
          + "corresponding FragmentArgs Builder? ");
    }

    boolean hasPictureUrl = args != null && args.containsKey("pictureUrl");
    if (hasPictureUrl) {
      fragment.mPictureUrl = args.getString("pictureUrl");
    }

    boolean hasShowHeader = args != null && args.containsKey("showHeader");
    if (hasShowHeader) {
      fragment.mShowHeader = args.getBoolean("showHeader");
    }

    boolean hasTitle = args.containsKey("title");
    if (!hasTitle) {
      throw new IllegalStateException("required argument title is not set");
    }
    fragment.mTitle = args.getString("title");
  }

  public ShopCommentListFragment build() {
    ShopCommentListFragment fragment = new ShopCommentListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a subclass instance receive the same arguments, and returns it as its own type.
   */
  public <F extends ShopCommentListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
