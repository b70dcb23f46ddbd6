package com.peldezo.lottiebottomnav;

/**
 * The title of a bottom-bar item and its colours and sizes (sp) when selected and not.
 */
public class FontItem {

    String title;
    int selectedTextColor = 0xFF333333;
    int unSelectedTextColor = 0xFF999999;
    int selectedTextSize = 12;
    int unSelectedTextSize = 12;

    FontItem() {
    }

    FontItem(FontItem other) {
        title = other.title;
        selectedTextColor = other.selectedTextColor;
        unSelectedTextColor = other.unSelectedTextColor;
        selectedTextSize = other.selectedTextSize;
        unSelectedTextSize = other.unSelectedTextSize;
    }
}
