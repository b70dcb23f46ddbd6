/*
 * Binds the single required FrameLayout of ArticleClassifyListActivity and clears it on unbind.
 */
package com.torrolix.weidou.genuine.feature.article.list;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class ArticleClassifyListActivity_ViewBinding implements Unbinder {
  private ArticleClassifyListActivity target;

  public ArticleClassifyListActivity_ViewBinding(ArticleClassifyListActivity target) {
    // The no-view constructor searches the window decor view, so the activity's content must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleClassifyListActivity_ViewBinding(ArticleClassifyListActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or if the view under it is not a FrameLayout.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ArticleClassifyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
