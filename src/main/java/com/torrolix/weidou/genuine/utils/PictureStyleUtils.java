package com.torrolix.weidou.genuine.utils;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.yalantis.ucrop.UCrop;

/**
 * The look of the picture picker (white bars, numbered selection) and of the crop screen.
 */
public class PictureStyleUtils {

    private static final int BAR_COLOR = Color.WHITE;
    private static final int TEXT_COLOR = Color.parseColor("#4a4a4a");
    private static final int ACCENT_COLOR = Color.parseColor("#FFDB38");

    /** A picker where each picked picture shows its number, so the upload order is visible. */
    public PictureSelectorStyle getNumStyle(Context context) {
        PictureSelectorStyle style = new PictureSelectorStyle();

        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(BAR_COLOR);
        titleBarStyle.setTitleTextColor(TEXT_COLOR);
        titleBarStyle.setTitleCancelTextColor(TEXT_COLOR);
        style.setTitleBarStyle(titleBarStyle);

        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setStatusBarColor(BAR_COLOR);
        mainStyle.setDarkStatusBarBlack(true);
        mainStyle.setSelectNumberStyle(true);
        mainStyle.setPreviewSelectNumberStyle(true);
        mainStyle.setSelectBackground(com.luck.picture.lib.R.drawable.ps_default_num_selector);
        mainStyle.setPreviewSelectBackground(com.luck.picture.lib.R.drawable.ps_default_num_selector);
        mainStyle.setSelectTextColor(TEXT_COLOR);
        mainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        style.setSelectMainStyle(mainStyle);

        BottomNavBarStyle bottomStyle = new BottomNavBarStyle();
        bottomStyle.setBottomNarBarBackgroundColor(BAR_COLOR);
        bottomStyle.setBottomPreviewNormalTextColor(TEXT_COLOR);
        bottomStyle.setBottomPreviewSelectTextColor(ACCENT_COLOR);
        style.setBottomBarStyle(bottomStyle);
        return style;
    }

    /**
     * Crop screen options with the app's toolbar text colour. {@code circle} is for round
     * avatars, which need a square crop; callers may set another ratio afterwards.
     */
    public UCrop.Options buildOptions(Context context, boolean circle) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarWidgetColor(TEXT_COLOR);
        if (circle) {
            options.withAspectRatio(1, 1);
        }
        return options;
    }
}
