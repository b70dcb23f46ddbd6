/*
 * A RecyclerView adapter for search results, one lv_info_item row per PostListNewBody, with
 * position equal to list index. Binding fills the Glide-loaded rounded image, publish time, brand,
 * body text, an optional end time, title tags chosen from type, exclusive and is_bug, and the
 * title, and sets text sizes from the current language. Each field is set on every branch,
 * including blanks and hidden views, so a recycled row keeps nothing from its previous item.
 * addItems appends and clear empties, each followed by a full refresh, and a row click passes its
 * item to the listener.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torrolix.weidou.R;
import com.torrolix.weidou.customwidget.GlideRoundTransform;
import com.torrolix.weidou.pojo.PostListNewBody;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchInfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //Properties
    private final String TAG = "SearchInfoListAdapter";

    private Context mContext;

    private List<PostListNewBody> mDataset;

    private final SearchInfoListAdapter.OnItemClickListener mListener;


    public SearchInfoListAdapter(Context context, SearchInfoListAdapter.OnItemClickListener listener) {
        mContext = context;
        mDataset = new ArrayList<>();
        mListener = listener;
    }

    // Click Listener interface
    public interface OnItemClickListener {
        void onItemClick(PostListNewBody item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lv_info_item, parent, false);
        return new SearchInfoListAdapter.ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so onBindViewHolder can cast every holder to this ViewHolder.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // populate the views with data
        SearchInfoListAdapter.ViewHolder mHolder = (SearchInfoListAdapter.ViewHolder) holder;
        PostListNewBody item = mDataset.get(position);
        String info_pic = item.post_image;
        // Shared by both load branches: a gray placeholder while loading and on error, high
        // priority, all disk caching, and corners rounded by GlideRoundTransform(4).
        RequestOptions options = new RequestOptions()
                .error(R.drawable.bg_write_4_line_gray)
                .placeholder(R.drawable.bg_write_4_line_gray)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(4));
        // A null or empty image still issues a request into the view; Glide then replaces any
        // request the recycled row started for its previous item.
        if (info_pic != null && !info_pic.isEmpty()) {
            Glide.with(mContext).load(info_pic)
                    .apply(options)
                    .into(mHolder.mImageView);
        } else {
            Glide.with(mContext).load("")
                    .apply(options)
                    .into(mHolder.mImageView);
        }

        // post_time is converted to a long by DateUtil.stringToLongNoT and formatted by
        // getInfoPublishTime; an empty value blanks the text.
        if (!TextUtils.isEmpty(item.post_time)) {
            mHolder.vDateTimeTv.setText(DateUtil.getInfoPublishTime(mContext,
                    DateUtil.stringToLongNoT(item.post_time)));
        } else {
            mHolder.vDateTimeTv.setText("");
        }

        // An empty brand blanks the text instead of leaving the previous row's brand.
        if (!TextUtils.isEmpty(item.brand_name)) {
            mHolder.vInfoBrandsTv.setText(item.brand_name);
        } else {
            mHolder.vInfoBrandsTv.setText("");
        }
        // getDefaultSize returns its first argument here because the spec 2 has the unspecified
        // mode, so the sizes are plain sp values: 17 and 14 for the two Chinese names, 15 and 12
        // for anything else.
        if (LanguageUtils.getCurrentLanguage(mContext).equals("中文")) {
            mHolder.vInfoTv.setTextSize(View.getDefaultSize(17, 2));
            mHolder.vDateTimeTv.setTextSize(View.getDefaultSize(14, 2));
        } else if (LanguageUtils.getCurrentLanguage(mContext).equals("繁体中文")) {
            mHolder.vInfoTv.setTextSize(View.getDefaultSize(17, 2));
            mHolder.vDateTimeTv.setTextSize(View.getDefaultSize(14, 2));
        }else{
            mHolder.vInfoTv.setTextSize(View.getDefaultSize(15, 2));
            mHolder.vDateTimeTv.setTextSize(View.getDefaultSize(12, 2));
        }

        // 正文内容
        if (!TextUtils.isEmpty(item.info)) {
            mHolder.vInfoTv.setText(item.info);
        } else {
            mHolder.vInfoTv.setText("");
        }

        // 截止时间
        if (item.end_time != null) {
            if (TextUtils.isEmpty(item.end_time) || item.end_time.equals("null")) {
                mHolder.vActiveTime.setVisibility(View.GONE);
            } else {
                if (DateUtil.getDateStrNoT(mContext, item.end_time).equals("无显示")) {
                    mHolder.vActiveTime.setVisibility(View.GONE);
                } else {
                    mHolder.vActiveTime.setVisibility(View.VISIBLE);
                    mHolder.vActiveTime.setText(DateUtil.getDateStrNoT(mContext, item.end_time));
                }

            }
        } else {
            mHolder.vActiveTime.setVisibility(View.GONE);
        }

        // tips for title
        if (item.type.equals("deal")){
            if (item.exclusive == 1){// 独家
                mHolder.vTitleTipsTv1.setVisibility(View.GONE);
                mHolder.vTitleTipsTv2.setVisibility(View.GONE);
                mHolder.vTitleTipsTv3.setVisibility(View.VISIBLE);
            }else {
                if (item.is_bug == 1) {
                    mHolder.vTitleTipsTv1.setVisibility(View.GONE);
                    mHolder.vTitleTipsTv2.setVisibility(View.VISIBLE);
                    mHolder.vTitleTipsTv3.setVisibility(View.GONE);
                }else {
                    mHolder.vTitleTipsTv1.setVisibility(View.GONE);
                    mHolder.vTitleTipsTv2.setVisibility(View.GONE);
                    mHolder.vTitleTipsTv3.setVisibility(View.GONE);
                }
            }
        }else {
            mHolder.vTitleTipsTv1.setVisibility(View.VISIBLE);
            mHolder.vTitleTipsTv2.setVisibility(View.GONE);
            mHolder.vTitleTipsTv3.setVisibility(View.GONE);
        }

        // An empty title blanks the view.
        if (!TextUtils.isEmpty(item.title)) {
            mHolder.mTitleView.setText(item.title);
        } else {
            mHolder.mTitleView.setText("");
        }

        // bind the click event
        mHolder.bind(item, mListener);
    }

    @Override
    public int getItemCount() {
        int mCount = mDataset.size();
        return mCount;
    }

    public void clear() {
        mDataset.clear();
        // Notify the adapter's data has changed
        notifyDataSetChanged();
    }

    // add items to adapter
    public void addItems(List<PostListNewBody> list) {
        // Appends after existing results; the full refresh redraws every visible row.
        mDataset.addAll(list);

        // Notify the adapter's data has changed
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImageView;
        public TextView mTitleView, vActiveTime, vInfoBrandsTv, vInfoTv, vDateTimeTv,
                vTitleTipsTv1, vTitleTipsTv2, vTitleTipsTv3;

        /**
         * Looks up all nine views once per inflation so binds reuse them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            vActiveTime = (TextView) itemView.findViewById(R.id.vActiveTime);
            mImageView = (ImageView) itemView.findViewById(R.id.vPicture);
            vInfoBrandsTv = (TextView) itemView.findViewById(R.id.vInfoBrandsTv);
            mTitleView = (TextView) itemView.findViewById(R.id.title);
            vInfoTv = (TextView) itemView.findViewById(R.id.tv_info);
            vDateTimeTv = (TextView) itemView.findViewById(R.id.tv_date_time);
            vTitleTipsTv1 = (TextView) itemView.findViewById(R.id.text_title_tips_1);
            vTitleTipsTv2 = (TextView) itemView.findViewById(R.id.text_title_tips_2);
            vTitleTipsTv3 = (TextView) itemView.findViewById(R.id.text_title_tips_3);
        }

        public void bind(final PostListNewBody item, final SearchInfoListAdapter.OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }
    }
}
