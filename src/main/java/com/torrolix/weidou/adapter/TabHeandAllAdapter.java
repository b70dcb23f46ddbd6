/*
 * Drives an editable list of tab titles in which position 0 is a fixed header tile and every later
 * position can be dragged to reorder. The ItemTouchHelper passed in at construction runs drags
 * started by a long press or, once sort mode is on, by any touch-down, and moves arrive through
 * onItemMove, which reorders the backing list in place and raises isMove. Shared flags steer
 * binding: statues clears highlights and ignores clicks, isSelect restyles the header, and select
 * holds the chosen tab's id. setDatas and both listener setters must be called before the list is
 * shown and touched.
 */
package com.torrolix.weidou.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.bean.TitleName;
import com.torrolix.weidou.helper.OnDragVHListener;
import com.torrolix.weidou.helper.OnItemMoveListener;

import java.util.Collections;
import java.util.List;

public class TabHeandAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    /**
     * Backing list held by reference from setDatas; onItemMove swaps its entries in place, so the
     * caller's own list reference sees the new order too.
     */
    private List<TitleName> types;
    /**
     * Id of the chosen tab, compared with TitleName ids when binding and in getSelectPosition.
     */
    private int select;

    private OnItemClickListener mOnItemClickListener;
    private OnLongClickListener mOnLongClickListener;
    /**
     * 用于拖拽item
     */
    private final ItemTouchHelper mItemTouchHelper;
    /**
     * When true, short clicks are ignored and no title is highlighted; allSelect sets it and
     * initSelect clears it.
     */
    private boolean statues = false;
    /**
     * 是否选中
     */
    private boolean isSelect = false;


    //标签是否可拖拽
    private boolean isSort = false;
    /**
     * Raised by onItemMove and cleared only through setMove, so a caller can tell after editing
     * whether the order changed.
     */
    private boolean isMove = false;

    public TabHeandAllAdapter(ItemTouchHelper itemTouchHelper) {
        this.mItemTouchHelper = itemTouchHelper;
    }

    public void setDatas(List<TitleName> types) {
        this.types = types;
    }

    public List<TitleName> getDataList() {
        return types;
    }

    public void setIsSelect(int select) {
        this.select = select;
    }


    @Override
    public int getItemCount() {
        return types.size();
    }

    /**
     * Hides the adjust icon on every row after the first and clears the header's state in isSelect
     * rather than in its item; nothing is redrawn here, so the caller must refresh the list.
     */
    public void initSelect() {
        statues = false;
        for (int i = 0; i < getItemCount(); i++) {
            if (i == 0) {
                isSelect = false;
            } else {
                types.get(i).setShow(false);
            }

        }
    }

    /**
     * Mirror of initSelect: shows the adjust icon on every row after the first and marks the
     * header through isSelect.
     */
    public void allSelect() {
        statues = true;
        for (int i = 0; i < getItemCount(); i++) {
            if (i == 0) {
                isSelect = true;
            } else {
                types.get(i).setShow(true);
            }

        }
    }


    /**
     * Type 1 rows get click, long-press and touch handling for dragging, while type 2, the header,
     * gets only a click handler.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tab_hand_all, viewGroup, false);
            final ViewHolder holder = new ViewHolder(itemView);

            //短按跳转事件
            holder.vTvTitleName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time rather than captured at
                    // bind, so it stays correct after drag moves.
                    if (!statues) {
                        mOnItemClickListener.onClick(holder.getLayoutPosition());
                    }

                }
            });


            //长按事件
            holder.vTvTitleName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //开始拖拽
                    mItemTouchHelper.startDrag(holder);
                    //进入编辑模式并通知外层
                    startEditMode((RecyclerView) viewGroup);
                    // This listener is called without a null check, so it must be set before any
                    // long press.
                    mOnLongClickListener.onLongClickListener(v, holder.getLayoutPosition());
                    //返回true表示消费了触摸事件，否则会接着触发短按事件
                    return true;
                }
            });
            holder.vTvTitleName.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // In sort mode a touch-down starts the drag without waiting for a long press;
                    // returning false lets the click and long-click listeners still receive the
                    // event.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (getIsSort()) {
                            mItemTouchHelper.startDrag(holder);
                        }
                    }
                    return false;
                }
            });

            return holder;
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tab_hand_all, viewGroup, false);
            final ViewFirstHolder viewFiristHodler = new ViewFirstHolder(itemView);
            //短按跳转事件
            viewFiristHodler.vTvTitleName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!statues) {
                        mOnItemClickListener.onClick(viewFiristHodler.getLayoutPosition());
                    }
                }
            });
            return viewFiristHodler;
        } else {
            // Not reached while getItemViewType returns only 1 or 2.
            return null;
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.vTvTitleName.setText(types.get(i).getTitle());
            // Outside all-select mode a row is highlighted when its item's id equals select.
            if (!statues) {
                holder.vTvTitleName.setSelected((select == types.get(i).getId()));
            } else {
                holder.vTvTitleName.setSelected(false);
            }
            if (types.get(i).isShow()) {
                holder.vImageAdjust.setVisibility(View.VISIBLE);
            } else {
                holder.vImageAdjust.setVisibility(View.INVISIBLE);
            }

        } else if (viewHolder instanceof ViewFirstHolder) {
            ViewFirstHolder holder = (ViewFirstHolder) viewHolder;
            holder.vTvTitleName.setText(types.get(i).getTitle());
            if (!statues) {
                holder.vTvTitleName.setSelected(select == types.get(i).getId());
            } else {
                 holder.vTvTitleName.setSelected(false);
            }
            // The header never shows its adjust icon, and the isSelect branch below overrides the
            // selection just set: with isSelect true it gets the unclickable background and no
            // highlight, otherwise selection compares select with the position i, which is 0 here.
            holder.vImageAdjust.setVisibility(View.INVISIBLE);
            if (isSelect) {
                holder.vTvTitleName.setBackgroundResource(R.drawable.bg_unclick_6);
                holder.vTvTitleName.setSelected(false);
            } else {
                holder.vTvTitleName.setBackgroundResource(R.drawable.article_selector_4);
                holder.vTvTitleName.setSelected((select == i));
            }
        }
    }


    /**
     * Maps the selected id back to a list index by linear scan; when no item matches, or the list
     * is empty, it returns 0, the header position.
     */
    public int getSelectPosition() {
        for (int i = 0; i < types.size(); i++) {
            if (select == types.get(i).getId()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 移动条目
     *
     * @param fromPosition
     * @param toPosition
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Adjacent swaps shift every item between the two positions by one. Example: moving 1 to 3
        // swaps (1,2) then (2,3), so the item at 1 lands at 3 and the old items at 2 and 3 move to
        // 1 and 2, matching the single notifyItemMoved call.
        this.setMove(true);
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(types, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(types, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 设置短按监听
     *
     * @param mOnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public void setOnLongClickListener(OnLongClickListener mOnLongClickListener) {
        this.mOnLongClickListener = mOnLongClickListener;
    }

    public void setIsSort(boolean sort) {
        this.isSort = sort;
    }

    private boolean getIsSort() {
        return isSort;
    }


    public boolean isMove() {
        return isMove;
    }

    public void setMove(boolean move) {
        isMove = move;
    }

    /**
     * 进入标签编辑模式
     *
     * @param recyclerView
     */
    private void startEditMode(RecyclerView recyclerView) {
        // Works only on row views currently attached to the RecyclerView, pairing child i with
        // list item i; a row whose title equals the fragment_me_new_text_351 string gets the
        // unclickable background without the icon, other rows get the icon and normal background,
        // and rows without vImageAdjust are skipped.
        isSort = true;
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = recyclerView.getChildAt(i);
            ImageView vImageAdjust = itemView.findViewById(R.id.vImageAdjust);
            TextView vTvTitleName = itemView.findViewById(R.id.tv_title_name);
            if (vImageAdjust != null) {
                if (!types.get(i).getTitle().equals(TorroLixApplication.getContext().getResources().getString(R.string.fragment_me_new_text_351))) {
                    vImageAdjust.setVisibility(View.VISIBLE);
                    vTvTitleName.setBackgroundResource(R.drawable.article_selector_4);
                } else {
                    vImageAdjust.setVisibility(View.INVISIBLE);
                    vTvTitleName.setBackgroundResource(R.drawable.bg_unclick_6);
                }
                vTvTitleName.setSelected(false);
            }

        }


    }

    /**
     * Only position 0 is type 2; all others are type 1, which onCreateViewHolder relies on to pick
     * a holder.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 2;
        } else {
            return 1;
        }
    }


    public interface OnItemClickListener {
        void onClick(int position);
    }


    public interface OnLongClickListener {
        void onLongClickListener(View view, int position);
    }


    /**
     * Both OnDragVHListener callbacks restore the normal background and clear selection, so a row
     * shows no highlight while or after it is dragged.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        TextView vTvTitleName;
        ImageView vImageAdjust;

        ViewHolder(View itemView) {
            super(itemView);
            vTvTitleName = (TextView) itemView.findViewById(R.id.tv_title_name);
            vImageAdjust = (ImageView) itemView.findViewById(R.id.vImageAdjust);

        }

        /**
         * Item被选中时候回调
         */
        @Override
        public void onItemSelected() {
            vTvTitleName.setBackgroundResource(R.drawable.article_selector_4);
            vTvTitleName.setSelected(false);
        }


        /**
         * 完成拖拽
         */
        @Override
        public void onItemFinish() {
            vTvTitleName.setBackgroundResource(R.drawable.article_selector_4);
            vTvTitleName.setSelected(false);
        }
    }

    /**
     * Uses the same layout and callbacks as ViewHolder, but onBindViewHolder keeps its adjust icon
     * hidden.
     */
    public static class ViewFirstHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        TextView vTvTitleName;
        ImageView vImageAdjust;


        ViewFirstHolder(View itemView) {
            super(itemView);
            vTvTitleName = (TextView) itemView.findViewById(R.id.tv_title_name);
            vImageAdjust = (ImageView) itemView.findViewById(R.id.vImageAdjust);

        }


        /**
         * Item被选中时候回调
         */
        @Override
        public void onItemSelected() {
            vTvTitleName.setBackgroundResource(R.drawable.article_selector_4);
            vTvTitleName.setSelected(false);
        }


        /**
         * 完成拖拽
         */
        @Override
        public void onItemFinish() {
            vTvTitleName.setBackgroundResource(R.drawable.article_selector_4);
            vTvTitleName.setSelected(false);
        }
    }
}
