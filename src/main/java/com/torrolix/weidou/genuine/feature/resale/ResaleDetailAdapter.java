/*
 * Drives a RecyclerView on a resale post's detail screen. The adapter holds one list, mDataList,
 * that mixes Integer row markers with CommentModel entries. setModel rebuilds that list from a
 * SecondhandModel, and addComment changes the model's recent comments and then calls setModel
 * again. Each comment row uses its level (0 or 1) as its view type. Binding fills the post content
 * block, the comment-input row, the comment rows (with image sizing and a like toggle sent by HTTP
 * POST) and a "more comments" footer. Taps on the input row or on a comment go through
 * getResaleStatus, which checks the post's status before opening the comment input or the login
 * flow.
 */
package com.torrolix.weidou.genuine.feature.resale;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.MulitImageShowActivity;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.comment.CommentContract;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.SecondhandRefreshEvent;
import com.torrolix.weidou.genuine.model.CommentModel;
import com.torrolix.weidou.genuine.model.ListModel;
import com.torrolix.weidou.genuine.model.SecondhandModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.UrlUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.LanguageUtil;
import com.wefika.flowlayout.FlowLayout;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder tells holders apart with instanceof
 * and casts each one. The last comment-input holder and the last footer holder created are kept in
 * public fields so outside code can update them directly.
 */
public class ResaleDetailAdapter extends RecyclerView.Adapter {
    private final AppCompatActivity mActivity;
    private final Navigator mNavigator;
    /**
     * Read for the "token" key: a non-empty token is treated as logged in, both for the input hint
     * and before starting a comment or reply.
     */
    ISharedPreferences mPreferences;
    CommentContract.Presenter mCommentPresenter;
    /**
     * Compared with a comment author's id in showDeleteDialog to decide whether the delete option
     * is offered. equals is called on this value, so it must not be null when a long press
     * happens.
     */
    String mMeId;
    /**
     * Holds Integer markers for the fixed rows (content, comment input, more) and CommentModel
     * objects for the comment rows. getItemViewType and onBindViewHolder both depend on this mix.
     */
    private final ArrayList mDataList; // 需要显示的所有数据的集合
    private MeUserBean mMeUserBean;
    /**
     * Replaced each time onCreateViewHolder inflates a comment-input row, so it always points at
     * the most recently created holder of that type.
     */
    public ViewHolderCommentMe CommentMe;
    ResaleDetailPresenter mResaleDetailPresenter;
    /**
     * The marker values 4, 5 and 8 must stay different from 0 and 1, because those two values are
     * used as the view types of comment rows (their level).
     */
    private final int TYPE_COMMENT_ME = 4;
    public final int TYPE_CONTENT = 5;
    private final int TYPE_COMMENT_MORE = 8;
    /**
     * Replaced on each footer inflation, so that RefreshCommentCount can be called on the current
     * footer without a rebind.
     */
    public ViewHolderCommentMore commentMore;
    EventLogger mEventLogger;
    private static final String TAG = "ResaleDetailAdapter";

    /**
     * Set only through setModel. setContent, the click handlers and getResaleStatus all
     * dereference it, so setModel must run before any row is bound or tapped.
     */
    private SecondhandModel mModel;

    public ResaleDetailAdapter(AppCompatActivity activity, Navigator navigator,
                               ISharedPreferences sp, CommentContract.Presenter presenter,
                               EventLogger eventLogger, String meId,
                               ResaleDetailPresenter resaleDetailPresenter) {
        // The list starts empty, so getItemCount is 0 and nothing is drawn until setModel is
        // called.
        mActivity = activity;
        mNavigator = navigator;
        mPreferences = sp;
        mCommentPresenter = presenter;
        mDataList = new ArrayList<>();
        mEventLogger = eventLogger;
        mMeId = meId;
        mResaleDetailPresenter = resaleDetailPresenter;
    }

    /**
     * 数据源，我的详情
     */
    public void setModel(SecondhandModel model, MeUserBean meUserBean) {
        // Rebuilds every row from scratch. Callers pass the same model again after changing it
        // (addComment does this).
        mModel = model;
        mMeUserBean = meUserBean;
        mDataList.clear();
        // The content block and the comment-input row are always rows 0 and 1. This is why
        // onBindViewHolder treats position 2 as the first comment.
        mDataList.add(TYPE_CONTENT);
        mDataList.add(TYPE_COMMENT_ME);

        // CollectionUtils guards this loop, so a null or empty comment list leaves only the two
        // fixed rows and no footer.
        List<CommentModel> recentCommentList = mModel.getRecentCommentList();
        if (CollectionUtils.isNotEmpty(recentCommentList)) {
            // Counts top-level comments, and a comment is added only while fewer than four have
            // been seen. Trace for levels [0,1,0,0,1,0]: the counts become 1,1,2,3,3,4, so the
            // first five entries are shown and the last one is dropped. Any replies that follow a
            // fourth top-level comment are dropped too.
            int levelZeroCount = 0;
            for (int i = 0; i < recentCommentList.size(); i++) {
                if (recentCommentList.get(i).getLevel() == 0) {
                    levelZeroCount++;
                }
                if (levelZeroCount < 4) {                 // 更多评论   0级评论条数
                    mDataList.add(recentCommentList.get(i));
                }
            }
            // The footer is added when the server count is larger than the loaded list, or when a
            // fourth top-level comment was cut. Example: commentCount 6, list of 6 with 4
            // top-level comments gives a footer. Count 3, list of 3 with 3 top-level comments
            // gives none.
            if (mModel.getCommentCount() > recentCommentList.size()) {
                mDataList.add(TYPE_COMMENT_MORE);
            } else {                                                            // 更多评论
                if (levelZeroCount > 3) {
                    mDataList.add(TYPE_COMMENT_MORE);
                }
            }
        }
        // A full refresh, because rows can be inserted anywhere and the row count changes.
        notifyDataSetChanged();
    }

    /**
     * 知道是哪种类型
     */
    @Override
    public int getItemViewType(int position) {
        // Integer entries return their own value as the view type. Comment entries return their
        // level, so a level other than 0 or 1 reaches the final null return in onCreateViewHolder.
        Object o = mDataList.get(position);
        if (o instanceof Integer) {
            return (Integer) o;
        }
        if (o instanceof CommentModel) {
            return ((CommentModel) o).getLevel();
        }

        // RecyclerView's default view type is 0, which is the same as a level-zero comment.
        return super.getItemViewType(position);
    }

    /**
     * 根据类型的不同返回不同的ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates a different layout. Levels 0 and 1 share ViewHolderComment but use
        // separate layouts, so the same fields may be missing from one of them.
        if (viewType == TYPE_CONTENT) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_resale_content, parent, false);
            return new ViewHolderContent(itemView);
        } else if (viewType == TYPE_COMMENT_ME) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_treasure_comment_me, parent, false);
            // Stored before it is returned so that ViewHolderCommentMe.update can be called later
            // from outside the adapter.
            CommentMe = new ViewHolderCommentMe(itemView);
            return CommentMe;
        } else if (viewType == 0) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_treasure_comment_item_level_zero, parent, false);
            return new ViewHolderComment(itemView);
        } else if (viewType == 1) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_treasure_comment_item_level_one, parent, false);
            return new ViewHolderComment(itemView);
        } else if (viewType == TYPE_COMMENT_MORE) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_treasure_comment_more, parent, false);
            commentMore = new ViewHolderCommentMore(itemView);
            return commentMore;
        }
        return null;
    }

    /**
     * 数据与Holder绑定
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, not on the view type. Both comment levels reach
        // setCommentItem through the same branch.
        if (holder instanceof ViewHolderContent) {
            setContent((ViewHolderContent) holder);
        } else if (holder instanceof ViewHolderCommentMe) {
            setCommentMe((ViewHolderCommentMe) holder);
        } else if (holder instanceof ViewHolderComment) {
            CommentModel commentModel = (CommentModel) mDataList.get(position);
            setCommentItem((ViewHolderComment) holder, commentModel, position);
            if (commentModel.getLevel() == 0) {
                // Position 2 is the first comment row, so its separator line is hidden. Every
                // later top-level comment shows it. The null check is needed because findViewById
                // returns null when the inflated layout has no such view. Reply rows are not
                // touched here.
                if (position==2){
                    if (((ViewHolderComment) holder).vLine!=null) {
                        ((ViewHolderComment) holder).vLine.setVisibility(View.GONE);
                    }
                }else{
                    if (((ViewHolderComment) holder).vLine!=null) {
                        ((ViewHolderComment) holder).vLine.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else if (holder instanceof ViewHolderCommentMore) {
            ((ViewHolderCommentMore) holder).mTitle.setText(String.format(mActivity.getString(R.string.fragment_me_new_text_491), mModel.getCommentCount()));
        }

    }

    /**
     * 数据的总个数
     */
    @Override
    public int getItemCount() {
        // Counts markers and comments together, so the count is at least 2 after any setModel
        // call.
        return mDataList.size();
    }

    /****************************** 各个模块Holder *******************************/

    static class ViewHolderContent extends RecyclerView.ViewHolder {
        /**
         * Static because it only caches views. All data is pushed into it by setContent.
         */
        TextView mUpdateTime, mViewCount, mDescription, vPriceKeyTv, vPriceValueTv, vQualityTv, vFunctionTv;
        FlowLayout mTopicLayout;

        ViewHolderContent(View view) {
            super(view);
            mDescription = (TextView) view.findViewById(R.id.description);
            vPriceKeyTv = (TextView) view.findViewById(R.id.vPriceKeyTv);
            vPriceValueTv = (TextView) view.findViewById(R.id.vPriceValueTv);
            vQualityTv = (TextView) view.findViewById(R.id.vQualityTv);
            vFunctionTv = (TextView) view.findViewById(R.id.vFunctionTv);
            mTopicLayout = (FlowLayout) view.findViewById(R.id.fl);
            mUpdateTime = (TextView) view.findViewById(R.id.updateTime);
            mViewCount = (TextView) view.findViewById(R.id.viewCount);
        }
    }

    /**
     * Fills the content block from mModel. Several fields are set only on some branches, so a
     * recycled view can keep text from an earlier bind in those cases.
     */
    private void setContent(ViewHolderContent holder) {
        // getDegreeList must not be null. Each entry with choose == 1 overwrites the quality text,
        // so the last chosen entry wins. If none is chosen, the text is left unchanged.
        if (!mModel.getDegreeList().isEmpty()) {
            for (ListModel listModel : mModel.getDegreeList()) {
                if (listModel.getChoose() == 1) {
                    holder.vQualityTv.setText(listModel.getTitle());
                }
            }
        }
        // A flag value of 0 turns its delivery option on. Both flags at 0 show the two labels
        // joined. Hand delivery 0 with mail 1 shows only the first label. When both are non-zero
        // the view is hidden.
        if (mModel.getHandDeliver() == 0 && mModel.getMail() == 0) {
            holder.vFunctionTv.setVisibility(View.VISIBLE);
            holder.vFunctionTv.setText("面交 | 邮寄");
        } else if (mModel.getHandDeliver() == 0 && mModel.getMail() != 0) {
            holder.vFunctionTv.setVisibility(View.VISIBLE);
            holder.vFunctionTv.setText("面交");
        } else if (mModel.getHandDeliver() != 0 && mModel.getMail() == 0) {
            holder.vFunctionTv.setVisibility(View.VISIBLE);
            holder.vFunctionTv.setText("邮寄");
        } else {
            holder.vFunctionTv.setVisibility(View.GONE);
        }

        // The price is compared with the localized no-price string. When they match, the price key
        // label is hidden and the value shows that string. getPrice must not be null, because
        // equals is called on it.
        if (!mModel.getPrice().equals(mActivity.getString(R.string.resale_list_no_price))) {
            holder.vPriceKeyTv.setVisibility(View.VISIBLE);
            holder.vPriceValueTv.setText(mModel.getPrice());
        } else {
            holder.vPriceKeyTv.setVisibility(View.GONE);
            holder.vPriceValueTv.setText(mActivity.getString(R.string.resale_list_no_price));
        }

        // An empty description leaves the view's previous text in place.
        if (!TextUtils.isEmpty(mModel.getDesc())) {
            holder.mDescription.setText(mModel.getDesc());
        }

        List<ListModel> otherList = mModel.getOtherList();
        // Old chips are removed before new ones are added, so rebinding the same holder does not
        // stack duplicate chips.
        holder.mTopicLayout.removeAllViews();
        if (CollectionUtils.isEmpty(otherList)) {
            holder.mTopicLayout.setVisibility(View.GONE);
        } else {
            holder.mTopicLayout.setVisibility(View.VISIBLE);
            // Only entries marked choose == 1 become chips. If none are chosen, the layout stays
            // visible but empty.
            for (ListModel listModel : otherList) {
                if (listModel.getChoose() == 1) {
                    holder.mTopicLayout.addView(createTypeOrOther(listModel.getTitle()));
                }
            }
        }
        // The owner sees "updated · published" when an update time exists. Other viewers see one
        // timestamp: the update time if it is non-zero, otherwise the publish time. A value of 0
        // is treated as "never updated".
        if (mResaleDetailPresenter.isMe()) {
            if (mModel.getUpdateTime() == 0) {  //没有更新  只显示发布时间
                holder.mUpdateTime.setText(mActivity.getString(R.string.resale_detail_public, DateUtil.getCommentTime(mActivity, mModel.getPublishTime())));
            } else {    //更新过  显示 更新过·发布 时间
                holder.mUpdateTime.setText(mActivity.getString(R.string.resale_update_date, DateUtil.getCommentTime(mActivity, mModel.getUpdateTime())) + "·" + mActivity.getString(R.string.resale_detail_public, DateUtil.getCommentTime(mActivity, mModel.getPublishTime())));
            }
        } else {
            if (mModel.getUpdateTime() == 0) {  //没有更新  只显示发布时间
                holder.mUpdateTime.setText(DateUtil.getCommentTime(mActivity, mModel.getPublishTime()));
            } else {    //更新过  只显示更新时间
                holder.mUpdateTime.setText(DateUtil.getCommentTime(mActivity, mModel.getUpdateTime()));
            }
        }

        holder.mViewCount.setText(mActivity.getString(R.string.resale_details_view, mModel.getViewCount()));
    }

    /**
     * Builds one tag chip at runtime for the FlowLayout.
     */
    private TextView createTypeOrOther(String text) {
        // All three paddings are 2dp. The horizontal padding is multiplied by 3, giving 6dp left
        // and right and 2dp top and bottom.
        int pd = UIUtils.convertDpToPx(mActivity, 2);
        int pr = UIUtils.convertDpToPx(mActivity, 2);
        int pl = UIUtils.convertDpToPx(mActivity, 2);

        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        // A 2dp top margin and an 8dp right margin space the chips as they wrap across lines.
        layoutParams.setMargins(0, UIUtils.convertDpToPx(mActivity, 2), UIUtils.convertDpToPx(mActivity, 8), 0);

        TextView textView = new TextView(mActivity);
        textView.setText(text);
        textView.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.resale_details_keyword));
        textView.setPadding(3 * pl, pr, 3 * pl, pd);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.getPaint().setFakeBoldText(true);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The size is in sp, the unit setTextSize(float) uses.
        textView.setTextSize(12);
        textView.setTextColor(ContextCompat.getColor(mActivity, R.color.color_F04916));
        return textView;
    }

    /**
     * Uses the same logic as ViewHolderCommentMe.update. The hint is set before the null check, so
     * it updates even when no user bean is available yet.
     */
    private void setCommentMe(ViewHolderCommentMe holder) {
        if (!mPreferences.getString("token", "").isEmpty()) {
            holder.mTitle.setHint(R.string.resale_comment_hint_new);
        } else {
            holder.mTitle.setHint(R.string.comment_hint_no_login);
        }
        if (mMeUserBean == null) {
            return;
        }
        FrescoUtils.loadImageFromUrl(holder.mPicture, mMeUserBean.getThumbnail(), 48, 48);
    }

    /**
     * An inner class because its click handler reads adapter fields (mPreferences, mModel,
     * mActivity).
     */
    class ViewHolderCommentMe extends RecyclerView.ViewHolder {
        SimpleDraweeView mPicture;
        TextView mTitle;

        ViewHolderCommentMe(View view) {
            super(view);
            mPicture = (SimpleDraweeView) view.findViewById(R.id.picture);
            mTitle = (TextView) view.findViewById(R.id.title);
            // The listener is set once at creation and reads mModel at tap time, so it always uses
            // the current post.
            itemView.setOnClickListener(v -> {
                if (!mPreferences.getString("token", "").isEmpty()) {
                    // Type "1" means open the comment input. The -1 position is never read on that
                    // path.
                    getResaleStatus(mModel.getId(), "1", -1);
                } else {
                    if (mActivity instanceof ResaleDetailActivity) {
                        ((ResaleDetailActivity) mActivity).NoshowLog = true;
                    }
                    // Sets the activity's flag (when it is a ResaleDetailActivity) and the global
                    // clickComment flag before login, so the flow that resumes after login can
                    // tell that a comment tap started it. The activity must implement
                    // SecondhandDetailContract.View or the cast throws.
                    Constants.clickComment = true;
                    ((SecondhandDetailContract.View) mActivity).login();
                }
            });
        }

        /**
         * Lets the screen refresh the hint and avatar after a login without rebinding the adapter.
         */
        public void update(MeUserBean meUserBean) {
            if (!mPreferences.getString("token", "").isEmpty()) {
                mTitle.setHint(R.string.resale_comment_hint_new);
            } else {
                mTitle.setHint(R.string.comment_hint_no_login);
            }
            if (meUserBean == null) {
                return;
            }
            FrescoUtils.loadImageFromUrl(mPicture, meUserBean.getThumbnail(), 48, 48);
        }
    }

    /**
     * Inserts a new comment into the model's own recent list, then calls setModel so the rows are
     * rebuilt from that list.
     */
    public void addComment(CommentModel comment, CommentModel replyTo) {
        List<CommentModel> recentCommentList = mModel.getRecentCommentList();
        // A comment with no target goes to the top of the list.
        if (replyTo == null) {
            recentCommentList.add(0, comment);
        } else {
            // Starts just after the target. If the target is not in the list, indexOf returns -1
            // and the index becomes 0.
            int index = recentCommentList.indexOf(replyTo) + 1;
            // When replying to a top-level comment that already has a reply right after it, the
            // target switches to that reply, so the scan below finds the end of the reply group.
            if (index < recentCommentList.size() && replyTo.getParentId() == -1 && recentCommentList.get(index).getParentId() == replyTo.getId()) {
                replyTo = recentCommentList.get(index);
            }
            // For a reply target, the code moves forward to the first entry whose parent is
            // different. Trace: [A(id 1, parent -1), B(parent 1), C(parent 1), D(parent -1)];
            // replying to A gives index 1, the target switches to B, the scan stops at D, and the
            // comment is inserted at 3, between C and D.
            if (replyTo.getParentId() != -1) {
                for (int i = index; i < recentCommentList.size(); i++) {
                    if (recentCommentList.get(i).getParentId() != replyTo.getParentId()) {
                        index = i;
                        break;
                    }
                }
            }
            recentCommentList.add(index, comment);
        }
        // Because setModel keeps only three top-level threads, a new comment is visible only if it
        // lands inside them.
        setModel(mModel, mMeUserBean);
    }

    /**
     * Shared by every comment holder and reset to 1 at the start of each delete before it is
     * passed to the presenter.
     */
    int deleteCount = 1;

    public boolean first = true;

    /**
     * 评论的bindview，包含评论点赞的逻辑,给评论添加图片
     */
    private void setCommentItem(final ViewHolderComment viewHolderComment, CommentModel model, int position) {

        // Binds one comment row: avatar, like count, like state, author and time, then either a
        // reply message or a plain message with an optional image. Finally it sets the like toggle
        // listener.
        FrescoUtils.loadImageFromUrl(viewHolderComment.mPicture, model.getUserBean().getAvatarImageUrl());
        viewHolderComment.mlikeCount.setText(model.getLikeCount() + "");
        if (model.getLikeCount() == 0) {
            viewHolderComment.mlikeCount.setVisibility(View.INVISIBLE);
        } else {
            viewHolderComment.mlikeCount.setVisibility(View.VISIBLE);
        }
        // The current user's id is read on every bind. The model's uuids field is a
        // comma-separated list of user ids that liked the comment.
        SharedPreferencesImpl impl = new SharedPreferencesImpl(mActivity);
        String userId = impl.getString("user_id", "");
        if (!userId.isEmpty() && containSecondhandOfLike(userId, model.getUuids())) {
            viewHolderComment.mAnimation_view.setProgress(1f);
            model.setIsLike(1);
            mDataList.set(position, model);
        }

        // The like animation's end frame (progress 1) marks a liked comment and the first frame
        // marks an unliked one. The state is written back to the model so the click handler below
        // reads the right value.
        if (((CommentModel) mDataList.get(position)).getIsLike() == 1) {
            viewHolderComment.mAnimation_view.setProgress(1f);
            model.setIsLike(1);
            mDataList.set(position, model);
            viewHolderComment.mlikeCount.setTextColor(Color.parseColor("#C3C3C8"));
        } else {
            viewHolderComment.mAnimation_view.setProgress(0f);
            model.setIsLike(0);
            mDataList.set(position, model);
            viewHolderComment.mlikeCount.setTextColor(Color.parseColor("#3D3D4F"));
        }

        viewHolderComment.mName.setText(model.getUserBean().getName());
        viewHolderComment.mDate.setText(DateUtil.getCommentTime(mActivity, model.getCommentTime()));
        // This localized text is appended to a reply that has an image, and it becomes a tappable
        // link.
        String key = mActivity.getString(R.string.fragment_me_new_text_490);
        if (model.getReplyToUserBean() != null) {
            if (model.getImg() != null && !model.getImg().equals("")) {
                String text;
                if (TextUtils.isEmpty(model.getMessage())) {
                    text = "@" + model.getReplyToUserBean().getName() + ":  " + mActivity.getString(R.string.fragment_me_new_text_490);
                } else {
                    text = "@" + model.getReplyToUserBean().getName() + ":  " + model.getMessage() + mActivity.getString(R.string.fragment_me_new_text_490);
                }

                // indexOf finds the first occurrence, so if the message itself already contains
                // this text, the styling lands on that earlier spot.
                int start = text.indexOf(key);

                SpannableString builder = new SpannableString(text);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#3475EB"));
                // Color, size (14dp, since the second argument is true) and underline all cover
                // the same range as the link text.
                builder.setSpan(span, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
                builder.setSpan(sizeSpan, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new UnderlineSpan(), start, start + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // Opens the image viewer with a list of one image, starting at index 0. The image
                // tap handlers on the holder do the same.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ArrayList imageList = new ArrayList();
                        imageList.add(model.getImg());
                        Intent intent = new Intent(mActivity, MulitImageShowActivity.class);
                        intent.putExtra("images", imageList);
                        intent.putExtra("position", 0);
                        mActivity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds)
                    {
                        // super is not called, so ClickableSpan's default link color is never
                        // applied and the ForegroundColorSpan color stays in effect. Only the
                        // underline is turned on.
                        ds.setUnderlineText(true);    //设置文本显示下划线
                    }
                };
                builder.setSpan(clickableSpan, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Without LinkMovementMethod, the TextView would not deliver taps to the
                // ClickableSpan.
                viewHolderComment.mMessage.setMovementMethod(LinkMovementMethod.getInstance());
                viewHolderComment.mMessage.setText(builder);
            } else {
                // A reply with no image hides all three image views, so a recycled row does not
                // show a stale picture.
                viewHolderComment.image_fang.setVisibility(View.GONE);
                viewHolderComment.image_height.setVisibility(View.GONE);
                viewHolderComment.image_width.setVisibility(View.GONE);
                viewHolderComment.mMessage.setText("@" + model.getReplyToUserBean().getName() + ": " + model.getMessage());
            }
        } else {
            if (model.getImg() != null && !model.getImg().equals("")) {
                // Picks one of three image views by aspect ratio. 600x800 gives 0.75, so the tall
                // view is used. 1200x800 gives 1.5, so the wide view is used. 800x800 gives 1.0,
                // so the square view is used. With float division, height 0 and a positive width
                // give Infinity (wide), and 0/0 gives NaN, which fails both comparisons (square).
                if (model.getWidth() / (float) model.getHeight() < 0.85465) {
                    //高图
                    viewHolderComment.image_fang.setVisibility(View.GONE);
                    viewHolderComment.image_height.setVisibility(View.VISIBLE);
                    viewHolderComment.image_width.setVisibility(View.GONE);

                    // The same drawable serves as placeholder and error image. High priority asks
                    // Glide to load these images ahead of normal-priority requests.
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.bg_write_5_line_white)
                            .placeholder(R.drawable.bg_write_5_line_white)
                            .priority(Priority.HIGH);
                    Glide.with(mActivity)
                            .load(model.getImg())
                            .apply(options)
                            .into(viewHolderComment.image_height);
                } else if ((model.getWidth() / (float) model.getHeight()) > 1.17) {
                    //宽图
                    viewHolderComment.image_fang.setVisibility(View.GONE);
                    viewHolderComment.image_height.setVisibility(View.GONE);
                    viewHolderComment.image_width.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.bg_write_5_line_white)
                            .placeholder(R.drawable.bg_write_5_line_white)
                            .priority(Priority.HIGH);
                    Glide.with(mActivity)
                            .load(model.getImg())
                            .apply(options)
                            .into(viewHolderComment.image_width);
                } else {
                    //方图
                    viewHolderComment.image_fang.setVisibility(View.VISIBLE);
                    viewHolderComment.image_height.setVisibility(View.GONE);
                    viewHolderComment.image_width.setVisibility(View.GONE);
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.bg_write_5_line_white)
                            .placeholder(R.drawable.bg_write_5_line_white)
                            .priority(Priority.HIGH);
                    Glide.with(mActivity)
                            .load(model.getImg())
                            .apply(options)
                            .into(viewHolderComment.image_fang);
                }

            } else {
                viewHolderComment.image_fang.setVisibility(View.GONE);
                viewHolderComment.image_height.setVisibility(View.GONE);
                viewHolderComment.image_width.setVisibility(View.GONE);
            }
            // The plain message view is hidden when there is no text, so a comment with only an
            // image shows just the picture.
            viewHolderComment.mMessage.setText(model.getMessage());
            if (TextUtils.isEmpty(model.getMessage())) {
                viewHolderComment.mMessage.setVisibility(View.GONE);
            } else {
                viewHolderComment.mMessage.setVisibility(View.VISIBLE);
            }
        }


        // Toggles the like. The token is read at tap time, and model.getIsLike() decides which way
        // to go. Both directions POST to the same endpoint, using a host read from the "save"
        // preferences.
        viewHolderComment.mAnimation_view.setOnClickListener((v) -> {
            SharedPreferencesImpl impl1 = new SharedPreferencesImpl(mActivity);
            String token = impl1.getString("token", "");

            // The UI and the model change only in onSuccess. On any other outcome the row stays as
            // it was.
            if (model.getIsLike() == 0) {
                if (!token.isEmpty()) {
                    OkGo.<String>post(mActivity.getSharedPreferences("save",
                            Context.MODE_PRIVATE).getString("host", "") + "api/user/like/comment/secondhand/" + model.getId())
                            .tag("secondhand_user_like_comment_id")
                            .headers("Authorization", token)
                            .headers("Accept-Language", LanguageUtil.getLanguageType())
                            .headers("isHlj", "1")
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String body = response.body();
                                    // Plays the like animation, increments the count and appends
                                    // the user id to uuids. With empty uuids the id becomes the
                                    // whole list, e.g. "" becomes "42", and "7" becomes "7,42".
                                    viewHolderComment.mAnimation_view.playAnimation();
                                    viewHolderComment.mlikeCount.setText((model.getLikeCount() + 1) + "");
                                    viewHolderComment.mlikeCount.setTextColor(Color.parseColor("#3D3D4F"));
                                    if (TextUtils.isEmpty(model.getUuids())) {
                                        model.setUuids(userId);
                                    } else {
                                        model.setUuids(model.getUuids() + "," + userId);
                                    }
                                    model.setUuids(model.getUuids());
                                    model.setLikeCount(model.getLikeCount() + 1);
                                    model.setIsLike(1);
                                    viewHolderComment.mlikeCount.setVisibility(View.VISIBLE);
                                    mDataList.set(position, model);
                                }
                            });
                } else {
                    // A logged-out user triggers a login analytics event tagged with source
                    // "resale" and is sent to the login screen through the navigator.
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "resale");
                    mEventLogger.logFirebase("login", bundle);
                    mNavigator.WXEntry(mActivity);
                }
            } else {
                if (!token.isEmpty()) {
                    OkGo.<String>post(mActivity.getSharedPreferences("save",
                            Context.MODE_PRIVATE).getString("host", "") + "api/user/like/comment/secondhand/" + model.getId())
                            .tag("secondhand_user_like_comment_id")
                            .headers("Authorization", token)
                            .headers("Accept-Language", LanguageUtil.getLanguageType())
                            .headers("isHlj", "1")
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String body = response.body();
                                    // Resets the animation to its first frame, removes the user id
                                    // from uuids, decrements the count and hides the count when it
                                    // reaches 0.
                                    viewHolderComment.mAnimation_view.cancelAnimation();
                                    viewHolderComment.mAnimation_view.setProgress(0f);
                                    viewHolderComment.mlikeCount.setTextColor(Color.parseColor("#666666"));
                                    viewHolderComment.mlikeCount.setText((model.getLikeCount() - 1) + "");
                                    String remove = remove(userId, model.getUuids());
                                    model.setUuids(remove);
                                    model.setLikeCount(model.getLikeCount() - 1);
                                    if (model.getLikeCount() == 0) {
                                        viewHolderComment.mlikeCount.setVisibility(View.INVISIBLE);
                                    } else {
                                        viewHolderComment.mlikeCount.setVisibility(View.VISIBLE);
                                    }
                                    model.setIsLike(0);
                                    mDataList.set(position, model);
                                }
                            });
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "resale");
                    mEventLogger.logFirebase("login", bundle);
                    mNavigator.WXEntry(mActivity);
                }
            }
        });
    }




    /**
     * An inner class because its listeners read adapter state. The listeners are set once and look
     * up the comment through getAbsoluteAdapterPosition, so a recycled holder always acts on the
     * comment it is showing now.
     */
    class ViewHolderComment extends RecyclerView.ViewHolder {
        SimpleDraweeView mPicture;
        LottieAnimationView mAnimation_view;
        TextView mName, mDate, mMessage, mlikeCount;
        View mLabel, mLabelInfoTag, mLabelArticleTag;
        View vLine;
        ImageView image_height, image_width, image_fang;

        public ViewHolderComment(View view) {
            super(view);
            mPicture = view.findViewById(R.id.picture);
            mAnimation_view = view.findViewById(R.id.animation_view);
            mlikeCount = view.findViewById(R.id.action_like);
            mLabel = view.findViewById(R.id.label_official);
            mLabelInfoTag = view.findViewById(R.id.label_info_tag);
            mLabelArticleTag = view.findViewById(R.id.label_article_tag);
            mName = view.findViewById(R.id.name);
            mDate = view.findViewById(R.id.date);
            mMessage = view.findViewById(R.id.message);
            vLine = view.findViewById(R.id.vLine);
            image_height = view.findViewById(R.id.image_height);
            image_width = view.findViewById(R.id.image_width);
            image_fang = view.findViewById(R.id.image_fang);

            // The negative-position guard skips taps while the holder is not attached to an
            // adapter position.
            mPicture.setOnClickListener((v) -> {
                if (mDataList != null && mDataList.size() > 0 && getAbsoluteAdapterPosition() >= 0) {
                    CommentModel model = (CommentModel) mDataList.get(getAbsoluteAdapterPosition());
                    // A withdraw value of 1 shows a toast instead of opening the profile.
                    if (model.getUserBean().getWithdraw() == 1) {
                        ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_326));
                        return;
                    }
                    mNavigator.profile(mActivity, model.getUserBean(), mPicture, "Comment");
                }
            });

            // Type "2" means reply to the comment at this position, after the post status check in
            // getResaleStatus.
            itemView.setOnClickListener(v -> {
                if (mDataList != null && !mDataList.isEmpty() && getAbsoluteAdapterPosition() >= 0) {
                    getResaleStatus(mModel.getId(), "2", getAbsoluteAdapterPosition());
                }
            });
            mMessage.setOnClickListener(v -> {
                Timber.tag("start").i("%s", mMessage.getSelectionStart());
                Timber.tag("end").i("%s", mMessage.getSelectionEnd());
                // LinkMovementMethod sets a selection when a link is touched, so a start and end
                // of -1 means the tap missed the image link. This lets a tap on the link open the
                // image without also starting a reply.
                if (mMessage.getSelectionStart() == -1 && mMessage.getSelectionEnd() == -1) {
                    if (getAbsoluteAdapterPosition() < 0) {
                        return;
                    }
                    CommentModel model = (CommentModel) mDataList.get(getAbsoluteAdapterPosition());
                    if (model != null) {
                        mCommentPresenter.startComment(model, getAbsoluteAdapterPosition());
                    }
                }
            });
            // Each of the three image views opens the same one-image viewer. Only the one that
            // setCommentItem made visible can receive taps.
            image_fang.setOnClickListener(v -> {
                if (getAbsoluteAdapterPosition() < 0) {
                    return;
                }
                CommentModel model = (CommentModel) mDataList.get(getAbsoluteAdapterPosition());
                ArrayList imageList = new ArrayList();
                imageList.add(model.getImg());
                Intent intent = new Intent(mActivity, MulitImageShowActivity.class);
                intent.putExtra("images", imageList);
                intent.putExtra("position", 0);
                mActivity.startActivity(intent);
            });
            image_height.setOnClickListener(v -> {
                if (getAbsoluteAdapterPosition() < 0) {
                    return;
                }
                CommentModel model = (CommentModel) mDataList.get(getAbsoluteAdapterPosition());
                ArrayList imageList = new ArrayList();
                imageList.add(model.getImg());
                Intent intent = new Intent(mActivity, MulitImageShowActivity.class);
                intent.putExtra("images", imageList);
                intent.putExtra("position", 0);
                mActivity.startActivity(intent);
            });
            image_width.setOnClickListener(v -> {
                if (getAbsoluteAdapterPosition() < 0) {
                    return;
                }
                CommentModel model = (CommentModel) mDataList.get(getAbsoluteAdapterPosition());
                ArrayList imageList = new ArrayList();
                imageList.add(model.getImg());
                Intent intent = new Intent(mActivity, MulitImageShowActivity.class);
                intent.putExtra("images", imageList);
                intent.putExtra("position", 0);
                mActivity.startActivity(intent);
            });
            // Returns the dialog result (true), so the long press is consumed and no normal click
            // follows it.
            itemView.setOnLongClickListener((v) -> {
                if (getAbsoluteAdapterPosition() < 0) {
                    return false;
                }
                CommentModel commentModel = (CommentModel) mDataList.get(getAbsoluteAdapterPosition());
                return showDeleteDialog(commentModel);
            });
        }

        /**
         * Builds and shows a dialog with a copy action, plus a delete action only for the current
         * user's own comments. It always returns true.
         */
        private boolean showDeleteDialog(final CommentModel model) {
            boolean b = false;
            if (model.getUserBean() != null) {
                String uid = model.getUserBean().getId();
                // Compares the comment author with the id passed to the adapter's constructor. A
                // comment with no user bean gets the other-user layout.
                if (mMeId.equals(uid)) {
                    b = true;
                }
            }

            // The two layouts differ in whether a delete view exists, so the delete listener below
            // is attached only for one's own comments.
            int layoutId = b ? R.layout.popup_delete_comment_me : R.layout.popup_delete_comment_user;
            View view = LayoutInflater.from(mActivity).inflate(layoutId, null);
            AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();
            // Zero spacing lets the custom layout fill the dialog.
            alertDialog.setView(view, 0, 0, 0, 0);
            alertDialog.show();
            // Copies only non-empty text. An image-only comment just closes the dialog.
            view.findViewById(R.id.copy).setOnClickListener((this_view) -> {
                alertDialog.dismiss();
                String s = model.getMessage();
                if (!TextUtils.isEmpty(s)) {
                    mNavigator.copyToClipboard(mActivity, s);
                    Toast.makeText(mActivity, R.string.copy, Toast.LENGTH_SHORT).show();
                }
            });
            if (b) {
                view.findViewById(R.id.delete).setOnClickListener(v -> {
                    alertDialog.dismiss();
                    // Reset before the count is worked out, because the field keeps its value from
                    // the previous delete.
                    deleteCount = 1;
                    if (model.getLevel() == 1) {
                        deleteCount = 1;
                    } else {
                        for (int i = getAbsoluteAdapterPosition() + 1; i < getItemCount(); i++) {
                            if (model.getLevel() == 1) {
                                deleteCount = deleteCount + 1;
                            }
                        }
                    }
                    // The presenter receives the comment, its current position, the content kind
                    // "secondhand" and the number of rows to remove.
                    mCommentPresenter.deleteComment(model, getAbsoluteAdapterPosition(), "secondhand", deleteCount);
                });
            }
            return true;
        }
    }


    /**
     * 从url中取出指定参数并转为整数
     */
    private int getId(String url, String functionName) {
        // Reads a URL query parameter as an int. A non-numeric value makes parseInt throw
        // NumberFormatException.
        String s = UrlUtils.getQueryParameter(url, functionName);
        return Integer.parseInt(s);
    }

    /**
     * Checks whether an id appears in a comma-separated list, matching whole entries only. "12,34"
     * with "34" gives true. "123" with "12" gives false, since a single value must equal the id
     * exactly. A null list gives false.
     */
    public boolean containSecondhandOfLike(String user_id, String like) {
        if (like == null) {
            return false;
        }
        if (like.contains(",")) {
            String[] str = like.split(",");
            for (String s :
                    str) {
                if (s.equals(user_id + "")) {
                    return true;
                }
            }
            return false;
        } else {
            return user_id.equals(like);
        }
    }

    /**
     * Returns the comma-separated list without the given id. Null gives "", and a single entry
     * equal to the id gives "".
     */
    public String remove(String user_id, String like) {
        if (like == null) {
            return "";
        }
        if (like.contains(",")) {
            String[] str = like.split(",");
            // When the first entry matches, the result is rebuilt from the second entry onward.
            // "12,34,56" without "12" gives "34,56".
            if (str[0].equals(user_id)) {
                StringBuilder sb = new StringBuilder(str[1]);
                for (int i = 2; i < str.length; i++) {
                    sb.append(",").append(str[i]);
                }
                return sb.toString();
            } else {
                // Otherwise the first entry is kept and every later entry equal to the id is
                // skipped. "12,34,56" without "34" gives "12,56".
                StringBuilder sb = new StringBuilder(str[0]);
                for (int i = 1; i < str.length; i++) {
                    if (!user_id.equals(str[i])) {
                        sb.append(",").append(str[i]);
                    }
                }
                return sb.toString();
            }
        } else {
            if (user_id.equals(like)) {
                return "";
            } else {
                return like;
            }
        }
    }


    /**
     * 判断转卖贴状态
     */
    private void getResaleStatus(int secondhandId, String type, int position) {
        // Runs the action for type "1" (open the comment input) or type "2" (reply to the comment
        // at position). When the local status is already 2, this happens without a network call.
        // Otherwise it happens only after the server confirms the status.
        String host = mActivity.getSharedPreferences("save",
                Context.MODE_PRIVATE).getString("host", "");
        if (mModel.getStatus() == 2) {
            if (type.equals("1")) {
                ((SecondhandDetailContract.View) mActivity).showCommentLayout();
            } else if (type.equals("2")) {
                CommentModel model = (CommentModel) mDataList.get(position);
                if (!mPreferences.getString("token", "").isEmpty()) {
                    mCommentPresenter.startComment(model, position);
                } else {
                    ((SecondhandDetailContract.View) mActivity).login();
                }
            }
        } else {
            // No Authorization header is sent, so the status check works without a login. The
            // login check happens later, only for replies.
            OkGo.<String>get(host + "api/secondhand/secondhandStatus/" + secondhandId).tag("resale_secondhand_secondhandStatus_id").headers("isHlj", "1")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (TextUtils.isEmpty(body)) {
                                ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_74));
                                return;
                            }
                            try {
                                JSONObject object = new JSONObject(body);
                                // A body with no "code" key returns silently, with no toast.
                                if (!object.has("code")) {
                                    return;
                                }
                                int code = object.optInt("code");
                                // optInt returns 0 when "data" is missing, and 0 matches none of
                                // the status branches, so nothing happens.
                                int status = object.optInt("data");
                                if (code == 0) {
                                    if (status == 1 || status == 2) {
                                        // Status 2 from the server posts a detail refresh on the
                                        // default EventBus and returns without opening any input.
                                        if (status == 2) {
                                            EventBus.getDefault().post(new RefreshMsgEvent.RefreshResaleDetails());
                                            return;
                                        }
                                        if (type.equals("1")) {
                                            ((SecondhandDetailContract.View) mActivity).showCommentLayout();
                                        } else if (type.equals("2")) {
                                            CommentModel model = (CommentModel) mDataList.get(position);
                                            if (!mPreferences.getString("token", "").isEmpty()) {
                                                mCommentPresenter.startComment(model, position);
                                            } else {
                                                ((SecondhandDetailContract.View) mActivity).login();
                                            }
                                        }
                                    } else if (status == 3) {
                                        // Status 3 shows a tip and posts a list refresh on the
                                        // app's own bus (BusProvider), not on EventBus.
                                        ToastUtils.showShort(mActivity, mActivity.getString(R.string.resale_verity_status_tips));
                                        BusProvider.get().post(new SecondhandRefreshEvent());
                                    }
                                } else {
                                    // A non-zero code, an empty body, a JSON parse failure and a
                                    // network error all show the same generic toast.
                                    ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_74));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_74));
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // super runs first so the library's default error handling still
                            // happens before the toast.
                            super.onError(response);
                            ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_74));
                        }
                    });
        }
    }

    /**
     * Footer row showing the total comment count. Tapping it opens the full comment list for this
     * post.
     */
    class ViewHolderCommentMore extends RecyclerView.ViewHolder {
        TextView mTitle;
        ConstraintLayout vConstraintLayout;

        public ViewHolderCommentMore(View view) {
            super(view);
            mTitle = view.findViewById(R.id.title);
            vConstraintLayout = view.findViewById(R.id.constraintLayout);
            // Reads mModel at tap time, so the id and title always come from the current post.
            itemView.setOnClickListener(v -> {
                mNavigator.secondhandComment(mActivity, mModel.getId(), mModel.getTitle());
            });
        }

        /**
         * A count of 0 is ignored, so the footer keeps its last non-zero text instead of showing
         * zero.
         */
        public void RefreshCommentCount(int count) {
            if (count == 0) {
                return;
            }
            mTitle.setText(String.format(mActivity.getString(R.string.fragment_me_new_text_491), count));
        }


    }
}
