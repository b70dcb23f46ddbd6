/*
 * Adapts a list of items to one row layout. Adapter position 0 is a single vertical header
 * container while it has children, and data rows follow it. Every method that crosses from adapter
 * positions to data indexes subtracts getHeaderLayoutCount. Holders are built by reflection from
 * the holder type named in the subclass's type arguments. onAttachedToRecyclerView wraps a grid's
 * span lookup so the header spans the full width; the layout manager must already be set when the
 * adapter is attached.
 */
package com.torrolix.weidou.customwidget.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torrolix.weidou.customwidget.baseadapter.i.OnItemClickListener;
import com.torrolix.weidou.customwidget.baseadapter.viewholder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter for one row layout: subclasses only fill a row in {@link #convert}. Optional
 * header views sit in one container above the rows; positions given to the click listener and
 * to {@link #getItem} count data rows only.
 *
 * @param <T>  the item type
 * @param <VH> the holder type; built from its (View) constructor
 */
public abstract class BaseSimpleAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Must differ from 0, the view type every data row uses.
     */
    private static final int HEADER_VIEW = 0x10000111;

    private final int mLayoutResId;
    /**
     * The list object passed in is kept and changed in place by addData.
     */
    private List<T> mData;
    /**
     * Created on the first addHeaderView and kept afterwards, even when emptied.
     */
    private LinearLayout mHeaderLayout;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Set only between attach and detach; getContext depends on it.
     */
    private RecyclerView mRecyclerView;

    public BaseSimpleAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseSimpleAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(@NonNull VH holder, T item);

    // ------------------------------------------------------------------ data

    @NonNull
    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Takes a data index, not an adapter position.
        return mData.get(position);
    }

    /** Shows exactly this list (the adapter keeps using the given list object). */
    public void setNewInstance(List<T> list) {
        mData = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        // Shifted by the header row. With a header and 5 items, adding 3 reports 3 rows inserted
        // at adapter position 6.
        notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** The context of the list this adapter is attached to. */
    @NonNull
    public Context getContext() {
        if (mRecyclerView == null) {
            // Throws before the adapter is attached, and again after it is detached.
            throw new IllegalStateException("The adapter is not attached to a RecyclerView");
        }
        return mRecyclerView.getContext();
    }

    // ------------------------------------------------------------------ header

    public boolean hasHeaderLayout() {
        // An empty container counts as no header, so it takes no adapter position.
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0;
    }

    public int getHeaderLayoutCount() {
        return hasHeaderLayout() ? 1 : 0;
    }

    public void addHeaderView(View view) {
        // Only the first child creates the header row; later children grow the existing row
        // without a notify.
        boolean had = hasHeaderLayout();
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(view.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A view can have only one parent, so it is taken out of any previous one first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mHeaderLayout.addView(view);
        if (!had) {
            notifyItemInserted(0);
        }
    }

    public void removeHeaderView(View view) {
        // Does nothing without a header or with a null view.
        if (!hasHeaderLayout() || view == null) {
            return;
        }
        mHeaderLayout.removeView(view);
        if (mHeaderLayout.getChildCount() == 0) {
            // The row disappears only when the last child goes; removing a view that was not a
            // child changes nothing.
            notifyItemRemoved(0);
        }
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0, and only while the header has children.
        return hasHeaderLayout() && position == 0 ? HEADER_VIEW : 0;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            // The one header container is the item view of every header holder; if an earlier
            // holder left it attached, it is detached first.
            if (mHeaderLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            }
            // Header holders get no click listener, so the header never reaches the item click
            // listener.
            return createHolder(mHeaderLayout);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        VH holder = createHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at click time; it is NO_POSITION while the row is being
            // removed, and the click is then ignored.
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION || mOnItemClickListener == null) {
                return;
            }
            // Converts to a data index. With a header, a tap at adapter position 3 reports
            // position 2.
            mOnItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (getItemViewType(position) == HEADER_VIEW) {
            // In a staggered grid the header spans every column.
            if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            }
            return;
        }
        // Data rows receive the item at their data index.
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            // Keeps the existing lookup so data rows keep their spans. With a span count of 2 the
            // header takes both spans, and rows take what the earlier lookup returns.
            GridLayoutManager.SpanSizeLookup original = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == HEADER_VIEW) {
                        return grid.getSpanCount();
                    }
                    return original.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared so getContext fails instead of returning the context of a list this adapter has
        // left.
        mRecyclerView = null;
    }

    /** Builds the holder type named by the subclass (BaseViewHolder when none is found). */
    @SuppressWarnings("unchecked")
    private VH createHolder(View view) {
        Class<?> holderClass = findHolderClass(getClass());
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                // Needs a constructor taking exactly one View. setAccessible lets a private one be
                // used, but a non-static inner class has no such constructor, and this then throws
                // IllegalStateException.
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (VH) constructor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot build " + holderClass.getName(), e);
            }
        }
        // Used when no holder type is found in the type arguments, or when that type is
        // BaseViewHolder itself.
        return (VH) new BaseViewHolder(view);
    }

    private static Class<?> findHolderClass(Class<?> type) {
        // Walks from the concrete class up to BaseSimpleAdapter. The first type argument that is a
        // BaseViewHolder type wins, so class A extends BaseSimpleAdapter<Item, MyHolder> yields
        // MyHolder. Type variables are not classes, so they are skipped and the walk moves up.
        while (type != null && type != BaseSimpleAdapter.class) {
            Type generic = type.getGenericSuperclass();
            if (generic instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) generic).getActualTypeArguments()) {
                    // A parameterized holder type is reduced to its raw class.
                    Type raw = argument instanceof ParameterizedType
                            ? ((ParameterizedType) argument).getRawType() : argument;
                    if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                        return (Class<?>) raw;
                    }
                }
            }
            type = type.getSuperclass();
        }
        // Nothing was found, so createHolder falls back to BaseViewHolder.
        return null;
    }
}
