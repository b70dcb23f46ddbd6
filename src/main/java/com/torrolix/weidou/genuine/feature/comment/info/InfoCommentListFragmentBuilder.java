/*
 * Creates InfoCommentListFragment instances by storing the title, picture URL and header flag in
 * an arguments Bundle, and later copies those values back onto the fragment's fields. The title is
 * required and is set in the constructor. The other two values are optional chained setters, and
 * injectArguments leaves their fields unchanged when the keys are absent.
 */
package com.torrolix.weidou.genuine.feature.comment.info;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class InfoCommentListFragmentBuilder {
  /**
   * Every build call on this builder instance hands the fragment this same Bundle reference.
   */
  private final Bundle mArguments;

  public InfoCommentListFragmentBuilder(@NonNull String title) {
    mArguments = new Bundle();
    mArguments.putString("title", title);
  }

  public static InfoCommentListFragment newInfoCommentListFragment(@NonNull String title) {
    return new InfoCommentListFragmentBuilder(title).build();
  }

  public InfoCommentListFragmentBuilder pictureUrl(@Nullable String pictureUrl) {
    mArguments.putString("pictureUrl", pictureUrl);
    return this;
  }

  public InfoCommentListFragmentBuilder showHeader(boolean showHeader) {
    mArguments.putBoolean("showHeader", showHeader);
    return this;
  }

  public static final void injectArguments(@NonNull InfoCommentListFragment fragment) {
    Bundle args = fragment.getArguments();
    // A fragment with no arguments fails immediately instead of running with unset fields.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Absent optional keys leave the field as it was. For example, without a showHeader key,
    // mShowHeader keeps its existing value.
    if (args != null && args.containsKey("pictureUrl")) {
      fragment.mPictureUrl = args.getString("pictureUrl");
    }
    if (args != null && args.containsKey("showHeader")) {
      fragment.mShowHeader = args.getBoolean("showHeader");
    }
    // Only the key's presence is checked, so a title stored as null passes and sets mTitle to
    // null.
    if (!args.containsKey("title")) {
      throw new IllegalStateException("required argument title is not set");
    }
    fragment.mTitle = args.getString("title");
  }

  @NonNull
  public InfoCommentListFragment build() {
    InfoCommentListFragment fragment = new InfoCommentListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends InfoCommentListFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
