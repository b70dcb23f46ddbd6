/*
 * Hands a web url to a non-browser app that claims it, and reports whether it did. After
 * EntryLaunchRules.claimQueryable approves the url, Android 11 and later let the system choose a
 * non-browser handler via FLAG_ACTIVITY_REQUIRE_NON_BROWSER. Older versions list the handlers
 * themselves, remove the browser packages found by probing PROBE_URL, and start the app only when
 * exactly one claimant remains.
 */
package com.torrolix.weidou.entry.launch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * 网页地址若被某个非浏览器 App 认领，就直接交给它打开。
 */
public final class ClaimingApp {

    private static final String TAG = "EntryLaunch";
    /** 用来查询已装浏览器的网址。 */
    private static final String PROBE_URL = "http://example.com/";

    private ClaimingApp() {}

    /**
     * 交给认领的 App 打开成功返回 true；不可查询、无人认领或出错返回 false。
     */
    public static boolean tryHandOff(Context context, String url) {
        if (context == null) return false;
        try {
            if (!EntryLaunchRules.claimQueryable(url, EntryEnvFactory.extraOwnHosts(context))) return false;
            Intent probe = new Intent(Intent.ACTION_VIEW, Uri.parse(StripCredentials.strip(url.trim())));
            probe.addCategory(Intent.CATEGORY_BROWSABLE);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) probe.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 30) {
                // Android 11+ 由系统只拉起非浏览器的处理者，没有则抛 ActivityNotFoundException。
                probe.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
                try {
                    context.startActivity(probe);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }
            // 低版本自己查：排除浏览器与本 App 后只剩唯一认领者才交出。
            PackageManager pm = context.getPackageManager();
            // Handlers of the real url are weighed against every package that handles the probe
            // url, plus this app's package name; soleClaimant returns null when there is no single
            // claimant.
            String sole = EntryLaunchRules.soleClaimant(packagesOf(
                    pm.queryIntentActivities(probe, PackageManager.MATCH_DEFAULT_ONLY)),
                    browserPackages(pm), context.getPackageName());
            if (sole == null) return false;
            probe.setPackage(sole);
            context.startActivity(probe);
            return true;
        } catch (RuntimeException e) {
            Timber.tag(TAG).w(e, "认领查询出错，按没有认领处理");
            return false;
        }
    }

    private static Set<String> browserPackages(PackageManager pm) {
        Intent q = new Intent(Intent.ACTION_VIEW, Uri.parse(PROBE_URL));
        q.addCategory(Intent.CATEGORY_BROWSABLE);
        // MATCH_ALL also counts handlers not marked as default, so the exclusion set covers more
        // browsers than MATCH_DEFAULT_ONLY would find.
        return new HashSet<>(packagesOf(pm.queryIntentActivities(q, PackageManager.MATCH_ALL)));
    }

    private static List<String> packagesOf(List<ResolveInfo> infos) {
        List<String> out = new ArrayList<>();
        if (infos == null) return out;
        for (ResolveInfo ri : infos) {
            // Entries without activityInfo are skipped, and a package with several matching
            // activities appears once per activity.
            if (ri != null && ri.activityInfo != null) out.add(ri.activityInfo.packageName);
        }
        return out;
    }

}
