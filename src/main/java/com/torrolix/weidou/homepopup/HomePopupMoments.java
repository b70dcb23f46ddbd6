/*
 * Decides whether an arrival on the home screen is a popup moment, and tracks the wait before
 * showing it. classify maps the entry path, first-arrival flag and counters to COLD, RETURN_HOME
 * or null, and whyNot gives the reason for null. Tracker holds per-process state: begin records a
 * visit, startWaiting and startWaitingIdle arm a wait and hand out a ticket, and idleReached,
 * idleTimedOut and elapse act only on the current ticket. cancel and onHidden bump the ticket to
 * void stale callbacks, and onHidden snapshots the counters that the next begin compares against.
 */
package com.torrolix.weidou.homepopup;

final class HomePopupMoments {

  /** 等待 idle 的上限。 */
  static final long WAIT_IDLE_MAX_MS = 10_000L;

  /**
   * 点 tab 标志的有效期上限。
   */
  static final long TAB_LATCH_MAX_MS = 5_000L;

  /** classify 返回 null 时记录的原因。 */
  static final String WHY_BACKGROUND = "back from background";
  static final String WHY_PROGRAMMATIC = "programmatic tab switch";
  static final String WHY_NO_OWN_PAGE = "no own page in between";

  /**
   * 进入首页的途径。
   */
  static enum Path { RESUME, TAB, PROGRAMMATIC }

  private HomePopupMoments() {
  }

  /**
   * 判定本次进入首页对应的弹窗时机;返回 null 表示不弹。
   */
  static HomePopupPolicy.Moment classify(Path path,
                                         boolean firstInProcess,
                                         int sequence,
                                         int sequenceAtLastHidden,
                                         boolean pagedSinceHidden,
                                         boolean pagedSinceOtherResume) {
    // A tab tap counts as a return before the first-in-process and sequence checks are reached.
    if (path == Path.TAB) {
      return HomePopupPolicy.Moment.RETURN_HOME;
    }
    if (path == Path.PROGRAMMATIC) {
      return null;
    }
    if (firstInProcess) {
      // 进程内首次进入:之后若已打开过其他页面则算回到首页,否则算冷启动。
      return pagedSinceOtherResume
          ? HomePopupPolicy.Moment.RETURN_HOME
          : HomePopupPolicy.Moment.COLD;
    }
    // A sequence that changed since the last hide is reported by whyNot as a return from
    // background, so no popup.
    if (sequence != sequenceAtLastHidden) {
      return null;
    }
    // 只有离开后打开过其他页面才算回到首页。
    return pagedSinceHidden ? HomePopupPolicy.Moment.RETURN_HOME : null;
  }

  /**
   * classify 返回 null 时的原因。
   */
  static String whyNot(Path path, int sequence, int sequenceAtLastHidden) {
    if (path == Path.PROGRAMMATIC) {
      return WHY_PROGRAMMATIC;
    }
    if (sequence != sequenceAtLastHidden) {
      return WHY_BACKGROUND;
    }
    return WHY_NO_OWN_PAGE;
  }

  /**
   * 埋点用的时机名。
   */
  static String label(HomePopupPolicy.Moment moment) {
    return moment == HomePopupPolicy.Moment.COLD ? "cold" : "return_home";
  }

  /**
   * 不在等待中且本前台周期尚未评估过时才评估。
   */
  static boolean shouldEvaluate(boolean tabWaiting, boolean evaluatedSinceHidden) {
    return !tabWaiting && !evaluatedSinceHidden;
  }

  /**
   * 点 tab 标志在 TAB_LATCH_MAX_MS 内有效;未设置或时间倒退时无效。
   */
  static boolean tabLatchValid(long begunAt, long now) {
    // A negative begunAt marks the latch as unset.
    if (begunAt < 0) {
      return false;
    }
    long elapsed = now - begunAt;
    // E.g. begunAt 1000: now 6000 gives 5000 and is valid, now 6001 is expired, and now 900 is
    // negative and invalid.
    return elapsed >= 0 && elapsed <= TAB_LATCH_MAX_MS;
  }

  static final class Tracker {

    private enum Phase { NONE, WAIT_IDLE, DELAY }

    private Phase phase = Phase.NONE; // 空闲、等待 idle、延迟在途三态。
    private HomePopupPolicy.Moment waiting;
    private int ticket;                   // 世代号,用于作废在途回调。
    // 本进程是否已进入过首页。
    private boolean seenThisProcess;
    // 本前台周期内是否已评估过。
    private boolean evaluatedSinceHidden;
    // onHidden 时的快照。
    private int serialAtLastHidden;
    private int pageSeqAtLastHidden;

    boolean shouldEvaluate() {
      return HomePopupMoments.shouldEvaluate(waiting(), evaluatedSinceHidden);
    }

    Visit begin(Path path, int sequence, int pageSeq, int pageSeqAtThisResume) {
      final boolean first = !seenThisProcess;
      seenThisProcess = true;
      // Set before classifying, so shouldEvaluate stays false until onHidden even when the moment
      // is null.
      evaluatedSinceHidden = true;
      final HomePopupPolicy.Moment moment = classify(path,
          first,
          sequence,
          serialAtLastHidden,
          pageSeq > pageSeqAtLastHidden,
          pageSeq > pageSeqAtThisResume);
      final String why = moment == null ? whyNot(path, sequence, serialAtLastHidden) : null;
      return new Visit(moment, first, why);
    }

    /**
     * 进入延迟等待,返回新的世代号。
     */
    int startWaiting(HomePopupPolicy.Moment moment) {
      this.waiting = moment;
      this.phase = Phase.DELAY;
      // Pre-increment returns the new ticket, so callbacks still holding an older one are ignored.
      return ++ticket;
    }

    /**
     * 进入 idle 等待,返回新的世代号。
     */
    int startWaitingIdle(HomePopupPolicy.Moment moment) {
      this.waiting = moment;
      this.phase = Phase.WAIT_IDLE;
      return ++ticket;
    }

    /**
     * idle 等待超时:世代号仍有效时取消等待并返回被丢弃的时机。
     */
    HomePopupPolicy.Moment idleTimedOut(int ticketSeen) {
      if (phase != Phase.WAIT_IDLE || ticketSeen != ticket) {
        return null;
      }
      // cancel also bumps the ticket, so a later idleReached or elapse carrying this ticket does
      // nothing.
      return cancel();
    }

    boolean waitingIdle() {
      return phase == Phase.WAIT_IDLE;
    }

    /**
     * 离开前台:取消等待、记录快照,并重新开放本周期的评估。
     */
    HomePopupPolicy.Moment onHidden(int serial, int pageSeq) {
      final HomePopupPolicy.Moment lost = cancel();
      evaluatedSinceHidden = false;
      serialAtLastHidden = serial;
      pageSeqAtLastHidden = pageSeq;
      return lost;
    }

    /**
     * 到达 idle:世代号仍有效时转入延迟等待。
     */
    boolean idleReached(int ticketSeen) {
      if (phase != Phase.WAIT_IDLE || ticketSeen != ticket) {
        return false;
      }
      // The ticket is kept, so the same value must be passed to elapse when the delay ends.
      phase = Phase.DELAY;
      return true;
    }

    /**
     * 延迟到期:世代号仍有效时交出待弹时机并回到空闲。
     */
    HomePopupPolicy.Moment elapse(int ticketSeen) {
      if (phase != Phase.DELAY || ticketSeen != ticket) {
        return null;
      }
      final HomePopupPolicy.Moment fire = waiting;
      waiting = null;
      phase = Phase.NONE;
      return fire;
    }

    HomePopupPolicy.Moment cancel() {
      final HomePopupPolicy.Moment lost = waiting;
      waiting = null;
      phase = Phase.NONE;
      // Bumped even when nothing was waiting, so any outstanding ticket becomes stale.
      ticket++;
      return lost;
    }

    boolean waiting() {
      return phase != Phase.NONE;
    }
  }

  static final class Visit {

    final HomePopupPolicy.Moment moment;
    /**
     * 是否为本进程内首次进入。
     */
    final boolean first;
    /**
     * moment 为 null 时的原因,否则为 null。
     */
    final String why;

    Visit(HomePopupPolicy.Moment moment, boolean first, String why) {
      this.moment = moment;
      this.first = first;
      this.why = why;
    }
  }
}
