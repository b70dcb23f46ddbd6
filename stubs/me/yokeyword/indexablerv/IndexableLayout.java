// Small stand-in for the indexablerv library: a list that groups its items under their first letter, with a letter bar.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IndexableLayout extends FrameLayout {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;

    private final RecyclerView mRecyclerView;
    private final LinearLayout mIndexBar;
    private final TextView mOverlay;
    private RecyclerView.LayoutManager mLayoutManager;
    private IndexableAdapter<?> mAdapter;
    private int mCompareMode;
    /** The rows shown: a String is a title row, anything else a content row. */
    private final List<Object> mRows = new ArrayList<>();
    private final List<String> mIndexes = new ArrayList<>();

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndexBar = new LinearLayout(context);
        mIndexBar.setOrientation(LinearLayout.VERTICAL);
        mIndexBar.setGravity(Gravity.CENTER);
        addView(mIndexBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        mIndexBar.setOnTouchListener(this::onIndexTouch);
        mOverlay = new TextView(context);
        mOverlay.setTextSize(36);
        mOverlay.setTextColor(Color.WHITE);
        mOverlay.setBackgroundColor(0x99000000);
        mOverlay.setGravity(Gravity.CENTER);
        mOverlay.setVisibility(GONE);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /** The touched letter is shown large in the middle of the list. */
    public void setOverlayStyle_Center() {
        if (mOverlay.getParent() == null) {
            int size = (int) (80 * getResources().getDisplayMetrics().density);
            addView(mOverlay, new LayoutParams(size, size, Gravity.CENTER));
        }
    }

    /** 0 orders by index letter only (keeping the given order inside a group); otherwise by the whole text. */
    public void setCompareMode(int mode) {
        mCompareMode = mode;
        rebuild();
    }

    public <T> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.attach(this);
        if (mLayoutManager == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        mRecyclerView.setAdapter(new RowAdapter<>(adapter));
        rebuild();
    }

    void rebuild() {
        mRows.clear();
        mIndexes.clear();
        if (mAdapter != null) {
            List<Object> items = new ArrayList<>(mAdapter.getItems());
            Collections.sort(items, (a, b) -> {
                int byLetter = compareIndexes(indexOf(a), indexOf(b));
                if (byLetter != 0 || mCompareMode == 0) {
                    return byLetter;
                }
                return textOf(a).compareToIgnoreCase(textOf(b));
            });
            String current = null;
            for (Object item : items) {
                String index = indexOf(item);
                if (!index.equals(current)) {
                    current = index;
                    mRows.add(index);
                    mIndexes.add(index);
                }
                mRows.add(new Content(item));
            }
        }
        buildIndexBar();
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private static String textOf(Object item) {
        String text = item instanceof IndexableEntity ? ((IndexableEntity) item).getFieldIndexBy() : String.valueOf(item);
        return text == null ? "" : text.trim();
    }

    /** The upper-case first letter of the item's text, or "#" when it does not start with a letter A-Z. */
    private static String indexOf(Object item) {
        String text = textOf(item);
        if (!text.isEmpty()) {
            String first = text.substring(0, 1).toUpperCase(Locale.ROOT);
            char c = first.charAt(0);
            // Any text whose first character is not A-Z, Chinese included, goes under "#" in this
            // stub, unlike the library, which indexes Chinese characters by their pinyin.
            if (c >= 'A' && c <= 'Z') {
                return first;
            }
        }
        return "#";
    }

    /** Letters first, "#" last. */
    private static int compareIndexes(String a, String b) {
        if (a.equals(b)) return 0;
        if ("#".equals(a)) return 1;
        if ("#".equals(b)) return -1;
        return a.compareTo(b);
    }

    private void buildIndexBar() {
        mIndexBar.removeAllViews();
        for (String index : mIndexes) {
            TextView letter = new TextView(getContext());
            letter.setText(index);
            letter.setTextSize(11);
            letter.setGravity(Gravity.CENTER);
            int pad = (int) (4 * getResources().getDisplayMetrics().density);
            letter.setPadding(pad, 0, pad, 0);
            mIndexBar.addView(letter);
        }
    }

    private boolean onIndexTouch(View bar, MotionEvent event) {
        if (mIndexes.isEmpty()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mOverlay.setVisibility(GONE);
            return true;
        }
        int i = (int) (event.getY() / Math.max(1, bar.getHeight()) * mIndexes.size());
        i = Math.max(0, Math.min(mIndexes.size() - 1, i));
        String index = mIndexes.get(i);
        mOverlay.setText(index);
        if (mOverlay.getParent() != null) {
            mOverlay.setVisibility(VISIBLE);
        }
        int position = mRows.indexOf(index);
        if (mLayoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
        return true;
    }

    private static final class Content {
        final Object item;

        Content(Object item) {
            this.item = item;
        }
    }

    private final class RowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final IndexableAdapter<T> mInner;

        RowAdapter(IndexableAdapter<T> inner) {
            mInner = inner;
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? mInner.onCreateTitleViewHolder(parent) : mInner.onCreateContentViewHolder(parent);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = mRows.get(position);
            if (row instanceof String) {
                mInner.onBindTitleViewHolder(holder, (String) row);
            } else {
                mInner.onBindContentViewHolder(holder, (T) ((Content) row).item);
            }
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }
}
