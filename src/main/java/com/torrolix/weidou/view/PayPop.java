package com.torrolix.weidou.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The order screen's "payment method" sheet. Orders are paid online through the order's payment
 * page, which is the one method listed; the sheet shows it and closes on a tap.
 */
public class PayPop {

    private static final String TITLE = "支付方式";
    private static final String ONLINE_PAYMENT = "在线支付 ✓";

    private Activity context;
    private WindowManager.LayoutParams layoutParams;
    private View popView;
    private PopupWindow popupWindow;

    public void showSelectPop(Activity activity) {
        context = activity;
        layoutParams = activity.getWindow().getAttributes();
        int padding = dp(activity, 16);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(activity);
        title.setText(TITLE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        layout.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView online = new TextView(activity);
        online.setText(ONLINE_PAYMENT);
        online.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        online.setTextColor(Color.parseColor("#4a4a4a"));
        online.setPadding(0, padding, 0, padding);
        online.setOnClickListener(v -> popupWindow.dismiss());
        layout.addView(online, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popView = layout;

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(() -> {
            layoutParams.alpha = 1.0f;
            context.getWindow().setAttributes(layoutParams);
        });
    }

    /** Dims the screen and shows the sheet at the bottom. */
    public void show() {
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private static int dp(Activity activity, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics()));
    }
}
