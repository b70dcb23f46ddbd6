/*
 * Shows TreasureBean cards in the item_treasure layout through a plain RecyclerView.Adapter that
 * owns its list, which setData or addData replace wholesale. Binding happens in the holder's
 * setData(position): the title may carry an inline icon when the label name matches a string
 * resource, the creator is copied into a UserModel by transform so the Navigator can open its
 * profile, and the cover is sized by caculateNewHeight and loaded with Glide for GIFs or Fresco
 * otherwise. Row clicks map the adapter position back into the list with an offset that depends on
 * setHaveHeader and mFrom, then open the treasure. The Navigator is created on demand when the
 * constructor received null.
 */
package com.torrolix.weidou.genuine.feature.treasure.all;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.topic.TopicDetailActivity;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.genuine.model.UserModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.view.HtmlTextView;
import com.peldezo.domain.bean.TreasureBean;
import com.peldezo.domain.bean.UserBean;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;

public class TreasureListNewAdapter2 extends RecyclerView.Adapter {
    private static final String TAG = TreasureListNewAdapter2.class.getSimpleName();

    protected AppCompatActivity mActivity;
    private Navigator mNavigator;
    private final String mFrom;
    private final int mScreenWidth;
    private final String mLabelName;
    /**
     * Assigned by reference in setData and addData, so the caller's list and this adapter share
     * one instance.
     */
    private List<TreasureBean> data = new ArrayList<>();
    /**
     * Set through setHaveHeader; consulted only when mFrom is "精选好物列表".
     */
    private boolean mHave = false;

    public TreasureListNewAdapter2(AppCompatActivity activity, Navigator navigator, int screenWidth, String from, long label, String labelName, EventLogger eventLogger, ISharedPreferences sharedPreferences) {
        mActivity = activity;
        mNavigator = navigator;
        mFrom = from;
        mScreenWidth = screenWidth;
        mLabelName = labelName;
    }

    /**
     * Swaps the list and redraws every row; addData notifies just the appended range instead.
     */
    public void setData(List<TreasureBean> da) {
        data = da;
        notifyDataSetChanged();
    }

    /**
     * The given list replaces the held one. It ends with the itemCount rows just appended, which
     * are notified as inserted.
     */
    public void addData(List<TreasureBean> da, int itemCount) {
        // For example a 30-item list with itemCount 10 notifies positions 20 to 29 as inserted.
        int itemSum = da.size() - itemCount;
        this.data = da;
        notifyItemRangeInserted(itemSum, itemCount);
    }

    // An extra header above the list shifts the clicked position by one more
    public void setHaveHeader(Boolean have) {
        mHave = have;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_treasure, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolderTreasure = (ViewHolder) holder;
            // Binding is delegated to the holder, which reads the row from data at the same
            // position.
            viewHolderTreasure.setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns null both for a null creator and for any object that is not a UserBean; otherwise
     * builds a fresh UserModel field by field, with attentionNum assigned directly rather than
     * through a setter.
     */
    public UserModel transform(Object user){
        UserModel userModel=null;
        if (user==null){
            return null;
        }else if(user instanceof UserBean){
            UserBean userBean=((UserBean) user);
            userModel=new UserModel();
            userModel.setId(userBean.getId());
            userModel.setName(userBean.getName());
            userModel.setGender(userBean.getGender());
            userModel.setBirthday(userBean.getBirthday());
            userModel.setAvatarImageUrl(userBean.getAvatarImageUrl());
            userModel.setThumbnail(userBean.getThumbnail());
            userModel.setArticleProvider(userBean.isArticleProvider());
            userModel.setDealProvider(userBean.isDealProvider());
            userModel.setRegisterTime(userBean.getRegisterTime());
            userModel.setIntro(userBean.getIntro());
            userModel.setCity(userBean.getCity());
            userModel.setWechat(userBean.getWechat());
            userModel.setWeibo(userBean.getWeibo());
            userModel.setUserTag(userBean.getUserTag());
            userModel.setTagDescription(userBean.getTagDescription());
            userModel.setHotNum(userBean.getHotNum());
            userModel.attentionNum=userBean.getAttentionNum();
            userModel.setCountry(userBean.getCountry());
            userModel.setUserPermissionGroup(userBean.getUserPermissionGroup());
            userModel.setUserType(userBean.getUserType());
            userModel.setLevel(userBean.getLevel());
            userModel.setWithdraw(userBean.getWithdraw());
            userModel.setWithdrawMsg(userBean.getWithdrawMsg());
        }
        return userModel;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mPicture;
        HtmlTextView mTitle;
        TextView mDescription;
        SimpleDraweeView mAuthorPicture;
        TextView mAuthorName;
        TextView mLikeCount;
        ImageView marticle;

        public ViewHolder(View itemView) {
            super(itemView);

            mPicture = (SimpleDraweeView) itemView.findViewById(R.id.picture);
            marticle = itemView.findViewById(R.id.article);
            mTitle = (HtmlTextView) itemView.findViewById(R.id.title);
            mDescription = (TextView) itemView.findViewById(R.id.description);
            mAuthorName = (TextView) itemView.findViewById(R.id.author_name);
            mAuthorPicture = (SimpleDraweeView) itemView.findViewById(R.id.author_picture);
            mLikeCount = (TextView) itemView.findViewById(R.id.like_count);
            // getAbsoluteAdapterPosition counts every row of the RecyclerView's top-level adapter,
            // so one is subtracted, or two when mFrom is "精选好物列表" and setHaveHeader(true) was
            // called, to reach the matching index in data.
            itemView.setOnClickListener(view -> {
                TreasureBean treasure;
                if (mFrom.equals("精选好物列表") && mHave) {
                    treasure = data.get(getAbsoluteAdapterPosition() - 2);
                } else {
                    treasure = data.get(getAbsoluteAdapterPosition() - 1);
                }
                if (treasure != null) {
                    int treasureId = treasure.getId();
                    if (treasureId != -1) {
                        // The navigator is created lazily because the constructor may receive
                        // null; the same check runs during bind.
                        if (mNavigator == null) {
                            mNavigator = new Navigator();
                        }
                        // A TopicDetailActivity host gets refreshCount set before navigating;
                        // other hosts are left alone.
                        if (mActivity instanceof TopicDetailActivity) {
                            ((TopicDetailActivity) mActivity).refreshCount = true;
                        }
                        mNavigator.treasure(mActivity, treasureId, mFrom, null);
                    }
                }
            });
        }

        /**
         * Fills one recycled row from data.get(position); a null entry leaves the views as the
         * previous row bound them.
         */
        public void setData(int position) {
            TreasureBean treasureBean = data.get(position);
            if (treasureBean != null){
                // Only when the label name equals string resource fragment_me_new_text_623 can the
                // title carry an icon: getSecondCountry() from 0 to 5 picks one of six mipmap
                // images, placed as an img tag whose src is the integer resource id ahead of the
                // title, and any other value falls back to plain text.
                if (mLabelName.equals(mActivity.getResources().getString(R.string.fragment_me_new_text_623))){
                    if (treasureBean.getSecondCountry() == 0){
                        String source = "<img src='"+R.mipmap.ic_fr+"'/>"+treasureBean.getTitle();
                        mTitle.setHtml(source);
                    } else if (treasureBean.getSecondCountry() == 1){
                        String source = "<img src='"+R.mipmap.ic_de+"'/>"+treasureBean.getTitle();
                        mTitle.setHtml(source);
                    } else if (treasureBean.getSecondCountry() == 2){
                        String source = "<img src='"+R.mipmap.ic_es+"'/>"+treasureBean.getTitle();
                        mTitle.setHtml(source);
                    } else if (treasureBean.getSecondCountry() == 3){
                        String source = "<img src='"+R.mipmap.ic_it+"'/>"+treasureBean.getTitle();
                        mTitle.setHtml(source);
                    } else if (treasureBean.getSecondCountry() == 4){
                        String source = "<img src='"+R.mipmap.ic_nl+"'/>"+treasureBean.getTitle();
                        mTitle.setHtml(source);
                    } else if (treasureBean.getSecondCountry() == 5){
                        String source = "<img src='"+R.mipmap.ic_uk+"'/>"+treasureBean.getTitle();
                        mTitle.setHtml(source);
                    } else {
                        mTitle.setText(treasureBean.getTitle());
                    }
                } else {
                    mTitle.setText(treasureBean.getTitle());
                }
                // Type 4 shows the article marker and reduces the HTML description to body text
                // with Jsoup; a null description keeps the old text.
                if (treasureBean.getType() == 4) {
                    marticle.setVisibility(View.VISIBLE);
                    if (treasureBean.getDesc() != null) {
                        String content = Jsoup.parse(treasureBean.getDesc()).body().text();
                        mDescription.setText(content);
                    }
                } else {
                    marticle.setVisibility(View.GONE);
                    mDescription.setText(treasureBean.getDesc());
                }

                // Author views are cleared before the creator is applied, since a recycled row
                // would otherwise keep the previous author's name, image and click handlers.
                UserModel user = transform(treasureBean.getCreator());
                mAuthorName.setText("");
                mAuthorPicture.setController(null);
                mAuthorPicture.setOnClickListener(null);
                mAuthorName.setOnClickListener(null);
                mAuthorPicture.setClickable(false);
                mAuthorName.setClickable(false);
                if (user != null && !TextUtils.isEmpty(user.getName())) {
                    mAuthorName.setText(user.getName());
                    com.torrolix.weidou.genuine.utils.image.FrescoUtils.loadImageFromUrl(mAuthorPicture, user.getThumbnail());
                    if (mNavigator == null) {
                        mNavigator = new Navigator();
                    }
                    // A creator whose getWithdraw() is 1 produces a short toast; otherwise the
                    // profile opens with the tapped view, picture or name, handed to the
                    // navigator.
                    mAuthorPicture.setOnClickListener(view -> {
                        if (user.getWithdraw() == 1) {
                            com.torrolix.weidou.genuine.utils.ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_326));
                        } else {
                            mNavigator.profile(mActivity, user, mAuthorPicture, mFrom);
                        }
                    });

                    mAuthorName.setOnClickListener(view -> {
                        if (user.getWithdraw() == 1) {
                            ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_326));
                        } else {
                            mNavigator.profile(mActivity, user, mAuthorName, mFrom);
                        }
                    });
                }

                if (treasureBean.getLikeCount() == 0) {
                    mLikeCount.setText("0");
                } else {
                    mLikeCount.setText(String.valueOf(treasureBean.getLikeCount()));
                }

                // Height is set before the image loads; caculateNewHeight at the end of the class
                // holds the rule.
                mPicture.getLayoutParams().height = caculateNewHeight(treasureBean);

                // GIF URLs go through Glide with rounded corners; other URLs first clear any Glide
                // request on the view so it cannot overwrite the Fresco image.
                if (treasureBean.getCoverImageUrl().contains(".gif")) {
                    RequestOptions options = new RequestOptions()
                            .fitCenter()
                            .error(R.drawable.bg_write_5_line_white)
                            .placeholder(R.drawable.bg_write_5_line_white)
                            .priority(Priority.HIGH)
                            .transform(new GlideRoundTransform(5));
                    Glide.with(mActivity).load(treasureBean.getCoverImageUrl()).apply(options).into(mPicture);
                } else {
                    Glide.with(mActivity).clear(mPicture);
                    // A missing height falls back to two thirds of the screen width read live,
                    // e.g. 1080 / 3 * 2 = 720, overriding the height just set.
                    if (treasureBean.getHeight() == 0) {
                        mPicture.getLayoutParams().height = ((UIUtils.getScreenWidth(mActivity) / 3) * 2);
                        com.torrolix.weidou.genuine.utils.image.FrescoUtils.loadImageFromUrl(mPicture,
                                treasureBean.getCoverImageUrl());
                    } else {
                        com.torrolix.weidou.genuine.utils.image.FrescoUtils.loadImageFromUrl(mPicture, treasureBean.getCoverImageUrl());
                    }
                }

                // Type 2 hides title and author; the description view is hidden for every type.
                if (treasureBean.getType() == 2) {
                    mTitle.setVisibility(View.GONE);
                    mDescription.setVisibility(View.GONE);
                    mAuthorName.setVisibility(View.GONE);
                    mAuthorPicture.setVisibility(View.GONE);
                } else {
                    mTitle.setVisibility(View.VISIBLE);
                    mDescription.setVisibility(View.GONE);
                    mAuthorName.setVisibility(View.VISIBLE);
                    mAuthorPicture.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Same rule as TreasureListAdapter but against the width passed to the constructor: type 4
     * gets mScreenWidth / 6 * 2, a zero width returns the raw height, and otherwise height is
     * capped at twice the width, then scaled to half the screen width.
     */
    private int caculateNewHeight(TreasureBean treasure) {
        int height = treasure.getHeight();
        int width = treasure.getWidth();

        if (treasure.getType() == 4){
            return mScreenWidth / 6 * 2;
        }

        if (width == 0) {
            return height;
        }

        int maxHeight = 2 * width;//最大的高度为宽度的2倍
        final int heightFinal = height > maxHeight ? maxHeight : height;
        // Example with screen 720 and image 400 x 300: 300 is below the cap of 800, so 360 * 300 /
        // 400 = 270.
        return ((mScreenWidth / 2) * heightFinal / width);

    }
}
