package com.torrolix.weidou.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A text view that shows simple HTML. An {@code <img src='N'/>} tag shows the app drawable whose
 * resource id is N, sized to the text's line height (for flags in front of a title).
 */
public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtml(String html) {
        setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, this::getImage, null));
    }

    private Drawable getImage(String source) {
        int resId;
        try {
            resId = Integer.parseInt(source.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
        Drawable drawable;
        try {
            drawable = ContextCompat.getDrawable(getContext(), resId);
        } catch (RuntimeException e) {
            return null;
        }
        if (drawable == null) {
            return null;
        }
        int height = getLineHeight();
        int intrinsicHeight = Math.max(1, drawable.getIntrinsicHeight());
        int width = Math.max(1, drawable.getIntrinsicWidth()) * height / intrinsicHeight;
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
