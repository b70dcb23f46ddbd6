/*
 * Binds each topic to a BaseQuickAdapter row, showing its title and a text built from its item
 * count.
 */
package com.torrolix.weidou.adapter.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.req.GoodTextRequest;

import java.util.List;

public class ArticleTopicListAdapter extends BaseQuickAdapter<GoodTextRequest.TopicListBean, BaseViewHolder> {

    public ArticleTopicListAdapter(int layoutResId, List<GoodTextRequest.TopicListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodTextRequest.TopicListBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // A count of zero shows one fixed string; otherwise the count comes first, so 3 gives "3 "
        // followed by a second string.
        if (item.getItemsCount() == 0){
            helper.setText(R.id.tv_about,mContext.getResources().getString(R.string.fragment_me_new_text_488));
        }else{
            helper.setText(R.id.tv_about,item.getItemsCount()+" "+mContext.getResources().getString(R.string.fragment_me_new_text_489));
        }
    }
}
