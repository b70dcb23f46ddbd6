/*
 * Binds a feedback screen's content edit field, a text beside it and a submit text onto the
 * activity after the parent binding has run, and clears them before the parent's unbind.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    // If the layout changes, the id, the field and the widget class must stay in step, or
    // construction throws.
    target.vEditTextContentEt = Utils.findRequiredViewAsType(source, R.id.vEditTextContentEt, "field 'vEditTextContentEt'", EditText.class);
    target.vTextChangeTv = Utils.findRequiredViewAsType(source, R.id.vTextChangeTv, "field 'vTextChangeTv'", TextView.class);
    target.vOkFeedBackTv = Utils.findRequiredViewAsType(source, R.id.vOkFeedBackTv, "field 'vOkFeedBackTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEditTextContentEt = null;
    target.vTextChangeTv = null;
    target.vOkFeedBackTv = null;

    super.unbind();
  }
}
