package com.torrolix.weidou.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.torrolix.weidou.bean.AIInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Card pager effect: the centred page is raised and, with scaling on, full size while its
 * neighbours shrink (down to 85%) and sink the further they are from the centre. A tap on the
 * centred card goes to the centre-card listener; a tap on a side card brings that card to the
 * centre.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    /** Called when the centred card is tapped. */
    public interface OnCenterCardClickListener {
        void onCenterCardClick();
    }

    private final ViewPager mViewPager;
    private boolean mScalingEnabled;
    private List<AIInfo> mDataList = new ArrayList<>();
    private OnCenterCardClickListener mOnCenterCardClickListener;

    public ShadowTransformer(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    /** Turns the shrinking of the side cards on or off; off leaves every card at full size. */
    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
    }

    /** The cards the pager shows; a side-card tap never moves past the last of them. */
    public void setDataList(List<AIInfo> dataList) {
        mDataList = dataList == null ? new ArrayList<>() : dataList;
    }

    public void setOnCenterCardClickListener(OnCenterCardClickListener listener) {
        mOnCenterCardClickListener = listener;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // With page padding the centred page does not sit at 0; correct by the padding share.
        int width = mViewPager.getMeasuredWidth() - mViewPager.getPaddingLeft() - mViewPager.getPaddingRight();
        if (width > 0) {
            position -= (float) mViewPager.getPaddingLeft() / width;
        }
        float distance = Math.min(Math.abs(position), 1f);
        float scale = mScalingEnabled ? 1f - (1f - MIN_SCALE) * distance : 1f;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationZ(1f - distance);

        if (Math.abs(position) < 0.5f) {
            page.setOnClickListener(v -> {
                if (mOnCenterCardClickListener != null) {
                    mOnCenterCardClickListener.onCenterCardClick();
                }
            });
        } else {
            final int step = position > 0 ? 1 : -1;
            page.setOnClickListener(v -> {
                int target = mViewPager.getCurrentItem() + step;
                if (target >= 0 && target < mDataList.size()) {
                    mViewPager.setCurrentItem(target, true);
                }
            });
        }
    }
}
