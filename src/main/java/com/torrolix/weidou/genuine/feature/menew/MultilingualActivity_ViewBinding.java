/*
 * Binds a screen's radio group, two radio buttons, a save text and a toolbar cancel text to the
 * activity after the parent binding runs. It clears them before delegating unbind to the parent.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class MultilingualActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MultilingualActivity target;

  public MultilingualActivity_ViewBinding(MultilingualActivity target) {
    // Passing the decor view lets the lookups search the entire window.
    this(target, target.getWindow().getDecorView());
  }

  public MultilingualActivity_ViewBinding(MultilingualActivity target, View source) {
    super(target, source);

    this.target = target;

    // The radio buttons are found from source directly, not through the group, so each id only has
    // to exist somewhere under source.
    target.mRgContainer = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRgContainer'", RadioGroup.class);
    target.vRbZh = Utils.findRequiredViewAsType(source, R.id.rb_zh, "field 'vRbZh'", RadioButton.class);
    target.vRbEn = Utils.findRequiredViewAsType(source, R.id.rb_en, "field 'vRbEn'", RadioButton.class);
    target.vOkSaveTv = Utils.findRequiredViewAsType(source, R.id.vOkSaveTv, "field 'vOkSaveTv'", TextView.class);
    target.vCancel = Utils.findRequiredViewAsType(source, R.id.toolbar_cancel, "field 'vCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    MultilingualActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgContainer = null;
    target.vRbZh = null;
    target.vRbEn = null;
    target.vOkSaveTv = null;
    target.vCancel = null;

    // The parent's unbind runs last, so this class's own null check fires first on a repeated
    // call.
    super.unbind();
  }
}
