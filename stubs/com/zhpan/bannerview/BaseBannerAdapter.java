// Small stand-in for BannerViewPager (com.zhpan.bannerview): binds the banner's pages; with looping on, the pages repeat.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    /** Times the pages are repeated when looping, so the banner can be swiped on either way. */
    static final int LOOP_REPEAT = 500;

    private final List<T> mList = new ArrayList<>();
    private boolean mCanLoop;
    private BannerViewPager.OnPageClickListener mPageClickListener;

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    void setData(List<? extends T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
    }

    List<T> getData() {
        return mList;
    }

    int getListSize() {
        return mList.size();
    }

    void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    boolean isLooping() {
        return mCanLoop && mList.size() > 1;
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        mPageClickListener = listener;
    }

    int getRealPosition(int position) {
        return mList.isEmpty() ? 0 : position % mList.size();
    }

    @Override
    public int getItemCount() {
        return isLooping() ? mList.size() * LOOP_REPEAT : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // Every page fills the whole banner.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        final int realPosition = getRealPosition(position);
        holder.itemView.setOnClickListener(v -> {
            if (mPageClickListener != null) {
                mPageClickListener.onPageClick(v, realPosition);
            }
        });
        bindData(holder, mList.get(realPosition), realPosition, mList.size());
    }
}
