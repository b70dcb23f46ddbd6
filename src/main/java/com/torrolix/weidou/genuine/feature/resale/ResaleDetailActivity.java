/*
 * Backs the detail screen for one secondhand listing by acting as the view for both a detail
 * presenter and a comment presenter, but onCreate builds a title from the intent's extra_from
 * value, hands the activity to ResaleRetired.fallback or ResaleRetired.tip, and then calls
 * finish() before any view or presenter setup. The rest of the class renders a listing model
 * (image pager, seller header, contact or remove button) and drives a bottom-sheet comment dialog.
 * That dialog keeps per-target drafts of text and image path in the Comments list, keyed by mid.
 * Bottom-bar actions go through getResaleStatus and getStatus, keyed by a string type code.
 * Contact fields arrive encrypted and pass through RSADecrypt before they are masked or used for
 * call, email and chat-ID dialogs. Every refresh subscriber reloads through
 * mPresenter.getSecondhandDetail(), and onDestroy unregisters from the bus and cancels tagged OkGo
 * requests.
 */
package com.torrolix.weidou.genuine.feature.resale;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.common.util.OSUtils;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.comment.CommentContract;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.feature.share.ShareDialogResaleFragment;
import com.torrolix.weidou.genuine.feature.treasure.detail.HeaderImageFragmentBuilder;
import com.torrolix.weidou.genuine.feature.treasure.event.DeleteCommentRefreshEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.SecondhandEditEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.SecondhandRefreshEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.SecondhandRefreshNewEvent;
import com.torrolix.weidou.genuine.feature.weight.CustomViewPager;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.genuine.feature.weight.KeyboardStateObserver;
import com.torrolix.weidou.genuine.model.CommentHistory;
import com.torrolix.weidou.genuine.model.CommentModel;
import com.torrolix.weidou.genuine.model.SecondhandModel;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.torrolix.weidou.genuine.utils.PictureStyleUtils;
import com.torrolix.weidou.genuine.utils.SystemPhotoPickerUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.genuine.utils.picture.GlideEngine;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.EmailEncryptor;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.PhoneNumberEncryptor;
import com.torrolix.weidou.util.RSADecrypt;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.util.VolleyManager;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.squareup.otto.Subscribe;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.easy.EasyPermission;
import com.peldezo.easy.EasyPermissionResult;
import com.peldezo.easy.bean.PermissionAlertInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Serves as the view for two presenters at once. The javax.inject fields below must be filled
 * before any presenter callback arrives, because the callbacks dereference mPresenter,
 * mSecondhandCommentPresenter and mPreferences without null checks.
 */
@BindEventBus
public class ResaleDetailActivity extends BaseActivity implements SecondhandDetailContract.View, CommentContract.View {

    private static final String TAG = "ResaleDetailActivity";

    /**
     * Login state is read from here: an empty "token" string means logged out, and getStatus,
     * startComment and the report popup all branch on that.
     */
    @Inject
    ISharedPreferences mPreferences;
    /**
     * Besides receiving requests, this presenter exposes mSecondhandModel, which many handlers
     * here read directly (id, title, status, comment count). Its getSecondhandDetail() is the
     * single reload path used by every refresh handler.
     */
    @Inject
    ResaleDetailPresenter mPresenter;
    /**
     * Its postComment receives the draft text, the attached image path and that image's height and
     * width, in that order.
     */
    @Inject
    ResaleCommentPresenter mSecondhandCommentPresenter;

    /**
     * Only getResaleStatus builds its URL from this host. The comment, report and audit requests
     * instead read "host" from the "save" SharedPreferences file.
     */
    @Inject
    ApiEndpoint mApiEndpoint;

    private int isFrance;
    private String mFrom;
    private String ppId;

    /**
     * These four contract callbacks are implemented as no-ops, so presenter calls to them change
     * nothing on this screen.
     */
    @Override
    public void displayHeader() {

    }

    @Override
    public void showHeader() {

    }

    @Override
    public void logCommentEvent(boolean fromNav) {

    }

    @Override
    public void updateTitleCount() {

    }

    /**
     * Request code passed to ActivityCompat.requestPermissions for CALL_PHONE.
     * onRequestPermissionsResult matches on it before dialling.
     */
    private static final int REQUEST_CALL_PERMISSION = 1;

    /**
     * Storage permissions requested through EasyPermission before opening the gallery when the app
     * lacks WRITE_EXTERNAL_STORAGE on API levels below 33.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static String[] PERMISSIONS_STORAGE_TIRAMISU = {
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA};

    /**
     * Holds the most recently built permission request so it stays referenced after
     * requestPermission() returns.
     */
    private EasyPermission mEasyPermission;

    /**
     * Packs the listing id, source label and host under the keys "id", "extra_from" and "host".
     * goToComment later reads "id" with a default of -1, and onCreate reads "extra_from" for its
     * title.
     */
    public static Intent getCallingIntent(@NonNull Context context, int id, String from, String host) {
        Intent intent = new Intent(context, ResaleDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("extra_from", from);
        intent.putExtra("host", host);
        return intent;
    }

    /**
     * This overload puts only the model under "extra_secondhand_bean", so an intent built here
     * carries no "id" and getIntExtra("id", -1) yields -1.
     */
    public static Intent getCallingIntent(@NonNull Context context, SecondhandModel model) {
        Intent intent = new Intent(context, ResaleDetailActivity.class);
        intent.putExtra("extra_secondhand_bean", model);
        return intent;
    }

    private RecyclerView mRecyclerView;

    private ResaleDetailAdapter mAdapter;

    private View mLoadingView;

    private View mErrorView;

    private TextView mErrorText;

    private TextView mIndicator;

    private CustomViewPager mViewPager;

    private SimpleDraweeView mPicture;

    private ImageView mActionSave;
    private LottieAnimationView Lottie_view;
    /**
     * Favorite animation. showFavo either plays it or jumps it to its end frame, and showUnFavo
     * cancels it and rewinds to progress 0.
     */
    private LottieAnimationView Lottie_view_save;
    private TextView mActionSaveAccount;
    private SimpleDraweeView mProfilePicture;
    private EditText mEditTextComment;
    private TextView mActionComment;

    private TextView mActionLike;

    private ImageView mActionLikeImg;

    private TextView mActionBuy;

    private LinearLayout action_comment_layout_out;
    private ImageView comment_picture_out;
    private SimpleDraweeView comment_profile_picture_out;

    private TextView tv_hint;

    private TextView mUserId;

    private TextView vCityTv;

    private RelativeLayout mActionBuyLayout;

    private RelativeLayout mActionRemoveLayout;

    private RelativeLayout vImgBackLeftRl;

    private View vViewActionLayout;

    /**
     * Set in showSecondhand and read by the share branch of getStatus and by sendEmail to build
     * the listing link, so both need showSecondhand to have run first.
     */
    private SecondhandModel shareModel;

    /**
     * Set in getDetail. The contact flow decrypts phone, email and chat ID from this copy, while
     * edit, report and delete use mPresenter.mSecondhandModel.
     */
    SecondhandModel mSecondhandModel;

    private LinearLayout mActionSaveLayout;

    private LinearLayout mActionLikeLayout;

    private NestedScrollView mNestedScrollView;

    private AppBarLayout mAppBarLayout;

    private LinearLayout ll_share;
    private LinearLayout ll_edit;
    private View mSelectPhotoView;
    private ImageView iv_photo;
    private RelativeLayout rl_photo;
    /**
     * Key into Comments for the draft being edited: -1 means a comment on the listing itself, and
     * startComment switches it to the id of the comment being replied to.
     */
    private int mid = -1;
    /**
     * Draft store shared by the text watcher, the image result handler, the delete button and
     * getCommentHistory. Each writer first searches for entries with id == mid and appends a new
     * entry only when none matches.
     */
    private final List<CommentHistory> Comments = new ArrayList<>();
    /**
     * Raised just before the image picker opens. The keyboard-hide listener consumes it once so
     * that the keyboard closing for the picker does not dismiss the comment dialog and clear the
     * attached image.
     */
    boolean selectPhoto = false;

    /**
     * finish() only marks the activity as finishing and does not return, so when
     * FLAG_ACTIVITY_CLEAR_TOP is set the bus registration and ResaleRetired call below still run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            finish();
        }
        // Registration here is balanced by BusProvider.unregister in onDestroy, which runs after
        // the unconditional finish() at the end of this method.
        BusProvider.register(this);

        // String concatenation turns a missing extra into the literal text "null" after the
        // prefix, not an exception.
        String classTitle = "二手详情-" + getIntent().getStringExtra("extra_from");
        // Chooses fallback when nothing sits beneath this activity in the task (task root, or
        // launched with FLAG_ACTIVITY_NEW_TASK), and tip when a previous screen will be revealed
        // by finishing.
        if (isTaskRoot() || (getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            ResaleRetired.fallback(this, classTitle);
        } else {
            ResaleRetired.tip(this, classTitle);
        }
        // Because this runs unconditionally, onCreate never inflates a layout or binds views, and
        // none of the view fields above are assigned in this method.
        finish();
    }

    public boolean NoshowLog;

    @Override
    public void updateMenu() {
        invalidateOptionsMenu();
    }

    /**
     * Refreshes the signed-in user's avatar in the adapter's own comment row, but only once that
     * row and its title and picture views exist.
     */
    @Override
    public void updateComment(MeUserBean userModel) {
        if (mAdapter != null && mAdapter.CommentMe != null && mAdapter.CommentMe.mTitle != null
                && mAdapter.CommentMe.mPicture != null) {
            mAdapter.CommentMe.update(userModel);
        }
        if (mProfilePicture != null) {
            // mProfilePicture is created by commentInput, so this null check skips the avatar
            // update until the comment dialog has been built at least once.
            updatecommentInput(userModel);
        }
        // Constants.clickComment is a static flag raised by getStatus("2") when a logged-out user
        // tapped comment. After login, the first updateComment replays the tap on the outer
        // comment button and lowers the flag so it fires once.
        if (Constants.clickComment) {
            action_comment_layout_out.performClick();
            Constants.clickComment = false;
        }
    }

    /**
     * Called after a successful delete. It posts SecondhandRefreshEvent so subscribed screens
     * reload, then closes this screen, which now shows a listing that no longer exists.
     */
    @Override
    public void deleted(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(this, message);
        }
        BusProvider.get().post(new SecondhandRefreshEvent());
        finish();
    }

    /**
     * Called after taking the listing down. It stays on screen and reloads, so getDetail sees the
     * new status and swaps the contact button for the remove layout.
     */
    @Override
    public void down(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(this, message);
        }
        BusProvider.get().post(new SecondhandRefreshEvent());
        mPresenter.getSecondhandDetail();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showCommentCount(int count) {
        mActionComment.setText(String.valueOf(count));
    }

    /**
     * Opens the comment list using the intent's "id" extra, not the model's id, and does nothing
     * until the presenter holds a model.
     */
    @Override
    public void goToComment() {
        if (mPresenter.mSecondhandModel != null) {
            mNavigator.secondhandComment(this,
                    getIntent().getIntExtra("id", -1),
                    mPresenter.mSecondhandModel.getTitle());
        }
    }

    @Override
    public void login() {
        mNavigator.WXEntry(this);
    }

    /**
     * Resetting mid to -1 before reading history makes this the listing-level draft.
     * getCommentHistory may also restore an attached image and set path as a side effect.
     */
    @Override
    public void showCommentLayout() {
        mid = -1;
        String historyMsg = getCommentHistory();
        // With no saved text the field keeps whatever it held, and neither focus nor keyboard is
        // requested before the dialog is shown.
        if (!TextUtils.isEmpty(historyMsg)) {
            mEditTextComment.setText(historyMsg);
            if (mEditTextComment != null) {
                mEditTextComment.requestFocus();
                mEditTextComment.setSelection(historyMsg.length());
                UIUtils.openKeyboard(mEditTextComment, this);
                mEditTextComment.setHint(R.string.resale_comment_hint);
            }
        }
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * Replying needs a token, so logged-out users get no dialog here. mid becomes the target
     * comment's id, so text and image drafts are kept separately per reply target.
     */
    @Override
    public void startComment(CommentModel commend, int position) {
        if (mPreferences.getString("token", "").isEmpty()) {
            return;
        }
        mid = commend.getId();
        // Hides any previous preview before getCommentHistory runs, so only an image stored for
        // this comment id reappears.
        rl_photo.setVisibility(View.GONE);
        mSelectPhotoView.setVisibility(View.VISIBLE);
        String historyMsg = getCommentHistory();
        mEditTextComment.setText(historyMsg);
        mEditTextComment.requestFocus();
        mEditTextComment.setSelection(historyMsg.length());
        UIUtils.openKeyboard(mEditTextComment, this);
        mEditTextComment.setHint(getString(R.string.comment_hint_at, commend.getUserBean().getName()));
        // The 100 ms delay lets the scroll run after the dialog and keyboard start showing, so the
        // target comment's position is applied to the resized list.
        mRecyclerView.postDelayed(() -> mRecyclerView.scrollToPosition(position), 100);
        mDialog.show();
    }

    /**
     * A null result does nothing. A result with code 1 only shows a toast and keeps the dialog
     * open with its draft. Any other code counts as posted.
     */
    @Override
    public void addComment(CommentModel commend, CommentModel at) {
        if (commend != null) {
            if (commend.code == 1) {
                ToastUtils.showLong(this, getString(R.string.fragment_me_new_text_481));
            } else {
                mDialog.dismiss();
                // removeHistory keys on the current mid, so this must run before anything changes
                // mid, or the wrong draft would be dropped.
                removeHistory();
                //评论后，commentCount+1 评论总数要+1
                mAdapter.addComment(commend, at);
                // Increments the count locally instead of reloading. For example, a model with 4
                // comments shows 5 immediately after posting.
                mPresenter.mSecondhandModel.setCommentCount(mPresenter.mSecondhandModel.getCommentCount() + 1);
                showCommentCount(mPresenter.mSecondhandModel.getCommentCount());

                SharedPreferences preferences = getSharedPreferences("save", MODE_PRIVATE);
                String mHost = preferences.getString("host", "");
                String token = preferences.getString("token", "");


                // Follow-up POST to api/user/comment using host and token from the "save"
                // preferences. Its tag is one of those cancelled in onDestroy.
                OkGo.<String>post(mHost + "api/user/comment")
                        .tag("resale_detail_user_comment")
                        .headers("Authorization", token)
                        .headers("isHlj", "1")
                        .headers("Accept-Language", LanguageUtil.getLanguageType())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String body = response.body();
                            }
                        });
            }
        }
    }

    /**
     * Restores the default listing hint, undoing the per-user hint set by startComment.
     */
    @Override
    public void clearCommentEditText() {
        mEditTextComment.setText("");
        mEditTextComment.setHint(R.string.resale_comment_hint);
    }

    @Override
    public void showSending() {
        Utils.showSend(this);
    }

    @Override
    public void setCommentEditText(String content) {
        mEditTextComment.setText(content);
    }

    @Override
    public void showError() {
        Toast.makeText(this, R.string.error_general, Toast.LENGTH_SHORT).show();
    }

    /**
     * The position argument is not used; the whole detail, comments included, is reloaded instead.
     */
    @Override
    public void deleteComment(int pos) {
        getSecondhandDetails();
        ToastUtils.showShort(this, getString(R.string.resale_comment_delete_tips));
    }

    /**
     * One page fragment per image URL. Each fragment also receives the full list, presumably so it
     * can open the whole set from any page.
     */
    static class ImagePagerAdapter extends FragmentStatePagerAdapter {

        ArrayList<String> mInfoImages;

        public ImagePagerAdapter(@NonNull FragmentManager fm, ArrayList<String> infoImages) {
            super(fm);
            this.mInfoImages = infoImages;
        }

        @Override
        public Fragment getItem(int position) {
            return HeaderImageFragmentBuilder.newHeaderImageFragment(mInfoImages.get(position), mInfoImages);
        }

        @Override
        public int getCount() {
            // Treats both a null list and an empty list as zero pages, so the pager shows nothing
            // instead of throwing.
            if (mInfoImages != null && mInfoImages.size() > 0) {
                return mInfoImages.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * Replaces the pager's adapter with one built from infoImages and keeps the "current/total"
     * indicator in step with page changes.
     */
    private void setImageViewPager(final ArrayList<String> infoImages) {
        Timber.tag(TAG).i("onPageSelected: =========%s", infoImages.toString());
        // The indicator shows only for two or more images; a single image leaves it hidden.
        this.mIndicator.setVisibility(CollectionUtils.isNotEmpty(infoImages) && (infoImages.size() > 1) ? View.VISIBLE : View.GONE);
        final ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), infoImages);
        mViewPager.setAdapter(adapter);
        if (!infoImages.isEmpty()) {
            // Starts at "1/N" because a new adapter opens on page 0. For 3 images it reads "1/3",
            // and selecting index 2 later sets "3/3".
            mIndicator.setText("1" + "/" + infoImages.size());
        }

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mIndicator.setText((position + 1) + "/" + infoImages.size());
            }
        });
    }

    /**
     * The argument only chooses between playing the save animation (true) and jumping to its final
     * frame without playing (false, progress 1). Both paths end with the collected icon.
     */
    @Override
    public void showFavo(boolean isFavo) {
        if (!isFavo) {
            Lottie_view_save.setProgress(1);
        } else {
            Lottie_view_save.playAnimation();
        }
        mActionSave.setImageDrawable(getResources().getDrawable(R.mipmap.collected));
    }

    /**
     * Rewinding to progress 0 after cancelling leaves the animation on its first frame, matching
     * the uncollected icon set next.
     */
    @Override
    public void showUnFavo() {
        Lottie_view_save.cancelAnimation();
        Lottie_view_save.setProgress(0);
        mActionSave.setImageDrawable(getResources().getDrawable(R.mipmap.resale_collect_icon));
    }

    /**
     * Reloads on SecondhandRefreshEvent, which this class itself posts after delete, take-down and
     * the status check that ends in finish.
     */
    @Subscribe
    public void onSecondhandRefreshEvent(SecondhandRefreshEvent event) {
        getSecondhandDetails();
    }

    @Subscribe
    public void onRefreshEvent(SecondhandRefreshNewEvent event){
        getSecondhandDetails();
    }

    /**
     * Closes this screen when a SecondhandEditEvent is posted.
     */
    @Subscribe
    public void onSecondhandEditEvent(SecondhandEditEvent event) {
        //编辑
        finish();
    }

    /**
     * Single reload funnel shared by every refresh subscriber and deleteComment.
     */
    private void getSecondhandDetails() {
        mPresenter.getSecondhandDetail();
    }

    /**
     * Each cancelTag call drops in-flight OkGo requests carrying that tag when the screen goes
     * away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
        OkGo.getInstance().cancelTag("bottom_dialog_binding_sendAuth_mobile");
        OkGo.getInstance().cancelTag("bottom_dialog_binding_verifyCode_mobile_code");
        OkGo.getInstance().cancelTag("bottom_dialog_binding_info");
        OkGo.getInstance().cancelTag("resale_detail_user_delete");
        OkGo.getInstance().cancelTag("resale_detail_user_forward");
        OkGo.getInstance().cancelTag("resale_detail_reportabuse_user_id");
        OkGo.getInstance().cancelTag("resale_detail_user_comment");
        OkGo.getInstance().cancelTag("resale_detail_reportbuse_audit_od");
    }

    /**
     * Sets the whole window's alpha: 1f is fully opaque and smaller values fade the activity
     * behind a popup.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Shows the shop popup pinned to the bottom edge above the buy button's window. The window
     * alpha is 1f both when it opens and when it is dismissed, so the screen behind is not dimmed.
     */
    public void showPhotoSelectorPopwindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.shop_pop, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backgroundAlpha(1f);
        // A non-null background together with focusable and outside-touchable lets a tap outside
        // the popup dismiss it. Tapping vView inside the content also dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(mActionBuyLayout, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
        contentView.findViewById(R.id.vView).setOnClickListener(v -> popupWindow.dismiss());
    }

    /**
     * Redraws the list and asks the presenter to refresh user-dependent state each time the screen
     * returns, for example after the login screen started from getStatus. A share-success toast
     * appears whenever showMsg is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdapter.notifyDataSetChanged();
        mPresenter.updateUserAction();
        if (showMsg) {
            ToastUtils.showShort(this, getString(R.string.red_scarf_share_success));
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    public boolean showAnimation = false;
    public boolean showMsg = false;
    public boolean canScroll = false;

    /**
     * Handles NestedScrollView scrolling: it hides the bottom action bar when the scroll is at its
     * very end and collapses or expands the floating comment button by scroll direction.
     */
    private void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        canScroll = true;
        // Bottom means scrollY equals the content height minus the viewport height. With 2400 px
        // of content in an 1800 px viewport, that is exactly scrollY 600, and any other offset
        // shows the bar.
        boolean viewBottom = scrollY == ((v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()));
        if (viewBottom) {
            vViewActionLayout.setVisibility(View.GONE);
        } else {
            vViewActionLayout.setVisibility(View.VISIBLE);
        }

        // Only moves of more than 10 px count, so small jitter does not toggle the button. For
        // example, going from 300 to 315 collapses it and going from 315 to 300 expands it.
        if (scrollY - oldScrollY > 10) {
            // showAnimation records the collapsed state, so repeated scroll events in one
            // direction start the animation once. The hint-visibility check skips collapsing a
            // button that is already narrow.
            if (!showAnimation) {
                showAnimation = true;
                if (tv_hint.getVisibility() == View.VISIBLE) {
                    animation1.setDuration(250);
                    action_comment_layout_out.startAnimation(animation1);
                }
            }
        } else if (oldScrollY - scrollY > 10) {
            if (showAnimation) {
                showAnimation = false;
                if (tv_hint.getVisibility() == View.GONE) {
                    animation2.setDuration(250);
                    action_comment_layout_out.startAnimation(animation2);
                }
            }
        }
    }

    /**
     * Runs for 190 ms with a 1 ms tick that does nothing. On finishing it plays the expand
     * animation and marks the button expanded.
     */
    private final CountDownTimer scrollCountTimer = new CountDownTimer(190, 1) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            animation2.setDuration(250);
            action_comment_layout_out.startAnimation(animation2);
            showAnimation = false;
        }
    };

    /**
     * Collapse animation driven by interpolatedTime t from 0 to 1. The width is start minus (start
     * minus dp_44) times t, and the height is pinned at dp_44. With a stored language the start is
     * dp_150; with none it is dp_133.
     */
    Animation animation1 = new Animation() {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
            if (!TextUtils.isEmpty(language)) {
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) action_comment_layout_out.getLayoutParams();
                if (language.equals("zh")) {
                    // For example, if dp_150 resolves to 300 px and dp_44 to 88 px, t = 0.5 gives
                    // 300 - 212 * 0.5 = 194 px, and t = 1 ends at 88 px.
                    params2.width = (int) (getResources().getDimensionPixelSize(R.dimen.dp_150) - (getResources().getDimensionPixelSize(R.dimen.dp_150) - getResources().getDimensionPixelSize(R.dimen.dp_44)) * interpolatedTime);
                } else {
                    //英文
                    params2.width = (int) (getResources().getDimensionPixelSize(R.dimen.dp_150) - (getResources().getDimensionPixelSize(R.dimen.dp_150) - getResources().getDimensionPixelSize(R.dimen.dp_44)) * interpolatedTime);
                }
                params2.height = getResources().getDimensionPixelSize(R.dimen.dp_44);
                // Hides the hint on the first frame, before the width starts shrinking, so the
                // text never has to fit the narrowing button.
                if (interpolatedTime == 0) {
                    tv_hint.setVisibility(View.GONE);
                }
                action_comment_layout_out.setLayoutParams(params2);
            } else {
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) action_comment_layout_out.getLayoutParams();
                params2.width = (int) (getResources().getDimensionPixelSize(R.dimen.dp_133) - (getResources().getDimensionPixelSize(R.dimen.dp_133) - getResources().getDimensionPixelSize(R.dimen.dp_44)) * interpolatedTime);
                params2.height = getResources().getDimensionPixelSize(R.dimen.dp_44);
                if (interpolatedTime == 0) {
                    tv_hint.setVisibility(View.GONE);
                }
                action_comment_layout_out.setLayoutParams(params2);
            }
        }
    };

    /**
     * Expand animation: the width runs from dp_44 up to dp_150 as t goes from 0 to 1, on both
     * language branches, with the height fixed at dp_44.
     */
    Animation animation2 = new Animation() {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
            if (!TextUtils.isEmpty(language)) {
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) action_comment_layout_out.getLayoutParams();
                if (language.equals("zh")) {
                    //中文
                    params2.width = (int) (getResources().getDimensionPixelSize(R.dimen.dp_44) + (getResources().getDimensionPixelSize(R.dimen.dp_150) - getResources().getDimensionPixelSize(R.dimen.dp_44)) * interpolatedTime);
                } else {
                    //英文
                    params2.width = (int) (getResources().getDimensionPixelSize(R.dimen.dp_44) + (getResources().getDimensionPixelSize(R.dimen.dp_150) - getResources().getDimensionPixelSize(R.dimen.dp_44)) * interpolatedTime);
                }
                params2.height = getResources().getDimensionPixelSize(R.dimen.dp_44);
                // Shows the hint only on the last frame, once the button has reached full width,
                // so the text appears in a button wide enough to hold it.
                if (interpolatedTime == 1) {
                    tv_hint.setVisibility(View.VISIBLE);
                }
                action_comment_layout_out.setLayoutParams(params2);
            } else {
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) action_comment_layout_out.getLayoutParams();
                params2.width = (int) (getResources().getDimensionPixelSize(R.dimen.dp_44) + (getResources().getDimensionPixelSize(R.dimen.dp_150) - getResources().getDimensionPixelSize(R.dimen.dp_44)) * interpolatedTime);
                params2.height = getResources().getDimensionPixelSize(R.dimen.dp_44);
                if (interpolatedTime == 1) {
                    tv_hint.setVisibility(View.VISIBLE);
                }
                action_comment_layout_out.setLayoutParams(params2);
            }
        }
    };

    /**
     * Asks the user to pick a report reason. Each label maps to a numeric type sent as the "type"
     * query parameter, after entrancePopReport's audit call has returned code 0.
     */
    private void reportDialog(final String token) {
        final Map<String, Integer> map = new HashMap<>();
        map.put(getResources().getString(R.string.resale_content_1), 7);
        map.put(getResources().getString(R.string.resale_content_2), 8);
        map.put(getResources().getString(R.string.resale_content_3), 9);
        map.put(getResources().getString(R.string.resale_content_4), 10);
        map.put(getResources().getString(R.string.resale_content_5), 11);
        map.put(getResources().getString(R.string.resale_content_6), 12);
        map.put(getResources().getString(R.string.report_content_99), 99);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.report_title_content));
        // The display order comes from this array, not the HashMap, whose iteration order is
        // unspecified. Two reasons whose label strings are equal would collapse into one map key.
        final String[] types = new String[]{
                getResources().getString(R.string.resale_content_1),
                getResources().getString(R.string.resale_content_2),
                getResources().getString(R.string.resale_content_3),
                getResources().getString(R.string.resale_content_4),
                getResources().getString(R.string.resale_content_5),
                getResources().getString(R.string.resale_content_6),
                getResources().getString(R.string.report_content_99)};
        builder.setItems(types, (dialog, which) -> {
            // Scanning the keys for one equal to types[which] yields the same value as
            // map.get(types[which]). A request is sent only when a matching key is found.
            List<String> strings = new ArrayList<>(map.keySet());
            for (int i = 0; i < strings.size(); i++) {
                if (types[which].equals(strings.get(i))) {
                    int my_choice = map.get(strings.get(i));
                    Timber.tag(TAG).i("onClick: %s", my_choice);
                    SharedPreferences preferences = getSharedPreferences("save", MODE_PRIVATE);
                    String mHost = preferences.getString("host", "");

                    // POSTs to api/secondhand/report/{id}?type={code}, using the host from "save"
                    // preferences and the token passed in by the caller.
                    OkGo.<String>post(mHost + "api/secondhand/report/" + mPresenter.mSecondhandModel.getId() + "?type=" + my_choice)
                            .tag("resale_detail_secondhand_report")
                            .headers("Authorization", token)
                            .headers("isHlj", "1")
                            .headers("Accept-Language", LanguageUtil.getLanguageType())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String body = response.body();
                                    if (TextUtils.isEmpty(body)) {
                                        ToastUtils.showShort(getApplication(), getString(R.string.fragment_me_new_text_335));
                                        return;
                                    }
                                    try {
                                        JSONObject jsonObject = new JSONObject(body);
                                        // Whenever a "code" field is present, the server's "data"
                                        // text is shown as the toast whatever the code's value. A
                                        // body without "code", an empty body or a network error
                                        // shows the generic message.
                                        if (jsonObject.has("code")) {
                                            int code = jsonObject.optInt("code");
                                            String message = jsonObject.optString("data");
                                            ToastUtils.showShort(getApplication(), message);
                                        } else {
                                            ToastUtils.showShort(getApplication(), getString(R.string.fragment_me_new_text_335));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    ToastUtils.showShort(getApplication(), getString(R.string.fragment_me_new_text_335));
                                }
                            });
                }
            }
            // Dismisses the chooser right after queuing the request; the response is reported
            // later through toasts.
            dialog.dismiss();
        });
        builder.create().show();
    }

    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * The error panel is only made visible here. hideError is what removes it, and the loading
     * view is handled separately.
     */
    @Override
    public void showErrorNoInternet() {
        mErrorView.setVisibility(View.VISIBLE);

        mErrorText.setText(getString(R.string.error_no_internet));
    }

    @Override
    public void showErrorGeneral() {
        mErrorView.setVisibility(View.VISIBLE);

        mErrorText.setText(getString(R.string.error_general));
    }

    @Override
    public void hideError() {
        mErrorView.setVisibility(View.GONE);
    }

    /**
     * Entry point when a listing arrives: it remembers the model for sharing, binds the adapter
     * and header, and rebuilds the comment dialog for the current user.
     */
    @Override
    public void showSecondhand(SecondhandModel secondhandModel, MeUserBean userModel) {
        shareModel = secondhandModel;

        // Requests the first image at 500x500 through the Volley image loader with a listener that
        // ignores the result, so nothing on screen depends on it.
        if (secondhandModel.getImageList() != null && !secondhandModel.getImageList().isEmpty()) {
            VolleyManager.get().getImageLoader().get(secondhandModel.getImageList().get(0),
                    new VolleyManager.EmptyImageListener(), 500, 500);
        }
        mAdapter.setModel(secondhandModel, userModel);
        getDetail(secondhandModel, userModel);
        // commentInput creates a new mDialog and rebinds the dialog view fields each time a
        // listing is shown, so any reference to the old dialog's views is replaced.
        commentInput(userModel);
    }

    @Override
    public void showFavoCount(int cnt) {
        mActionSaveAccount.setText(String.valueOf(cnt));
    }

    /**
     * Fills the seller header, image pager and bottom buttons from the model, choosing the contact
     * or remove layout by listing status.
     */
    private void getDetail(final SecondhandModel model, MeUserBean userModel) {
        mSecondhandModel = model;
        FrescoUtils.loadImageFromUrl(mPicture, model.getCreator().getThumbnail());

        mUserId.setText(model.getCreator().getName());
        if (TextUtils.isEmpty(model.getCity())) {
            // Falls back to a fixed city label when the listing has no city, so the field is never
            // left blank.
            vCityTv.setText("英国");//默认英国
        } else {
            vCityTv.setText(model.getCity());
        }
        setImageViewPager(model.getImageList());

        mAdapter.setModel(mSecondhandModel, userModel);

        // The owner sees no save/favorite control on their own listing.
        if (mPresenter.isMe()) {
            mActionSaveLayout.setVisibility(View.GONE);
        } else {
            mActionSaveLayout.setVisibility(View.VISIBLE);
        }

        mPicture.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //可以点头像
                if (model.getCreator().getWithdraw() == 1) {
                    ToastUtils.showShort(ResaleDetailActivity.this, getString(R.string.fragment_me_new_text_326));
                    return;
                }

                mNavigator.profile(ResaleDetailActivity.this, model.getCreator(), mPicture, "二手详情");
            }
        });

        // The contact button appears only for status 1; every other status shows the remove
        // layout. Contact data is decrypted first to decide whether anything can be offered.
        if (mSecondhandModel.getStatus() == 1) {
            //判断是否所有联系方式都为空
            String phoneNumber = RSADecrypt.decrypt(mSecondhandModel.getPhone());
            // Strips the part up to the first dash, which stands for the calling-code prefix.
            // "44-7700900000" leaves "7700900000", "44-" leaves an empty string that counts as no
            // phone, and a number with no dash has index -1, so substring(0) keeps all of it.
            int index = phoneNumber.indexOf("-");
            String mStr = phoneNumber.substring(index + 1);

            if (TextUtils.isEmpty(mStr)
                    && TextUtils.isEmpty(RSADecrypt.decrypt(mSecondhandModel.getEmail()))
                    && TextUtils.isEmpty(RSADecrypt.decrypt(mSecondhandModel.getWechat()))) {
                //隐藏联系卖家功能
                mActionBuyLayout.setVisibility(View.GONE);
                mActionRemoveLayout.setVisibility(View.GONE);
            } else {
                mActionBuyLayout.setVisibility(View.VISIBLE);
                mActionRemoveLayout.setVisibility(View.GONE);

                // A contact tap logs an analytics event with the listing id, then goes through
                // getResaleStatus with type "1", which may recheck the listing's status on the
                // server before opening the contact sheet.
                mActionBuyLayout.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("post_id", mSecondhandModel.getId());
                        mEventLogger.logFirebase("click_contact_seller_button", bundle);
                        getResaleStatus(mPresenter.mSecondhandModel.getId(), "1");
                    }
                });
            }
        } else {
            //下架的隐藏联系卖家
            mActionBuyLayout.setVisibility(View.GONE);
            mActionRemoveLayout.setVisibility(View.VISIBLE);
            // This listener has an empty body, so taps on the remove layout are absorbed without
            // any action.
            mActionRemoveLayout.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {

                        }
                    }
            );
        }
    }

    /**
     * Set false when getStatus("6") opens a menu popup and set back to true whenever that popup is
     * dismissed or one of its items is used.
     */
    private boolean isPopShow = true;

    /**
     * Pushes the posted comment count into the adapter's "more comments" row, if the adapter and
     * that row exist.
     */
    @Subscribe
    public void loginSuccess(RefreshMsgEvent.RefreshCommentCountEvent event) {

        if (mAdapter != null) {
            if (mAdapter.commentMore != null) {
                mAdapter.commentMore.RefreshCommentCount(event.getCount());
            }
        }
    }

    /**
     * Owner's menu, 140x150 dp, dropped below the edit anchor. Status 1 offers edit, delete and
     * take-down; status 2 offers delete and relist. Any other status leaves the layout's default
     * visibility.
     */
    private void entrancePopEdit() {
        View mPopWindow = LayoutInflater.from(this).inflate(R.layout.popuplayout_treasure_edit, null);

        PopupWindow popEdit = new PopupWindow(this);
        popEdit.setContentView(mPopWindow);
        popEdit.setWidth(Utils.dip2px(this, 140));//设置弹窗的宽度
        popEdit.setHeight(Utils.dip2px(this, 150));//设置弹窗的高度
        popEdit.setFocusable(true);// 取得焦点
        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不会出现 弹框消息的
        popEdit.setTouchable(true);
        popEdit.setOutsideTouchable(true);
        popEdit.setBackgroundDrawable(new ColorDrawable(0x00000000));

        LinearLayout ll_comment_itemLl1 = mPopWindow.findViewById(R.id.vItemLl1);
        LinearLayout ll_comment_itemLl2 = mPopWindow.findViewById(R.id.vItemLl2);
        LinearLayout ll_remove_itemLl = mPopWindow.findViewById(R.id.vItemLlRemove);
        LinearLayout ll_listing_itemLl = mPopWindow.findViewById(R.id.vItemLlListing);
        // Only statuses 1 and 2 are handled here; the edit item is hidden for status 2, where
        // relisting goes through the same edit screen with the flag set to true.
        if (mPresenter.mSecondhandModel.getStatus() == 1) {
            //在售
            ll_remove_itemLl.setVisibility(View.VISIBLE);//显示下架
            ll_listing_itemLl.setVisibility(View.GONE);//隐藏上架
            ll_comment_itemLl1.setVisibility(View.VISIBLE);
        } else if (mPresenter.mSecondhandModel.getStatus() == 2) {
            //下架
            ll_remove_itemLl.setVisibility(View.GONE);
            ll_listing_itemLl.setVisibility(View.VISIBLE);
            ll_comment_itemLl1.setVisibility(View.GONE);
        }
        PopupWindowCompat.showAsDropDown(popEdit, ll_edit, 0, 0, 0);
        popEdit.setOnDismissListener(() -> {
                    ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
                    isPopShow = true;
                }
        );
        // Edit opens the editor with the relist flag false and logs an "action_resale" event
        // carrying the listing title.
        ll_comment_itemLl1.setOnClickListener(v -> {
            //编辑
            mNavigator.postSecondhandEdit(ResaleDetailActivity.this, mPresenter.mSecondhandModel, false);
            Bundle bundle = new Bundle();
            bundle.putString("操作类型", "编辑");//编辑
            bundle.putString("编辑二手名称／删除二手名称", mPresenter.mSecondhandModel.getTitle());
            mEventLogger.logFirebase("action_resale", bundle);
            popEdit.dismiss();
            isPopShow = true;
        });
        // Delete and take-down only open confirmation dialogs here; the presenter calls happen in
        // those dialogs' OK handlers.
        ll_comment_itemLl2.setOnClickListener(v -> {
            //删除
            dialogDeleteResale();
            popEdit.dismiss();
            isPopShow = true;
        });
        ll_remove_itemLl.setOnClickListener(v -> {
            //下架
            dialogRemoveResale();
            popEdit.dismiss();
            isPopShow = true;
        });
        ll_listing_itemLl.setOnClickListener(v -> {
            //上架
            mNavigator.postSecondhandEdit(ResaleDetailActivity.this, mPresenter.mSecondhandModel, true);
            popEdit.dismiss();
            isPopShow = true;
        });
    }

    /**
     * Non-owner menu with a single report item, 140x50 dp, anchored like the owner menu. A
     * logged-out tap opens login instead of reporting.
     */
    private void entrancePopReport() {
        View mPopWindow = LayoutInflater.from(this).inflate(R.layout.popuplayout_treasure_suport, null);

        PopupWindow popEdit = new PopupWindow(this);
        popEdit.setContentView(mPopWindow);
        popEdit.setWidth(Utils.dip2px(this, 140));//设置弹窗的宽度
        popEdit.setHeight(Utils.dip2px(this, 50));//设置弹窗的高度
        popEdit.setFocusable(true);// 取得焦点
        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不会出现 弹框消息的
        popEdit.setTouchable(true);
        popEdit.setOutsideTouchable(true);
        popEdit.setBackgroundDrawable(new ColorDrawable(0x00000000));

        LinearLayout ll_comment_itemLl = mPopWindow.findViewById(R.id.vItemLl);
        PopupWindowCompat.showAsDropDown(popEdit, ll_edit, 0, 0, 0);
        popEdit.setOnDismissListener(() -> {
            ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
            isPopShow = true;
        });
        ll_comment_itemLl.setOnClickListener(v -> {
            if (mPreferences.getString("token", "").isEmpty()) {
                mNavigator.WXEntry(this);
            } else {
                //举报
                SharedPreferences preferences = getSharedPreferences("save", MODE_PRIVATE);
                String mHost = preferences.getString("host", "");
                if (mPresenter.mSecondhandModel != null) {
                    // Calls the audit endpoint first. Only code 0 opens the reason chooser; any
                    // other code shows the server's "data" text. With no loaded model no request
                    // is sent, but the popup still closes.
                    OkGo.<String>post(mHost + "api/secondhand/report/audit/" + mPresenter.mSecondhandModel.getId())
                            .tag("resale_detail_reportbuse_audit_od")
                            .headers("Accept-Language", LanguageUtil.getLanguageType())
                            .headers("Authorization", mPreferences.getString("token", ""))
                            .headers("isHlj", "1")
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String body = response.body();
                                    if (TextUtils.isEmpty(body)) {
                                        ToastUtils.showShort(getApplication(), getString(R.string.fragment_me_new_text_335));
                                        return;
                                    }
                                    try {
                                        JSONObject jsonObject = new JSONObject(body);
                                        if (jsonObject.has("code")) {
                                            int code = jsonObject.optInt("code");
                                            String message = jsonObject.optString("data");
                                            if (code == 0) {
                                                reportDialog(mPreferences.getString("token", ""));
                                            } else {
                                                ToastUtils.showShort(getApplication(), message);
                                            }
                                        } else {
                                            ToastUtils.showShort(getApplication(), getString(R.string.fragment_me_new_text_335));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    ToastUtils.showShort(getApplication(), getString(R.string.fragment_me_new_text_335));
                                }
                            });
                }
            }
            popEdit.dismiss();
            isPopShow = true;
        });
    }

    //选择图片
    public void pickCoverPicture() {
        // selectPhoto must be raised before either picker starts, because opening it hides the
        // keyboard and onKeyboardHide would otherwise dismiss the comment dialog.
        selectPhoto = true;
        // On API 33 and later the system photo picker is used when its intent is available;
        // otherwise the gallery library opens in single-image mode with GIFs allowed. Both use
        // request code 188, handled in onActivityResult.
        if (Build.VERSION.SDK_INT >= 33){
            Intent photoIntent = SystemPhotoPickerUtils.getImagePickerIntent(this, 1);
            if (photoIntent != null){
                startActivityForResult(photoIntent,188);
                return;
            }
        }
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isGif(true)
                .isPageSyncAlbumCount(true)
                .setSelectorUIStyle(new PictureStyleUtils().getNumStyle(this))
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .forResult(188);
    }

    // Activity 返回调用
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks return early, leaving the current attachment and draft
        // untouched.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 909 takes the same path as 188 below, except that it never builds the
            // result from a content URI.
            case 909:
                if (data != null) {
                    List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                    for (int i = 0; i < result.size(); i++) {
                        LocalMedia media = result.get(i);
                        Timber.tag(TAG).i("文件名: %s", media.getFileName());
                        Timber.tag(TAG).i("是否压缩:%s", media.isCompressed());
                        Timber.tag(TAG).i("压缩:%s", media.getCompressPath());
                        Timber.tag(TAG).i("初始路径:%s", media.getPath());
                        Timber.tag(TAG).i("绝对路径:%s", media.getRealPath());
                        Timber.tag(TAG).i("是否裁剪:%s", media.isCut());
                        Timber.tag(TAG).i("裁剪路径:%s", media.getCutPath());
                        Timber.tag(TAG).i("是否开启原图:%s", media.isOriginal());
                        Timber.tag(TAG).i("原图路径:%s", media.getOriginalPath());
                        Timber.tag(TAG).i("沙盒路径:%s", media.getSandboxPath());
                        Timber.tag(TAG).i("水印路径:%s", media.getWatermarkPath());
                        Timber.tag(TAG).i("视频缩略图:%s", media.getVideoThumbnailPath());
                        Timber.tag(TAG).i("原始宽高: " + media.getWidth() + "x" + media.getHeight());
                        Timber.tag(TAG).i("裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                        Timber.tag(TAG).i("文件大小: %s", PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
                        Timber.tag(TAG).i("文件时长: %s", media.getDuration());
                    }

                    // Only the first selection is used. Its real path, width and height become the
                    // current attachment, and the path is stored in the draft for the current mid.
                    if (result.size() > 0) {
                        path = result.get(0).getRealPath();
                        weight = result.get(0).getWidth();
                        height = result.get(0).getHeight();
                        // Every entry with a matching id gets the new path, and a new entry is
                        // added only when none matches. The else branch is the same insert for an
                        // empty list.
                        if (Comments.size() > 0) {
                            boolean has = false;
                            for (int i = 0; i < Comments.size(); i++) {
                                if (Comments.get(i).getId() == mid) {
                                    has = true;
                                    Comments.get(i).setPath(path);
                                }
                            }
                            if (!has) {
                                CommentHistory comment = new CommentHistory();
                                comment.setId(mid);
                                comment.setPath(path);
                                Comments.add(comment);
                            }
                        } else {
                            CommentHistory comment = new CommentHistory();
                            comment.setId(mid);
                            comment.setPath(path);
                            Comments.add(comment);
                        }
                        showPhoto(Uri.fromFile(new File(path)));
                    }
                }
                break;
            case 188:
                if (data != null) {
                    List<LocalMedia> result;
                    // On API 33 and later, a single returned URI is wrapped in a LocalMedia whose
                    // real path comes from a MediaStore lookup; with no URI it falls back to the
                    // library's own result list.
                    if (Build.VERSION.SDK_INT >= 33){
                        result = new ArrayList<>();
                        Uri selectedImageUri = data.getData();
                        if (selectedImageUri != null) {
                            LocalMedia mediaFile = new LocalMedia();
                            mediaFile.setPath(selectedImageUri.toString());
                            mediaFile.setRealPath(getImagePathFromUri(selectedImageUri));
                            result.add(mediaFile);
                        } else {
                            result = PictureSelector.obtainSelectorList(data);
                        }
                    }else {
                        result = PictureSelector.obtainSelectorList(data);
                    }
                    for (int i = 0; i < result.size(); i++) {
                        LocalMedia media = result.get(i);
                        Timber.tag(TAG).i("文件名: %s", media.getFileName());
                        Timber.tag(TAG).i("是否压缩:%s", media.isCompressed());
                        Timber.tag(TAG).i("压缩:%s", media.getCompressPath());
                        Timber.tag(TAG).i("初始路径:%s", media.getPath());
                        Timber.tag(TAG).i("绝对路径:%s", media.getRealPath());
                        Timber.tag(TAG).i("是否裁剪:%s", media.isCut());
                        Timber.tag(TAG).i("裁剪路径:%s", media.getCutPath());
                        Timber.tag(TAG).i("是否开启原图:%s", media.isOriginal());
                        Timber.tag(TAG).i("原图路径:%s", media.getOriginalPath());
                        Timber.tag(TAG).i("沙盒路径:%s", media.getSandboxPath());
                        Timber.tag(TAG).i("水印路径:%s", media.getWatermarkPath());
                        Timber.tag(TAG).i("视频缩略图:%s", media.getVideoThumbnailPath());
                        Timber.tag(TAG).i("原始宽高: " + media.getWidth() + "x" + media.getHeight());
                        Timber.tag(TAG).i("裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                        Timber.tag(TAG).i("文件大小: %s", PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
                        Timber.tag(TAG).i("文件时长: %s", media.getDuration());
                    }

                    // The real-path check matters for the URI branch, where getImagePathFromUri
                    // can return null. In that case nothing is attached and the select button
                    // stays as it was.
                    if (!result.isEmpty() && result.get(0).getRealPath() != null) {
                        path = result.get(0).getRealPath();
                        weight = result.get(0).getWidth();
                        height = result.get(0).getHeight();
                        if (!Comments.isEmpty()) {
                            boolean has = false;
                            for (int i = 0; i < Comments.size(); i++) {
                                if (Comments.get(i).getId() == mid) {
                                    has = true;
                                    Comments.get(i).setPath(path);
                                }
                            }
                            if (!has) {
                                CommentHistory comment = new CommentHistory();
                                comment.setId(mid);
                                comment.setPath(path);
                                Comments.add(comment);
                            }
                        } else {
                            CommentHistory comment = new CommentHistory();
                            comment.setId(mid);
                            comment.setPath(path);
                            Comments.add(comment);
                        }
                        showPhoto(Uri.fromFile(new File(path)));
                    }
                }
                break;
        }
    }

    // 通过Uri获取文件路径
    private String getImagePathFromUri(Uri imageUri) {
        // Resolves a content URI to a file path through the MediaStore DATA column. It returns
        // null for a null URI, for a query with no row, and for any exception thrown during the
        // lookup.
        String imagePath = null;
        if (imageUri != null) {
            try {
                String[] projection = {MediaStore.Images.Media.DATA};
                @SuppressLint("Recycle") Cursor cursor = getContentResolver().query(imageUri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    imagePath = cursor.getString(columnIndex);
                    cursor.close();
                }
            }catch (Exception e){
                Timber.tag(TAG).e(e,"获取图片路径失败");
            }
        }
        return imagePath;
    }

    /**
     * Current attachment shared by the picker result, getCommentHistory, the delete button and the
     * post button. An empty string means no image.
     */
    private String path = "";
    /**
     * Holds the picked image's width, despite the name; the post call passes it after height.
     */
    private int weight = 0;
    private int height = 0;

    /**
     * Swaps the "select photo" button for the preview and loads the image into iv_photo,
     * center-cropped with 8-unit rounded corners.
     */
    public void showPhoto(Uri avata) {
        //set image url
        rl_photo.setVisibility(View.VISIBLE);
        mSelectPhotoView.setVisibility(View.GONE);
        // Loads a 1/16-size thumbnail first, skips the memory cache but caches on disk, and shows
        // the same drawable as both placeholder and error image.
        Glide.with(getApplicationContext())
                .load(avata)
                .apply(new RequestOptions().transforms(new CenterCrop(), new GlideRoundTransform(8)))
                .thumbnail(0.0625f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .placeholder(R.drawable.radio_10_white_nine)
                .error(R.drawable.radio_10_white_nine)
                .into(iv_photo);
    }

    /**
     * Kept in a field so onRequestPermissionsResult can dial the number after the asynchronous
     * CALL_PHONE grant.
     */
    private String mPhoneNumber;

    /**
     * Bottom sheet listing whichever contact channels are non-empty, each masked for display, with
     * buttons that open the call, email or chat-ID dialogs.
     */
    private void setResaleDetailDialog(String phone, String email, String weChat, String desc) {
        mPhoneNumber = phone;
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_resale_detail_layout, null);
        LinearLayout vPhoneRl = contentView.findViewById(R.id.vPhoneRl);
        LinearLayout vEmailRl = contentView.findViewById(R.id.vEmailRl);
        LinearLayout vWeChatIdRl = contentView.findViewById(R.id.vWeChatIdRl);
        ImageView vCloseImg = contentView.findViewById(R.id.vDeleteResaleImg);
        TextView vPhoneTv = contentView.findViewById(R.id.vPhoneTv);
        ImageView vPhoneBtn = contentView.findViewById(R.id.vPhoneBtn);
        TextView vEmailTv = contentView.findViewById(R.id.vEmailTv);
        ImageView vEmailBtn = contentView.findViewById(R.id.vEmailBtn);
        TextView vWeChatIdTv = contentView.findViewById(R.id.vWeChatIdTv);
        ImageView vWeChatIdBtn = contentView.findViewById(R.id.vWeChatIdBtn);
        dialog.setContentView(contentView);

        if (TextUtils.isEmpty(mPhoneNumber)) {
            vPhoneRl.setVisibility(View.GONE);
        } else {
            vPhoneRl.setVisibility(View.VISIBLE);
            // A number already containing "+" is masked after replacing dashes with spaces.
            // Otherwise it is shown only if isDashAfterEmpty finds digits after the dash:
            // "44-7700900000" is displayed masked as "+44 7700900000", while "44-" hides the row.
            if (mPhoneNumber.contains("+")) {
                //电话加密处理
                vPhoneTv.setText("电话：" + PhoneNumberEncryptor.encryptPhoneNumber(mPhoneNumber.replace("-", " ")));
            } else {
                if (isDashAfterEmpty(mPhoneNumber)) {
                    vPhoneRl.setVisibility(View.VISIBLE);
                    vPhoneTv.setText("电话：" + PhoneNumberEncryptor.encryptPhoneNumber("+" + mPhoneNumber.replace("-", " ")));
                } else {
                    vPhoneRl.setVisibility(View.GONE);
                }
            }
        }

        if (TextUtils.isEmpty(email)) {
            vEmailRl.setVisibility(View.GONE);
        } else {
            vEmailRl.setVisibility(View.VISIBLE);
            //邮件加密处理
            vEmailTv.setText("邮件：" + EmailEncryptor.encryptEmail(email));
        }

        if (TextUtils.isEmpty(weChat)) {
            vWeChatIdRl.setVisibility(View.GONE);
        } else {
            vWeChatIdRl.setVisibility(View.VISIBLE);
            vWeChatIdTv.setText("微信：" + weChat);
        }

        //获取窗口对象及参数对象
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        //设置窗口宽度为全屏
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        //将设置好的属性set回去
        contentView.setLayoutParams(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        //关闭按钮
        vCloseImg.setOnClickListener(v -> dialog.dismiss());
        //电话
        vPhoneBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
                setCallPhone(mPhoneNumber);
            }
        });
        //邮件
        vEmailBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
                String mDesc;
                // The email subject is the first 30 characters of the description and the body is
                // the full text. For example, a 45-character description gives a subject of
                // characters 0 to 29.
                if (desc.length() > 30) {
                    mDesc = desc.substring(0, 30);
                } else {
                    mDesc = desc;
                }
                sendEmail(email, mDesc, desc);
            }
        });
        //微信
        vWeChatIdBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
                setWeChat(weChat);
            }
        });
    }

    /**
     * Returns true only when the text between the first and second dash is non-blank. split drops
     * trailing empty strings, so "44-" gives one part and false, "44- " gives false after trim,
     * "-7700" gives true, and no dash gives false.
     */
    public static boolean isDashAfterEmpty(String input) {
        String[] parts = input.split("-");
        if (parts.length < 2) {
            return false;
        }
        return !parts[1].trim().isEmpty();
    }

    /**
     * Confirmation sheet for calling. It cannot be cancelled by touch or back, so only the cancel
     * text closes it. A tap without CALL_PHONE requests the permission and leaves the sheet open.
     */
    private void setCallPhone(String phoneNumber) {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_call_phone_layout, null);

        TextView vPhoneNumberTv = contentView.findViewById(R.id.vPhoneNumberTv);
        // Always prefixes "+" and turns dashes into spaces for display, so "44-7700900000" reads
        // as "+44 7700900000".
        vPhoneNumberTv.setText("呼叫 +" + phoneNumber.replace("-", " "));
        LinearLayout vPhoneNumberLl = contentView.findViewById(R.id.vPhoneNumberLl);
        TextView vCallPhoneCancelTv = contentView.findViewById(R.id.vCallPhoneCancelTv);
        dialog.setContentView(contentView);

        //获取窗口对象及参数对象
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        //设置窗口宽度为全屏
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        //将设置好的属性set回去
        contentView.setLayoutParams(layoutParams);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        vCallPhoneCancelTv.setOnClickListener(v -> {
            dialog.dismiss();
        });

        vPhoneNumberLl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (ContextCompat.checkSelfPermission(ResaleDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ResaleDetailActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            REQUEST_CALL_PERMISSION);
                } else {
                    dialog.dismiss();
                    callPhoneNumber(mPhoneNumber);
                }
            }
        });

    }

    private void callPhoneNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The dial string gets a "+" prefix unless it already starts with one, and spaces in
        // place of dashes, so "44-7700900000" dials "tel:+44 7700900000". The resolveActivity
        // check keeps startActivity from throwing when no dialer handles ACTION_CALL.
        intent.setData(Uri.parse("tel:" + (phoneNumber.startsWith("+") ? "" : "+") + phoneNumber.replace("-", " ")));
        if (intent.resolveActivity(getPackageManager()) != null) {
            // ACTION_CALL needs CALL_PHONE, so permission is checked again here, and a denial
            // shows a toast instead of starting the call.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            } else {
                Toast.makeText(this, getString(R.string.resale_dialog_phone_tips), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // Only the first grant result is examined, since the request above asks for the single
            // CALL_PHONE permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhoneNumber(mPhoneNumber);
            } else {
                Toast.makeText(this, getString(R.string.resale_dialog_phone_tips), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Composes an email to the seller whose body is the description, a link to the listing (beta
     * or production host by build type) and a line with the creator's name. It reads shareModel
     * and mSecondhandModel, so both must already be set.
     */
    private void sendEmail(String email, String title, String body) {
        String resaleUrl;
        String sourceUrl;
        if (BuildUtils.isBeta()) {
            resaleUrl = "https://www.resale-beta.example/portal/resale?id=" + shareModel.getId();
        } else {
            resaleUrl = "https://www.resale-app.example/resale?id=" + shareModel.getId();
        }
        sourceUrl = resaleUrl;

        // On MIUI it uses a mailto ACTION_SENDTO chooser with no resolver check; elsewhere it uses
        // ACTION_SEND with type message/rfc822. That path falls back to dialogEmail when no app
        // can handle it.
        if (OSUtils.isMiui()) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:" + Uri.encode(email)));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            emailIntent.putExtra(Intent.EXTRA_TEXT, body + "\n\n" + sourceUrl + "\n\n来自Maple Market的用户：" + mSecondhandModel.getCreator().mName);
            startActivity(Intent.createChooser(emailIntent, "发送邮件"));
        } else {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");

            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            emailIntent.putExtra(Intent.EXTRA_TEXT, body + "\n\n" + sourceUrl + "\n\n来自Maple Market的用户：" + mSecondhandModel.getCreator().mName);

            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(emailIntent, "发送邮件"));
            } else {
                //弹窗，系统未配置邮箱
                dialogEmail();
            }
        }
    }

    /**
     * Notice that no email app is set up. It can only be closed with its single button, and all
     * styling is applied after show() because the message view and buttons exist only once the
     * dialog is shown.
     */
    public void dialogEmail() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setCancelable(false);//不可按其他区域消失
        builder.setMessage(getString(R.string.resale_dialog_email_tips));
        builder.setTitle(getString(R.string.resale_dialog_email_title));
        builder.setPositiveButton(getString(R.string.resale_dialog_email_cancel),
                (dialog1, which) -> {
                    dialog1.dismiss();
                });
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
        TextView message = dialog.findViewById(android.R.id.message);
        message.setTextSize(13);
        message.setTextColor(Color.parseColor("#000000"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(17);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#007AFF"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);

        // Title styling goes through reflection on the private mAlert controller's mTitleView. If
        // the field lookup throws, the exception is caught and printed and the dialog keeps its
        // default title style.
        try {
            Field mAlert = android.app.AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            if (mTitleView != null) {
                mTitleView.setTextSize(17);
                mTitleView.setTextColor(Color.parseColor("#000000"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sheet offering the seller's chat ID. Tapping it copies the ID to the clipboard first, so the
     * copy holds even when the app cannot be launched.
     */
    private void setWeChat(String weChatId) {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_wechat_layout, null);

        TextView vWeChatNumberTv = contentView.findViewById(R.id.vWeChatNumberTv);
        TextView vWeChatCancelTv = contentView.findViewById(R.id.vWeChatCancelTv);
        dialog.setContentView(contentView);

        //获取窗口对象及参数对象
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        //设置窗口宽度为全屏
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        //将设置好的属性set回去
        contentView.setLayoutParams(layoutParams);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        vWeChatCancelTv.setOnClickListener(v -> dialog.dismiss());
        vWeChatNumberTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("WeChat ID", weChatId);
                clipboard.setPrimaryClip(clip);

                PackageManager mPm = getPackageManager();
                // getLaunchIntentForPackage returns null when that package is not installed, which
                // leads to the toast instead. FLAG_ACTIVITY_NEW_TASK starts the app in its own
                // task.
                Intent wechatIntent = mPm.getLaunchIntentForPackage("com.tencent.mm");
                if (wechatIntent != null) {
                    wechatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(wechatIntent);
                } else {
                    Toast.makeText(ResaleDetailActivity.this, getString(R.string.resale_dialog_wechat_tips), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Take-down confirmation. The positive slot is labelled cancel and the negative slot OK, so
     * the OK button, styled in the same color, is the one that calls mPresenter.down().
     */
    private void dialogRemoveResale() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage(R.string.resale_details_remove_tips);
        builder.setPositiveButton(android.R.string.cancel,
                (dialog1, which) -> {
                    dialog1.dismiss();
                });
        builder.setNegativeButton(android.R.string.ok,
                (dialog12, which) -> mPresenter.down());
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
        TextView message = dialog.findViewById(android.R.id.message);
        message.setTextSize(16);
        message.setTextColor(Color.parseColor("#3D3D4F"));

        // Buttons can be styled only after dialog.show(), which is why these calls follow it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(14);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#D9402E"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(14);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#D9402E"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);

        try {
            Field mAlert = android.app.AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            if (mTitleView != null) {
                mTitleView.setTextSize(16);
                mTitleView.setTextColor(Color.parseColor("#3D3D4F"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete confirmation with the same button layout and styling as the take-down dialog. OK
     * calls mPresenter.delete() and logs an "action_resale" event with the listing title.
     */
    private void dialogDeleteResale() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage(R.string.resale_details_delete_tips);
        builder.setPositiveButton(android.R.string.cancel,
                (dialog1, which) -> {
                    dialog1.dismiss();
                });
        builder.setNegativeButton(android.R.string.ok,
                (dialog12, which) -> {
                    mPresenter.delete();
                    Bundle bundle = new Bundle();
                    bundle.putString("操作类型", "删除");//删除
                    bundle.putString("编辑二手名称／删除二手名称", mPresenter.mSecondhandModel.getTitle());
                    mEventLogger.logFirebase("action_resale", bundle);
                });
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
        TextView message = dialog.findViewById(android.R.id.message);
        message.setTextSize(16);
        message.setTextColor(Color.parseColor("#3D3D4F"));

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(14);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#D9402E"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(14);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#D9402E"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);

        try {
            Field mAlert = android.app.AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            if (mTitleView != null) {
                mTitleView.setTextSize(16);
                mTitleView.setTextColor(Color.parseColor("#3D3D4F"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gate in front of getStatus. The owner and already-removed listings (status 2) skip the
     * server, and everyone else gets a fresh status check first.
     */
    final void getResaleStatus(int secondhandId, final String type) {
        if (mPresenter.isMe()) {
            getStatus(type);
            return;
        }
        //已下架状态直接处理
        if (mSecondhandModel.getStatus() == 2) {
            getStatus(type);
            return;
        }
        // Unauthenticated GET to api/secondhand/secondhandStatus/{id}, using the injected endpoint
        // host.
        OkGo.<String>get(mApiEndpoint.host + "api/secondhand/secondhandStatus/" + secondhandId)
                .tag("resale_secondhand_secondhandStatus_id")
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (TextUtils.isEmpty(body)) {
                            ToastUtils.showShort(ResaleDetailActivity.this, getString(R.string.fragment_me_new_text_74));
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if (jsonObject.has("code")) {
                                int code = jsonObject.optInt("code");
                                int statusType = jsonObject.optInt("data");
                                if (code == 0) {
                                    // With code 0: data 1 proceeds with the action, data 2 reloads
                                    // the detail so the page switches to its removed layout, and
                                    // data 3 shows a toast, posts a refresh and closes the screen.
                                    // Other data values do nothing.
                                    if (statusType == 1 || statusType == 2) {
                                        if (statusType == 2) {
                                            mPresenter.getSecondhandDetail();
                                            return;
                                        }
                                        getStatus(type);
                                    } else if (statusType == 3) {
                                        ToastUtils.showShort(ResaleDetailActivity.this, getString(R.string.resale_verity_status_tips));
                                        BusProvider.get().post(new SecondhandRefreshEvent());
                                        finish();
                                    }
                                } else {
                                    // A non-zero code, an empty body, unparsable JSON or a network
                                    // error all produce the same generic failure toast, and a body
                                    // without "code" is ignored.
                                    ToastUtils.showShort(ResaleDetailActivity.this, getString(R.string.fragment_me_new_text_74));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(ResaleDetailActivity.this, getString(R.string.fragment_me_new_text_74));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(ResaleDetailActivity.this, getString(R.string.fragment_me_new_text_74));
                    }
                });
    }

    /**
     * Dispatches bottom-bar actions by string code: "1" contact, "2" comment, "3" login only, "4"
     * favorite, "5" share, "6" menu popup. Each branch that needs an account sends logged-out
     * users to login first.
     */
    private void getStatus(String type) {
        switch (type) {
            case "1":
                //联系卖家
                if (mPreferences.getString("token", "").isEmpty()) {
                    NoshowLog = true;
                    mNavigator.WXEntry(this);
                } else {
                    String phone = RSADecrypt.decrypt(mSecondhandModel.getPhone());
                    String mail = RSADecrypt.decrypt(mSecondhandModel.getEmail());
                    String weChat = RSADecrypt.decrypt(mSecondhandModel.getWechat());
                    String desc = mSecondhandModel.getDesc();
                    setResaleDetailDialog(phone, mail, weChat, desc);
                }
                break;
            case "2":
                //评论
                if (mPreferences.getString("token", "").isEmpty()) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("source", "resale");
                    mEventLogger.logFirebase("login", bundle2);
                    NoshowLog = true;
                    // Raising the static flag makes updateComment replay the comment tap once
                    // login completes.
                    Constants.clickComment = true;
                    login();
                } else {
                    showCommentLayout();
                }
                break;
            case "3":
                if (mPreferences.getString("token", "").isEmpty()) {
                    NoshowLog = true;
                    mNavigator.WXEntry(this);
                }
                break;
            case "4":
                //收藏
                if (mPreferences.getString("token", "").isEmpty()) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("source", "resale");
                    mEventLogger.logFirebase("login", bundle2);
                    NoshowLog = true;
                    mNavigator.WXEntry(this);
                } else {
                    // Toggles the favorite locally before saving it, so the UI updates without
                    // waiting for the server.
                    mPresenter.toggleFavo();
                    mPresenter.saveFavo();
                }
                break;
            case "5":
                //转发
                if (shareModel == null) return;
                String shareImgUrl = "";
                List<String> imgUrls = shareModel.getImageList();
                if (imgUrls != null && !imgUrls.isEmpty()) {
                    shareImgUrl = imgUrls.get(0);
                }
                // A price equal to the "no price" resource string selects the negotiable sentence;
                // any other price is embedded after a pound sign.
                String downInfo = shareModel.getPrice().equals(getString(R.string.resale_list_no_price)) ?
                        "只要价格再议,就能在Maple Market二手闲置拿下~快来看看吧！" : "只要￡" + shareModel.getPrice() + ",就能在Maple Market二手闲置拿下~快来看看吧！";
                // The no-argument getString() here is this class's share-link builder, not
                // Context.getString.
                ShareDialogResaleFragment shareDialogResaleFragment = ShareDialogResaleFragment.newInstance(getString(), shareModel.getDesc(), downInfo, shareImgUrl, false, shareModel.getPrice());
                shareDialogResaleFragment.clickId = shareModel.getId();
                shareDialogResaleFragment.show(getSupportFragmentManager(), "dialog");
                break;
            case "6":
                //编辑
                isPopShow = false;
                // Owners get the edit, take-down and delete menu, and everyone else gets the
                // report menu.
                if (mPresenter.isMe()) {
                    entrancePopEdit();
                } else {
                    //举报
                    entrancePopReport();
                }
                break;
        }
    }

    // 分享链接
    private String getString() {
        // Builds the listing link with source=app, choosing the beta or production host by build
        // type. It reads shareModel without a null check.
        return (BuildUtils.isBeta() ? "https://www.resale-beta.example/portal/" : "https://www.resale-app.example/")
                + "resale?id=" + shareModel.getId() + "&source=app";
    }

    /**
     * Comment dialog, null until commentInput first runs and replaced by a new instance on each
     * showSecondhand.
     */
    private Dialog mDialog = null;

    //用户信息
    private void updatecommentInput(MeUserBean userModel) {
        // Same avatar switch as at the end of commentInput, but it does not rebuild the dialog. A
        // null user shows the placeholder icon instead of the profile picture.
        if (userModel != null) {
            FrescoUtils.loadImageFromUrl(comment_profile_picture_out, userModel.getThumbnail());
            comment_picture_out.setVisibility(View.GONE);
            comment_profile_picture_out.setVisibility(View.VISIBLE);

            FrescoUtils.loadImageFromUrl(mProfilePicture, userModel.getThumbnail());
        } else {
            comment_picture_out.setVisibility(View.VISIBLE);
            comment_profile_picture_out.setVisibility(View.GONE);
        }
    }

    //用户信息
    private void commentInput(MeUserBean userModel) {
        // Builds the bottom comment dialog and wires its text watcher, keyboard listener, post,
        // photo and delete buttons. All of these read the shared mid, path and Comments state.
        mDialog = new Dialog(this, R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.view_post_comment);
        mDialog.setCanceledOnTouchOutside(true);

        // Hiding the keyboard on dismiss keeps it from staying open over the page once the sheet
        // closes.
        mDialog.setOnDismissListener(dialog -> {
            UIUtils.hideKeyboard(mEditTextComment, ResaleDetailActivity.this);
        });

        mProfilePicture = mDialog.findViewById(R.id.profile_picture);
        mEditTextComment = mDialog.findViewById(R.id.editText_comment);
        View mActionPost = mDialog.findViewById(R.id.post_comment);
        mSelectPhotoView = mDialog.findViewById(R.id.select_photo);
        iv_photo = mDialog.findViewById(R.id.iv_photo);
        rl_photo = mDialog.findViewById(R.id.rl_photo);
        ImageView delete = mDialog.findViewById(R.id.delete);

        mEditTextComment.setHint(getString(R.string.resale_comment_hint));

        mEditTextComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change upserts the draft message for the current mid, so closing the
                // dialog keeps the text until a successful post removes it.
                if (!Comments.isEmpty()) {
                    boolean has = false;
                    for (int i = 0; i < Comments.size(); i++) {
                        if (Comments.get(i).getId() == mid) {
                            has = true;
                            Comments.get(i).setMessage(s.toString());
                        }
                    }
                    if (!has) {
                        CommentHistory comment = new CommentHistory();
                        comment.setId(mid);
                        comment.setMessage(s.toString());
                        Comments.add(comment);
                    }
                } else {
                    CommentHistory comment = new CommentHistory();
                    comment.setId(mid);
                    comment.setMessage(s.toString());
                    Comments.add(comment);
                }
            }
        });
        mEditTextComment.setMovementMethod(new ScrollingMovementMethod());
        // Any focus change forces the soft input mode to always-visible, so the keyboard is shown
        // whenever the dialog window has focus.
        mEditTextComment.setOnFocusChangeListener((view, hasFocus) -> {
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        });

        mEditTextComment.setFocusable(true);
        mEditTextComment.setFocusableInTouchMode(true);  // 设置可以获取焦点
        mEditTextComment.requestFocus();  // 请求焦点

        //设置评论弹窗显示在底部
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;    //此处可以设置dialog显示的位置
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        if (userModel != null) {
            FrescoUtils.loadImageFromUrl(comment_profile_picture_out, userModel.getThumbnail());
            comment_picture_out.setVisibility(View.GONE);
            comment_profile_picture_out.setVisibility(View.VISIBLE);

            FrescoUtils.loadImageFromUrl(mProfilePicture, userModel.getThumbnail());
        } else {
            comment_picture_out.setVisibility(View.VISIBLE);
            comment_profile_picture_out.setVisibility(View.GONE);
        }

        // 设置键盘状态监听器
        KeyboardStateObserver.getKeyboardStateObserver(ResaleDetailActivity.this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow(int height) {

                    }

                    @Override
                    public void onKeyboardHide() {
                        // When the keyboard hides for the picker, the flag is consumed and the
                        // dialog stays open. Any other hide closes the dialog and clears the
                        // preview and path, while the Comments entry keeps its stored path for
                        // getCommentHistory to restore.
                        if (selectPhoto) {
                            selectPhoto = false;
                        } else {
                            mDialog.dismiss();
                            rl_photo.setVisibility(View.GONE);
                            mSelectPhotoView.setVisibility(View.VISIBLE);
                            path = "";
                        }
                    }
                });

        mActionPost.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //防抖，只有点击才能发送数据
                mSecondhandCommentPresenter.postComment(mEditTextComment.getText().toString(), path, height, weight);
            }
        });

        mSelectPhotoView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String permissionPhoto = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                // From API 33 the picker opens directly; below that, WRITE_EXTERNAL_STORAGE is
                // checked first and, if missing, requested through EasyPermission with request
                // code 1024.
                if (Build.VERSION.SDK_INT >= 33) {
                    pickCoverPicture();
                }else {
                    if (ContextCompat.checkSelfPermission(ResaleDetailActivity.this, permissionPhoto) != PackageManager.PERMISSION_GRANTED) {
                        //相册权限提示(文件存储读得权限)
                        PermissionAlertInfo mPermissionAlertInfo = new PermissionAlertInfo(getString(R.string.fragment_me_new_text_464), getString(R.string.fragment_me_new_text_465));
                        if (Build.VERSION.SDK_INT >= 33) {
                            mEasyPermission = EasyPermission.build()
                                    .mRequestCode(1024)
                                    .mAlertInfo(mPermissionAlertInfo)//prompt
                                    .setAutoOpenAppDetails(true)
                                    .mPerms(PERMISSIONS_STORAGE_TIRAMISU)//request permission
                                    .mResult(new EasyPermissionResult() {
                                        // When the permission is granted, the flow continues
                                        // straight into the picker. A denial or a refusal to be
                                        // asked again only shows a toast.
                                        @Override
                                        public void onPermissionsAccess(int requestCode) {
                                            super.onPermissionsAccess(requestCode);
                                            //进入相册
                                            pickCoverPicture();
                                        }

                                        @Override
                                        public void onPermissionsDismiss(int requestCode, @org.jetbrains.annotations.NotNull List<String> permissionsDenied) {
                                            super.onPermissionsDismiss(requestCode, permissionsDenied);
                                            //失败之后的操作
                                            ToastUtils.showShort(ResaleDetailActivity.this, getString(R.string.fragment_me_new_text_462));
                                        }

                                        @Override
                                        public boolean onDismissAsk(int requestCode, @org.jetbrains.annotations.NotNull List<String> permissionsDenied) {
                                            //失败之后的操作
                                            ToastUtils.showShort(ResaleDetailActivity.this, getString(R.string.fragment_me_new_text_463));
                                            return super.onDismissAsk(requestCode, permissionsDenied);
                                        }

                                        @Override
                                        public void openAppDetails() {
                                            super.openAppDetails();
                                        }
                                    }).requestPermission();
                        } else {
                            mEasyPermission = EasyPermission.build()
                                    .mRequestCode(1024)
                                    .mAlertInfo(mPermissionAlertInfo)//prompt
                                    .setAutoOpenAppDetails(true)
                                    .mPerms(PERMISSIONS_STORAGE)//request permission
                                    .mResult(new EasyPermissionResult() {
                                        @Override
                                        public void onPermissionsAccess(int requestCode) {
                                            super.onPermissionsAccess(requestCode);
                                            //进入相册
                                            pickCoverPicture();
                                        }

                                        @Override
                                        public void onPermissionsDismiss(int requestCode, @org.jetbrains.annotations.NotNull List<String> permissionsDenied) {
                                            super.onPermissionsDismiss(requestCode, permissionsDenied);
                                            //失败之后的操作
                                            ToastUtils.showShort(ResaleDetailActivity.this, getString(R.string.fragment_me_new_text_462));
                                        }

                                        @Override
                                        public boolean onDismissAsk(int requestCode, @org.jetbrains.annotations.NotNull List<String> permissionsDenied) {
                                            //失败之后的操作
                                            ToastUtils.showShort(ResaleDetailActivity.this, getString(R.string.fragment_me_new_text_463));
                                            return super.onDismissAsk(requestCode, permissionsDenied);
                                        }

                                        @Override
                                        public void openAppDetails() {
                                            super.openAppDetails();
                                        }
                                    }).requestPermission();
                        }
                    } else {
                        //进入相册
                        pickCoverPicture();
                    }
                }
            }
        });
        delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Removing the image clears the preview, the shared path and the stored path of
                // every draft for the current mid, while keeping its text.
                rl_photo.setVisibility(View.GONE);
                mSelectPhotoView.setVisibility(View.VISIBLE);
                path = "";
                if (!Comments.isEmpty()) {
                    for (int i = 0; i < Comments.size(); i++) {
                        if (Comments.get(i).getId() == mid) {
                            Comments.get(i).setPath(path);
                        }
                    }
                }
            }
        });
    }

    /**
     * Looks up the first draft whose id matches mid. If it has a stored image, it restores path
     * and the preview as a side effect, then returns its message. It returns "" when the field is
     * not built yet or no draft matches.
     */
    private String getCommentHistory() {
        if (mEditTextComment != null && !Comments.isEmpty()) {
            for (int i = 0; i < Comments.size(); i++) {
                if (Comments.get(i).getId() == mid) {
                    if (!TextUtils.isEmpty(Comments.get(i).getPath())) {
                        //记录图片path
                        path = Comments.get(i).getPath();
                        //显示图片
                        showPhoto(Uri.fromFile(new File(Comments.get(i).getPath())));
                    }
                    return Comments.get(i).getMessage();
                }
            }
        }
        return "";
    }

    /**
     * Drops the draft for the current mid after a successful post, so reopening the dialog for the
     * same target starts empty.
     */
    private void removeHistory() {
        if (!Comments.isEmpty()) {
            for (int i = 0; i < Comments.size(); i++) {
                if (Comments.get(i).getId() == mid) {
                    Comments.remove(i);
                }
            }
        }
    }

    /**
     * This handler uses the EventBus annotation instead of Otto's and runs on the main thread,
     * reloading the detail after a comment is deleted elsewhere.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCommentRefreshSuccess(DeleteCommentRefreshEvent pageNumberEvent) {
        getSecondhandDetails();
    }

    /**
     * Reloads when a RefreshResaleDetails event is posted on the Otto bus.
     */
    @Subscribe
    public void onRefreshResaleDetailsSuccess(RefreshMsgEvent.RefreshResaleDetails event) {
        getSecondhandDetails();
    }

    /**
     * Item decoration giving every cell half the spacing on each side and the RecyclerView the
     * same padding, so the gap between items matches the gap at the edges.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int halfSpace;

        public GridSpacingItemDecoration(int space) {
            // Integer halving: a space of 16 gives 8 px per side, while 15 gives 7, making every
            // gap 14.
            halfSpace = space / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Padding is set only when the left padding differs, so later calls during layout
            // leave it alone. Turning off clipToPadding lets items scroll into the padded area.
            if (parent.getPaddingLeft() != halfSpace) {
                parent.setPadding(halfSpace, halfSpace, halfSpace, halfSpace);
                parent.setClipToPadding(false);
            }
            // With halfSpace 8, adjacent items end up 16 px apart, and edge items sit 8 px padding
            // plus 8 px offset, also 16 px, from the list bounds.
            outRect.top = halfSpace;
            outRect.bottom = halfSpace;
            outRect.left = halfSpace;
            outRect.right = halfSpace;
        }
    }
}
