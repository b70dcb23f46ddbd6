/*
 * Binds draft entries to rows that show a title, a time, an optional cover image and a preview
 * text, plus a selection icon while selection mode is on. The staues flag, set at construction or
 * through setStaues, turns selection mode on and off. Each item's own select flag is set by
 * initSelect, allSelect and allUnSelect and counted by selectCount. None of these methods notify
 * the adapter, so changes show only once rows are bound again.
 */
package com.torrolix.weidou.adapter.search;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.genuine.utils.richtype.DraftEditorBlockParent;

import java.util.List;

import timber.log.Timber;

public class DraftsEditorAdapter extends BaseQuickAdapter<DraftEditorBlockParent, BaseViewHolder> {
     /**
      * True means rows show the selection icon.
      */
     private   boolean staues ;
    public DraftsEditorAdapter(int layoutResId, List<DraftEditorBlockParent> data ,boolean staues) {
        super(layoutResId, data);
        this.staues = staues ;
    }

    public void setStaues(boolean staues){

        this.staues = staues ;
    }
  /**
   * Clears every item's select flag, just as allUnSelect does.
   */
  public void initSelect(){
        for (int i = 0; i < getItemCount(); i++) {
            getData().get(i).setSelectStaues(false);
        }
    }
    public void allSelect(){
        for (int i = 0; i < getItemCount(); i++) {
            getData().get(i).setSelectStaues(true);
        }
    }
    /**
     * Counts items whose select flag is true, looping up to getItemCount; for example, three
     * selected out of five gives 3.
     */
    public int selectCount(){
        int count =0 ;
        for (int i = 0; i < getItemCount(); i++) {
            if(getData().get(i).getSelectStaues()){

                count ++ ;
            }
        }
        return count ;
    }
    public void allUnSelect(){
        for (int i = 0; i < getItemCount(); i++) {
            getData().get(i).setSelectStaues(false);
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, DraftEditorBlockParent item) {
        // opTx styles the selection icon, while options styles the cover, fitting it to center
        // with corners rounded by 5.
        RequestOptions opTx = new RequestOptions()
                .placeholder(R.drawable.morenicon)
                .fallback(R.drawable.morenicon)
                .error(R.drawable.morenicon);
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(R.drawable.morenicon)
                .placeholder(R.drawable.morenicon)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(5));
        // setVisible keeps the view's space when it is hidden, whereas in setGone true means
        // visible and false removes the view from the layout; the article marker shows only for
        // type 4.
        helper.setVisible(R.id.article,item.getType()==4);
        // A null or empty cover path removes the image view from the layout.
        if(!TextUtils.isEmpty(item.getCoverImagePath())){
            helper.setGone(R.id.iv_image, true);
            Glide.with(mContext)
                    .load(item.getCoverImagePath())
                    .thumbnail(0.0625f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .sizeMultiplier(0.5f)
                    .apply(options)
                  .into((ImageView) helper.getView(R.id.iv_image));
        }else{
            helper.setGone(R.id.iv_image, false);
        }
        helper.setText(R.id.tv_name,item.getTitle())
                .setText(R.id.tv_time,item.getTime());
        // Logs the number of inline entries under the tag "detial".
        Timber.tag("detial").i("%s", item.getInlineStyleEntities().size());
        if(item.getInlineStyleEntities().size()!=0){
            helper.setVisible(R.id.tv_des,true);
            // The text is cleared first so a recycled row does not keep an old preview. If no
            // entry matches, the view stays visible but empty.
            helper.setText(R.id.tv_des, "");
            // Each matching block overwrites the text, so the last headline or normal-text block
            // wins; for example [headline "A", image, normal "B"] shows "B".
            for (int i = 0 ;i<item.getInlineStyleEntities().size();i ++){
                if(item.getInlineStyleEntities().get(i).getBlockType().equals("block_headline")||item.getInlineStyleEntities().get(i).getBlockType().equals("block_normal_text")) {
                    helper.setText(R.id.tv_des, item.getInlineStyleEntities().get(i).getText());
                }
            }
        }else{
            helper.setVisible(R.id.tv_des,false);
        }
       // In selection mode the icon is ic_selected or ic_select, chosen by the item's flag;
       // otherwise the icon is removed from the layout.
       if(staues){
           if(item.getSelectStaues()) {
               Glide.with(mContext)
                       .load(R.drawable.ic_selected)
                       .thumbnail(0.0625f)
                       .diskCacheStrategy(DiskCacheStrategy.ALL)
                       .skipMemoryCache(true)
                       .sizeMultiplier(0.5f)
                       .apply(opTx)
                       .into((ImageView) helper.getView(R.id.iv_select));
           }else{
               Glide.with(mContext)
                       .load(R.drawable.ic_select)
                       .thumbnail(0.0625f)
                       .diskCacheStrategy(DiskCacheStrategy.ALL)
                       .skipMemoryCache(true)
                       .sizeMultiplier(0.5f)
                       .apply(opTx)
                       .into((ImageView) helper.getView(R.id.iv_select));
           }
           helper.setGone(R.id.iv_select, true);
        }else{
           helper.setGone(R.id.iv_select, false);
        }
    }
}
