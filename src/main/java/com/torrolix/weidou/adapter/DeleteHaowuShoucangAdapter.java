/*
 * Shows list entries in a delete mode where each row carries a selection flag on its bean. The
 * bulk methods set or clear those flags and count or collect the marked ones, while convert turns
 * a flag into the marked or unmarked look. The article view depends on the entry's type as well as
 * on the flag. Because nothing here notifies the adapter, callers refresh the list after any bulk
 * change.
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
import com.torrolix.weidou.bean.MyHaowushoucangBean;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class DeleteHaowuShoucangAdapter extends BaseQuickAdapter<MyHaowushoucangBean.TreasureListBean, BaseViewHolder> {
    public DeleteHaowuShoucangAdapter(int layoutResId, List<MyHaowushoucangBean.TreasureListBean> data) {
        super(layoutResId, data);

    }
    /**
     * Resets the flag on each bean visited, so the next bind draws those rows unmarked.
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
     * Uses the same index range as allSelect, so the count after allSelect equals the number of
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
     * Builds string ids in data order. For example, marked beans with ids 5 and 9 give "5" and
     * "9". With nothing marked, the list is empty.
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
    protected void convert(BaseViewHolder helper, final MyHaowushoucangBean.TreasureListBean item) {

        // Rounded corners of 5 and one drawable used as both the placeholder and the error image.
        // These options are applied last in the chain, after the thumbnail and sizing settings.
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
        // The counts are turned into strings with +"" because setText with an int would be read as
        // a resource id.
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.text_like_count,item.getLikeCount()+"")
                .setText(R.id.comment_count,item.getCommentCount()+"");
        if (item.getType()==4){
            helper.setVisible(R.id.article,true);
        }else{
            helper.setVisible(R.id.article,false);
        }

        // A marked row hides the cover and the article view and shows the check icon over a
        // #17fedb31 tint, whatever the entry's type.
        if (item.getSelectStaues()){
            helper.setBackgroundColor(R.id.ll_item, Color.parseColor("#17fedb31"))
                    .setVisible(R.id.iv_image,false)
                    .setVisible(R.id.article,false)
                    .setVisible(R.id.iv_selected,true);
        }else {
            // An unmarked row resets the background to 0 so a recycled view loses the tint. The
            // article view returns to the type rule: type 4 shows it, and type 2, for example,
            // hides it.
            helper.setBackgroundColor(R.id.ll_item,0)
                    .setVisible(R.id.iv_image,true)
                    .setVisible(R.id.article,item.getType()==4)
                    .setVisible(R.id.iv_selected,false);

        }

    }
}
