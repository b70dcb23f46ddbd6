/*
 * Shows an article as it will be published and publishes it. onCreate takes the entity from the
 * "fb" extra, along with the draft flag and the draft position, and reads the host from the "save"
 * preferences and the token from SharedPreferencesImpl. initView then fills the title, cover,
 * label chip and body blocks. publish() sends the entity through the presenter, guarded by
 * mPublishing. The result arrives in CreatGoodText or fail: success removes the stored draft,
 * notifies two event buses and returns to GoodTextActivity with CLEAR_TOP, while failure frees the
 * button for another try.
 */
package com.torrolix.weidou.genuine.feature.menew.article;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.req.GoodTextEditDetial;
import com.torrolix.weidou.entity.req.GoodTextEditEntity;
import com.torrolix.weidou.entity.req.GoodTextRequest;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.treasure.event.PublicGoodTextAndTreasureEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.TreasureRefreshEvent;
import com.torrolix.weidou.genuine.model.LabelModel;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.richtype.DraftEditorBlockParent;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.JingYanInfoBean;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the article as it will be published (title, cover, label and the blocks of the body) and
 * publishes it. "Edit" goes back to the editor; "publish" sends the entity to api/treasure/v4, and
 * on success drops the draft it came from (when opened from a draft) and returns to GoodTextActivity.
 */
public class GoodTextPreviewActivity extends BaseActivity implements GoodTextContract {

    /**
     * These views are looked up with findViewById in initView, not bound by annotation.
     */
    TextView mbj;
    TextView mfb;
    FlowLayout mTopicLayout;
    FlowLayout mlableidlayout;
    ImageView vArticleCoverImage;
    RelativeLayout vPrLayout;
    TextView mArticleRequest1;
    TextView mArticleRequest2;
    TextView ArticleTitle;
    TextView mTitle;
    SimpleDraweeView mPicture;
    RecyclerView mtopicRecycle;

    private GoodTextPresenter mPresenter;
    /**
     * Never null after onCreate, because an empty entity is used when the "fb" extra is missing.
     */
    private GoodTextEditEntity mEditEntity;
    private boolean mIsCaoGao;
    /**
     * -1 means no draft index is known, and then no draft is removed after publishing.
     */
    private int mPosition = -1;
    private String mHost;
    private String mToken;
    /**
     * Set when a request is sent and cleared in both CreatGoodText and fail, so repeated taps send
     * only one request at a time.
     */
    private boolean mPublishing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_text_preview);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mEditEntity = (GoodTextEditEntity) bundle.getSerializable("fb");
            mIsCaoGao = bundle.getBoolean("isCaoGao");
            mPosition = bundle.getInt("position", -1);
        }
        // The fallback lets initView call the getters without null checks.
        if (mEditEntity == null) {
            mEditEntity = new GoodTextEditEntity();
        }
        mPresenter = new GoodTextPresenter(this);
        mHost = getSharedPreferences("save", MODE_PRIVATE).getString("host", "");
        mToken = new SharedPreferencesImpl(this).getString("token", "");
        // Must come after mEditEntity is set, because initView reads it.
        initView();
    }

    private void initView() {
        mbj = findViewById(R.id.mbj);
        mfb = findViewById(R.id.mfb);
        mTopicLayout = findViewById(R.id.topic_layout);
        mlableidlayout = findViewById(R.id.lableid_layout);
        vArticleCoverImage = findViewById(R.id.vArticleCoverImage);
        vPrLayout = findViewById(R.id.vPrLayout);
        mArticleRequest1 = findViewById(R.id.tv_ArticleRequest1);
        mArticleRequest2 = findViewById(R.id.tv_ArticleRequest2);
        ArticleTitle = findViewById(R.id.textTitle);
        mTitle = findViewById(R.id.title);
        mPicture = findViewById(R.id.picture);
        mtopicRecycle = findViewById(R.id.topic_recycler_view);

        mTitle.setText(R.string.preview_publish);
        ArticleTitle.setText(mEditEntity.getTitle());
        // The cover row is hidden when there is no image; the placeholder and the error image are
        // the same drawable.
        if (!TextUtils.isEmpty(mEditEntity.getImg())) {
            vPrLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(mEditEntity.getImg())
                    .placeholder(R.drawable.morenicon)
                    .error(R.drawable.morenicon)
                    .into(vArticleCoverImage);
        } else {
            vPrLayout.setVisibility(View.GONE);
        }
        // Cleared first so at most one label chip is shown.
        mlableidlayout.removeAllViews();
        if (!TextUtils.isEmpty(mEditEntity.getLabelName())) {
            mlableidlayout.addView(chip(mEditEntity.getLabelName()));
        }

        List<GoodTextEditEntity.ModuleTreasureListBean> blocks = mEditEntity.getModuleTreasureList();
        mtopicRecycle.setLayoutManager(new LinearLayoutManager(this));
        mtopicRecycle.setNestedScrollingEnabled(false);
        // A null block list becomes an empty one; otherwise the adapter holds the entity's own
        // list.
        mtopicRecycle.setAdapter(new BlockAdapter(blocks == null ? new ArrayList<>() : blocks));

        // "Edit" only finishes this screen, which returns to the activity beneath it in the task.
        mbj.setOnClickListener(v -> finish());
        mfb.setOnClickListener(v -> publish());
    }

    /**
     * Same sizing as the chips in GoodTextActivity: 8dp vertical padding, 16dp horizontal and 4dp
     * margins.
     */
    private TextView chip(String text) {
        TextView chip = new TextView(this);
        chip.setText(text);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        chip.setPadding(pad * 2, pad, pad * 2, pad);
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        chip.setLayoutParams(lp);
        return chip;
    }

    /** One tap publishes once; the button is free again after a failure. */
    private void publish() {
        if (mPublishing) {
            return;
        }
        mPublishing = true;
        mPresenter.CreatGoodText(mHost, mEditEntity, mToken);
    }

    @Override
    public void CreatGoodText(JingYanInfoBean bean) {
        mPublishing = false;
        // Only code 0 counts as success; otherwise the server's message is shown, or the default
        // string when it has none.
        if (bean == null || bean.getCode() != 0) {
            ToastUtils.showShort(getApplication(), bean != null && !TextUtils.isEmpty(bean.getMsg())
                    ? bean.getMsg() : getString(R.string.fragment_me_new_text_486));
            return;
        }
        // A draft is removed only when the screen was opened from a draft with a known position.
        if (mIsCaoGao && mPosition != -1) {
            removeDraft(mPosition);
        }
        // Both buses are notified, so listeners on either one refresh.
        BusProvider.get().post(new TreasureRefreshEvent());
        EventBus.getDefault().post(new PublicGoodTextAndTreasureEvent());
        ToastUtils.showShort(getApplication(), getString(R.string.fragment_me_new_text_454));
        Intent intent = new Intent(this, GoodTextActivity.class);
        // Closes the editor under this screen and returns to the existing GoodTextActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // This screen closes even if CLEAR_TOP does not remove it.
        finish();
    }

    /**
     * Reads the editor's stored JSON list of drafts, removes one index and writes the list back.
     * An empty store or a position past the end changes nothing. Example: with 3 drafts and
     * position 1, 2 remain and the old index 2 becomes index 1.
     */
    private void removeDraft(int position) {
        SharedPreferences sharedPreferences = getSharedPreferences(GoodTextExitActivity.SP_DRAFT_NAME, Context.MODE_PRIVATE);
        String draftsJson = sharedPreferences.getString(GoodTextExitActivity.KEY_DRAFT_JSON, "");
        if (TextUtils.isEmpty(draftsJson)) {
            return;
        }
        Gson gson = new Gson();
        List<DraftEditorBlockParent> list = gson.fromJson(draftsJson, new TypeToken<List<DraftEditorBlockParent>>() {
        }.getType());
        if (list != null && position < list.size()) {
            list.remove(position);
            // apply() writes in the background; the change shows in memory at once.
            sharedPreferences.edit().putString(GoodTextExitActivity.KEY_DRAFT_JSON, gson.toJson(list)).apply();
        }
    }

    @Override
    public void fail(String msg) {
        // Freeing the flag lets the user tap publish again.
        mPublishing = false;
        ToastUtils.showShort(getApplication(), TextUtils.isEmpty(msg) ? getString(R.string.fragment_me_new_text_486) : msg);
    }

    @Override
    public void GoodTextPreView(GoodTextRequest bean) {
    }

    @Override
    public void getEditDetial(GoodTextEditDetial bean) {
    }

    @Override
    public void articleEdit(int code, String message) {
    }

    @Override
    public void getLableList(List<LabelModel> objects) {
    }

    @Override
    public void uploadPicture(String[] strings, String type) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.cancelTag();
    }

    /** The body blocks: each shows its text and, when it has one, its picture. */
    private class BlockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the list it was given, so it shows the entity's blocks directly.
         */
        private final List<GoodTextEditEntity.ModuleTreasureListBean> mBlocks;

        BlockAdapter(List<GoodTextEditEntity.ModuleTreasureListBean> blocks) {
            mBlocks = blocks;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is built in code with the text at child 0 and the image at child 1, and
            // onBindViewHolder relies on that order.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView text = new TextView(parent.getContext());
            ImageView image = new ImageView(parent.getContext());
            image.setAdjustViewBounds(true);
            row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GoodTextEditEntity.ModuleTreasureListBean block = mBlocks.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            TextView text = (TextView) row.getChildAt(0);
            ImageView image = (ImageView) row.getChildAt(1);
            text.setText(block.getValue());
            // A block with neither text nor image shows both children hidden.
            text.setVisibility(TextUtils.isEmpty(block.getValue()) ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(block.getImg())) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                // Glide is tied to the activity, so the load follows the activity's lifecycle.
                Glide.with(GoodTextPreviewActivity.this).load(block.getImg()).into(image);
            }
        }

        @Override
        public int getItemCount() {
            return mBlocks.size();
        }
    }
}
