// Small stand-in for TinyPinyin (com.github.promeg.pinyinhelper): holds the dictionaries set at start-up.
package com.github.promeg.pinyinhelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the dictionary config given at start-up, but unlike TinyPinyin it offers no toPinyin or
 * isChinese, so nothing here consults the dictionaries.
 */
public final class Pinyin {

    private static Config sConfig = new Config();

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
        sConfig = config == null ? new Config() : config;
    }

    public static final class Config {

        private final List<PinyinDict> mDicts = new ArrayList<>();

        private Config() {
        }

        public Config with(PinyinDict dict) {
            if (dict != null) {
                mDicts.add(dict);
            }
            return this;
        }

        public List<PinyinDict> getPinyinDicts() {
            return Collections.unmodifiableList(mDicts);
        }
    }
}
