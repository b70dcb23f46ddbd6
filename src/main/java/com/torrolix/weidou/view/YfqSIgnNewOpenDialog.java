/*
 * Centered, full-width reward dialog that shows a won card from a GreetRabbitCardBean: the money
 * text, the brand logo, a congratulation title and a banner with rounded corners. The card
 * container scales in when the dialog is built. Each close path first plays the scale-out
 * animation, then dismisses after 500 ms. Back and outside touches are disabled, so the user must
 * use a button. When the host is InfoDetailNewActivity, the next button saves the card through
 * saveRabbitCard before closing.
 */
package com.torrolix.weidou.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.SignNewUserCoupletBean;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoDetailNewActivity;
import com.torrolix.weidou.genuine.feature.menew.sign.SignNewActivity;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTopTransform;

public class YfqSIgnNewOpenDialog extends Dialog implements View.OnClickListener {
    private final AppCompatActivity context;
    private final ImageView iv_gif;
    private final SignNewUserCoupletBean.GreetRabbitCardBean bean;
    private final RelativeLayout re_ct;


    public YfqSIgnNewOpenDialog(AppCompatActivity context, SignNewUserCoupletBean.GreetRabbitCardBean bean, String money) {
        super(context, R.style.CustomProgressDialog);

        setContentView(R.layout.fragment_open_rabbit_card);

        this.context = context;
        this.bean = bean;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        ImageView vCancelTv = findViewById(R.id.vCancelTv);
        ImageView vLlNext = findViewById(R.id.vLlNext);
        TextView vGetMoneyTv = findViewById(R.id.vGetMoneyTv);
        TextView vTitleTipsTv = findViewById(R.id.vTitleTipsTv);
        ImageView vGoLookImg = findViewById(R.id.vGoLookImg);
        ImageView vLogoImgTv = findViewById(R.id.vLogoImgTv);
        iv_gif =  findViewById(R.id.iv_gif);
        re_ct = findViewById(R.id.re_ct);
        ImageView vImageBrand = findViewById(R.id.vImageBrand);

        if (bean != null) {
            //设置钱
            if (money!=null&&!TextUtils.isEmpty(money)){
                vGetMoneyTv.setText(""+money);
            }else{
                vGetMoneyTv.setText("0.00");
            }
            //品牌icon
            vLogoImgTv.setVisibility(View.VISIBLE);
            // Glide refuses to start a load for a destroyed activity, so both image loads check
            // the host first.
            if (context != null && !context.isDestroyed()) {
                Glide.with(context).load(bean.advImg).diskCacheStrategy(DiskCacheStrategy.ALL).centerInside().into(vLogoImgTv);
            }

            vTitleTipsTv.setText("恭喜宝子，喜获" + bean.name+"！");

            // The banner corner radius is 100. Only the first two setNeedCorner flags are on, so
            // the other corners stay square.
            GlideRoundTopTransform glideRoundTransform = new GlideRoundTopTransform(getContext(), 100f);
            glideRoundTransform.setNeedCorner(true, true, false, false);
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.sign_new_brand_bg_icon)
                    .placeholder(R.mipmap.sign_new_brand_bg_icon)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop(), glideRoundTransform);
            if (context != null && !context.isDestroyed()) {
                Glide.with(context).load(bean.advBanner).diskCacheStrategy(DiskCacheStrategy.ALL).apply(requestOptions).into(vImageBrand);
            }

        }




        vCancelTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startScaleOutAnim(context, re_ct);
                // The 500 ms delay gives the scale-out animation time to play before the window
                // disappears; iv_gif only provides the handler.
                iv_gif.postDelayed(() -> YfqSIgnNewOpenDialog.this.dismiss(), 500);
            }
        });
        startScaleInAnim(context, re_ct);
        vGoLookImg.setOnClickListener(this);
        vLlNext.setOnClickListener(this);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // When a bean is present but the host is neither SignNewActivity nor
        // InfoDetailNewActivity, tapping next does nothing.
        if(v.getId() == R.id.vLlNext) {
            if (bean != null){
                if (context instanceof SignNewActivity) {
                    startScaleOutAnim(context, re_ct);
                    iv_gif.postDelayed(() -> dismiss(), 500);
                }else
                if (context instanceof InfoDetailNewActivity) {
                    ((InfoDetailNewActivity) context).saveRabbitCard(bean.advId);

                    startScaleOutAnim(context, re_ct);
                    iv_gif.postDelayed(() -> dismiss(), 500);
                }
            }else{
                startScaleOutAnim(context, re_ct);
                iv_gif.postDelayed(() -> dismiss(), 500);
            }

        }

    }
    public void show(String text){
        WindowManager wm = context.getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
//得到toast并设置位置
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // The toast appears at the top, a quarter of the screen height down. For example, on a
        // 2400px display it sits 600px down.
        toast.setGravity(Gravity.TOP, 0, height/4);
        toast.show();
    }


    /**
     * The animation is loaded even when the view is null; only the start is skipped.
     */
    public static void startScaleInAnim(Context context, final View view) {
        Animation scale = AnimationUtils.loadAnimation(context, R.anim.anim_scale_in);
        if (view != null) {
            view.startAnimation(scale);
        }

    }

    public static void startScaleOutAnim(Context context, final View view) {
        Animation scale = AnimationUtils.loadAnimation(context, R.anim.anim_scale_out);
        if (view != null) {
            view.startAnimation(scale);
        }

    }
}
