/*
 * Shows a level card built only from Intent extras, with no request of its own. onCreate reads the
 * avatar URL, coin, level and experience, fills the labels once and keeps the three numbers in
 * fields. onViewClicked, dispatched by view id, closes the screen, opens the rules page or
 * forwards the kept numbers to the coin and experience record.
 */
package com.torrolix.weidou.genuine.feature.menew.level;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torrolix.weidou.R;
import com.torrolix.weidou.common.util.MyCircleImageView;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.feature.menew.gold.MyGoldActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The user's level: avatar, current level and experience, and the next level. Extras: photoUrl,
 * coin, level, exp. "Rules" opens the coin and level rules; the experience row opens the coin and
 * experience record.
 */
public class MyLevelActivity extends BaseActivity {

    @BindView(R.id.iv_photo)
    MyCircleImageView ivPhoto;
    @BindView(R.id.tv_me_level_1)
    TextView tvMeLevel1;
    @BindView(R.id.tv_expSum)
    TextView tvExpSum;
    @BindView(R.id.tv_me_level_2)
    TextView tvMeLevel2;
    @BindView(R.id.tv_expNextLevel)
    TextView tvExpNextLevel;
    @BindView(R.id.tv_nextLevel)
    TextView tvNextLevel;
    @BindView(R.id.rv_tequan)
    RecyclerView rvTequan;
    @BindView(R.id.rv_shengji)
    RecyclerView rvShengji;
    @BindView(R.id.rv_jiangli)
    RecyclerView rvJiangli;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Kept only to forward to MyGoldActivity; a missing extra reads as 0.
     */
    private int mCoin;
    private int mLevel;
    private int mExp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_level);
        ButterKnife.bind(this);
        String photoUrl = getIntent().getStringExtra("photoUrl");
        mCoin = getIntent().getIntExtra("coin", 0);
        mLevel = getIntent().getIntExtra("level", 0);
        mExp = getIntent().getIntExtra("exp", 0);
        // A null or empty URL goes straight to the default avatar; otherwise Glide shows the
        // default avatar while loading and again if loading fails.
        if (!TextUtils.isEmpty(photoUrl)) {
            Glide.with(this).load(photoUrl).placeholder(R.drawable.ic_default_user).error(R.drawable.ic_default_user).into(ivPhoto);
        } else {
            ivPhoto.setImageResource(R.drawable.ic_default_user);
        }
        // Both level labels show the current level and the next one adds 1: level 3 gives Lv3, Lv3
        // and Lv4, and with no extras the labels read Lv0, Lv0 and Lv1.
        tvMeLevel1.setText("Lv" + mLevel);
        tvMeLevel2.setText("Lv" + mLevel);
        tvNextLevel.setText("Lv" + (mLevel + 1));
        tvExpSum.setText(String.valueOf(mExp));
        tvExpNextLevel.setText(String.valueOf(mExp));
        // Nothing loads on this screen, so the bar is hidden at once.
        progressBar.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_right) {
            startActivity(new Intent(this, WebViewActivity.class));
        } else if (id == R.id.llmyexp) {
            // "level" keeps the exchange entry hidden on the record screen.
            startActivity(new Intent(this, MyGoldActivity.class)
                    .putExtra("coin", mCoin)
                    .putExtra("level", mLevel)
                    .putExtra("exp", mExp)
                    .putExtra("from", "level"));
        }
    }
}
