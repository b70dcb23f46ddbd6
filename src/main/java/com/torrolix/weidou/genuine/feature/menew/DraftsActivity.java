/*
 * Loads two kinds of stored drafts into two lists and lets the user open or delete them.
 * loadDrafts() rebuilds mDrafts and mArticleDrafts from their JSON preferences on every onResume,
 * then refreshes the empty text and the manage button. In manage mode, a tap toggles a draft's
 * select flag instead of opening it, and the counts come from the two adapters. deleteSelected()
 * drops the flagged drafts, writes both lists back and reloads them, so the stored JSON stays the
 * source of what is shown.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.DraftsAdapter;
import com.torrolix.weidou.adapter.search.DraftsEditorAdapter;
import com.torrolix.weidou.bean.DraftsBean;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.feature.menew.article.GoodTextExitActivity;
import com.torrolix.weidou.genuine.utils.richtype.DraftEditorBlockParent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import butterknife.Unbinder;

/**
 * Draft box. Post drafts are the "caogaolist" JSON list of DraftsBean that PostTreasureFragment
 * writes; article drafts are the list GoodTextExitActivity keeps in its own preference file.
 * Tapping a draft opens it in its editor at its list index; "manage" turns on selection, and the
 * selected drafts are deleted from both stored lists.
 */
public class DraftsActivity extends BaseActivity {

    /**
     * Key of the post-draft JSON in mPreferences. An empty string means there are no post drafts.
     */
    private static final String KEY_DRAFTS = "caogaolist";

    /**
     * These views are not assigned anywhere else in this class, so the DraftsActivity_ViewBinding
     * made in onCreate must set them before any use.
     */
    RecyclerView rvDraft;
    TextView tvEmpty;
    RecyclerView rv_haowen;
    TextView tvGl;
    TextView error_text;
    LinearLayout vChildLl;
    TextView vAllSelectTv;
    TextView vDeleteTv;

    private Unbinder mUnbinder;
    private DraftsAdapter mDraftsAdapter;
    private DraftsEditorAdapter mEditorAdapter;
    /**
     * Both lists are handed to their adapters, so they are only cleared and refilled in place.
     * Click positions index straight into them.
     */
    private final List<DraftsBean> mDrafts = new ArrayList<>();
    private final List<DraftEditorBlockParent> mArticleDrafts = new ArrayList<>();
    /**
     * True while the list is in select mode (after "manage" was tapped).
     */
    private boolean mManaging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drafts);
        mUnbinder = new DraftsActivity_ViewBinding(this);

        mDraftsAdapter = new DraftsAdapter(R.layout.item_drafts, mDrafts, false);
        rvDraft.setLayoutManager(new LinearLayoutManager(this));
        rvDraft.setAdapter(mDraftsAdapter);
        mDraftsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mManaging) {
                DraftsBean bean = mDrafts.get(position);
                // Only the draft's own flag is flipped here. deleteSelected later removes drafts
                // by this flag, so the flag decides what gets deleted.
                bean.setSelectStaues(!bean.getSelectStaues());
                adapter.notifyItemChanged(position);
                updateSelection();
            } else {
                mNavigator.postTreasureEditByCaogao(this, null, mDrafts.get(position), position);
            }
        });

        mEditorAdapter = new DraftsEditorAdapter(R.layout.item_drafts_editor, mArticleDrafts, false);
        rv_haowen.setLayoutManager(new LinearLayoutManager(this));
        rv_haowen.setAdapter(mEditorAdapter);
        mEditorAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mManaging) {
                DraftEditorBlockParent bean = mArticleDrafts.get(position);
                bean.setSelectStaues(!bean.getSelectStaues());
                adapter.notifyItemChanged(position);
                updateSelection();
            } else {
                mNavigator.ArticleTreasure(this, mArticleDrafts.get(position), position);
            }
        });

        tvGl.setOnClickListener(v -> setManaging(!mManaging));
        vAllSelectTv.setOnClickListener(v -> {
            // All drafts selected: the tap clears the selection; otherwise it selects every draft.
            if (selectedCount() == mDrafts.size() + mArticleDrafts.size()) {
                mDraftsAdapter.allUnSelect();
                mEditorAdapter.allUnSelect();
            } else {
                mDraftsAdapter.allSelect();
                mEditorAdapter.allSelect();
            }
            mDraftsAdapter.notifyDataSetChanged();
            mEditorAdapter.notifyDataSetChanged();
            updateSelection();
        });
        vDeleteTv.setOnClickListener(v -> deleteSelected());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drafts may have been saved or overwritten by an editor opened from here.
        loadDrafts();
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * Opened on each use rather than cached. The file name and key are GoodTextExitActivity's
     * constants, so both screens read and write the same article list.
     */
    private SharedPreferences articleDraftPreferences() {
        return getSharedPreferences(GoodTextExitActivity.SP_DRAFT_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Rebuilds both lists from storage and drops whatever was in memory, including selection
     * flags. Gson returns null for a stored JSON null, which is why each result is checked before
     * it is added.
     */
    private void loadDrafts() {
        Gson gson = new Gson();
        mDrafts.clear();
        String json = mPreferences.getString(KEY_DRAFTS, "");
        if (!TextUtils.isEmpty(json)) {
            List<DraftsBean> list = gson.fromJson(json, new TypeToken<List<DraftsBean>>() {
            }.getType());
            if (list != null) {
                mDrafts.addAll(list);
            }
        }
        mArticleDrafts.clear();
        String articleJson = articleDraftPreferences().getString(GoodTextExitActivity.KEY_DRAFT_JSON, "");
        if (!TextUtils.isEmpty(articleJson)) {
            List<DraftEditorBlockParent> list = gson.fromJson(articleJson, new TypeToken<List<DraftEditorBlockParent>>() {
            }.getType());
            if (list != null) {
                mArticleDrafts.addAll(list);
            }
        }
        mDraftsAdapter.notifyDataSetChanged();
        mEditorAdapter.notifyDataSetChanged();
        // With both lists empty, the manage button is hidden. If manage mode was on (for example,
        // after every draft was deleted), it is switched off so the select and delete controls do
        // not stay on screen.
        boolean empty = mDrafts.isEmpty() && mArticleDrafts.isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        tvGl.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty && mManaging) {
            setManaging(false);
        }
        updateSelection();
    }

    /**
     * Leaving manage mode clears every selection, so entering it again starts with nothing
     * selected. It ends with updateSelection() so the delete count and the select-all label match
     * the new state.
     */
    private void setManaging(boolean managing) {
        mManaging = managing;
        mDraftsAdapter.setStaues(managing);
        mEditorAdapter.setStaues(managing);
        if (!managing) {
            mDraftsAdapter.allUnSelect();
            mEditorAdapter.allUnSelect();
        }
        mDraftsAdapter.notifyDataSetChanged();
        mEditorAdapter.notifyDataSetChanged();
        tvGl.setText(managing ? R.string.fragment_me_new_text_105 : R.string.fragment_me_new_text_104);
        vChildLl.setVisibility(managing ? View.VISIBLE : View.GONE);
        vAllSelectTv.setVisibility(managing ? View.VISIBLE : View.GONE);
        vDeleteTv.setVisibility(managing ? View.VISIBLE : View.GONE);
        updateSelection();
    }

    private int selectedCount() {
        return mDraftsAdapter.selectCount() + mEditorAdapter.selectCount();
    }

    /**
     * With 3 drafts selected, the delete label reads the delete text followed by "(3)". The
     * select-all label switches only when at least one draft exists and all drafts in both lists
     * are selected, so with no drafts the 0 == 0 case does not count as all selected.
     */
    private void updateSelection() {
        int count = selectedCount();
        vDeleteTv.setText(count > 0
                ? getString(R.string.delete) + "(" + count + ")"
                : getString(R.string.delete));
        boolean all = count > 0 && count == mDrafts.size() + mArticleDrafts.size();
        vAllSelectTv.setText(all ? R.string.fragment_me_new_text_567 : R.string.fragment_me_new_text_568);
    }

    /**
     * Does nothing when no draft is selected. Iterators are used so that drafts can be removed
     * while the lists are walked.
     */
    private void deleteSelected() {
        if (selectedCount() == 0) {
            return;
        }
        Gson gson = new Gson();
        for (Iterator<DraftsBean> it = mDrafts.iterator(); it.hasNext(); ) {
            if (it.next().getSelectStaues()) {
                it.remove();
            }
        }
        for (Iterator<DraftEditorBlockParent> it = mArticleDrafts.iterator(); it.hasNext(); ) {
            if (it.next().getSelectStaues()) {
                it.remove();
            }
        }
        // The remaining drafts are stored without their selection flags.
        for (DraftsBean bean : mDrafts) {
            bean.setSelectStaues(false);
        }
        for (DraftEditorBlockParent bean : mArticleDrafts) {
            bean.setSelectStaues(false);
        }
        // An emptied list is stored as "" rather than "[]", matching the empty-string check in
        // loadDrafts.
        mPreferences.putString(KEY_DRAFTS, mDrafts.isEmpty() ? "" : gson.toJson(mDrafts));
        // The article list goes back to GoodTextExitActivity's own preference file under its key.
        // apply() writes the change to disk in the background.
        articleDraftPreferences().edit()
                .putString(GoodTextExitActivity.KEY_DRAFT_JSON, mArticleDrafts.isEmpty() ? "" : gson.toJson(mArticleDrafts))
                .apply();
        // Leaves manage mode, then loadDrafts rereads what was just written, so the screen shows
        // exactly what storage now holds.
        setManaging(false);
        loadDrafts();
    }

    @Override
    public void onDestroy() {
        // The check covers an onCreate that stopped before the binding was made.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
