/*
 * Grid screen for reordering and picking category titles received in the intent. Tapping an item
 * returns result 100 with its position. Close or back returns 101 with the adapter's selected
 * position. A long press enters edit mode. Pressing finish leaves edit mode, and if items were
 * dragged it broadcasts the new order over EventBus.
 */
package com.torrolix.weidou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.TabHeandAllAdapter;
import com.torrolix.weidou.bean.TitleName;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.databinding.ActivityTypeSortBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.favo.event.RefreshZheKouListEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.TypeTabRefreshEvent;
import com.torrolix.weidou.helper.ItemDragHelperCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TypeSortActivity extends BaseActivity {

    ActivityTypeSortBinding binding;

    private List<TitleName> listTitle;
    private TabHeandAllAdapter mTabHeandAllAdapter;
    private int selectId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackNav.register(this, this::onBackNavigation);

        // finish() does not stop onCreate, so the layout inflation, bus registration and initView
        // below still run for this launch.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            finish();
        }

        binding = ActivityTypeSortBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BusProvider.register(this);
        initView();
    }

    private void initView() {
        // Unchecked cast: the "ListBean" extra must hold a serializable List<TitleName>, or this
        // throws; a missing extra gives null to the adapter.
        listTitle= (List<TitleName>) getIntent().getSerializableExtra("ListBean");
        selectId = getIntent().getIntExtra("selectId", 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

        binding.rvTypeAll.setLayoutManager(gridLayoutManager);
        ItemDragHelperCallback mItemDragHelperCallback = new ItemDragHelperCallback();
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragHelperCallback);
        // The same ItemTouchHelper is attached to the RecyclerView and handed to the adapter,
        // which lets item views start drags.
        mItemTouchHelper.attachToRecyclerView(binding.rvTypeAll);


        mTabHeandAllAdapter = new TabHeandAllAdapter(mItemTouchHelper);
        mTabHeandAllAdapter.setDatas(listTitle);
        mTabHeandAllAdapter.setIsSelect(selectId);
        binding.rvTypeAll.setAdapter(mTabHeandAllAdapter);
        mTabHeandAllAdapter.setOnItemClickListener(position -> {
            //成功页面返回
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            // Result code 100 marks a direct pick; the close button and back both use 101, so the
            // caller can tell them apart.
            setResult(100, intent);
            finish();
        });
        mTabHeandAllAdapter.setOnLongClickListener((itemView, position) -> {
            binding.tvDes.setText(getString(R.string.fragment_me_new_text_609));
            binding.vEditFinishTv.setVisibility(View.VISIBLE);

            // Long press turns on edit mode: the description text changes, the finish button
            // appears, and the adapter marks every item.
            mTabHeandAllAdapter.allSelect();
        });
        binding.ivClose.setOnClickListener(this::onViewClicked);
        binding.vEditFinishTv.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_close) {
            Intent intent = new Intent();
            intent.putExtra("position", mTabHeandAllAdapter.getSelectPosition());
            setResult(101, intent);
            finish();
        } else if (viewId == R.id.vEditFinishTv) {
            binding.tvDes.setText(getString(R.string.fragment_me_new_text_526));
            binding.vEditFinishTv.setVisibility(View.GONE);
            mTabHeandAllAdapter.initSelect();
            mTabHeandAllAdapter.setIsSort(false);
            mTabHeandAllAdapter.notifyDataSetChanged();
            // Only a drag during edit mode leads to a broadcast. The adapter's list is read back
            // into listTitle as the new order, and the move flag is cleared so a later finish
            // without dragging posts nothing.
            if (mTabHeandAllAdapter.isMove()){
                mTabHeandAllAdapter.setDatas(listTitle);
                mTabHeandAllAdapter.setIsSelect(selectId);
                mTabHeandAllAdapter.setMove(false);
                listTitle= mTabHeandAllAdapter.getDataList();
                EventBus.getDefault().post(new TypeTabRefreshEvent(listTitle));
                if (selectId == 0) {
                    // A sticky post is kept by EventBus, so a subscriber that registers later
                    // still receives this refresh; it is sent only when selectId is 0.
                    EventBus.getDefault().postSticky(new RefreshZheKouListEvent(getString(R.string.fragment_me_new_text_351)));
                }
            }
        }
    }

    /**
     * Sets the same result as the close button, 101 with the selected position, before the default
     * back handling finishes the screen.
     */
    private void onBackNavigation(Runnable defaultBackNavigation) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("position", mTabHeandAllAdapter.getSelectPosition());
        intent.putExtras(bundle);
        setResult(101, intent);
        defaultBackNavigation.run();
        finish();
    }
}
