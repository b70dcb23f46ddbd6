/*
 * Creates TopicListFragment instances that carry the topic id under the "id" argument key, and
 * reads that key back into the fragment's mId. injectArguments throws IllegalStateException when
 * the fragment has no arguments or the key is absent, so a fragment built with new but never given
 * arguments fails there instead of loading with a default id.
 */
package com.torrolix.weidou.genuine.feature.topic;

import android.os.Bundle;

public final class TopicListFragmentBuilder {
  
  private final Bundle mArguments;
  
  public TopicListFragmentBuilder(int id) {
    mArguments = new Bundle();
    mArguments.putInt("id", id);
  }
  
  public static TopicListFragment newTopicListFragment(int id) {
    return new TopicListFragmentBuilder(id).build();
  }
  
  public static final void injectArguments(TopicListFragment fragment) {
    Bundle args_ = fragment.getArguments();
    if (args_ == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if ((args_.containsKey("id"))) {
       fragment.mId = args_.getInt("id");
    } else {
      throw new IllegalStateException("required argument id is not set");
    }
  }
  
  public TopicListFragment build() {
    TopicListFragment fragment_ = new TopicListFragment();
    fragment_.setArguments(mArguments);
    return fragment_;
  }
  
  /**
   * Gives a subclass instance the same arguments bundle.
   */
  public <F extends TopicListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
