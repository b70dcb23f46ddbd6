package com.torrolix.weidou.activity.pickcountry;

/**
 * A city of the resale city list: its name in the list language, the latin name it is sorted,
 * grouped and shown by (pinyin; the English name for a Chinese list), its locale and flag
 * drawable (0 for none).
 */
public class City implements PyEntity {
    public final String name;
    public final String pinyin;
    public final String locale;
    public final int flag;

    public City(String name, String pinyin, String locale, int flag) {
        this.name = name;
        this.pinyin = pinyin;
        this.locale = locale;
        this.flag = flag;
    }

    @Override
    public String getPinyin() {
        return pinyin;
    }
}
