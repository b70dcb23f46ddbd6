/*
 * Binds the name editor's input, loading bar, count text and done text into EditNameActivity, and
 * sends clicks on the clear view to its onClick. Unlike the other fields, the clear view is not
 * stored on the activity. Only this binding keeps it, so that unbind can remove the listener.
 */
package com.torrolix.weidou.genuine.feature.profile.me.name;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class EditNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditNameActivity target;

  private View clearView;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because the anonymous click listener captures it. That listener keeps the
   * activity reachable from the view until unbind detaches it.
   */
  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.vEditNumTv = Utils.findRequiredViewAsType(source, R.id.vEditNumTv, "field 'vEditNumTv'", TextView.class);
    target.vDoneTv = Utils.findRequiredViewAsType(source, R.id.vDoneTv, "field 'vDoneTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
    clearView = view;
    // Clicks are debounced: a repeated tap that arrives before the listener's posted re-enable
    // runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mLoading = null;
    target.vEditNumTv = null;
    target.vDoneTv = null;

    // Without this, the clear view would still point at the activity through the listener after
    // unbind.
    clearView.setOnClickListener(null);
    clearView = null;

    super.unbind();
  }
}
