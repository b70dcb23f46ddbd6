/*
 * Fills twelve view fields of a GoodTextPreviewActivity from the layout under a root view, and
 * wires no clicks. Each lookup names the required ID and class, so a layout that lacks one of
 * these views, or has a different type at one of them, fails when the binding is constructed.
 * unbind nulls the same twelve fields and then calls the base binding's unbind.
 */
package com.torrolix.weidou.genuine.feature.menew.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.wefika.flowlayout.FlowLayout;

public class GoodTextPreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind; that cleared value is how a second
   * unbind is detected.
   */
  private GoodTextPreviewActivity target;

  public GoodTextPreviewActivity_ViewBinding(GoodTextPreviewActivity target) {
    // The window's decor view is the lookup root, so this form needs the activity's content view
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target need not be final here, because no anonymous listener captures it.
   */
  public GoodTextPreviewActivity_ViewBinding(GoodTextPreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mbj = Utils.findRequiredViewAsType(source, R.id.mbj, "field 'mbj'", TextView.class);
    target.mfb = Utils.findRequiredViewAsType(source, R.id.mfb, "field 'mfb'", TextView.class);
    target.mTopicLayout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'mTopicLayout'", FlowLayout.class);
    target.mlableidlayout = Utils.findRequiredViewAsType(source, R.id.lableid_layout, "field 'mlableidlayout'", FlowLayout.class);
    target.vArticleCoverImage = Utils.findRequiredViewAsType(source, R.id.vArticleCoverImage, "field 'vArticleCoverImage'", ImageView.class);
    target.vPrLayout = Utils.findRequiredViewAsType(source, R.id.vPrLayout, "field 'vPrLayout'", RelativeLayout.class);
    target.mArticleRequest1 = Utils.findRequiredViewAsType(source, R.id.tv_ArticleRequest1, "field 'mArticleRequest1'", TextView.class);
    target.mArticleRequest2 = Utils.findRequiredViewAsType(source, R.id.tv_ArticleRequest2, "field 'mArticleRequest2'", TextView.class);
    target.ArticleTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'ArticleTitle'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The picture field is a Fresco SimpleDraweeView, so the layout must declare that class at
    // this ID or the lookup throws.
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", SimpleDraweeView.class);
    target.mtopicRecycle = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'mtopicRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodTextPreviewActivity target = this.target;
    // A second unbind throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbj = null;
    target.mfb = null;
    target.mTopicLayout = null;
    target.mlableidlayout = null;
    target.vArticleCoverImage = null;
    target.vPrLayout = null;
    target.mArticleRequest1 = null;
    target.mArticleRequest2 = null;
    target.ArticleTitle = null;
    target.mTitle = null;
    target.mPicture = null;
    target.mtopicRecycle = null;

    super.unbind();
  }
}
