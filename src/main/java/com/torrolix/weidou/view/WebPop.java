/*
 * Builds a centered popup holding a web view that renders HTML passed in by the caller, and dims
 * the host activity while the popup is open. showSelectPop must run before show, because it
 * creates the popup, the inflated view and the saved window attributes that show reads. The same
 * layoutParams object is set to 0.6 alpha by show and set back to 1 when the popup is dismissed,
 * whether that happens through the close view or through an outside touch.
 */
package com.torrolix.weidou.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.shop.MyWebView;
import com.torrolix.weidou.util.Utils;

public class WebPop {
    private Activity context;
    private View v;
    private PopupWindow peoType;
    private WindowManager.LayoutParams layoutParams;
    private MyWebView web;

    public String showSelectPop(Activity context,String log1) {
        this.context = context;
        layoutParams = context.getWindow().getAttributes();
        v = LayoutInflater.from(context).inflate(R.layout.web_pop, null);
        web = (MyWebView) v.findViewById(R.id.web);

       // The web view is capped at 13/20 of the screen height, computed as (h*13)/20. For example,
       // a 2000 px screen gives 1300 px.
       web.setMaxHeight(UIUtils.getScreenHeight(context) * 13/20);
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The head sets a device-width viewport and an img max-width rule, so wide images shrink
        // to fit the popup. log1 is appended after this head, and the document is then closed with
        // </html>.
        String data = "<!DOCTYPE doctype html><html><head><meta charset=\"utf-8\">" +
                "<meta content=\"IE=edge\" http-equiv=\"X-UA-Compatible\">" +
                "<meta content=\"width=device-width, initial-scale=1\" name=\"viewport\">" +
                "<style>img {max-width: 100%;}</style></meta></meta></meta></head>";
        // Passes no base URL or history URL, and declares the content as UTF-8 text/html.
        web.loadDataWithBaseURL(null, data+log1+"</html>", "text/html; charset=UTF-8", null,null);
        // The width is the screen width minus 40 dip converted to pixels. The height wraps the
        // content, which the web view's own maximum bounds.
        peoType = new PopupWindow(v, UIUtils.getScreenWidth(context) - Utils.dip2px(context, 40.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        // A non-null background, with outside touch and focus enabled below, is what lets a touch
        // outside the popup close it.
        peoType.setBackgroundDrawable(new BitmapDrawable());
        peoType.setAnimationStyle(R.style.MyPopwindow_anim_style);
        peoType.update();
        peoType.setOutsideTouchable(true);
        peoType.setFocusable(true);
        // Runs on every dismissal and returns the activity window to full opacity.
        peoType.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                layoutParams.alpha = 1f;
                WebPop.this.context.getWindow().setAttributes(layoutParams);
                WebPop.this.context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        v.findViewById(R.id.llClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                peoType.dismiss();
            }
        });
        // Always returns "1", whatever the HTML or the outcome of the load.
        return "1";
    }

    /**
     * Does nothing while the popup is already showing, so repeated calls neither re-dim the window
     * nor show the popup twice.
     */
    public void show() {
        if (!peoType.isShowing()) {
            layoutParams.alpha = 0.6f;
            context.getWindow().setAttributes(layoutParams);
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            peoType.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }
}
