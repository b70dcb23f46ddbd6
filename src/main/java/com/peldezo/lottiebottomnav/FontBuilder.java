package com.peldezo.lottiebottomnav;

/**
 * Builds a {@link FontItem}, new or as a copy of another.
 */
public class FontBuilder {

    private final FontItem mItem;

    private FontBuilder(FontItem item) {
        mItem = item;
    }

    public static FontBuilder create(String title) {
        FontItem item = new FontItem();
        item.title = title;
        return new FontBuilder(item);
    }

    /** A copy of the given item, to change some of its values. */
    public static FontBuilder create(FontItem from) {
        return new FontBuilder(new FontItem(from));
    }

    public FontBuilder setTitle(String title) {
        mItem.title = title;
        return this;
    }

    public FontBuilder selectedTextColor(int color) {
        mItem.selectedTextColor = color;
        return this;
    }

    public FontBuilder unSelectedTextColor(int color) {
        mItem.unSelectedTextColor = color;
        return this;
    }

    public FontBuilder selectedTextSize(int sp) {
        mItem.selectedTextSize = sp;
        return this;
    }

    public FontBuilder unSelectedTextSize(int sp) {
        mItem.unSelectedTextSize = sp;
        return this;
    }

    public FontItem build() {
        return new FontItem(mItem);
    }
}
