// Test host: the Weibo SDK's sign-in core loads an ARM-only native library (libsharewind.so) that the JVM cannot load.
package com.torrolix.weidou;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Installed for every test by robolectric.properties, as the application registers the Weibo SDK
 * at its start. Without the library the SDK's native visitor-login payload is empty; its visitor
 * login to Weibo's server is then refused (that host is not in the test's hosts file), and the SDK
 * goes on as it does on a phone without network.
 */
@Implements(className = "com.weibo.ssosdk.WeiboSsoSdk", isInAndroidSdk = false)
public class ShadowWeiboSso {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected String riseWind(String appKey, String packageName, String sub, String mfp, String from,
            String oldWm, String wm, String visitorSub, String smid, String extra, int type, int count) {
        return "";
    }
}
