/*
 * Binds the resale posting form's views into a ResaleTextActivity: text inputs, checkboxes, label
 * lists, guide overlays and the toolbar actions. Three views get debounced click listeners: the
 * publish toolbar item, the country selector and the toolbar cancel. All three route to the same
 * onViewClicked, which must tell them apart by the clicked view's ID. The constructor binds the
 * base class first and then this class, and unbind clears in the reverse order. unbind throws if
 * it is called a second time.
 */
package com.torrolix.weidou.genuine.feature.resale;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class ResaleTextActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. Null after unbind, which is how a repeated unbind is detected.
   */
  private ResaleTextActivity target;

  /**
   * The clickable views are kept here, separate from the activity's fields, so unbind can detach
   * each listener.
   */
  private View toolbarPublicView;

  private View selectedCountryView;

  private View toolbarCancelView;

  public ResaleTextActivity_ViewBinding(ResaleTextActivity target) {
    // Uses the decor view as the lookup root, so this constructor must run after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public ResaleTextActivity_ViewBinding(final ResaleTextActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The publish view must be a TextView, or castView throws IllegalStateException naming
    // vToolbarPublicTv.
    target.vToolbarPublicTv = Utils.castView(view = Utils.findRequiredView(source, R.id.toolbar_public, "field 'vToolbarPublicTv' and method 'onViewClicked'"), R.id.toolbar_public, "field 'vToolbarPublicTv'", TextView.class);
    toolbarPublicView = view;
    // Within one debounce window, only the first click on any debounced view is delivered. This
    // keeps a double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.vLoadingRl, "field 'mLoadingView'", RelativeLayout.class);
    target.vPhotoRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'vPhotoRv'", RecyclerView.class);
    target.vContentEt = Utils.findRequiredViewAsType(source, R.id.vContentEt, "field 'vContentEt'", EditText.class);
    // The type check requires an EditText here. A plain TextView at this ID would fail the cast
    // and abort binding.
    target.vShopPriceTv = Utils.findRequiredViewAsType(source, R.id.vShopPriceTv, "field 'vShopPriceTv'", EditText.class);
    target.vMailingView = Utils.findRequiredViewAsType(source, R.id.mailing_view, "field 'vMailingView'", CheckBox.class);
    target.vPostingView = Utils.findRequiredViewAsType(source, R.id.posting_view, "field 'vPostingView'", CheckBox.class);
    target.vSelLocationAddressTv = Utils.findRequiredViewAsType(source, R.id.vSelLocationAddressTv, "field 'vSelLocationAddressTv'", TextView.class);
    // Binds the country field and keeps the same view for its click listener, as with the publish
    // item above.
    target.vSelectedCountryTv = Utils.castView(view = Utils.findRequiredView(source, R.id.vSelectedCountryTv, "field 'vSelectedCountryTv' and method 'onViewClicked'"), R.id.vSelectedCountryTv, "field 'vSelectedCountryTv'", TextView.class);
    selectedCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.vEditTextPhone = Utils.findRequiredViewAsType(source, R.id.vEditTextPhone, "field 'vEditTextPhone'", EditText.class);
    target.vEditTextWeChatId = Utils.findRequiredViewAsType(source, R.id.vEditTextWeChatId, "field 'vEditTextWeChatId'", EditText.class);
    // Lookup goes by the user_email ID alone, so the field name does not need to match the ID.
    target.vUserEmailEt = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'vUserEmailEt'", EditText.class);
    target.vRecyclerViewLabelClass = Utils.findRequiredViewAsType(source, R.id.recycler_view_label_class, "field 'vRecyclerViewLabelClass'", RecyclerView.class);
    target.vRecyclerViewLabelQuality = Utils.findRequiredViewAsType(source, R.id.recycler_view_label_quality, "field 'vRecyclerViewLabelQuality'", RecyclerView.class);
    target.vRecyclerViewLabelOther = Utils.findRequiredViewAsType(source, R.id.recycler_view_label_other, "field 'vRecyclerViewLabelOther'", RecyclerView.class);
    // The four guide steps are bound as layout and image pairs. Their cancel and next TextViews
    // are bound without listeners here.
    target.vGuideRl1 = Utils.findRequiredViewAsType(source, R.id.vGuideRl1, "field 'vGuideRl1'", RelativeLayout.class);
    target.vGuide1 = Utils.findRequiredViewAsType(source, R.id.vGuide1, "field 'vGuide1'", ImageView.class);
    target.vGuideRl2 = Utils.findRequiredViewAsType(source, R.id.vGuideRl2, "field 'vGuideRl2'", RelativeLayout.class);
    target.vGuide2 = Utils.findRequiredViewAsType(source, R.id.vGuide2, "field 'vGuide2'", ImageView.class);
    target.vGuideRl3 = Utils.findRequiredViewAsType(source, R.id.vGuideRl3, "field 'vGuideRl3'", RelativeLayout.class);
    target.vGuide3 = Utils.findRequiredViewAsType(source, R.id.vGuide3, "field 'vGuide3'", ImageView.class);
    target.vGuideRl4 = Utils.findRequiredViewAsType(source, R.id.vGuideRl4, "field 'vGuideRl4'", RelativeLayout.class);
    target.vGuide4 = Utils.findRequiredViewAsType(source, R.id.vGuide4, "field 'vGuide4'", ImageView.class);
    target.vCancelGuide1 = Utils.findRequiredViewAsType(source, R.id.vCancelGuide1, "field 'vCancelGuide1'", TextView.class);
    target.vNextGuide1 = Utils.findRequiredViewAsType(source, R.id.vNextGuide1, "field 'vNextGuide1'", TextView.class);
    target.vCancelGuide2 = Utils.findRequiredViewAsType(source, R.id.vCancelGuide2, "field 'vCancelGuide2'", TextView.class);
    target.vNextGuide2 = Utils.findRequiredViewAsType(source, R.id.vNextGuide2, "field 'vNextGuide2'", TextView.class);
    target.vCancelGuide3 = Utils.findRequiredViewAsType(source, R.id.vCancelGuide3, "field 'vCancelGuide3'", TextView.class);
    target.vNextGuide3 = Utils.findRequiredViewAsType(source, R.id.vNextGuide3, "field 'vNextGuide3'", TextView.class);
    target.vCancelGuide4 = Utils.findRequiredViewAsType(source, R.id.vCancelGuide4, "field 'vCancelGuide4'", TextView.class);
    // toolbar_cancel gets a click listener but no field. The description names only the method, so
    // a missing ID is reported against onViewClicked.
    view = Utils.findRequiredView(source, R.id.toolbar_cancel, "method 'onViewClicked'");
    toolbarCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking and nulling target first makes any later unbind throw IllegalStateException.
    ResaleTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbarPublicTv = null;
    target.mContainer = null;
    target.mLoadingView = null;
    target.vPhotoRv = null;
    target.vContentEt = null;
    target.vShopPriceTv = null;
    target.vMailingView = null;
    target.vPostingView = null;
    target.vSelLocationAddressTv = null;
    target.vSelectedCountryTv = null;
    target.vEditTextPhone = null;
    target.vEditTextWeChatId = null;
    target.vUserEmailEt = null;
    target.vRecyclerViewLabelClass = null;
    target.vRecyclerViewLabelQuality = null;
    target.vRecyclerViewLabelOther = null;
    target.vGuideRl1 = null;
    target.vGuide1 = null;
    target.vGuideRl2 = null;
    target.vGuide2 = null;
    target.vGuideRl3 = null;
    target.vGuide3 = null;
    target.vGuideRl4 = null;
    target.vGuide4 = null;
    target.vCancelGuide1 = null;
    target.vNextGuide1 = null;
    target.vCancelGuide2 = null;
    target.vNextGuide2 = null;
    target.vCancelGuide3 = null;
    target.vNextGuide3 = null;
    target.vCancelGuide4 = null;

    // Removes all three listeners so none of them can still deliver clicks to the released
    // activity.
    toolbarPublicView.setOnClickListener(null);
    toolbarPublicView = null;
    selectedCountryView.setOnClickListener(null);
    selectedCountryView = null;
    toolbarCancelView.setOnClickListener(null);
    toolbarCancelView = null;

    // The base class releases its own bindings after this subclass has finished.
    super.unbind();
  }
}
