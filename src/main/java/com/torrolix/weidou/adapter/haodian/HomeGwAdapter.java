/*
 * Shows a list of HomeHeadBean entries in an AdapterView, each row with an image loaded through
 * Fresco, a title and a description. setData swaps in a new list and refreshes the view. getView
 * reuses recycled rows through a ViewHolder kept in the view tag, then binds the bean at that
 * position. Which of the two description views is shown depends on the row position, the list size
 * and the length of the description.
 */
package com.torrolix.weidou.adapter.haodian;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.bean.HomeHeadBean;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeGwAdapter extends BaseAdapter {
    Activity activity;
    int mScreenWidth;

    public HomeGwAdapter(Activity activity) {
        this.activity = activity;
        // The screen width is measured once, from the activity passed in at construction.
        mScreenWidth = UIUtils.getScreenWidth(activity);
    }

    /**
     * Starts as an empty list so getCount returns 0 before setData is called; setData must not be
     * passed null, because getCount calls size on the list.
     */
    List<HomeHeadBean> data = new ArrayList<>();


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; the bean for a row is only read from the list inside
        // getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable when the list changes.
        return position;
    }

    public void setData(List<HomeHeadBean> data) {
        // The caller's list is kept by reference, not copied, so later changes to it show on the
        // next refresh.
        this.data = data;
        //这里说的是必须要调用这个方法，不然数据不会改变
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the view lookups happen only when no recycled row is passed in; a reused
        // row gets its holder back from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null root means the layout_ attributes on the item's root element
            // are not applied against the parent.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_gw, null);
            holder.ivImg = convertView.findViewById(R.id.ivImg);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            holder.vv = convertView.findViewById(R.id.vv);
            holder.tvDesc = convertView.findViewById(R.id.tvDesc);
            holder.tvDesc1 = convertView.findViewById(R.id.tvDesc1);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HomeHeadBean bean = data.get(position);
        // A null bean leaves a recycled row showing whatever it was last bound to.
        if (bean != null) {

            FrescoUtils.loadImageFromUrl(holder.ivImg, bean.iconNew);
            // The saved language is read for each row, but every branch below shows bean.name in
            // the same way, so the result is the same for "zh", for other values and for an empty
            // value.
            String lan = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
            if (!TextUtils.isEmpty(lan)) {

                if (lan.equals("zh")) {

                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(bean.name);
                } else {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(bean.name);
                }
            } else {

                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(bean.name);
            }

            //数量
            if (!TextUtils.isEmpty(bean.description)) {

                ///当第五个的时候需要另一个样式
                if (position == 4) {
                    // The fifth row (index 4) always uses tvDesc1, whatever the length of its
                    // description.
                    holder.tvDesc1.setVisibility(View.VISIBLE);
                    holder.tvDesc1.setText(bean.description);
                    holder.tvDesc.setVisibility(View.GONE);
                } else {
                    // With more than four items, descriptions longer than four characters go to
                    // tvDesc1 and shorter ones go to tvDesc; for example "12345" uses tvDesc1 and
                    // "1234" uses tvDesc.
                    if (data.size() > 4) {
                        if (bean.description.length() > 4) {
                            holder.tvDesc1.setVisibility(View.VISIBLE);
                            holder.tvDesc1.setText(bean.description);
                            holder.tvDesc.setVisibility(View.GONE);
                        } else {
                            holder.tvDesc.setVisibility(View.VISIBLE);
                            holder.tvDesc.setText(bean.description);
                            holder.tvDesc1.setVisibility(View.GONE);
                        }

                    }else {
                        // With four or fewer items, every row other than index 4 uses tvDesc.
                        holder.tvDesc.setVisibility(View.VISIBLE);
                        holder.tvDesc.setText(bean.description);
                        holder.tvDesc1.setVisibility(View.GONE);
                    }
                }

            } else {
                // TextUtils.isEmpty is true for both null and "", so either value hides both
                // description views.
                holder.tvDesc.setVisibility(View.GONE);
                holder.tvDesc1.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    /**
     * Caches the row's views, found once at inflation, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        public SimpleDraweeView ivImg;
        public TextView tvTitle;
        public View vv;
        public TextView tvDesc;
        public TextView tvDesc1;
    }
}
