/*
 * Shows one row per SignNewPilferListBean with its avatar and nickname, and sends taps on the
 * row's next button to the hosting SignNewActivity. The context, count and card type are fixed at
 * construction and shared by every row; only the list can be swapped later through setData. Each
 * bind rebuilds the row's click handler, so it always refers to that row's item.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.SignNewPilferListBean;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.CircleView;
import com.torrolix.weidou.view.NoDoubleClickListener;

import java.util.List;

public class SignNewUserAdapter extends BaseQuickAdapter<SignNewPilferListBean, BaseViewHolder> {

    private Context mContext;
    private int type;
    /**
     * Set only in the constructor and read only in the click handler, so changing the limit
     * outcome needs a new adapter.
     */
    private int num;
    private String mCardType;

    /**
     * _context must be a SignNewActivity, because the click handler casts it to call
     * showRebateSelectedDialogCheckNew.
     */
    public SignNewUserAdapter(int layoutResId, List<SignNewPilferListBean> datas,Context _context,int _type, int _num,String cardType) {
        super(layoutResId, datas);
        this.mContext = _context;
        this.type = _type;
        this.num = _num;
        this.mCardType = cardType;
    }

    public void setData(List<SignNewPilferListBean> datas){
        // The caller's list is kept as is, so later changes to it show up on the next redraw.
        this.mData = datas;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(final BaseViewHolder helper, final SignNewPilferListBean item) {
        CircleView ivCircle = (CircleView) helper.getView(R.id.ivCircle);
        ImageView btNext = helper.getView(R.id.bt_next);
            // Every bind resets the avatar view's layout params to 40dp square, converted to
            // pixels for the device.
            ViewGroup.LayoutParams params = ivCircle.getLayoutParams();
            params.width = Utils.dip2px(mContext,40);
            params.height = Utils.dip2px(mContext,40);
            // The thumbnail at 0.0625 shows a sixteenth-size image first, sizeMultiplier halves
            // the decoded size, and skipping the memory cache makes each bind read from the disk
            // cache or the network.
            Glide.with(mContext)
                    .load(item.img)
                    .thumbnail(0.0625f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .sizeMultiplier(0.5f)
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_user)
                    .into(ivCircle);
        helper.setText(R.id.tv_user_name,item.nickName);

        btNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // For example, num 3 shows the toast on every row, while num 2 opens the dialog
                // with this row's userId, 0 and the card type.
                if (num >=3){
                    ToastUtils.showToastWithLong(mContext,mContext.getString(R.string.fragment_me_new_text_238));
                } else {
                    ((SignNewActivity)mContext).showRebateSelectedDialogCheckNew(item.userId,0,mCardType);
                }

            }
        });
    }

}
