package com.torrolix.weidou.genuine.feature.fragment;

import android.os.Bundle;

/**
 * Packs the two required arguments, imageUrl and webUrl, into a Bundle.
 */
public final class ExchangeImageFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * Constructor for mandatory arguments
   */
  public ExchangeImageFragmentBuilder( String imageUrl, String webUrl) {
    // Null values are stored as present keys, so injectArguments accepts them and assigns null.
    mArguments.putString("imageUrl", imageUrl);
    mArguments.putString("webUrl", webUrl);
  }

  /**
   * Creates a {@link ExchangeImageFragment} instance filled with the arguments provided in the builder.
   */
  public static ExchangeImageFragment newExchangeImageFragment( String imageUrl, String webUrl) {
    return new ExchangeImageFragmentBuilder( imageUrl, webUrl).build();
  }

  /**
   * Reads the arguments of {@code f} back into its fields; throws if any required argument is missing.
   */
  public static final void injectArguments(ExchangeImageFragment f) {
    Bundle args = f.getArguments();
    // A fragment created without arguments cannot be set up and fails here.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // imageUrl is checked before webUrl; a missing webUrl throws after mImageUrl is already set.
    if (!args.containsKey("imageUrl")) {
      throw new IllegalStateException("required argument imageUrl is not set");
    }
    f.mImageUrl = args.getString("imageUrl");
    if (!args.containsKey("webUrl")) {
      throw new IllegalStateException("required argument webUrl is not set");
    }
    f.mWebUrl = args.getString("webUrl");
  }

  /**
   * Creates a {@link ExchangeImageFragment} instance filled with the arguments provided in the builder.
   */
  public ExchangeImageFragment build() {
    ExchangeImageFragment frag = new ExchangeImageFragment();
    // Fragments built by the same builder share this one Bundle.
    frag.setArguments(mArguments);
    return frag;
  }

  /**
   * Attaches the arguments provided in the builder to the given {@code fragment}.
   */
  public <F extends ExchangeImageFragment> F build( F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
