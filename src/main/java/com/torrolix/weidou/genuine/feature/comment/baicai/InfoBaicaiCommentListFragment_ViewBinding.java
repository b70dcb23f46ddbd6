/*
 * Extends the comment-list fragment binding with one extra header text view. The parent binds the
 * shared fields first, and unbind clears the extra field before the parent clears its own.
 */
package com.torrolix.weidou.genuine.feature.comment.baicai;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListFragment_ViewBinding;

public class InfoBaicaiCommentListFragment_ViewBinding extends ArticleCommentListFragment_ViewBinding {
  /**
   * Held apart from the parent's private target so that this level's unbind can make its own
   * once-only check.
   */
  private InfoBaicaiCommentListFragment target;

  public InfoBaicaiCommentListFragment_ViewBinding(InfoBaicaiCommentListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tv_header_picture, "field 'mHeaderView'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoBaicaiCommentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;

    super.unbind();
  }
}
