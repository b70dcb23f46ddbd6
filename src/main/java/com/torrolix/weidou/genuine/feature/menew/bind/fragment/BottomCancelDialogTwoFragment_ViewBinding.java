/*
 * Binds a reason area, a reason input, cancel and next labels and six image views of a cancel
 * dialog into a BottomCancelDialogTwoFragment. Clicks on all six images are routed to the
 * fragment's onViewClicked. The constructor keeps each clicked view in a private field alongside
 * the fragment field, so unbind can later remove the listener from exactly those views. unbind
 * must follow the constructor and run only once; it clears the fragment fields, then detaches and
 * forgets the six listeners.
 */
package com.torrolix.weidou.genuine.feature.menew.bind.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class BottomCancelDialogTwoFragment_ViewBinding implements Unbinder {
  private BottomCancelDialogTwoFragment target;

  /**
   * These are kept here rather than read back from the fragment, because unbind nulls the fragment
   * fields before it detaches the listeners.
   */
  private View tongyi6ClickView;
  private View tongyi5ClickView;
  private View tongyi4ClickView;
  private View tongyi3ClickView;
  private View tongyi2ClickView;
  private View tongyi1ClickView;

  /**
   * target is final so each anonymous listener can capture it and call onViewClicked.
   */
  public BottomCancelDialogTwoFragment_ViewBinding(final BottomCancelDialogTwoFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: one lookup serves the cast field, the stored click view and
    // the listener.
    View view;
    target.ll_reason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", EditText.class);
    target.vTCancel = Utils.findRequiredViewAsType(source, R.id.vTCancel, "field 'vTCancel'", TextView.class);
    target.vTNext = Utils.findRequiredViewAsType(source, R.id.vTNext, "field 'vTNext'", TextView.class);
    // findRequiredView and castView are split because the uncast view is also needed for the
    // listener. The message names the method as well, since this view serves both.
    view = Utils.findRequiredView(source, R.id.iv_tongyi6, "field 'iv_tongyi6' and method 'onViewClicked'");
    target.iv_tongyi6 = Utils.castView(view, R.id.iv_tongyi6, "field 'iv_tongyi6'", ImageView.class);
    tongyi6ClickView = view;
    // The debouncing listener drops further clicks until it re-enables itself, so a quick double
    // tap reaches onViewClicked once. The tapped view is passed on, so the single handler receives
    // which image was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tongyi5, "field 'iv_tongyi5' and method 'onViewClicked'");
    target.iv_tongyi5 = Utils.castView(view, R.id.iv_tongyi5, "field 'iv_tongyi5'", ImageView.class);
    tongyi5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tongyi4, "field 'iv_tongyi4' and method 'onViewClicked'");
    target.iv_tongyi4 = Utils.castView(view, R.id.iv_tongyi4, "field 'iv_tongyi4'", ImageView.class);
    tongyi4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tongyi3, "field 'iv_tongyi3' and method 'onViewClicked'");
    target.iv_tongyi3 = Utils.castView(view, R.id.iv_tongyi3, "field 'iv_tongyi3'", ImageView.class);
    tongyi3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tongyi2, "field 'iv_tongyi2' and method 'onViewClicked'");
    target.iv_tongyi2 = Utils.castView(view, R.id.iv_tongyi2, "field 'iv_tongyi2'", ImageView.class);
    tongyi2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tongyi1, "field 'iv_tongyi1' and method 'onViewClicked'");
    target.iv_tongyi1 = Utils.castView(view, R.id.iv_tongyi1, "field 'iv_tongyi1'", ImageView.class);
    tongyi1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BottomCancelDialogTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_reason = null;
    target.tv_reason = null;
    target.vTCancel = null;
    target.vTNext = null;
    target.iv_tongyi6 = null;
    target.iv_tongyi5 = null;
    target.iv_tongyi4 = null;
    target.iv_tongyi3 = null;
    target.iv_tongyi2 = null;
    target.iv_tongyi1 = null;

    // Removing each listener lets the view drop the anonymous object that holds the fragment.
    // These calls rely on the constructor having finished, since a null click view would throw
    // here.
    tongyi6ClickView.setOnClickListener(null);
    tongyi6ClickView = null;
    tongyi5ClickView.setOnClickListener(null);
    tongyi5ClickView = null;
    tongyi4ClickView.setOnClickListener(null);
    tongyi4ClickView = null;
    tongyi3ClickView.setOnClickListener(null);
    tongyi3ClickView = null;
    tongyi2ClickView.setOnClickListener(null);
    tongyi2ClickView = null;
    tongyi1ClickView.setOnClickListener(null);
    tongyi1ClickView = null;
  }
}
