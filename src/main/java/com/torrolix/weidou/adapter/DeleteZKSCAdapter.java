/*
 * Lists entries in a delete mode, each row showing a brand logo, a title, counts, and either an
 * end date or a country flag. A row whose country equals the county passed in shows its end time
 * when one is set. A row from another country hides the time and shows a flag picked by country
 * number. The iv_guoqi marker and the marked look both follow the bean's selection flag, which the
 * bulk methods write and convert reads.
 */
package com.torrolix.weidou.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.bean.MyZhekouBean;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class DeleteZKSCAdapter extends BaseQuickAdapter<MyZhekouBean.InfoListBean, BaseViewHolder> {
    //国家代码
    private final int county;
    /**
     * county is compared with each item's getCountry() in convert to choose between the end-time
     * layout and the flag layout.
     */
    public DeleteZKSCAdapter(int layoutResId, List<MyZhekouBean.InfoListBean> data, int county) {
        super(layoutResId, data);
        this.county=county;
    }
    /**
     * Clears the flag on each visited bean. Like the other bulk methods it does not notify the
     * adapter, so the caller must refresh afterwards.
     */
    public void initSelect(){
       for (int i = 0;i<getItemCount()-1;i++){
           getData().get(i).setSelectStaues(false);
       }
    }
    public void allSelect(){
        for (int i = 0;i<getItemCount()-1;i++){
            getData().get(i).setSelectStaues(true);
        }
    }
    public void allUnSelect(){
        for (int i = 0;i<getItemCount()-1;i++){
            getData().get(i).setSelectStaues(false);
        }
    }
    /**
     * Counts over the same index range the setters use.
     */
    public int selectCount(){
        int count = 0;
        for (int i = 0;i<getItemCount()-1;i++){
            if (getData().get(i).getSelectStaues()){
                count++;
            }
        }
        return count;
    }
    /**
     * Ids come back in data order as strings, for example "3" and "8" for marked ids 3 and 8.
     * Nothing marked gives an empty list.
     */
    public List<String> selectIds(){
        List<String> ids =new ArrayList<>();
        for (int i = 0;i<getItemCount()-1;i++){
            if (getData().get(i).getSelectStaues()){
                ids.add(getData().get(i).getId()+"");
            }
        }
        return ids;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyZhekouBean.InfoListBean item) {

        // The image comes from the brand logo URL, with corners rounded by 5 and one drawable
        // shown both while loading and on failure.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.bg_write_5_line_white)
                .placeholder(R.drawable.bg_write_5_line_white)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(5));
        Glide.with(mContext)
                .load(item.getBrandLogoUrl())
                .thumbnail(0.0625f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .sizeMultiplier(0.5f)
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.text_like_count,item.getLikeCount()+"")
                .setText(R.id.comment_count,item.getCommentCount()+"");
        ImageView iv_guoqi=helper.getView(R.id.iv_guoqi);
        // A marked row always hides iv_guoqi. Otherwise any positive end time shows it, with no
        // comparison to the current time, and an end time of 0 hides it.
        if (item.getSelectStaues()){
           iv_guoqi.setVisibility(View.GONE);
        }else {
        if (item.getEndTime()>0){
                iv_guoqi.setVisibility(View.VISIBLE);
        }else {
            iv_guoqi.setVisibility(View.GONE);
        }
        }
            String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
            if (!TextUtils.isEmpty(language)) {
                if (language.equals("zh")) {
                    iv_guoqi.setImageResource(R.drawable.ic_search_out_of_date);
                } else {
                    iv_guoqi.setImageResource(R.drawable.ic_search_out_of_date);
                }
            } else {
                iv_guoqi.setImageResource(R.drawable.ic_search_out_of_date);
            }
        // For a same-country row the flag view is gone, so it takes no space. An end time of 0
        // hides tv_time; any other value fills the end_date string with the date DateUtil formats.
        if (item.getCountry()==county) {
            //和个人中心是同一个国家
            helper.setGone(R.id.iv_country_image,false);
            if (item.getEndTime()==0){
               helper.setVisible(R.id.tv_time,false);
            }else{
                helper.setVisible(R.id.tv_time,true);
                helper.setText(R.id.tv_time,mContext.getResources().getString(R.string.end_date, DateUtil.getDate(mContext,item.getEndTime(),true,false)));
            }
        }else{
            // tv_time is hidden for other-country rows even when an end time exists.
            helper.setGone(R.id.tv_time,false).setGone(R.id.iv_country_image,true);;
            // Country numbers 1 to 5 each get their own flag. Any other number, including 0 or a
            // negative value, falls to the default flag.
            switch (item.getCountry()){
                case 1:
                    helper.setImageResource(R.id.iv_country_image,R.mipmap.qi_ge);
                    break;
                case 2:
                    helper.setImageResource(R.id.iv_country_image,R.mipmap.qi_xi);
                    break;
                case 3:
                    helper.setImageResource(R.id.iv_country_image,R.mipmap.qi_yi);
                    break;
                case 4:
                    helper.setImageResource(R.id.iv_country_image,R.mipmap.hl_yi);
                    break;
                case 5:
                    helper.setImageResource(R.id.iv_country_image,R.mipmap.qi_uk);
                    break;
                default:
                    helper.setImageResource(R.id.iv_country_image,R.mipmap.qi_fr);
                    break;
            }
        }
        // Marked rows use a #FBECEA background. Unmarked rows reset it to 0 so a recycled view
        // loses it, and they show the article view whatever the data.
        if (item.getSelectStaues()){
            helper.setBackgroundColor(R.id.ll_item,Color.parseColor("#FBECEA"))
                    .setVisible(R.id.iv_image,false)
                    .setVisible(R.id.article,false)
                    .setVisible(R.id.iv_selected,true);
        }else {
            helper.setBackgroundColor(R.id.ll_item,0)
                    .setVisible(R.id.iv_image,true)
                    .setVisible(R.id.article,true)
                    .setVisible(R.id.iv_selected,false);

        }

    }
}
