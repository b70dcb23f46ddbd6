// Small stand-in for EasyRecyclerViewSidebar (com.camnter.easyrecyclerviewsidebar): an index bar of section letters drawn in a column.
package com.camnter.easyrecyclerviewsidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;

import java.util.ArrayList;
import java.util.List;

public class EasyRecyclerViewSidebar extends View {

    public interface OnTouchSectionListener {
        void onTouchImageSection(int sectionIndex, EasyImageSection imageSection);

        void onTouchLetterSection(int sectionIndex, EasySection letterSection);
    }

    private final Paint mLetterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<EasySection> mSections = new ArrayList<>();
    private OnTouchSectionListener mListener;
    private View mFloatView;
    private int mTouchedSection = -1;

    public EasyRecyclerViewSidebar(Context context) {
        this(context, null);
    }

    public EasyRecyclerViewSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLetterPaint.setColor(Color.GRAY);
        mLetterPaint.setTextAlign(Paint.Align.CENTER);
        mLetterPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    /** The view shown while a section is touched and hidden when the finger lifts. */
    public void setFloatView(View floatView) {
        mFloatView = floatView;
        mFloatView.setVisibility(INVISIBLE);
    }

    public void setOnTouchSectionListener(OnTouchSectionListener listener) {
        mListener = listener;
    }

    public void setSections(List<EasySection> sections) {
        mSections.clear();
        if (sections != null) {
            mSections.addAll(sections);
        }
        invalidate();
    }

    private float sectionHeight() {
        return mSections.isEmpty() ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mSections.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = sectionHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = mLetterPaint.getFontMetrics();
        float baseline = (height - metrics.ascent - metrics.descent) / 2f;
        for (int i = 0; i < mSections.size(); i++) {
            String letter = mSections.get(i).letter;
            // This stub draws image sections as their letter text; the library draws the section's
            // image.
            if (letter != null) {
                canvas.drawText(letter, x, getPaddingTop() + i * height + baseline, mLetterPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSections.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - getPaddingTop()) / sectionHeight());
                index = Math.max(0, Math.min(mSections.size() - 1, index));
                if (index != mTouchedSection) {
                    mTouchedSection = index;
                    if (mFloatView != null) {
                        mFloatView.setVisibility(VISIBLE);
                    }
                    if (mListener != null) {
                        EasySection section = mSections.get(index);
                        if (section instanceof EasyImageSection) {
                            mListener.onTouchImageSection(index, (EasyImageSection) section);
                        } else {
                            mListener.onTouchLetterSection(index, section);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchedSection = -1;
                if (mFloatView != null) {
                    mFloatView.setVisibility(INVISIBLE);
                }
                return true;
            default:
                return true;
        }
    }
}
