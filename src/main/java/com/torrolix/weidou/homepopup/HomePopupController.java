/*
 * Decides when to show a home-screen popup ad and shows it. When the home screen becomes visible,
 * a tracker judges whether the visit is a "moment". If it is, the controller waits for the list to
 * stop scrolling (up to 10 s), then waits delay_sec, then builds a policy input and shows the
 * chosen ad through a Display. Each wait stage carries a token from the tracker, so late callbacks
 * from an earlier wait are dropped. User interaction, focus loss or hiding the screen voids a
 * pending wait; during a system permission prompt the moment is parked instead and resumed later.
 * A shown popup is tracked by a Session, which records show, click and close into state and
 * events.
 */
package com.torrolix.weidou.homepopup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.IntUnaryOperator;
import java.util.function.UnaryOperator;

/**
 * 首页弹窗调度：首页可见时判定时机，等列表静止、再等 {@code delay_sec}，然后决定是否展示弹窗。
 * 计时、界面和依赖都经由 {@link Deps} 与 {@link Screen} 从外部提供。
 */
final class HomePopupController {

    /**
     * Maps a bound i to a uniform int in [0, i) and is handed to HomePopupPolicy.decide; i must be
     * positive or nextInt throws IllegalArgumentException.
     */
    static final IntUnaryOperator PRODUCTION_RANDOM = i -> ThreadLocalRandom.current().nextInt(i);

    private final Context mApp;
    private final HomePopupHost mHost;
    private final Deps mDeps;

    /**
     * Owns the moment state; idleReached, idleTimedOut and elapse accept only the current token,
     * so a callback from a cancelled or replaced wait does nothing.
     */
    private final HomePopupMoments.Tracker mTracker = new HomePopupMoments.Tracker();

    /** 用户点击标签的时间；-1 表示没有待结算的点击。 */
    private long mTabByUserAt = -1;

    /** 弹窗关闭后的点击屏蔽。 */
    private final HomePopupTouchShield mShield = new HomePopupTouchShield();

    /** 正在等列表静止的界面。 */
    private Screen mAwaiting;

    /** 等列表静止的超时任务。 */
    private Runnable mIdleTimeout;

    /** 当前可见的首页界面。 */
    private Screen mVisibleScreen;

    /**
     * The posted delay_sec callback, kept so clearWaiting can remove it from the handler.
     */
    private Runnable mPending;
    /**
     * The popup currently on screen; while it is non-null, present refuses to show another.
     */
    private Session mSession;

    /** 系统权限弹窗期间暂存的时机。 */
    private boolean mHolding;
    /**
     * The parked moment, the screen it belongs to and the foreground serial at parking time; a
     * different serial on resume means the app went to the background in between.
     */
    private HomePopupPolicy.Moment mHeld;
    private Screen mHeldScreen;
    private int mHeldSerial;

    HomePopupController(Context app, HomePopupHost host, Deps deps) {
        mApp = app;
        mHost = host;
        mDeps = deps;
    }

    /** 用户点击标签：只记时间。 */
    void onTabSelectedByUser() {
        // Monotonic time, unaffected by wall-clock changes; tabLatchValid later judges whether the
        // click is still recent enough to count.
        mTabByUserAt = mDeps.elapsedRealtime();
    }

    /** 首页标签显示；按最近是否有用户点击标签区分来源。 */
    void onHomeTabShown(Screen self) {
        boolean fromTab = HomePopupMoments.tabLatchValid(mTabByUserAt, mDeps.elapsedRealtime());
        // Reset after each show, so one click labels at most one appearance as TAB.
        mTabByUserAt = -1;
        onHomeVisible(self, fromTab
                ? HomePopupMoments.Path.TAB : HomePopupMoments.Path.PROGRAMMATIC);
    }

    /**
     * 首页可见。首次可见且已同意隐私时发起拉取；随后判定是否为弹窗时机，
     * 系统权限弹窗期间暂存的时机在这里恢复。
     */
    void onHomeVisible(Screen self, HomePopupMoments.Path path) {
        // Stored even when evaluation is skipped, so park attaches a held moment to the latest
        // visible screen.
        mVisibleScreen = self;
        // When the tracker declines, nothing else happens: no fetch, and any held moment stays as
        // it is.
        if (!mTracker.shouldEvaluate()) {
            return;
        }
        // takeHeld runs before begin and always clears mHeld and mHolding, so a held moment is
        // either resumed on this visit or lost.
        HomePopupPolicy.Moment held = takeHeld(path);

        HomePopupActivityLog log = mDeps.activityLog();
        Object key = self.key();
        // The tracker gets the foreground serial and this screen's activity-log sequence numbers,
        // and returns whether this is the first visit, the moment (or null) and a reason.
        HomePopupMoments.Visit visit = mTracker.begin(
                path, mDeps.foregroundSerial(), log.lastOtherResumedSeq(key), log.createdSeq(key));

        boolean hasPrivacy = mHost.privacyAgreed(mApp);
        // Fetching happens only on the first visit with privacy agreed; a crash in the fetch is
        // logged and swallowed so the moment check still runs.
        if (visit.first && hasPrivacy) {
            try {
                mDeps.fetchCold(mApp, mHost);
            } catch (RuntimeException e) {
                HomePopupRepository.log(Log.WARN,
                        "fetch failed reason=crash:" + e.getClass().getSimpleName());
            }
        }
        // A held moment is used only when this visit is not itself a moment; a fresh moment wins
        // over a resumed one.
        boolean resumed = held != null && visit.moment == null;
        HomePopupPolicy.Moment moment = resumed ? held : visit.moment;
        if (resumed) {
            log("moment=" + HomePopupMoments.label(moment) + " resume after system prompt");
        }
        if (moment == null) {
            log("not a moment: " + visit.why);
            return;
        }
        startMoment(moment, self, hasPrivacy);
    }

    /**
     * Gatekeeps on privacy and Chinese UI, reads the config once, then starts delay_sec at once if
     * the list is idle, or first waits for idle; the config read here is the one later used by
     * onElapsed.
     */
    private void startMoment(HomePopupPolicy.Moment moment, Screen self, boolean hasPrivacy) {
        String label = HomePopupMoments.label(moment);
        if (!hasPrivacy) {
            log("moment=" + label + " skip: privacy not agreed");
            return;
        }
        if (!mHost.chineseUi(mApp)) {
            log("moment=" + label + " skip: not_chinese");
            return;
        }

        HomePopupConfig config = mDeps.config(mApp, mHost);
        if (self.listIdle()) {
            startDelay(mTracker.startWaiting(moment), moment, self, config);
        } else {
            int token = mTracker.startWaitingIdle(moment);
            mAwaiting = self;
            log("moment=" + label + " wait list idle");
            // The timeout is assigned and posted before awaitIdle, because
            // ActivityScreen.awaitIdle can call onStop synchronously; onIdle then removes this
            // timeout through clearIdleTimeout.
            mIdleTimeout = () -> onIdleTimeout(token, self);
            // 等列表静止最多 10 秒
            mDeps.postDelayed(mIdleTimeout, 10000L);
            self.awaitIdle(() -> onIdle(token, moment, self, config));
        }
    }

    /**
     * Unregisters the scroll listener first, since it would fire again on every later idle
     * transition; a stale token then returns without touching the current timeout.
     */
    private void onIdle(int token, HomePopupPolicy.Moment moment, Screen self,
            HomePopupConfig config) {
        self.cancelAwaitIdle();
        if (mAwaiting == self) {
            mAwaiting = null;
        }
        if (!mTracker.idleReached(token)) {
            return;
        }
        clearIdleTimeout();
        startDelay(token, moment, self, config);
    }

    private void onIdleTimeout(int token, Screen self) {
        // Returns the moment only if it is still waiting for idle under this token; the moment is
        // then voided with no delay stage.
        HomePopupPolicy.Moment moment = mTracker.idleTimedOut(token);
        if (moment == null) {
            return;
        }
        mIdleTimeout = null;
        self.cancelAwaitIdle();
        if (mAwaiting == self) {
            mAwaiting = null;
        }
        log("moment=" + HomePopupMoments.label(moment) + " void: scroll_timeout");
    }

    private void clearIdleTimeout() {
        // The field is cleared before removal, so nothing later sees a timeout that is already
        // cancelled.
        Runnable cap = mIdleTimeout;
        mIdleTimeout = null;
        if (cap != null) {
            mDeps.removeCallbacks(cap);
        }
    }

    /**
     * delaySec is converted with long arithmetic, e.g. delay_sec 3 posts after 3000 ms; the token
     * travels along so onElapsed ignores the callback if the wait was cancelled meanwhile.
     */
    private void startDelay(int token, HomePopupPolicy.Moment moment, Screen self,
            HomePopupConfig config) {
        mPending = () -> onElapsed(token, self, config);
        mDeps.postDelayed(mPending, config.delaySec * 1000L);

        log("moment=" + HomePopupMoments.label(moment) + " wait delay_sec=" + config.delaySec);
    }

    /** 用户有交互：作废正在等待的时机。 */
    void onUserInteraction() {
        // cancel returns the moment that was waiting, or null when nothing was pending.
        HomePopupPolicy.Moment was = mTracker.cancel();
        if (was != null) {
            voided(was, "interaction");
        }
    }

    /** 窗口失焦：系统权限弹窗期间暂存时机，否则作废。 */
    void onWindowFocusLost() {
        HomePopupPolicy.Moment was = mTracker.cancel();
        if (was == null) {
            return;
        }
        // While a system prompt is up, focus loss is expected, so the moment is parked rather than
        // voided.
        if (mHolding) {
            park(was);
        } else {
            voided(was, "interaction");
        }
    }

    /** 首页不可见。 */
    void onHomeHidden() {
        mTabByUserAt = -1;
        // The tracker gets the foreground serial and activity-log sequence to judge the hide; it
        // returns the moment that was pending, if any.
        HomePopupPolicy.Moment was = mTracker.onHidden(
                mDeps.foregroundSerial(), mDeps.activityLog().seq());
        if (was == null) {
            return;
        }
        if (mHolding) {
            park(was);
        } else {
            voided(was, "hidden");
        }
    }

    /** 系统权限弹窗即将弹出：开始暂存。 */
    void holdForSystemPrompt() {
        mHolding = true;
        // Starting a hold forgets any moment parked by an earlier hold.
        mHeld = null;
        mHeldScreen = null;
        log("hold: system prompt");
    }

    /** 系统权限弹窗结束：尝试恢复暂存的时机。 */
    void releaseSystemPrompt() {
        // A release without a matching hold is ignored.
        if (!mHolding) {
            return;
        }
        mHolding = false;
        log("release: system prompt" + (mHeld == null ? "" : " held=" + HomePopupMoments.label(mHeld)));
        tryResumeHeld();
    }

    void onWindowFocusGained() {
        // While still holding, resumption is left to releaseSystemPrompt.
        if (!mHolding) {
            tryResumeHeld();
        }
    }

    /**
     * If any check fails, the held moment stays parked, so a later focus gain can retry or the
     * next onHomeVisible can resume or void it through takeHeld. Privacy is read again because it
     * may have changed during the prompt.
     */
    private void tryResumeHeld() {
        HomePopupPolicy.Moment shot = mHeld;
        Screen shotAt = mHeldScreen;
        if (shot == null || shotAt == null || !shotAt.alive() || !shotAt.hasWindowFocus()
                || mDeps.foregroundSerial() != mHeldSerial) {
            return;
        }
        mHeld = null;
        mHeldScreen = null;
        log("moment=" + HomePopupMoments.label(shot) + " resume after system prompt");
        startMoment(shot, shotAt, mHost.privacyAgreed(mApp));
    }

    private void park(HomePopupPolicy.Moment shot) {
        // Cancels any delay, idle timeout and idle listener before storing the moment, so no old
        // timer can fire for it.
        clearWaiting();
        mHeld = shot;
        mHeldSerial = mDeps.foregroundSerial();
        mHeldScreen = mVisibleScreen;
        log("moment=" + HomePopupMoments.label(shot) + " held: system prompt");
    }

    /**
     * 取出暂存的时机：只有下一次可见是恢复、且期间未进后台时才保留，否则作废。
     */
    private HomePopupPolicy.Moment takeHeld(HomePopupMoments.Path path) {
        // Consumes the held moment and ends holding. For example, a moment held and followed by a
        // TAB visit is voided; a RESUME visit with the same foreground serial returns it.
        HomePopupPolicy.Moment shot = mHeld;
        if (shot == null) {
            return null;
        }
        mHolding = false;
        mHeld = null;
        mHeldScreen = null;
        if (path != HomePopupMoments.Path.RESUME) {
            log("moment=" + HomePopupMoments.label(shot) + " void: held but next visible is not resume");
            return null;
        }
        if (mDeps.foregroundSerial() != mHeldSerial) {
            log("moment=" + HomePopupMoments.label(shot) + " void: background during system prompt");
            return null;
        }
        return shot;
    }

    private void voided(HomePopupPolicy.Moment moment, String cause) {
        // Cancels every pending timer and listener and then logs the cause; the tracker has
        // already dropped the moment.
        clearWaiting();
        log("moment=" + HomePopupMoments.label(moment) + " void: " + cause);
    }

    /**
     * Each field is nulled before it is cancelled, and each step tolerates null, so calling this
     * with nothing pending does nothing.
     */
    private void clearWaiting() {
        Runnable pending = mPending;
        mPending = null;
        if (pending != null) {
            mDeps.removeCallbacks(pending);
        }
        clearIdleTimeout();
        Screen awaiting = mAwaiting;
        mAwaiting = null;
        if (awaiting != null) {
            awaiting.cancelAwaitIdle();
        }
    }

    private void onElapsed(int token, Screen self, HomePopupConfig config) {
        // A stale token yields null, so a delay that was cancelled or replaced does nothing.
        HomePopupPolicy.Moment moment = mTracker.elapse(token);
        if (moment == null) {
            return;
        }
        mPending = null;
        // 系统权限弹窗期间到点：暂存，不做决定
        if (mHolding) {
            park(moment);
            return;
        }
        String label = HomePopupMoments.label(moment);
        if (!self.alive()) {
            log("moment=" + label + " void: activity gone");
            return;
        }
        // Privacy is checked again at fire time because it may have changed during the delay.
        if (!mHost.privacyAgreed(mApp)) {
            log("moment=" + label + " skip: privacy not agreed");
            return;
        }

        HomePopupPolicy.Input input = new HomePopupPolicy.Input();
        input.now = mDeps.now();
        input.moment = moment;
        input.config = config;
        input.state = mDeps.loadState(mApp);
        input.ads = mDeps.cachedAds(mApp, mHost);
        input.readyIds = mDeps.readyIds(mApp, input.ads);
        input.firstInstallLaunch = mDeps.firstInstallLaunch();
        input.chineseUi = mHost.chineseUi(mApp);
        input.complianceShown = mDeps.complianceShown();
        // The host is asked about other popups only when the window has focus; both values go to
        // HomePopupProbe.
        boolean focused = self.hasWindowFocus();
        input.otherPopupVisible = HomePopupProbe.otherPopup(
                focused, focused && self.hostSaysOtherPopup(mHost));
        input.debug = mDeps.debugMode(mApp);
        input.forceId = mDeps.forceId(mApp);

        // The policy returns a reason and either an ad or null; only a non-null ad leads to
        // present.
        HomePopupPolicy.Decision decision = mDeps.decide(input);
        log("moment=" + label + " decision=" + decision.reason
                + " ad=" + (decision.ad == null ? "-" : decision.ad.id));
        if (decision.ad != null) {
            present(self, decision.ad, moment);
        }
    }

    // ---- 展示 / 结束 ----

    void present(Screen self, HomePopupAd ad, HomePopupPolicy.Moment moment) {
        // Guards run in order: an existing session, a missing image file, then a display that
        // could not be created; each one logs a skip reason and shows nothing.
        String skip = "moment=" + HomePopupMoments.label(moment) + " show skipped reason=";
        if (mSession != null) {
            log(skip + "already_showing ad=" + ad.id);
            return;
        }
        String path = mDeps.imagePath(mApp, ad);
        if (path == null) {
            log(skip + "image_missing ad=" + ad.id);
            return;
        }
        Display display = mDeps.createDisplay(self, ad.id, path);
        if (display == null) {
            log(skip + "decode_failed ad=" + ad.id);
            return;
        }
        Session session = new Session(self, ad, display);
        mSession = session;
        // The session becomes the dialog listener before show, so callbacks from the dialog reach
        // it; if show fails or throws, end clears both the session and the listener.
        mDeps.setListener(session);
        boolean shown;
        try {
            shown = display.show();
        } catch (RuntimeException e) {
            // 展示异常按失败处理，不影响宿主
            HomePopupRepository.log(Log.WARN,
                    "dialog show failed reason=crash:" + e.getClass().getSimpleName());
            shown = false;
        }
        if (!shown) {
            end(session);
            log(skip + "show_failed ad=" + ad.id);
            return;
        }
        log("moment=" + HomePopupMoments.label(moment) + " showing ad=" + ad.id);
    }

    /** 有页面跳转进来：静默关闭当前弹窗。 */
    void dismissForIncomingNavigation(String reason) {
        Session session = mSession;
        if (session == null) {
            return;
        }
        // end runs first, so the session is already marked ended when the dialog is dismissed, and
        // any callback it sends is ignored.
        end(session);
        session.display.dismissSilently();
        log("dismiss silently reason=" + reason + " ad=" + session.ad.id);
    }

    /** Activity 销毁：只结束属于该 Activity（或已失去宿主）的会话。 */
    void onActivityDestroyed(Object key) {
        Session session = mSession;
        if (session == null) {
            return;
        }
        // A null owner means the screen's activity reference is gone, and that session is ended
        // too; the display itself is not dismissed here.
        Object owner = session.screen.key();
        if (owner != null && owner != key) {
            return;
        }
        end(session);
        log("dismiss silently reason=activity_destroyed ad=" + session.ad.id);
    }

    boolean shouldSwallowTouch(int action) {
        // The shield decides from the touch action and the monotonic time since it was last armed.
        return mShield.shouldSwallow(action, mDeps.elapsedRealtime());
    }

    private void end(Session session) {
        // ended is set even on a stale session, so its later callbacks become no-ops; only the
        // current session clears mSession and the listener.
        session.ended = true;
        if (mSession != session) {
            return;
        }
        mSession = null;
        mDeps.setListener(null);
    }

    // ---- 弹窗回调 ----

    private final class Session implements HomePopupDialog.Listener {

        final Screen screen;
        final HomePopupAd ad;
        final Display display;

        /** true = 已经展示过。 */
        boolean shown;
        /** true = 已经结束。 */
        boolean ended;

        Session(Screen screen, HomePopupAd ad, Display display) {
            this.screen = screen;
            this.ad = ad;
            this.display = display;
        }

        @Override
        public void onShown() {
            // Runs once per session; the ad id and wall-clock time are captured in locals for the
            // state mutator.
            if (ended || shown) {
                return;
            }
            shown = true;
            long nowMs = mDeps.now();
            long id = ad.id;
            mDeps.updateState(mApp, s -> s.onShown(id, nowMs));
            logEvent(HomePopupEvents.show(id, country()));
        }

        @Override
        public void onImageClick() {
            if (ended) {
                return;
            }
            long id = ad.id;
            logEvent(HomePopupEvents.click(id, country()));
            mDeps.updateState(mApp, s -> s.onClicked(id));
        }

        @Override
        public void onImageClickDismissed() {
            if (ended) {
                return;
            }
            // Ending before opening the link means a later onClose from the same dialog is
            // ignored.
            end(this);
            String link = ad.clickLink;
            if (link == null) {
                log("click ad=" + ad.id + " no link: close only");
                return;
            }
            boolean done;
            try {
                // Returns false when the activity is gone or finishing; a crash is logged and
                // swallowed.
                done = screen.openLink(mHost, link);
            } catch (RuntimeException e) {
                HomePopupRepository.log(Log.WARN,
                        "open failed reason=crash:" + e.getClass().getSimpleName());
                return;
            }
            if (!done) {
                log("open skipped reason=activity_gone ad=" + ad.id);
            }
        }

        @Override
        public void onClose(String closeType) {
            // An unknown close type still ends the session, but it arms no shield and records no
            // event or state.
            if (ended) {
                return;
            }
            end(this);
            // 不在关闭类型词表里的值直接忽略
            if (!HomePopupEvents.isCloseType(closeType)) {
                HomePopupRepository.log(Log.WARN,
                        "close ignored reason=bad_close_type:" + closeType);
                return;
            }
            // 先立起点击屏蔽，再记事件和状态
            mShield.arm(mDeps.elapsedRealtime());
            logEvent(HomePopupEvents.close(ad.id, country(), closeType));
            // Only an "x" close records onClosedByX, using wall-clock time.
            if ("x".equals(closeType)) {
                long nowMs = mDeps.now();
                mDeps.updateState(mApp, s -> s.onClosedByX(nowMs));
            }
        }
    }

    // ---- 边界 ----

    private void logEvent(Map<String, Object> params) {
        // Described in the local log first; a failure in the host's event sink is logged and
        // swallowed.
        log(HomePopupEvents.describe(params));
        try {
            mDeps.logEvent(mApp, mHost, params);
        } catch (RuntimeException e) {
            HomePopupRepository.log(Log.WARN,
                    "event failed reason=crash:" + e.getClass().getSimpleName());
        }
    }

    /**
     * Falls back to 0 when the host throws.
     */
    private int country() {
        try {
            return mHost.country(mApp);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static void log(String msg) {
        // All controller logging goes to the repository log at INFO level.
        HomePopupRepository.log(Log.INFO, msg);
    }

    // ---- 界面与展示的接口 ----

    /** 控制器所见的首页界面。 */
    interface Screen {

        /** Activity 仍在且未结束。 */
        boolean alive();

        boolean hasWindowFocus();

        /** 宿主是否报告有其他弹窗在显示。 */
        boolean hostSaysOtherPopup(HomePopupHost host);

        /** 列表当前是否静止。 */
        boolean listIdle();

        /** 列表静止时回调 {@code onStop}。 */
        void awaitIdle(Runnable onStop);

        /** 取消等待列表静止。 */
        void cancelAwaitIdle();

        /** 界面身份，只用于比较。 */
        Object key();

        /**
         * For ActivityScreen this is null once the activity reference is gone.
         */
        Activity activity();

        /** 打开链接；返回 false 表示界面已不在。 */
        boolean openLink(HomePopupHost host, String link);
    }

    /** 弹窗的展示。 */
    interface Display {

        /**
         * Returns true when the popup was shown; present treats false or a thrown RuntimeException
         * as a failed show.
         */
        boolean show();

        /** 静默关闭弹窗。 */
        void dismissSilently();
    }

    /** 基于 {@link HomePopupDialog} 的展示。 */
    static final class DialogDisplay implements Display {

        /**
         * The weak references let the activity and dialog be collected; mBeforeShow holds the
         * dialog strongly only until the first show.
         */
        private final WeakReference<FragmentActivity> mActivity;
        private final WeakReference<HomePopupDialog> mDialog;
        private HomePopupDialog mBeforeShow;

        DialogDisplay(FragmentActivity activity, HomePopupDialog dialog) {
            mActivity = new WeakReference<>(activity);
            mDialog = new WeakReference<>(dialog);
            mBeforeShow = dialog;
        }

        @Override
        public boolean show() {
            // The dialog is consumed, so a second show returns false.
            HomePopupDialog dialog = mBeforeShow;
            mBeforeShow = null;
            FragmentActivity activity = mActivity.get();
            return activity != null && dialog != null
                    && HomePopupDialog.showSafely(activity, dialog);
        }

        @Override
        public void dismissSilently() {
            // Does nothing if the dialog has already been collected.
            HomePopupDialog dialog = mDialog.get();
            if (dialog != null) {
                dialog.dismissSilently();
            }
        }
    }

    // ---- 外部依赖 ----

    /** 控制器用到的全部外部依赖。 */
    static class Deps {

        /**
         * Created on first use and bound to the main looper, so every posted callback runs on the
         * main thread.
         */
        private Handler mMain; // 用到了才造

        int foregroundSerial() {
            return HomePopup.foregroundSerial();
        }

        HomePopupActivityLog activityLog() {
            return HomePopup.activityLog();
        }

        long now() {
            return System.currentTimeMillis();
        }

        long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }

        boolean firstInstallLaunch() {
            return HomePopup.isFirstInstallLaunch();
        }

        boolean complianceShown() {
            return HomePopup.complianceShown();
        }

        HomePopupDebugLink.Store debugStore(Context app) {
            return HomePopupDebugLink.store(app);
        }

        /**
         * The debug mode, force id and config each read the debug store again on every call.
         */
        HomePopupPolicy.Debug debugMode(Context app) {
            return HomePopupDebugLink.mode(debugStore(app));
        }

        Long forceId(Context app) {
            return HomePopupDebugLink.forceId(debugStore(app));
        }

        /**
         * The config snapshot comes from the debug store together with the host and the app.
         */
        HomePopupConfig config(Context app, HomePopupHost host) {
            return HomePopupDebugLink.configSnapshot(debugStore(app), host, app);
        }

        void fetchCold(Context app, HomePopupHost host) {
            // Whether a fetch actually happens is decided inside HomePopupRepository.fetchIfDue.
            HomePopupRepository.fetchIfDue(app, host, true);
        }

        List<HomePopupAd> cachedAds(Context app, HomePopupHost host) {
            return HomePopupRepository.cachedAds(app, host);
        }

        Set<Long> readyIds(Context app, List<HomePopupAd> ads) {
            return HomePopupRepository.readyIds(app, ads);
        }

        HomePopupState loadState(Context app) {
            return HomePopupRepository.loadState(app);
        }

        HomePopupPolicy.Decision decide(HomePopupPolicy.Input input) {
            // The policy decision uses ThreadLocalRandom through PRODUCTION_RANDOM.
            return HomePopupPolicy.decide(input, PRODUCTION_RANDOM);
        }

        void postDelayed(Runnable r, long delayMs) {
            main().postDelayed(r, delayMs);
        }

        void removeCallbacks(Runnable r) {
            main().removeCallbacks(r);
        }

        String imagePath(Context app, HomePopupAd ad) {
            File file = HomePopupRepository.imageFile(app, ad);
            // A null file gives a null path, which present logs as image_missing.
            return file == null ? null : file.getPath();
        }

        /** 创建弹窗展示；非 FragmentActivity 或图片解不出时返回 null。 */
        Display createDisplay(Screen screen, long adId, String imagePath) {
            // A null activity fails the instanceof check too, so it also returns null.
            Activity activity = screen.activity();
            if (!(activity instanceof FragmentActivity)) {
                HomePopupRepository.log(Log.WARN, "dialog create skipped reason=not_fragment_activity");
                return null;
            }
            HomePopupDialog dialog = HomePopupDialog.create(activity.getResources(), adId, imagePath);
            // A null dialog from create leads present to log decode_failed.
            return dialog == null ? null : new DialogDisplay((FragmentActivity) activity, dialog);
        }

        void setListener(HomePopupDialog.Listener listener) {
            HomePopupDialog.setListener(listener);
        }

        void updateState(Context app, UnaryOperator<HomePopupState> mutator) {
            HomePopupRepository.updateState(app, mutator);
        }

        void logEvent(Context app, HomePopupHost host, Map<String, Object> params) {
            // Every event is sent under the name "popup_ad", with its params converted to a
            // Bundle.
            host.logEvent(app, "popup_ad", HomePopupEvents.toBundle(params));
        }

        private Handler main() {
            // Created lazily; without a Handler the Deps holds no Looper reference.
            if (mMain == null) {
                mMain = new Handler(Looper.getMainLooper());
            }
            return mMain;
        }
    }

    /** 基于 Activity 和首页列表的界面。 */
    static final class ActivityScreen implements Screen {

        private final WeakReference<Activity> mActivity;
        private final WeakReference<View> mList;
        /**
         * The single RecyclerView and listener currently registered by awaitIdle, kept so
         * cancelAwaitIdle can remove them.
         */
        private WeakReference<RecyclerView> mListening;
        private RecyclerView.OnScrollListener mIdleListener;

        ActivityScreen(Activity activity, View list) {
            mActivity = new WeakReference<>(activity);
            mList = new WeakReference<>(list);
        }

        @Override
        public boolean alive() {
            Activity activity = mActivity.get();
            // Returns false when the activity has been collected, is finishing or is destroyed.
            return activity != null && !activity.isFinishing() && !activity.isDestroyed();
        }

        @Override
        public boolean hasWindowFocus() {
            Activity activity = mActivity.get();
            return activity != null && activity.hasWindowFocus();
        }

        @Override
        public boolean hostSaysOtherPopup(HomePopupHost host) {
            Activity activity = mActivity.get();
            return activity != null && host.otherPopupShowing(activity);
        }

        @Override
        public boolean listIdle() {
            // A null view also fails the instanceof check and so counts as idle.
            View list = mList.get();
            // 不是 RecyclerView（或已回收）时视为静止
            return !(list instanceof RecyclerView)
                    || ((RecyclerView) list).getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
        }

        @Override
        public void awaitIdle(Runnable onStop) {
            // Removes any earlier listener, so at most one listener is registered at a time.
            cancelAwaitIdle();
            View list = mList.get();
            if (!(list instanceof RecyclerView)) {
                onStop.run(); // 没有 RecyclerView，直接视为静止
                return;
            }
            RecyclerView recycler = (RecyclerView) list;
            // The listener fires onStop on every transition to idle until it is removed; the
            // controller's onIdle removes it.
            RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView view, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        onStop.run();
                    }
                }
            };
            mIdleListener = listener;
            mListening = new WeakReference<>(recycler);
            recycler.addOnScrollListener(listener);
            // 注册时已静止则不会再收到状态变化，立即回调
            if (recycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                // This call happens inside awaitIdle, so the caller's callback can run before
                // awaitIdle returns.
                onStop.run();
            }
        }

        @Override
        public void cancelAwaitIdle() {
            // Fields are cleared before removal; this does nothing if nothing was registered or
            // the RecyclerView was collected.
            RecyclerView recycler = mListening == null ? null : mListening.get();
            RecyclerView.OnScrollListener listener = mIdleListener;
            mListening = null;
            mIdleListener = null;
            if (recycler != null && listener != null) {
                recycler.removeOnScrollListener(listener);
            }
        }

        @Override
        public Object key() {
            // Returns the Activity itself, or null once it is collected; onActivityDestroyed
            // compares it by identity.
            return mActivity.get();
        }

        @Override
        public Activity activity() {
            return mActivity.get();
        }

        @Override
        public boolean openLink(HomePopupHost host, String link) {
            Activity activity = mActivity.get();
            // The same liveness test as alive; the host opens the link only on a live activity.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
            host.openLink(activity, link);
            return true;
        }
    }
}
