/*
 * Lists free-trial test items in a RecyclerView, each with a picture, title, price, a participant
 * count or in-use label, and at most one status badge. setData replaces the items together with
 * three id lists (applied, submitted, joined) and redraws everything. Binding compares each item's
 * id against those lists to choose the badge. Tapping a row opens the test details page through
 * ARouter with the item id and type "1".
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.dagger.module.TestListModule;
import com.torrolix.weidou.genuine.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 公测之免费试数列表数据适配器
 */
public class PublicTestFreeTryListAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 before setData.
     */
    private List<TestListModule> data = new ArrayList<>();
    protected AppCompatActivity mActivity;
    private View views;
    private Navigator mNavigator;
    private LayoutInflater inflater;
    private int mScreenWidth;
    /**
     * Ids of items that have each status. Any list may be null or empty, which means no badge of
     * that kind.
     */
    private List<Long> mApplyIds;
    private List<Long> mSubmitIds;
    private List<Long> mJoinIds;

    public PublicTestFreeTryListAdapter(AppCompatActivity activity, Navigator navigator, int screenWidth) {
        this.mActivity = activity;
        this.mNavigator = navigator;
        this.inflater = LayoutInflater.from(activity);
        this.mScreenWidth = screenWidth;
    }

    /**
     * Replaces rather than appends: the given list becomes the backing list and every row is
     * rebound.
     */
    public void setData(List<TestListModule> entity, List<Long> aplayId, List<Long> submitId, List<Long> joinId) {
        this.mApplyIds = aplayId;
        this.mSubmitIds = submitId;
        this.mJoinIds = joinId;
        this.data = entity;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        views = LayoutInflater.from(mActivity).inflate(R.layout.item_public_test_free_list, parent, false);
        return new ViewHolder(views);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The click listener is attached once per holder and reads the position at click time, so it
     * follows whatever item the row is bound to.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mPicture;
        private TextView mTitle;
        private TextView mtv_Price;
        private TextView test_number;
        private TextView tv_using;
        private View AppplyView;
        private View SummitView;
        private View JoinView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mPicture = (ImageView) itemView.findViewById(R.id.picture);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mtv_Price = (TextView) itemView.findViewById(R.id.tv_Price);
            test_number = (TextView) itemView.findViewById(R.id.test_number);
            tv_using = (TextView) itemView.findViewById(R.id.tv_using);
            AppplyView = itemView.findViewById(R.id.vConvertibleAppplyView);
            SummitView = itemView.findViewById(R.id.vConvertibleSummitView);
            JoinView = itemView.findViewById(R.id.vConvertibleJoinView);
            itemView.setOnClickListener(view -> {
                // The absolute adapter position is shifted down by one before indexing data; for
                // example, a tap at position 3 opens data[2].
                TestListModule model = data.get(getAbsoluteAdapterPosition()-1);
                if (model != null){
                    int id = model.getId();
                    // An id of -1 opens nothing.
                    if (id != -1)
                        ARouter.getInstance().build("/app/public/test/PublicTestDetailsActivity")
                                .withString("id", String.valueOf(id))
                                .withString("type", "1")
                                .navigation();
                }
            });
        }

        public void setData(int position) {
        // All badges are reset first because rows are recycled; otherwise a badge from an earlier
        // item would stay visible.
        AppplyView.setVisibility(View.GONE);
        SummitView.setVisibility(View.GONE);
        JoinView.setVisibility(View.GONE);
            TestListModule model = data.get(position);
            if (model != null){
                    // Plan 0 shows the added count formatted into the string resource, and plan 1
                    // shows the in-use label. Any other value leaves both views as the previous
                    // bind left them.
                    if (model.getPlan() == 0) {
                        test_number.setVisibility(View.VISIBLE);
                        test_number.setText(String.format(mActivity.getString(R.string.fragment_me_new_text_304), model.getAddCount()));
                        tv_using.setVisibility(View.GONE);
                    } else if (model.getPlan() == 1) {
                        tv_using.setVisibility(View.VISIBLE);
                        test_number.setVisibility(View.GONE);
                    }
                    mTitle.setText(model.getTitle());
                    // A null price shows "￡ 0"; otherwise the price's string form follows the
                    // pound sign.
                    if (model.getPrice() != null) {
                        mtv_Price.setText("￡ " + model.getPrice());
                    } else {
                        mtv_Price.setText("￡ 0");
                    }
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.bg_write_5_line_white)
                            .placeholder(R.drawable.bg_write_5_line_white)
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // SIZE_ORIGINAL loads the image at its own pixel size rather than the view's
                    // size. The white background drawable is shown while loading and on error.
                    Glide.with(mActivity)
                            .load(model.getImg())
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .apply(options)
                            .into(mPicture);

                // Lists are checked in the order apply, submit, join, and each match hides the
                // other two badges. The last list containing the id wins; for example, an id in
                // both the apply and join lists shows only the join badge.
                if (mApplyIds != null && mApplyIds.size() > 0){
                    for (Long id : mApplyIds){
                        // The Long is unboxed and compared numerically with the int id.
                        if (id == model.getId()){
                            AppplyView.setVisibility(View.VISIBLE);
                            SummitView.setVisibility(View.GONE);
                            JoinView.setVisibility(View.GONE);
                        }
                    }
                }
                if (mSubmitIds != null && mSubmitIds.size() > 0){
                    for (Long id : mSubmitIds){
                        if (id == model.getId()){
                            AppplyView.setVisibility(View.GONE);
                            SummitView.setVisibility(View.VISIBLE);
                            JoinView.setVisibility(View.GONE);
                        }
                    }
                }
                if (mJoinIds != null && mJoinIds.size() > 0){
                    for (Long id : mJoinIds){
                        if (id == model.getId()){
                            AppplyView.setVisibility(View.GONE);
                            SummitView.setVisibility(View.GONE);
                            JoinView.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        }
    }
}
