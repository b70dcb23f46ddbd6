/*
 * Binds a RecyclerView of stacked AI cards. An item whose id is -1 is bound as an end card; every
 * other item is a content card with a cover image, shop tags or an article title, and a tilt set
 * by its position. The adapter keeps its own copy of the list, which update replaces wholesale. It
 * also keeps the RecyclerView so it can find live card views and re-animate the tilt of the
 * visible children. Content-card taps go to the listener set with setOnCardClick. End-card taps
 * open a brand discount screen or post an EventBus page-jump event, depending on the item type and
 * the news-module state.
 */
package com.torrolix.weidou.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.bean.OrdinaryZkAiBean;
import com.torrolix.weidou.genuine.feature.channel.InfoChannelDetailActivity;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.rnbridge.HomeGuideCardRoute;
import com.torrolix.weidou.rnbridge.NewsModuleSwitch;
import com.torrolix.weidou.util.AIRoundedTransformation;
import com.torrolix.weidou.util.BlurAndRoundedTransformation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AIInfoCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns this for items whose id is -1. onCreateViewHolder treats any type
     * other than VIEW_TYPE_NORMAL the same way and inflates the end-card layout for it.
     */
    private static final int VIEW_TYPE_INSERTED_ITEM = 0;
    private static final int VIEW_TYPE_NORMAL = 1;

    /**
     * The adapter owns this copy. Indexes into it are the adapter positions used for binding and
     * for picking each card's tilt.
     */
    private final List<OrdinaryZkAiBean> items;
    /**
     * May stay null, in which case taps on content cards do nothing.
     */
    private OnCardClickListener onCardClick;
    /**
     * Kept so getCardViewForPosition and applyRotationWithAnim can reach the holders and child
     * views that are currently attached.
     */
    private final RecyclerView recyclerView;

    public interface OnCardClickListener {
        void onCardClick(OrdinaryZkAiBean bean);
    }

    public void setOnCardClick(OnCardClickListener onCardClick) {
        this.onCardClick = onCardClick;
    }

    /**
     * Returns null when no holder is attached for that position, for example when it is scrolled
     * out or has not been laid out yet.
     */
    public View getCardViewForPosition(int position) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            return viewHolder.itemView; // 获取卡片的 View
        }
        return null;
    }

    public AIInfoCardAdapter(RecyclerView recyclerView, List<OrdinaryZkAiBean> items) {
        this.recyclerView = recyclerView;
        // 防止外部传入的集合是不可变的
        this.items = new ArrayList<>(items);
    }

    @Override
    public int getItemViewType(int position) {
        // The id alone decides the layout. An end item therefore needs id -1 whatever its type,
        // because its type is read later only to choose the end-card text and click target.
        if (items.get(position).id == -1) {
            // 显示结束
            return VIEW_TYPE_INSERTED_ITEM;
        } else {
            // 显示卡片
            return VIEW_TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Content cards use item_card_ai. Anything else, including the id -1 case, uses
        // item_card_ai_normal.
        if(viewType == VIEW_TYPE_NORMAL) {
            return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_ai, parent, false));
        }else{
            return new NormalCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_ai_normal, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The same bean is captured by the layout callbacks and click lambdas below, so they act
        // on the item that was bound when they were created.
        OrdinaryZkAiBean item = items.get(position);
        if (viewHolder instanceof CardViewHolder) {
            CardViewHolder holder = (CardViewHolder) viewHolder;
            // The image block runs only when the layout provides card_image. The text, tilt and
            // click steps below run either way.
            if (holder.imageView != null) {
                if (!TextUtils.isEmpty(item.coverImageUrl)) {
                    // imgType 1 and 2 are handled the same way. A blurred, cropped copy of the
                    // cover fills vBlurImageView, and a plain copy is loaded into imageView once
                    // the blurred view has been measured.
                    if (item.imgType == 1) {
                        holder.vBlurImageView.setVisibility(View.VISIBLE);
                        Glide.with(holder.vBlurImageView.getContext())
                                .load(item.coverImageUrl)
                                .placeholder(R.drawable.bg_card_change_gray_8)
                                .error(R.drawable.bg_card_change_gray_8)
                                .transform(new CenterCrop(), new BlurAndRoundedTransformation(10, 24))
                                .apply(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .priority(Priority.HIGH)
                                        .skipMemoryCache(false))
                                .into(holder.vBlurImageView);
                        // The blurred view has no size until layout has run. The listener waits
                        // for the first global layout so that getWidth and getHeight are real
                        // values.
                        holder.vBlurImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // 确保不会再次调用时重复执行
                                holder.vBlurImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
                                // The sharp image takes half the width and the full height of the
                                // blurred view. For a 600×400 blurred view it becomes 300×400.
                                lp.width = holder.vBlurImageView.getWidth() / 2;
                                lp.height = holder.vBlurImageView.getHeight();
                                holder.imageView.setLayoutParams(lp);
                                Glide.with(holder.imageView.getContext())
                                        .load(item.coverImageUrl)
                                        .placeholder(R.drawable.bg_card_change_gray_8)
                                        .error(R.drawable.bg_card_change_gray_8)
                                        .apply(new RequestOptions()
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .priority(Priority.HIGH)
                                                .skipMemoryCache(false))
                                        .into(holder.imageView);
                            }
                        });
                    } else if (item.imgType == 2) {
                        holder.vBlurImageView.setVisibility(View.VISIBLE);
                        Glide.with(holder.vBlurImageView.getContext())
                                .load(item.coverImageUrl)
                                .placeholder(R.drawable.bg_card_change_gray_8)
                                .error(R.drawable.bg_card_change_gray_8)
                                .transform(new CenterCrop(), new BlurAndRoundedTransformation(10, 24))
                                .apply(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .priority(Priority.HIGH)
                                        .skipMemoryCache(false))
                                .into(holder.vBlurImageView);
                        holder.vBlurImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // 确保不会再次调用时重复执行
                                holder.vBlurImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
                                lp.width = holder.vBlurImageView.getWidth() / 2;
                                lp.height = holder.vBlurImageView.getHeight();
                                holder.imageView.setLayoutParams(lp);
                                Glide.with(holder.imageView.getContext())
                                        .load(item.coverImageUrl)
                                        .placeholder(R.drawable.bg_card_change_gray_8)
                                        .error(R.drawable.bg_card_change_gray_8)
                                        .apply(new RequestOptions()
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .priority(Priority.HIGH)
                                                .skipMemoryCache(false))
                                        .into(holder.imageView);
                            }
                        });
                    } else if (item.imgType == 3) {
                        // imgType 3 keeps the blurred background but makes the sharp image cover
                        // the whole card.
                        holder.vBlurImageView.setVisibility(View.VISIBLE);
                        // 横图
                        Glide.with(holder.vBlurImageView.getContext())
                                .load(item.coverImageUrl)
                                .placeholder(R.drawable.bg_card_change_gray_8)
                                .error(R.drawable.bg_card_change_gray_8)
                                .transform(new CenterCrop(), new BlurAndRoundedTransformation(10, 24))
                                .apply(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .priority(Priority.HIGH)
                                        .skipMemoryCache(false))
                                .into(holder.vBlurImageView);
                        // post defers sizing until vParentRl has been laid out. The sharp image
                        // then takes the parent's full width and height and gets CenterCrop with
                        // AIRoundedTransformation(24).
                        holder.vParentRl.post(() -> {
                            ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
                            lp.width = holder.vParentRl.getWidth();
                            lp.height = holder.vParentRl.getHeight();
                            holder.imageView.setLayoutParams(lp);
                            Glide.with(holder.imageView.getContext())
                                    .load(item.coverImageUrl)
                                    .placeholder(R.drawable.bg_card_change_gray_8)
                                    .error(R.drawable.bg_card_change_gray_8)
                                    .transform(new CenterCrop(), new AIRoundedTransformation(24))
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .priority(Priority.HIGH)
                                            .skipMemoryCache(false))
                                    .into(holder.imageView);
                        });


                    }
                } else {
                    // With no cover URL, the logo stands in as the sharp half-width image over a
                    // blurred gray placeholder drawable. The sizing is the same as for imgType 1
                    // and 2.
                    if (!TextUtils.isEmpty(item.logo)) {
                        holder.vBlurImageView.setVisibility(View.VISIBLE);
                        Glide.with(holder.vBlurImageView.getContext())
                                .load(R.drawable.bg_card_change_gray_8)
                                .placeholder(R.drawable.bg_card_change_gray_8)
                                .error(R.drawable.bg_card_change_gray_8)
                                .transform(new CenterCrop(), new BlurAndRoundedTransformation(10, 24))
                                .apply(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .priority(Priority.HIGH)
                                        .skipMemoryCache(false))
                                .into(holder.vBlurImageView);
                        holder.vBlurImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // 确保不会再次调用时重复执行
                                holder.vBlurImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
                                lp.width = holder.vBlurImageView.getWidth() / 2;
                                lp.height = holder.vBlurImageView.getHeight();
                                holder.imageView.setLayoutParams(lp);
                                Glide.with(holder.imageView.getContext())
                                        .load(item.logo)
                                        .placeholder(R.drawable.bg_card_change_gray_8)
                                        .error(R.drawable.bg_card_change_gray_8)
                                        .apply(new RequestOptions()
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .priority(Priority.HIGH)
                                                .skipMemoryCache(false))
                                        .into(holder.imageView);
                            }
                        });
                    } else {
                        // With neither a cover nor a logo, the blur layer is hidden and the gray
                        // drawable is loaded full size and rounded into imageView, sized after
                        // vParentRl is laid out.
                        holder.vBlurImageView.setVisibility(View.GONE);
                        holder.vParentRl.post(() -> {
                            ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
                            lp.width = holder.vParentRl.getWidth();
                            lp.height = holder.vParentRl.getHeight();
                            holder.imageView.setLayoutParams(lp);
                            Glide.with(holder.imageView.getContext())
                                    .load(R.drawable.bg_card_change_gray_8)
                                    .placeholder(R.drawable.bg_card_change_gray_8)
                                    .error(R.drawable.bg_card_change_gray_8)
                                    .transform(new CenterCrop(), new AIRoundedTransformation(24))
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .priority(Priority.HIGH)
                                            .skipMemoryCache(false))
                                    .into(holder.imageView);
                        });

                    }
                }
            }

            // The label is shown only for non-empty info.
            if(!TextUtils.isEmpty(item.info)){
                holder.vInfoTv.setVisibility(View.VISIBLE);
                // The background depends on which marker text the label contains; "全场" is checked
                // first. If neither marker matches, the background is left as it is.
                if(item.info.contains("全场"))
                holder.vInfoTv.setBackgroundResource(R.mipmap.info_card_ai_icon_qc);
                else if(item.info.contains("低至"))
                    holder.vInfoTv.setBackgroundResource(R.drawable.info_card_ai_icon_dz);
                holder.vInfoTv.setText(item.info);
            }else{
                holder.vInfoTv.setVisibility(View.GONE);
            }

            // Type 1 shows the shop panel and hides the article panel. Type 2 does the reverse.
            // Any other type leaves both panels as they are.
            if(item.type == 1){
                holder.vInfoLl.setVisibility(View.VISIBLE);
                holder.vArticleLl.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(item.mallName)){
                    holder.vMallNameTv.setVisibility(View.VISIBLE);
                    holder.vMallNameTv.setText(item.mallName);
                }else{
                    holder.vMallNameTv.setVisibility(View.GONE);
                }

                // 标签
                if(!TextUtils.isEmpty(item.deliveryInfo)){
                    holder.vTagOneTv1.setVisibility(View.VISIBLE);
                    holder.vTagOneTv1.setText(item.deliveryInfo);
                    // The length check runs on the text the TextView now holds. A deliveryInfo
                    // longer than 32 characters, such as 40, hides the second tag even when
                    // welcomeOffer is set. With 32 or fewer, welcomeOffer fills the second tag if
                    // it is non-empty.
                    if(holder.vTagOneTv1.getText().length() > 32){
                        holder.vTagOneTv2.setVisibility(View.GONE);
                    }else{
                        if(!TextUtils.isEmpty(item.welcomeOffer)){
                            holder.vTagOneTv2.setVisibility(View.VISIBLE);
                            holder.vTagOneTv2.setText(item.welcomeOffer);
                        }else{
                            holder.vTagOneTv2.setVisibility(View.GONE);
                        }
                    }
                }else{
                    holder.vTagOneTv1.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(item.welcomeOffer)){
                        holder.vTagOneTv2.setVisibility(View.VISIBLE);
                        holder.vTagOneTv2.setText(item.welcomeOffer);
                    }else{
                        holder.vTagOneTv2.setVisibility(View.GONE);
                    }
                }
                // Without a logo, the brand image falls back to a local gray drawable, loaded
                // through Fresco like the URL case.
                if(!TextUtils.isEmpty(item.logo)){
                    FrescoUtils.loadImageFromUrl(holder.vBrandAiLogoImg, item.logo);
                }else{
                    FrescoUtils.loadImageFromResource(holder.vBrandAiLogoImg, R.drawable.bg_card_change_gray_4);
                }
            }else if (item.type == 2) {
                // Article cards show only the title; the logo and tags are not touched here.
                holder.vInfoLl.setVisibility(View.GONE);
                holder.vArticleLl.setVisibility(View.VISIBLE);
                holder.vArticleTitleTv.setText(item.title);
            }

            // 尾卡
            if (item.isLastEndCard) {
                // A last end card keeps its image and tilt but hides the whole content block.
                holder.vAiCardContentLl.setVisibility(View.GONE);
            }else{
                holder.vAiCardContentLl.setVisibility(View.VISIBLE);
            }

            // The tilt depends only on the adapter position: 0° at position 0, 5° at position 1,
            // −5° at position 2, and 0° for any later position.
            float rotation = 0;
            switch (position) {
                case 0:
                    rotation = 0; // 顶部卡片不旋转
                    break;
                case 1:
                    rotation = 5; // 中间卡片右旋转
                    break;
                case 2:
                    rotation = -5; // 底部卡片左旋转
                    break;
            }
            // The animation starts from the view's current rotation, not from 0. A recycled view
            // that was tilted −5° and is rebound at position 1 therefore swings smoothly from −5°
            // to 5° over 600 ms.
            float currentRotation = holder.view.getRotation();
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    holder.view,
                    View.ROTATION,
                    currentRotation, // 从当前角度开始
                    rotation            // 到目标角度结束
            );
            animator.setDuration(600); // 动画持续时间
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();

            // The listener is set again on every bind, so it always reports the item currently
            // bound to this view.
            viewHolder.itemView.setOnClickListener(v -> {
                if (onCardClick != null) {
                    onCardClick.onCardClick(item);
                }
            });

        }else{
            // 结束部分处理 新闻模块开通/未开通 对应的处理逻辑
            if(item.type == 1){
                // 展示结束 点击直接跳至 品牌优惠
                ((NormalCardViewHolder) viewHolder).vNormalIconImg.setImageResource(R.mipmap.bg_ai_info_card_normal);
                ((NormalCardViewHolder) viewHolder).vNormalTipsTv.setText("滑到底啦，更多折扣等你发现");
            }else{
                // 新闻
                ((NormalCardViewHolder) viewHolder).vNormalIconImg.setImageResource(R.mipmap.bg_ai_article_card_normal);
                ((NormalCardViewHolder) viewHolder).vNormalTipsTv.setText(HomeGuideCardRoute.endTips(NewsModuleSwitch.snapshot(viewHolder.itemView.getContext()), item.type));
            }

            ((NormalCardViewHolder) viewHolder).vToLookTv.setOnClickListener(v -> {
                // Only types 1 and 2 respond to the button. Any other type does nothing.
                if(item.type == 1){
                    // 展示结束 点击直接跳至 品牌优惠
                    viewHolder.itemView.getContext().startActivity(InfoChannelDetailActivity.getCallingIntent(viewHolder.itemView.getContext(), -1, -1,
                            "ai卡片列表",
                            null, 0));
                }else if(item.type == 2){
                    // NewsModuleSwitch.snapshot and HomeGuideCardRoute.goesToNews decide the
                    // target. If goesToNews is true, the entrance is logged and the news page jump
                    // is posted.
                    if (HomeGuideCardRoute.goesToNews(NewsModuleSwitch.snapshot(viewHolder.itemView.getContext()), item.type)) {
                        HomeGuideCardRoute.logEntrance(viewHolder.itemView.getContext(), true, "tap");
                        // 直接跳转到tab 新闻
                        EventBus.getDefault().post(new RefreshMsgEvent.RefreshFragmentJumpPage("newsFromHomeGuideCard"));
                    }else{
                        // When the "save" preferences have no countryCode, the default "0" makes
                        // this return. Nothing is logged and no jump is posted. Any other stored
                        // value goes on to the general article jump.
                        if (TorroLixApplication.getContext().getSharedPreferences("save", Context.MODE_PRIVATE).getString("countryCode", "0").equals("0")) {
                            return;
                        }
                        HomeGuideCardRoute.logEntrance(viewHolder.itemView.getContext(), false, "tap");
                        EventBus.getDefault().post(new RefreshMsgEvent.RefreshFragmentJumpPage("generalArticle"));
                    }
                }
            });
        }
    }
    /**
     * Re-runs the tilt animation on the attached children without rebinding them. Each child is
     * looked up by its current adapter position, so calling this after items have shifted moves
     * each visible card to the tilt of its new slot.
     */
    public void applyRotationWithAnim() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            if (view != null ) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                // getBindingAdapterPosition can return RecyclerView.NO_POSITION (−1) for a child
                // that is being removed or rebound. Like any position past 2, that case falls
                // through the switch and animates to 0°.
                int position = holder.getBindingAdapterPosition();
                // 顶部卡片不参与动画
                if (position == 0) {
                    continue;
                }
                float rotation = 0;
                switch (position) {
                    case 1:
                        rotation = 5; // 中间卡片右旋转
                        break;
                    case 2:
                        rotation = -5; // 底部卡片左旋转
                        break;
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(
                        view,
                        View.ROTATION,
                        view.getRotation(), // 从当前角度开始
                        rotation            // 到目标角度结束
                );
                animator.setDuration(600); // 动画持续时间
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the whole list and redraws every holder with notifyDataSetChanged. Onscreen cards
     * are rebound, so their tilt animates from its current value to the one for its new position.
     */
    public void update(List<OrdinaryZkAiBean> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
    /**
     * Returns the adapter's own list, not a copy. A caller that changes it must notify the adapter
     * itself, or the RecyclerView will show stale items.
     */
    public List<OrdinaryZkAiBean> getItems() {
        return items;
    }

    /**
     * Caches every view of the content-card layout once per holder, so binding does no
     * findViewById calls. A field stays null if its id is missing from the inflated layout.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView imageView;
        ImageView vBlurImageView;
        TextView vInfoTv;
        SimpleDraweeView vBrandAiLogoImg;
        TextView vMallNameTv;
        TextView vTagOneTv1;
        TextView vTagOneTv2;
        LinearLayout vTagViewLl;
        RelativeLayout vParentRl;
        LinearLayout vAiCardContentLl;
        LinearLayout vInfoLl;
        LinearLayout vArticleLl;
        TextView vArticleTitleTv;


        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            imageView = itemView.findViewById(R.id.card_image);
            vAiCardContentLl = itemView.findViewById(R.id.vAiCardContentLl);
            vBlurImageView = itemView.findViewById(R.id.blur_image_view);
            vInfoTv = itemView.findViewById(R.id.vInfoTv);
            vBrandAiLogoImg = itemView.findViewById(R.id.vBrandAiLogoImg);
            vMallNameTv = itemView.findViewById(R.id.vMallNameTv);
            vTagOneTv1 = itemView.findViewById(R.id.vTagOneTv1);
            vTagOneTv2 = itemView.findViewById(R.id.vTagOneTv2);
            vTagViewLl = itemView.findViewById(R.id.vTagViewLl);
            vParentRl = itemView.findViewById(R.id.vParentRl);
            vInfoLl = itemView.findViewById(R.id.info_ll);
            vArticleLl = itemView.findViewById(R.id.article_ll);
            vArticleTitleTv = itemView.findViewById(R.id.vArticleTitleTv);
        }

    }

    /**
     * Caches the end card's icon, tip text and action button. onBindViewHolder sets their content
     * and the button's click target from the item type.
     */
    static class NormalCardViewHolder extends RecyclerView.ViewHolder {
        TextView vToLookTv;
        ImageView vNormalIconImg;
        TextView vNormalTipsTv;
        public NormalCardViewHolder(@NonNull View itemView) {
            super(itemView);
            vToLookTv = itemView.findViewById(R.id.vToLookTv);
            vNormalIconImg = itemView.findViewById(R.id.normal_icon_img);
            vNormalTipsTv = itemView.findViewById(R.id.normal_tips_tv);
        }
    }
}
