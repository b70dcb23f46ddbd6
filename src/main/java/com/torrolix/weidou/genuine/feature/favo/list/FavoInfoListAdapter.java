/*
 * Shows a user's favourites as a RecyclerView list of info, article and treasure rows, optionally
 * followed by hot info and hot article sections, and lets rows be picked for deletion.
 * setFavoModel flattens a FavoModel into the base adapter's data set. getItemViewType derives a
 * view type from each entry's class, or from Integer markers stored in that data set, and
 * createItemViewHolder and bindItemViewHolder build and fill the matching holder. In EDIT mode
 * each data row shows a checkbox; toggling it adds or removes the row's id string in mSelectedIds
 * and posts a FavoDeleteCounterEvent on the bus. setMode switches between VIEW and EDIT, clearing
 * the selection and rebinding every row.
 */
package com.torrolix.weidou.genuine.feature.favo.list;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.favo.event.FavoDeleteCounterEvent;
import com.torrolix.weidou.genuine.model.ArticleModel;
import com.torrolix.weidou.genuine.model.FavoModel;
import com.torrolix.weidou.genuine.model.InfoModel;
import com.torrolix.weidou.genuine.model.TreasureModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.DateUtil;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FavoInfoListAdapter extends PaginationRecyclerViewAdapter {

    /**
     * View type ids. TYPE_EMPTY_FAVO, TYPE_INFO_HOT_ITEM and TYPE_ARTICLE_HOT_ITEM are also stored
     * as boxed Integer entries in the data set, so every value here must differ from the others
     * and from -3, which getItemViewType treats as a regular data item.
     */
    private static final int TYPE_EMPTY_FAVO     = 1;
    private static final int TYPE_ARTICLE_ITEM   = 3;
    private static final int TYPE_INFO_ITEM      = 4;
    private static final int TYPE_INFO_HOT_ITEM  = 5;
    private static final int TYPE_ARTICLE_HOT_ITEM = 6;
    private static final int TYPE_TREASURE_ITEM  = 7;
    private static final int TYPE_INFO_BAICAI_ITEM = 8;

    Navigator mNavigator;
    ISharedPreferences mSharedPreferences;
    /**
     * One of the Mode constants, VIEW by default. Every row click listener reads it live, and
     * bindItemViewHolder reads it to show or hide checkboxes.
     */
    protected int mMode = Mode.VIEW;
    /**
     * Last model given to setFavoModel. It is null until then, and setMode ignores every call
     * while it is null.
     */
    private FavoModel mFavoModel;
    /**
     * Ids of rows picked in EDIT mode, kept as String.valueOf(id) for every row type. The set
     * outlives rebinding, so recycled rows restore their checked state from it.
     */
    private Set<String> mSelectedIds = new HashSet<>();

    /**
     * Plain int constants grouped in an annotation type; mMode holds one of them.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Mode {
        int VIEW = 1;
        int EDIT = 2;
    }

    public FavoInfoListAdapter(AppCompatActivity activity,
                               PaginationRecyclerViewPresenter presenter,
                               Navigator navigator,
                               ISharedPreferences sharedPreferences) {
        super(activity, presenter);
        mNavigator = navigator;
        mSharedPreferences = sharedPreferences;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            case TYPE_ARTICLE_ITEM:
                vh = new ViewHolderArticle(LayoutInflater.from(mActivity).inflate(R.layout.item_favo, parent, false));
                break;
            case TYPE_INFO_ITEM:
                vh = new ViewHolderInfo(LayoutInflater.from(mActivity).inflate(R.layout.item_favo, parent, false));
                break;
            case TYPE_INFO_HOT_ITEM:
                vh = new ViewHolderTiTle(
                        LayoutInflater.from(mActivity).inflate(R.layout.item_search_info_hot_title, parent, false));
                break;
            case TYPE_ARTICLE_HOT_ITEM:
                vh = new ViewHolderTiTle(
                        LayoutInflater.from(mActivity).inflate(R.layout.item_search_article_hot_title, parent, false));
                break;
            case TYPE_TREASURE_ITEM:
                vh = new ViewHolderTreasure(LayoutInflater.from(mActivity).inflate(R.layout.item_favo_treasure, parent, false));
                break;
            case TYPE_EMPTY_FAVO:
                vh = new ViewHolderTiTle(
                        LayoutInflater.from(mActivity).inflate(R.layout.item_empty_favo, parent, false));
                break;
            case TYPE_INFO_BAICAI_ITEM:
                vh = new ViewHolderInfoBaicai(LayoutInflater.from(mActivity).inflate(R.layout.item_favo_info_baicai, parent, false));
                break;
            // Any other type, including -3 left by getItemViewType for an entry of an unmatched
            // class, gets no holder.
            default:
                vh = null;
                break;
        }
        return vh;
    }

    /**
     * Rebuilds the list in a fixed order: infos, articles and treasures, then each non-empty hot
     * list preceded by two Integer markers, a TYPE_EMPTY_FAVO row and a section title. For
     * example, 2 infos, 1 treasure and 3 hot infos give [info, info, treasure, 1, 5, hot, hot,
     * hot]. Only getDataSet() is edited; observers are not notified here.
     */
    public void setFavoModel(FavoModel favoModel) {
        mFavoModel = favoModel;
        List<ArticleModel> articles = mFavoModel.getArticleModels();
        List<InfoModel> infos = mFavoModel.getInfoModels();
        List<ArticleModel> hotArticles = mFavoModel.getHotArticleModels();
        List<InfoModel> hotInfos = mFavoModel.getHotInfoModels();
        List<TreasureModel> treasures = mFavoModel.getTreasureModels();

        // The base adapter's own list is cleared and refilled in place, so no entry from an
        // earlier model remains.
        ArrayList dataSet = getDataSet();
        dataSet.clear();

        // Empty lists add nothing, so with no favourites and no hot lists the data set ends empty.
        if (CollectionUtils.isNotEmpty(infos)) {
            dataSet.addAll(infos);
        }
        if (CollectionUtils.isNotEmpty(articles)) {
            dataSet.addAll(articles);
        }
        if (CollectionUtils.isNotEmpty(treasures)) {
            dataSet.addAll(treasures);
        }
        // Hot infos come before hot articles. Each section gets its own pair of markers, so the
        // two sections stay separated when both exist.
        if (CollectionUtils.isNotEmpty(hotInfos)) {
            dataSet.add(TYPE_EMPTY_FAVO);
            dataSet.add(TYPE_INFO_HOT_ITEM);
            dataSet.addAll(hotInfos);
        }
        if (CollectionUtils.isNotEmpty(hotArticles)) {
            dataSet.add(TYPE_EMPTY_FAVO);
            dataSet.add(TYPE_ARTICLE_HOT_ITEM);
            dataSet.addAll(hotArticles);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // -3 marks a regular data item in the base adapter
        if (type == -3) {
            Object obj = getItem(position);
            if (obj instanceof Integer) {
                type = (int) obj;
            } else if (obj instanceof ArticleModel) {
                type = TYPE_ARTICLE_ITEM;
            } else if (obj instanceof InfoModel) {
                if (((InfoModel) obj).isBaicai()) {
                    type = TYPE_INFO_BAICAI_ITEM;
                } else {
                    type = TYPE_INFO_ITEM;
                }
            } else if (obj instanceof TreasureModel) {
                type = TYPE_TREASURE_ITEM;
            }
        }
        return type;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder vh, int position) {
        if (vh instanceof ViewHolderArticle) {
            ViewHolderArticle holder = (ViewHolderArticle) vh;
            ArticleModel model = (ArticleModel) getItem(position);
            FrescoUtils.loadImageFromUrl(holder.mPicture, model.getCoverImageUrl());
            holder.mTitle.setText(model.getTitle());
            holder.mCommentCount.setText(String.valueOf(model.getCommentCount()));
            holder.mLikeCount.setText(String.valueOf(model.getLikeCount()));
            // The last-updated time goes through DateUtil.getSimpleDate and is placed into the
            // article_updated_date string resource.
            holder.mUpdatedDate.setText(mActivity.getString(R.string.article_updated_date, DateUtil.getSimpleDate(model.getLastUpdatedTime())));
            if (mMode == Mode.EDIT) {
                holder.mCheckBox.setVisibility(View.VISIBLE);
            } else {
                holder.mCheckBox.setVisibility(View.GONE);
            }
            // The previous row's listener is detached before the box is set, and a rebound row
            // shows whether its own id is in mSelectedIds.
            holder.mCheckBox.setOnCheckedChangeListener(null);
            holder.mCheckBox.setChecked(mSelectedIds.contains(String.valueOf(model.getId())));
            holder.mCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    mSelectedIds.add(String.valueOf(model.getId()));
                } else {
                    mSelectedIds.remove(String.valueOf(model.getId()));
                }
                BusProvider.get().post(new FavoDeleteCounterEvent());
            });
        } else if (vh instanceof ViewHolderInfo) {
            ViewHolderInfo holder = (ViewHolderInfo) vh;
            InfoModel model = (InfoModel) getItem(position);
            FrescoUtils.loadImageFromUrl(holder.mPicture, model.getBrandImageUrl());
            holder.mTitle.setText(model.getTitle());
            holder.mCommentCount.setText(String.valueOf(model.getCommentCount()));
            holder.mLikeCount.setText(String.valueOf(model.getLikeNumber()));
            // Info rows put the end time, formatted into end_date, in the TextView that article
            // rows use for their update date.
            holder.mUpdatedDate.setText(mActivity.getString(R.string.end_date, DateUtil.getSimpleDate(model.getEndTime())));

            //结束前一天标志
            long currentTimeMillis = System.currentTimeMillis();
            // This is 86,400,000 ms. The badge shows only while the end lies strictly within the
            // next day. An end 3 hours from now gives a difference of 10,800,000, which is above 0
            // and below oneday, so iv_jjgq is visible. An end already past, or more than a day
            // ahead, hides it.
            long oneday = 24 * 60 * 60 * 1000;
            if (model.getEndTime() - currentTimeMillis > 0 && model.getEndTime() - currentTimeMillis < oneday) {
                holder.iv_jjgq.setVisibility(View.VISIBLE);
            } else {
                holder.iv_jjgq.setVisibility(View.GONE);
            }

            // The flag appears only when the item's country differs from the code read through
            // CountryEndpoint from the shared preferences. Codes 0 to 5 each pick a mipmap, and
            // any other code falls back to the same drawable as 5.
            if (CountryEndpoint.get(mSharedPreferences).getCountryCode()!=model.getCountry()) {
                //国家标志
                holder.mFlagCountry.setVisibility(View.VISIBLE);
                Drawable drawable = null;
                if (model.getCountry() == 0) {
                    drawable = mActivity.getResources().getDrawable(R.mipmap.qi_fr);
                } else if (model.getCountry() == 1) {
                    drawable = mActivity.getResources().getDrawable(R.mipmap.qi_ge);
                } else if (model.getCountry() == 2) {
                    drawable = mActivity.getResources().getDrawable(R.mipmap.qi_xi);
                } else if (model.getCountry() == 3) {
                    drawable = mActivity.getResources().getDrawable(R.mipmap.qi_yi);
                } else if (model.getCountry() == 4) {
                    drawable = mActivity.getResources().getDrawable(R.mipmap.hl_yi);
                } else if (model.getCountry() == 5) {
                    drawable = mActivity.getResources().getDrawable(R.mipmap.qi_uk);
                } else {
                    drawable = mActivity.getResources().getDrawable(R.mipmap.qi_uk);
                }
                // setCompoundDrawables draws with the drawable's own bounds, so they are set
                // first, at half the minimum size: a 48 by 32 minimum gives 24 by 16. The drawable
                // goes in the right-hand slot.
                drawable.setBounds(0, 0, drawable.getMinimumWidth()/2, drawable.getMinimumHeight()/2);
                holder.mFlagCountry.setCompoundDrawables(null, null, drawable, null);
            }else{
                //国家标志
                holder.mFlagCountry.setVisibility(View.GONE);
            }

            if (mMode == Mode.EDIT) {
                holder.mCheckBox.setVisibility(View.VISIBLE);
            } else {
                holder.mCheckBox.setVisibility(View.GONE);
            }
            holder.mCheckBox.setOnCheckedChangeListener(null);
            holder.mCheckBox.setChecked(mSelectedIds.contains(String.valueOf(model.getId())));
            holder.mCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    mSelectedIds.add(String.valueOf(model.getId()));
                } else {
                    mSelectedIds.remove(String.valueOf(model.getId()));
                }
                BusProvider.get().post(new FavoDeleteCounterEvent());
            });
        } else if (vh instanceof ViewHolderTreasure) {
            ViewHolderTreasure holder = (ViewHolderTreasure) vh;
            TreasureModel model = (TreasureModel) getItem(position);
            FrescoUtils.loadImageFromUrl(holder.mPicture, model.getCoverImageUrl());
            holder.mTitle.setText(model.getTitle());
            holder.mCommentCount.setText(String.valueOf(model.getCommentCount()));
            holder.mLikeCount.setText(String.valueOf(model.getLikeCount()));
            // Author views are written only when a creator exists; otherwise they are cleared.
            holder.mAuthorName.setText("");
            holder.mAuthorPicture.setImageURI((String) null);
            if (model.getCreator() != null) {
                holder.mAuthorName.setText(model.getCreator().getName());
                FrescoUtils.loadImageFromUrl(holder.mAuthorPicture, model.getCreator().getThumbnail());
            }
            if (mMode == Mode.EDIT) {
                holder.mCheckBox.setVisibility(View.VISIBLE);
            } else {
                holder.mCheckBox.setVisibility(View.GONE);
            }
            holder.mCheckBox.setOnCheckedChangeListener(null);
            holder.mCheckBox.setChecked(mSelectedIds.contains(String.valueOf(model.getId())));
            holder.mCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    mSelectedIds.add(String.valueOf(model.getId()));
                } else {
                    mSelectedIds.remove(String.valueOf(model.getId()));
                }
                BusProvider.get().post(new FavoDeleteCounterEvent());
            });
        } else if (vh instanceof ViewHolderInfoBaicai) {
            ViewHolderInfoBaicai holder = (ViewHolderInfoBaicai) vh;
            InfoModel model = (InfoModel) getItem(position);
            // Baicai rows have no image. mPicture is a TextView showing the subject name, or the
            // search_baicai_default string when the name is null or empty.
            if (model.getSubjectName() != null && !TextUtils.isEmpty(model.getSubjectName())) {
                holder.mPicture.setText(model.getSubjectName());
            } else {
                holder.mPicture.setText(mActivity.getString(R.string.search_baicai_default));
            }
            if (model.getColor() != null && !TextUtils.isEmpty(model.getColor())) {
                // mutate() gives this view its own copy of the background state, so recolouring it
                // does not change other views built from the same drawable. The cast requires that
                // background to be a GradientDrawable. The color is stored without '#', so
                // "FF8800" becomes "#FF8800" for Color.parseColor.
                GradientDrawable drawable = (GradientDrawable) holder.mPicture.getBackground().mutate();
                drawable.setColor(Color.parseColor("#" + model.getColor()));
            } else if (holder.mDefaultBackground != null) {
                holder.mPicture.setBackground(holder.mDefaultBackground.newDrawable(mActivity.getResources()));
            }
            holder.mTitle.setText(model.getTitle());
            holder.mCommentCount.setText(String.valueOf(model.getCommentCount()));
            holder.mLikeCount.setText(String.valueOf(model.getLikeNumber()));
            holder.mUpdatedDate.setText(mActivity.getString(R.string.end_date, DateUtil.getSimpleDate(model.getEndTime())));

            //结束前一天标志
            long currentTimeMillis = System.currentTimeMillis();
            long oneday = 24 * 60 * 60 * 1000;
            if (model.getEndTime() - currentTimeMillis > 0 && model.getEndTime() - currentTimeMillis < oneday) {
                holder.iv_jjgq.setVisibility(View.VISIBLE);
            } else {
                holder.iv_jjgq.setVisibility(View.GONE);
            }

            // Same flag and fallback rule as the info branch.
            if (CountryEndpoint.get(mSharedPreferences).getCountryCode()!=model.getCountry()) {
                //国家标志
                holder.mFlagCountry.setVisibility(View.VISIBLE);
                Drawable drawable = null;
                if (model.getCountry() == 0) {
                    drawable = mActivity.getResources().getDrawable(R.mipmap.qi_fr);
                } else if (model.getCountry() == 1) {
                    drawable = mActivity.getResources().getDrawable(R.mipmap.qi_ge);
                } else if (model.getCountry() == 2) {
                    drawable = mActivity.getResources().getDrawable(R.mipmap.qi_xi);
                } else if (model.getCountry() == 3) {
                    drawable = mActivity.getResources().getDrawable(R.mipmap.qi_yi);
                } else if (model.getCountry() == 4) {
                    drawable = mActivity.getResources().getDrawable(R.mipmap.hl_yi);
                } else if (model.getCountry() == 5) {
                    drawable = mActivity.getResources().getDrawable(R.mipmap.qi_uk);
                } else {
                    drawable = mActivity.getResources().getDrawable(R.mipmap.qi_uk);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth()/2, drawable.getMinimumHeight()/2);
                holder.mFlagCountry.setCompoundDrawables(null, null, drawable, null);
            }else{
                //国家标志
                holder.mFlagCountry.setVisibility(View.GONE);
            }

            if (mMode == Mode.EDIT) {
                holder.mCheckBox.setVisibility(View.VISIBLE);
            } else {
                holder.mCheckBox.setVisibility(View.GONE);
            }
            holder.mCheckBox.setOnCheckedChangeListener(null);
            holder.mCheckBox.setChecked(mSelectedIds.contains(String.valueOf(model.getId())));
            holder.mCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    mSelectedIds.add(String.valueOf(model.getId()));
                } else {
                    mSelectedIds.remove(String.valueOf(model.getId()));
                }
                BusProvider.get().post(new FavoDeleteCounterEvent());
            });
        }
    }

    /**
     * Article rows reuse the info holder's view lookups on the same item_favo layout. The listener
     * set here replaces the one installed by ViewHolderInfo's constructor, so taps open an
     * article, not an info.
     */
    class ViewHolderArticle extends ViewHolderInfo {

        public ViewHolderArticle(View itemView) {
            super(itemView);
            itemView.setOnClickListener(view -> {
                // In EDIT mode a tap anywhere on the row clicks the checkbox. This toggles it and
                // runs the listener set in bindItemViewHolder.
                if (mMode == Mode.EDIT) {
                    mCheckBox.performClick();
                } else {
                    // NO_POSITION means the row is no longer tied to an adapter entry, for example
                    // while it is being removed. The tap is dropped instead of reading a wrong
                    // item.
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mNavigator.article(mActivity, ((ArticleModel) getItem(getAbsoluteAdapterPosition())).getId(), null, "搜索列表", null);
                }

            });
        }
    }

    /**
     * Holds the views of an item_favo row. ViewHolderArticle inherits these fields, so both row
     * types bind against the same ids.
     */
    class ViewHolderInfo extends RecyclerView.ViewHolder {

        CheckBox mCheckBox;
        SimpleDraweeView mPicture;
        TextView mTitle;
        TextView mCommentCount;
        TextView mLikeCount;
        TextView mUpdatedDate;
        TextView mFlagCountry;
        ImageView iv_jjgq;

        public ViewHolderInfo(View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.checkbox);
            mPicture = itemView.findViewById(R.id.picture);
            mTitle = itemView.findViewById(R.id.title);
            mCommentCount = itemView.findViewById(R.id.comment_count);
            mLikeCount = itemView.findViewById(R.id.like_count);
            mUpdatedDate = itemView.findViewById(R.id.updated_date);
            mFlagCountry = itemView.findViewById(R.id.flag_country);
            iv_jjgq = itemView.findViewById(R.id.iv_jjgq);

            // Same tap rule as article rows. In VIEW mode it opens the info screen and also passes
            // the row's adapter position.
            itemView.setOnClickListener(view -> {
                if (mMode == Mode.EDIT) {
                    mCheckBox.performClick();
                } else {
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mNavigator.info(mActivity, ((InfoModel) getItem(getAbsoluteAdapterPosition())).getId(), "搜索列表", getAbsoluteAdapterPosition(), null);
                }
            });
        }
    }

    /**
     * Mirrors the info holder for item_favo_info_baicai, where picture is a TextView label and not
     * an image view.
     */
    class ViewHolderInfoBaicai extends RecyclerView.ViewHolder {

        CheckBox mCheckBox;
        TextView mPicture;
        Drawable.ConstantState mDefaultBackground;
        TextView mTitle;
        TextView mCommentCount;
        TextView mLikeCount;
        TextView mUpdatedDate;
        TextView mFlagCountry;
        ImageView iv_jjgq;

        public ViewHolderInfoBaicai(View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.checkbox);
            mPicture = itemView.findViewById(R.id.picture);
            // The layout's initial background is saved as a ConstantState so bind can later make
            // fresh copies of it. It is null when the view has no background, and bind then never
            // resets it.
            mDefaultBackground = mPicture.getBackground() != null ? mPicture.getBackground().getConstantState() : null;
            mTitle = itemView.findViewById(R.id.title);
            mCommentCount = itemView.findViewById(R.id.comment_count);
            mLikeCount = itemView.findViewById(R.id.like_count);
            mUpdatedDate = itemView.findViewById(R.id.updated_date);
            mFlagCountry = itemView.findViewById(R.id.flag_country);
            iv_jjgq = itemView.findViewById(R.id.iv_jjgq);

            itemView.setOnClickListener(view -> {
                if (mMode == Mode.EDIT) {
                    mCheckBox.performClick();
                } else {
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mNavigator.infoBaicai(mActivity, ((InfoModel) getItem(getAbsoluteAdapterPosition())).getId(), "搜索列表", getAbsoluteAdapterPosition(), null);
                }
            });
        }
    }

    /**
     * Treasure rows have author views but no date, flag or ending badge. In VIEW mode a tap opens
     * the treasure screen.
     */
    class ViewHolderTreasure extends RecyclerView.ViewHolder {

        SimpleDraweeView mAuthorPicture;
        TextView mAuthorName;
        TextView mLikeCount;
        TextView mCommentCount;
        CheckBox mCheckBox;
        SimpleDraweeView mPicture;
        TextView mTitle;

        ViewHolderTreasure(View view) {
            super(view);
            mAuthorPicture = itemView.findViewById(R.id.author_picture);
            mAuthorName = itemView.findViewById(R.id.author_name);
            mLikeCount = itemView.findViewById(R.id.like_count);
            mCommentCount = itemView.findViewById(R.id.comment_count);
            mCheckBox = itemView.findViewById(R.id.checkbox);
            mPicture = itemView.findViewById(R.id.picture);
            mTitle = itemView.findViewById(R.id.title);

            itemView.setOnClickListener(v -> {
                if (mMode == Mode.EDIT) {
                    mCheckBox.performClick();
                } else {
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mNavigator.treasure(mActivity, ((TreasureModel) getItem(getAbsoluteAdapterPosition())).getId(), "favo_list", null);
                }
            });
        }
    }

    /**
     * Bare holder for rows with fixed content: the TYPE_EMPTY_FAVO row and both hot section
     * titles.
     */
    class ViewHolderTiTle extends RecyclerView.ViewHolder {

        public ViewHolderTiTle(View itemView) {
            super(itemView);
        }
    }

    public int getMode() {
        return mMode;
    }

    /**
     * Changes the mode only once a model is set and both hot lists are empty; otherwise the call
     * is ignored and the mode stays. A change clears the selection and rebinds every row, so
     * checkboxes appear or hide and start unchecked. Passing the current mode still clears the
     * selection.
     */
    public void setMode(int mode) {
        if (mFavoModel != null
                && CollectionUtils.isEmpty(mFavoModel.getHotArticleModels())
                && CollectionUtils.isEmpty(mFavoModel.getHotInfoModels())) {
            mMode = mode;
            mSelectedIds.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live set, not a copy. Later toggles show up in it, and clearing it here also
     * unchecks rows on their next bind.
     */
    public Set<String> getSelectedIds() {
        return mSelectedIds;
    }

}
