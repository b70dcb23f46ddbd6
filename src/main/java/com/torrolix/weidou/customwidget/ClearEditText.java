/*
 * Adds a clear button to a text field. The focus listener and text watcher both call
 * updateClearIcon, which puts the end drawable into the end compound slot only while the field has
 * focus and text, and removes it otherwise. onTouchEvent treats a finger lifted over that slot as
 * a tap on the button and empties the field; the text watcher then hides the button again.
 */
package com.torrolix.weidou.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field with a clear button at its end, shown while the field has focus and text; tapping
 * it empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Either the end drawable given in XML or the built-in disc; it is kept here while hidden so
     * it can be put back.
     */
    private final Drawable mClearDrawable;
    /**
     * Starts false, so the button stays hidden until the field first gains focus.
     */
    private boolean mHasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative compound drawables is the end slot; a drawable set there in XML
        // takes the place of the built-in one.
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end == null) {
            end = new ClearDrawable();
            // The built-in disc has no intrinsic size, and setCompoundDrawablesRelative uses
            // bounds as they are, so it is sized here: 18 dp, which is 36 px at density 2.
            int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                    getResources().getDisplayMetrics()));
            end.setBounds(0, 0, size, size);
        }
        mClearDrawable = end;
        // A caller that sets its own focus listener replaces this one, and the button then no
        // longer follows focus.
        setOnFocusChangeListener((v, hasFocus) -> {
            mHasFocus = hasFocus;
            updateClearIcon();
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The first call hides any end drawable from XML until focus and text both exist.
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = mHasFocus && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Keeps the start, top and bottom drawables; only the end slot changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on ACTION_UP, and only while the button is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            // The hit area runs from the start of the right-hand drawable area to the inner
            // padding edge. For example, width 300, paddingRight 10 and a 36 px icon with no
            // drawable padding give x from 254 to 290.
            int iconStart = getWidth() - getTotalPaddingRight();
            if (event.getX() >= iconStart && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
                // Consumes the event so the lift is not also handled as an ordinary tap on the
                // text.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** A grey disc with a white cross. */
    private static class ClearDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            // The radius is half the shorter side; for 36 px bounds, r is 18, the stroke is 4.5
            // and each cross arm reaches 7.2 px from the centre.
            float r = Math.min(b.width(), b.height()) / 2f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#C7C7CC"));
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, mPaint);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(r / 4f);
            float d = r * 0.4f;
            canvas.drawLine(b.exactCenterX() - d, b.exactCenterY() - d, b.exactCenterX() + d, b.exactCenterY() + d, mPaint);
            canvas.drawLine(b.exactCenterX() + d, b.exactCenterY() - d, b.exactCenterX() - d, b.exactCenterY() + d, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the corners outside the disc are left transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
