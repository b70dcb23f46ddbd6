/*
 * Collects fragment arguments in a Bundle, with title required and pictureUrl and showHeader
 * optional, and attaches them to a new or a given ArticleCommentListFragment. injectArguments
 * copies them back into the fragment's fields and fails when the arguments or the title are
 * missing.
 */
package com.torrolix.weidou.genuine.feature.comment.article;

import android.os.Bundle;

/**
 * The Builder that was used to inject the arguments
 */
@SuppressWarnings("ALL")
public final class ArticleCommentListFragmentBuilder {
  private final Bundle mArguments;

  /**
   * The title is stored at construction, so every builder carries it.
   */
  public ArticleCommentListFragmentBuilder(java.lang.String title) {
    mArguments = new Bundle();
    mArguments.putString("title", title);
  }

  public static ArticleCommentListFragment newArticleCommentListFragment(java.lang.String title) {
    return new ArticleCommentListFragmentBuilder(title).build();
  }

  public ArticleCommentListFragmentBuilder pictureUrl(String pictureUrl) {
    mArguments.putString("pictureUrl", pictureUrl);
    return this;
  }

  public ArticleCommentListFragmentBuilder showHeader(boolean showHeader) {
    mArguments.putBoolean("showHeader", showHeader);
    return this;
  }

  /**
   * Throws IllegalStateException when there are no arguments or no title; the optional fields keep
   * their current values when their keys are absent.
   */
  public static final void injectArguments(ArticleCommentListFragment fragment) {
    android.os.Bundle args = fragment.getArguments();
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

  public ArticleCommentListFragment build() {
    ArticleCommentListFragment fragment = new ArticleCommentListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller supply a subclass instance, which receives this builder's Bundle.
   */
  public <F extends ArticleCommentListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
