/*
 * Shows a full-screen dialog with a transparent background and one of three entry images chosen by
 * a type code; tapping the image leads to the sign-in page, going through login first if needed.
 * The route depends on a stored token. A non-empty token starts SignNewActivity with a source
 * label. An empty one saves that label under "source" in the "signNew" preferences and routes to
 * Navigator's WXEntry, so the label can be read back later. The close button only dismisses.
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

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.menew.sign.SignNewActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.data.content.SharedPreferencesImpl;

public class YfqSignNewHomeDialog extends Dialog implements View.OnClickListener {
    private String mType;
    private Activity mContext;
    private ImageView vCancelTv;
    private ImageView vImg;

    public YfqSignNewHomeDialog(Activity activity, String type) {
        super(activity, R.style.fullDialog);
        setContentView(R.layout.fragment_sign_new_dialog_home);
        mContext = activity;
        mType = type;
        Window window = getWindow();
        // A ColorDrawable of 0 is fully transparent, so only the layout's own content shows over
        // the activity.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.LEFT;
        vImg = (ImageView) findViewById(R.id.vImg);
        // Types other than "1", "2" and "3" keep the layout's default image; a null type throws.
        switch (type) {
            case "1":
                vImg.setImageResource(R.mipmap.sign_new_home_no_join_icon);
                break;
            case "2":
                vImg.setImageResource(R.mipmap.sign_new_home_no_join_icon_1);
                break;
            case "3":
                vImg.setImageResource(R.mipmap.sign_new_home_no_join_icon_2);
                break;
        }
        vCancelTv = (ImageView) findViewById(R.id.vCancelTv);
        vImg.setOnClickListener(this);
        vCancelTv.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        // Back presses and outside taps are ignored; within this class only the two taps dismiss
        // it.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vImg:
                // Dismissed first, so the dialog is gone before the next screen or the login flow
                // starts.
                dismiss();
                SharedPreferencesImpl sharedPreferences = new SharedPreferencesImpl(mContext);
                String token = sharedPreferences.getString("token", "");
                if (!TextUtils.isEmpty(token)) {
                    mContext.startActivity(SignNewActivity.getCallingIntent(mContext, "活动窗口"));
                } else {
                    mContext.getSharedPreferences("signNew", Context.MODE_PRIVATE).edit().putString("source", "活动窗口").apply();
                    new Navigator().WXEntry(mContext);
                }
                break;
            case R.id.vCancelTv:
                dismiss();
                break;
        }
    }

}
