/*
 * Fills each coupon row with its image, name, code and validity range, and wires the use icon to
 * copy the code and open the coupon's link. The code is put on the system clipboard marked as
 * sensitive, and the link is opened with Navigator.customTabWebView using the adapter's context.
 * Both listeners are set on every bind, so a recycled row always acts on the item it currently
 * shows.
 */
package com.torrolix.weidou.adapter;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.CouponBean;
import com.torrolix.weidou.genuine.navigation.Navigator;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponBean.TicketListBean, BaseViewHolder> {
    public CouponAdapter(int layoutResId, List<CouponBean.TicketListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, final CouponBean.TicketListBean item) {
        ImageView use = helper.getView(R.id.iv_use);
        // A thumbnail at 0.0625 of full size shows until the main image arrives. sizeMultiplier
        // 0.5 halves the decoded size. With the memory cache skipped, each bind is served from the
        // disk cache or the network.
        Glide.with(mContext)
                .load(item.getImg())
                .thumbnail(0.0625f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .sizeMultiplier(0.5f)
                .into((ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_sign, "\u6298\u6263\u7801\uff1a"+item.getCode())
                .setText(R.id.tv_time, item.getStartDate()+"-"+item.getEndDate())
                .addOnClickListener(R.id.iv_use);
        use.setOnClickListener(v -> {
            // The copy runs before the link opens, so the code is already on the clipboard when
            // the web view appears.
            copy(item.getCode());
            new Navigator().customTabWebView(mContext, item.getLink());
        });

    }
    /**
     * 复制
     */

    private void copy(String content){
            // The copy is always sent as plain text with a null label.
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, content);
            final ClipDescription description = clip.getDescription();
            PersistableBundle extras = new PersistableBundle();
            // From API 33 the public constant is used. Older versions set the same extra under its
            // literal key, so previews there can still hide the code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true);
            } else {
                extras.putBoolean("android.content.extra.IS_SENSITIVE", true);
            }
            // The extras must be on the description before setPrimaryClip, because the clip goes
            // to the system at that call.
            description.setExtras(extras);
            // Set new primary clip
            cmb.setPrimaryClip(clip);
    }



}
