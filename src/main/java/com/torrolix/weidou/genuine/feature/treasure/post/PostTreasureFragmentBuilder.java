/*
 * Packs a topic model or a treasure model into a Bundle and sets that Bundle as the arguments of a
 * PostTreasureFragment. injectArguments later reads those arguments back into the fragment's
 * mTreasureModel and mTopicModel fields. Each builder holds one Bundle, and every fragment it
 * builds receives that same instance, so later calls on the builder also change the arguments of
 * fragments already built.
 */
package com.torrolix.weidou.genuine.feature.treasure.post;

import android.os.Bundle;

import com.torrolix.weidou.genuine.model.TopicModel;
import com.torrolix.weidou.genuine.model.TreasureModel;

public final class PostTreasureFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public PostTreasureFragmentBuilder topicModel(TopicModel topicModel) {
    mArguments.putParcelable("topicModel", topicModel);
    return this;
  }

  public PostTreasureFragmentBuilder treasureModel(TreasureModel treasureModel) {
    mArguments.putParcelable("treasureModel", treasureModel);
    return this;
  }

  public PostTreasureFragment build() {
    PostTreasureFragment fragment = new PostTreasureFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller supply a fragment of any PostTreasureFragment subclass and get that same typed
   * instance back.
   */
  public <F extends PostTreasureFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static final void injectArguments(PostTreasureFragment fragment) {
    Bundle args = fragment.getArguments();
    // Each key is copied only when present, so a missing model leaves the matching field as it
    // was. Null arguments skip both copies.
    if (args != null && args.containsKey("treasureModel")) {
      fragment.mTreasureModel = (com.torrolix.weidou.genuine.model.TreasureModel) args.getParcelable("treasureModel");
    }
    if (args != null && args.containsKey("topicModel")) {
      fragment.mTopicModel = (com.torrolix.weidou.genuine.model.TopicModel) args.getParcelable("topicModel");
    }
  }
}
