/*
 * Builds ProfileNewFragment instances whose argument Bundle carries "from" and "id" strings, and
 * later copies those strings into the fragment's mFrom and mId. build attaches the Bundle to a new
 * or a supplied fragment, and injectArguments reads it back.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import android.os.Bundle;

public final class ProfileNewFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ProfileNewFragmentBuilder(String from, String id) {
    mArguments.putString("from", from);
    mArguments.putString("id", id);
  }

  public static ProfileNewFragment newProfileNewFragment(String from, String id) {
    return new ProfileNewFragmentBuilder(from, id)
        .build();
  }

  public static final void injectArguments(ProfileNewFragment fragment) {
    Bundle args = fragment.getArguments();
    // A fragment built without this builder has no Bundle and fails here; a key that is present
    // but holds null passes, leaving the field null.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("from")) {
      throw new IllegalStateException("required argument from is not set");
    }
    fragment.mFrom = args.getString("from");
    if (!args.containsKey("id")) {
      throw new IllegalStateException("required argument id is not set");
    }
    fragment.mId = args.getString("id");
  }

  public ProfileNewFragment build() {
    ProfileNewFragment fragment = new ProfileNewFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Every call passes the same mArguments object, so fragments built from one builder share one
   * Bundle.
   */
  public <F extends ProfileNewFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
