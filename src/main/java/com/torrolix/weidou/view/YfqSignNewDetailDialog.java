/*
 * Full-screen, transparent guide dialog that only closes by tapping its image or its layout. Any
 * tap stores the "rabbitDetail" flag in the "signNewDetail" preferences, closes the dialog and
 * posts SignNewDetailEvent on the default EventBus so other screens can react. Back and outside
 * touches are disabled.
 */
package com.torrolix.weidou.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.treasure.event.SignNewDetailEvent;
import com.peldezo.data.util.OSUtils;

import org.greenrobot.eventbus.EventBus;

public class YfqSignNewDetailDialog extends Dialog implements View.OnClickListener {
    private ImageView vImg;
    private LinearLayout vLl;
    private Activity mContext;


    public YfqSignNewDetailDialog(Activity context) {
        super(context, R.style.fullDialog);

        setContentView(R.layout.fragment_sign_new_dialog_detail);

        mContext = context;
        Window dialogWindow = getWindow();

        // A transparent background with a -1 by -1 (MATCH_PARENT) layout makes the window fill the
        // screen with no frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setLayout(-1, -1);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.LEFT;


        vImg = (ImageView) findViewById(R.id.vImg);
        vLl = (LinearLayout) findViewById(R.id.vLl);


        //适配ui
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vImg.getLayoutParams();

        // The image's top margin is dp_100 on MIUI and dp_110 elsewhere, which moves the image
        // down the screen.
        if (OSUtils.isMiui()) {
            params.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_100);
        } else {
            params.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_110);
        }
        vImg.setLayoutParams(params);
        vImg.setOnClickListener(this);
        vLl.setOnClickListener(this);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    @Override
    public void onClick(View v) {
        // The flag is written before the id check, so any click routed here records it.
        SharedPreferences sp = mContext.getSharedPreferences("signNewDetail", Context.MODE_PRIVATE);
        sp.edit().putBoolean("rabbitDetail", true).apply();
        int id = v.getId();
        if (id == R.id.vImg || id == R.id.vLl) {
            // Dismiss runs before the event is posted, so subscribers see the dialog already
            // closed.
            dismiss();
            EventBus.getDefault().post(new SignNewDetailEvent());
        }
    }



}
