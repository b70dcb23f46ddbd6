/*
 * Binds treasure search results into one kind of RecyclerView row. The constructor measures the
 * screen width once; caculateNewHeight uses it to size each cover image to half the screen width
 * while keeping the aspect ratio. setData replaces the list and rebinds everything. Each bind
 * fills the title, an article marker, the description, the author with profile links, and the
 * comment count; it loads the cover with Glide and sets a click that opens the treasure through
 * the Navigator.
 */
package com.torrolix.weidou.adapter.search;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.SearchTreasureBean;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.genuine.model.UserModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索宝藏适配器
 */

public class SearchTreasureListAdapter1 extends RecyclerView.Adapter {

    private List<SearchTreasureBean> data = new ArrayList<>();
    private Navigator mNavigator;
    /**
     * Measured only at construction, so later width changes, such as rotation, are not reflected
     * in cover heights.
     */
    private int mScreenWidth;
    /**
     * Source label passed to both profile and treasure navigation.
     */
    private String mFrom;
    private Activity mActivity;

    public SearchTreasureListAdapter1(Activity activity, final Navigator navigator, final String from) {
        this.mNavigator = navigator;
        mScreenWidth = UIUtils.getScreenWidth(activity);
        mFrom = from;
        mActivity = activity;
    }

    public void setData(List<SearchTreasureBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Only one row layout exists, so viewType is ignored.
        return new ViewHolderTreasure(LayoutInflater.from(mActivity).inflate(R.layout.item_search_treasure, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderTreasure) {
            ((ViewHolderTreasure) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class ViewHolderTreasure extends RecyclerView.ViewHolder {
        ImageView mPicture;
        ImageView mArticle;
        TextView mTitle;
        TextView mDescription;
        TextView mAuthorName;
        SimpleDraweeView mAuthorPicture;
        TextView mCommentCount;

        public ViewHolderTreasure(final View itemView) {
            super(itemView);
            mPicture = itemView.findViewById(R.id.picture);
            mArticle = itemView.findViewById(R.id.article);
            mTitle = itemView.findViewById(R.id.title);
            mDescription = itemView.findViewById(R.id.description);
            mAuthorName = itemView.findViewById(R.id.author_name);
            mAuthorPicture = itemView.findViewById(R.id.author_picture);
            mCommentCount = itemView.findViewById(R.id.comment_count);

        }

        public void setData(int position) {

            SearchTreasureBean bean = data.get(position);
            if (bean != null) {
                mTitle.setText(bean.getTitle());
                // Only type 4 shows the article marker; every other type hides it.
                if (bean.getType() == 4) {
                    mArticle.setVisibility(View.VISIBLE);
                } else {
                    mArticle.setVisibility(View.GONE);
                }
                mDescription.setText(bean.getDescription());
                CreateBean creator = bean.getCreator();
                // Holders are recycled, so the previous author's name, image, listeners and
                // clickable state are cleared before the creator check. A creator without a
                // nickname then shows an empty, inert author area.
                mAuthorName.setText("");
                mAuthorPicture.setController(null);
                mAuthorPicture.setOnClickListener(null);
                mAuthorName.setOnClickListener(null);
                mAuthorPicture.setClickable(false);
                mAuthorName.setClickable(false);
                if (creator != null) {
                    if (!TextUtils.isEmpty(creator.nickname)) {
                        mAuthorName.setText(creator.nickname);
                        // The thumbnail is joined to an empty string, so a null thumbnail becomes
                        // the text "null" rather than null.
                        FrescoUtils.loadImageFromUrl(mAuthorPicture, "" + creator.thumbnail);
                        final UserModel userModel = new UserModel();
                        userModel.setName(creator.nickname);
                        userModel.setThumbnail(creator.thumbnail);
                        // The uuid is turned into a String by concatenation.
                        userModel.setId(creator.uuid + "");

                        // Setting a click listener makes the view clickable again after the reset
                        // above.
                        mAuthorPicture.setOnClickListener(v -> {
                            // A withdraw value of 1 shows a toast instead of opening the profile.
                            if (userModel.getWithdraw() == 1) {
                                ToastUtils.showShort(mActivity,mActivity.getString(R.string.fragment_me_new_text_326));
                                return;
                            }
                            mNavigator.profile(mActivity, userModel, mAuthorPicture, mFrom);
                        });
                        mAuthorName.setOnClickListener(v -> {
                            if (userModel.getWithdraw() == 1) {
                                ToastUtils.showShort(mActivity,mActivity.getString(R.string.fragment_me_new_text_326));
                                return;
                            }
                            mNavigator.profile(mActivity, userModel, mAuthorPicture, mFrom);
                        });
                    }
                }


                if (bean.getCommentCount() == 0) {
                    mCommentCount.setText("0");
                } else {
                    mCommentCount.setText(String.valueOf(bean.getCommentCount()));
                }

                // The new height is written into the layout params before the image load, so the
                // cover's height is set ahead of its content.
                int height = caculateNewHeight(bean);
                ViewGroup.LayoutParams lp = mPicture.getLayoutParams();
                lp.height = height;

                // The same drawable serves as placeholder and error image. The round transform is
                // applied on top of these options.
                RequestOptions options = new RequestOptions().error(R.drawable.bg_write_5_line_white)
                        .placeholder(R.drawable.bg_write_5_line_white)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                options = options.transform(new GlideRoundTransform(5));


                // thumbnail(0.0625f) first shows a preview at 1/16 of the size, and
                // sizeMultiplier(0.5f) decodes at half the target size. Memory caching is skipped
                // while disk caching keeps both source and result.
                Glide.with(mActivity)
                        .load(bean.getCoverImageUrl())
                        .thumbnail(0.0625f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .sizeMultiplier(0.5f)
                        .apply(options)
                        .into(mPicture);

                itemView.setOnClickListener(v -> {
                    // The position is looked up at click time instead of using the bound position,
                    // and clicks are ignored while the adapter has no position for this holder.
                    int clickPosition = getAbsoluteAdapterPosition();
                    if (clickPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    SearchTreasureBean data1 = data.get(clickPosition);
                    if (data1 != null) {
                        int id = data1.getId();
                        if (id != -1) {
                            // A Navigator is created on first use when none was supplied.
                            if (mNavigator == null) {
                                mNavigator = new Navigator();
                            }
                            mNavigator.treasure(mActivity, id, mFrom, null);
                        }
                    }
                });
            }

        }
    }


    /**
     * 按半屏宽度等比缩放高度，高度最多为宽度的两倍
     */
    private int caculateNewHeight(SearchTreasureBean bean) {
        int height = bean.getHeight();
        int weight = bean.getWidth();

        // With a width of 0 the raw height is returned unscaled, which avoids dividing by zero
        // below.
        if (weight == 0) {
            return height;
        }

        int newHeight;
        // The height is capped at twice the width, so very tall covers are clipped to a 1:2 ratio.
        if (height > weight * 2) {
            newHeight = weight * 2;
        } else {
            newHeight = height;
        }

        // Integer math, for example: height 800 and width 300 on a 1080 screen cap the height to
        // 600; newWidth is 540, and 540 * 600 / 300 gives 1080.
        int newWidth = (mScreenWidth / 2);
        newHeight = newWidth * newHeight / weight;

        return newHeight;
    }
}
