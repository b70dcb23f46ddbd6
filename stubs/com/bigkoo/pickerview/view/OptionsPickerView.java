// Small stand-in for Android-PickerView (com.bigkoo.pickerview): a bottom sheet with one wheel of options, built in code.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mBuilder;
    private final Dialog mDialog;
    private final NumberPicker mWheel;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
        float density = builder.context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColorWheel);

        LinearLayout titleBar = new LinearLayout(builder.context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.bgColorTitle);
        TextView cancel = titleButton(builder.textContentCancel, android.R.string.cancel, builder.textColorCancel, padding);
        TextView title = new TextView(builder.context);
        title.setGravity(Gravity.CENTER);
        title.setText(builder.textContentTitle);
        TextView submit = titleButton(builder.textContentConfirm, android.R.string.ok, builder.textColorConfirm, padding);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(submit);
        root.addView(titleBar);

        View divider = new View(builder.context);
        // Here the divider colour paints one line under the title bar; in the library it colours
        // the wheel's lines around the selected row.
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        mWheel = new NumberPicker(builder.context);
        mWheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mWheel.setWrapSelectorWheel(false);
        // The colour and size of the options take effect only from Android 10, where NumberPicker
        // has these setters; the library applies them on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mWheel.setTextColor(builder.textColorCenter);
            mWheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSizeContent,
                    builder.context.getResources().getDisplayMetrics()));
        }
        root.addView(mWheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(builder.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            if (mBuilder.optionsSelectListener != null && mWheel.getDisplayedValues() != null) {
                // This stub has one wheel, so the second and third indices are always 0; the
                // library can show linked second and third wheels.
                mBuilder.optionsSelectListener.onOptionsSelect(mWheel.getValue(), 0, 0, v);
            }
            dismiss();
        });
    }

    private TextView titleButton(String text, int fallback, int color, int padding) {
        TextView button = new TextView(mBuilder.context);
        if (text == null) {
            button.setText(fallback);
        } else {
            button.setText(text);
        }
        button.setTextColor(color);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /** The options of the wheel, shown by their text. */
    public void setPicker(List<T> optionsItems) {
        int oldValue = mWheel.getDisplayedValues() == null ? mBuilder.option1 : mWheel.getValue();
        String[] labels = new String[optionsItems == null ? 0 : optionsItems.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(optionsItems.get(i));
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(Math.max(0, labels.length - 1));
        mWheel.setDisplayedValues(labels.length == 0 ? null : labels);
        int selected = mBuilder.isRestoreItem ? mBuilder.option1 : oldValue;
        mWheel.setValue(Math.max(0, Math.min(selected, Math.max(0, labels.length - 1))));
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
