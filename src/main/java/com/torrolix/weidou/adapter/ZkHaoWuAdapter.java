/*
 * Shows ZkHwBean items as cards in a RecyclerView. Each card is inflated from ItemTreasureBinding
 * and bound by the inner ViewHolder. setData swaps in a whole new list and redraws every row. On
 * bind, the picture height is scaled to half the screen width from the item's own width and
 * height. GIF covers load through Glide and other covers through Fresco, and type 2 items show
 * only the picture. A click sends type 2 items through EntryLauncher using their desc, and opens
 * all other items by id through the Navigator.
 */
package com.torrolix.weidou.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.CreatorBean;
import com.torrolix.weidou.bean.ZkHwBean;
import com.torrolix.weidou.databinding.ItemTreasureBinding;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ZkHaoWuAdapter extends RecyclerView.Adapter {

    /**
     * Read only by the click handler, for items whose type is not 2.
     */
    Navigator mNavigator;
    /**
     * Starts empty, so getItemCount returns 0 before setData runs. setData must get a non-null
     * list, since getItemCount calls size() on it.
     */
    private List<ZkHwBean> data = new ArrayList<>();
    private final AppCompatActivity mActivity;
    /**
     * Measured once in the constructor. caculateNewHeight uses half of it as the card width.
     */
    private final int mScreenWidth;


    public ZkHaoWuAdapter(AppCompatActivity activity, Navigator mNavigator) {
        mActivity = activity;
        this.mNavigator = mNavigator;
        mScreenWidth = UIUtils.getScreenWidth(mActivity);
    }

    /**
     * Replaces the list instead of merging into it, then refreshes every row.
     */
    public void setData(List<ZkHwBean> data) {
        Timber.tag("ying").e("hasset");
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        ItemTreasureBinding binding = ItemTreasureBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 计算按比例缩放后的高度
     */
    private int caculateNewHeight(ZkHwBean treasure) {
        // A width of 0 returns the raw height, which avoids a division by zero. Otherwise the
        // height is capped at twice the width, then scaled in integer math with the multiplication
        // done before the division. With screen 1080, width 400 and height 1000, the height is
        // capped to 800, giving 540 * 800 / 400 = 1080. With height 300 instead: 540 * 300 / 400 =
        // 405.
        int height = treasure.height;
        int width = treasure.width;
        if (width == 0) {
            return height;
        }
        if (height > width * 2) {
            height = width * 2;
        }
        return mScreenWidth / 2 * height / width;
    }

    /**
     * Holds the binding's views once per holder. Holders are reused across items, so setData
     * resets each view it may have changed for an earlier item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mPicture;
        TextView mTitle;
        TextView mDescription;
        TextView mAuthorName;
        SimpleDraweeView mAuthorPicture;
        TextView mLikeCount;

        public ViewHolder(ItemTreasureBinding binding) {
            super(binding.getRoot());
            mPicture = binding.picture;
            mTitle = binding.title;
            mDescription = binding.description;
            mAuthorName = binding.authorName;
            mAuthorPicture = binding.authorPicture;
            mLikeCount = binding.likeCount;
        }

        public void setData(int position) {
            ZkHwBean bean = data.get(position);
            if (bean != null) {
                // Concatenating with "" turns a null title or desc into the text "null" instead of
                // throwing.
                mTitle.setText("" + bean.title);
                mDescription.setText("" + bean.desc);
                CreatorBean creator = bean.creator;
                // Author name and picture are set only when a nickname exists. Otherwise these
                // views are cleared.
                mAuthorName.setText("");
                mAuthorPicture.setImageURI((String) null);
                if (creator != null) {
                    // 作者昵称
                    if (!TextUtils.isEmpty(creator.nickname)) {
                        mAuthorName.setText(creator.nickname);
                        FrescoUtils.loadImageFromUrl(mAuthorPicture, creator.thumbnail);
                    }
                }
                // The like-count view shows the comment count. The type check below sets its
                // visibility again and has the final say.
                mLikeCount.setVisibility(View.VISIBLE);
                mLikeCount.setText(String.valueOf(bean.commentCount));
                // The new height goes straight into the existing layout params before the image
                // load starts.
                mPicture.getLayoutParams().height = caculateNewHeight(bean);

                // URLs containing ".gif" load through Glide with rounded corners, a placeholder
                // and a 1/16 thumbnail. Other URLs go to Fresco.
                if (bean.coverImageUrl.contains(".gif")){
                    RequestOptions basic = new RequestOptions()
                            .fitCenter()
                            .error(R.drawable.bg_write_5_line_white)
                            .placeholder(R.drawable.bg_write_5_line_white)
                            .priority(Priority.HIGH);
                    RequestOptions options = basic.transform(new GlideRoundTransform(5));

                    RequestBuilder requestBuilder = Glide.with(mActivity).load(bean.coverImageUrl).thumbnail(0.0625f).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true).sizeMultiplier(0.5f).apply(options);
                    requestBuilder.into(mPicture);
                }else{
                    // Clears any Glide request still attached to this reused view, so a late GIF
                    // load cannot replace the Fresco image.
                    Glide.with(mActivity).clear(mPicture);
                    FrescoUtils.loadImageFromUrl(mPicture, bean.coverImageUrl);
                }

                // Type 2 items show only the picture. For every other type the description stays
                // hidden, while the title, author and like count are shown.
                if (bean.type==2){
                    mTitle.setVisibility(View.GONE);
                    mDescription.setVisibility(View.GONE);
                    mAuthorName.setVisibility(View.GONE);
                    mAuthorPicture.setVisibility(View.GONE);
                    mLikeCount.setVisibility(View.GONE);
                }else{
                    mTitle.setVisibility(View.VISIBLE);
                    mDescription.setVisibility(View.GONE);
                    mAuthorName.setVisibility(View.VISIBLE);
                    mAuthorPicture.setVisibility(View.VISIBLE);
                    mLikeCount.setVisibility(View.VISIBLE);
                }
            }
            // position is fixed at bind time, but data is read again on click, so the lookup sees
            // whatever list setData has installed by then.
            itemView.setOnClickListener(view -> {
                // Type 2 passes desc as the route target with the THEME_ITEM placement. Other
                // types open by id through the Navigator.
                if (data.get(position).type==2){
                    EntryLauncher.route(mActivity, bean.desc, Placement.THEME_ITEM, "好物列表", null);
                }else{
                    mNavigator.treasure(mActivity, data.get(position).id, "精选好物列表", null);
                }
            });
        }
    }
}
