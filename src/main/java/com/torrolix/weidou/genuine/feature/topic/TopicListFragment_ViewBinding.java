/*
 * Binds the topic list fragment's header views by id and wires the join view's click to the
 * fragment's join method. unbind nulls every bound field and detaches that click listener. The
 * caller must pass the fragment's inflated root as source, since no constructor derives it.
 */
package com.torrolix.weidou.genuine.feature.topic;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;

public class TopicListFragment_ViewBinding implements Unbinder {
  private TopicListFragment target;

  /**
   * Kept apart from the fragment field so unbind can still reach the view and detach its listener
   * after the fragment fields are cleared.
   */
  private View mJoinButtonView;

  public TopicListFragment_ViewBinding(final TopicListFragment target, View source) {
    this.target = target;

    // Untyped lookup, so mHeaderView stays a plain View.
    target.mHeaderView = Utils.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    // The likeCount id feeds the field named mViewCount.
    target.mViewCount = Utils.findRequiredViewAsType(source, R.id.likeCount, "field 'mViewCount'", TextView.class);
    target.mTreasureCount = Utils.findRequiredViewAsType(source, R.id.treasureCount, "field 'mTreasureCount'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    View view = Utils.findRequiredView(source, R.id.join, "field 'mJoinButton' and method 'join'");
    target.mJoinButton = view;
    mJoinButtonView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled. Each accepted click calls target.join().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.join();
      }
    });
  }

  @Override
  public void unbind() {
    TopicListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mPicture = null;
    target.mTitle = null;
    target.mDescription = null;
    target.mViewCount = null;
    target.mTreasureCount = null;
    target.mNestedScrollView = null;
    target.mJoinButton = null;

    // The listener keeps a reference to the fragment, so it is removed before the view reference
    // is dropped.
    mJoinButtonView.setOnClickListener(null);
    mJoinButtonView = null;
  }
}
