/*
 * Holds the items from the latest accepted launch payload in static memory and hands them out to
 * consumers. captureFromLaunch reads the extra and runs the acceptance gate and parser from
 * EntryInjectRules. newLaunch then swaps in the list, resets the per-launch flags and bumps the
 * generation. Lookups (urlFor, itemsFor, splashUrl, merge) read that list. The take, schedule and
 * consume methods each claim one matching item at most once per launch by testing and setting a
 * flag under the class lock. Delayed pushes remember the generation at scheduling time and fire
 * only if no newer launch was accepted in between.
 */
package com.torrolix.weidou.entry.inject;

import android.content.Intent;

import com.torrolix.weidou.activity.SplashActivity;
import com.torrolix.weidou.service.NotificationClickReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * 启动注入：在 MAIN/LAUNCHER 启动时读取 {@link EntryInjectRules#EXTRA}，把解析出的项留在内存里，
 * 供各消费点按槽取用。不写持久存储；每次采纳都会替换上一次的项。
 *
 * <p>延迟推送用 {@link #launchGen} 判断到点时是否仍属同一次采纳的启动。
 */
public final class EntryInject {

    static final String TAG = "EntryInject";

    private EntryInject() {
    }

    // 本次采纳的注入项；空 = 未注入
    private static List<EntryInjectRules.Item> items = Collections.emptyList();
    // rn_browser 每次启动至多拉起一次
    private static boolean rnBrowserConsumed;
    // cold 推送每次启动至多取一次
    private static boolean coldPushConsumed;
    // warm/fg 推送每次启动至多排一次
    private static boolean hotPushScheduled;
    // 启动代次：每次采纳 +1；延迟推送到点时代次已变则丢弃
    private static int launchGen;

    /** 启动入口：读 EXTRA、判定采纳或拒绝，采纳时换上新项。拒绝不改动当前采纳的项。 */
    public static void captureFromLaunch(Intent intent) {
        if (intent == null) return;
        final String extra;
        try {
            // 读取开关关闭：readExtra 恒返回 null
            extra = EntryInjectRules.readExtra(false,
                    () -> intent.getStringExtra(EntryInjectRules.EXTRA));
        } catch (RuntimeException e) {
            // 畸形 intent 读 extra 时可能抛异常，按无注入处理
            android.util.Log.w(TAG, "read extra failed: " + e);
            return;
        }
        if (extra == null) return;

        final Set<String> categories = intent.getCategories();
        final String rejectReason = EntryInjectRules.rejectReason(intent.getAction(),
                categories, intent.getData() != null, extra);
        if (rejectReason != null) {
            android.util.Log.i(TAG, "rejected: " + rejectReason
                    + " action=" + intent.getAction()
                    + " categories=" + categories);
            return;
        }

        EntryInjectRules.Result result = EntryInjectRules.parse(extra);
        for (String note : result.ignored) {
            android.util.Log.i(TAG, "ignored " + note);
        }
        // Replaces the items even when parsing kept nothing, so a payload whose segments were all
        // ignored, or that ends with a clear, leaves an empty list for this launch.
        newLaunch(result.items);
        android.util.Log.i(TAG, "accepted " + result.items.size() + " item(s)"
                + (result.cleared ? " after clear" : "") + ": " + result.items);
    }

    // 换上本次的项、清消费标记、代次 +1
    static synchronized void newLaunch(List<EntryInjectRules.Item> next) {
        items = next;
        rnBrowserConsumed = false;
        coldPushConsumed = false;
        hotPushScheduled = false;
        // Bumping the generation invalidates any hot push already posted by an earlier launch; see
        // scheduleHotPush.
        launchGen++;
    }

    static synchronized int currentLaunch() {
        return launchGen;
    }

    static synchronized boolean isCurrentLaunch(int gen) {
        return gen == launchGen;
    }

    /** 按槽与 index 取注入项的 URL；没有则 null。 */
    public static synchronized String urlFor(String slot, int index) {
        // The first match in injection order wins; push items and quick items with mod carry a
        // null url, so they yield null here just as if nothing matched.
        for (EntryInjectRules.Item item : items) {
            if (item.slot.equals(slot) && item.index == index) {
                return item.url;
            }
        }
        return null;
    }

    /** 某槽的项，按注入顺序；无命中返回空列表。 */
    public static synchronized List<EntryInjectRules.Item> itemsFor(String slot) {
        // Builds a fresh list, so callers can change it without touching the shared items; the
        // Item objects themselves are shared.
        List<EntryInjectRules.Item> out = new ArrayList<>();
        for (EntryInjectRules.Item item : items) {
            if (item.slot.equals(slot)) out.add(item);
        }
        return out;
    }

    /** 启动广告图：本次注入了 splash 时返回首项 URL，否则 null。 */
    public static String splashUrl() {
        // Only the first splash item counts; any later splash items in the same payload are never
        // used here.
        List<EntryInjectRules.Item> all = itemsFor(EntryInjectRules.SLOT_SPLASH);
        return all.isEmpty() ? null : all.get(0).url;
    }

    /** 把某槽的注入项合入官方列表，见 {@link EntryInjectRules#merge}；该槽无注入项时返回 null。 */
    public static <T> EntryInjectRules.Merged<T> merge(String slot, List<T> official,
                                                       int maxSize, java.util.function.Function<EntryInjectRules.Item, T> toCard) {
        // itemsFor gives an empty list when the slot has nothing, which makes
        // EntryInjectRules.merge return null, so a null result means keep the official list as is.
        EntryInjectRules.Merged<T> merged = EntryInjectRules.merge(official, itemsFor(slot),
                EntryInjectRules.idPrefix(slot), maxSize, toCard);
        if (merged != null) {
            android.util.Log.i(TAG, "merge " + slot + " ids=" + merged.ids);
        }
        return merged;
    }

    /** 取本次启动的 cold 推送内容（type:value），每次启动至多一次；没有则 null。 */
    public static String takeColdPush() {
        EntryInjectRules.Item item = null;
        synchronized (EntryInject.class) {
            // The flag test, search and flag set stay under one lock, so two callers in the same
            // launch cannot both get the cold push; the content is built after the lock because
            // Item fields are final.
            if (coldPushConsumed) return null;
            for (EntryInjectRules.Item it : items) {
                // Only the first cold push item is taken; later cold items in the same payload are
                // never returned.
                if (EntryInjectRules.PUSH_COLD.equals(EntryInjectRules.pushState(it))) {
                    item = it;
                    break;
                }
            }
            if (item == null) return null;
            coldPushConsumed = true;
        }
        String content = EntryInjectRules.pushContent(item);
        android.util.Log.i(TAG, "consume push cold " + content);
        return content;
    }

    /** 为 warm/fg 推送排一次延迟投递，每次启动至多一次。到点时若已有新的采纳启动，则丢弃不发。 */
    public static void scheduleHotPush(android.app.Activity activity) {
        EntryInjectRules.Item push = null;
        final int launch;
        synchronized (EntryInject.class) {
            if (hotPushScheduled) return;
            for (EntryInjectRules.Item it : items) {
                if (EntryInjectRules.isHotPush(it)) { push = it; break; }
            }
            if (push == null) return;
            // The flag and the generation are captured together under the lock, tying the post to
            // the launch that owned these items.
            hotPushScheduled = true;
            launch = launchGen;
        }
        final EntryInjectRules.Item item = push;
        final android.content.Context app = activity.getApplicationContext();
        // The delay comes from the normalized seconds: delay=10 gives 10000 ms, and an absent
        // delay gives 3000 ms.
        long delayMs = EntryInjectRules.pushDelayMs(item);
        android.util.Log.i(TAG, "schedule push " + EntryInjectRules.pushState(item) + " "
                + EntryInjectRules.pushContent(item) + " in " + delayMs + "ms");
        new android.os.Handler(android.os.Looper.getMainLooper())
                .postDelayed(() -> {
                    // Runs on the main looper after the delay; if captureFromLaunch accepted
                    // another launch in between, launchGen no longer matches and the push is
                    // dropped.
                    if (isCurrentLaunch(launch)) firePush(app, item);
                    else android.util.Log.i(TAG, "drop stale push " + EntryInjectRules.pushState(item)
                            + "（排它的那次启动已被新的注入启动替换）");
                }, delayMs);
    }

    private static void firePush(android.content.Context app, EntryInjectRules.Item item) {
        String state = EntryInjectRules.pushState(item);
        android.util.Log.i(TAG, "fire push " + state + " " + EntryInjectRules.pushContent(item));
        try {
            // Only warm and fg items are ever scheduled, so anything that is not fg takes the warm
            // path.
            if (EntryInjectRules.PUSH_FG.equals(state)) {
                // fg：向通知点击接收器发显式广播
                app.sendBroadcast(new android.content.Intent(app, NotificationClickReceiver.class)
                        .putExtra("content", EntryInjectRules.pushContent(item)));
            } else {
                // warm：经开屏页的 OPEN_ACTIVITY 打开推送内容
                app.startActivity(new android.content.Intent(app, SplashActivity.class)
                        .setAction("OPEN_ACTIVITY")
                        .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                                | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("customType", item.params.get("type"))
                        .putExtra("customValue", item.params.get("value")));
            }
        } catch (RuntimeException e) {
            // A failed broadcast or activity start is only logged; hotPushScheduled stays set, so
            // nothing is retried this launch.
            android.util.Log.w(TAG, "fire push failed: " + e);
        }
    }

    /** 用 RNDealDetailActivity 的 browser 模式打开 rn_browser 项的 URL，每次启动至多一次。 */
    public static void consumeRnBrowser(android.app.Activity activity) {
        EntryInjectRules.Item item = null;
        synchronized (EntryInject.class) {
            if (rnBrowserConsumed) return;
            for (EntryInjectRules.Item it : items) {
                if (EntryInjectRules.SLOT_RN_BROWSER.equals(it.slot)) {
                    item = it;
                    break;
                }
            }
            if (item == null) return;
            rnBrowserConsumed = true;
        }
        // The URL goes through redact, so its query and fragment are left out of the log.
        android.util.Log.i(TAG, "consume rn_browser " + EntryInjectRules.redact(item.url));
        // parse keeps rn_browser items only with an http(s) url, so item.url is non-null here; a
        // missing title param is passed as null.
        activity.startActivity(com.torrolix.weidou.rnbridge.RNDealDetailActivity.browserIntent(
                activity, item.url, item.params.get("title")));
    }
}
