/*
 * Binds article search results and an optional hot-article block into one RecyclerView list on top
 * of the paginating base adapter. setSearchArticleModel fills mRows, using a null entry as the
 * hot-title marker. getItemViewType reads that marker, and the slot after the last row is the base
 * class's footer. Article rows load the cover through Fresco and open the article through the
 * Navigator with a search source tag. updateLikeCount changes the row models in place and redraws
 * only the rows it changed.
 */
package com.torrolix.weidou.genuine.feature.search.article;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.model.ArticleModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.FrescoUtils;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Article search results, followed by a "hot articles" block when the presenter has hot articles.
 * A row opens the article; a like-count event updates the row of that article.
 */
public class SearchArticleListAdapter extends PaginationRecyclerViewAdapter<ArticleModel> {

    private static final int TYPE_ARTICLE = 1;
    private static final int TYPE_HOT_TITLE = 2;

    private final Navigator mNavigator;
    private final EventLogger mEventLogger;
    private final String mKeyword;
    /** Result rows, then (when present) null for the hot title, then the hot rows. */
    private final List<ArticleModel> mRows = new ArrayList<>();

    public SearchArticleListAdapter(AppCompatActivity activity, PaginationRecyclerViewPresenter presenter,
                                    Navigator navigator, EventLogger eventLogger, String keyword) {
        super(activity, presenter);
        mNavigator = navigator;
        mEventLogger = eventLogger;
        mKeyword = keyword;
    }

    /**
     * Replaces every row. Null results leave only the hot block, and an empty hot list adds no
     * title. With 3 results and 2 hot articles, mRows is [a, a, a, null, h, h] and getItemCount is
     * 7.
     */
    public void setSearchArticleModel(List<ArticleModel> results, List<ArticleModel> hot) {
        mRows.clear();
        if (results != null) {
            mRows.addAll(results);
        }
        if (hot != null && !hot.isEmpty()) {
            mRows.add(null);
            mRows.addAll(hot);
        }
        notifyDataSetChanged();
    }

    /**
     * The loop does not stop at the first match, so an article listed in both the results and the
     * hot block gets the new count in both rows.
     */
    public void updateLikeCount(int id, int count) {
        for (int i = 0; i < mRows.size(); i++) {
            ArticleModel model = mRows.get(i);
            if (model != null && model.getId() == id) {
                model.setLikeCount(count);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One slot beyond the rows is kept for the footer.
        return mRows.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the footer slot lies past mRows, and TYPE_FOOTER comes from the base adapter.
        if (position >= mRows.size()) {
            return TYPE_FOOTER;
        }
        return mRows.get(position) == null ? TYPE_HOT_TITLE : TYPE_ARTICLE;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HOT_TITLE) {
            // RecyclerView.ViewHolder is abstract, so the title row uses an empty anonymous
            // subclass; it holds no data to bind.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_search_article_hot_title, parent, false)) {
            };
        }
        return new ArticleViewHolder(inflater.inflate(R.layout.item_search_article, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Title rows, and any holder that is not an article row, are left as inflated.
        if (!(holder instanceof ArticleViewHolder)) {
            return;
        }
        ArticleModel model = mRows.get(position);
        ArticleViewHolder row = (ArticleViewHolder) holder;
        FrescoUtils.loadImageFromUrl(row.picture, model.getCoverImageUrl());
        row.title.setText(model.getTitle());
        row.commentCount.setText(String.valueOf(model.getCommentCount()));
        row.likeCount.setText(String.valueOf(model.getLikeCount()));
        row.updatedDate.setText(DateUtil.getCommentTime(mActivity, model.getPublishTime()));
        row.itemView.setOnClickListener(v ->
                mNavigator.article(mActivity, model.getId(), "search:" + mKeyword, model.getSlug()));
    }

    static class ArticleViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView picture;
        final TextView title;
        final TextView commentCount;
        final TextView likeCount;
        final TextView updatedDate;

        ArticleViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.picture);
            title = itemView.findViewById(R.id.title);
            commentCount = itemView.findViewById(R.id.comment_count);
            likeCount = itemView.findViewById(R.id.like_count);
            updatedDate = itemView.findViewById(R.id.updated_date);
        }
    }
}
