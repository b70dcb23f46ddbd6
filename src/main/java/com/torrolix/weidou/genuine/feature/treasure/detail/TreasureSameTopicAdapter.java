/*
 * Shows same-topic items as cards in a RecyclerView. setSameTopicModel copies the models into
 * mDataList, which backs the item count, view types and binding. Each card binds a title, a
 * description (stripped to plain text for type 4), author name and avatar, like count, and a cover
 * image whose height is scaled from the model's size to half the screen width. Tapping a card
 * opens that item's treasure page; tapping the author opens the profile unless the author has
 * withdrawn.
 */
package com.torrolix.weidou.genuine.feature.treasure.detail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.genuine.model.SameTopicModel;
import com.torrolix.weidou.genuine.model.TopicUserModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;

import java.util.ArrayList;

import org.jsoup.Jsoup;

public class TreasureSameTopicAdapter extends RecyclerView.Adapter {
    private final int TYPE_SAME_TOPIC_ITEM = 1;
    private AppCompatActivity mActivity;
    private Navigator mNavigator;
    /**
     * Raw list, so it can hold Integer items as well as models. getItemViewType would return an
     * Integer item's own value as its type, though setSameTopicModel adds only models.
     */
    private ArrayList mDataList;
    private ArrayList<SameTopicModel> mSameTopicModels;
    /**
     * Read once at construction; caculateNewHeight uses half of it as the target image width.
     */
    private int mScreenWidth;


    public TreasureSameTopicAdapter(AppCompatActivity activity, Navigator navigator) {
        mActivity = activity;
        mNavigator = navigator;
        mDataList = new ArrayList();
        mScreenWidth = UIUtils.getScreenWidth(activity);
    }


    /**
     * Replaces every item, and a null or empty list leaves the adapter empty. The models are
     * copied one by one into mDataList, and the passed reference is also kept.
     */
    public void setSameTopicModel(ArrayList<SameTopicModel> sameTopicModels) {
        mSameTopicModels = sameTopicModels;
        mDataList.clear();
        if (CollectionUtils.isNotEmpty(mSameTopicModels)) {
            for (SameTopicModel sameTopicModel : mSameTopicModels) {
                mDataList.add(sameTopicModel);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 用于区分不同Item
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        Object dataItem = mDataList.get(position);

        if (dataItem instanceof Integer) {
            return (int) dataItem;
        } else if (dataItem instanceof SameTopicModel) {
            return TYPE_SAME_TOPIC_ITEM;
        } else {
            return super.getItemViewType(position);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_SAME_TOPIC_ITEM) {
            viewHolder = new ViewHolderSameTopicItem(LayoutInflater.from(mActivity).inflate(R.layout.item_treasure_same_topic_item, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderSameTopicItem) {
            setSameTopicItem((ViewHolderSameTopicItem) holder, (SameTopicModel) mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    /**
     * 根据宽高的比例，计算图片高度
     *
     * @return
     */
    private int caculateNewHeight(SameTopicModel sameTopicModel) {
        // Scales the stored size to half the screen width after capping tall images at twice their
        // width. Example: screen 1080, size 300x900 is capped to 600 high, then 540*600/300 =
        // 1080. A width of 0 returns the raw height so the division never runs.
        int oldHeight = sameTopicModel.getHeight();
        int oldWidth = sameTopicModel.getWidth();
        int newHeight = oldHeight;

        if (oldWidth == 0) {
            return oldHeight;
        }

        if (oldHeight > 2 * oldWidth) {
            newHeight = 2 * oldWidth;
        }

        // Multiplying before dividing by oldWidth keeps integer rounding to the last step: screen
        // 1080 and size 400x300 give 540*300/400 = 405.
        newHeight = (mScreenWidth / 2) * newHeight / oldWidth;
        return newHeight;
    }


    private void setSameTopicItem(ViewHolderSameTopicItem sameTopicItem, SameTopicModel sameTopicModel) {

        sameTopicItem.mTitle.setText(sameTopicModel.getTitle());
        sameTopicItem.mDescription.setText(sameTopicModel.getDesc());

        // Type 4 shows the article marker and replaces the description with Jsoup's body text,
        // dropping markup. A null description keeps the value set just above.
        if (sameTopicModel.getType() == 4) {
            sameTopicItem.marticle.setVisibility(View.VISIBLE);
            if (sameTopicModel.getDesc() != null) {
                String content = Jsoup.parse(sameTopicModel.getDesc()).body().text();
                sameTopicItem.mDescription.setText(content);
            }
        } else {
            sameTopicItem.marticle.setVisibility(View.GONE);
            sameTopicItem.mDescription.setText(sameTopicModel.getDesc());
        }

        TopicUserModel topicUserModel = sameTopicModel.getTopicUserModel();

        // The author is bound only when it has a non-empty name; otherwise the author views are
        // cleared.
        sameTopicItem.mAuthorName.setText("");
        // Holders are recycled, so these resets stop a card without an author from keeping the
        // previous card's avatar and click targets.
        sameTopicItem.mAuthorName.setOnClickListener(null);
        sameTopicItem.mAuthorPicture.setOnClickListener(null);
        sameTopicItem.mAuthorPicture.setImageURI((String) null);
        if (topicUserModel != null) {

            if (!TextUtils.isEmpty(topicUserModel.getName())) {
                sameTopicItem.mAuthorName.setText(topicUserModel.getName());
                FrescoUtils.loadImageFromUrl(sameTopicItem.mAuthorPicture, topicUserModel.getThumbnail());
                sameTopicItem.mAuthorPicture.setOnClickListener(v -> {
                    // A withdraw value of 1 shows a toast instead of opening the profile; the name
                    // listener below applies the same rule.
                    if (topicUserModel.getWithdraw() == 1) {
                        ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_326));
                    } else {
                        mNavigator.profile(mActivity, topicUserModel, sameTopicItem.mAuthorPicture, "话题详情");
                    }
                });
                sameTopicItem.mAuthorName.setOnClickListener(v -> {
                    if (topicUserModel.getWithdraw() == 1) {
                        ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_326));
                    } else {
                        mNavigator.profile(mActivity, topicUserModel, sameTopicItem.mAuthorPicture, "话题详情");
                    }
                });
            }
        }

                if (sameTopicModel.getLikeCount() == 0) {
                    sameTopicItem.mLikeCount.setText("0");
                } else {
                    sameTopicItem.mLikeCount.setText(String.valueOf(sameTopicModel.getLikeCount()));
                }

                //设置图片的比例，核心代码，移动设备多种变化，比例是不变的
                int newHeight = caculateNewHeight(sameTopicModel);
                // The computed height is written into the picture's existing layout params before
                // the image load starts.
                sameTopicItem.mPicture.getLayoutParams().height = newHeight;

                // One drawable serves as both placeholder and error image. The load uses high
                // priority, caches everything on disk, and rounds corners through
                // GlideRoundTransform with 5.
                RequestOptions options = new RequestOptions().
                        error(R.drawable.bg_write_5_line_white)
                        .placeholder(R.drawable.bg_write_5_line_white)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                options.transform(new GlideRoundTransform(5));
                Glide.with(mActivity)
                        .load(sameTopicModel.getCoverImageUrl())
                        .apply(options)
                        .into(sameTopicItem.mPicture);
    }


    class ViewHolderSameTopicItem extends RecyclerView.ViewHolder {
        ImageView mPicture;
        ImageView marticle;
        TextView mTitle;
        TextView mDescription;
        TextView mAuthorName;
        SimpleDraweeView mAuthorPicture;
        TextView mLikeCount;

        public ViewHolderSameTopicItem(View itemView) {
            super(itemView);

            mPicture = itemView.findViewById(R.id.picture);
            mTitle = itemView.findViewById(R.id.title);
            mDescription = itemView.findViewById(R.id.description);
            marticle = itemView.findViewById(R.id.article);
            mAuthorName = itemView.findViewById(R.id.author_name);
            mAuthorPicture = itemView.findViewById(R.id.author_picture);
            mLikeCount = itemView.findViewById(R.id.like_count);

            // The position is read at tap time, not bind time, so the tap follows moved items.
            // NO_POSITION, for example while the item is being removed, ignores the tap.
            itemView.setOnClickListener(v -> {
                if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                SameTopicModel sameTopicModel = (SameTopicModel) mDataList.get(getAbsoluteAdapterPosition());
                mNavigator.treasure(mActivity, sameTopicModel.getId(),"话题详情",null);
            });

        }
    }
}
