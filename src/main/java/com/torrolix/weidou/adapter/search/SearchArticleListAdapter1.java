/*
 * A RecyclerView adapter for article search results. getItemViewType always returns
 * TYPE_ARTICLE_ITEM, so every row is an article row. Binding reads the shared data list by
 * position and sets the cover, the title, and counts formatted by intChange2Str. It also sets a
 * last-updated date and a click handler that opens the article detail screen.
 */
package com.torrolix.weidou.adapter.search;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.SearchArticleBean;
import com.torrolix.weidou.genuine.feature.article.details.ArticleDetailActivity;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.DateUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class SearchArticleListAdapter1 extends RecyclerView.Adapter {

    private final Activity mActivity;

    private static final int TYPE_EMPTY = 1;

    private static final int TYPE_ARTICLE_ITEM = 2;

    private static final int TYPE_ARTICLE_HOT_ITEM = 3;

    /**
     * Held by reference; setData replaces it and refreshes every row.
     */
    private List<SearchArticleBean> data = new ArrayList<>();

    public SearchArticleListAdapter1(Activity activity) {
        this.mActivity = activity;
    }

    public void setData(List<SearchArticleBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ARTICLE_ITEM) {
            return new ViewHolderArticle(LayoutInflater.from(mActivity).inflate(R.layout.item_search_article, parent, false));
        } else if (viewType == TYPE_EMPTY) {
            // Empty rows and hot-title rows carry no data, and onBindViewHolder skips them.
            return new ViewHolderTiTle(LayoutInflater.from(mActivity).inflate(R.layout.item_search_empty, parent, false));
        } else if (viewType == TYPE_ARTICLE_HOT_ITEM) {
            return new ViewHolderTiTle(LayoutInflater.from(mActivity).inflate(R.layout.item_search_article_hot_title, parent, false));
        }else{
            return new ViewHolderArticle(LayoutInflater.from(mActivity).inflate(R.layout.item_search_article, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderArticle) {
            ((ViewHolderArticle) holder).setData(position);
        }
    }

    class ViewHolderArticle extends RecyclerView.ViewHolder {
        SimpleDraweeView mPicture;
        TextView mTitle;
        TextView mCommentCount;
        TextView mLikeCount;
        TextView mUpdatedDate;

        public ViewHolderArticle(View view) {
            super(view);
            mPicture = itemView.findViewById(R.id.picture);
            mTitle = itemView.findViewById(R.id.title);
            mCommentCount = itemView.findViewById(R.id.comment_count);
            mLikeCount = itemView.findViewById(R.id.like_count);
            mUpdatedDate = itemView.findViewById(R.id.updated_date);
        }

        public void setData(int position) {
            SearchArticleBean bean = data.get(position);

            // Concatenating with "" turns a null URL or title into the text "null" rather than
            // passing null on.
            FrescoUtils.loadImageFromUrl(mPicture, "" + bean.getCoverImageUrl());

            mTitle.setText("" + bean.getTitle());
            mCommentCount.setText(intChange2Str(bean.getCommentCount()));
            mLikeCount.setText(intChange2Str(bean.getLikeCount()));

            // A time of 0 or more shows the formatted date; a negative time hides the date view.
            if (bean.getLastUpdatedTime() >= 0) {
                mUpdatedDate.setVisibility(View.VISIBLE);
                mUpdatedDate.setText(mActivity.getResources().getString(R.string.fragment_me_new_text_621,DateUtil.getDate(mActivity, bean.getLastUpdatedTime(), true, false)));
            } else {
                mUpdatedDate.setVisibility(View.GONE);
            }

            // The lambda captures the position from bind time and looks up the article id only
            // when the row is clicked.
            itemView.setOnClickListener(view -> {
                Intent intent = ArticleDetailActivity.getCallingIntent(mActivity, data.get(position).getId(), "Search", null);
                mActivity.startActivity(intent);
            });
        }
    }

    static class ViewHolderTiTle extends RecyclerView.ViewHolder {
        public ViewHolderTiTle(View view) {
            super(view);
        }
    }


    /**
     * 把数字转成显示文本：小于1000原样显示，不超过250000时除以1000加K，
     * 更大时除以1000000加M，保留一位小数并向上取整
     */
    private String intChange2Str(int c) {
        if (c <= 0) {
            return "0";
        } else {
            // Values up to 250000 are shown in plain form or in K, and anything larger is shown in
            // M; a count of 0 or below always shows "0".
            if (c <= 250000) {
                if (c < 1000) {
                    return "" + c;
                } else {
                    // valueOf(c, 3) is c divided by 1000, rounded up to one decimal. For example,
                    // 1234 gives 1.234, then 1.3, then "1.3K"; 1000 gives "1.0K"; and 250000 gives
                    // "250.0K".
                    BigDecimal bg = BigDecimal.valueOf(c, 3);
                    return "" + bg.setScale(1, RoundingMode.CEILING).doubleValue() + "K";
                }
            } else {
                // 250001 gives 0.250001, which rounds up to 0.3, so the text is "0.3M".
                BigDecimal bg = BigDecimal.valueOf(c, 6);
                return "" + bg.setScale(1, RoundingMode.CEILING).doubleValue() + "M";
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the article type.
        return TYPE_ARTICLE_ITEM;
    }
}
