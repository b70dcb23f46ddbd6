/*
 * Connects ArticleDetailActivity's article views to its fields and routes taps on the author area,
 * the view-count image and the like, comment and save layouts to the activity's onClick. The base
 * binding runs first and fills the toolbar. This class then looks up every required view and
 * throws if any is absent or of the wrong type. The binding keeps its own references to the five
 * clickable views, so unbind can detach their listeners after the activity's fields are nulled,
 * and then it hands off to the base unbind.
 */
package com.torrolix.weidou.genuine.feature.article.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class ArticleDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept apart from the base class's private target so this class can null its own fields. It is
   * set to null on the first unbind.
   */
  private ArticleDetailActivity target;

  /**
   * Views that carry a click listener, held here so unbind can remove the listeners. The three
   * action layouts have no activity field, so these are their only reference.
   */
  private View mAuthorView;
  private View mTextViewCountView;
  private View mActionLikeLayout;
  private View mActionCommentLayout;
  private View mActionSaveLayout;

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    // Runs first, as Java requires, and binds mToolbar before any of the fields below.
    super(target, source);

    this.target = target;

    View view;
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPublicationDate = Utils.findRequiredViewAsType(source, R.id.publication_date, "field 'mPublicationDate'", TextView.class);
    target.mUpdateDate = Utils.findRequiredViewAsType(source, R.id.updated_date, "field 'mUpdateDate'", TextView.class);
    // Found as a plain View because it is both stored in a field and given a click listener.
    view = Utils.findRequiredView(source, R.id.author, "field 'mAuthor' and method 'onClick'");
    target.mAuthor = view;
    mAuthorView = view;
    // The debouncing listener drops further taps on any debounced view until the main thread has
    // run the re-enable task it posts, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
    target.mAuthorPicture = Utils.findRequiredViewAsType(source, R.id.author_picture, "field 'mAuthorPicture'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.text_view_count, "field 'mTextViewCount' and method 'onClick'");
    // castView checks that the view already found is an ImageView and throws with the field name
    // if not. The untyped view is still kept for the listener.
    target.mTextViewCount = Utils.castView(view, R.id.text_view_count, "field 'mTextViewCount'", ImageView.class);
    mTextViewCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.action_save_account = Utils.findRequiredViewAsType(source, R.id.action_save_account, "field 'action_save_account'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.error, "field 'mErrorView'");
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    target.mActionLike = Utils.findRequiredViewAsType(source, R.id.action_like, "field 'mActionLike'", TextView.class);
    target.mActionComment = Utils.findRequiredViewAsType(source, R.id.action_comment, "field 'mActionComment'", TextView.class);
    target.mActionSave = Utils.findRequiredViewAsType(source, R.id.action_save, "field 'mActionSave'", ImageView.class);
    target.vNestedScrollView = Utils.findRequiredViewAsType(source, R.id.content, "field 'vNestedScrollView'", NestedScrollView.class);
    target.mActionLikeImg = Utils.findRequiredViewAsType(source, R.id.action_like_img, "field 'mActionLikeImg'", ImageView.class);
    target.vViewActionLayout = Utils.findRequiredView(source, R.id.view_action_layout, "field 'vViewActionLayout'");
    target.Lottie_view = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'Lottie_view'", LottieAnimationView.class);
    target.Lottie_view_save = Utils.findRequiredViewAsType(source, R.id.animation_view_save, "field 'Lottie_view_save'", LottieAnimationView.class);
    // The three action layouts are only click targets, so the description names just the method
    // and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.action_like_layout, "method 'onClick'");
    mActionLikeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_comment_layout, "method 'onClick'");
    mActionCommentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_save_layout, "method 'onClick'");
    mActionSaveLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicture = null;
    target.mTitle = null;
    target.mPublicationDate = null;
    target.mUpdateDate = null;
    target.mAuthor = null;
    target.mAuthorName = null;
    target.mAuthorPicture = null;
    target.mTextViewCount = null;
    target.action_save_account = null;
    target.mWebView = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.mErrorText = null;
    target.mActionLike = null;
    target.mActionComment = null;
    target.mActionSave = null;
    target.vNestedScrollView = null;
    target.mActionLikeImg = null;
    target.vViewActionLayout = null;
    target.Lottie_view = null;
    target.Lottie_view_save = null;

    // Uses the binding's own references, since the activity's fields were nulled above.
    mAuthorView.setOnClickListener(null);
    mAuthorView = null;
    mTextViewCountView.setOnClickListener(null);
    mTextViewCountView = null;
    mActionLikeLayout.setOnClickListener(null);
    mActionLikeLayout = null;
    mActionCommentLayout.setOnClickListener(null);
    mActionCommentLayout = null;
    mActionSaveLayout.setOnClickListener(null);
    mActionSaveLayout = null;

    // Called last, so the base binding clears mToolbar and its own target after this class has
    // finished.
    super.unbind();
  }
}
