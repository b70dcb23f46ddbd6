/*
 * Opens URLs in an app outside this one. open sends a plain ACTION_VIEW intent, while
 * openOutsideApp first asks BrowserPinRules whether this URL needs special handling, resolves the
 * device's default browser only then, and either targets that package, shows a chooser that hides
 * this app's own activities, or sends the plain intent. Both methods strip credentials through
 * viewIntent and treat an empty URL like a missing handler. ActivityNotFoundException or
 * SecurityException becomes a toast and false.
 */
package com.torrolix.weidou.entry.launch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.torrolix.weidou.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 外部浏览器打开。
 *
 * <p>{@link #open} 直接发 ACTION_VIEW；{@link #openOutsideApp} 按 {@link BrowserPinRules}
 * 决定是固定默认浏览器、弹排除自身的 chooser，还是直接交给系统。
 * 打不开时统一吞掉并 toast。
 */
public final class ExternalBrowser {

    private static final String TAG = "EntryLaunch";

    /** 用来查出设备默认浏览器的探测地址。 */
    private static final String PROBE_URL = "http://example.com/";

    private ExternalBrowser() {
    }

    /**
     * 在本应用之外的浏览器打开。
     *
     * @param referrer 发起页 URL，交 {@link BrowserPinRules} 决策
     * @return 打开成功 = true; 没有任何应用能处理 = toast 后 false
     */
    public static boolean openOutsideApp(Context context, String url, String referrer) {
        // A null context returns without a toast, since failed needs a context.
        if (context == null) {
            return false;
        }
        try {
            if (TextUtils.isEmpty(url)) {
                throw new ActivityNotFoundException("empty url"); // 落进 catch → 吞+toast
            }
            Intent intent = viewIntent(context, url);
            // 只有规则需要时才去查默认浏览器。
            String pinPkg = null;
            String pinCls = null;
            // The probe uses a fixed http URL, so resolution finds the default browser rather than
            // the handler of the target URL.
            if (BrowserPinRules.ownTarget(referrer, url)) {
                Intent probe = new Intent(Intent.ACTION_VIEW, Uri.parse(PROBE_URL));
                probe.addCategory(Intent.CATEGORY_BROWSABLE);
                // With MATCH_DEFAULT_ONLY a null result leaves pinPkg and pinCls null for decide.
                ResolveInfo best = context.getPackageManager().resolveActivity(probe, PackageManager.MATCH_DEFAULT_ONLY);
                if (best != null && best.activityInfo != null) {
                    pinPkg = best.activityInfo.packageName;
                    pinCls = best.activityInfo.name;
                }
            }
            BrowserPinRules.Mode mode = BrowserPinRules.decide(
                    referrer, url, pinPkg, pinCls, context.getPackageName());
            Timber.tag(TAG).i("在浏览器打开：%s（默认 %s/%s）", mode, pinPkg, pinCls);
            switch (mode) {
                case PIN_DEFAULT:
                    // 指定默认浏览器包名；该包已不可用时退回排除自身的 chooser。
                    intent.setPackage(pinPkg);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException stale) {
                        // Clearing the package lets the fallback chooser list every handler again,
                        // minus this app's own.
                        intent.setPackage(null);
                        context.startActivity(chooserExcludingSelf(context, intent, referrer));
                    }
                    return true;
                case CHOOSER_EXCLUDING_SELF:
                    context.startActivity(chooserExcludingSelf(context, intent, referrer));
                    return true;
                default:
                    context.startActivity(intent);
                    return true;
            }
        } catch (ActivityNotFoundException | SecurityException e) {
            return failed(context, e);
        }
    }

    public static boolean open(Context context, String url) {
        if (context == null) {
            return false;
        }
        try {
            if (TextUtils.isEmpty(url)) {
                throw new ActivityNotFoundException("empty url"); // 落进 catch → 吞+toast
            }
            context.startActivity(viewIntent(context, url));
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return failed(context, e);
        }
    }

    /** ACTION_VIEW + BROWSABLE，先剥掉 URL 里的凭据；非 Activity 上下文补 NEW_TASK。 */
    private static Intent viewIntent(Context context, String url) {
        // Trimming comes before stripping, so surrounding spaces never reach Uri.parse.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(StripCredentials.strip(url.trim())));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // A non-Activity context needs NEW_TASK to start an activity, so application or service
        // contexts also work.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * 排除自身的 chooser：能处理当前 intent 或 referrer 的本应用组件都不出现在列表里。
     */
    private static Intent chooserExcludingSelf(
        Context context, Intent intent, String referrer) {
        List<ComponentName> exclude = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        String selfPkg = context.getPackageName();
        List<Intent> strategies = new ArrayList<>();
        strategies.add(intent);
        // The referrer is probed too, so an own component matching only the referrer is also
        // hidden.
        if (!TextUtils.isEmpty(referrer)) {
            strategies.add(viewIntent(context, referrer));
        }
        for (Intent probe : strategies) {
            // MATCH_ALL asks for every matching activity, not just those with a default category.
            List<ResolveInfo> apps = pm.queryIntentActivities(probe, PackageManager.MATCH_ALL);
            if (apps == null) {
                continue;
            }
            for (ResolveInfo info : apps) {
                if (info != null && info.activityInfo != null && selfPkg.equals(info.activityInfo.packageName)) {
                    ComponentName cn = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
                    // Both probes can return the same component; this keeps each one listed once.
                    if (!exclude.contains(cn)) {
                        exclude.add(cn);
                    }
                }
            }
        }
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.menu_go_explorer));
        // The cast selects the Parcelable-array overload of putExtra that EXTRA_EXCLUDE_COMPONENTS
        // expects.
        chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, (Parcelable[]) exclude.toArray(new ComponentName[0]));
        if (!(context instanceof Activity)) {
            // The chooser intent itself is what gets started, so it needs NEW_TASK too, not just
            // the wrapped intent.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return chooser;
    }

    /** 吞掉异常并 toast。 */
    private static boolean failed(Context context, RuntimeException e) {
        // Only the exception message is logged, not the stack trace.
        Timber.tag(TAG).w("外部浏览器打不开：%s", e.getMessage());
        Toast.makeText(context.getApplicationContext(), R.string.entry_toast_no_browser, Toast.LENGTH_SHORT).show();
        return false;
    }
}
