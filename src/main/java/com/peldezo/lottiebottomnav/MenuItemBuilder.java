package com.peldezo.lottiebottomnav;

/**
 * Builds a {@link MenuItem}, new or from another item with a different font.
 */
public class MenuItemBuilder {

    private final MenuItem mItem;

    private MenuItemBuilder(MenuItem item) {
        mItem = item;
    }

    public static MenuItemBuilder create(String lottieFile, MenuItem.Source source, FontItem fontItem, String tag) {
        MenuItem item = new MenuItem();
        item.lottieFile = lottieFile;
        item.source = source;
        item.fontItem = fontItem;
        item.tag = tag;
        return new MenuItemBuilder(item);
    }

    /** A copy of the given item with another font. */
    public static MenuItemBuilder createFrom(MenuItem from, FontItem fontItem) {
        MenuItem item = new MenuItem(from);
        item.fontItem = fontItem;
        return new MenuItemBuilder(item);
    }

    public MenuItemBuilder selectedLottieName(String name) {
        mItem.selectedLottieName = name;
        return this;
    }

    public MenuItemBuilder unSelectedLottieName(String name) {
        mItem.unSelectedLottieName = name;
        return this;
    }

    public MenuItem build() {
        return new MenuItem(mItem);
    }
}
