// Small stand-in for TinyPinyin's city lexicon (com.github.promeg.tinypinyin): readings of Chinese city names with polyphonic characters.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds ten fixed city readings and ignores the Context passed to getInstance, whereas the real
 * lexicon loads its much larger word list from the app's assets.
 */
public final class CnCityDict implements PinyinDict {

    private static volatile CnCityDict sInstance;

    private final Map<String, String[]> mMapping;

    private CnCityDict() {
        Map<String, String[]> mapping = new HashMap<>();
        mapping.put("重庆", new String[]{"CHONG", "QING"});
        mapping.put("长沙", new String[]{"CHANG", "SHA"});
        mapping.put("长春", new String[]{"CHANG", "CHUN"});
        mapping.put("长治", new String[]{"CHANG", "ZHI"});
        mapping.put("厦门", new String[]{"XIA", "MEN"});
        mapping.put("六安", new String[]{"LU", "AN"});
        mapping.put("蚌埠", new String[]{"BENG", "BU"});
        mapping.put("乐山", new String[]{"LE", "SHAN"});
        mapping.put("朝阳", new String[]{"CHAO", "YANG"});
        mapping.put("丽水", new String[]{"LI", "SHUI"});
        mMapping = Collections.unmodifiableMap(mapping);
    }

    public static CnCityDict getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CnCityDict.class) {
                if (sInstance == null) {
                    sInstance = new CnCityDict();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return mMapping;
    }
}
