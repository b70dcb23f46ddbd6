/*
 * Runs the article comment screen: the fragment injects its presenters, subscribes to the comment
 * presenter as its view, and lets the pagination presenter hold the comments shown by
 * ArticleCommentListAdapter. Writing goes through the hint bar or the photo picker, then a login
 * check, then a dialog editor whose confirm calls postComment; the presenter answers through
 * addComment, showError and the edit text callbacks, and updateTitleCount reports the list size
 * back to the calling activity. The draft text and the picked photo live in fragment fields
 * between editor openings.
 */
package com.torrolix.weidou.genuine.feature.comment.article;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment;
import com.torrolix.weidou.genuine.feature.comment.CommentContract;
import com.torrolix.weidou.genuine.model.CommentModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The comment list of one article: a header with the article picture and title (when opened from
 * a message), the comments page by page, and a hint bar that opens the comment editor (haul and
 * resale comments may carry a photo). The other
 * comment lists extend it and swap in their own presenters, adapter type and header target.
 */
public class ArticleCommentListFragment extends BaseRecyclerViewFragment implements CommentContract.View {

    /**
     * Request code that ties the picker's result to onActivityResult; any other code is ignored
     * there.
     */
    private static final int REQUEST_PICK_PHOTO = 301;

    @Inject
    ArticleCommentListPaginationPresenter mArticleCommentListPaginationPresenter;
    @Inject
    ArticleCommentPresenter mArticleCommentPresenter;
    @Inject
    protected Navigator mNavigator;
    @Inject
    ISharedPreferences mPreferences;

    @Arg
    public String mTitle;
    /**
     * Optional arguments: without them the picture URL stays null and mShowHeader false, so
     * displayHeader hides the header.
     */
    @Arg(required = false)
    public String mPictureUrl;
    @Arg(required = false)
    public boolean mShowHeader;

    protected ImageView mCorner;
    protected LinearLayout mCommentLayout;
    protected SimpleDraweeView new_profile_picture;
    protected SimpleDraweeView mHeaderPicture;
    protected TextView mTitleView;
    protected RelativeLayout mHeader;
    protected TextView vHintTv;
    protected ImageView select_photo_false;

    private Unbinder mUnbinder;
    private ProgressDialog mSendingDialog;
    private AlertDialog mEditorDialog;
    /** Text of the editor kept between openings (restored after a failed post). */
    private String mPendingText = "";
    /** Photo to send with the next comment (haul and resale comments), or null. */
    private String mPhotoPath;
    /**
     * Pixel size of the picked photo, 0 when it could not be read; sent with the comment together
     * with mPhotoPath.
     */
    private int mPhotoWidth;
    private int mPhotoHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads mTitle, mPictureUrl or mShowHeader.
        ArticleCommentListFragmentBuilder.injectArguments(this);
        // Comments come in one page, so the list has no footer row (the adapter's view type is
        // the comment level of each row).
        setFeaturePagination(false);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_article_comment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after super created the view; the Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Subclasses inject themselves (their component method fills these fields too) before
        // calling super; the plain article list injects itself here.
        if (mNavigator == null) {
            ((ArticleCommentListActivity) requireActivity()).getComponent().inject(this);
        }
        // Injection has to precede this call because getAdapter, reached from the base class,
        // reads the injected fields.
        super.onActivityCreated(savedInstanceState);
        // From here the comment presenter can call back into this view; onDestroy undoes it.
        getCommentPresenter().subscribe(this);
        vHintTv.setText(R.string.comment_hint);
        vHintTv.setOnClickListener(v -> {
            if (isLoggedIn()) {
                // null and -1 mean a new top-level comment with no row position.
                getCommentPresenter().startComment(null, -1);
            }
        });
        // The photo button may be absent from the layout, so every use is null-checked.
        if (select_photo_false != null) {
            select_photo_false.setOnClickListener(v -> {
                if (isLoggedIn()) {
                    pickPhoto();
                }
            });
        }
        logDisplayEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (select_photo_false != null) {
            // Re-evaluated on each resume from the current adapter type.
            select_photo_false.setVisibility(acceptsPhoto() ? View.VISIBLE : View.GONE);
        }
    }

    /** Only haul and resale comments can carry a photo. */
    private boolean acceptsPhoto() {
        // Any adapter that is not an ArticleCommentListAdapter, including none yet, disables
        // photos.
        if (!(mAdapter instanceof ArticleCommentListAdapter)) return false;
        String type = ((ArticleCommentListAdapter) mAdapter).getmType();
        // For example type "article" gives false, "treasure" true.
        return "treasure".equals(type) || "secondhand".equals(type);
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    /**
     * The picked photo is copied into the cache (the upload needs a file path) and the editor
     * opens; the next comment sent carries it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_PHOTO || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null) {
            return;
        }
        // The timestamp name puts each pick in a new cache file, so an earlier photo is not
        // overwritten before it is sent.
        File file = new File(mActivity.getCacheDir(), "comment_photo_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            // A null stream leaves the new file empty, attaches no photo and does not open the
            // editor.
            if (in == null) return;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // On a copy failure an error toast appears and any earlier picked photo stays
            // attached.
            showError();
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the image header to get width and height without loading the pixels into
        // memory.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        mPhotoPath = file.getPath();
        // outWidth and outHeight are -1 when the file cannot be decoded; max turns that into 0.
        mPhotoWidth = Math.max(bounds.outWidth, 0);
        mPhotoHeight = Math.max(bounds.outHeight, 0);
        // The editor opens through the presenter, the same path the hint bar takes, now with the
        // photo attached.
        getCommentPresenter().startComment(null, -1);
    }

    private boolean isLoggedIn() {
        // Logged in means a non-empty "token" preference; otherwise the user is told, sent to the
        // WXEntry screen, and the caller stops.
        if (TextUtils.isEmpty(mPreferences.getString("token", ""))) {
            Toast.makeText(mActivity, R.string.comment_hint_no_login, Toast.LENGTH_SHORT).show();
            mNavigator.WXEntry(mActivity);
            return false;
        }
        return true;
    }

    @Override
    public PaginationRecyclerViewPresenter getPaginationRecyclerViewPresenter() {
        return mArticleCommentListPaginationPresenter;
    }

    protected ArticleCommentPresenter getCommentPresenter() {
        return mArticleCommentPresenter;
    }

    @Override
    public PaginationRecyclerViewAdapter getAdapter() {
        // The user id defaults to "" when not stored; "article" is the comment type this class
        // passes, which acceptsPhoto reads back as false.
        return new ArticleCommentListAdapter(mActivity, getPaginationRecyclerViewPresenter(), mNavigator,
                getCommentPresenter(), mPreferences.getString("user_id", ""), mEventLogger, "article");
    }

    private ArticleCommentListPaginationPresenter listPresenter() {
        // Assumes the pagination presenter is an ArticleCommentListPaginationPresenter; a subclass
        // returning another type would throw ClassCastException here.
        return (ArticleCommentListPaginationPresenter) getPaginationRecyclerViewPresenter();
    }

    @Override
    public void addComment(CommentModel comment, CommentModel reply) {
        // Dismisses the sending dialog first, so a successful post closes it.
        hideSending();
        listPresenter().addComment(comment, reply);
        // Only a new top-level comment scrolls the list to the top; replies keep the scroll
        // position.
        if (reply == null && mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void deleteComment(int position) {
        listPresenter().deleteComment(position);
    }

    @Override
    public void setCommentEditText(String content) {
        // Stored for the next editor opening; null becomes empty.
        mPendingText = content == null ? "" : content;
    }

    @Override
    public void clearCommentEditText() {
        mPendingText = "";
    }

    @Override
    public void showHeader() {
        mHeader.setVisibility(View.VISIBLE);
        mCorner.setVisibility(View.VISIBLE);
        mTitleView.setText(mTitle);
        if (!TextUtils.isEmpty(mPictureUrl)) {
            mHeaderPicture.setImageURI(mPictureUrl);
        }
        // Tapping the header opens the article whose id the comment presenter holds, with
        // "Notification Menu" as the source and no slug.
        mHeader.setOnClickListener(v -> mNavigator.article(mActivity, getCommentPresenter().getId(),
                "Notification Menu", null));
        mCorner.setImageResource(R.drawable.corner_article);
    }

    @Override
    public void displayHeader() {
        // mShowHeader is false unless passed as an argument, so by default the header and corner
        // are hidden.
        if (mShowHeader) {
            showHeader();
        } else {
            mHeader.setVisibility(View.GONE);
            mCorner.setVisibility(View.GONE);
        }
    }

    /**
     * The number of comments now in the list goes back to the caller as extra_comment_count.
     */
    @Override
    public void updateTitleCount() {
        if (mActivity == null) return;
        Intent data = new Intent();
        // Counts every entry of the presenter's data set, for example five loaded comments give 5;
        // each call replaces the previous result.
        data.putExtra(ArticleCommentListActivity.EXTRA_COMMENT_COUNT, getPaginationRecyclerViewPresenter().mDataSet.size());
        mActivity.setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void showError() {
        hideSending();
        Toast.makeText(mActivity, R.string.error_general, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSending() {
        // Created once and reused; the user cannot cancel it, and addComment, showError or
        // onDestroyView close it.
        if (mSendingDialog == null) {
            mSendingDialog = new ProgressDialog(mActivity);
            mSendingDialog.setCancelable(false);
        }
        mSendingDialog.show();
    }

    private void hideSending() {
        if (mSendingDialog != null && mSendingDialog.isShowing()) {
            mSendingDialog.dismiss();
        }
    }

    /**
     * Opens the editor, as a reply to model when it is not null.
     */
    @Override
    public void startComment(CommentModel model, int position) {
        // Stops at the login check, showing the prompt, even when the caller already checked.
        if (!isLoggedIn()) return;
        final EditText editText = new EditText(mActivity);
        // A reply to a known user shows an @name hint; anything else shows the plain hint.
        if (model != null && model.getUserBean() != null) {
            editText.setHint(getString(R.string.comment_hint_at, model.getUserBean().getName()));
        } else {
            editText.setHint(R.string.comment_hint);
        }
        editText.setText(mPendingText);
        // Restores the kept draft and puts the cursor at its end.
        editText.setSelection(editText.getText().length());
        mEditorDialog = new AlertDialog.Builder(mActivity)
                .setView(editText)
                .setNegativeButton(R.string.cancel, (dialog, which) -> mPendingText = editText.getText().toString())
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // The photo is read and cleared before posting so it goes with this comment
                    // only; "" means no photo.
                    String photo = mPhotoPath == null ? "" : mPhotoPath;
                    int width = mPhotoWidth;
                    int height = mPhotoHeight;
                    mPhotoPath = null;
                    // Text is trimmed, so a message of spaces reaches the presenter as an empty
                    // string.
                    getCommentPresenter().postComment(editText.getText().toString().trim(), photo, width, height);
                })
                .create();
        mEditorDialog.show();
    }

    @Override
    public void logCommentEvent(boolean isReply) {
        Bundle bundle = new Bundle();
        bundle.putString("Content Type", "article");
        bundle.putString("Comment Type", isReply ? "Reply" : "Comment");
        mEventLogger.logFirebase("write_comment", bundle);
    }

    protected void logDisplayEvent() {
        Bundle bundle = new Bundle();
        // Id and title are joined with a colon, for example id 42 with title Tips gives "42:Tips".
        bundle.putString("ArticleId: ArticleTitle", getCommentPresenter().getId() + ":" + mTitle);
        // The source is Notification when the header is shown, Comment Button otherwise.
        bundle.putString("From", mShowHeader ? "Notification" : "Comment Button");
        mEventLogger.logFirebase("show_comment_view", bundle);
    }

    @Override
    public void onDestroyView() {
        // Both dialogs are closed before the view goes away, so neither stays attached to a
        // destroyed window.
        hideSending();
        if (mEditorDialog != null && mEditorDialog.isShowing()) {
            mEditorDialog.dismiss();
        }
        super.onDestroyView();
        // Unbinds after super, and only once, since a null Unbinder means it already ran or
        // binding never happened.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter may be missing if the fragment is destroyed before injection in
        // onActivityCreated.
        if (getCommentPresenter() != null) {
            getCommentPresenter().unsubscribe();
        }
    }
}
