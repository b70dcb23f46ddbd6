/*
 * Shows a full-screen guide dialog whose image and row both lead to the sign-in page. Any tap
 * first records a "rabbitMain" flag in the "signNewMain" preferences, then dismisses and checks
 * the saved token. With a token it starts SignNewActivity with a source label. Without one it
 * stores the same label under "source" in "signNew" and goes to Navigator's WXEntry.
 */
package com.torrolix.weidou.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.menew.sign.SignNewActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.data.content.SharedPreferencesImpl;

public class YfqSignNewMainDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private LinearLayout vLl;
    private ImageView vImg;

    public YfqSignNewMainDialog(Activity activity) {
        super(activity, R.style.fullDialog);
        setContentView(R.layout.fragment_sign_new_dialog_main);
        mContext = activity;
        Window window = getWindow();
        // The window fills the screen with a transparent background, so the layout draws the whole
        // overlay.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.LEFT;
        vImg = (ImageView) findViewById(R.id.vImg);
        vLl = (LinearLayout) findViewById(R.id.vLl);
        vImg.setOnClickListener(this);
        vLl.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        // Not cancelable, so the flag and the navigation below happen only through a tap on the
        // image or the row.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // Written before the switch, so the flag is set on every tap; apply saves it without
        // blocking the UI thread.
        mContext.getSharedPreferences("signNewMain", Context.MODE_PRIVATE).edit().putBoolean("rabbitMain", true).apply();
        switch (v.getId()) {
            case R.id.vImg:
            case R.id.vLl:
                dismiss();
                SharedPreferencesImpl sharedPreferences = new SharedPreferencesImpl(mContext);
                String token = sharedPreferences.getString("token", "");
                if (!TextUtils.isEmpty(token)) {
                    mContext.startActivity(SignNewActivity.getCallingIntent(mContext, "新手引导快捷入口"));
                } else {
                    mContext.getSharedPreferences("signNew", Context.MODE_PRIVATE).edit().putString("source", "新手引导快捷入口").apply();
                    new Navigator().WXEntry(mContext);
                }
                break;
        }
    }

}
