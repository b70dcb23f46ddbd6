/*
 * Home screen guide tab list: the fragment pulls its injected presenter and navigator from
 * HomeActivity's article component, then the base class builds the paged list from the presenter
 * and an ArticleAdapter. Each row shows the cover image, title, comment count, like count and
 * relative publish time, and a tap opens that article through the Navigator with "Article List" as
 * the source label.
 */
package com.torrolix.weidou.genuine.feature.article.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment;
import com.torrolix.weidou.genuine.model.ArticleModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.FrescoUtils;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import javax.inject.Inject;

/**
 * The paged guide list of the home screen's guides tab: one row per article, opening the article.
 */
public class ArticleListFragment extends BaseRecyclerViewFragment {

    @Inject
    ArticleListPaginationPresenter mArticleListPaginationPresenter;
    @Inject
    Navigator mNavigator;
    @Inject
    ISharedPreferences mPreferences;

    RecyclerView rvTop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the base class's paging for this list, unlike the comment list, which loads
        // everything in one page.
        setFeaturePagination(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Injection runs before super, which builds the adapter from the injected presenter.
        ((HomeActivity) requireActivity()).getArticleComponent().inject(this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public PaginationRecyclerViewPresenter getPaginationRecyclerViewPresenter() {
        return mArticleListPaginationPresenter;
    }

    @Override
    public PaginationRecyclerViewAdapter getAdapter() {
        // A new adapter per call, sharing the injected presenter, so the presenter must already be
        // injected when the base class asks.
        return new ArticleAdapter(mActivity, mArticleListPaginationPresenter, mNavigator);
    }

    @Override
    public PaginationRecyclerViewAdapter getAdapter(int adapterType) {
        return null;
    }

    /**
     * Binds ArticleModel rows from the presenter's data and keeps the Navigator for row taps.
     */
    static class ArticleAdapter extends PaginationRecyclerViewAdapter<ArticleModel> {
        private final Navigator mNavigator;

        ArticleAdapter(AppCompatActivity activity, PaginationRecyclerViewPresenter presenter, Navigator navigator) {
            super(activity, presenter);
            mNavigator = navigator;
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row; its
            // views are looked up again on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_article, parent, false)) {
            };
        }

        @Override
        public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ArticleModel model = getItem(position);
            View row = holder.itemView;
            // Image via Fresco from the cover URL; the counts below go through String.valueOf,
            // since an int passed to setText is taken as a resource id.
            FrescoUtils.loadImageFromUrl((SimpleDraweeView) row.findViewById(R.id.picture), model.getCoverImageUrl());
            ((TextView) row.findViewById(R.id.title)).setText(model.getTitle());
            ((TextView) row.findViewById(R.id.comment_count)).setText(String.valueOf(model.getCommentCount()));
            ((TextView) row.findViewById(R.id.like_count)).setText(String.valueOf(model.getLikeCount()));
            ((TextView) row.findViewById(R.id.updated_date)).setText(DateUtil.getCommentTime(mActivity, model.getPublishTime()));
            // The listener captures this row's model, and rebinding the recycled row replaces it,
            // so a tap opens the article currently shown.
            row.setOnClickListener(v -> mNavigator.article(mActivity, model.getId(), "Article List", model.getSlug()));
        }
    }
}
