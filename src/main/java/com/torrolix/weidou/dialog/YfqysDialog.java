/*
 * Second privacy consent page, reached when the first page is declined. It offers the same
 * agreement and policy links, and its agree path works the same way as the first page's. Declining
 * needs two presses: the first only shows a toast, and the second stores accept_privacy as false,
 * dismisses the dialog and finishes the host activity.
 */
package com.torrolix.weidou.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.BasicViewActivity;
import com.torrolix.weidou.activity.PrivacyActivity;
import com.torrolix.weidou.network.VolleyUtil;
import com.torrolix.weidou.util.MyPreferences;

/**
 * 隐私第二页
 */
public class YfqysDialog extends Dialog implements View.OnClickListener {
    private final Activity context;
    /**
     * Number of decline presses so far; it starts at 0 for each dialog and is never reset, so a
     * second press exits even long after the first.
     */
    private int count = 0;

    public YfqysDialog(Activity context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.fragment_ys_two);
        this.context = context;
        getWindow().getAttributes().gravity = Gravity.CENTER;

        TextView tv_xy = findViewById(R.id.tv_xy);
        TextView tv_ys = findViewById(R.id.tv_ys);
        TextView vTCancel = findViewById(R.id.vTCancel); //不同意
        TextView vTNext = findViewById(R.id.vTNext); //同意

        tv_xy.setOnClickListener(this);
        tv_ys.setOnClickListener(this);
        vTNext.setOnClickListener(this);
        vTCancel.setOnClickListener(this);
        // The back key and outside taps are ignored, which leaves the buttons as the only way out.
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
            case R.id.vTCancel: //不同意
                // The first press only warns with a toast and raises count to 1; any later press
                // takes the else branch.
                if (count == 0) {
                    Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    count += 1;
                } else {  //再次点击则退出程序
                    // The false value is stored before the activity finishes, so the choice is
                    // recorded even though the app closes.
                    MyPreferences.setAppPerenceBoolean("accept_privacy", false);
                    this.dismiss();
                    context.finish();
                }
                break;

            case R.id.vTNext: //同意
                // Dismissed before the activity finishes, in the same order as on the first page:
                // report the event, store acceptance, open BasicViewActivity, finish the host.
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
