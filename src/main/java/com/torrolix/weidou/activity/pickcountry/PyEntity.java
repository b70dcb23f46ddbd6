package com.torrolix.weidou.activity.pickcountry;

/**
 * An entry of a PyAdapter list: the text it is sorted and grouped by (a name in pinyin or latin
 * letters).
 */
public interface PyEntity {
    String getPinyin();
}
