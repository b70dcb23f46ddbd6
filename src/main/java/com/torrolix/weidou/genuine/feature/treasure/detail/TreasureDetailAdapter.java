/*
 * Builds a scrolling detail page for one TreasureModel: creator bar, body (plain text or HTML in a
 * WebView), recommended products, a comment-entry row, recent comments and a "more comments" row.
 * mDataList is a flat list that mixes Integer row markers with CommentModel objects.
 * getItemViewType returns either the marker or the comment's level, and onCreateViewHolder and
 * onBindViewHolder choose the holder from that int. setModel must run before any row is created,
 * because it fills mDataList and stores mModel, which binders and click handlers read; addComment
 * edits the model's comment list and rebuilds through setModel. Follow and like requests go over
 * OkGo to a host read from the "save" preferences, and login is judged by whether the "token"
 * preference is empty.
 */
package com.torrolix.weidou.genuine.feature.treasure.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.MulitImageShowActivity;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.comment.CommentContract;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.genuine.model.CommentModel;
import com.torrolix.weidou.genuine.model.RecoProductModel;
import com.torrolix.weidou.genuine.model.TopicModel;
import com.torrolix.weidou.genuine.model.TreasureModel;
import com.torrolix.weidou.genuine.model.UserModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.Utils;
import com.wefika.flowlayout.FlowLayout;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The adapter is raw-typed, so rows come back as Object and are cast by view type. Holders that
 * must reach adapter fields are inner classes; purely passive ones are static.
 */
public class TreasureDetailAdapter extends RecyclerView.Adapter {
    private static final String TAG = "TreasureDetailAdapter";
    /**
     * Row markers stored in mDataList. Every value must differ from the others and from 0 and 1,
     * because getItemViewType returns 0 and 1 for comments of level 0 and level 1.
     */
    public final int TYPE_CREATOR = 9; // 作者栏
    public final int TYPE_CONTENT = 5; // 正文
    private final int TYPE_RECO_TITLE = 2; // "精选推荐" 标题
    private final int TYPE_RECO_ITEM = 3; // 精选推荐
    private final int TYPE_COMMENT_ME = 4; // 给我评论
    private final int TYPE_COMMENT_MORE = 8;//评论条数
    private final AppCompatActivity mActivity;
    private final Navigator mNavigator;
    /**
     * Holds the most recent comment-entry holder made by onCreateViewHolder, so outside code can
     * call update on it after login.
     */
    public ViewHolderCommentMe CommentMe;
    /**
     * Display order of the whole page. Each index is an adapter position, and comment holders cast
     * the entry at their own position back to CommentModel.
     */
    private final ArrayList mDataList;
    ISharedPreferences mPreferences;
    /**
     * Stays null until setModel. Creating a creator holder calls getNet, which reads
     * mModel.getCreator(), so no holder may be created earlier.
     */
    private TreasureModel mModel;
    private MeUserBean mMeUserBean;
    CommentContract.Presenter mCommentPresenter;
    /**
     * Compared with a comment author's id in showDeleteDialog to decide whether the delete action
     * is offered; it must be non-null there.
     */
    String mMeId;
    EventLogger mEventLogger;
    /**
     * Holds the most recent creator-bar holder, assigned in onCreateViewHolder.
     */
    public ViewHolderCreator creator;
    /**
     * Shared by every creator holder. getNet fills all three, and the follow click refreshes
     * meUserId and token but reuses the host that getNet loaded.
     */
    private String host, meUserId, token;
    /**
     * Only stores collaborators. mDataList starts empty, so getItemCount is 0 until setModel is
     * called.
     */
    public TreasureDetailAdapter(AppCompatActivity activity, Navigator navigator,
            ISharedPreferences preferences, CommentContract.Presenter presenter,
            EventLogger eventLogger, String meId) {
        this.mActivity = activity;
        mNavigator = navigator;
        mPreferences = preferences;
        mCommentPresenter = presenter;
        mDataList = new ArrayList<>();
        mEventLogger = eventLogger;
        mMeId = meId;
    }

    // 作者栏
    public class ViewHolderCreator extends RecyclerView.ViewHolder {
        SimpleDraweeView mPicture;
        TextView mTitle;
        public TextView tvSelect,tvlevel;

        ViewHolderCreator(View view) {
            super(view);
            mPicture = (SimpleDraweeView) view.findViewById(R.id.picture);
            mTitle = (TextView) view.findViewById(R.id.title);
            tvSelect = (TextView) view.findViewById(R.id.tvSelect);
            tvlevel=(TextView)view.findViewById(R.id.tv_level);
            // The follow state is queried once, when the holder is built, not on every bind. This
            // relies on setModel adding TYPE_CREATOR only when the creator is non-null.
            getNet();
            tvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // User id and token are read again at click time, since the user may have
                    // logged in after the holder was built.
                    meUserId =  "" + mPreferences.getString("user_id","");
                    token=""+mPreferences.getString("token","");
                    // With no token, no request is sent. Flags are raised for the login flow and
                    // mNavigator.WXEntry opens it.
                    if(TextUtils.isEmpty(token)){
                        Constants.clickPeo=true;
                        if(mActivity instanceof TreasureDetailActivity){
                            ((TreasureDetailActivity) mActivity).NoshowLog=false;
                        }
                        mNavigator.WXEntry(mActivity);
                    }else{
                        Constants.hasGzChange=true;
                        String url = "api/attention/addUserFavorite";
                        // The current label picks the action. If it shows the not-followed text,
                        // the button flips to the followed text and addUserFavorite is posted;
                        // otherwise it flips back and cancelUserFavorite is posted. The label
                        // changes before the reply arrives, and neither callback changes it again.
                        if((""+tvSelect.getText().toString()).equals(mActivity.getString(R.string.fragment_me_new_text_9))){
                            tvSelect.setText(mActivity.getString(R.string.fragment_me_new_text_329));
                            tvSelect.setSelected(true);
                            Utils.showGzToast(mActivity);
                            url="api/attention/addUserFavorite";
                        }else {
                            tvSelect.setText(mActivity.getString(R.string.fragment_me_new_text_9));
                            tvSelect.setSelected(false);
                            url="api/attention/cancelUserFavorite";
                        }
                        // Sends meUid and OtherUid as form params; otherUid is the creator id
                        // string stored by getNet. The reply body is only logged.
                        OkGo.<String>post(host+url)
                                .tag("treasure_detail_url")
                                .headers("Accept-Language", LanguageUtil.getLanguageType())
                                .params("meUid", ""+ meUserId)
                                .params("OtherUid", ""+ otherUid)
                                .execute(new StringCallback() {
                                     @Override
                                     public void onSuccess(Response<String> response) {
                                         String reportSuccess = response.body();
                                         Timber.tag("zying").e("onSuccess%s",reportSuccess);
                                    }
                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        Timber.tag("zying").e("onError%s",response.message());
                                    }
                                });

                    }
                }
            });
            // A withdrawn creator (withdraw == 1) shows a toast and stops here. Otherwise the
            // profile opens and the avatar view is passed along.
            mPicture.setOnClickListener(v -> {
                if(mModel.getCreator().getWithdraw() == 1){
                    ToastUtils.showShort(mActivity,mActivity.getString(R.string.fragment_me_new_text_326));
                    return;
                }
                mNavigator.profile(mActivity, mModel.getCreator(), mPicture,
                        "treasure_details");
            });
        }
        /**
         * Loads host, user id, creator id and token, then sets the follow button. For example,
         * with no token meUserId becomes "", which differs from a creator id of "42", so the
         * button resets to the not-followed text and no request is made. When the ids match, the
         * post is the user's own and the button is hidden.
         */
        public void getNet() {
            SharedPreferences sharedPreferences = mActivity.getSharedPreferences("save", Context.MODE_PRIVATE);
            host = sharedPreferences.getString("host", "");
            meUserId =  "" + mPreferences.getString("user_id","");
            otherUid="" + mModel.getCreator().getId();
            token = "" +mPreferences.getString("token","");
            // Without a token the saved user id is ignored, so the user is treated as logged out.
            if(TextUtils.isEmpty(token)){
                meUserId="";
            }
            if(!meUserId.equals(otherUid)){
                // This branch only resets text and selection; visibility stays whatever the layout
                // or an earlier bind set.
                if(TextUtils.isEmpty(meUserId)){
                    tvSelect.setSelected(false);
                    tvSelect.setText(mActivity.getString(R.string.fragment_me_new_text_9));
                    return;
                }
                tvSelect.setVisibility(View.VISIBLE);
                Timber.tag("zying").e("OtherUid%s",mModel.getCreator().getId());
                // 查询是否已关注：code 为 0 表示未关注
                OkGo.<String>post(host + "api/attention/queryUserIsFavorite")
                        .tag("treasure_detail_gz_userstatu")
                        .headers("Accept-Language", LanguageUtil.getLanguageType())
                        .params("meUid", ""+ meUserId)
                        .params("OtherUid", ""+ mModel.getCreator().getId())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // A "code" of 0 sets the not-followed state and any other value
                                // sets followed. A reply without "code" leaves the button
                                // unchanged, and unparsable JSON is caught and only printed.
                                String reportSuccess = response.body();
                                Timber.tag("zying").e("onSuccess%s",reportSuccess);
                                try {
                                    JSONObject jsonObject = new JSONObject(reportSuccess);
                                    if(jsonObject.has("code")){
                                        if (jsonObject.optInt("code") == 0) {
                                            tvSelect.setSelected(false);
                                            tvSelect.setText(mActivity.getString(R.string.fragment_me_new_text_9));
                                        }else {
                                            tvSelect.setSelected(true);
                                            tvSelect.setText(mActivity.getString(R.string.fragment_me_new_text_329));
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                Timber.tag("zying").e("onError%s",response.message());
                            }
                        });

            }else{
                tvSelect.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a Glide request for a drawable resource with center-crop options and a
     * GlideRoundTransform(5). The product list uses it as the thumbnail shown while the real image
     * loads.
     */
    private RequestBuilder<Drawable> loadTransform(Context context, int id) {
        RequestOptions options = new RequestOptions()
                .centerCrop();

        return Glide.with(context)
                .load(id)
                .apply(options
                        .transform(new GlideRoundTransform(5)));
    }

    /**
     * Static "recommended" heading row; onBindViewHolder binds no data to it.
     */
    static class ViewHolderTiTle extends RecyclerView.ViewHolder {

        public ViewHolderTiTle(View view) {
            super(view);
        }
    }

    /**
     * Row that shows the total comment count. A tap opens the full comment page for the current
     * model's id and title.
     */
    class ViewHolderCommentMore extends RecyclerView.ViewHolder {
        TextView mTitle;
        ConstraintLayout vConstraintLayout;

        public ViewHolderCommentMore(View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.title);
            vConstraintLayout = (ConstraintLayout) view.findViewById(R.id.constraintLayout);
            itemView.setOnClickListener(view1 -> {
                    // 进入评论更多页
                mNavigator.treasureComment(mActivity, mModel.getId(), mModel.getTitle());
            });
        }
        /**
         * Rewrites the title only for a nonzero count, so 0 leaves the old text in place.
         * onBindViewHolder, by contrast, always formats getCommentCount().
         */
        public void RefreshCommentCount(int commentsize) {
            if (commentsize !=0) {
                mTitle.setText(String.format(mActivity.getString(R.string.fragment_me_new_text_491), commentsize));
            }
        }
    }

    // 评论栏
    class ViewHolderCommentMe extends RecyclerView.ViewHolder {
        SimpleDraweeView mPicture;
        TextView mTitle;

        ViewHolderCommentMe(View view) {
            super(view);
            mPicture = (SimpleDraweeView) view.findViewById(R.id.picture);
            mTitle = (TextView) view.findViewById(R.id.title);
            itemView.setOnClickListener(view1 -> {

                    if(!mPreferences.getString("token", "").isEmpty()){
                        ((TreasureDetailContract.View)(mActivity)).showCommentLayout();
                    }
                    else {
                        if(mActivity instanceof TreasureDetailActivity){
                            ((TreasureDetailActivity) mActivity).NoshowLog=true;
                        }
                        Constants.clickComment=true;
                        ((TreasureDetailContract.View)(mActivity)).login();
                    }

            });
        }

        /**
         * Same hint logic as setCommentMe but with a bean passed in by the caller. A null bean
         * still updates the hint and only skips the 48x48 avatar load.
         */
        public void update(MeUserBean bean) {
            if (!mPreferences.getString("token", "").isEmpty()) {
                mTitle.setHint(R.string.comment_hint);
            } else {
                mTitle.setHint(R.string.comment_hint_no_login);
            }
            if(bean == null){
                return;
            }
            FrescoUtils.loadImageFromUrl(mPicture, bean.getThumbnail(), 48, 48);
        }
    }

    /**
     * Builds a "#keyword" tag whose click target follows the sign of topicId. A positive id opens
     * topic details; zero or negative opens a brand page with the negated id, so -17 opens brand
     * 17. Both paths log "click_topic_tag" with the keyword and model title.
     */
    private TextView createHotKeyword(String keyword, final int topicId, final String img) {
        int paddBottom = UIUtils.convertDpToPx(mActivity, 8);
        TextView tagView = new TextView(mActivity);
        FlowLayout.LayoutParams layoutParams =
                new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                        FlowLayout.LayoutParams.WRAP_CONTENT);
        tagView.setText("#" + keyword);
        // 8dp padding on top, right and bottom and none on the left, so tags in the FlowLayout sit
        // flush left and are spaced by their right padding.
        tagView.setPadding(0, paddBottom, paddBottom, paddBottom);
        tagView.setLayoutParams(layoutParams);
        tagView.setGravity(Gravity.CENTER);
        tagView.setTextColor(ContextCompat.getColor(mActivity, R.color.text_blue));
        tagView.setOnClickListener(v -> {
            if (topicId > 0) {
                mNavigator.topicDetails(mActivity, topicId, img, keyword, null);
                Bundle bundle = new Bundle();
                bundle.putString("话题名称", keyword);
                bundle.putString("Type", "treasure or article details");
                bundle.putString("好物名称",mModel.getTitle());
                mEventLogger.logFirebase("click_topic_tag",
                        bundle);
            } else {
                mNavigator.brand(mActivity, -topicId, "1");
                Bundle bundle = new Bundle();
                bundle.putString("话题名称", keyword);
                bundle.putString("Type", "treasure or article details");
                bundle.putString("好物名称",mModel.getTitle());
                mEventLogger.logFirebase("click_topic_tag",
                        bundle);
            }
        });
        return tagView;
    }

    /**
     * Grey pill label at 12sp. Horizontal padding is 3 x 6dp = 18dp on each side, with 4dp on top
     * and 5dp at the bottom.
     */
    private TextView createLabel(String label) {
        int paddBottom = UIUtils.convertDpToPx(mActivity, 5);
        int paddTop = UIUtils.convertDpToPx(mActivity, 4);
        int paddLeft = UIUtils.convertDpToPx(mActivity, 6);
        FlowLayout.LayoutParams layoutParams =
                new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                        FlowLayout.LayoutParams.WRAP_CONTENT);
        TextView tagView = new TextView(mActivity);
        tagView.setText(label);
        tagView.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bkg_his_keyword));
        tagView.setPadding(3 * paddLeft, paddTop, 3 * paddLeft, paddBottom);
        tagView.setLayoutParams(layoutParams);
        tagView.setGravity(Gravity.CENTER);
        tagView.setTextSize(12);
        tagView.setTextColor(ContextCompat.getColor(mActivity, R.color.color_666666));
        return tagView;
    }

    // 创建城市标签
    private TextView createCity(String label) {
        int paddBottom = UIUtils.convertDpToPx(mActivity, 5);
        int paddTop = UIUtils.convertDpToPx(mActivity, 4);
        int paddLeft = UIUtils.convertDpToPx(mActivity, 6);
        FlowLayout.LayoutParams layoutParams =
                new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                        FlowLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(UIUtils.convertDpToPx(mActivity,5));
        TextView tagView = new TextView(mActivity);
        tagView.setText(label);
        tagView.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bkg_his_keyword));
        tagView.setPadding(3 * paddLeft, paddTop, 3 * paddLeft, paddBottom);
        tagView.setLayoutParams(layoutParams);
        tagView.setGravity(Gravity.CENTER);
        tagView.setTextSize(12);
        tagView.setTextColor(ContextCompat.getColor(mActivity, R.color.color_666666));
        Drawable drawable = mActivity.getResources().getDrawable(R.mipmap.details_map);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to the
        // minimum size first; without this the icon would have empty bounds.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tagView.setCompoundDrawables(drawable,null,null,null);
        tagView.setCompoundDrawablePadding(UIUtils.convertDpToPx(mActivity, 5));
        return tagView;
    }

    /**
     * Holds views for both body styles, the TextView description and the WebView, and setContent
     * shows one of them according to the model type.
     */
    static class ViewHolderContent extends RecyclerView.ViewHolder {
        TextView mDescription;
        TextView mTitle;
        FlowLayout mTopicLayout;
        FlowLayout mlableidlayout;
        TextView mUpdateTime;
        TextView mLikeCount;
        TextView mViewCount;
        WebView web_haowen;
        LinearLayout haowen_ll;
        TextView mtextArticletime;
        LinearLayout mtopic_ll;
        TextView mtv_title,mtv_about;
        ViewHolderContent(View view) {
            super(view);
            mDescription = (TextView) view.findViewById(R.id.description);
            mTitle = (TextView) view.findViewById(R.id.title);
            mTopicLayout = view.findViewById(R.id.topic_layout);
            mlableidlayout = view.findViewById(R.id.lableid_layout);
            mUpdateTime = (TextView) view.findViewById(R.id.updateTime);
            mLikeCount = (TextView) view.findViewById(R.id.likeCount);
            mViewCount = (TextView) view.findViewById(R.id.viewCount);
            web_haowen=(WebView)view.findViewById(R.id.web_haowen);
            haowen_ll=(LinearLayout)view.findViewById(R.id.haowen_ll);
            mtextArticletime=(TextView)view.findViewById(R.id.textArticletime);
            mtopic_ll=(LinearLayout)view.findViewById(R.id.topic_ll);
            mtv_title=(TextView)view.findViewById(R.id.tv_title);
            mtv_about=(TextView)view.findViewById(R.id.tv_about);

        }
    }

    // 类型为商品
    static class ViewHolderRecoItem extends RecyclerView.ViewHolder {
        RecyclerView mRecyclerView;

        ViewHolderRecoItem(View view) {
            super(view);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.sl_reco_recycler);
        }
    }

    /**
     * Used for both the level-0 and level-1 comment layouts, so a view such as vLine may be
     * missing in one layout and is null-checked where it is used.
     */
    class ViewHolderComment extends RecyclerView.ViewHolder {
        SimpleDraweeView mPicture;
        TextView mlikeCount;
        View mLabel;
        View mLabelInfoTag;
        View mLabelArticleTag;
        TextView mName;
        TextView mDate;
        TextView mMessage;
        View vLine;
        ImageView image_height, image_width, image_fang;

        LottieAnimationView mAnimation_view;

        public ViewHolderComment(View view) {
            super(view);
            mPicture = (SimpleDraweeView) view.findViewById(R.id.picture);
            mAnimation_view= view.findViewById(R.id.animation_view);
            mlikeCount =  view.findViewById(R.id.action_like);
            mLabel = view.findViewById(R.id.label_official);
            mLabelInfoTag = view.findViewById(R.id.label_info_tag);
            mLabelArticleTag = view.findViewById(R.id.label_article_tag);
            mName = (TextView) view.findViewById(R.id.name);
            mDate = (TextView) view.findViewById(R.id.date);
            mMessage = (TextView) view.findViewById(R.id.message);
            vLine = view.findViewById(R.id.vLine);
            image_height = view.findViewById(R.id.image_height);
            image_width = view.findViewById(R.id.image_width);
            image_fang = view.findViewById(R.id.image_fang);

            mPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative position means the holder is not bound to a row right now;
                    // without this check get(-1) would throw.
                    if (null == mDataList || mDataList.size() <= 0
                            || getAbsoluteAdapterPosition() < 0) {
                        return;
                    }
                    // The cast holds because this holder is only made for view types 0 and 1, and
                    // those come only from CommentModel entries.
                    CommentModel item =
                            (CommentModel) mDataList.get(getAbsoluteAdapterPosition());
                    if(item.getUserBean().getWithdraw() == 1){
                        ToastUtils.showShort(mActivity,mActivity.getString(R.string.fragment_me_new_text_326));
                        return;
                    }
                    mNavigator.profile(mActivity, item.getUserBean(), mPicture, "Comment");
                }
            });
            itemView.setOnClickListener(view1 -> {
                if (null == mDataList || mDataList.size() <= 0 || getAbsoluteAdapterPosition() < 0) {
                    return;
                }

                CommentModel item =
                        (CommentModel) mDataList.get(getAbsoluteAdapterPosition());
                // A logged-in tap starts a reply to this comment through the presenter, passing
                // the comment's adapter position. Otherwise the activity is asked to log in.
                if(!mPreferences.getString("token", "").isEmpty()){
                    mCommentPresenter.startComment(item, getAbsoluteAdapterPosition());
                }else{
                    ((TreasureDetailContract.View)(mActivity)).login();
                }
            });

            mMessage.setOnClickListener(view1 -> {
                Timber.tag("start").i("%s", mMessage.getSelectionStart());
                Timber.tag("end").i("%s", mMessage.getSelectionEnd());
                // A reply starts only when both selection ends are -1, so a tap that leaves a
                // selection in the text does not start one.
                if(mMessage.getSelectionStart()==-1&&mMessage.getSelectionEnd()==-1){
                    if (getAbsoluteAdapterPosition() < 0) {
                        return;
                    }
                    CommentModel item = (CommentModel) mDataList.get(getAbsoluteAdapterPosition());
                    if(item!=null){
                        mCommentPresenter.startComment(item, getAbsoluteAdapterPosition());
                    }
                }
            });
            // The three image views share one action: open MulitImageShowActivity with this
            // comment's single image at index 0. setCommentItem shows at most one of them, chosen
            // by aspect ratio.
            image_fang.setOnClickListener(v -> {
                if (getAbsoluteAdapterPosition() < 0) {
                    return;
                }
                CommentModel model = (CommentModel) mDataList.get(getAbsoluteAdapterPosition());
                ArrayList<String > imgList = new ArrayList<>();
                imgList.add(model.getImg());
                Intent mutilImageIntent = new Intent(mActivity, MulitImageShowActivity.class);
                mutilImageIntent.putExtra("images", imgList);
                mutilImageIntent.putExtra("position", 0);
                mActivity.startActivity(mutilImageIntent);
            });
            image_height.setOnClickListener(v -> {
                if (getAbsoluteAdapterPosition() < 0) {
                    return;
                }
                CommentModel model = (CommentModel) mDataList.get(getAbsoluteAdapterPosition());
                ArrayList<String > imgList = new ArrayList<>();
                imgList.add(model.getImg());
                Intent mutilImageIntent = new Intent(mActivity, MulitImageShowActivity.class);
                mutilImageIntent.putExtra("images", imgList);
                mutilImageIntent.putExtra("position", 0);
                mActivity.startActivity(mutilImageIntent);
            });
            image_width.setOnClickListener(v -> {
                if (getAbsoluteAdapterPosition() < 0) {
                    return;
                }
                CommentModel model = (CommentModel) mDataList.get(getAbsoluteAdapterPosition());
                ArrayList<String > imgList = new ArrayList<>();
                imgList.add(model.getImg());
                Intent mutilImageIntent = new Intent(mActivity, MulitImageShowActivity.class);
                mutilImageIntent.putExtra("images", imgList);
                mutilImageIntent.putExtra("position", 0);
                mActivity.startActivity(mutilImageIntent);
            });

            // Returns the dialog result, which is always true, so the long press is consumed and
            // no click follows it.
            itemView.setOnLongClickListener(view1 -> {
                if (getAbsoluteAdapterPosition() < 0) {
                    return false;
                }
                CommentModel model = (CommentModel) mDataList.get(getAbsoluteAdapterPosition());
                return showDeleteDialog(model);
            });
        }
        /**
         * Shows a copy/delete popup. The popup layout is chosen by whether the comment author is
         * the current user, copy is wired in both layouts, and delete is wired only for the user's
         * own comments.
         */
        private boolean showDeleteDialog(CommentModel model) {
            boolean isMe = false;
            if(model.getUserBean() != null) {
                String userid = model.getUserBean().getId();
                isMe = mMeId.equals(userid);
            }
            int layout = isMe ? R.layout.popup_delete_comment_me :
                    R.layout.popup_delete_comment_user;

            View dialog = LayoutInflater.from(mActivity).inflate(layout, null);
            final AlertDialog popupDialog = new AlertDialog.Builder(mActivity).create();
            // Zero spacing lets the inflated popup fill the dialog's content area.
            popupDialog.setView(dialog, 0, 0, 0, 0);
            popupDialog.show();
            // The dialog closes first. Text is copied, and the toast shown, only when the message
            // is non-empty.
            dialog.findViewById(R.id.copy).setOnClickListener(view -> {
                popupDialog.dismiss();
                String msg = model.getMessage();
                if(!TextUtils.isEmpty(msg)){
                    mNavigator.copyToClipboard(mActivity, msg);
                    Toast.makeText(mActivity, R.string.copy, Toast.LENGTH_SHORT).show();
                }
            });
            if(isMe) {
                dialog.findViewById(R.id.delete).setOnClickListener(view -> {
                    popupDialog.dismiss();
                    // deleteCount is reset to 1 on every delete before being passed to the
                    // presenter with this row's position and the "treasure" type.
                    deleteCount = 1;
                        if(model.getLevel() == 1){
                            deleteCount = 1;
                        }else {
                            int i = getAbsoluteAdapterPosition() + 1;
                            while (i < getItemCount() && model.getLevel() == 1) {
                                deleteCount++;
                                    i++;
                            }
                        }
                    mCommentPresenter.deleteComment(model,
                            getAbsoluteAdapterPosition(), "treasure", deleteCount);
                });
            }
            return true;
        }
    }

    /**
     * Rebuilds all rows in order: creator (only when present), content, product heading and list
     * (only when there are products), comment entry, then comments and an optional more row.
     * notifyDataSetChanged is used because the whole list is replaced.
     */
    public void setModel(TreasureModel model, MeUserBean meUserBean) {
        mModel = model;
        mMeUserBean = meUserBean;
        mDataList.clear();
        if(mModel.getCreator() != null) {
            mDataList.add(TYPE_CREATOR);
        }
        mDataList.add(TYPE_CONTENT);
        if (CollectionUtils.isNotEmpty(model.getRecoProductModels())) {
            mDataList.add(TYPE_RECO_TITLE);
            mDataList.add(TYPE_RECO_ITEM);
        }
        mDataList.add(TYPE_COMMENT_ME);

        ArrayList<CommentModel> commentModels = mModel.getRecentCommentList();

        if (CollectionUtils.isNotEmpty(commentModels)) {
            int commentCount = 0;
            // Walks the comments while counting top-level ones and adds each while the count is
            // below 4. For levels [0,1,0,0,1,0,1] the counts run 1,1,2,3,3,4,4, so the first five
            // are kept. The result is the first three top-level comments with the replies that
            // follow them.
            for (int i = 0; i < commentModels.size(); i++) {
                CommentModel comment = commentModels.get(i);
                if(comment.getLevel() == 0){
                    commentCount ++;
                }
                if(commentCount < 4) {
                    mDataList.add(commentModels.get(i));
                }
            }

            // The more row appears when the server count is larger than the loaded list, or when a
            // fourth top-level comment was cut. For example, 7 loaded out of 7 with 4 top-level
            // comments still adds it.
            if(mModel.getCommentCount() > commentModels.size()){
                mDataList.add(TYPE_COMMENT_MORE);
            }else {
                if(commentCount > 3){
                    mDataList.add(TYPE_COMMENT_MORE);
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Integer markers return themselves and comments return their level. Any other object falls
     * back to the default type 0.
     */
    @Override
    public int getItemViewType(int position) {
        Object a = mDataList.get(position);
        if (a instanceof Integer) {
            return (int) a;
        } else if (a instanceof CommentModel) {
            return ((CommentModel) a).getLevel();
        }
        return super.getItemViewType(position);
    }

    // 根据holder的viewtype创建holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_CREATOR) {
            View view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_treasure_creator, parent, false);
            holder =creator= new ViewHolderCreator(view);
        } else if (viewType == TYPE_CONTENT) {
            View view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_treasure_content, parent, false);
            holder = new ViewHolderContent(view);
        } else if (viewType == TYPE_RECO_TITLE) {
            View view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_treasure_reco_title, parent, false);
            holder = new ViewHolderTiTle(view);
        } else if (viewType == TYPE_RECO_ITEM) {
            View view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_treasure_reco_recyclerview, parent, false);
            holder = new ViewHolderRecoItem(view);
        } else if (viewType == TYPE_COMMENT_ME) {
            View view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_treasure_comment_me, parent, false);
            holder = CommentMe= new ViewHolderCommentMe(view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_treasure_comment_item_level_zero, parent, false);
            holder = new ViewHolderComment(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_treasure_comment_item_level_one, parent, false);
            holder = new ViewHolderComment(view);
        } else if (viewType == TYPE_COMMENT_MORE) {
            View view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_treasure_comment_more, parent, false);
            holder = commentMore= new ViewHolderCommentMore(view);
        }

        return holder;
    }
    /**
     * Most recent more-comments holder, kept so its count can be refreshed through
     * RefreshCommentCount.
     */
    public ViewHolderCommentMore commentMore;
    /**
     * Adapter-wide flag read in setContent. Only the first bind of a type-4 body sets up the title
     * style and the WebView and loads the HTML; later binds skip that whole block.
     */
    public boolean first=true;
    /**
     * Dispatches on the holder's class rather than the view type. The heading holder needs no
     * data, and the more row formats the model's total comment count.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderCreator) {
            setCreator((ViewHolderCreator) holder);
        }else if (holder instanceof ViewHolderContent) {
            setContent((ViewHolderContent) holder);
        } else if (holder instanceof ViewHolderRecoItem) {
            setRecoItem((ViewHolderRecoItem) holder, mModel.getRecoProductModels());
        } else if (holder instanceof ViewHolderCommentMe) {
            setCommentMe((ViewHolderCommentMe) holder);
        } else if (holder instanceof ViewHolderComment) {
            setCommentItem((ViewHolderComment) holder, (CommentModel) mDataList.get(position),position);
        } else if (holder instanceof ViewHolderCommentMore) {
            ((ViewHolderCommentMore) holder).mTitle.setText(String.format(mActivity.getString(R.string.fragment_me_new_text_491),
                    mModel.getCommentCount()));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    // 给holder中的view设置数据

    private void setCreator(ViewHolderCreator holder) {
        UserModel model = mModel.getCreator();
        if(model != null) {
            if(model.getWithdraw() == 1){
                holder.tvlevel.setVisibility(View.GONE);
                holder.tvSelect.setVisibility(View.GONE);
            }
            FrescoUtils.loadImageFromUrl(holder.mPicture, model.getThumbnail());
            if(model.getName().length() >= 8){
                holder.mTitle.setText(model.getName().substring(0 , 8) +"…");
            }else{
                holder.mTitle.setText(model.getName());
            }

            // Badge tiers by level: below 6, 6 to 10, 11 to 15 and 16 to 20 each get their own
            // drawable and text colour. Level 21 and above matches no branch, so the badge keeps
            // its layout default and no text is set.
            if(model.getLevel()<6){
                holder.tvlevel.setBackground(mActivity.getResources().getDrawable(R.drawable.level1));
                holder.tvlevel.setTextColor(mActivity.getResources().getColor(R.color.color_ba6e42));
                holder.tvlevel.setText(model.getLevel()+"");
            }else if(model.getLevel()<11){
                holder.tvlevel.setBackground(mActivity.getResources().getDrawable(R.drawable.level2));
                holder.tvlevel.setTextColor(mActivity.getResources().getColor(R.color.color_6d6d6d));
                holder.tvlevel.setText(model.getLevel()+"");
            }else if(model.getLevel()<16){
                holder.tvlevel.setBackground(mActivity.getResources().getDrawable(R.drawable.level3));
                holder.tvlevel.setTextColor(mActivity.getResources().getColor(R.color.color_fab001));
                holder.tvlevel.setText(model.getLevel()+"");
            }else if(model.getLevel()<21){
                holder.tvlevel.setBackground(mActivity.getResources().getDrawable(R.drawable.level4));
                holder.tvlevel.setTextColor(mActivity.getResources().getColor(R.color.color_eb3e3c));
                holder.tvlevel.setText(model.getLevel()+"");
            }
        }
    }

    /**
     * Type 4 renders the body as HTML in the WebView with a larger bold title and a
     * view-count/time line. Any other type hides the WebView and shows the description as plain
     * text.
     */
    private void setContent(ViewHolderContent holder) {
        holder.mTitle.setText(mModel.getTitle());
        if(mModel.getType()==4){
            if(first){
                holder.mtextArticletime.setVisibility(View.VISIBLE);
                holder.mTitle.setTextColor(mActivity.getResources().getColor(R.color.color_3D3D4F));
                holder.mtextArticletime.setText(String.format(mActivity.getResources().getString(R.string.fragment_me_new_text_605), mModel.getViewCount(),
                        DateUtil.getCommentTime(mActivity, mModel.getAddTime())));
                holder.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                TextPaint p = holder.mTitle.getPaint();
                p.setFakeBoldText(true);
                holder.web_haowen.setVisibility(View.VISIBLE);
                holder.mDescription.setVisibility(View.GONE);
                // JavaScript and DOM storage are on, the HTTP cache is off, and the layout is a
                // single column fitted to the overview width.
                WebSettings webSettings = holder.web_haowen.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDefaultTextEncodingName("UTF-8");
                webSettings.setDatabaseEnabled(false);
                webSettings.setDomStorageEnabled(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webSettings.setLoadsImagesAutomatically(true);
                if (!TextUtils.isEmpty(mModel.getDesc())){
                    // getDesc holds markup that is wrapped into a minimal HTML document and loaded
                    // with a null base URL. An empty description loads nothing.
                    String html = "<!DOCTYPE doctype html><html><head></head>"+mModel.getDesc()+"</html>";
                    holder.web_haowen.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", null,null);
                }
                // Uses a hardware layer above API 27 (O_MR1) and no layer on older versions.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                    holder.web_haowen.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
                } else {
                    holder.web_haowen.setLayerType(WebView.LAYER_TYPE_NONE, null);
                }
                //访问网址
                holder.web_haowen.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                        Timber.tag("TreasureDetailAdapter").i("shouldOverrideUrlLoading: ==========1%s",Uri.parse(webResourceRequest.getUrl().toString()));
                        Uri uri=Uri.parse(webResourceRequest.getUrl().toString());
                        openLink(uri.toString(), Placement.DEAL_BODY);
                        return true;
                    }
                    @Override
                    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                        super.onPageStarted(webView, s, bitmap);
                    }
                    @Override
                    public void onPageFinished(WebView webView, String s) {
                        super.onPageFinished(webView, s);
                        Logger.d(
                                "----------onPageFinished "
                                      );

                    }

                    @Override
                    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                    }
                });
                //设置WebChromeClient
                holder.web_haowen.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onCreateWindow(WebView view, boolean isDialog,
                                                  boolean isUserGesture, Message resultMsg) {
                        WebView newWebView = new WebView(mActivity);
                        view.addView(newWebView);
                        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                        transport.setWebView(newWebView);
                        resultMsg.sendToTarget();
                        newWebView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                Timber
                                    .tag("TreasureDetailAdapter")
                                    .i("shouldOverrideUrlLoading: ==========2%s",Uri.parse(url));
                                openLink(url, Placement.DEAL_BODY);
                                return true;
                            }
                        });
                        return true;
                    }
                });
                // Cleared here so later binds skip the WebView setup above.
                first=false;
            }

        }else {
            holder.web_haowen.setVisibility(View.GONE);
            holder.mDescription.setText(mModel.getDesc());
        }

        // topic
        ArrayList<TopicModel> topicBeans = mModel.getTopicBeans();
        holder.mTopicLayout.removeAllViews();
        if(CollectionUtils.isEmpty(topicBeans)) {
            if(mModel.getType()!=4){
                holder.mTopicLayout.setVisibility(View.GONE);
                holder.mtopic_ll.setVisibility(View.GONE);
            }

        } else {
            holder.mTopicLayout.setVisibility(View.VISIBLE);
            // For type 4, the first topic also fills the header block with its title, plus either
            // its item count with a suffix or a fallback text when the count is 0.
            if(mModel.getType()==4){
                if(topicBeans.size()>0){
                    holder.mtopic_ll.setVisibility(View.VISIBLE);
                    holder.mtv_title.setText(topicBeans.get(0).getTitle());
                    if(topicBeans.get(0).getItemsCount()==0){
                        holder.mtv_about.setText(mActivity.getString(R.string.fragment_me_new_text_488));
                    }else{
                        holder.mtv_about.setText(topicBeans.get(0).getItemsCount()+" "+mActivity.getString(R.string.fragment_me_new_text_489));
                    }
                }
            }
            for (TopicModel data : topicBeans) {
                holder.mTopicLayout.addView(createHotKeyword(data.getTitle(),data.getId(),data.img));
            }
        }


        // label
        holder.mlableidlayout.removeAllViews();
        if(TextUtils.isEmpty(mModel.getLabelName())) {
            if(mModel.getType()!=4){
                holder.mlableidlayout.setVisibility(View.GONE);
            }

        } else {
            holder.mlableidlayout.setVisibility(View.VISIBLE);
            holder.mlableidlayout.addView(createLabel(mModel.getLabelName()));

            if(mModel.getLabelName().equals(mActivity.getResources().getString(R.string.fragment_me_new_text_623))){
                if(!TextUtils.isEmpty(mModel.getCity())){
                    if(!mModel.getCity().equals(mActivity.getResources().getString(R.string.report_content_99))){
                        holder.mlableidlayout.addView(createCity(mModel.getCity()));
                    }
                }
            }

        }
        // Reads the first topic when tapped. A positive id opens topic details through a new
        // Navigator instance, and any other id opens the brand page for the negated id. Both log
        // "click_topic_tag" with the Type "below the article title".
        holder.mtv_about.setOnClickListener(v -> {
            int  topicId=topicBeans.get(0).getId();
            String  topicBeansTitle=topicBeans.get(0).getTitle();
            String img=topicBeans.get(0).img;
            if (topicId > 0) {
                new Navigator().topicDetails(mActivity, topicId, img, topicBeansTitle, null);
                Bundle  bundle = new Bundle();
                bundle.putString("话题名称", topicBeansTitle);
                bundle.putString("好物名称",mModel.getTitle());
                bundle.putString("Type", "below the article title");
                mEventLogger.logFirebase("click_topic_tag",
                        bundle);
            } else {
                mNavigator.brand(mActivity, -topicId, "1");
                Bundle  bundle = new Bundle();
                bundle.putString("话题名称", topicBeansTitle);
                bundle.putString("好物名称",mModel.getTitle());
                bundle.putString("Type", "below the article title");
                mEventLogger.logFirebase("click_topic_tag",
                        bundle);
            }
        });
        // updateTime
        holder.mUpdateTime.setText(DateUtil.getCommentTime(mActivity, mModel.getAddTime()));

        // like
        holder.mLikeCount.setText(mActivity
                .getString(R.string.treasure_like, mModel.getLikeCount()));
        // view
        holder.mViewCount.setText(mActivity
                .getString(R.string.treasure_view, mModel.getViewCount()));
    }

    /**
     * Shared by all comment holders and passed to deleteComment as the number of rows removed;
     * showDeleteDialog resets it to 1 for each delete.
     */
    int  deleteCount=1;
    //推荐好物
    private void setRecoItem(ViewHolderRecoItem holder, ArrayList<RecoProductModel> data) {
        RecoItemAdapter adapter = new RecoItemAdapter(data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation((RecyclerView.HORIZONTAL));
        holder.mRecyclerView.setLayoutManager(layoutManager);
        holder.mRecyclerView.setAdapter(adapter);
    }

    /**
     * Sends every outbound link through EntryLauncher.route with the given placement and a fixed
     * source label.
     */
    private void openLink(String link, Placement placement) {
        EntryLauncher.route(mActivity ,link, placement, "好文好物详情", null);
    }

    // 推荐好物列表
    public class RecoItemAdapter extends RecyclerView.Adapter {
        private final List<RecoProductModel> dataList;

        public RecoItemAdapter(List<RecoProductModel> data) {
            dataList = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_treasure_reco_item, parent, false);
            return new ViewHolderRecoItem(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder2, int position) {
            ViewHolderRecoItem holder = (ViewHolderRecoItem) holder2;
            if (dataList.get(position).getTitle()!=null) {
                holder.mTitle.setVisibility(View.VISIBLE);
                holder.mTitle.setText(dataList.get(position).getBrand());
            }else {
                holder.mTitle.setVisibility(View.GONE);
            }
            if (dataList.get(position).getProductDesc()!=null) {
                    holder.mDescription.setVisibility(View.VISIBLE);
                holder.mDescription.setText(dataList.get(position).getTitle());
            }else {
                holder.mDescription.setVisibility(View.GONE);
            }
            // Product images use fitCenter, high priority and full disk caching, with a default
            // icon as placeholder and error image. They are rounded with GlideRoundTransform(5),
            // and the rounded icon from loadTransform is shown as a thumbnail until the image
            // arrives.
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .error(R.drawable.morenicon)
                    .placeholder(R.drawable.morenicon)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存策略
            RequestBuilder<Drawable> requestBuilder = Glide.with(mActivity)
                    .load(dataList.get(position).getImageUrl())
                    .apply(options
                            .transform(new GlideRoundTransform(5))

                    );
            requestBuilder
                    .thumbnail(loadTransform(mActivity, R.drawable.morenicon))
                    .into(holder.mPicture);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class ViewHolderRecoItem extends RecyclerView.ViewHolder {
            TextView mDescription;
            ImageView mPicture;
            TextView mTitle;
            ViewHolderRecoItem(View view) {
                super(view);
                mDescription = (TextView) view.findViewById(R.id.description);
                mPicture = (ImageView) view.findViewById(R.id.picture);
                mTitle = (TextView) view.findViewById(R.id.title);
                // Opens the tapped product's click link with Placement.THEME_ITEM, looking up the
                // item at the holder's current adapter position.
                itemView.setOnClickListener(v -> {
                    String link = dataList.get(getAbsoluteAdapterPosition()).getClickLink();
                    openLink(link, Placement.THEME_ITEM);
                });
            }
        }
    }

    /**
     * Inserts a new comment into the model's recent list and rebuilds all rows through setModel. A
     * new top-level comment (repliedComment null) goes to index 0. A reply is placed after the
     * reply block it belongs to. The list's order is the display order, so the insert position
     * sets where it shows.
     */
    public void addComment(CommentModel comment, CommentModel repliedComment) {
        ArrayList<CommentModel> list = mModel.getRecentCommentList();
        if(repliedComment == null) {
            list.add(0, comment);
        } else {
            int repliedIndex = list.indexOf(repliedComment);
            int endIndex = repliedIndex + 1;

            /**
             * 回复的comment为第一level的comment
             * 但在level为2的comment列表中存在repliedComment
             * 则改变repliedComment为该comment
             * */
            if (endIndex < list.size() && repliedComment.getParentId() == -1
                    && list.get(endIndex).getParentId() == repliedComment.getId()) {
                repliedComment = list.get(endIndex);
            }

            /**
             * 回复目标不是第一级comment
             * 找到该comment的父comment在list上的结束索引
             **/
            if(repliedComment.getParentId() != -1) {
                for(int i = repliedIndex + 1; i < list.size(); i++) {
                    if(list.get(i).getParentId() != repliedComment.getParentId()) {
                        endIndex = i;
                        break;
                    }
                }
            }
            list.add(endIndex, comment);
        }
        // The rebuild applies the three-top-level cap again, so a reply placed past it is stored
        // in the model but not shown.
        setModel(mModel, mMeUserBean);
    }

    /**
     * The hint depends on login state, and the avatar loads at 48x48 only when a user bean was
     * given to setModel.
     */
    private void setCommentMe(ViewHolderCommentMe holder) {
        if (!mPreferences.getString("token", "").isEmpty()) {
            holder.mTitle.setHint(R.string.comment_hint);
        } else {
            holder.mTitle.setHint(R.string.comment_hint_no_login);
        }
        if(mMeUserBean == null){
            return;
        }
        FrescoUtils.loadImageFromUrl(holder.mPicture, mMeUserBean.getThumbnail(), 48, 48);
    }

    /**
     * Creator id string set by getNet and sent as OtherUid in follow requests.
     */
    public String otherUid;
    // 评论Item ：头像、评论者、评论内容、时间、图片
    private void setCommentItem(ViewHolderComment holder, CommentModel rawData,int position) {
        FrescoUtils.loadImageFromUrl(holder.mPicture, rawData.getUserBean().getAvatarImageUrl());
          // A count of 0 uses INVISIBLE, not GONE, so the row layout does not shift.
          holder.mlikeCount.setText(rawData.getLikeCount()+"");
        if(rawData.getLikeCount()==0){
            holder.mlikeCount.setVisibility(View.INVISIBLE);
        }else{
            holder.mlikeCount.setVisibility(View.VISIBLE);
        }
        // If the saved user id appears in the comment's uuids list, the comment is marked liked
        // before the flag is read below. So a server-side like shows even when isLike was 0.
        String userId = new SharedPreferencesImpl(mActivity).getString("user_id", "");
        if(!userId.isEmpty() && containTreasureOfLike(userId, rawData.getUuids())) {
            holder.mAnimation_view.setProgress(1);
            rawData.setIsLike(1);
            mDataList.set(position,rawData);
        }
        // Sets the animation progress and the count colour from the final flag; progress 1 shows
        // the liked end frame and 0 the unliked start.
        if(((CommentModel)mDataList.get(position)).getIsLike()==1){
            holder.mAnimation_view.setProgress(1);
            rawData.setIsLike(1);
            mDataList.set(position,rawData);
            holder.mlikeCount.setTextColor(Color.parseColor("#666666"));
            //已经点赞了是灰色，没有点赞是黑色
        }else{
            holder.mAnimation_view.setProgress(0);
            rawData.setIsLike(0);
            mDataList.set(position,rawData);
            holder.mlikeCount.setTextColor(Color.parseColor("#3D3D4F"));
        }
        // Position 3 is an absolute adapter position that counts the marker rows, not the index
        // among comments.
        if(position == 3 && holder.vLine != null) {
            holder.vLine.setVisibility(View.GONE);
        }
        holder.mName.setText(rawData.getUserBean().getName());
        holder.mDate.setText(DateUtil.getCommentTime(mActivity, rawData.getCommentTime()));
        String end=mActivity.getString(R.string.fragment_me_new_text_490);
        // A reply with an image builds "@name:  " plus the message, then appends the end string as
        // a link. With name "Ann" and message "hi", the prefix "@Ann:  hi" has 9 characters, so
        // the link span starts at 9 and runs for the end string's length. An empty message uses
        // the end string alone after the prefix.
        if(rawData.getReplyToUserBean() != null) {
            if(rawData.getImg()!=null&&!rawData.getImg().equals("")){
                String c = "";
                if(TextUtils.isEmpty(rawData.getMessage())){
                    c =  "@" + rawData.getReplyToUserBean().getName() + ":  "+mActivity.getString(R.string.fragment_me_new_text_490);
                }else{
                    c =  "@" + rawData.getReplyToUserBean().getName() + ":  "+ rawData.getMessage() +
                            mActivity.getString(R.string.fragment_me_new_text_490);
                }
                // indexOf finds the first occurrence, so a message that already contains the end
                // string would move the styled span onto that earlier text.
                int firstStrLength = c.indexOf(end);
                int secondStrLength = end.length();
                SpannableString ss = new SpannableString(c);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#3475EB")), firstStrLength,
                        firstStrLength + secondStrLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(14,true),firstStrLength,firstStrLength + secondStrLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new UnderlineSpan(),firstStrLength,firstStrLength + secondStrLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // Tapping the span opens the comment image in MulitImageShowActivity at index 0.
                // updateDrawState only turns on the underline and does not call super, so the span
                // keeps the colour set by the ForegroundColorSpan.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ArrayList<String> imageUrl = new ArrayList<>();
                        imageUrl.add(rawData.getImg());
                        Intent mutilImageIntent = new Intent(mActivity, MulitImageShowActivity.class);
                        mutilImageIntent.putExtra("images", imageUrl);
                        mutilImageIntent.putExtra("position", 0);
                        mActivity.startActivity(mutilImageIntent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(true);
                    }
                };
                ss.setSpan(clickableSpan, firstStrLength,
                        firstStrLength + secondStrLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


                // Without LinkMovementMethod the TextView would not pass touches to the
                // ClickableSpan.
                holder.mMessage.setMovementMethod(LinkMovementMethod.getInstance());

                // 设置mMessage的内容为可点击的Spannable对象
                holder.mMessage.setText(ss);
            }else {
                // A reply without an image hides all image views and joins name and message with a
                // single space after the colon.
                holder.image_fang.setVisibility(View.GONE);
                holder.image_height.setVisibility(View.GONE);
                holder.image_width.setVisibility(View.GONE);
                holder.mMessage.setText("@" + rawData.getReplyToUserBean().getName() + ": " + rawData.getMessage());
            }

        } else {
            if(rawData.getImg()!=null&&!rawData.getImg().equals("")){
                // Width over height picks the view. 600x800 gives 0.75, below 0.85465, so the tall
                // view is used; 1200x900 gives 1.33, above 1.17, so the wide view is used;
                // 1000x1000 gives 1 and uses the square view. A height of 0 gives Infinity (wide);
                // 0 by 0 gives NaN, which fails both tests (square).
                float a = (float) rawData.getWidth() / rawData.getHeight();
                if(a < 0.85465){
                    holder.image_fang.setVisibility(View.GONE);
                    holder.image_height.setVisibility(View.VISIBLE);
                    holder.image_width.setVisibility(View.GONE);
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.bg_write_5_line_white)
                            .placeholder(R.drawable.bg_write_5_line_white)
                            .priority(Priority.HIGH);//优先级
                    Glide.with(mActivity)
                            .load(rawData.getImg())
                            .apply(options)
                            .into(holder.image_height);

                }else if(a > 1.17){
                    holder.image_fang.setVisibility(View.GONE);
                    holder.image_height.setVisibility(View.GONE);
                    holder.image_width.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.bg_write_5_line_white)
                            .placeholder(R.drawable.bg_write_5_line_white)
                            .priority(Priority.HIGH);//优先级
                    Glide.with(mActivity)
                            .load(rawData.getImg())
                            .apply(options)
                            .into(holder.image_width);
                }else {
                    holder.image_fang.setVisibility(View.VISIBLE);
                    holder.image_height.setVisibility(View.GONE);
                    holder.image_width.setVisibility(View.GONE);
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.bg_write_5_line_white)
                            .placeholder(R.drawable.bg_write_5_line_white)
                            .priority(Priority.HIGH);//优先级
                    Glide.with(mActivity)
                            .load(rawData.getImg())
                            .apply(options)
                            .into(holder.image_fang);
                }
            }else {
                holder.image_fang.setVisibility(View.GONE);
                holder.image_height.setVisibility(View.GONE);
                holder.image_width.setVisibility(View.GONE);
            }
            // The message is set even when empty, then hidden with GONE so an image-only comment
            // leaves no blank line.
            holder.mMessage.setText(rawData.getMessage());
            if (TextUtils.isEmpty(rawData.getMessage())){
                holder.mMessage.setVisibility(View.GONE);
            } else {
                holder.mMessage.setVisibility(View.VISIBLE);
            }
        }
        // Like and unlike post to the same URL, and only the local isLike flag decides which UI
        // update follows. There is no error callback, so a failed request leaves the row
        // unchanged. The token is read at tap time; with none, the login entry opens instead.
        holder.mAnimation_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  token = new SharedPreferencesImpl(mActivity).getString("token", "");
                if(rawData.getIsLike()==0){
                    //点赞
                    if(!token.isEmpty()){
                        SharedPreferences sharedPreferences =
                                mActivity.getSharedPreferences("save",
                                        Context.MODE_PRIVATE);
                        String host = sharedPreferences.getString("host", "");
                        OkGo.<String>post(host +"api/user/like/comment/treasure/"+rawData.getId())
                                .tag("treasure_user_like_comment_id")
                                .headers("Authorization", token)
                                .headers("Accept-Language", LanguageUtil.getLanguageType())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        String reportSuccess = response.body();
                                        // On success the animation plays, the shown count is the
                                        // old value plus 1, and the user id is appended to uuids.
                                        // For example, "5,9" becomes "5,9,12" for user 12, and an
                                        // empty list becomes "12".
                                        holder.mAnimation_view.playAnimation();

                                        holder.mlikeCount.setText(rawData.getLikeCount() + 1 + "");
                                        holder.mlikeCount.setTextColor(Color.parseColor("#3D3D4F"));
                                        if(TextUtils.isEmpty(rawData.getUuids())){
                                            rawData.setUuids(userId);
                                        }else {
                                            rawData.setUuids(rawData.getUuids()+","+userId);

                                        }

                                        rawData.setUuids(rawData.getUuids());
                                        rawData.setLikeCount(rawData.getLikeCount() + 1);
                                        rawData.setIsLike(1);
                                        holder.mlikeCount.setVisibility(View.VISIBLE);
                                        // The same object is written back, so the current like
                                        // state stays at this position when the row is bound
                                        // again.
                                        mDataList.set(position,rawData);

                                    }
                                });

                    }else {
                        mNavigator.WXEntry(mActivity);
                    }
                }else {
                    //取消点赞
                    if(!token.isEmpty()){
                        SharedPreferences sharedPreferences =
                                mActivity.getSharedPreferences("save",
                                        Context.MODE_PRIVATE);
                        String host = sharedPreferences.getString("host", "");
                        OkGo.<String>post(host +"api/user/like/comment/treasure/"+rawData.getId())
                                .tag("treasure_user_like_comment_id")
                                .headers("Authorization", token)
                                .headers("Accept-Language", LanguageUtil.getLanguageType())
                                .execute(new StringCallback() {

                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        String reportSuccess = response.body();
                                        // On success the animation resets to frame 0, the count
                                        // drops by 1, the user id is removed from uuids, and the
                                        // count turns INVISIBLE when it reaches 0.
                                        holder.mAnimation_view.cancelAnimation();
                                        holder.mAnimation_view.setProgress(0);

                                        holder.mlikeCount.setTextColor(Color.parseColor("#666666"));
                                        holder.mlikeCount.setText(rawData.getLikeCount() - 1 + "");
                                        rawData.setUuids(remove(userId,rawData.getUuids()));
                                        rawData.setLikeCount(rawData.getLikeCount() - 1);
                                        if(rawData.getLikeCount()==0){
                                            holder.mlikeCount.setVisibility(View.INVISIBLE);
                                        }else{
                                            holder.mlikeCount.setVisibility(View.VISIBLE);
                                        }
                                        rawData.setIsLike(0);
                                        mDataList.set(position,rawData);
                                    }
                                });
                    }else {
                        mNavigator.WXEntry(mActivity);
                    }
                }

            }
        });
    }
    /**
     * Checks whether userID matches a whole entry in a comma-separated list, not a substring. "12"
     * is not found in "112,5" but is found in "5,12". A list with no comma is compared whole, and
     * null returns false.
     */
    public boolean containTreasureOfLike(String userID, String uuids) {
        if(uuids == null) {
            return false;
        }
        if (uuids.contains(",")) {
            String [] temp=uuids.split(",");
            for (String value : temp) {
                if (value.equals("" + userID)) {
                    return true;
                }
            }
            return false;
        } else {
            if (userID.equals(uuids)) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * Returns uuids with userID removed. "12,5,9" loses its first entry and becomes "5,9".
     * "5,12,9" keeps the first entry and filters the rest to "5,9". A single "12" becomes "", a
     * non-matching single value is returned unchanged, and null gives "".
     */
    public String remove(String userID,String uuids) {
        if(uuids == null) {
            return "";
        }
        if (uuids.contains(",")) {
            String [] temp= uuids.split(",");
            // When the first entry matches, the rest are copied without filtering, so a repeated
            // id later in the list stays.
            if(temp[0].equals(userID)) {
                StringBuilder builder = new StringBuilder(temp[1]);
                for (int i = 2; i < temp.length; i++) {
                    builder.append(",").append(temp[i]);
                }
                uuids = builder.toString();
            } else {
                StringBuilder builder = new StringBuilder(temp[0]);
                for (int i = 1; i < temp.length; i++) {
                    if (!userID.equals(temp[i])) {
                        builder.append(",").append(temp[i]);
                    }
                }
                uuids = builder.toString();
            }

        } else {
            if (userID.equals(uuids)) {
                uuids = "";
            }
        }
        return uuids;
    }


}
