/*
 * First page of a privacy consent dialog shown over an Activity. It links to the user agreement
 * and privacy policy pages and makes part of the intro sentence a tappable policy link. The
 * content view, the link and the click handlers are all set up in the constructor. The back key
 * and outside touches cannot close it, so the user must pick a button. Agreeing ends the consent
 * flow, and disagreeing hands over to YfqysDialog.
 */
package com.torrolix.weidou.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.BasicViewActivity;
import com.torrolix.weidou.activity.PrivacyActivity;
import com.torrolix.weidou.network.VolleyUtil;
import com.torrolix.weidou.util.MyPreferences;

/**
 * 隐私第一页
 */
public class YfqxyDialog extends Dialog implements View.OnClickListener {
    /**
     * The host Activity is kept so the dialog can start pages from it and finish it after consent.
     */
    private final Activity context;

    public YfqxyDialog(Activity context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.fragment_xy_one);
        this.context = context;
        getWindow().getAttributes().gravity = Gravity.CENTER;
        TextView tv_xy = findViewById(R.id.tv_xy);
        TextView tv_ys = findViewById(R.id.tv_ys);
        TextView vTCancel = findViewById(R.id.vTCancel); //不同意

        TextView vTNext = findViewById(R.id.vTNext); //同意
        TextView text_welcom = findViewById(R.id.text_welcome); //欢迎
        TextView text1 = findViewById(R.id.text1);
        TextView text5 = findViewById(R.id.text5);

        //添加超链接
        SpannableString span = new SpannableString("感谢您使用Red Scarf App！为了更好的保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《Red Scarf隐私政策》，来帮助您了解我们为您提供的服务，及处理您的个人信息的情况。");
        // Opens the privacy page with the same title and id extras as the tv_ys button.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("title", "隐私条款").putExtra("id", 5L));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The span covers character indexes 50 (inclusive) to 65 (exclusive) of the sentence
        // above, so any edit to that sentence means these offsets must be worked out again.
        span.setSpan(clickableSpan, 50, 65, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // A transparent highlight hides the tap highlight on the link; LinkMovementMethod routes
        // touches to the ClickableSpan, and without it the link does not respond.
        text1.setHighlightColor(Color.TRANSPARENT);
        text5.setHighlightColor(Color.TRANSPARENT);
        text1.setMovementMethod(LinkMovementMethod.getInstance());
        text5.setMovementMethod(LinkMovementMethod.getInstance());
        text1.setText(span);
        text_welcom.setText("个人信息保护指引");

        tv_xy.setOnClickListener(this);
        tv_ys.setOnClickListener(this);
        vTNext.setOnClickListener(this);
        vTCancel.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_xy: //用户协议
                context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("title", "用户协议").putExtra("id", 6L));
                break;
            case R.id.tv_ys: //隐私条款
                context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("title", "隐私条款").putExtra("id", 5L));
                break;
            // Disagreeing does not exit here: it replaces this dialog with the second-page dialog
            // on the same activity.
            case R.id.vTCancel: //不同意
                dismiss();
                new YfqysDialog(context).show();
                break;
            case R.id.vTNext: //同意
                // Agreeing reports app_download, stores accept_privacy as true, opens
                // BasicViewActivity and finishes the host. The dialog is dismissed before
                // finish(), so its window is not left on a finishing activity.
                dismiss();
                VolleyUtil.report("app_download", new Bundle());
                MyPreferences.setAppPerenceBoolean("accept_privacy", true);
                Intent intent = new Intent(context, BasicViewActivity.class);
                context.startActivity(intent);
                context.finish();
                break;
        }
    }
}
