/*
 * Hosts Nipin drill-down screens in one React Native activity, with the screen chosen by a route
 * string in the intent. The static builders write extras: a route, a numeric id, an optional entry
 * tag and, for assistant login, a qrId. getLaunchOptions reads these back and maps the id onto the
 * prop each route expects: personaId, productId or none. nipinPushIntent parses push text into
 * such an intent and returns null for pushes without a usable id.
 */
package com.torrolix.weidou.rnbridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.defaults.DefaultReactActivityDelegate;
import com.torrolix.weidou.entry.launch.EntryEnvFactory;

/**
 * Nipin 下钻页的 RN 宿主 Activity，初始路由由 intent extra 决定。
 */
public class RNNipinPageActivity extends ReactActivity {

    public static final String RN_MODULE_NAME = "EcentimeRN";

    public static final String EXTRA_ROUTE = "rn_nipin_route";
    public static final String EXTRA_ID = "rn_nipin_id";
    /** 入口标识，透传为 RN 的 entry prop */
    public static final String EXTRA_ENTRY = "rn_nipin_entry";

    public static Intent getCallingIntent(Context ctx, String route, int id) {
        // Delegates with a null entry, so no entry extra is written and JS gets no entry prop.
        return getCallingIntent(ctx, route, id, null);
    }

    /** @param entry 入口标识（可空；为空时不写入 extra） */
    public static Intent getCallingIntent(Context ctx, String route, int id, String entry) {
        Intent intent = new Intent(ctx, RNNipinPageActivity.class);
        intent.putExtra(EXTRA_ROUTE, route);
        intent.putExtra(EXTRA_ID, id);
        // Null and empty are both skipped, and getLaunchOptions runs the same check when reading,
        // so an empty entry never reaches JS.
        if (!TextUtils.isEmpty(entry)) {
            intent.putExtra(EXTRA_ENTRY, entry);
        }
        return intent;
    }

    /** 助手登录确认页路由 */
    public static final String ROUTE_ASSISTANT_LOGIN = "AssistantLoginConfirm";
    /** 助手登录携带的 qrId */
    public static final String EXTRA_QR_ID = "rn_nipin_qr_id";

    public static Intent assistantLoginIntent(Context ctx, String qrId) {
        Intent intent = new Intent(ctx, RNNipinPageActivity.class);
        intent.putExtra(EXTRA_ROUTE, ROUTE_ASSISTANT_LOGIN);
        // No id extra is set, so the id read in getLaunchOptions defaults to 0. The assistant
        // login branch there does not use it.
        if (qrId != null) intent.putExtra(EXTRA_QR_ID, qrId);
        return intent;
    }

    /**
     * 推送落点 Intent：从 "xxx:id" 形式的文本中取 id；
     * 取不到有效 id 且不是 NipinPersonaHome 时返回 null。
     */
    public static Intent nipinPushIntent(Context ctx, String route, String pushIdText) {
        // Persona home is the one route this method lets open without an id.
        boolean isPersonaHome = "NipinPersonaHome".equals(route);
        int id = 0;
        if (!TextUtils.isEmpty(pushIdText) && pushIdText.contains(":")) {
            // Only the text after the first colon counts. "item:42" gives 42, and "x: 7 " gives 7
            // after trim. "a:b:3" gives 0, because parts[1] is "b" and fails to parse. "item:"
            // leaves a single part, because split drops trailing empty strings.
            String[] parts = pushIdText.split(":");
            if (parts.length >= 2) {
                try {
                    id = Integer.parseInt(parts[1].trim());
                } catch (NumberFormatException e) {
                    id = 0;  // 非数字 id 按无 id 处理
                }
            }
        }
        if (id < 0) id = 0;  // 负 id 按无 id 处理
        // For example, "item:-3" becomes 0 and returns null, unless the route is NipinPersonaHome.
        // That route still opens, with id 0 and so without a personaId prop.
        if (id == 0 && !isPersonaHome) return null;
        Intent intent = getCallingIntent(ctx, route, id, "push");
        // NEW_TASK allows the returned intent to be started from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // 不恢复保存的状态
        HostInsets.attachImePadding(this);
    }

    @Override
    protected String getMainComponentName() {
        return RN_MODULE_NAME;
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new DefaultReactActivityDelegate(this, getMainComponentName(), /* fabricEnabled */ true) {
            @Override
            protected Bundle getLaunchOptions() {
                Bundle opts = new Bundle();
                String route = RNNipinPageActivity.this.getIntent().getStringExtra(EXTRA_ROUTE);
                // A missing route falls back to product detail. That route takes the final else
                // branch and receives productId.
                if (route == null) route = "NipinProductDetail";
                int id = RNNipinPageActivity.this.getIntent().getIntExtra(EXTRA_ID, 0);
                opts.putString("initialRoute", route);
                // Persona home sends personaId only for positive ids. SearchHome sends no id.
                // Every other route sends productId, even when it is 0.
                if ("NipinPersonaHome".equals(route)) {
                    if (id > 0) opts.putInt("personaId", id);
                } else if (ROUTE_ASSISTANT_LOGIN.equals(route)) {
                    String assistantQrId = RNNipinPageActivity.this.getIntent().getStringExtra(EXTRA_QR_ID);
                    if (assistantQrId != null) opts.putString("qrId", assistantQrId);
                } else if ("SearchHome".equals(route)) {
                    // 搜索页不带 id
                } else {
                    opts.putInt("productId", id);
                }
                opts.putString("countryCode", RNHost.countryCode(RNNipinPageActivity.this));
                opts.putString("apiBase", RNHost.currentApiBase(RNNipinPageActivity.this));
                String entry = RNNipinPageActivity.this.getIntent().getStringExtra(EXTRA_ENTRY);
                if (!TextUtils.isEmpty(entry)) opts.putString("entry", entry);
                // Among the routes handled here, only the search route receives newsMode.
                if ("SearchHome".equals(route)) {
                    opts.putString("newsMode", NewsModuleSwitch.snapshot(RNNipinPageActivity.this).newsModeProp());
                }
                opts.putString("uiLanguage",
                        EntryEnvFactory.uiLanguage(RNNipinPageActivity.this));
                return opts;
            }
        };
    }
}
