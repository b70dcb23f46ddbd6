// Small stand-in for the indexablerv library: the adapter of an IndexableLayout (title rows and content rows).
package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T> {

    private final List<T> mDatas = new ArrayList<>();
    private IndexableLayout mLayout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Replaces the items; the layout groups them again under their index letters. */
    public void setDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        if (mLayout != null) {
            mLayout.rebuild();
        }
    }

    List<T> getItems() {
        return mDatas;
    }

    void attach(IndexableLayout layout) {
        mLayout = layout;
    }
}
