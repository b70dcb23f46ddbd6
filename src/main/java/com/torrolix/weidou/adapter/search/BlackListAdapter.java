/*
 * Shows blacklisted entries as rows with a name and a round avatar loaded by Glide. Tapping a
 * row's select text opens a confirmation dialog, and its positive button hands the entry's uuid to
 * the presenter, together with the host and token given at construction. The adapter does not
 * remove anything from its own list. The dialog's message, buttons and title are restyled after it
 * is shown.
 */
package com.torrolix.weidou.adapter.search;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.res.BlackList;
import com.torrolix.weidou.genuine.feature.menew.BlackListActivity;
import com.torrolix.weidou.genuine.feature.menew.BlackListPresent;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.CircleView;

import java.lang.reflect.Field;
import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<BlackList, BaseViewHolder> {

    /**
     * Receives the remove request from the dialog's positive button.
     */
    private final BlackListPresent mPresent;

    /**
     * host and token are stored only to be passed unchanged to RemoveBlackList.
     */
    private final String host;
    private final String token;
    private final BlackListActivity mActivity;

    public BlackListAdapter(BlackListActivity activity, int layoutResId, BlackListPresent present, List<BlackList> data, String host, String token) {
        super(layoutResId, data);
        this.mPresent = present;
        this.host = host;
        this.token = token;
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackList item) {
        CircleView ivCircle = helper.getView(R.id.ivCircle);
        TextView mTv = helper.getView(R.id.tvSelect);
        helper.setText(R.id.tvName, item.getName());
        // The listener is set again on every bind, so a recycled row always acts on the item bound
        // to it now.
        mTv.setOnClickListener(v -> getShopDialog(item.getName(),item.getUuid()));
        // The existing layout params are changed in place to 40dp square, converted to pixels by
        // Utils.dip2px.
        ViewGroup.LayoutParams layoutParams = ivCircle.getLayoutParams();
        layoutParams.width = Utils.dip2px(mActivity, 40);
        layoutParams.height = Utils.dip2px(mActivity, 40);
        // Glide first shows a 1/16-size thumbnail and loads the image at half size. It caches on
        // disk but skips the memory cache, and shows the default user icon while loading.
        Glide.with(mActivity).load(item.getImg()).thumbnail(0.0625f).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).sizeMultiplier(0.5f).centerCrop().placeholder(R.drawable.ic_default_user).into(ivCircle);
    }


    @Override
    public List<BlackList> getData() {
        // Returns the backing list itself, so changes made by callers change what the adapter
        // shows.
        return mData;
    }

    /**
     * 移出黑名单确认弹窗
     */
    private void getShopDialog(String name, String uuid) {
        // The positive button asks the presenter to remove the entry and then dismisses; the
        // negative button only dismisses.
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(mActivity.getResources().getString(R.string.fragment_me_new_text_69))
                .setMessage(String.format(mActivity.getResources().getString(R.string.fragment_me_new_text_631),name))
                .setPositiveButton(mActivity.getResources().getString(R.string.fragment_me_new_text_630), (dialog1, which) -> {
                    mPresent.RemoveBlackList(host,token,uuid);
                    dialog1.dismiss();
                }).setNegativeButton(mActivity.getResources().getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss()).create();
        // show() has to come before the lookups below, because an AlertDialog's message view and
        // buttons exist only once it has been shown.
        dialog.show();
        TextView alertMessage = (TextView) dialog.findViewById(android.R.id.message);
        alertMessage.setTextSize(16.f);
        alertMessage.setTextColor(Color.parseColor("#3D3D4F"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(14);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#D9402E"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(14);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#D9402E"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
        //通过反射取得标题控件并设置样式
        try {
            // Reaches the title view through the private framework fields mAlert and mTitleView.
            // If either field is absent or inaccessible, the exception is caught and printed and
            // the title keeps its default style.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            if (mTitleView != null) {
                mTitleView.setTextSize(16.f);
                mTitleView.setTextColor(Color.parseColor("#3D3D4F"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
