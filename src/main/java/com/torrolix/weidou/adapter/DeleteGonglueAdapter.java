/*
 * Shows list entries in an edit mode where rows can be marked for deletion. The mark is a flag
 * stored on each bean: the bulk methods write it and convert reads it, so the adapter holds no
 * selection state of its own. None of the bulk methods notifies the adapter, so the caller must
 * refresh the list before visible rows redraw. selectCount and selectIds read the same flags.
 */
package com.torrolix.weidou.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.MyGongLueBean;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class DeleteGonglueAdapter extends BaseQuickAdapter<MyGongLueBean.ArticleListBean, BaseViewHolder> {
    public DeleteGonglueAdapter(int layoutResId, List<MyGongLueBean.ArticleListBean> data) {
        super(layoutResId, data);
    }
    /**
     * Clears the flag on each bean the loop visits; rows already on screen keep their look until
     * they are rebound.
     */
    public void initSelect(){
        for (int i = 0;i<getItemCount()-1;i++){
            getData().get(i).setSelectStaues(false);
        }
    }
    public void allUnSelect(){
        for (int i = 0;i<getItemCount()-1;i++){
            getData().get(i).setSelectStaues(false);
        }
    }
    public void allSelect(){
        for (int i = 0;i<getItemCount()-1;i++){
            getData().get(i).setSelectStaues(true);
        }
    }
    /**
     * Walks the same index range as the setters, so after allSelect the count equals the number of
     * beans it marked.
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
     * Ids come back in data order, each turned into a string with +"". For example, marked ids 17
     * and 40 give "17" and "40". Nothing marked gives an empty list.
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
    protected void convert(BaseViewHolder helper, final MyGongLueBean.ArticleListBean item) {

        // The error and placeholder images share one drawable, and GlideRoundTransform(5) rounds
        // the corners. These options are applied after the inline settings, which also ask for
        // DiskCacheStrategy.ALL, so the two agree.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.bg_write_5_line_white)
                .placeholder(R.drawable.bg_write_5_line_white)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(5));

        Glide.with(mContext)
                .load(item.getCoverImageUrl())
                .thumbnail(0.0625f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .sizeMultiplier(0.5f)
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.text_like_count,item.getLikeCount()+"")
                .setText(R.id.comment_count,item.getCommentCount()+"");
        // DateUtil.getDate formats the last update time, and the result fills the argument of the
        // fragment_me_new_text_621 format string.
        helper.setText(R.id.tv_time, mContext.getResources().getString(R.string.fragment_me_new_text_621, DateUtil.getDate(mContext,item.getLastUpdatedTime(),true,false)));
        // A marked row gets the #17fedb31 tint, where alpha 0x17 keeps it faint, and swaps the
        // cover and article view for the check icon. An unmarked row sets the background back to
        // 0, which is transparent; this reset matters because a recycled view keeps the look from
        // its last bind.
        if (item.getSelectStaues()){
            helper.setBackgroundColor(R.id.ll_item, Color.parseColor("#17fedb31"))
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
