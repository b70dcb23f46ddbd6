/*
 * Renders each topic category as a titled row that holds a horizontally paged grid of topic cards,
 * plus a link that opens the full category. For each bound row, convert copies the category's
 * topics into a fresh list and builds a new inner PageAdapter over it, so every row owns its own
 * nested adapter. PageAdapter loads rounded cover images with Glide and formats view and post
 * counts through intChange2Str and intChange2StrDis, which share the truncation in
 * roundToOneDecimal. A card tap logs an analytics event when an EventLogger is present, then opens
 * the topic's detail screen.
 */
package com.torrolix.weidou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.TopicMainNewBean;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.topic.TopicMainNewActivity;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.genuine.feature.weight.GridPagerSnapHelper;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UIUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class TopicMainNewAdapter extends BaseQuickAdapter<TopicMainNewBean, BaseViewHolder> {
    private static final String TAG = "TopicMainNewAdapter";
    private Activity mActivity;
    /**
     * Package-private and not set by the constructor; card taps log analytics only when it is
     * non-null.
     */
    EventLogger mEventLogger;


    public TopicMainNewAdapter(Activity mActivity, int layoutResId, @Nullable List<TopicMainNewBean> data) {
        super(layoutResId, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicMainNewBean item) {
        helper.setText(R.id.vTypeTitleTv, item.getCateName());
        // Opens the category screen with type 1, the category name and the whole topic list; the
        // list is cast to Serializable, so getTopicList must return a serializable list or the
        // cast throws.
        helper.getView(R.id.vTypeLookAllTv).setOnClickListener((v) -> {
            Intent intent = new Intent(mActivity, TopicMainNewActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("title", item.getCateName());
            intent.putExtra("list", (Serializable) item.getTopicList());
            mActivity.startActivity(intent);

        });

        // Copies the topics so the nested adapter's list is separate from the bean's list; addAll
        // throws if getTopicList returns null.
        List<TopicMainNewBean.TopicListBean> listAll = new ArrayList<>();
        listAll.addAll(item.getTopicList());
        RecyclerView recyclerView = helper.getView(R.id.cusom_swipe_view);
//        推荐话题初始化适配器
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.HORIZONTAL, false));
        // The grid lays out three rows horizontally, so positions fill each column top to bottom
        // before moving right.
        PageAdapter pageAdapter = new PageAdapter(listAll, item);
        recyclerView.setAdapter(pageAdapter);
        GridPagerSnapHelper smoothScroller = new GridPagerSnapHelper(3, 1); /* 此处配置行列参数*/
        // Clears any fling listener left by an earlier bind of this recycled row before the new
        // snap helper is attached.
        recyclerView.setOnFlingListener(null);
        smoothScroller.attachToRecyclerView(recyclerView);

    }


    /**
     * Formats a post count: zero or negative gives the fragment_me_new_text_615 string alone,
     * below 1000 the plain number, up to 250000 thousands, and above that millions, each truncated
     * to one decimal and followed by the fragment_me_new_text_353 string. Example: 1250 gives
     * 1.25, truncated to "1.2K", 250000 gives "250.0K", and 250001 gives 0.250001, so "0.2M".
     */
    private String intChange2StrDis(int num) {
        String numStr;
        if (num <= 0) {
            numStr = mContext.getString(R.string.fragment_me_new_text_615);
        } else {
            if (num <= 250000) {
                if (num < 1000) {
                    numStr = num + " " + mContext.getString(R.string.fragment_me_new_text_353);
                } else {
                    double numD = num / 1000.0;

                    numStr = roundToOneDecimal(numD) + "K " + mContext.getString(R.string.fragment_me_new_text_353);
                }
            } else {
                double numD = num / 1000000.0;
                numStr = roundToOneDecimal(numD) + "M " + mContext.getString(R.string.fragment_me_new_text_353);
            }
        }
        return numStr;
    }

    /**
     * Truncates toward zero to one decimal by scaling by 10, dropping the fraction with
     * RoundingMode.DOWN and dividing back: 3.79 becomes 37.9, then 37, then 3.7, and a negative
     * input such as -1.25 gives -1.2.
     */
    public static double roundToOneDecimal(double input) {
        BigDecimal bigDecimal = new BigDecimal(input * 10);
        return bigDecimal.setScale(0, RoundingMode.DOWN).doubleValue() / 10;
    }


    /**
     * Declared as an inner class so it can reach the outer adapter's context, activity and
     * formatting helpers; convert creates one instance per bound category row.
     */
    public class PageAdapter extends RecyclerView.Adapter {
        private final List<TopicMainNewBean.TopicListBean> dataList;
        private final TopicMainNewBean mTopicMainNewBean;

        public PageAdapter(List<TopicMainNewBean.TopicListBean> dataList, TopicMainNewBean item) {
            this.dataList = dataList;
            mTopicMainNewBean = item;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MyHolder holder = new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic_selected_new, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyHolder myHolder = (MyHolder) holder;
            //加入圆角的设置
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .error(R.drawable.morenicon)
                    .placeholder(R.drawable.morenicon)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(5));           //圆角半径为5

            // The loadTransform request is passed as a thumbnail, so the default icon appears
            // center-cropped with the same rounded corners while the cover loads.
            Glide.with(mContext)
                    .load(dataList.get(position).getCoverImageUrl())
                    .thumbnail(0.0625f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)   /* 默认是 AUTOMATIC */
                    .skipMemoryCache(true)                      /* 跳过内存缓存 */
                    .sizeMultiplier(0.5f)
                    .apply(requestOptions)
                    .thumbnail(loadTransform(mContext, R.drawable.morenicon, 5))
                    .into(myHolder.vPictureImg);
            myHolder.vTitleTv.setText("#" + dataList.get(position).getTitle());
            // View counts and post counts use separate formatters with different label strings.
            myHolder.vReadCountTv.setText(intChange2Str(dataList.get(position).getItemsViewCount()));
            myHolder.vDiscussCountTv.setText(intChange2StrDis(dataList.get(position).getItemsCount()));
            myHolder.vParentLayout.setOnClickListener((v) -> {
                //点击话题
                Bundle bundle = new Bundle();
                // The event carries the topic title and, only for the category names checked
                // below, a Type value; other names send no Type.
                bundle.putString("话题名称", dataList.get(position).getTitle());
                if (mTopicMainNewBean.getCateName() != null) {
                    if (mTopicMainNewBean.getCateName().equals("最热榜Top20")) {
                        bundle.putString("Type", "hot list");
                    }
                    if (mTopicMainNewBean.getCateName().equals("今日推荐合集")) {
                        bundle.putString("Type", "recommended list");
                    }
                    if (mTopicMainNewBean.getCateName().equals("今日推荐合集")) {
                        bundle.putString("Type", "clock in list");
                    }

                }
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("click_topic_tag", bundle);
                }
                // Navigation runs whether or not the event was logged, passing the topic id, cover
                // URL and title with null as the last argument.
                new Navigator().topicDetails(mContext,
                        dataList.get(position).getId(),
                        dataList.get(position).getCoverImageUrl(), dataList.get(position).getTitle(),null);
            });

            //设置宽度
            if ((dataList.size() - 1) == position) {
                // The last card spans the full screen width and every other card 90% of it; on a
                // 1080-pixel-wide screen that is 1080 and (int)(1080 * 0.9) = 972 pixels.
                myHolder.vParentLayout.setLayoutParams(new GridLayoutManager.LayoutParams(UIUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                myHolder.vParentLayout.setLayoutParams(new GridLayoutManager.LayoutParams((int) (UIUtils.getScreenWidth() * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Builds a center-cropped, rounded request for a drawable resource id rather than a URL,
         * with the same cache and size settings as the main cover load.
         */
        private RequestBuilder<Drawable> loadTransform(Context context, int imgUrl, int roundingRadius) {
            return Glide.with(context).load(imgUrl)
                    .thumbnail(0.0625f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)   /* 默认是 AUTOMATIC */
                    .skipMemoryCache(true)                      /* 跳过内存缓存 */
                    .sizeMultiplier(0.5f)
                    .apply(new RequestOptions().centerCrop().transform(new GlideRoundTransform(roundingRadius)));
        }

        /**
         * 阅读人数转文字
         *
         * @param num
         * @return
         */
        private String intChange2Str(int num) {
            // Uses the same thresholds as intChange2StrDis but for read counts: zero or negative
            // gives a leading space and the fragment_me_new_text_517 string, and the millions
            // branch uses fragment_me_new_text_518 instead of fragment_me_new_text_352. Example:
            // 999 gives "999 " plus text_352, and 251000 gives 0.251, so "0.2M " plus text_518.
            String numStr;
            if (num <= 0) {
                numStr = " " + mActivity.getString(R.string.fragment_me_new_text_517);
            } else {
                if (num <= 250000) {
                    if (num < 1000) {
                        numStr = num + " " + mActivity.getString(R.string.fragment_me_new_text_352);
                    } else {
                        double numD = num / 1000.0;
                        numStr = roundToOneDecimal(numD) + "K " + mContext.getString(R.string.fragment_me_new_text_352);
                    }
                } else {
                    double numD = num / 1000000.0;
                    numStr = roundToOneDecimal(numD) + "M " + mActivity.getString(R.string.fragment_me_new_text_518);
                }
            }
            return numStr;
        }

        /**
         * Looks up the card's views once per inflated item, so binding does not repeat the
         * findViewById calls.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            public ImageView vPictureImg;
            public TextView vTitleTv;
            public TextView vReadCountTv;
            public TextView vDiscussCountTv;
            public RelativeLayout vParentLayout;

            public MyHolder(View itemView) {
                super(itemView);
                vPictureImg = (ImageView) itemView.findViewById(R.id.vPictureImg);
                vTitleTv = (TextView) itemView.findViewById(R.id.title);
                vReadCountTv = (TextView) itemView.findViewById(R.id.vReadCountTv);
                vDiscussCountTv = (TextView) itemView.findViewById(R.id.vDiscussCountTv);
                vParentLayout = (RelativeLayout) itemView.findViewById(R.id.vParentLayout);
            }
        }

    }
}
