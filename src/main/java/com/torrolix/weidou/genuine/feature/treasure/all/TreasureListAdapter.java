/*
 * Binds paged TreasureModel items into the item_treasure card layout on top of
 * PaginationRecyclerViewAdapter, which supplies getItem and mActivity. Each bind first resets the
 * recycled author views, then fills title, description, like count and author, sizes the cover
 * from the item's own width and height through caculateNewHeight, and loads it with Glide for GIF
 * URLs or Fresco otherwise. Row clicks open the treasure through the Navigator, or for type 2
 * route the description through EntryLauncher. Author clicks open the profile unless the creator
 * is withdrawn or the constructor turned profile opening off. updateLikeCount patches one item's
 * count and redraws only that row.
 */
package com.torrolix.weidou.genuine.feature.treasure.all;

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
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.genuine.model.TreasureModel;
import com.torrolix.weidou.genuine.model.UserModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import org.jsoup.Jsoup;

public class TreasureListAdapter extends PaginationRecyclerViewAdapter {
    private Navigator mNavigator;
    /**
     * Screen width read once at construction; caculateNewHeight scales every cover against half of
     * it.
     */
    private int mScreenWidth;
    private String mFrom;
    /**
     * Defaults to true; when the five-argument constructor sets it false, bind leaves the author
     * views non-clickable and never attaches listeners to them.
     */
    private boolean mCanOpenProfile = true;

    public TreasureListAdapter(AppCompatActivity activity, PaginationRecyclerViewPresenter paginationPresenter, Navigator navigator, String from) {
        super(activity, paginationPresenter);
        mNavigator = navigator;
        mScreenWidth = UIUtils.getScreenWidth(activity);
        mFrom = from;
    }

    public TreasureListAdapter(AppCompatActivity activity, PaginationRecyclerViewPresenter paginationPresenter, Navigator navigator, boolean canOpenProfile, String from) {
        this(activity, paginationPresenter, navigator, from);
        mCanOpenProfile = canOpenProfile;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item_treasure layout, so viewType is not consulted.
        return new ViewHolderTreasure(LayoutInflater.from(mActivity).inflate(R.layout.item_treasure, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderTreasure) {
            ViewHolderTreasure viewHolderTreasure = (ViewHolderTreasure) holder;
            // The cast assumes the paged list holds TreasureModel; a null item leaves the recycled
            // views exactly as the previous row left them.
            TreasureModel treasure = (TreasureModel) getItem(position);
            if (treasure != null) {
                viewHolderTreasure.mTitle.setText(treasure.getTitle());
                // Type 4 shows the article marker and strips HTML from the description with Jsoup,
                // keeping only the body text; a null description leaves the previous row's text in
                // place.
                if (treasure.getType()==4) {
                    viewHolderTreasure.marticle.setVisibility(View.VISIBLE);
                    if (treasure.getDesc()!=null){
                        String content=Jsoup.parse(treasure.getDesc()).body().text();
                        viewHolderTreasure.mDescription.setText(content);
                    }
                }else {
                    viewHolderTreasure.marticle.setVisibility(View.GONE);
                    viewHolderTreasure.mDescription.setText(treasure.getDesc());
                }

                UserModel user = treasure.getCreator();
                // A recycled holder keeps the last row's author text, image and listeners, so all
                // are cleared first and refilled only when the creator has a non-empty name.
                viewHolderTreasure.mAuthorName.setText("");
                viewHolderTreasure.mAuthorPicture.setController(null);
                viewHolderTreasure.mAuthorPicture.setOnClickListener(null);
                viewHolderTreasure.mAuthorName.setOnClickListener(null);
                viewHolderTreasure.mAuthorPicture.setClickable(false);
                viewHolderTreasure.mAuthorName.setClickable(false);
                if (user != null && !TextUtils.isEmpty(user.getName())) {
                    viewHolderTreasure.mAuthorName.setText(user.getName());
                    FrescoUtils.loadImageFromUrl(viewHolderTreasure.mAuthorPicture, user.getThumbnail());
                    if (mCanOpenProfile) {
                        setOnClickListener(viewHolderTreasure, user);
                    }
                }

                if (treasure.getLikeCount() == 0) {
                    viewHolderTreasure.mLikeCount.setText("0");
                } else {
                    viewHolderTreasure.mLikeCount.setText(String.valueOf(treasure.getLikeCount()));
                }

                // The cover height is set before any load so the card takes its final size first;
                // caculateNewHeight holds the sizing rule.
                viewHolderTreasure.mPicture.getLayoutParams().height = caculateNewHeight(treasure);

                // A URL containing ".gif" is loaded by Glide, fit-centered with five-unit rounded
                // corners and the white line drawable as placeholder and error image.
                if (treasure.getCoverImageUrl().contains(".gif")) {
                    RequestOptions options = new RequestOptions()
                            .fitCenter()
                            .error(R.drawable.bg_write_5_line_white)
                            .placeholder(R.drawable.bg_write_5_line_white)
                            .priority(Priority.HIGH)
                            .transform(new GlideRoundTransform(5));
                    Glide.with(mActivity).load(treasure.getCoverImageUrl()).apply(options).into(viewHolderTreasure.mPicture);
                } else {
                    // Clearing any earlier Glide request on this recycled view stops a late GIF
                    // from replacing the Fresco image loaded next.
                    Glide.with(mActivity).clear(viewHolderTreasure.mPicture);
                    // With no reported height the cover falls back to two thirds of the screen
                    // width, e.g. 1080 / 3 * 2 = 720; this override exists only on the non-GIF
                    // path.
                    if (treasure.getHeight() == 0) {
                        viewHolderTreasure.mPicture.getLayoutParams().height = ((UIUtils.getScreenWidth(mActivity) / 3) * 2);
                        FrescoUtils.loadImageFromUrl(viewHolderTreasure.mPicture,
                                treasure.getCoverImageUrl());
                    } else {
                        FrescoUtils.loadImageFromUrl(viewHolderTreasure.mPicture, treasure.getCoverImageUrl());
                    }
                }

                // Type 2 rows keep only the cover and like count visible; for every type the
                // description view ends up hidden after bind.
                if (treasure.getType() == 2) {
                    viewHolderTreasure.mTitle.setVisibility(View.GONE);
                    viewHolderTreasure.mDescription.setVisibility(View.GONE);
                    viewHolderTreasure.mAuthorName.setVisibility(View.GONE);
                    viewHolderTreasure.mAuthorPicture.setVisibility(View.GONE);
                } else {
                    viewHolderTreasure.mTitle.setVisibility(View.VISIBLE);
                    viewHolderTreasure.mDescription.setVisibility(View.GONE);
                    viewHolderTreasure.mAuthorName.setVisibility(View.VISIBLE);
                    viewHolderTreasure.mAuthorPicture.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Both author views get the same handler: a creator whose getWithdraw() is 1 produces a short
     * toast, any other value opens the profile with the author picture as the view passed along.
     */
    private void setOnClickListener(ViewHolderTreasure viewHolderTreasure, final UserModel model) {
        viewHolderTreasure.mAuthorPicture.setOnClickListener(view -> {
            if (model.getWithdraw() == 1) {
                ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_326));
            } else {
                mNavigator.profile(mActivity, model, viewHolderTreasure.mAuthorPicture, mFrom);
            }
        });

        viewHolderTreasure.mAuthorName.setOnClickListener(view -> {
            if (model.getWithdraw() == 1) {
                ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_326));
            } else {
                mNavigator.profile(mActivity, model, viewHolderTreasure.mAuthorPicture, mFrom);
            }
        });
    }

    /**
     * Stops at the first item with the given id, stores the new count on that model and redraws
     * just its row; an unknown id changes nothing.
     */
    public void updateLikeCount(int treasureId, int likeCount) {
        for (int i = 0; i < getItemCount() - 1; i++) {
            TreasureModel treasure = (TreasureModel) getItem(i);
            if (treasure != null) {
                if (treasure.getId() == treasureId) {
                    treasure.setLikeCount(likeCount);
                    notifyAdapterViewItemChanged(i);
                    return;
                }
            }
        }
    }

    private int caculateNewHeight(TreasureModel treasure) {
        int height = treasure.getHeight();
        int width = treasure.getWidth();

        // Type 4 ignores the image size and gets one third of the screen width; the division runs
        // first, e.g. 1080 / 6 * 2 = 360.
        if (treasure.getType()==4){
            return mScreenWidth/6*2;
        }

        // Without a width no ratio can be formed, so the raw height is returned unscaled.
        if (width == 0) {
            return height;
        }

        int maxHeight = 2 * width;//最大的高度为宽度的2倍
        final int heightFinal = height > maxHeight ? maxHeight : height;
        // Example with screen 1080 and image 500 x 1500: cap 1000, so 540 * 1000 / 500 = 1080.
        return ((mScreenWidth / 2) * heightFinal / width);

    }

    class ViewHolderTreasure extends RecyclerView.ViewHolder {
        SimpleDraweeView mPicture;
        TextView mTitle;
        TextView mDescription;
        SimpleDraweeView mAuthorPicture;
        TextView mAuthorName;
        TextView mLikeCount;
        ImageView marticle;

        public ViewHolderTreasure(View itemView) {
            super(itemView);

            mPicture = (SimpleDraweeView) itemView.findViewById(R.id.picture);
            marticle = itemView.findViewById(R.id.article);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mDescription = (TextView) itemView.findViewById(R.id.description);
            mAuthorName = (TextView) itemView.findViewById(R.id.author_name);
            mAuthorPicture = (SimpleDraweeView) itemView.findViewById(R.id.author_picture);
            mLikeCount = (TextView) itemView.findViewById(R.id.like_count);

            // The position is read at click time, not bind time, so the handler follows the row
            // after list changes; an id of -1 is ignored, type 2 routes its description through
            // EntryLauncher, and other types open the treasure screen.
            itemView.setOnClickListener(view -> {
                TreasureModel treasure = (TreasureModel) getItem(getAbsoluteAdapterPosition());
                if (treasure != null) {
                    int treasureId = treasure.getId();
                    if (treasureId != -1) {
                        if (treasure.getType() == 2) {
                            EntryLauncher.route(mActivity, treasure.getDesc(), Placement.THEME_ITEM, "好物列表", null);
                        } else {
                            mNavigator.treasure(mActivity, treasureId, mFrom, null);
                        }
                    }
                }
            });
        }
    }
}
