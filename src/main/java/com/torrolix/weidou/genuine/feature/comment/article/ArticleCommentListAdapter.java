/*
 * Binds a paginated list of article comments to two row layouts, top-level and reply, chosen by
 * each comment's level through getItemViewType. Each bind fills in the avatar, name, time, like
 * count and message. Replies get an "@name:" prefix and, when they carry an image, a tappable link
 * text. Top-level comments show their image in one of three views picked by aspect ratio. Like
 * taps post to the host stored in preferences and update the model only after success, writing it
 * back with setItem. Row taps and long presses hand the comment and its adapter position to the
 * comment presenter for replying or deleting, and a delete also counts the replies that follow the
 * comment.
 */
package com.torrolix.weidou.genuine.feature.comment.article;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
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
import com.torrolix.weidou.genuine.feature.comment.CommentContract;
import com.torrolix.weidou.genuine.model.CommentModel;
import com.torrolix.weidou.genuine.model.UserModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.LanguageUtil;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleCommentListAdapter extends PaginationRecyclerViewAdapter<CommentModel> {

    /**
     * Receives reply and delete requests from row taps and the delete dialog, together with the
     * adapter position of the comment.
     */
    CommentContract.Presenter mCommentPresenter;

    /**
     * Used to open profiles and copy text, and its WXEntry is called whenever no stored token is
     * found.
     */
    Navigator mNavigator;

    /**
     * Compared with the comment author's id to decide whether the long-press dialog offers
     * deletion.
     */
    String mMeId;

    /**
     * May be null; like and unlike events are logged only when it is set.
     */
    EventLogger mEventLogger;
    String typeId;
    /**
     * Goes into the like URL path, the like event bundle and delete requests; it can be replaced
     * later through setType or setmType.
     */
    String mType;

    public ArticleCommentListAdapter(AppCompatActivity context,
                                     PaginationRecyclerViewPresenter paginationRecyclerViewPresenter,
                                     Navigator navigator,
                                     CommentContract.Presenter commentPresenter,
                                     String meId,
                                     EventLogger eventLogger,
                                     String mType
    ) {
        // mActivity, used throughout for inflating, resources and starting activities, is
        // inherited from the base adapter set up here.
        super(context, paginationRecyclerViewPresenter);
        mNavigator = navigator;
        mCommentPresenter = commentPresenter;
        mMeId = meId;
        mEventLogger = eventLogger;
        this.mType = mType;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is the comment level from getItemViewType: 0 gets the top-level layout and any
        // other value gets the reply layout. Both layouts must contain every id that
        // ViewHolderComment looks up and attaches listeners to.
        View itemView = viewType == 0 ? LayoutInflater.from(mActivity).inflate(R.layout.item_comment_level_zero, parent, false) :
                LayoutInflater.from(mActivity).inflate(R.layout.item_comment_level_one, parent, false);
        return new ViewHolderComment(itemView);

    }

    // Number of comments removed by a delete: the comment itself plus its level-one replies
    int deleteCount = 1;

    @Override
    public void bindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderComment viewHolder = (ViewHolderComment) holder;
        CommentModel model = getItem(position);
        // Only the first row hides its divider; the else branch is needed because recycled holders
        // keep the visibility from their last bind.
        if (position == 0) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        if (model != null) {
            FrescoUtils.loadImageFromUrl(viewHolder.mPicture, model.getUserBean().getAvatarImageUrl());
            // A count of zero is hidden but keeps its space (INVISIBLE), so the row layout does
            // not shift when the first like arrives.
            viewHolder.mlikeCount.setText(model.getLikeCount() + "");
            if(model.getLikeCount() == 0){
                viewHolder.mlikeCount.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.mlikeCount.setVisibility(View.VISIBLE);
            }

            // getIsLike is 1 for liked; the Lottie animation jumps straight to its end frame
            // instead of playing, so rebinding shows the state without animating.
            if (model.getIsLike() == 1) {
                viewHolder.mAnimation_view.setProgress(1f);
                viewHolder.mlikeCount.setTextColor(Color.parseColor("#666666"));
            } else {
                viewHolder.mAnimation_view.setProgress(0f);
                viewHolder.mlikeCount.setTextColor(Color.parseColor("#3D3D4F"));
            }
            viewHolder.mName.setText(model.getUserBean().getName());
            viewHolder.mDate.setText(DateUtil.getCommentTime(mActivity, model.getCommentTime()));

            // This resource text is used as the tappable image link in replies; its first
            // occurrence in the built string marks the span range.
            String text = mActivity.getResources().getString(R.string.fragment_me_new_text_490);

            // Reset because an earlier bind of this recycled holder may have hidden the message
            // when it was empty.
            viewHolder.mMessage.setVisibility(View.VISIBLE);
            // Replies load no image into the three image views; their image is reached only
            // through the inline link text.
            if (model.getReplyToUserBean() != null) {
                if (model.getImg() == null || model.getImg().equals("")) {
                    viewHolder.image_fang.setVisibility(View.GONE);
                    viewHolder.image_height.setVisibility(View.GONE);
                    viewHolder.image_width.setVisibility(View.GONE);
                    String comment = "@" + model.getReplyToUserBean().getName() + ": " + model.getMessage();
                    viewHolder.mMessage.setText(comment);
                } else {
                    String comment;
                    if (TextUtils.isEmpty(model.getMessage())) {
                        // With no message, the link text follows the prefix directly after two
                        // spaces; otherwise the message and one space come first.
                        comment = "@" + model.getReplyToUserBean().getName() + ":  " + mActivity.getResources().getString(R.string.fragment_me_new_text_490);
                    } else {
                        comment = "@" + model.getReplyToUserBean().getName() + ": " + model.getMessage() + " " + mActivity.getResources().getString(R.string.fragment_me_new_text_490);
                    }

                    // s is where the link text starts. For example, with prefix "@xy: " (5 chars)
                    // and message "hi", the link starts at 8. All four spans cover s to s +
                    // text.length().
                    int s = comment.indexOf(text);
                    SpannableString spannableString = new SpannableString(comment);

                    //颜色
                    ForegroundColorSpan ss = new ForegroundColorSpan(Color.parseColor("#3475EB"));
                    spannableString.setSpan(ss, s, s + text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    //设置字体大小
                    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
                    // The size is 14 in dip units because the second AbsoluteSizeSpan argument is
                    // true.
                    spannableString.setSpan(ass, s, s + text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    //加下划线
                    UnderlineSpan underlineSpan = new UnderlineSpan();
                    spannableString.setSpan(underlineSpan, s, s + text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    // Tapping the link opens MulitImageShowActivity with a one-element list
                    // holding this reply's image, starting at index 0.
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            //点击
                            List<String> list = new ArrayList<>();
                            String img = model.getImg();
                            list.add(img);
                            Intent mIntent = new Intent(mActivity, MulitImageShowActivity.class);
                            mIntent.putExtra("images", (Serializable) list);
                            int zero = 0;
                            mIntent.putExtra("position", zero);
                            mActivity.startActivity(mIntent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // Overriding without calling super keeps the underline but skips the
                            // default link colour, so the ForegroundColorSpan colour stays
                            // visible.
                            ds.setUnderlineText(true);
                        }
                    }, s, s + text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    // LinkMovementMethod routes touches to the ClickableSpan; without it the link
                    // would not react to taps.
                    viewHolder.mMessage.setMovementMethod(LinkMovementMethod.getInstance());
                    viewHolder.mMessage.setText(spannableString);
                }
            } else {

                if (model.getImg() == null || model.getImg().equals("")) {

                    viewHolder.image_fang.setVisibility(View.GONE);
                    viewHolder.image_height.setVisibility(View.GONE);
                    viewHolder.image_width.setVisibility(View.GONE);

                } else {

                    // The float cast keeps the fraction, and width over height chooses the view.
                    // For example, 600x800 gives 0.75, which is below 0.85465, so image_height is
                    // used. 1200x800 gives 1.5, which is above 1.17, so image_width is used.
                    // 1000x1000 gives 1.0, so image_fang is used.
                    float res = (float) model.getWidth() / model.getHeight();
                    if (res < 0.85465) {
                        viewHolder.image_fang.setVisibility(View.GONE);
                        viewHolder.image_height.setVisibility(View.VISIBLE);
                        viewHolder.image_width.setVisibility(View.GONE);

                        // All three shapes use the same placeholder and error drawable, and high
                        // priority asks Glide to load these ahead of normal-priority requests.
                        RequestOptions options = new RequestOptions()
                                .error(R.drawable.bg_write_5_line_white)
                                .placeholder(R.drawable.bg_write_5_line_white)
                                .priority(Priority.HIGH);

                        Glide.with(mActivity).load(model.getImg()).apply(options).into(viewHolder.image_height);

                    } else if (res > 1.17) {

                        viewHolder.image_fang.setVisibility(View.GONE);
                        viewHolder.image_height.setVisibility(View.GONE);
                        viewHolder.image_width.setVisibility(View.VISIBLE);

                        RequestOptions options = new RequestOptions()
                                .error(R.drawable.bg_write_5_line_white)
                                .placeholder(R.drawable.bg_write_5_line_white)
                                .priority(Priority.HIGH);

                        Glide.with(mActivity).load(model.getImg()).apply(options).into(viewHolder.image_width);

                    } else {

                        viewHolder.image_fang.setVisibility(View.VISIBLE);
                        viewHolder.image_height.setVisibility(View.GONE);
                        viewHolder.image_width.setVisibility(View.GONE);

                        RequestOptions options = new RequestOptions()
                                .error(R.drawable.bg_write_5_line_white)
                                .placeholder(R.drawable.bg_write_5_line_white)
                                .priority(Priority.HIGH);

                        Glide.with(mActivity).load(model.getImg()).apply(options).into(viewHolder.image_fang);

                    }

                }
                // Top-level comments that carry only an image hide the message view entirely.
                viewHolder.mMessage.setText(model.getMessage());
                if (TextUtils.isEmpty(model.getMessage())) {
                    viewHolder.mMessage.setVisibility(View.GONE);
                }
            }

            // A new listener is set on every bind so that it captures this bind's model and
            // holder.
            viewHolder.mAnimation_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model != null) {
                        // The token is read at tap time, so logging in after the list was shown
                        // takes effect without rebinding.
                        SharedPreferencesImpl imple = new SharedPreferencesImpl(mActivity);
                        String token = imple.getString("token", "");
                        // getIsLike 0 means the comment is not yet liked, so this branch posts a
                        // like; without a token it only calls WXEntry.
                        if (model.getIsLike() == 0) {
                            if (token.isEmpty()) {
                                mNavigator.WXEntry(mActivity);
                            } else {
                                // The path is the "save" preferences host + api/user/like/comment/
                                // + mType + / + comment id, the same URL the unlike branch posts
                                // to.
                                String url = mActivity.getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "") + "api/user/like/comment/" + mType + "/" + model.getId();
                                // The tag lets OkGo cancel these requests as a group; the
                                // Authorization header carries the stored token as is.
                                OkGo.<String>post(url).tag("article_comment_list_user_like_comment_type_id_dz")
                                        .headers("Authorization", token)
                                        .headers("Accept-Language", LanguageUtil.getLanguageType())
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                String res = response.body();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("isLike", "点赞");
                                                bundle.putString("type", mType);
                                                bundle.putString("commentId", model.getId() + "");
                                                if (mEventLogger != null) {
                                                    mEventLogger.logFirebase("click_comment_like_button", bundle);
                                                }
                                                // Views and model change only inside onSuccess, so a
                                                // failed request leaves the row unchanged. The count
                                                // shown is the old count plus one, and the model is
                                                // then raised to match.
                                                viewHolder.mAnimation_view.playAnimation();
                                                viewHolder.mlikeCount.setText((model.getLikeCount() + 1) + "");
                                                viewHolder.mlikeCount.setTextColor(Color.parseColor("#3D3D4F"));
                                                model.setLikeCount(model.getLikeCount() + 1);
                                                model.setIsLike(1);
                                                viewHolder.mlikeCount.setVisibility(View.VISIBLE);
                                                // The model is stored back at the row's current
                                                // position.
                                                setItem(viewHolder.getAbsoluteAdapterPosition(), model);
                                            }
                                        });
                            }


                        } else {
                            if (token.isEmpty()) {
                                mNavigator.WXEntry(mActivity);
                            }

                            // This is the same URL as the like request; locally the unlike differs
                            // only in the branch taken, its tag and the event value.
                            String url = mActivity.getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "") + "api/user/like/comment/" + mType + "/" + model.getId();
                            OkGo.<String>post(url).tag("article_comment_list_user_like_comment_type_id_cancel_dz")
                                    .headers("Authorization", token)
                                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            String res = response.body();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("isLike", "取消点赞");
                                            bundle.putString("type", mType);
                                            bundle.putString("commentId", model.getId() + "");
                                            if (mEventLogger != null) {
                                                mEventLogger.logFirebase("click_comment_like_button", bundle);
                                            }
                                            // cancelAnimation stops a like animation that may
                                            // still be running before the view is reset to its
                                            // first frame.
                                            viewHolder.mAnimation_view.cancelAnimation();
                                            viewHolder.mAnimation_view.setProgress(0F);
                                            viewHolder.mlikeCount.setText((model.getLikeCount() - 1) + "");
                                            viewHolder.mlikeCount.setTextColor(Color.parseColor("#666666"));
                                            model.setLikeCount(model.getLikeCount() - 1);
                                            // The count is hidden again once it drops to 0,
                                            // following the same rule used in bind.
                                            if (model.getLikeCount() == 0) {
                                                viewHolder.mlikeCount.setVisibility(View.INVISIBLE);
                                            } else {
                                                viewHolder.mlikeCount.setVisibility(View.VISIBLE);
                                            }
                                            model.setIsLike(0);
                                            // Stores the changed model back at the row's current
                                            // position, as the like path does.
                                            setItem(viewHolder.getAbsoluteAdapterPosition(), model);
                                        }
                                    });

                        }
                    }


                }
            });
        }
    }

    /**
     * Looks up the row views once and installs listeners that read the comment through the current
     * adapter position at click time, because the holder is reused for different rows.
     */
    class ViewHolderComment extends RecyclerView.ViewHolder {
        SimpleDraweeView mPicture;
        LottieAnimationView mAnimation_view;
        TextView mlikeCount;
        View mLabel;
        View mLabelInfoTag;
        View mLabelArticleTag;
        TextView mName;
        TextView mDate;
        TextView mMessage;
        View divider;
        /**
         * Three image views for tall, wide and near-square images; the top-level bind shows
         * exactly one of them for a comment that has an image.
         */
        ImageView image_height;
        ImageView image_width;
        ImageView image_fang;

        public ViewHolderComment(@NonNull View itemView) {
            super(itemView);
            mPicture = itemView.findViewById(R.id.picture);
            mAnimation_view = itemView.findViewById(R.id.animation_view);
            mlikeCount = itemView.findViewById(R.id.action_like);
            mLabel = itemView.findViewById(R.id.label_official);
            mLabelInfoTag = itemView.findViewById(R.id.label_info_tag);
            mLabelArticleTag = itemView.findViewById(R.id.label_article_tag);
            mName = itemView.findViewById(R.id.name);
            mDate = itemView.findViewById(R.id.date);
            mMessage = itemView.findViewById(R.id.message);
            divider = itemView.findViewById(R.id.divider);
            image_height = itemView.findViewById(R.id.image_height);
            image_width = itemView.findViewById(R.id.image_width);
            image_fang = itemView.findViewById(R.id.image_fang);

            // Tapping a row without a token only calls WXEntry; with a token it asks the presenter
            // to start a reply to that comment at its position.
            itemView.setOnClickListener(view -> {

                SharedPreferencesImpl imple = new SharedPreferencesImpl(mActivity);
                String token = imple.getString("token", "");
                if (token.isEmpty()) {
                    mNavigator.WXEntry(mActivity);
                    return;
                }

                CommentModel commentModel = getItem(getAbsoluteAdapterPosition());
                if (commentModel != null) {
                    mCommentPresenter.startComment(commentModel, getAbsoluteAdapterPosition());
                }
            });

            // showDeleteDialog always returns true, so the long press is consumed.
            itemView.setOnLongClickListener(view -> {
                return showDeleteDialog();
            });

            // If the comment or its author is withdrawn (getWithdraw 1), a toast is shown instead
            // of opening the profile; otherwise the avatar view and the "Comment" label are passed
            // to the profile call.
            mPicture.setOnClickListener(view -> {
                CommentModel model = getItem(getAbsoluteAdapterPosition());
                if (model.getWithdraw() == 1) {
                    ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_326));
                    return;
                }
                UserModel userModel = model.getUserBean();
                if (userModel != null) {
                    if (userModel.getWithdraw() == 1) {
                        ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_326));
                        return;
                    }

                    mNavigator.profile(mActivity, userModel, mPicture, "Comment");
                }
            });

            // Message taps mirror row taps but are ignored while the text holds a selection.
            mMessage.setOnClickListener(view -> {
                SharedPreferencesImpl imple = new SharedPreferencesImpl(mActivity);
                String token = imple.getString("token", "");
                if (token.isEmpty()) {
                    mNavigator.WXEntry(mActivity);
                    return;
                }

                Log.i("start", mMessage.getSelectionStart() + "");
                Log.i("end", mMessage.getSelectionEnd() + "");
                // Both ends are -1 when the text has no selection; LinkMovementMethod sets one
                // over a tapped link span, so tapping the image link does not also start a reply.
                if (mMessage.getSelectionStart() == -1 && mMessage.getSelectionEnd() == -1) {
                    CommentModel commentModel = getItem(getAbsoluteAdapterPosition());
                    if (commentModel != null) {
                        mCommentPresenter.startComment(commentModel, getAbsoluteAdapterPosition());
                    }

                }

            });
            // All three image views open the viewer the same way, with this comment's image as the
            // only entry at index 0.
            image_fang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentModel model = getItem(getAbsoluteAdapterPosition());
                    List<String> list = new ArrayList<>();
                    list.add(model.getImg());
                    Intent mIntent = new Intent(mActivity, MulitImageShowActivity.class);
                    mIntent.putExtra("images", (Serializable) list);
                    int zero = 0;
                    mIntent.putExtra("position", zero);
                    mActivity.startActivity(mIntent);
                }
            });
            image_height.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentModel model = getItem(getAbsoluteAdapterPosition());
                    List<String> list = new ArrayList<>();
                    list.add(model.getImg());
                    Intent mIntent = new Intent(mActivity, MulitImageShowActivity.class);
                    mIntent.putExtra("images", (Serializable) list);
                    int zero = 0;
                    mIntent.putExtra("position", zero);
                    mActivity.startActivity(mIntent);
                }
            });
            image_width.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentModel model = getItem(getAbsoluteAdapterPosition());
                    List<String> list = new ArrayList<>();
                    list.add(model.getImg());
                    Intent mIntent = new Intent(mActivity, MulitImageShowActivity.class);
                    mIntent.putExtra("images", (Serializable) list);
                    int zero = 0;
                    mIntent.putExtra("position", zero);
                    mActivity.startActivity(mIntent);
                }
            });
        }

        /**
         * Shows the "me" layout with copy and delete when the comment's author id equals mMeId;
         * otherwise it shows a layout whose only wired action is copy. Both layouts must contain a
         * view with id copy, because it is looked up unconditionally.
         */
        private boolean showDeleteDialog() {
            boolean ifMe = false;
            // Authorship is read through the binding position, and a comment without a user is
            // treated as not the current user's.
            if (getItem(getBindingAdapterPosition()).getUserBean() != null) {
                String userId = getItem(getBindingAdapterPosition()).getUserBean().getId();
                // mMeId must be non-null here, because equals is called on it.
                if (mMeId.equals(userId)) {
                    ifMe = true;
                } else {
                    ifMe = false;
                }
            } else {
                ifMe = false;
            }

            int layoutRes;
            if (ifMe) {
                layoutRes = R.layout.popup_delete_comment_me;
            } else {
                layoutRes = R.layout.popup_delete_comment_user;
            }
            View v = LayoutInflater.from(mActivity).inflate(layoutRes, null);

            // Passing zero spacing to setView lets the inflated layout fill the dialog without
            // extra padding.
            AlertDialog deleteDialog = new AlertDialog.Builder(mActivity).create();
            deleteDialog.setView(v, 0, 0, 0, 0);
            deleteDialog.show();
            v.findViewById(R.id.copy).setOnClickListener(view -> {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                // The comment is read again at click time; an empty message copies nothing and
                // shows no toast.
                CommentModel model = getItem(getAbsoluteAdapterPosition());
                if (model != null) {
                    String text = model.getMessage();
                    if (!TextUtils.isEmpty(text)) {
                        mNavigator.copyToClipboard(mActivity, text);
                        Toast.makeText(mActivity, R.string.copy, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            if (ifMe) {
                v.findViewById(R.id.delete).setOnClickListener(view -> {
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                    // Reset on every delete because deleteCount is an adapter field shared by all
                    // rows.
                    deleteCount = 1;
                    CommentModel model = getItem(getAbsoluteAdapterPosition());
                    // A reply removes only itself. A top-level comment also counts the level-1
                    // rows directly after it, stopping at the first row of another level. For
                    // example, level 0 at position 3, replies at 4 and 5, and level 0 at 6 gives a
                    // count of 3.
                    if (model.getLevel() == 1) {
                        deleteCount = 1;
                    } else {
                        for (int i = getAbsoluteAdapterPosition() + 1; i < getItemCount(); i++) {
                            if (getItem(i).getLevel() == 1) {
                                deleteCount++;
                            } else {
                                break;
                            }
                        }
                    }
                    // The presenter receives the comment, its position, the current type and how
                    // many rows go with it.
                    mCommentPresenter.deleteComment(model, getAbsoluteAdapterPosition(), mType, deleteCount);
                });
            }
            return true;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The comment level doubles as the view type that createItemViewHolder switches on.
        return getItem(position).getLevel();
    }

    /**
     * setType and setmType both replace the type that later like requests, like events and deletes
     * use.
     */
    public void setType(String mType) {
        this.mType = mType;
    }

    /**
     * Returns the type currently used for requests and events.
     */
    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }
}
