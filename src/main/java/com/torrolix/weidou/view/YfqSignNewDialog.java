/*
 * Shows a centered card dialog after a card is granted, filling its texts and images from a
 * SignNewSpecialBean, a type code and a country code, then closing it with a scale-out animation.
 * The constructor does all the binding and starts the scale-in animation, and the click handlers
 * react to taps afterwards. When the host is an InfoDetailNewActivity, closing first passes
 * bean.advId to its saveRabbitCard. When the host is a SignNewActivity, closing only animates and
 * dismisses. The constructor and the click handlers share the bean, the host activity and the
 * animated container through fields.
 */
package com.torrolix.weidou.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.torrolix.weidou.bean.SignNewSpecialBean;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoDetailNewActivity;
import com.torrolix.weidou.genuine.feature.menew.sign.SignNewActivity;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTopTransform;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UrlUtils;

public class YfqSignNewDialog extends Dialog implements View.OnClickListener {
    /**
     * Host activity, used for Glide, animations and navigation; its concrete class decides what
     * the close and next buttons do.
     */
    private final AppCompatActivity context;
    private final SignNewSpecialBean bean;
    private final String mCountryCode;
    /**
     * Used only as the view whose message queue runs the delayed dismiss.
     */
    private final ImageView iv_gif;
    /**
     * Container that receives both the scale-in and the scale-out animations.
     */
    private final RelativeLayout re_ct;

    public YfqSignNewDialog(AppCompatActivity context, String type, SignNewSpecialBean bean, String countryCode) {
        // setContentView has to run before the findViewById calls below, since they look up views
        // in this content.
        super(context, R.style.CustomProgressDialog);

        this.setContentView(R.layout.fragment_get_rabbit_card);

        mCountryCode = countryCode;
        this.context = context;
        this.bean = bean;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;

        // The window takes the full screen width and is centered; its height is not changed here.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        ImageView vCancelTv = (ImageView) findViewById(R.id.vCancelTv);
        ImageView vRlNext = (ImageView) findViewById(R.id.vRlNext);
        TextView vBrandNameTv = (TextView) findViewById(R.id.vBrandNameTv);
        TextView vTitleTipsTv = (TextView) findViewById(R.id.vTitleTipsTv);
        ImageView vGoLookImg = (ImageView) findViewById(R.id.vGoLookImg);
        ImageView vLogoImgTv = (ImageView) findViewById(R.id.vLogoImgTv);
        RelativeLayout vContentRl = (RelativeLayout) findViewById(R.id.vContentRl);
        TextView tv_adv_content = (TextView) findViewById(R.id.tv_adv_content);
        iv_gif = (ImageView) findViewById(R.id.iv_gif);
        re_ct = (RelativeLayout) findViewById(R.id.re_ct);
        ImageView vPropertyRabbitCardInitImg = (ImageView) findViewById(R.id.vPropertyRabbitCardInitImg);
        ImageView vImageBrand = (ImageView) findViewById(R.id.vImageBrand);

        // With a null bean only a fixed title and card image are set, and the ad row and logo are
        // hidden; see the else branch below.
        if (bean != null) {
            // The type picks the greeting and the card artwork. A value outside "0" to "3" leaves
            // whatever the layout declares. Switching on a null String throws, so type must be
            // non-null here.
            switch (type) {
                case "0":
                    vBrandNameTv.setText("祝你“时来运转，步步登岸”");
                    vPropertyRabbitCardInitImg.setImageResource(R.mipmap.property_rabbit_card_3_get_icon);
                    break;
                case "1":
                    vBrandNameTv.setText("祝你“气运加持，良缘天成”");
                    vPropertyRabbitCardInitImg.setImageResource(R.mipmap.property_rabbit_card_4_get_icon);
                    break;
                case "2":
                    vBrandNameTv.setText("祝你“暖阳相伴，健康常驻”");
                    vPropertyRabbitCardInitImg.setImageResource(R.mipmap.property_rabbit_card_1_get_icon);
                    break;
                case "3":
                    vBrandNameTv.setText("祝你“水到财成，富贵盈门”");
                    vPropertyRabbitCardInitImg.setImageResource(R.mipmap.property_rabbit_card_2_get_icon);
                    break;
            }

            // The ad row is visible only when advCountry equals the country code, advContent is
            // non-empty, and there is a target: a non-empty advUrl or a non-zero infoId. Example:
            // advCountry 9, code "9", content set, advUrl empty, infoId 0 gives INVISIBLE.
            // parseInt throws NumberFormatException for a non-integer code. INVISIBLE keeps the
            // row's space, so the layout does not shift.
            if (bean.advCountry == Integer.parseInt(mCountryCode)) {
                if (TextUtils.isEmpty(bean.advContent)) {
                    vContentRl.setVisibility(View.INVISIBLE);
                } else {
                    if (TextUtils.isEmpty(bean.advUrl)) {
                        if (bean.infoId == 0) {
                            vContentRl.setVisibility(View.INVISIBLE);
                        } else {
                            vContentRl.setVisibility(View.VISIBLE);
                            tv_adv_content.setText(bean.advContent);
                        }
                    } else {
                        vContentRl.setVisibility(View.VISIBLE);
                        tv_adv_content.setText(bean.advContent);
                    }
                }
            } else {
                vContentRl.setVisibility(View.INVISIBLE);
            }

            vLogoImgTv.setVisibility(View.VISIBLE);
            // Glide refuses loads for a destroyed activity, so the load is skipped then and the
            // logo keeps what the layout shows.
            if (context != null && !context.isDestroyed()) {
                Glide.with(context).load(bean.advImg).diskCacheStrategy(DiskCacheStrategy.ALL).centerInside().into(vLogoImgTv);
            }
            // The card name picks the title, and country code "9" selects the first wording of
            // each pair while any other code selects the second. A name outside the four cases
            // leaves the layout's title in place.
            if (!TextUtils.isEmpty(bean.name)) {
                switch (bean.name) {
                    case "时间卡":
                        if (mCountryCode.equals("9")) {
                            vTitleTipsTv.setText("恭喜宝子，寻获时间卡！");
                        } else {
                            vTitleTipsTv.setText("恭喜宝子，喜获时间卡！");
                        }
                        break;
                    case "气运卡":
                        if (mCountryCode.equals("9")) {
                            vTitleTipsTv.setText("恭喜宝子，寻获气运卡！");
                        } else {
                            vTitleTipsTv.setText("恭喜宝子，喜获气运卡！");
                        }
                        break;
                    case "温度卡":
                        if (mCountryCode.equals("9")) {
                            vTitleTipsTv.setText("恭喜宝子，寻获温度卡！");
                        } else {
                            vTitleTipsTv.setText("恭喜宝子，喜获温度卡！");
                        }
                        break;
                    case "湿度卡":
                        if (mCountryCode.equals("9")) {
                            vTitleTipsTv.setText("恭喜宝子，寻获湿度卡！");
                        } else {
                            vTitleTipsTv.setText("恭喜宝子，喜获湿度卡！");
                        }
                        break;
                }

            }


            // Radius 100 goes to GlideRoundTopTransform, and setNeedCorner enables the first two
            // of its four corner flags and disables the last two.
            GlideRoundTopTransform glideRoundTransform = new GlideRoundTopTransform(getContext(), 100);
            glideRoundTransform.setNeedCorner(true, true, false, false);
            // CenterCrop runs before the rounding, so the corners are cut from the already cropped
            // image; one icon serves as both placeholder and error image.
            RequestOptions optionsCode = new RequestOptions()
                    .error(R.mipmap.sign_new_brand_bg_icon).placeholder(R.mipmap.sign_new_brand_bg_icon)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop(), //同ImageView的ScaleType属性
                            glideRoundTransform); //圆角
            if (context != null && !context.isDestroyed()) {
                Glide
                        .with(context)
                        .load(bean.advBanner)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(optionsCode)
                        .into(vImageBrand);
            }
        } else {
            // Fallback for a null bean: a fixed title and the same card art as type "0".
            vContentRl.setVisibility(View.INVISIBLE);
            vLogoImgTv.setVisibility(View.GONE);
            vTitleTipsTv.setText("恭喜宝子，喜获温度卡！");
            vPropertyRabbitCardInitImg.setImageResource(R.mipmap.property_rabbit_card_3_get_icon);
        }


        // The close button acts only for the two host types below; for any other activity the tap
        // does nothing, and the dialog stays open because it is not cancelable.
        vCancelTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // An InfoDetailNewActivity host first receives bean.advId through saveRabbitCard
                // and then closes the same way a SignNewActivity host does.
                if (context instanceof SignNewActivity) {
                    startScaleOutAnim(context, re_ct);
                    // The dismiss waits 500 ms so the scale-out animation on re_ct can play first;
                    // posting through iv_gif runs it on the UI thread.
                    iv_gif.postDelayed(() -> dismiss(), 500);
                } else if (context instanceof InfoDetailNewActivity) {
                    ((InfoDetailNewActivity) context).saveRabbitCard(bean.advId);
                    startScaleOutAnim(context, re_ct);
                    iv_gif.postDelayed(() -> dismiss(), 500);
                }
            }
        });
        // The scale-in starts inside the constructor, so each new instance animates re_ct in.
        startScaleInAnim(context, re_ct);
        vGoLookImg.setOnClickListener(this);
        vRlNext.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        // Back presses and outside taps cannot close it; within this class only the button
        // handlers call dismiss.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // The next button mirrors the close listener, but with a null bean it simply animates out
        // and dismisses whatever the host is.
        switch (v.getId()) {
            case R.id.vRlNext:
                if (bean != null) {
                    if (context instanceof SignNewActivity) {
                        startScaleOutAnim(context, re_ct);
                        iv_gif.postDelayed(() -> dismiss(), 500);
                    } else if (context instanceof InfoDetailNewActivity) {
                        ((InfoDetailNewActivity) context).saveRabbitCard(bean.advId);
                        startScaleOutAnim(context, re_ct);
                        iv_gif.postDelayed(() -> dismiss(), 500);
                    }
                } else {
                    startScaleOutAnim(context, re_ct);
                    iv_gif.postDelayed(() -> dismiss(), 500);
                }
                break;
            case R.id.vGoLookImg:
                // advUrl takes precedence over infoId; when neither is set the tap does nothing,
                // and the dialog stays open on every path.
                if (!TextUtils.isEmpty(bean.advUrl)) {
                    // For URLs containing this host, the app with the given package name is opened
                    // when an open intent comes back; a null intent falls back to the external web
                    // view with the same URL.
                    if (bean.advUrl.contains("www.newsavour.com")) {
                        Intent appOpenIntentByPackageName = UrlUtils.getAppOpenIntentByPackageName(context.getApplicationContext(), "net.zhengzhong.v5.android");
                        if (appOpenIntentByPackageName != null) {
                            context.startActivity(appOpenIntentByPackageName);
                        } else {
                            new Navigator().externalWebView(context, bean.advUrl);
                        }
                    } else {
                        new Navigator().externalWebView(context, bean.advUrl);
                    }
                } else if (bean.infoId != 0) {
                    // Opens the info page for bean.infoId through Navigator with a fixed label.
                    new Navigator().info(context, bean.infoId, "普通折扣详情", 0, null);
                }
                break;

        }
    }

    /**
     * Despite its name this does not show the dialog; it shows a short toast offset a quarter of
     * the display height from the top, e.g. 480 pixels on a 1920-pixel-high display.
     */
    public void show(String message) {
        int displayHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        final Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, displayHeight / 4);//改变toast默认显示的位置
        toast.show();
    }

    /**
     * Loads the scale-in animation from resources on each call; a null view is skipped, though the
     * animation is still loaded.
     */
    public static void startScaleInAnim(Context mContext, View view) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_scale_in);
        if (view != null)
            view.startAnimation(animation);
    }

    /**
     * Counterpart used by every close path just before the delayed dismiss.
     */
    public static void startScaleOutAnim(Context mContext, View view) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_scale_out);
        if (view != null)
            view.startAnimation(animation);
    }

}
