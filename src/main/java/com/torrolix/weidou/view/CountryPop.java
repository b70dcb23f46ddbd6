/*
 * Shows a bottom pop-up inside OrderDetailActivity that lets the user pick one of two text
 * options, and passes the chosen text back through the activity's getYjType. showSelectPop builds
 * the window and wires its listeners, so it must run before show, which uses the window, the
 * activity and the window attributes it stores. show dims the activity to 0.6 alpha, and the
 * dismiss listener restores 1.0. When the activity's oneCountry is set, only that single option is
 * offered.
 */
package com.torrolix.weidou.view;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.shop.OrderDetailActivity;
import com.torrolix.weidou.util.Utils;

public class CountryPop {
    private OrderDetailActivity context;
    private WindowManager.LayoutParams layoutParams;
    private View popView;
    private PopupWindow peoType;
    private TextView tvZg,tvFg;

    public String showSelectPop(OrderDetailActivity context2) {
        this.context = context2;
        layoutParams = context2.getWindow().getAttributes();
        popView = LayoutInflater.from(context2).inflate(R.layout.country_pop, null);
        // The pop-up spans the screen width minus 20dp. For example, on a 1080px screen at density
        // 3 it is 1080 - 60 = 1020px wide.
        peoType = new PopupWindow(popView, UIUtils.getScreenWidth(context2) - Utils.dip2px(context2, 20.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with setOutsideTouchable and
        // setFocusable, a touch outside the window or the back key closes it.
        peoType.setBackgroundDrawable(new BitmapDrawable());
        peoType.setAnimationStyle(R.style.MyPopwindow_anim_style);
        peoType.update();
        peoType.setOutsideTouchable(true);
        peoType.setFocusable(true);
        // This runs on every close, whether from an option, cancel or an outside touch, so the
        // activity is never left dimmed.
        peoType.setOnDismissListener(() -> {
            layoutParams.alpha = 1.0f;
            context.getWindow().setAttributes(layoutParams);
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        });
        tvZg = popView.findViewById(R.id.tvZg);
        tvFg = popView.findViewById(R.id.tvFg);
        // With a preset country, the label shows that value and the divider and second option are
        // hidden, leaving one choice.
        if (!TextUtils.isEmpty(context2.oneCountry)){
            tvZg.setText(context2.oneCountry);
            popView.findViewById(R.id.vv).setVisibility(View.GONE);
            tvFg.setVisibility(View.GONE);
        }
        // The label's current text is sent, so in the single-country case getYjType receives
        // oneCountry.
        tvZg.setOnClickListener(v -> {
            if (context!=null){
                context.getYjType(tvZg.getText().toString());
            }
            peoType.dismiss();
        });
        tvFg.setOnClickListener(v -> {
            if (context!=null){
                context.getYjType(tvFg.getText().toString());
            }
            peoType.dismiss();
        });
        popView.findViewById(R.id.tvCancle).setOnClickListener(v -> peoType.dismiss());
        // The returned value is a constant and does not depend on the build.
        return "1";
    }

    public void show() {
        // Guarding on isShowing keeps a second call from re-dimming or stacking the window.
        if (!peoType.isShowing()) {
            layoutParams.alpha = 0.6f;
            context.getWindow().setAttributes(layoutParams);
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            peoType.showAtLocation(popView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

}
