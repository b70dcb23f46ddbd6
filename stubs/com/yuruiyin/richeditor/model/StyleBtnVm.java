// Small stand-in for RichEditor (com.yuruiyin.richeditor): a button that turns a style on and off for the current paragraph.
package com.yuruiyin.richeditor.model;

import android.view.View;
import android.widget.ImageView;

public class StyleBtnVm {

    private final String type;
    private final ImageView ivIcon;
    private final int iconNormalResId;
    private final int iconLightResId;
    private final View clickedView;
    private final int titleNormalColor;
    private final int titleLightColor;

    private StyleBtnVm(Builder builder) {
        type = builder.type;
        ivIcon = builder.ivIcon;
        iconNormalResId = builder.iconNormalResId;
        iconLightResId = builder.iconLightResId;
        clickedView = builder.clickedView;
        titleNormalColor = builder.titleNormalColor;
        titleLightColor = builder.titleLightColor;
    }

    public String getType() {
        return type;
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    public int getIconNormalResId() {
        return iconNormalResId;
    }

    public int getIconLightResId() {
        return iconLightResId;
    }

    public View getClickedView() {
        return clickedView;
    }

    public static class Builder {

        private String type;
        private ImageView ivIcon;
        private int iconNormalResId;
        private int iconLightResId;
        private View clickedView;
        private int titleNormalColor;
        private int titleLightColor;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        /** The icon that shows whether the style is on. */
        public Builder setIvIcon(ImageView ivIcon) {
            this.ivIcon = ivIcon;
            return this;
        }

        public Builder setIconNormalResId(int iconNormalResId) {
            this.iconNormalResId = iconNormalResId;
            return this;
        }

        public Builder setIconLightResId(int iconLightResId) {
            this.iconLightResId = iconLightResId;
            return this;
        }

        /** The view whose clicks toggle the style. */
        public Builder setClickedView(View clickedView) {
            this.clickedView = clickedView;
            return this;
        }

        /** Colour of a title text view beside the icon; this editor shows icons only, so it is kept. */
        public Builder setTitleNormalColor(int titleNormalColor) {
            this.titleNormalColor = titleNormalColor;
            return this;
        }

        public Builder setTitleLightColor(int titleLightColor) {
            this.titleLightColor = titleLightColor;
            return this;
        }

        public StyleBtnVm build() {
            return new StyleBtnVm(this);
        }
    }
}
