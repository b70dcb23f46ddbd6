/*
 * Connects a dialog fragment to its radio group, its confirm and cancel controls, and six flag
 * radio buttons found under a given root view, then drops those references in unbind. Every lookup
 * is required, so a layout that lacks any of these ids fails during construction instead of
 * leaving a null field.
 */
package com.torrolix.weidou.genuine.feature.country;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class CountryDialogFragment_ViewBinding implements Unbinder {
  private CountryDialogFragment target;

  public CountryDialogFragment_ViewBinding(CountryDialogFragment target, View source) {
    this.target = target;

    // Each lookup casts the found view to the stated class. A view of another type throws, and the
    // message names the field.
    target.mRgContainer = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRgContainer'", RadioGroup.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirmBtn'", TextView.class);
    target.mCancelIv = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancelIv'", ImageView.class);
    target.mRBFrance = Utils.findRequiredViewAsType(source, R.id.flag_france, "field 'mRBFrance'", RadioButton.class);
    target.mRBGermany = Utils.findRequiredViewAsType(source, R.id.flag_germany, "field 'mRBGermany'", RadioButton.class);
    target.mRBXby = Utils.findRequiredViewAsType(source, R.id.flag_xby, "field 'mRBXby'", RadioButton.class);
    target.mRBYdl = Utils.findRequiredViewAsType(source, R.id.flag_ydl, "field 'mRBYdl'", RadioButton.class);
    target.mRBhl = Utils.findRequiredViewAsType(source, R.id.flag_hl, "field 'mRBhl'", RadioButton.class);
    target.mRBUk = Utils.findRequiredViewAsType(source, R.id.flag_uk, "field 'mRBUk'", RadioButton.class);
  }

  @Override
  public void unbind() {
    CountryDialogFragment target = this.target;
    // Guards against a second unbind. Once target is cleared, this object no longer touches the
    // fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgContainer = null;
    target.mConfirmBtn = null;
    target.mCancelIv = null;
    target.mRBFrance = null;
    target.mRBGermany = null;
    target.mRBXby = null;
    target.mRBYdl = null;
    target.mRBhl = null;
    target.mRBUk = null;
  }
}
