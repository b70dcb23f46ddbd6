/*
 * Shows a full-screen guide dialog with an image that leads to the sign-in page and a row that
 * only closes. Every tap first records "rabbitMe" in the "signNewMe" preferences, whichever view
 * is tapped. The image path dismisses and checks the saved token. With a token it starts
 * SignNewActivity with a source label. Without one it stores that label under "source" in
 * "signNew" and goes to Navigator's WXEntry.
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

public class YfqSignNewMeDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private ImageView vImg;
    private LinearLayout vLl;

    public YfqSignNewMeDialog(Activity activity) {
        super(activity, R.style.fullDialog);
        setContentView(R.layout.fragment_sign_new_me_dialog);

        mContext = activity;
        Window window = getWindow();
        // A ColorDrawable of 0 is fully transparent, and the window is stretched to the full
        // screen below.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.LEFT;
        vImg = (ImageView) findViewById(R.id.vImg);
        vLl = (LinearLayout) findViewById(R.id.vLl);
        vImg.setOnClickListener(this);
        vLl.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        // Back presses and outside taps are ignored, so within this class the dialog closes only
        // through the image or the row.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // Set before the switch, so a tap on the row also marks the flag even though it does not
        // navigate.
        mContext.getSharedPreferences("signNewMe", Context.MODE_PRIVATE).edit().putBoolean("rabbitMe", true).apply();
        switch (v.getId()) {
            case R.id.vImg:
                dismiss();
                SharedPreferencesImpl sharedPreferences = new SharedPreferencesImpl(mContext);
                String token = sharedPreferences.getString("token", "");
                if (!TextUtils.isEmpty(token)) {
                    mContext.startActivity(SignNewActivity.getCallingIntent(mContext, "新手引导签到入口"));
                } else {
                    mContext.getSharedPreferences("signNew", Context.MODE_PRIVATE).edit().putString("source", "新手引导签到入口").apply();
                    new Navigator().WXEntry(mContext);
                }
                break;
            // The row only closes the dialog; nothing is opened.
            case R.id.vLl:
                dismiss();
                break;
        }
    }

}
