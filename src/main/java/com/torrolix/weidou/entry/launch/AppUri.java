/*
 * Turns a string uri into one of four outcomes, chosen by EntryLaunchRules.uriKind. App-scheme
 * links go to EntryRouter along with a fresh EntryEnvFactory environment. intent: links are parsed
 * and started with their component and selector cleared. Web links are handed back for the caller
 * to load, and other schemes are started as a browsable ACTION_VIEW. Runtime errors in open do not
 * escape and become not_installed, and data strings and String extras pass through
 * StripCredentials.strip before any start.
 */
package com.torrolix.weidou.entry.launch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.torrolix.weidou.R;
import com.torrolix.weidou.entry.EntryRequest;
import com.torrolix.weidou.entry.EntryRouter;
import com.torrolix.weidou.entry.Placement;

import java.net.URISyntaxException;

import timber.log.Timber;

/**
 * 把一条字符串 uri 当成可打开的链接来执行。
 *
 * 四个分支：{@code appscheme} / {@code intent:} / 网页 / 其它 scheme。
 */
public final class AppUri {

    private static final String TAG = "EntryLaunch";

    /**
     * 打开结果。{@code result} 是 {@code routed} / {@code launched} / {@code not_installed} /
     * {@code load}；{@code load} 时 {@code url} 是调用方该加载的网址，其余情况 {@code url} 为 null。
     */
    public static final class Result {
        public final String result;
        public final String url;

        private Result(String result, String url) {
            this.result = result;
            this.url = url;
        }

        static Result of(String result) {
            return new Result(result, null);
        }

        /**
         * load() pairs the "load" status with its url, while of() leaves url null.
         */
        static Result load(String url) {
            return new Result("load", url);
        }
    }

    private AppUri() {}

    /**
     * 在 {@code activity} 上打开 {@code uri}。{@code activity} 为 null 或出错时回 {@code not_installed}。
     */
    public static Result open(Activity activity, String uri) {
        if (activity == null) return Result.of("not_installed");
        try {
            String u = uri == null ? "" : uri.trim();
            switch (EntryLaunchRules.uriKind(u)) {
                case APP_SCHEME: {
                    // 本 App 的 scheme：按当前环境快照交给路由决定去向。
                    EntryRequest req = EntryRequest.of(u, Placement.WEB_SCHEME,
                            EntryEnvFactory.current(activity));
                    // decide and launch receive the same request, so the route reflects the
                    // environment captured just above.
                    EntryLauncher.launch(activity, req, EntryRouter.decide(req));
                    return Result.of("routed");
                }
                case INTENT:
                    return openIntent(activity, u);
                case WEB:
                    return Result.load(u);
                case OTHER:
                    return openOther(activity, u);
                default:
                    return Result.of("not_installed");
            }
        } catch (RuntimeException e) {
            Timber.tag(TAG).w(e, "openAppUri 出错");
            return Result.of("not_installed");
        }
    }

    private static Result openIntent(Activity activity, String raw) {
        // Declared outside the try so the catch block can still read the parsed data when only
        // startActivity failed; it stays null if parseUri itself threw.
        Intent intent = null;
        try {
            intent = Intent.parseUri(raw, Intent.URI_INTENT_SCHEME);
            // URI 里的 component/selector 一律丢弃，不许借 intent: 链接直指指定组件。
            intent.setComponent(null);
            intent.setSelector(null);
            // 只交给可从浏览器拉起的组件。
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // 没指定包且 data 是网页地址时直接交给调用方加载。
            String web = EntryLaunchRules.webOrNull(intent.getDataString());
            if (web != null && intent.getPackage() == null) {
                return Result.load(web);
            }
            String stripped = StripCredentials.strip(intent.getDataString());
            // Data and type are reset together, and only when stripping changed the string,
            // because setting data alone would clear the intent's type.
            if (intent.getDataString() != null && !intent.getDataString().equals(stripped)) {
                intent.setDataAndType(Uri.parse(stripped), intent.getType());
            }
            stripStringExtras(intent);
            activity.startActivity(intent);
            return Result.of("launched");
        } catch (URISyntaxException | ActivityNotFoundException | SecurityException e) {
            // 拉不起来：先看有没有备用网址，再看 data 是否网页地址，都没有就提示未安装。
            Timber.tag(TAG).i("intent 拉不起来（%s），看备用网址", e.getClass().getSimpleName());
            // The fallback is read from the raw text, not the parsed intent, so it still works
            // when parseUri threw URISyntaxException.
            String fallback = EntryLaunchRules.browserFallbackUrl(raw);
            if (fallback != null) {
                return Result.load(fallback);
            }
            String web = intent == null ? null : EntryLaunchRules.webOrNull(intent.getDataString());
            if (web != null) {
                return Result.load(web);
            }
            Toast.makeText(activity.getApplicationContext(), R.string.entry_toast_not_installed,
                    Toast.LENGTH_SHORT).show();
            return Result.of("not_installed");
        }
    }

    /** 去掉 String 类型 extras 里的凭据。 */
    private static void stripStringExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                String s = (String) value;
                String stripped = StripCredentials.strip(s);
                // Only values that strip actually changed are written back; non-String extras are
                // left untouched.
                if (!s.equals(stripped)) {
                    intent.putExtra(key, stripped);
                }
            }
        }
    }

    private static Result openOther(Activity activity, String raw) {
        try {
            // Unlike openIntent, this path has no fallback url or toast: a missing handler or a
            // SecurityException simply yields not_installed.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(StripCredentials.strip(raw)));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            activity.startActivity(intent);
            return Result.of("launched");
        } catch (ActivityNotFoundException | SecurityException e) {
            return Result.of("not_installed");
        }
    }
}
