// Small stand-in for FontWeightTextView (me.simple.fwtv): a text view drawn at the font weight (100-900) set by the fontWeightValue attribute.
package me.simple.fwtv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontWeightValueTextView extends AppCompatTextView {

    public FontWeightValueTextView(Context context) {
        this(context, null);
    }

    public FontWeightValueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontWeightValueTextView);
        float weight = a.getFloat(R.styleable.FontWeightValueTextView_fontWeightValue, 0f);
        a.recycle();
        if (weight > 0) {
            applyFontWeight((int) weight);
        }
    }

    private void applyFontWeight(int weight) {
        Typeface base = getTypeface() == null ? Typeface.DEFAULT : getTypeface();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setTypeface(Typeface.create(base, Math.max(1, Math.min(1000, weight)), false));
        } else {
            setTypeface(Typeface.create(base, weight >= 600 ? Typeface.BOLD : Typeface.NORMAL));
        }
    }
}
