/*
 * Finds the synopsis screen's paste-aware edit field, loading bar, change-count text and done
 * text, and assigns them to EditSynopsisActivity. No listeners are attached here, so unbind only
 * nulls these fields before handing off to the base binding.
 */
package com.torrolix.weidou.genuine.feature.profile.me.synopsis;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.torrolix.weidou.view.PasteEditText;

public class EditSynopsisActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditSynopsisActivity target;

  @UiThread
  public EditSynopsisActivity_ViewBinding(EditSynopsisActivity target) {
    // The decor view spans the whole window, so this must follow setContentView or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSynopsisActivity_ViewBinding(EditSynopsisActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vEditTextSynopsisEt = Utils.findRequiredViewAsType(source, R.id.vEditTextSynopsisEt, "field 'vEditTextSynopsisEt'", PasteEditText.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.vTextChangeTv = Utils.findRequiredViewAsType(source, R.id.vTextChangeTv, "field 'vTextChangeTv'", TextView.class);
    target.vDoneTv = Utils.findRequiredViewAsType(source, R.id.vDoneTv, "field 'vDoneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EditSynopsisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail the check above.
    this.target = null;

    target.vEditTextSynopsisEt = null;
    target.mLoading = null;
    target.vTextChangeTv = null;
    target.vDoneTv = null;

    super.unbind();
  }
}
