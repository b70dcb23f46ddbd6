// Small stand-in for TinyPinyin (com.github.promeg.pinyinhelper): a dictionary of words whose reading differs from their characters' usual one.
package com.github.promeg.pinyinhelper;

import java.util.Map;

public interface PinyinDict {

    /** Word to the pinyin of each of its characters, in upper case. */
    Map<String, String[]> mapping();
}
