/*
 * Looks up the gender screen's loading bar, both radio buttons and the done text, and stores them
 * in EditGenderActivity. No click wiring is done here. Every lookup is required, so a missing id
 * or a wrong widget type fails during construction.
 */
package com.torrolix.weidou.genuine.feature.profile.me.gender;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class EditGenderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditGenderActivity target;

  @UiThread
  public EditGenderActivity_ViewBinding(EditGenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGenderActivity_ViewBinding(EditGenderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mRadioM = Utils.findRequiredViewAsType(source, R.id.radio_m, "field 'mRadioM'", RadioButton.class);
    target.mRadioF = Utils.findRequiredViewAsType(source, R.id.radio_f, "field 'mRadioF'", RadioButton.class);
    target.vDoneTv = Utils.findRequiredViewAsType(source, R.id.vDoneTv, "field 'vDoneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EditGenderActivity target = this.target;
    // A second unbind is an error rather than a no-op, which catches double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mRadioM = null;
    target.mRadioF = null;
    target.vDoneTv = null;

    // Base fields are released after this class's own, the reverse of construction, where the base
    // binds first.
    super.unbind();
  }
}
