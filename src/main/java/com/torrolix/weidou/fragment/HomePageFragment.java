/*
 * Shows one carousel banner as a Fresco image whose size comes from the screen width, and turns a
 * tap on it into an analytics event plus a route through EntryLauncher. The owner hands in the
 * banner data, source label, placement and inject id through the setters, and onCreateView reads
 * model1 and mEntryInjectId, so those setters must run before the view is created. A tap flows
 * from the click listener to onBannerClick, which picks a source label, logs the banner event and
 * then routes the stored link.
 */
package com.torrolix.weidou.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.HwZkBean;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.inject.EntryInjectViews;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.model.InfoCarouselModel;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.CategoryAndIdUtil;
import com.torrolix.weidou.util.GlideUtils;
import com.torrolix.weidou.util.Utils;

import javax.inject.Inject;

import timber.log.Timber;

public class HomePageFragment extends Fragment {
    /**
     * Banner data that drives the image, the click link and the tracked id; while it is null,
     * onCreateView leaves the image empty and sets no click listener.
     */
    HwZkBean model1;
    InfoCarouselModel model;
    private static final String TAG = "HomePageFragment";
    private View mRootView;

    private SimpleDraweeView iv;
    private String mClickLink;

    private String mEntryInjectId;
    @Inject
    EventLogger mEventLogger;
    private Placement mPlacement = Placement.HOME_CAROUSEL;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco is set up here, in onCreate, before onCreateView inflates the SimpleDraweeView
        // layout.
        Fresco.initialize(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayout(), container, false);
        // If injection did not fill the logger, a logger is built from the activity so the click
        // events are still recorded.
        if (mEventLogger == null) {
            mEventLogger = new EventLogger(requireActivity());
        }
        iv = mRootView.findViewById(R.id.picture);
        ViewGroup.LayoutParams layoutParam = iv.getLayoutParams();
        // The image is as wide as the screen minus Utils.dip2px(…, 50), and its height is 12/25 of
        // that width with integer division; for example, with a screen width of 1080 and a margin
        // of 150, the width is 930 and the height is 930*12/25 = 446.
        layoutParam.width = UIUtils.getScreenWidth() - Utils.dip2px(requireActivity(), 50);
        layoutParam.height = (UIUtils.getScreenWidth() - Utils.dip2px(requireActivity(), 50)) * 12 / 25;
        if (model1 != null) {
            // The link is kept in mClickLink so trackHomeBanner can derive the category and item
            // id from it later.
            mClickLink = model1.clickLink;
            FrescoUtils.loadImageFromUrl(iv, model1.imageUrl);
            EntryInjectViews.mark(iv, mEntryInjectId);
            iv.setOnClickListener(view -> {
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("click_recommend_banner", new Bundle());
                }
                // The routing uses model1.clickLink as read at tap time.
                onBannerClick(model1.clickLink);
            });
        }
        return mRootView;
    }

    protected int getLayout() {
        return R.layout.fragment_img;
    }

    public void setMolder(InfoCarouselModel model) {
        this.model = model;
    }


    public void setMolder1(HwZkBean model) {
        this.model1 = model;
    }

    private int mPosition;

    public void setPosition(int position) {
        mPosition = position;
    }

    private String mFrom;

    /**
     * The jump type is compared with two string resources in onBannerClick to choose the source
     * label.
     */
    public void setJumpType(String jumpType) {
        mFrom = jumpType;
    }

    public void setPlacement(Placement placement) {
        mPlacement = placement;
    }

    public void setEntryInjectId(String entryInjectId) {
        mEntryInjectId = entryInjectId;
    }


    private String mSource;

    private void onBannerClick(String link) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // If mFrom matches neither resource, mSource keeps its earlier value, which is null on the
        // first tap.
        if (activity.getString(R.string.bottom_bar_3).equals(mFrom)) {
            mSource = "社区banner";
        } else if (activity.getString(R.string.nav_title_info).equals(mFrom)) {
            mSource = "banner";
        }

        // A RuntimeException in tracking is only logged, so the route below still runs.
        try {
            trackHomeBanner();
        } catch (RuntimeException e) {
            Timber.tag(TAG).w(e, "trackHomeBanner");
        }

        EntryLauncher.route(activity, link, mPlacement, mSource, null);
    }

    private void trackHomeBanner() {
        // The event bundle holds the banner id plus a category and an item id, both derived from
        // the link saved in onCreateView.
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(model1.id));
        bundle.putString("category", new CategoryAndIdUtil().getCategory(mClickLink));
        bundle.putString("item_id", new CategoryAndIdUtil().getCategoryId(mClickLink));
        if (mEventLogger != null) {
            mEventLogger.logFirebase("click_home_scrollView", bundle);
        }
    }

    /**
     * Glide target that converts the loaded drawable to a bitmap and puts it straight into the
     * banner image view.
     */
    private class ImgSave extends SimpleTarget<Drawable> {
        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            Bitmap bitmap = GlideUtils.drawableToBitmap(resource);
            iv.setImageBitmap(bitmap);
        }
    }
}
