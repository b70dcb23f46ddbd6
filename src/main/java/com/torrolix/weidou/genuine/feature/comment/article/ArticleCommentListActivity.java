/*
 * Hosts the article comment list fragment inside an empty toolbar layout. getCallingIntent packs
 * the article id, picture URL, title and header flag. onCreate builds a CommentComponent for that
 * id, which the fragment can reach through getComponent, and adds the fragment only on first
 * creation. Back navigation is offered first to a registered listener, and onDestroy cancels the
 * comment request tags.
 */
package com.torrolix.weidou.genuine.feature.comment.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.torrolix.weidou.R;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.databinding.ActivityEmptyBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.CommentComponent;
import com.torrolix.weidou.view.NoDoubleClickListener;

public class ArticleCommentListActivity extends BaseActivity {
    public static final String EXTRA_SHOW_HEADER = "extra_show_header";
    public static final String EXTRA_HEADER_TEXT = "extra_header_text";
    public static final String EXTRA_HEADER_COLOR = "extra_header_color";
    public static final String EXTRA_COMMENT_COUNT = "extra_comment_count";
    public static final int COMMENT_REQUEST_CODE = 9;
    CommentComponent mCommentComponent;
    private ActivityEmptyBinding binding;

    public static Intent getCallingIntent(
            Context context,
            int resId,
            boolean showHeader,
            String picUrl,
            String title
    ) {
        Intent intent = new Intent(context, ArticleCommentListActivity.class);
        intent.putExtra("id", resId);
        intent.putExtra("picture_url", picUrl);
        intent.putExtra("title", title);
        intent.putExtra(EXTRA_SHOW_HEADER, showHeader);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back events are routed through onBackNavigation so a registered listener can consume
        // them first.
        BackNav.register(this, this::onBackNavigation);
        binding = ActivityEmptyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // The toolbar arrow triggers the dispatcher's back handling instead of finishing the
        // activity directly.
        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        // A missing id becomes -1 and is still passed to the component.
        int id = getIntent().getIntExtra("id", -1);
        mCommentComponent = CommentComponent.Initializer.init(getApplicationComponent(), getActivityModule(), id);
        // The activity's own edit bar is hidden on this screen.
        binding.llEdit.setVisibility(View.GONE);

        // After recreation the fragment manager restores the fragment, so adding it again would
        // create a duplicate.
        if (savedInstanceState == null) {
            addFragment(getCommentFragment());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set in onResume so it is applied again each time the screen returns to the
        // foreground.
        setToolbarTitle(R.string.nav_title_comment);
    }

    /**
     * The title is the builder's required argument; the header is shown only if the extra is
     * present and true.
     */
    protected Fragment getCommentFragment() {
        return new ArticleCommentListFragmentBuilder(getIntent().getStringExtra("title"))
                .showHeader(getIntent().getBooleanExtra(EXTRA_SHOW_HEADER, false))
                .pictureUrl(getIntent().getStringExtra("picture_url"))
                .build();
    }

    public CommentComponent getComponent() {
        return mCommentComponent;
    }

    OnBackPressedListener mOnBackPressedListener;

    /**
     * The default back action runs unless a listener exists and returns true to say it handled the
     * press.
     */
    private void onBackNavigation(Runnable onBackNavigation) {
        if (mOnBackPressedListener == null || !mOnBackPressedListener.onBackPressed()) {
            onBackNavigation.run();
        }
    }

    /**
     * Only one listener is held; setting a new one replaces the previous, and null restores
     * default back handling.
     */
    public void setOnBackPressedListener(OnBackPressedListener l) {
        mOnBackPressedListener = l;
    }

    public interface OnBackPressedListener {
        boolean onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the comment, like, delete and task request tags so their callbacks do not run
        // after the activity is destroyed.
        OkGo.getInstance().cancelTag("new_user_task_type");
        OkGo.getInstance().cancelTag("article_comment_list_user_comment");
        OkGo.getInstance().cancelTag("article_comment_list_user_like_comment_type_id_dz");
        OkGo.getInstance().cancelTag("article_comment_list_user_like_comment_type_id_cancel_dz");
        OkGo.getInstance().cancelTag("article_comment_list_user_delete");
    }
}
