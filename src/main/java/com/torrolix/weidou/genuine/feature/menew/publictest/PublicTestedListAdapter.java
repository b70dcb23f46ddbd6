/*
 * Binds a list of tests into rows that show a title, price, report count and rounded image, and
 * marks rows whose id is in a separate joined-id list. setData swaps both lists together and
 * redraws every row. Tapping a row opens the public test details route with the item's id and type
 * 2.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.dagger.module.TestListModule;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class PublicTestedListAdapter extends RecyclerView.Adapter {
    protected AppCompatActivity mActivity;
    /**
     * Starts empty, so getItemCount returns 0 before setData is called.
     */
    private List<TestListModule> data = new ArrayList<>();
    private List<Long> mJoinIds;

    /**
     * The second argument is not read.
     */
    public PublicTestedListAdapter(AppCompatActivity ctx, int r) {
        this.mActivity = ctx;

    }

    /**
     * Keeps both lists by reference, so later changes to them show on the next bind.
     */
    public void setData(List<TestListModule> data, List<Long> ids) {
        this.mJoinIds = ids;
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_public_test_tested_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only this adapter's own holder type is bound.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mPicture;
        TextView mTitle;
        TextView mtv_Price;
        TextView mtv_Number;
        View JoinView;

        public ViewHolder(View itemView) {
            super(itemView);
            mPicture = itemView.findViewById(R.id.picture);
            mTitle = itemView.findViewById(R.id.title);
            mtv_Price = itemView.findViewById(R.id.tv_Price);
            mtv_Number = itemView.findViewById(R.id.tv_Number);
            JoinView = itemView.findViewById(R.id.vConvertibleJoinView);
            itemView.setOnClickListener(view -> {
                // The item is read at the adapter position minus one, e.g. a tap on position 3
                // opens entry 2.
                TestListModule timeModule = data.get(getAbsoluteAdapterPosition() - 1);
                if (timeModule != null) {
                    int mInitiatorId = timeModule.getId();
                    // An id of -1 opens nothing.
                    if (mInitiatorId != -1) {
                        ARouter.getInstance().build("/app/public/test/PublicTestDetailsActivity")
                                .withString("id", mInitiatorId + "")
                                .withString("type", 2 + "")
                                .navigation();
                    }
                }
            });
        }

        public void setData(int position) {
            TestListModule timeModule = data.get(position);
            if (timeModule != null) {
                mTitle.setText(timeModule.getTitle());
                // A null price is shown as "￡ 0".
                if (null != timeModule.getPrice()) {
                    mtv_Price.setText("￡ " + timeModule.getPrice());
                } else {
                    mtv_Price.setText("￡ 0");
                }
                mtv_Number.setText(timeModule.getReportCount() + "");

                // The same drawable serves as placeholder and error image, and the corners are
                // rounded by 5.
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.bg_write_5_line_white)
                        .placeholder(R.drawable.bg_write_5_line_white)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideRoundTransform(5));
                Glide.with(mActivity).load(timeModule.getImg()).apply(options).into(mPicture);

                // Hidden first because a recycled row may still show the badge from an earlier
                // item.
                JoinView.setVisibility(View.GONE);
                if (mJoinIds != null && mJoinIds.size() > 0) {
                    for (Long id : mJoinIds) {
                        // Each Long is unboxed and compared with the item's id by value, e.g. 7L
                        // matches id 7; the loop keeps running after a match.
                        if (id == timeModule.getId()) {
                            JoinView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

        }
    }
}
