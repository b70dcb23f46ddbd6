/*
 * Typed holder for the views of the dialog_commont_widget layout. Each view with an id is exposed
 * as a final, non-null field. The static inflate and bind methods pass this layout's id to
 * ViewDataBinding, and the generated Impl subclass supplies the views to the constructor.
 */
package com.torrolix.weidou.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrolix.weidou.activity.R;
import com.torrolix.weidou.customwidget.widgetdialog.MaxHeightView;

public abstract class DialogCommontWidgetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View horizontalLineV;

  @NonNull
  public final Button leftBtn;

  @NonNull
  public final MaxHeightView maxHeightView;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final View verticalLineV;

  /**
   * Stores the views found by the subclass. _localFieldCount is the number of observable fields
   * the binding watches.
   */
  protected DialogCommontWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout centerLayout, TextView dialogMsg, TextView dialogTitle, View horizontalLineV,
      Button leftBtn, MaxHeightView maxHeightView, Button rightBtn, View verticalLineV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerLayout = centerLayout;
    this.dialogMsg = dialogMsg;
    this.dialogTitle = dialogTitle;
    this.horizontalLineV = horizontalLineV;
    this.leftBtn = leftBtn;
    this.maxHeightView = maxHeightView;
    this.rightBtn = rightBtn;
    this.verticalLineV = verticalLineV;
  }

  /**
   * Inflates with the default binding component. root and attachToRoot have the same meaning as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static DialogCommontWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommontWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component-taking overloads are deprecated; the preferred forms call them with
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<DialogCommontWidgetBinding>inflateInternal(inflater, R.layout.dialog_commont_widget, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must add the returned root view to
   * a container.
   */
  @NonNull
  public static DialogCommontWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommontWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommontWidgetBinding>inflateInternal(inflater, R.layout.dialog_commont_widget, null, false, component);
  }

  /**
   * Wraps a view that was already inflated; the view must be the root of dialog_commont_widget for
   * the cast below to succeed.
   */
  public static DialogCommontWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommontWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCommontWidgetBinding)bind(component, view, R.layout.dialog_commont_widget);
  }
}
