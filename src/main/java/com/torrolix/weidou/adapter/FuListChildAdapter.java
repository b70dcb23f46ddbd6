/*
 * Binds card entries for one card type, given as mType "0" to "4". The type picks a tag icon and,
 * for "1" to "4", a banner image with its own fallback background and a fixed greeting title. The
 * stage, total, defense status and type are set once in the constructor, so every row shares them.
 * Only the card image, banner and row counter vary per item. The action button shows only at stage
 * 1, and a tap asks the host SignNewActivity for the send list of this type. The activity passed
 * in must be that class, because the click handler casts it.
 */
package com.torrolix.weidou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.SignNewUserCoupletBean;
import com.torrolix.weidou.genuine.feature.menew.sign.SignNewActivity;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTopTransform;
import com.torrolix.weidou.view.NoDoubleClickListener;

import java.util.List;

public class FuListChildAdapter extends BaseQuickAdapter<SignNewUserCoupletBean.HappyCardListBean, BaseViewHolder> {
    /**
     * Compared against the literal strings "0" to "4" in convert. A null value would make the
     * switch throw.
     */
    String mType;
    int mTotal;
    int mDefenseStatus;
    int mStage;
    private final FragmentActivity mContext;

    public FuListChildAdapter(int layoutResId, @Nullable List<SignNewUserCoupletBean.HappyCardListBean> data, String type, int total, FragmentActivity eval, int defenseStatus, int stage) {
        super(layoutResId, data);
        this.mType = type;
        this.mTotal = total;
        this.mContext = eval;
        this.mDefenseStatus = defenseStatus;
        this.mStage = stage;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignNewUserCoupletBean.HappyCardListBean item) {

        ImageView mTagImg = helper.getView(R.id.vPropertyRabbitCardInitImg);
        TextView vTitleTv = helper.getView(R.id.vTitleTv);
        TextView vNumTv = helper.getView(R.id.vNumTv);
        ImageView vBtnTv = helper.getView(R.id.vBtnTv);
        ImageView vDefenseStatusImgNoUsing = helper.getView(R.id.vDefenseStatusImgNoUsing);

        // GONE removes the button from the layout, so it takes no space outside stage 1.
        if(mStage==1){
            vBtnTv.setVisibility(View.VISIBLE);
        }else{
            vBtnTv.setVisibility(View.GONE);
        }
        // Sends the adapter's mType, not anything from the item, so every row's button makes the
        // same request.
        vBtnTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ((SignNewActivity) mContext).getSendList(mType);
            }
        });

        // Built on each bind and shared by the banner loads in cases "1" to "4". It is applied
        // after CenterCrop, so the image is cropped before its corners are rounded with radius
        // 100.
        GlideRoundTopTransform roundTransform = new GlideRoundTopTransform(mContext,100f);
        roundTransform.setNeedCorner(true, true, false, false);

        // Status 0 shows the overlay. Any other value hides it with INVISIBLE, which keeps its
        // space in the layout.
        if (mDefenseStatus == 0) {
            vDefenseStatusImgNoUsing.setVisibility(View.VISIBLE);
        } else {
            vDefenseStatusImgNoUsing.setVisibility(View.INVISIBLE);
        }

        // With a total of 3, the first row reads "1/3". A total of 0 or 1 hides the counter.
        if (mTotal <= 1) {
            vNumTv.setVisibility(View.INVISIBLE);
        } else {
            vNumTv.setText((helper.getAbsoluteAdapterPosition() + 1) + "/" + mTotal);
        }
        // The logo loads for every card type, centred inside its view without cropping.
        Glide
                .with(mContext)
                .load(item.advImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerInside()
                .into((ImageView) helper.getView(R.id.vLogoImgTv));


        // Cases "1" to "4" differ only in fallback drawable, title and tag icon. Case "0" sets
        // just the icon. Any other value leaves the row's views as they were last bound.
        switch (mType) {
            case "0":
                mTagImg.setImageResource(R.mipmap.property_rabbit_card_0_init_icon);
                break;
            case "1":
                // The placeholder and the error image are the same drawable, so one background
                // shows both while loading and after a failure.
                RequestOptions options1 = new RequestOptions()
                        .error(R.mipmap.sign_new_brand_bg_icon)
                        .placeholder(R.mipmap.sign_new_brand_bg_icon)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CenterCrop(),roundTransform);
                Glide
                        .with(mContext)
                        .load(item.advBanner)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(options1)
                        .into((ImageView) helper.getView(R.id.vImageBrand));
                // The greeting is a fixed string tied to the card type, not taken from the item.
                vTitleTv.setText("祝你“暖阳相伴，健康常驻”");
                mTagImg.setImageResource(R.mipmap.property_rabbit_card_1_get_icon);

                break;
            case "2":
                RequestOptions options2 = new RequestOptions()
                        .error(R.mipmap.sign_new_brand_bg_icon_1)
                        .placeholder(R.mipmap.sign_new_brand_bg_icon_1)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CenterCrop(),roundTransform);
                Glide
                        .with(mContext)
                        .load(item.advBanner)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(options2)
                        .into((ImageView) helper.getView(R.id.vImageBrand));
                vTitleTv.setText("祝你“水到财成，富贵盈门”");
                mTagImg.setImageResource(R.mipmap.property_rabbit_card_2_get_icon);
                break;
            case "3":
                RequestOptions options3 = new RequestOptions()
                        .error(R.mipmap.sign_new_brand_bg_icon_2)
                        .placeholder(R.mipmap.sign_new_brand_bg_icon_2)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CenterCrop(),roundTransform);
                Glide
                        .with(mContext)
                        .load(item.advBanner)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(options3)
                        .into((ImageView) helper.getView(R.id.vImageBrand));
                vTitleTv.setText("祝你“时来运转，步步登岸”");
                mTagImg.setImageResource(R.mipmap.property_rabbit_card_3_get_icon);
                break;
            case "4":
                RequestOptions options4 = new RequestOptions()
                        .error(R.mipmap.sign_new_brand_bg_icon_3)
                        .placeholder(R.mipmap.sign_new_brand_bg_icon_3)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CenterCrop(),roundTransform);
                Glide
                        .with(mContext)
                        .load(item.advBanner)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(options4)
                        .into((ImageView) helper.getView(R.id.vImageBrand));
                vTitleTv.setText("祝你“气运加持，良缘天成”");
                mTagImg.setImageResource(R.mipmap.property_rabbit_card_4_get_icon);
                break;
        }


    }
}
