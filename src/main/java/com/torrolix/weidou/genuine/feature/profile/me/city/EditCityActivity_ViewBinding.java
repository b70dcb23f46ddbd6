/*
 * Binds the city-editing screen's views into EditCityActivity fields and routes taps on the clear
 * button to the activity's onClick; unbind undoes both. Construction must follow setContentView,
 * since every lookup is required and throws IllegalStateException if its id is absent or the view
 * has another type. Unbind must run exactly once.
 */
package com.torrolix.weidou.genuine.feature.profile.me.city;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class EditCityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditCityActivity target;

  /**
   * Kept so that unbind can detach the click listener, which holds a reference to the activity.
   */
  private View clearView;

  @UiThread
  public EditCityActivity_ViewBinding(EditCityActivity target) {
    // The decor view covers the whole window, so any id in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCityActivity_ViewBinding(final EditCityActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", EditText.class);
    View view;
    // One lookup serves both the mClear field and the click handler, so the field and the listener
    // always refer to the same view.
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onClick'");
    target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.vDoneTv = Utils.findRequiredViewAsType(source, R.id.vDoneTv, "field 'vDoneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EditCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCity = null;
    target.mClear = null;
    target.mLoading = null;
    target.vDoneTv = null;

    // Removing the listener breaks the view-to-activity reference held by the anonymous class.
    clearView.setOnClickListener(null);
    clearView = null;

    super.unbind();
  }
}
