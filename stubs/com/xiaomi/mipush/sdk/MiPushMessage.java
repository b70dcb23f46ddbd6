// Stand-in for Xiaomi's MiPushMessage: a push message with its extra key/values.
package com.xiaomi.mipush.sdk;

import java.util.HashMap;
import java.util.Map;

public class MiPushMessage {

    private final Map<String, String> mExtra = new HashMap<>();

    public Map<String, String> getExtra() {
        return mExtra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{extra=" + mExtra + "}";
    }
}
