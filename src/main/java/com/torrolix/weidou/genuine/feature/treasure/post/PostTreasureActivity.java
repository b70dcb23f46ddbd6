/*
 * Hosts a single PostTreasureFragment for creating or editing a treasure post, under a toolbar
 * whose title and action text depend on how the activity was started. Callers build the start
 * Intent with one of the getCallingIntent overloads. On a fresh start, onCreate copies the topic
 * or treasure model from those extras into the fragment's arguments, and onResume picks edit or
 * new labels from the same extras. The activity also builds a TreasureComponent exposed through
 * getTreasureComponent, forwards activity results to the fragment, and cancels three tagged OkGo
 * requests when destroyed.
 */
package com.torrolix.weidou.genuine.feature.treasure.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.ActivityTreasurePostBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.TreasureComponent;
import com.torrolix.weidou.genuine.model.TopicModel;
import com.torrolix.weidou.genuine.model.TreasureModel;

public class PostTreasureActivity extends BaseActivity {
    private static final String FRAGMENT_TAG = "FRAGMENT_TAG";
    public ActivityTreasurePostBinding binding;

    TreasureComponent mTreasureComponent;

    public static Intent getCallingIntent(Context context, TreasureModel treasureModel) {
        Intent intent = new Intent(context, PostTreasureActivity.class);
        intent.putExtra("extra_treasure_bean", treasureModel);
        return intent;
    }

    public static Intent getCallingIntent(Context context, TopicModel topicModel) {
        Intent intent = new Intent(context, PostTreasureActivity.class);
        intent.putExtra("extra_topic_bean", topicModel);
        return intent;
    }

    // 草稿编辑
    public static Intent getCallingIntent(Context context, TopicModel topicModel, String type) {
        Intent intent = new Intent(context, PostTreasureActivity.class);
        intent.putExtra("extra_topic_bean", topicModel);
        // onResume checks only whether this extra is present, so any value here switches the
        // toolbar to edit labels.
        intent.putExtra("EditByCaogao", type);
        return intent;
    }

    public TreasureComponent getTreasureComponent() {
        return mTreasureComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTreasurePostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Rebuilt on every onCreate, recreation included, replacing any earlier component.
        mTreasureComponent = TreasureComponent.Initializer.init(getApplicationComponent(), getActivityModule());

        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // fragment under FRAGMENT_TAG, and adding another one would stack a duplicate.
        if (savedInstanceState == null) {
            PostTreasureFragmentBuilder postTreasureFragmentBuilder = new PostTreasureFragmentBuilder();
            Intent startingIntent = getIntent();

            // The topic extra wins when both extras are present. With neither, the fragment gets
            // an empty arguments Bundle.
            if (startingIntent.hasExtra("extra_topic_bean")) {
                TopicModel topicModel = startingIntent.getParcelableExtra("extra_topic_bean");
                postTreasureFragmentBuilder.topicModel(topicModel);
            } else if (startingIntent.hasExtra("extra_treasure_bean")) {
                TreasureModel treasureModel = startingIntent.getParcelableExtra("extra_treasure_bean");
                postTreasureFragmentBuilder.treasureModel(treasureModel);
            }

            PostTreasureFragment postFeedFragment = postTreasureFragmentBuilder.build();
            // commitAllowingStateLoss does not throw if state has already been saved, but the
            // transaction may then be lost.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, postFeedFragment, FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }

        binding.toolbarCancel.setOnClickListener(view -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The draft-edit overload also carries extra_topic_bean, so a draft shows edit labels
        // while a plain topic start shows the new-post labels.
        if (getIntent().hasExtra("extra_treasure_bean") || getIntent().hasExtra("EditByCaogao")) {
            binding.toolbarTitle.setText(R.string.nav_title_edit_treasure);
            binding.toolbarNext.setText(getString(R.string.fragment_me_new_text_458));
        } else {
            binding.toolbarTitle.setText(R.string.exit_good_treasure);
            binding.toolbarNext.setText(getString(R.string.fragment_me_new_text_459));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the fragment found by FRAGMENT_TAG; nothing happens if that
        // fragment is absent.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void showsave() {
        // Shows one text at once and swaps to a second after 500 ms. The view stays visible
        // afterwards.
        binding.tvSave.setVisibility(View.VISIBLE);
        binding.tvSave.setText(getString(R.string.fragment_me_new_text_460));
        binding.tvSave.postDelayed(() -> binding.tvSave.setText(getString(R.string.fragment_me_new_text_461)), 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests under these tags when the activity is destroyed.
        OkGo.getInstance().cancelTag("bottom_dialog_binding_sendAuth_mobile");
        OkGo.getInstance().cancelTag("bottom_dialog_binding_verifyCode_mobile_code");
        OkGo.getInstance().cancelTag("bottom_dialog_binding_info");
    }
}
