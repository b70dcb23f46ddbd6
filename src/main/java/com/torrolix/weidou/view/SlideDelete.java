/*
 * Swipe-to-reveal row: a content view with an action view parked just past its right edge. Both
 * children are dragged through one ViewDragHelper, and each move re-lays the other child so the
 * two stay joined. On release the row snaps fully open or closed, and the listener hears onOpen or
 * onClose. When a horizontal move is detected, the row asks an optional parent set through
 * setNestedpParent not to intercept, so vertical scrolling of that parent still works.
 */
package com.torrolix.weidou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

public class SlideDelete extends ViewGroup {
    private ViewDragHelper viewDragHelper;
    /**
     * 2.在 ·onFinishInflate· 方法中 获得 左右控件
     */
    private View mContent, mDelete;
    /**
     * These sizes are refreshed in every onLayout and feed the drag limits, the snap targets and
     * the release threshold.
     */
    private int mContentWidth, mContentHeight, mDeleteWidth, mDeleteHeight;
    private OnSlideDeleteListener onSlideDeleteListener;

    public SlideDelete(Context context) {
        super(context);
    }

    public SlideDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setOnSlideDeleteListener(OnSlideDeleteListener onSlideDeleteListener) {
        this.onSlideDeleteListener = onSlideDeleteListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must hold exactly two children, in order: content first, then the action
        // view.
        mContent = getChildAt(0);
        mDelete = getChildAt(1);
        viewDragHelper = ViewDragHelper.create(this,
                new MyDrawHelper());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        //1.测量子类
        mContent.measure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = mDelete.getLayoutParams();
        // The action view's layout_width and layout_height are used directly as exact sizes, so
        // they should be fixed dimensions.
        int w = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
        mDelete.measure(w, h);
        // In an unbounded height, such as inside a scrolling list, the row takes the content's
        // measured height.
        int height = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED
                ? mContent.getMeasuredHeight() : heightMeasureSpec;
        setMeasuredDimension(widthMeasureSpec, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //2.在 ·onLayout· 获得子类宽高
        mContentWidth = mContent.getMeasuredWidth();
        mContentHeight = mContent.getMeasuredHeight();

        mContent.layout(0, 0, mContentWidth, mContentHeight);


        //3.获得 右侧控件的宽高
        mDeleteWidth = mDelete.getMeasuredWidth();
        mDeleteHeight = mDelete.getMeasuredHeight();
        // The action view starts just outside the content's right edge, with the same height as
        // the content, so it is hidden until the content moves left.
        mDelete.layout(mContentWidth, 0, mContentWidth + mDeleteWidth, mContentHeight);

    }

    /**
     * 自动滑动的开关
     */
    public void isShowDelete(boolean show) {
        if (show) {
            // Opening slides the content left by the action width and the action view into the
            // freed space. With content 1080 and action 200, the content goes to -200 and the
            // action to 880.
            viewDragHelper.smoothSlideViewTo(mContent, -mDeleteWidth, 0);
            //右侧删除按钮
            viewDragHelper.smoothSlideViewTo(mDelete, mContentWidth - mDeleteWidth, 0);
        } else {
            viewDragHelper.smoothSlideViewTo(mContent, 0, 0);
            //右侧删除按钮
            viewDragHelper.smoothSlideViewTo(mDelete, mContentWidth, 0);
        }
        // invalidate starts the computeScroll loop, which drives the slides started above.
        invalidate();
    }


    @Override
    public void computeScroll() {
        // continueSettling moves the views one step per frame; invalidating again keeps frames
        // coming until the slide ends.
        if (viewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    private float downX;
    private float downY;
    MyXview parent;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                float disX = x - downX;
                // Absolute distances are taken by hand so the horizontal and vertical spans can be
                // compared.
                disX = disX < 0 ? -disX : disX;
                float disY = y - downY;
                disY = disY < 0 ? -disY : disY;
                if (disX > disY) {
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    // When the move is mostly vertical, the start point is reset, so only later
                    // movement decides whether the gesture turns horizontal.
                    downX = event.getX();
                    downY = event.getY();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
        }
        viewDragHelper.processTouchEvent(event);
        // Returning true keeps the row receiving the rest of the gesture so the drag helper sees
        // every event.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return super.onInterceptTouchEvent(ev);
    }

    public void setNestedpParent(MyXview parent) {
        this.parent = parent;
    }

    /**
     * 4.在此类中处理自身的拖拽
     */
    class MyDrawHelper extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Either child can start a drag, so grabbing the revealed action view also moves the
            // row.
            return mContent == child || mDelete == child;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The content's left is held in [-mDeleteWidth, 0]. With action 200, a drag to -260
            // returns -200 and a drag to 30 returns 0.
            if (child == mContent) {
                // 左侧
                //限定 往左移
                if (left > 0) {
                    return 0;
                }
                if (-left > mDeleteWidth) {
                    return -mDeleteWidth;
                }
            }
            if (child == mDelete) {
                //右侧   left 最小值: mContentWidth-mDeleteWidth  到 最大值 :mContentWidth
                //限定被滑出
                if (left < mContentWidth - mDeleteWidth) {
                    return mContentWidth - mDeleteWidth;
                }
                if (left > mContentWidth) {
                    return mContentWidth;
                }
            }
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return super.clampViewPositionVertical(child, top, dy);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left,
                                          int top, int dx, int dy) {
            invalidate();

            if (changedView == mContent) {
                // The action view follows the content's right edge. For example, content at -120
                // puts the action at 960 to 1160 when the content is 1080 wide.
                int deleteDy = mContentWidth + left;
                int deleteDy1 = mContentWidth + left + mDeleteWidth;
                mDelete.layout(deleteDy, 0, deleteDy1, mDeleteHeight);
            } else {
                // The content is placed so its right edge meets the action view's left edge.
                int contentDy = left - mContentWidth;
                mContent.layout(contentDy, 0, left, mContentHeight);
            }
        }


        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // The row opens only when dragged past half the action width. With 200, 101px opens it
            // and 100px closes it.
            int left = -mContent.getLeft();
            if (left > (mDeleteWidth / 2)) {
                isShowDelete(true);
                if (onSlideDeleteListener != null) {
                    onSlideDeleteListener.onOpen(SlideDelete.this);
                }
            } else {
                isShowDelete(false);
                if (onSlideDeleteListener != null) {
                    onSlideDeleteListener.onClose(SlideDelete.this);
                }
            }

            super.onViewReleased(releasedChild, xvel, yvel);
        }
    }

    public interface OnSlideDeleteListener {
        void onOpen(SlideDelete slideDelete);

        void onClose(SlideDelete slideDelete);
    }

}
