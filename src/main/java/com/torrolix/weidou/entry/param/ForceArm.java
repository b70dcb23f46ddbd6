/*
 * Holds at most one pending force-update prompt. arm creates a prompt only when none is held, and
 * revoke cancels and forgets it so a later arm can create a new one.
 */
package com.torrolix.weidou.entry.param;

/**
 * 强更提示的挂起状态：同一时间最多挂一个。
 */
public final class ForceArm {

  private PendingPrompt armed;

  /** 挂起一个强更提示；已挂起时返回 {@code null}。 */
  public PendingPrompt arm() {
    // null tells the caller that no new prompt was made; the existing one stays armed.
    if (armed != null) return null;
    return armed = PendingPrompt.force();
  }

  /** 撤销已挂起的提示；没有可撤的返回 false。 */
  public boolean revoke() {
    if (armed == null) return false;
    armed.cancel();
    armed = null;
    return true;
  }

  public boolean isArmed() {
    return armed != null;
  }
}
