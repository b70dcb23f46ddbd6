/*
 * Three-step region picker shown as a bottom pop-up over OrderDetailActivity. clickTimes tracks
 * the step. Steps 1 and 2 show the tapped name in tvShen or tvShi and ask the activity for the
 * next level through getSsq with codes 5 and 6. Step 3 sends code 7, passes the joined names to
 * getSsqText, and closes. show(list) opens the window, or, while it is open, swaps in a new
 * level's list. tvShen and tvShi step back to the activity's provicenList or shiList.
 */
package com.torrolix.weidou.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.shop.AddressBean;
import com.torrolix.weidou.shop.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ThreePop {
    private OrderDetailActivity context;
    private WindowManager.LayoutParams layoutParams;
    private View popView;
    private PopupWindow peoType;
    private TextView tvShen,tvShi;
    private ListView lv;
    /**
     * Step being picked: 1, 2 or 3; tapping an item on step 3 closes the pop-up.
     */
    private int clickTimes = 1;
    /**
     * Shared with the adapter and replaced by reference; every swap must be followed by
     * notifyDataSetChanged.
     */
    private List<AddressBean> list = new ArrayList<>();
    public Myadapter myadapter;

    public String showSelectPop(OrderDetailActivity context2) {
        this.context = context2;
        layoutParams = context2.getWindow().getAttributes();
        popView = LayoutInflater.from(context2).inflate(R.layout.three_pop, null);
        tvShen = popView.findViewById(R.id.tvShen);
        tvShi = popView.findViewById(R.id.tvShi);
        lv = popView.findViewById(R.id.lv);
        myadapter = new Myadapter(context2);
        lv.setAdapter(myadapter);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            if (clickTimes == 1){
                tvShen.setVisibility(View.VISIBLE);
                tvShen.setText(""+list.get(position).name);
                context2.getSsq(list.get(position).id,5);
                clickTimes++;
            }else     if (clickTimes == 2){
                tvShi.setVisibility(View.VISIBLE);
                tvShi.setText(""+list.get(position).name);
                clickTimes++;
                context2.getSsq(list.get(position).id,6);
            }else     if (clickTimes == 3){
                context2.getSsq(list.get(position).id,7);
                // The three names are joined with no separator. For example, "A" + "B" + "C"
                // becomes "ABC".
                context2.getSsqText(tvShen.getText().toString()+tvShi.getText().toString()+list.get(position).name);
                peoType.dismiss();
            }
        });
        // The height is 7/10 of the screen in integer math. For example, 2400px gives 1680px.
        peoType = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getScreenHeight(context2)*7/10);
        peoType.setBackgroundDrawable(new BitmapDrawable());
        peoType.setAnimationStyle(R.style.MyPopwindow_anim_style);
        peoType.update();
        peoType.setOutsideTouchable(true);
        peoType.setFocusable(true);
        peoType.setOnDismissListener(() -> {
            layoutParams.alpha = 1.0f;
            context.getWindow().setAttributes(layoutParams);
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        });
        popView.findViewById(R.id.llClose).setOnClickListener(v -> peoType.dismiss());
        // Tapping the step-1 label goes back to step 1. The province list is restored only if the
        // activity has a non-empty one; otherwise the current list stays.
        tvShen.setOnClickListener(v -> {
            clickTimes = 1;
            tvShen.setVisibility(View.GONE);
            tvShi.setVisibility(View.GONE);
            if (context2.provicenList!=null&&context2.provicenList.size()>0){
                list = context2.provicenList;
                if (myadapter != null) {
                    myadapter.notifyDataSetChanged();
                }
            }
        });
        // Tapping the step-2 label goes back to step 2 and hides only tvShi, so the chosen
        // province stays visible.
        tvShi.setOnClickListener(v -> {
            clickTimes = 2;
            tvShi.setVisibility(View.GONE);
            if (context2.shiList!=null&&context2.shiList.size()>0){
                list = context2.shiList;
                if (myadapter != null) {
                    myadapter.notifyDataSetChanged();
                }
            }
        });
        return "1";
    }

    public void show(List<AddressBean> list) {
        this.list = list;
        if (myadapter != null) {
            myadapter.notifyDataSetChanged();
        }

        // The step and labels reset only when the window is being opened, not when a new list
        // arrives while it is open.
        if (!peoType.isShowing()) {
            clickTimes = 1;
            tvShen.setVisibility(View.GONE);
            tvShi.setVisibility(View.GONE);
            layoutParams.alpha = 0.6f;
            context.getWindow().setAttributes(layoutParams);
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            peoType.showAtLocation(popView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    static class ViewHolder {
        TextView tvText;
    }

    private class Myadapter extends BaseAdapter {
        private final Context context;

        public Myadapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list is replaced by an empty one here, so later reads of list see an empty
            // list.
            if (list==null){
                list = new ArrayList<>();
            }
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // The item is its position, not the AddressBean; callers read beans from list
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ThreePop.ViewHolder holder = null;
            View view = null;
            // Recycled rows reuse the TextView stored in their tag instead of searching the layout
            // again.
            if (convertView == null) {

                holder = new ThreePop.ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_three, null);
                holder.tvText = view.findViewById(R.id.tvText);
                view.setTag(holder);
            } else {
                holder = (ThreePop.ViewHolder) convertView.getTag();
                view = convertView;
            }
            holder.tvText.setText(""+list.get(position).name);

            return view;
        }
    }
}
