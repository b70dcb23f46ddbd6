/*
 * Turns one snapshot of inputs into a show-or-skip Decision with a reason code and keeps no state
 * between calls. decide runs the gates in a fixed order and returns the first failing reason.
 * FORCE skips the install, compliance, enabled, return-home and frequency gates, but not OFF,
 * language or other-popup. The ads that remain are filtered by forceId, per-ad limits, time window
 * and readiness, and one is chosen with the supplied random function.
 */
package com.torrolix.weidou.homepopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.IntUnaryOperator;

/**
 * 纯策略:输入快照 → 决策 + 原因码。不碰 Android API、不读全局状态,可逐输入单测。
 */
public final class HomePopupPolicy {

  /**
   * 决策原因码。
   */
  public static final String OK = "ok";
  public static final String FIRST_INSTALL = "first_install";
  public static final String NOT_CHINESE = "not_chinese";
  public static final String RETURN_HOME_OFF = "return_home_off";

  public static final String COMPLIANCE = "compliance";
  public static final String DISABLED = "disabled";
  public static final String OTHER_POPUP = "other_popup";
  public static final String CLOSED_TODAY = "closed_today";
  public static final String MAX_PER_DAY = "max_per_day";
  public static final String INTERVAL = "interval";
  public static final String NO_CANDIDATE = "no_candidate";
  public static final String DEBUG_OFF = "debug_off";
  private HomePopupPolicy() {
  }

  /**
   * 唯一入口。为 null 的字段按默认值处理。
   */
  public static Decision decide(Input in, IntUnaryOperator randomBelow) {
    final Debug mode = in.debug == null ? Debug.NONE : in.debug;
    final boolean force = mode == Debug.FORCE;
    final HomePopupConfig cfg = in.config == null ? HomePopupConfig.DEFAULT : in.config;
    final HomePopupState st = in.state == null ? new HomePopupState() : in.state;
    final Moment moment = in.moment == null ? Moment.COLD : in.moment;

    // 判定顺序:debug OFF > 首装 > 语言 > 合规 > 其他弹窗 > 开关 > 回首页开关 > 频控 > 候选。
    if (mode == Debug.OFF) {
      return no(DEBUG_OFF);
    }
    // 首装不弹。
    if (!force && in.firstInstallLaunch) {
      return no(FIRST_INSTALL);
    }
    // 非中文界面不弹。
    if (!in.chineseUi) {
      return no(NOT_CHINESE);
    }
    if (!force && in.complianceShown) {
      return no(COMPLIANCE);
    }
    if (in.otherPopupVisible) {
      return no(OTHER_POPUP);
    }
    if (!force && !cfg.enabled) {
      return no(DISABLED);
    }
    if (!force && moment == Moment.RETURN_HOME && !cfg.returnHome) {
      return no(RETURN_HOME_OFF);
    }
    // 频控按巴黎时间的自然日计算。
    if (!force) {
      final boolean sameDay = HomePopupState.parisDay(in.now).equals(st.day);
      final boolean closedToday = sameDay && st.closedToday;
      // A count from another day is treated as zero, e.g. countToday 3 stored yesterday with
      // maxPerDay 2 still passes today.
      final int countToday = sameDay ? st.countToday : 0;
      if (closedToday) {
        return no(CLOSED_TODAY);
      }
      if (countToday >= cfg.maxPerDay) {
        return no(MAX_PER_DAY);
      }
      if (st.lastShownAt != null
          && (in.now - st.lastShownAt) < cfg.minIntervalMin * 60_000L) {
        return no(INTERVAL);
      }
    }

    // Filter: forceId scope + per_ad cap + time window + ready.
    final Long forceId = force ? in.forceId : null;
    final Set<Long> ready = in.readyIds == null ? Collections.emptySet() : in.readyIds;
    final List<HomePopupAd> cands = new ArrayList<>();
    if (in.ads != null) {
      for (final HomePopupAd ad : in.ads) {
        if (ad == null) {
          continue;
        }
        if (forceId != null && ad.id != forceId) {
          continue;
        }
        if (!force && st.perAd != null) {
          final HomePopupState.PerAd per = st.perAd.get(ad.id);
          // An ad drops out once it has been shown maxPerAd times or has been clicked; ads without
          // a per-ad record are kept.
          if (per != null && (per.shown >= cfg.maxPerAd || per.clicked)) {
            continue;
          }
        }
        // The time window and readiness apply even under FORCE, so a forced id that is not ready
        // still ends with NO_CANDIDATE.
        if (!ad.inWindow(in.now) || !ready.contains(ad.id)) {
          continue;
        }
        cands.add(ad);
      }
    }
    if (cands.isEmpty()) {
      return no(NO_CANDIDATE);
    }
    final int n = cands.size();
    // floorMod keeps the index in range even when randomBelow returns a negative or too-large
    // value, e.g. -1 with 3 candidates picks index 2.
    final int idx = Math.floorMod(randomBelow.applyAsInt(n), n);
    return new Decision(cands.get(idx), OK);
  }

  /**
   * 不弹的决策,附原因码。
   */
  private static Decision no(String reason) {
    return new Decision(null, reason);
  }

  public enum Moment {
    COLD,
    RETURN_HOME
  }

  public enum Debug {
    NONE,
    OFF,
    FORCE
  }

  /**
   * 默认值: moment=COLD, config=DEFAULT, state=空, ads/readyIds=empty, debug=NONE, now=0, forceId=null。
   * readyIds is the readiness gate. Callers need not pre-filter windows -- decide() gates by now.
   */
  public static final class Input {

    public Moment moment = Moment.COLD;
    public long now;
    public HomePopupConfig config = HomePopupConfig.DEFAULT;
    public HomePopupState state = new HomePopupState();
    public boolean chineseUi;
    /**
     * first launch after install: pass unless FORCE.
     */
    public boolean firstInstallLaunch;
    /**
     * FORCE only: scope candidates to this id.
     */
    public Long forceId;
    public List<HomePopupAd> ads = Collections.emptyList();
    public Set<Long> readyIds = Collections.emptySet();
    /**
     * NONE=release. OFF=always pass; FORCE=bypass policy + scope to forceId.
     */
    public Debug debug = Debug.NONE;
    /**
     * 合规弹窗已显示时不弹(FORCE 除外)。
     */
    public boolean complianceShown;
    /**
     * another popup visible -> pass.
     */
    public boolean otherPopupVisible;
  }

  /**
   * ad is null iff reason is not OK; non-null iff reason == OK.
   */
  public static final class Decision {

    public final HomePopupAd ad;
    public final String reason;

    Decision(HomePopupAd ad, String reason) {
      this.ad = ad;
      this.reason = reason;
    }

    @Override
    public String toString() {
      // Prints the ad id only when an ad is present, e.g. Decision{reason=ok, ad=42}.
      return "Decision{reason=" + reason + (ad == null ? "" : ", ad=" + ad.id) + "}";
    }
  }
}
