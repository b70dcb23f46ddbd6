/*
 * Keeps a process-wide set of keys so that each prompt key is let through at most once per
 * process. pushKey and quickEntryKey build the keys, shown reads the set, and firstTime claims a
 * key. Every method that touches the set is static synchronized, so when two threads claim the
 * same key, only one succeeds.
 */
package com.torrolix.weidou.entry.param;

import java.util.HashSet;
import java.util.Set;

/**
 * 进程级会话幂等台账：键在进程内首次出现时放行，之后丢弃；进程重启后台账复位。
 * 占用不可回滚。
 */
public final class SessionOnce {

    /**
     * Entries are only removed by resetForTest, so the set grows by one for each distinct key
     * during the process lifetime.
     */
    private static final Set<String> SHOWN = new HashSet<>();

    private SessionOnce() {
    }

    /** 推送去重键：有 notificationId 用它，否则用 (type,value)。 */
    public static String pushKey(String nid, String type, String value) {
        // The id is trimmed, so " 42 " and "42" both give push:42.
        if (nid != null && !nid.trim().isEmpty()) {
            return "push:" + nid.trim();
        }
        return "push:" + nz(type) + "|" + nz(value);
    }

    /**
     * 桌面快捷入口去重键：有可用的 browserKey（非空且不是字面 "null"）时用它，
     * 否则退为 (code,name,sort) 组合键。
     */
    public static String quickEntryKey(String browserKey, int code, String name, int sort) {
        if (browserKey != null && !browserKey.trim().isEmpty() && !"null".equalsIgnoreCase(browserKey.trim())) {
            return "quick_entry:" + browserKey.trim();
        }
        return "quick_entry:" + code + "|" + nz(name) + "|" + sort;
    }

    /** false = 本会话该键已占用过。 */
    public static synchronized boolean firstTime(String key) {
        // Set.add returns false for a key that is already present, which is what makes a second
        // claim fail.
        return SHOWN.add(key == null ? "" : key);
    }

    /** 只读：该键本会话是否已占用过。 */
    public static synchronized boolean shown(String key) {
        return SHOWN.contains(key == null ? "" : key);
    }

    /** 测试用：清空台账。 */
    static synchronized void resetForTest() {
        SHOWN.clear();
    }

    private static String nz(String s) {
        return s == null ? "" : s.trim();
    }
}
