package com.torrolix.weidou.genuine.feature.fragment;

import android.os.Bundle;

/**
 * Holds the four arguments that injectArguments later requires: imageUrl, imageUrls, webUrl and
 * webUrls.
 */
public final class ExchangeHeaderImageFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * Constructor for mandatory arguments
   */
  public ExchangeHeaderImageFragmentBuilder( String imageUrl, java.util.ArrayList<String> imageUrls, String webUrl, java.util.ArrayList<String> webUrls) {
    // A null value is still stored under its key, so the later containsKey check passes and the
    // field is simply null.
    mArguments.putString("imageUrl", imageUrl);
    mArguments.putStringArrayList("imageUrls", imageUrls);
    mArguments.putString("webUrl", webUrl);
    mArguments.putStringArrayList("webUrls", webUrls);
  }

  /**
   * Creates a {@link ExchangeHeaderImageFragment} instance filled with the arguments provided in the builder.
   */
  public static ExchangeHeaderImageFragment newExchangeHeaderImageFragment( String imageUrl, java.util.ArrayList<String> imageUrls, String webUrl, java.util.ArrayList<String> webUrls) {
    return new ExchangeHeaderImageFragmentBuilder( imageUrl, imageUrls, webUrl, webUrls).build();
  }

  /**
   * Reads the arguments of {@code f} back into its fields; throws if any required argument is missing.
   */
  public static final void injectArguments(ExchangeHeaderImageFragment f) {
    Bundle args = f.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Keys are checked in this order, and the first missing one throws after earlier fields have
    // already been assigned.
    if (!args.containsKey("imageUrl")) {
      throw new IllegalStateException("required argument imageUrl is not set");
    }
    f.mImageUrl = args.getString("imageUrl");
    if (!args.containsKey("webUrl")) {
      throw new IllegalStateException("required argument webUrl is not set");
    }
    f.mWebUrl = args.getString("webUrl");
    if (!args.containsKey("imageUrls")) {
      throw new IllegalStateException("required argument imageUrls is not set");
    }
    f.mImageUrls = args.getStringArrayList("imageUrls");
    if (!args.containsKey("webUrls")) {
      throw new IllegalStateException("required argument webUrls is not set");
    }
    f.mWebUrls = args.getStringArrayList("webUrls");
  }

  /**
   * Creates a {@link ExchangeHeaderImageFragment} instance filled with the arguments provided in the builder.
   */
  public ExchangeHeaderImageFragment build() {
    ExchangeHeaderImageFragment frag = new ExchangeHeaderImageFragment();
    // Every build call attaches the same mArguments Bundle, so fragments built by one builder
    // share it.
    frag.setArguments(mArguments);
    return frag;
  }

  /**
   * Attaches the arguments provided in the builder to the given {@code fragment}.
   */
  public <F extends ExchangeHeaderImageFragment> F build( F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
