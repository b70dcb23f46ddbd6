/*
 * Looks up the fragment's header, title, hint and comment-area views under a given root view,
 * stores them in the fragment's fields, and nulls them all in unbind. A missing required view
 * makes the constructor throw. The photo view is optional and may stay null. A subclass binding
 * reuses this constructor and unbind for these shared fields.
 */
package com.torrolix.weidou.genuine.feature.comment.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;

public class ArticleCommentListFragment_ViewBinding implements Unbinder {
  private ArticleCommentListFragment target;

  public ArticleCommentListFragment_ViewBinding(ArticleCommentListFragment target, View source) {
    this.target = target;

    target.mCorner = Utils.findRequiredViewAsType(source, R.id.header_corner, "field 'mCorner'", ImageView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout_rl, "field 'mCommentLayout'", LinearLayout.class);
    target.new_profile_picture = Utils.findRequiredViewAsType(source, R.id.new_profile_picture, "field 'new_profile_picture'", SimpleDraweeView.class);
    target.mHeaderPicture = Utils.findRequiredViewAsType(source, R.id.header_picture, "field 'mHeaderPicture'", SimpleDraweeView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", RelativeLayout.class);
    target.vHintTv = Utils.findRequiredViewAsType(source, R.id.vHintTv, "field 'vHintTv'", TextView.class);
    // This lookup is optional: if the layout has no select_photo_false view, the field is set to
    // null instead of failing, so the fragment must null-check it.
    target.select_photo_false = Utils.findOptionalViewAsType(source, R.id.select_photo_false, "field 'select_photo_false'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleCommentListFragment target = this.target;
    // A second unbind call finds target already null and throws, so unbind can run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCorner = null;
    target.mCommentLayout = null;
    target.new_profile_picture = null;
    target.mHeaderPicture = null;
    target.mTitleView = null;
    target.mHeader = null;
    target.vHintTv = null;
    target.select_photo_false = null;
  }
}
