/*
 * A general two-button dialog whose content is set through the nested Builder and applied when the
 * dialog is first created. The Builder setters write straight into the fields of one WidgetDialog
 * instance, and create() returns that same instance, so nothing reaches the views until show()
 * triggers onCreate. onCreate inflates the view binding and calls initView. initView first applies
 * the style bit flags through initStyle, then copies the title, the message or a custom center
 * view, the button texts, colors, backgrounds and click handlers onto the views. Field changes
 * made after the first show are not applied again, because a Dialog runs onCreate once.
 */
package com.torrolix.weidou.customwidget.widgetdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.torrolix.weidou.activity.databinding.DialogCommontWidgetBinding;

/**
 * Description: 通用对话框
 */
public class WidgetDialog extends Dialog {
    /**
     * View binding for the dialog layout; it stays null until onCreate inflates it, so callers
     * must not touch it before the dialog has been shown.
     */
    public DialogCommontWidgetBinding binding;
    private View.OnClickListener leftBtnListener;
    private View.OnClickListener rightBtnListener;
    private String title, message;
    /**
     * These hold color resource ids, not ARGB values; 0 means unset and leaves the layout's color,
     * and any other value is resolved through getResourcesColor.
     */
    private int titleColor, messageColor;
    private String leftBtnMsg, rightBtnMsg;
    private Drawable leftBtnBgDrawable, rightBtnBgDrawable;
    /**
     * Optional custom content; when set it takes the place of the message text, and message and
     * messageColor are then ignored.
     */
    private View centerView;
    private Builder builder;
    /**
     * Background color resource ids for the buttons, using the same rule that 0 means unset.
     */
    private int leftBtnBgColor, rightBtnBgColor;
    private int leftBtnMsgColor, rightBtnMsgColor;
    /**
     * Bit set built from the style constants below with |; each constant is 1 shifted by its
     * position, and initStyle tests those positions through getStyle.
     */
    private int styleCode;

    /**
     * 样式对应码
     */
    public static final int
            NO_TITLE = 1 << 1,
            NO_MESSAGE = 1 << 2,
            NO_RIGHT_BUTTON = 1 << 3,
            NO_LEFT_BUTTON = 1 << 4,
            NO_CANCEL_TOUCH_OUTSIDE = 1 << 5,
            TEXT_GRAVITY_CENTER = 1 << 6,
            NO_CONTENT = 1 << 7;

    public WidgetDialog(Context context) {
        super(context);
    }

    public WidgetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The cancelable value passed here does not last: onCreate always calls setCancelable(false).
     */
    protected WidgetDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the framework throws;
        // it removes the platform title bar, so only the layout's own title view shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogCommontWidgetBinding.inflate(getLayoutInflater());
        // The back key cannot cancel any instance, so the dialog closes through the buttons'
        // dismiss calls or through code that dismisses it.
        setCancelable(false);
        setContentView(binding.getRoot());
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initView();
    }

    /**
     * 初始化弹窗样式（参数为样式常量对应的位序号）
     */
    private void initStyle() {
        // Position 1 is NO_TITLE (1 << 1); with the title hidden, the message text size becomes 16
        // in the TextView default unit, scaled pixels.
        if (getStyle(1)) {
            binding.dialogTitle.setVisibility(View.GONE);
            binding.dialogMsg.setTextSize(16);
        }

        if (getStyle(2)) {
            binding.dialogMsg.setVisibility(View.GONE);
        }

        // Hiding either button also hides the vertical divider, so no divider is left beside a
        // single button.
        if (getStyle(3)) {
            binding.rightBtn.setVisibility(View.GONE);
            binding.verticalLineV.setVisibility(View.GONE);
        }

        if (getStyle(4)) {
            binding.leftBtn.setVisibility(View.GONE);
            binding.verticalLineV.setVisibility(View.GONE);
        }

        // This only stops cancelling on an outside touch; cancelling by the back key is already
        // off through onCreate.
        if (getStyle(5)) {
            this.setCanceledOnTouchOutside(false);
        }

        if (getStyle(6)) {
            binding.dialogMsg.setGravity(Gravity.CENTER);
        }

        // NO_CONTENT hides the content container and gives the horizontal divider a 20 dp top
        // margin. The cast needs horizontalLineV to sit in a LinearLayout; any other parent type
        // throws ClassCastException.
        if (getStyle(7)) {
            binding.maxHeightView.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.horizontalLineV.getLayoutParams();
            layoutParams.topMargin = dp2px(20);
            binding.horizontalLineV.setLayoutParams(layoutParams);
        }
    }

    /**
     * Converts a dp value to pixels with the screen density and truncates toward zero: 20 at
     * density 2.75 gives 55.0, so 55, and 15 at density 1.5 gives 22.5, so 22.
     */
    public int dp2px(int pxVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxVal, getContext().getResources().getDisplayMetrics());
    }

    /**
     * 判断是否设置了弹窗的某个样式
     *
     * @param code 样式位序号
     * @return 设置了该样式时返回true，反之false
     */
    private boolean getStyle(int code) {
        boolean isTag = false;
        int bitFlag = 1;
        // Shifts the wanted bit down to position 0 and masks it. With styleCode = NO_TITLE |
        // NO_LEFT_BUTTON = 2 + 16 = 18: code 1 gives 18 >> 1 = 9 and 9 & 1 = 1, so true; code 3
        // gives 2 & 1 = 0, so false; code 4 gives 1, so true.
        int i = styleCode >> code;
        int itemCode = i & bitFlag;
        if (itemCode == 1) {
            isTag = true;
        }
        return isTag;
    }

    private void initView() {
        //初始化弹窗样式
        initStyle();
        // Text is set only when it is non-null and non-empty; otherwise the view keeps whatever
        // text the layout defines.
        if (isUseful(title))
            binding.dialogTitle.setText(title);
        if (titleColor != 0) {
            binding.dialogTitle.setTextColor(getResourcesColor(titleColor));
        }
        // A custom center view takes precedence: the message view is hidden and the custom view is
        // appended to centerLayout. addView throws if the view already has a parent, so one view
        // cannot go into two dialogs at once.
        if (centerView == null) {
            if (isUseful(message))
                binding.dialogMsg.setText(message);
            if (messageColor != 0) {
                binding.dialogMsg.setTextColor(getResourcesColor(messageColor));
            }
        } else {
            binding.dialogMsg.setVisibility(View.GONE);
            binding.centerLayout.addView(centerView);
        }
        if (isUseful(leftBtnMsg))
            binding.leftBtn.setText(leftBtnMsg);
        if (leftBtnMsgColor != 0) {
            binding.leftBtn.setTextColor(getResourcesColor(leftBtnMsgColor));
        }
        if (leftBtnBgColor != 0) {
            binding.leftBtn.setBackgroundColor(getResourcesColor(leftBtnBgColor));
        }
        // The drawable is applied after the background color, so when both are set the drawable
        // wins.
        if (leftBtnBgDrawable != null) {
            binding.leftBtn.setBackgroundDrawable(leftBtnBgDrawable);
        }
        // Turns off the theme's all-caps transform, so the text shows exactly as given.
        binding.leftBtn.setAllCaps(false);
        // dismiss() runs before the caller's listener, so the listener sees a closed dialog and
        // may open another one; when the listener is null, the click just closes the dialog.
        binding.leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (leftBtnListener != null) {
                    leftBtnListener.onClick(v);
                }
            }
        });
        // The right button is set up the same way as the left, with the same rules for 0 and null.
        if (isUseful(rightBtnMsg))
            binding.rightBtn.setText(rightBtnMsg);
        if (rightBtnMsgColor != 0) {
            binding.rightBtn.setTextColor(getResourcesColor(rightBtnMsgColor));
        }
        if (rightBtnBgColor != 0) {
            binding.rightBtn.setBackgroundColor(getResourcesColor(rightBtnBgColor));
        }
        if (rightBtnBgDrawable != null) {
            binding.rightBtn.setBackgroundDrawable(rightBtnBgDrawable);
        }
        binding.rightBtn.setAllCaps(false);
        binding.rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (rightBtnListener != null) {
                    rightBtnListener.onClick(v);
                }
            }
        });
    }

    /**
     * True only for a non-null, non-empty string; a string of spaces still counts as usable.
     */
    private boolean isUseful(String str) {
        return !(str == null || str.length() == 0);
    }

    /**
     * Looks up a color resource id through the context's resources; an id that doesn't exist
     * throws Resources.NotFoundException.
     */
    private int getResourcesColor(int colorRes) {
        return getContext().getResources().getColor(colorRes);
    }

    /**
     * Fluent builder that holds one WidgetDialog from the moment it is constructed. Every setter
     * writes into that dialog and returns this for chaining, and create() returns the same object
     * each time instead of a new dialog.
     */
    public static class Builder {

        private WidgetDialog mWidgetDialog;

        public Builder(Context context) {
            mWidgetDialog = new WidgetDialog(context);
        }

        public Builder(Context context, int themeResId) {
            mWidgetDialog = new WidgetDialog(context, themeResId);
        }

        public Builder(Context context, boolean cancelable, OnCancelListener cancelListener) {
            mWidgetDialog = new WidgetDialog(context, cancelable, cancelListener);
        }

        public Builder setTitle(String title) {
            mWidgetDialog.title = title;
            return this;
        }

        /**
         * colorRes is a color resource id; it is resolved only when onCreate runs.
         */
        public Builder setTitle(String title, int colorRes) {
            mWidgetDialog.title = title;
            mWidgetDialog.titleColor = colorRes;
            return this;
        }

        public Builder setMessage(String message) {
            mWidgetDialog.message = message;
            return this;
        }

        public Builder setMessage(String message, int colorRes) {
            mWidgetDialog.message = message;
            mWidgetDialog.messageColor = colorRes;
            return this;
        }

        /**
         * Only the click handler changes; the button keeps its layout text unless one of the msg
         * overloads sets it.
         */
        public Builder setLeftBtnListener(View.OnClickListener onClickListener) {
            mWidgetDialog.leftBtnListener = onClickListener;
            return this;
        }

        public Builder setLeftBtnListener(String msg, View.OnClickListener onClickListener) {
            mWidgetDialog.leftBtnMsg = msg;
            mWidgetDialog.leftBtnListener = onClickListener;
            return this;
        }

        public Builder setLeftBtnListener(String msg, int colorRes, View.OnClickListener onClickListener) {
            mWidgetDialog.leftBtnMsg = msg;
            mWidgetDialog.leftBtnMsgColor = colorRes;
            mWidgetDialog.leftBtnListener = onClickListener;
            return this;
        }

        /**
         * The drawable is set on the button in initView, where it replaces any background color.
         */
        public Builder setLeftBtnListener(String msg, Drawable bgDrawable, View.OnClickListener onClickListener) {
            mWidgetDialog.leftBtnMsg = msg;
            mWidgetDialog.leftBtnBgDrawable = bgDrawable;
            mWidgetDialog.leftBtnListener = onClickListener;
            return this;
        }

        public Builder setRightBtnListener(View.OnClickListener onClickListener) {
            mWidgetDialog.rightBtnListener = onClickListener;
            return this;
        }

        public Builder setRightBtnListener(String msg, View.OnClickListener onClickListener) {
            mWidgetDialog.rightBtnMsg = msg;
            mWidgetDialog.rightBtnListener = onClickListener;
            return this;
        }

        public Builder setRightBtnListener(String msg, int colorRes, View.OnClickListener onClickListener) {
            mWidgetDialog.rightBtnMsg = msg;
            mWidgetDialog.rightBtnMsgColor = colorRes;
            mWidgetDialog.rightBtnListener = onClickListener;
            return this;
        }

        public Builder setRightBtnListener(String msg, Drawable bgDrawable, View.OnClickListener onClickListener) {
            mWidgetDialog.rightBtnMsg = msg;
            mWidgetDialog.rightBtnBgDrawable = bgDrawable;
            mWidgetDialog.rightBtnListener = onClickListener;
            return this;
        }

        /**
         * These two setters call Dialog directly instead of writing fields, so they take effect at
         * once, unlike the field-backed setters.
         */
        public Builder setOnKeyListener(OnKeyListener onKeyListener) {
            mWidgetDialog.setOnKeyListener(onKeyListener);
            return this;
        }

        public Builder setCancelListener(OnCancelListener cancelListener) {
            mWidgetDialog.setOnCancelListener(cancelListener);
            return this;
        }

        /**
         * The view is added in initView; it must not already have a parent at that point.
         */
        public Builder setCenterView(View view) {
            mWidgetDialog.centerView = view;
            return this;
        }

        /**
         * 样式setting
         *
         * @param styleCode 参考样式常量
         */
        public Builder setStyleCode(int styleCode) {
            // Replaces the whole bit set, so constants must be combined with | in one call, e.g.
            // NO_TITLE | NO_CANCEL_TOUCH_OUTSIDE = 2 | 32 = 34; a second call discards the first.
            mWidgetDialog.styleCode = styleCode;
            return this;
        }

        public WidgetDialog create() {
            return mWidgetDialog;
        }
    }
}
