/*
 * Binds history records into rows: an avatar, a nickname, content, a time and a tag image. Whether
 * the tag shows depends on the record type and on a comma-separated id list stored under "hisID"
 * in the "Rabbit" preferences; any listed id hides the tag. Tapping the tag calls Dohistory on the
 * host activity when the stage is 1, and shows a toast otherwise. Clicks on iv_use go through
 * BaseQuickAdapter's child-click listener. The context must be a SignNewActivity, because the
 * click handler casts it.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.SignNewUserCoupletBean;
import com.torrolix.weidou.genuine.feature.menew.sign.SignNewActivity;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.view.NoDoubleClickListener;

import java.util.List;

public class CrazyRollRecordAdapter extends BaseQuickAdapter<SignNewUserCoupletBean.HistoryListBean, BaseViewHolder> {

    /**
     * Only the value 1 enables the tag's Dohistory actions; any other value shows the toast
     * instead.
     */
    private final int mStage;

    public CrazyRollRecordAdapter(int layoutResId, @Nullable List<SignNewUserCoupletBean.HistoryListBean> data, int stage) {
        super(layoutResId, data);
        mStage = stage;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SignNewUserCoupletBean.HistoryListBean item) {
        ImageView vTimeTagImg = helper.getView(R.id.vTimeTagImg);
        ImageView mAvatar = helper.getView(R.id.ivCircle);

        // The thumbnail at 0.0625 shows a 1/16-size preview first, and sizeMultiplier halves the
        // decoded size. Decoded images skip the memory cache but are kept on disk.
        Glide.with(mContext)
                .load(item.img)
                .thumbnail(0.0625f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .sizeMultiplier(0.5f)
                .centerCrop()
                .placeholder(R.drawable.ic_default_user)
                .into(mAvatar);

        // Types 0 and 2 show the tag and type 1 hides it. Any other type leaves whatever
        // visibility the recycled row had before.
        if (item.type == 0) {
            helper.setVisible(R.id.vTimeTagImg, true);
        } else if (item.type == 1) {
            helper.setVisible(R.id.vTimeTagImg, false);
        } else if (item.type == 2) {
            helper.setVisible(R.id.vTimeTagImg, true);
        }

        // Read again on every bind. For "12,,40" the split gives "12", "", "40"; the empty piece
        // is skipped, and a record with id 40 hides its tag. A piece that is not a number makes
        // parseInt throw.
        SharedPreferences Rabbit = mContext.getSharedPreferences("Rabbit", Context.MODE_PRIVATE);
        String hisID = Rabbit.getString("hisID", "");
        if (!TextUtils.isEmpty(hisID)) {
            String[] ids = hisID.split(",");
            // Walks the ids from the end. The order has no effect on the result, since any match
            // hides the tag.
            for (int i = ids.length - 1; i > -1; i--) {
                if (!TextUtils.isEmpty(ids[i])) {
                    if (item.id == Integer.parseInt(ids[i])) {
                        helper.setVisible(R.id.vTimeTagImg, false);
                    }
                }
            }
        }
        helper
                .setText(R.id.vNickNameTv, item.nickName)
                .setText(R.id.vStatusTv, item.content)
                .setText(R.id.vTimeTv, item.time)
                .addOnClickListener(R.id.iv_use);

        // With stage 1, type 0 calls Dohistory(0, ...) and type 2 calls Dohistory(1, ...). Type 1
        // does nothing.
        vTimeTagImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mStage == 1) {
                    if (item.type == 0) {
                        ((SignNewActivity) mContext).Dohistory(0, item.userId, item.id);
                    } else if (item.type == 2) {
                        ((SignNewActivity) mContext).Dohistory(1, item.userId, item.id);
                    }
                } else {
                    ToastUtils.showToastWithShort(mContext, mContext.getString(R.string.fragment_me_new_text_377));
                }
            }
        });
    }
}
