/*
 * Binds each store of the cart into a row with its name, a store checkbox and a nested,
 * non-scrolling list of its items shown by SecondCarAdapter. The data list is the same object
 * MyCarActivity holds, so flag changes here are read directly by the activity. Binding also copies
 * the store's isGray and canAll flags down to its items. A store click toggles its own selection
 * and its items, grays or ungrays the other stores, then calls MyCarActivity.checkSelect with -1
 * so only select-all and the total are updated. Tapping the store name opens that store's goods
 * screen.
 */
package com.torrolix.weidou.shop;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class MyCarAdapter extends RecyclerView.Adapter {
    private final MyCarActivity mActivity;
    private final ISharedPreferences mPreferences;
    /**
     * Replaced by reference in setData, not copied.
     */
    List<CarBean> data = new ArrayList<>();

    public MyCarAdapter(MyCarActivity activity, ISharedPreferences preferences) {
        mActivity = activity;
        mPreferences = preferences;
    }

    public void setData(List<CarBean> data) {
        // The activity passes its own list here, so both classes then work on one list.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderTreasure(LayoutInflater.from(mActivity).inflate(
                R.layout.item_mycar, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderTreasure) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolderTreasure extends RecyclerView.ViewHolder {
        ImageView ivSelect;
        TextView tvName;
        RecyclerView rv;
        LinearLayout llSelect;
        LinearLayout lls;

        public ViewHolderTreasure(View itemView) {
            super(itemView);
            ivSelect = (ImageView) itemView.findViewById(R.id.ivSelect);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            rv = (RecyclerView) itemView.findViewById(R.id.rv);
            llSelect = (LinearLayout) itemView.findViewById(R.id.llSelect);
            lls = (LinearLayout) itemView.findViewById(R.id.lls);
        }

        public void setData(int position) {
            CarBean bean = data.get(position);
            if (bean != null) {
                tvName.setText(ShopUtils.checkNull(bean.name));

                if (bean.select) {
                    ivSelect.setImageResource(R.drawable.sele);
                } else {
                    ivSelect.setImageResource(R.drawable.un_sele);
                }

                // A grayed store outside edit mode (canAll false) dims its checkbox and grays all
                // its items so they cannot be picked; otherwise the items are ungrayed and take
                // the store's canAll.
                if (bean.isGray && !bean.canAll) {
                    // Alpha 90 out of 255 dims the checkbox to show the store is locked.
                    ivSelect.setAlpha(90);
                    if (bean.goods != null && bean.goods.size() > 0) {
                        for (int i = 0; i < bean.goods.size(); i++) {
                            bean.goods.get(i).isGray = true;
                            bean.goods.get(i).canAll=false;
                        }
                    }
                } else {
                    ivSelect.setAlpha(255);
                    if (bean.goods != null && bean.goods.size() > 0) {
                        for (int i = 0; i < bean.goods.size(); i++) {
                            bean.goods.get(i).isGray = false;
                            bean.goods.get(i).canAll=bean.canAll;
                        }
                    }
                }

                // The inner list cannot scroll vertically, so scrolling is left to the outer cart
                // list.
                LinearLayoutManager manager = new LinearLayoutManager(mActivity) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                rv.setLayoutManager(manager);
                // A new inner adapter is created on every bind and given this store's position.
                SecondCarAdapter adapter = new SecondCarAdapter(mActivity, position, mPreferences);
                rv.setAdapter(adapter);

                adapter.setData(bean.goods);

                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mActivity,MarkShopActivity.class);
                        // Opens the store's goods screen with its id and name; request code 98 is
                        // used for the result.
                        intent.putExtra("id",data.get(position).id);
                        intent.putExtra("name",""+data.get(position).name);
                        mActivity.startActivityForResult(intent,98);
                    }
                });

                llSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A grayed store cannot be toggled unless edit mode has set canAll.
                        if (data.get(position).isGray && !data.get(position).canAll)
                            return;
                        if (data.get(position).select) {
                            data.get(position).select = false;
                            if (data.get(position).goods != null && data.get(position).goods.size() > 0) {
                                for (int i = 0; i < data.get(position).goods.size(); i++) {
                                    data.get(position).goods.get(i).select = false;
                                }
                            }
                            // Deselecting a store ungrays all stores, so selection may start in
                            // any store again.
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).isGray = false;
                            }
                            mActivity.checkSelect(-1, false);

                        } else {
                            data.get(position).select = true;
                            if (data.get(position).goods != null && data.get(position).goods.size() > 0) {
                                for (int i = 0; i < data.get(position).goods.size(); i++) {
                                    data.get(position).goods.get(i).select = true;
                                }
                            }
                            // Outside edit mode, selecting a store grays every other one so
                            // checkout stays within that store.
                            if (!data.get(position).canAll){
                                for (int i = 0; i < data.size(); i++) {
                                    data.get(i).isGray = position==i?false:true;
                                }
                            }

                            // -1 makes checkSelect skip its store-specific part and only update
                            // select-all and the total.
                            mActivity.checkSelect(-1, true);
                        }
                        // Both the inner item list and this outer list are refreshed so item
                        // checkboxes and store gray states update together.
                        adapter.notifyDataSetChanged();
                        notifyDataSetChanged();
                    }
                });


            }

        }
    }
}
