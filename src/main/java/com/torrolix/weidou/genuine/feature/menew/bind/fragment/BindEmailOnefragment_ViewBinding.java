/*
 * Looks up five views of an email-entry layout by resource id and stores each in a field of the
 * given BindEmailOnefragment; unbind later sets those fields back to null. The constructor needs
 * an inflated view that holds every id, and unbind may run once per binding object.
 */
package com.torrolix.weidou.genuine.feature.menew.bind.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class BindEmailOnefragment_ViewBinding implements Unbinder {
  private BindEmailOnefragment target;

  /**
   * Each lookup throws an exception naming the field if source lacks the id or the found view
   * cannot be cast to the stated class.
   */
  public BindEmailOnefragment_ViewBinding(BindEmailOnefragment target, View source) {
    this.target = target;

    target.User_email = Utils.findRequiredViewAsType(source, R.id.User_email, "field 'User_email'", EditText.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.button_login = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'button_login'", LinearLayout.class);
    target.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BindEmailOnefragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.User_email = null;
    target.tv_error = null;
    target.button_login = null;
    target.tv_button = null;
    target.ll_email = null;
  }
}
