/*
 * Collects the title, label, topic and city of a long article and hands them to the editor inside
 * a DraftEditorBlockParent. onCreate reads any draft and topic from the intent, fills the title
 * and city, attaches a 30-character limiter and asks the presenter for labels. getLableList builds
 * the label chips, preselects the draft's label and keeps the tapped one in mLabel. next() refuses
 * to continue without a label, copies every incoming extra onto the editor's intent and adds the
 * filled bean. A later CLEAR_TOP intent closes the screen.
 */
package com.torrolix.weidou.genuine.feature.menew.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.SearchTopicBean;
import com.torrolix.weidou.entity.req.GoodTextEditDetial;
import com.torrolix.weidou.entity.req.GoodTextRequest;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.model.LabelModel;
import com.torrolix.weidou.genuine.model.TopicModel;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.richtype.DraftEditorBlockParent;
import com.peldezo.domain.bean.JingYanInfoBean;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * First step of writing a long article (好文): the title (up to 30 characters), the label (one of
 * api/treasure/labels, shown as chips), and the topic and city it came with. "Next" opens the
 * editor (GoodTextExitActivity) with all of it in a DraftEditorBlockParent ("bean") and passes on
 * what the caller said: a trial report ("testId"), an edit ("ID", "from"), a draft ("bean",
 * "position"), the entry ("typefrom"). When the editor publishes, it comes back here with
 * CLEAR_TOP, and this screen closes too.
 */
public class GoodTextActivity extends BaseActivity implements GoodTextContract {
    /**
     * The watcher cuts the title to this length, and the counter shows how many characters are
     * left.
     */
    private static final int TITLE_MAX = 30;

    @BindView(R.id.title)
    EditText mTitle;
    @BindView(R.id.titleCount)
    TextView vTitleCount;
    @BindView(R.id.root_view)
    LinearLayout vRootView;
    @BindView(R.id.fl)
    FlowLayout flowLayout;
    @BindView(R.id.topic_recycler_view)
    RecyclerView mTopicRecyclerView;
    @BindView(R.id.recycler_view_lable)
    RecyclerView mRecyclerView_lable;
    @BindView(R.id.topic)
    TextView vTopicTv;
    @BindView(R.id.city)
    TextView vCityTv;

    private GoodTextPresenter mPresenter;
    private final List<LabelModel> mLabels = new ArrayList<>();
    /**
     * Stays null until a chip is tapped or the draft's label is found among the loaded labels, and
     * next() stops while it is null.
     */
    private LabelModel mLabel;
    /**
     * Reused and changed in place by next(), so the editor gets this same draft object with its
     * body intact.
     */
    private DraftEditorBlockParent mDraft;
    private TopicModel mTopic;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, GoodTextActivity.class);
    }

    public static Intent getCallingIntent(Context context, TopicModel topic) {
        return new Intent(context, GoodTextActivity.class).putExtra("topic", topic);
    }

    /** A draft is opened with its "bean"; the string names where it came from. */
    public static Intent getCallingIntent(Context context, String from) {
        return new Intent(context, GoodTextActivity.class).putExtra("typefrom", from).putExtra("isCaoGao", true);
    }

    /** A trial report for the trial testId. */
    public static Intent getCallingIntent(Context context, Long testId) {
        // A null testId is stored as 0L, so the extra is always a long.
        return new Intent(context, GoodTextActivity.class).putExtra("testID", testId == null ? 0L : testId);
    }

    /** Edits the published article articleId. */
    public static Intent getCallingIntent(Context context, int articleId, String from) {
        return new Intent(context, GoodTextActivity.class).putExtra("isEdit", true).putExtra("ID", articleId).putExtra("from", from);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_text);
        ButterKnife.bind(this);
        mPresenter = new GoodTextPresenter(this);
        // Read from the "save" preferences and used only for the label request; it is an empty
        // string when nothing was saved.
        String host = getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
        mDraft = (DraftEditorBlockParent) getIntent().getSerializableExtra("bean");
        mTopic = getIntent().getParcelableExtra("topic");
        if (mTopic != null) {
            vTopicTv.setText(mTopic.getTitle());
        }
        vTopicTv.setVisibility(mTopic == null ? View.GONE : View.VISIBLE);
        // A non-empty city on the draft wins; otherwise the saved city is used, and an empty
        // string when neither exists.
        String city = mDraft != null && !TextUtils.isEmpty(mDraft.getCity()) ? mDraft.getCity()
                : getSharedPreferences("save", Context.MODE_PRIVATE).getString("city", "");
        vCityTv.setText(city);
        mTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting inside afterTextChanged runs the watcher again, but that second pass
                // finds at most 30 characters and only updates the counter. Example: pasting 35
                // characters deletes 30..35, leaving 30, and the counter shows 0.
                if (s.length() > TITLE_MAX) {
                    s.delete(TITLE_MAX, s.length());
                }
                vTitleCount.setText(String.valueOf(TITLE_MAX - s.length()));
            }
        });
        if (mDraft != null) {
            // The watcher is already attached here, so a draft title longer than 30 characters is
            // cut as well.
            mTitle.setText(mDraft.getTitle());
        }
        // Set directly because the watcher does not fire when there is no draft; an empty title
        // shows 30.
        vTitleCount.setText(String.valueOf(TITLE_MAX - mTitle.length()));
        // Requested last, after mDraft is set, because getLableList reads the draft's label id to
        // preselect a chip.
        mPresenter.getLableList(host);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The editor comes back with CLEAR_TOP once it published or was left: writing is over.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            finish();
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.toolbar_cancel) {
            finish();
        } else if (view.getId() == R.id.toolbar_next) {
            next();
        }
    }

    private void next() {
        if (mLabel == null) {
            ToastUtils.showShort(this, "请选择标签");
            return;
        }
        // Without a draft, a fresh bean is filled instead.
        DraftEditorBlockParent bean = mDraft != null ? mDraft : new DraftEditorBlockParent();
        bean.setTitle(mTitle.getText().toString().trim());
        bean.setLabelId(String.valueOf(mLabel.getId()));
        bean.setLabelName(mLabel.getName());
        // Taken from the TextView, so the city sent is the one on screen.
        bean.setCity(vCityTv.getText().toString());
        // With a topic, the bean's topic list is replaced by a one-element list; without one, a
        // draft's existing list is kept.
        if (mTopic != null) {
            SearchTopicBean topic = new SearchTopicBean();
            topic.id = mTopic.getId();
            topic.title = mTopic.getTitle();
            topic.coverImageUrl = mTopic.getCoverImageUrl();
            List<SearchTopicBean> topics = new ArrayList<>();
            topics.add(topic);
            bean.setRemerList(topics);
        }
        Intent intent = new Intent(this, GoodTextExitActivity.class);
        // Caller extras are copied first so the "bean" put next overrides any incoming bean.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("bean", bean);
        // -1 marks "no article id"; an edit intent already carries its ID and keeps it, and the
        // same holds for FirstPosition.
        if (!intent.hasExtra("ID")) {
            intent.putExtra("ID", -1);
        }
        if (!intent.hasExtra("FirstPosition")) {
            intent.putExtra("FirstPosition", -1);
        }
        startActivity(intent);
    }

    @Override
    public void getLableList(List<LabelModel> objects) {
        // Clearing first means a repeated callback rebuilds the chips instead of doubling them; a
        // null list leaves no chips.
        mLabels.clear();
        if (objects != null) {
            mLabels.addAll(objects);
        }
        flowLayout.removeAllViews();
        for (LabelModel label : mLabels) {
            TextView chip = new TextView(this);
            chip.setText(label.getName());
            // 8dp in pixels. Example: at density 3.0, pad is 24, horizontal padding 48 and each
            // margin 12.
            int pad = Math.round(8 * getResources().getDisplayMetrics().density);
            chip.setPadding(pad * 2, pad, pad * 2, pad);
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
            chip.setLayoutParams(lp);
            // Compared as strings because next() stores the label id as text with String.valueOf.
            // If several labels match, the last one ends up in mLabel.
            boolean picked = mDraft != null && String.valueOf(label.getId()).equals(mDraft.getLabelId());
            if (picked) {
                mLabel = label;
            }
            chip.setSelected(picked);
            // A tap marks only this chip as selected by walking all children of the flow layout.
            chip.setOnClickListener(v -> {
                mLabel = label;
                for (int i = 0; i < flowLayout.getChildCount(); i++) {
                    flowLayout.getChildAt(i).setSelected(flowLayout.getChildAt(i) == v);
                }
            });
            flowLayout.addView(chip);
        }
    }

    @Override
    public void getEditDetial(GoodTextEditDetial bean) {
    }

    @Override
    public void CreatGoodText(JingYanInfoBean bean) {
    }

    @Override
    public void GoodTextPreView(GoodTextRequest bean) {
    }

    @Override
    public void articleEdit(int code, String message) {
    }

    @Override
    public void uploadPicture(String[] strings, String type) {
    }

    @Override
    public void fail(String message) {
        ToastUtils.showShort(this, message);
    }
}
