/*
 * Collects fragment arguments in one Bundle and attaches it in build; injectArguments later reads
 * them back into the fragment's fields. "title" is required and set through the constructor, while
 * "pictureUrl" and "showHeader" are optional.
 */
package com.torrolix.weidou.genuine.feature.comment.resale;

import android.os.Bundle;

public final class ResaleCommentListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ResaleCommentListFragmentBuilder(String title) {
    mArguments.putString("title", title);
  }

  /**
   * Shortcut for a fragment with only a title, which leaves the picture URL and header flag at
   * their field defaults.
   */
  public static final ResaleCommentListFragment newResaleCommentListFragment(String title) {
    return new ResaleCommentListFragmentBuilder(title)
    .build();
  }

  public ResaleCommentListFragmentBuilder pictureUrl(String pictureUrl) {
    mArguments.putString("pictureUrl", pictureUrl);
    return this;
  }

  public ResaleCommentListFragmentBuilder showHeader(boolean showHeader) {
    mArguments.putBoolean("showHeader", showHeader);
    return this;
  }

  public static final void injectArguments(ResaleCommentListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // An absent optional key leaves the field untouched instead of overwriting it with a default.
    if (args != null && args.containsKey("pictureUrl")) {
      String pictureUrl = args.getString("pictureUrl");
      fragment.mPictureUrl = pictureUrl;
    }
    if (args != null && args.containsKey("showHeader")) {
      boolean showHeader = args.getBoolean("showHeader");
      fragment.mShowHeader = showHeader;
    }
    // Only the key's presence is checked, so a null title passes.
    if (!args.containsKey("title")) {
      throw new IllegalStateException("required argument title is not set");
    }
    String title = args.getString("title");
    fragment.mTitle = title;
  }

  public ResaleCommentListFragment build() {
    ResaleCommentListFragment fragment = new ResaleCommentListFragment();
    // Every build call attaches this same Bundle instance, so all fragments built from one builder
    // share their arguments.
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the arguments to an instance the caller created, such as a subclass, instead of
   * creating a new fragment.
   */
  public <F extends ResaleCommentListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
