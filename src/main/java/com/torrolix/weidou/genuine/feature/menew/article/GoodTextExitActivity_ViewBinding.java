/*
 * Fills ten view fields of a GoodTextExitActivity from the layout under a root view. Clicks on
 * five views (toolbar next, cover layout, cancel, save and the picture view) go to the activity's
 * single onViewClicked handler, each through a debouncing listener. Next and the cover layout are
 * also stored as typed fields on the activity; the other three clicked views are kept only in this
 * binding. unbind clears every field it set, then detaches all five listeners, and only then lets
 * the base binding clean up.
 */
package com.torrolix.weidou.genuine.feature.menew.article;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.yuruiyin.richeditor.RichEditText;

public class GoodTextExitActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, where the null check turns a repeated unbind into an
   * IllegalStateException instead of a null dereference.
   */
  private GoodTextExitActivity target;

  /**
   * These five private view references exist only so that unbind can remove the listeners attached
   * here.
   */
  private View toolbarNextView;

  private View coverRLayoutView;

  private View toolbarCancelView;

  private View toolbarSaveView;

  private View picImageView;

  public GoodTextExitActivity_ViewBinding(GoodTextExitActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodTextExitActivity_ViewBinding(final GoodTextExitActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vArticleCoverImage = Utils.findRequiredViewAsType(source, R.id.vArticleCoverImage, "field 'vArticleCoverImage'", ImageView.class);
    target.vArticleCoverLLayout = Utils.findRequiredViewAsType(source, R.id.vArticleCoverLLayout, "field 'vArticleCoverLLayout'", LinearLayout.class);
    target.vEdTitle = Utils.findRequiredViewAsType(source, R.id.vEditTextTitle, "field 'vEdTitle'", EditText.class);
    target.vTitleCount = Utils.findRequiredViewAsType(source, R.id.titleCount, "field 'vTitleCount'", TextView.class);
    target.vRichEditText = Utils.findRequiredViewAsType(source, R.id.richEditText, "field 'vRichEditText'", RichEditText.class);
    target.vShopManger = Utils.findRequiredViewAsType(source, R.id.vShopManger, "field 'vShopManger'", ImageView.class);
    target.vHeadline = Utils.findRequiredViewAsType(source, R.id.vHeadline, "field 'vHeadline'", ImageView.class);
    target.vSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'vSave'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding. castView then checks that the found
    // view is a TextView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.toolbar_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.toolbar_next, "field 'mNext'", TextView.class);
    toolbarNextView = view;
    // The clicked view is passed on as p0, so the shared onViewClicked receives which of the five
    // views was tapped. Taps repeated before the main thread runs again are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vArticleCoverRLayout, "field 'vArticleCoverRLayout' and method 'onViewClicked'");
    target.vArticleCoverRLayout = Utils.castView(view, R.id.vArticleCoverRLayout, "field 'vArticleCoverRLayout'", RelativeLayout.class);
    coverRLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_cancel, "method 'onViewClicked'");
    toolbarCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_save, "method 'onViewClicked'");
    toolbarSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vPicImage, "method 'onViewClicked'");
    picImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodTextExitActivity target = this.target;
    // Reads and clears target before anything else, so a second unbind throws here rather than
    // touching already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vArticleCoverImage = null;
    target.vArticleCoverLLayout = null;
    target.vEdTitle = null;
    target.vTitleCount = null;
    target.vRichEditText = null;
    target.vShopManger = null;
    target.vHeadline = null;
    target.vSave = null;
    target.mNext = null;
    target.vArticleCoverRLayout = null;

    // Each anonymous listener holds the final target, so leaving them on the views would keep the
    // activity reachable through the view tree.
    toolbarNextView.setOnClickListener(null);
    toolbarNextView = null;
    coverRLayoutView.setOnClickListener(null);
    coverRLayoutView = null;
    toolbarCancelView.setOnClickListener(null);
    toolbarCancelView = null;
    toolbarSaveView.setOnClickListener(null);
    toolbarSaveView = null;
    picImageView.setOnClickListener(null);
    picImageView = null;

    // The base binding's cleanup runs last, after this class has released its own fields and
    // listeners.
    super.unbind();
  }
}
