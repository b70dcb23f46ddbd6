/*
 * Binds the single frame container of the topic main screen into a TopicMainNewActivity and nulls
 * it on unbind. A second unbind throws.
 */
package com.torrolix.weidou.genuine.feature.topic;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class TopicMainNewActivity_ViewBinding implements Unbinder {
  private TopicMainNewActivity target;

  public TopicMainNewActivity_ViewBinding(TopicMainNewActivity target) {
    // Uses the window's decor view, so this needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  public TopicMainNewActivity_ViewBinding(TopicMainNewActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TopicMainNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
