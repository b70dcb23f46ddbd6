/*
 * Shows placeholder skeleton rows while real content loads. The caller passes a list of integer
 * codes through setLoadingList, and each code serves as the row's view type and picks one of
 * fifteen fixed layouts. Rows carry no data. Only the two list codes do work at bind time, giving
 * their nested RecyclerView a fresh layout manager and an adapter of fixed-count empty cells.
 * Codes may repeat in any order, and rows with the same code share recycled holders.
 */
package com.torrolix.weidou.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LoadingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each constant is stored in the loading list and returned unchanged as the view type. A new
     * code needs its own case in onCreateViewHolder to get a layout.
     */
    public static final int LOADING_TYPE_TITLE_PIC_1 = 1;
    public static final int LOADING_TYPE_TITLE_PIC_2 = 2;
    public static final int LOADING_TYPE_TITLE_LEFT = 3;
    public static final int LOADING_TYPE_LIST_VERTICAL = 4;
    public static final int LOADING_TYPE_PIC_CONTENT1 = 5;
    public static final int LOADING_TYPE_PIC_CONTENT_BUTTON = 6;
    public static final int LOADING_TYPE_PIC_ONLY1 = 7;
    public static final int LOADING_TYPE_LIST_HORIZONTAL = 8;
    public static final int LOADING_TYPE_TITLE_PIC_POINT1 = 9;
    public static final int LOADING_TYPE_TITLE_PIC_POINT2 = 10;
    public static final int LOADING_TYPE_PIC_CONTENT2 = 11;
    public static final int LOADING_TYPE_PIC_LONG = 12;
    public static final int LOADING_TYPE_PIC_CONTENT3 = 13;
    public static final int LOADING_TYPE_PIC_ONLY2 = 14;
    public static final int LOADING_TYPE_BUTTON_ONLY = 15;

    /**
     * Starts empty, so getItemCount is 0 until setLoadingList is called.
     */
    private List<Integer> loadingList = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        // The stored code is the view type itself, which lets RecyclerView reuse holders between
        // rows with the same code.
        return loadingList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // A code outside 1 to 15 leaves view null, and the RecyclerView.ViewHolder constructor
        // rejects a null itemView with an IllegalArgumentException. The list may therefore hold
        // only these constants.
        switch (viewType) {
            case LOADING_TYPE_TITLE_PIC_1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_title_pic_1, parent, false);
                break;
            case LOADING_TYPE_TITLE_PIC_2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_title_pic_2, parent, false);
                break;
            case LOADING_TYPE_TITLE_LEFT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_title_left, parent, false);
                break;
            case LOADING_TYPE_LIST_VERTICAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_recycler_vertical, parent, false);
                break;
            case LOADING_TYPE_PIC_CONTENT1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_pic_content1, parent, false);
                break;
            case LOADING_TYPE_PIC_CONTENT_BUTTON:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_pic_content_button, parent, false);
                break;
            case LOADING_TYPE_PIC_ONLY1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_pic_only1, parent, false);
                break;
            case LOADING_TYPE_LIST_HORIZONTAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_recycler_horizantal, parent, false);
                break;
            case LOADING_TYPE_TITLE_PIC_POINT1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_title_pic_point1, parent, false);
                break;
            case LOADING_TYPE_TITLE_PIC_POINT2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_title_pic_point2, parent, false);
                break;
            case LOADING_TYPE_PIC_CONTENT2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_pic_content2, parent, false);
                break;
            case LOADING_TYPE_PIC_LONG:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_pic_long, parent, false);
                break;
            case LOADING_TYPE_PIC_CONTENT3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_pic_content3, parent, false);
                break;
            case LOADING_TYPE_PIC_ONLY2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_pic_only2, parent, false);
                break;
            case LOADING_TYPE_BUTTON_ONLY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_button_only, parent, false);
                break;
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = loadingList.get(position);
        // Only the two list codes need work at bind time. Every other placeholder layout is
        // static, so binding leaves it as inflated.
        switch (viewType) {
            case LOADING_TYPE_LIST_HORIZONTAL:
                initHorizontalRecycler(holder);
                break;
            case LOADING_TYPE_LIST_VERTICAL:
                initVerticalRecycler(holder);
                break;
        }
    }

    private void initVerticalRecycler(RecyclerView.ViewHolder holder) {
        // Both list layouts must contain a view with the id loading_recycler_view, or this lookup
        // returns null.
        RecyclerView recyclerView = holder.itemView.findViewById(R.id.loading_recycler_view);
        // Two columns with vertical scrolling turned off, so the inner grid does not scroll on its
        // own inside the outer list. Its eight cells fill four rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_vertical_item, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            // Cells stay empty because the inflated layout is itself the placeholder.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 8;
            }
        };
        recyclerView.setAdapter(adapter);
        // The item count never changes, so RecyclerView can skip re-measuring itself when the
        // adapter changes.
        recyclerView.setHasFixedSize(true);
        int spacingInPixels = holder.itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.layout_margin3);
        // A recycled holder runs this method on every bind. The adapter and layout manager are
        // simply replaced, but the count check stops a second SpaceItemDecoration from adding more
        // spacing each time.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        }
    }

    private void initHorizontalRecycler(RecyclerView.ViewHolder holder) {
        RecyclerView recyclerView = holder.itemView.findViewById(R.id.loading_recycler_view);
        // Five cells in one horizontal row, laid out from the start and not reversed. Unlike the
        // vertical grid, no spacing decoration is added.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_horizontal_item, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            // Left empty like the vertical cells, since the inflated layout is the whole
            // placeholder.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public int getItemCount() {
                return 5;
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }


    /**
     * Keeps the given list itself and redraws every row, returning this so calls can be chained.
     * Later edits to that list are read directly, so they show only after another notify call.
     */
    public LoadingListAdapter setLoadingList(List<Integer> loadingList) {
        this.loadingList = loadingList;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemCount() {
        // One placeholder row for each code, including repeated codes.
        return loadingList.size();
    }
}
