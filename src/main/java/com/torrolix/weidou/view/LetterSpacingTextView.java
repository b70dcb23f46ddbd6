package com.torrolix.weidou.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view with its letters set a little apart (0.05 em), for the sign-in banners. */
public class LetterSpacingTextView extends AppCompatTextView {

    private static final float LETTER_SPACING_EM = 0.05f;

    public LetterSpacingTextView(Context context) {
        super(context);
        setLetterSpacing(LETTER_SPACING_EM);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLetterSpacing(LETTER_SPACING_EM);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLetterSpacing(LETTER_SPACING_EM);
    }
}
