/*
 * Binds shopping-cart rows for MyCarActivity. Each row shows a SecondCarBean's selection state,
 * name, price, quantity and spec text, and writes user actions back into the shared data list and
 * into the activity. Selection toggles call checkSelect with this adapter's clum, quantity buttons
 * update num and call changeNum, and the delete button calls del. The swipe container works with
 * the activity's deleteList so only one row stays open. Every change ends in notifyDataSetChanged,
 * which rebinds all rows.
 */
package com.torrolix.weidou.shop;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.SlideDelete;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class SecondCarAdapter extends RecyclerView.Adapter {
    private final MyCarActivity mActivity;
    private final ISharedPreferences mPreferences;
    /**
     * Passed unchanged to mActivity.checkSelect so the activity knows which adapter's row changed
     * selection.
     */
    private final int clum;
    List<SecondCarBean> data = new ArrayList<>();

    public SecondCarAdapter(MyCarActivity activity, int clum, ISharedPreferences preferences) {
        this.mActivity = activity;
        this.mPreferences = preferences;
        this.clum = clum;
    }


    /**
     * The list is stored as given and rows edit its beans directly, so the caller's list sees the
     * changes to select, num and moreTen.
     */
    public void setData(List<SecondCarBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderTreasure(LayoutInflater.from(mActivity).inflate(R.layout.item_item_car, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderTreasure) holder).setData(position);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolderTreasure extends RecyclerView.ViewHolder {
        SimpleDraweeView ivImg;//商品图片
        ImageView ivSelect;//选择
        TextView tvName, tvPrice, tvColorGg, tvCut, tvNum, tvAdd;
        LinearLayout llSelect;
        TextView tvDelete;
        SlideDelete slideDelete;

        public ViewHolderTreasure(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
            ivSelect = itemView.findViewById(R.id.ivSelect);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvColorGg = itemView.findViewById(R.id.tvColorGg);
            tvCut = itemView.findViewById(R.id.tvCut);
            tvNum = itemView.findViewById(R.id.tvNum);
            tvAdd = itemView.findViewById(R.id.tvAdd);
            llSelect = itemView.findViewById(R.id.llSelect);
            tvDelete = itemView.findViewById(R.id.tvDelete);
            slideDelete = itemView.findViewById(R.id.sld);
        }

        public void setData(int position) {
            // The swipe view is given the activity's RecyclerView as its nested parent.
            slideDelete.setNestedpParent(mActivity.rv);
            SecondCarBean personData = data.get(position);
            if (personData == null)
                return;
            if (personData.select)
                ivSelect.setImageResource(R.drawable.sele);
            else
                ivSelect.setImageResource(R.drawable.un_sele);
            // Grey rows that cannot be selected show a dimmed checkbox, since
            // ImageView.setAlpha(int) takes 0 to 255; the click handler below also ignores these
            // rows.
            if (personData.isGray && !personData.canAll) {
                ivSelect.setAlpha(90);
            } else {
                ivSelect.setAlpha(255);
            }

            tvName.setText(ShopUtils.checkNull(personData.assemblyName));
            // promotePrice is treated as cents, so 1999 reaches formatDecimal as 19.99; country
            // code 5 and the other branch use different pound-sign characters.
            if (CountryEndpoint.get(mPreferences).getCountryCode() == 5){
                tvPrice.setText(ShopUtils.checkNull("£" + ShopUtils.formatDecimal(personData.promotePrice / 100.0)));
            }else {
                tvPrice.setText(ShopUtils.checkNull("￡" + ShopUtils.formatDecimal(personData.promotePrice / 100.0)));

            }
            // A quantity of 0 or 1 is shown as 1 with a greyed minus button, which matches the
            // minus handler returning when num is at most 1.
            if (personData.num == 0 || personData.num == 1) {
                tvNum.setText("1");
                tvCut.setTextColor(Color.parseColor("#c7c7c7"));
                tvCut.setBackgroundColor(Color.parseColor("#f3f3f3"));
            } else {
                tvNum.setText((personData.num) + "");
                tvCut.setTextColor(Color.parseColor("#646472"));
                tvCut.setBackgroundColor(Color.parseColor("#e6e6e6"));
            }
            if (personData.goodsImg != null && personData.goodsImg.size() > 0)
                FrescoUtils.loadImageFromUrl(ivImg, "" + personData.goodsImg.get(0));
            // Spec text is shown only when both the spec JSON and the selected id pairs exist; if
            // the JSON fails to parse, the line is hidden.
            if (personData.goodsSpecFormat != null && personData.attValueItems != null) {
                tvColorGg.setVisibility(View.VISIBLE);
                try {
                    Gson gson = new Gson();
                    List<GgBean> list = gson.fromJson(personData.goodsSpecFormat + "", new TypeToken<List<GgBean>>() {
                    }.getType());
                    getGgBeanList(list, personData);
                } catch (Exception e) {
                    tvColorGg.setVisibility(View.GONE);
                }
            } else {
                tvColorGg.setVisibility(View.GONE);
            }
            // The handlers capture the bound position and re-read data.get(position) on each
            // click, so they act on whatever bean sits at that index when clicked.
            llSelect.setOnClickListener(v -> {
                if (data.get(position).isGray && !data.get(position).canAll) {
                    return;
                }
                if (data.get(position).select) {
                    data.get(position).select = false;
                    mActivity.checkSelect(clum, false);
                } else {
                    data.get(position).select = true;
                    mActivity.checkSelect(clum, true);
                }
                notifyDataSetChanged();
            });
            tvCut.setOnClickListener(v -> {
                if (data.get(position).num <= 1)
                    return;
                // Dropping from 10 to 9 clears moreTen, so the parcel warning shows again the next
                // time the count climbs past 9.
                if (data.get(position).num == 10) {
                    data.get(position).moreTen = false;
                }
                data.get(position).num -= 1;
                if (mActivity != null)
                    mActivity.changeNum(data.get(position).cartId + "", data.get(position).num);
                notifyDataSetChanged();
            });
            tvDelete.setOnClickListener(v -> mActivity.del(data.get(position).cartId));
            tvAdd.setOnClickListener(v -> {
                // Warns once that more than 10 of the same product ship in separate parcels; for
                // example, num 9 triggers the toast and becomes 10, and the next tap goes to 11
                // with no toast.
                if (data.get(position).num >= 9 && !data.get(position).moreTen) {
                    data.get(position).moreTen = true;
                    Utils.showToast(mActivity, "同产品超过10个时，将分包裹发货");
                }
                data.get(position).num += 1;
                if (mActivity != null)
                    mActivity.changeNum(data.get(position).cartId + "", data.get(position).num);
                notifyDataSetChanged();
            });
            slideDelete.setOnSlideDeleteListener(new SlideDelete.OnSlideDeleteListener() {
                @Override
                public void onOpen(SlideDelete slideDelete) {
                    if (mActivity == null)
                        return;
                    if (mActivity.deleteList == null)
                        return;
                    for (int i = 0; i < mActivity.deleteList.size(); i++) {
                        mActivity.deleteList.get(i).isShowDelete(false);
                    }
                    mActivity.deleteList.clear();
                    mActivity.deleteList.add(slideDelete);
                }

                @Override
                public void onClose(SlideDelete slideDelete) {
                    mActivity.deleteList.remove(slideDelete);
                }
            });
        }

        /**
         * attValueItems holds "specId:valueId" pairs joined by ";"; for example, "1:3;2:7" goes to
         * text1, "1:3" goes to text2, and text with no ":" hides the line. If no pair matches, the
         * text is left empty.
         */
        private void getGgBeanList(List<GgBean> list, SecondCarBean personData) {
            String gg = "";
            if (list == null || list.size() <= 0) {
                tvColorGg.setVisibility(View.GONE);
                return;
            }
            String specValueId = personData.attValueItems;
            if (specValueId.contains(":")) {
                if (specValueId.contains(";")) {
                    String[] s = specValueId.split(";");
                    gg = text1(s, list);
                } else {
                    String[] s = specValueId.split(":");//转换成对象去查询名称
                    gg = text2(s, list);
                }
            } else {
                tvColorGg.setVisibility(View.GONE);
                return;
            }
            tvColorGg.setText(gg);
        }
    }
    /**
     * For each pair, finds the GgBean whose spec_id equals the first part, then the value whose
     * spec_value_id equals the second part, and joins the matching names with two spaces.
     */
    private String text1(String[] s, List<GgBean> list) {
        String gg = "";
        for (String value : s) {
            if (value.contains(":")) {
                String[] s1 = value.split(":");//转换成对象去查询名称
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).spec_id.equals(s1[0])) {
                        for (int j = 0; j < list.get(i).value.size(); j++) {
                            if (list.get(i).value.get(j).spec_value_id.equals(s1[1])) {
                                if (TextUtils.isEmpty(gg)) {
                                    gg = list.get(i).value.get(j).spec_value_name;
                                } else {
                                    gg += "  " + list.get(i).value.get(j).spec_value_name;
                                }
                            }
                        }
                    }
                }
            }
        }
        return gg;
    }

    /**
     * Single-pair version of text1: s[0] is matched against spec_id and s[1] against
     * spec_value_id.
     */
    private String text2(String[] s, List<GgBean> list) {
        String gg = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).spec_id.equals(s[0])) {
                for (int j = 0; j < list.get(i).value.size(); j++) {
                    if (list.get(i).value.get(j).spec_value_id.equals(s[1])) {
                        if (TextUtils.isEmpty(gg)) {
                            gg = list.get(i).value.get(j).spec_value_name;
                        } else {
                            gg += "  " + list.get(i).value.get(j).spec_value_name;
                        }
                    }
                }
            }
        }
        return gg;
    }

}
