/*
 * Binds the activity's edit row into its ll_edit field on top of the base activity binding. The
 * constructor lets the parent bind first, and unbind clears this level before it calls the
 * parent's unbind.
 */
package com.torrolix.weidou.genuine.feature.comment.article;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class ArticleCommentListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArticleCommentListActivity target;

  public ArticleCommentListActivity_ViewBinding(ArticleCommentListActivity target) {
    // When no source view is given, every lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleCommentListActivity_ViewBinding(ArticleCommentListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ArticleCommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_edit = null;

    super.unbind();
  }
}
