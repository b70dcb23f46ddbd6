/*
 * Shows users as rows with a level badge, a nickname and a round avatar loaded by Glide. Tapping
 * the avatar builds a UserModel from the item and opens that profile through Navigator, unless the
 * user is marked as withdrawn.
 */
package com.torrolix.weidou.adapter.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.res.PublicTestUser;
import com.torrolix.weidou.genuine.feature.menew.publictest.PublicTestUserListActivity;
import com.torrolix.weidou.genuine.model.UserModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.CircleView;

import java.util.List;

public class PublicTestUserListAdapter extends BaseQuickAdapter<PublicTestUser.UserListBean, BaseViewHolder> {

    private final PublicTestUserListActivity mActivity;


    public PublicTestUserListAdapter(PublicTestUserListActivity activity, int layoutResId, List<PublicTestUser.UserListBean> data) {
        super(layoutResId, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicTestUser.UserListBean item) {
        CircleView ivCircle = helper.getView(R.id.ivCircle);
        TextView level = helper.getView(R.id.tv_level);
        // The badge shows only when withdraw is 0, but its style and text below are still set in
        // every case.
        if(item.getWithdraw()==0){

            level.setVisibility(View.VISIBLE);
        }else{
            level.setVisibility(View.GONE);
        }
        // Levels below 6 use level1, 6 to 10 use level2, 11 to 15 use level3 and 16 to 20 use
        // level4; level 12, for example, gets level3 with color_fab001. Level 21 or above matches
        // no branch, so a recycled badge keeps its previous style and text.
        if(item.getLevel()<6){
            level.setBackground(mActivity.getResources().getDrawable(R.drawable.level1));
            level.setTextColor(mActivity.getResources().getColor(R.color.color_ba6e42));
            level.setText("" + item.getLevel());
        }else if(item.getLevel()<11){
            level.setBackground(mActivity.getResources().getDrawable(R.drawable.level2));
            level.setTextColor(mActivity.getResources().getColor(R.color.color_6d6d6d));
            level.setText("" + item.getLevel());
        }else if(item.getLevel()<16){
            level.setBackground(mActivity.getResources().getDrawable(R.drawable.level3));
            level.setTextColor(mActivity.getResources().getColor(R.color.color_fab001));
            level.setText("" + item.getLevel());
        }else if(item.getLevel()<21){
            level.setBackground(mActivity.getResources().getDrawable(R.drawable.level4));
            level.setTextColor(mActivity.getResources().getColor(R.color.color_eb3e3c));
            level.setText("" + item.getLevel());
        }
        helper.setText(R.id.tvName, item.getNickname());
        ivCircle.setOnClickListener(v -> {
            Navigator navigator = new Navigator();
            UserModel user = new UserModel();
            user.setName(item.getNickname());
            user.setThumbnail(item.getAvatarImage());
            // The uuid is turned into a string by concatenation.
            user.setId(item.getUuid()+"");
            // A withdraw value of 1 shows a toast and stops there. Any other non-zero value hides
            // the badge but still opens the profile.
            if(item.getWithdraw()==1) {
                ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_326));
                return;
            }
            navigator.profile(mActivity, user, ivCircle, "");
        });
        // Sets the avatar to 40dp square in place and loads it with the same Glide settings used
        // for the blacklist avatars.
        ViewGroup.LayoutParams layoutParams = ivCircle.getLayoutParams();
        layoutParams.width = Utils.dip2px(mActivity, 40);
        layoutParams.height = Utils.dip2px(mActivity, 40);
        Glide.with(mActivity).load(item.getAvatarImage()).thumbnail(0.0625f).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).sizeMultiplier(0.5f).centerCrop().placeholder(R.drawable.ic_default_user).into(ivCircle);

    }


    @Override
    public List<PublicTestUser.UserListBean> getData() {
        // Returns the backing list itself, not a copy.
        return mData;
    }


}
