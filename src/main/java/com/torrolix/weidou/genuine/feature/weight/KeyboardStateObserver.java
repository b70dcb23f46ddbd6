/*
 * Listens to every global layout of the screen's content view and compares the visible window
 * frame with the root view height. Only a change between shown and hidden reaches the listener.
 */
package com.torrolix.weidou.genuine.feature.weight;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Tells when the soft keyboard opens or closes on a screen, judged from how much of the
 * window the keyboard covers (more than a quarter of the screen means "open").
 */
public class KeyboardStateObserver {

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow(int height);

        void onKeyboardHide();
    }

    private final View mContentView;
    private OnKeyboardVisibilityListener mListener;
    private boolean mKeyboardShown;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The first child under android.R.id.content is watched, or the content frame itself when
        // it has no children.
        mContentView = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this::checkKeyboard);
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        mListener = listener;
    }

    private void checkKeyboard() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = mContentView.getRootView().getHeight();
        // Example: root height 2000 and visible bottom 1200 give 800 covered, which is more than
        // 500, so the keyboard counts as shown and 800 is passed to onKeyboardShow.
        int covered = screenHeight - visible.bottom;
        boolean shown = covered > screenHeight / 4;
        // mKeyboardShown starts false, so layouts with no keyboard report nothing.
        if (shown == mKeyboardShown) {
            return;
        }
        mKeyboardShown = shown;
        if (mListener != null) {
            if (shown) {
                mListener.onKeyboardShow(covered);
            } else {
                mListener.onKeyboardHide();
            }
        }
    }
}
