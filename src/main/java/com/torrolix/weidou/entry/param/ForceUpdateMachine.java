/*
 * Decides at startup, on a check verdict and on a check error whether to arm a force-update prompt
 * and how to save the force flag. The cache and timing rules are left to VersionCheck. All three
 * paths share one ForceArm, so a null armNow can also mean a prompt was already armed earlier.
 */
package com.torrolix.weidou.entry.param;

/**
 * 强制更新的状态机：启动、检查结果、检查出错时各决定是否挂起强更提示、是否保存强更标记。
 */
public final class ForceUpdateMachine {

  /**
   * Shared by every event, so repeated force decisions never stack prompts.
   */
  private final ForceArm arm = new ForceArm();

  /** 启动时：缓存判定需强更则挂起提示，并判断是否要发起检查。 */
  public Start onStart(String minVersion, long lastCheckTime,
      boolean authRequired, String authForceVersion, long now) {
    PendingPrompt armNow =
        VersionCheck.forceFromCache(minVersion, authRequired, authForceVersion)
            ? arm.arm() : null;
    return new Start(armNow,
        VersionCheck.shouldCheck(minVersion, lastCheckTime, authRequired, authForceVersion, now));
  }

  /** 收到检查结果时。 */
  public Step onVerdict(int decision, String minVersion,
      boolean authRequired, String authForceVersion) {
    if (decision == 2) {  // 需强更
      // A force verdict saves FORCE even when arm returns null because a prompt is already armed.
      return new Step(arm.arm(), false, Save.FORCE);
    }
    if (decision == 1) {  // 不需强更，撤掉已挂起的提示
      // revoked is true only if a prompt was armed before; the flag is saved as not forced either
      // way.
      return new Step(null, arm.revoke(), Save.NOT_FORCE);
    }
    // Any other decision value falls back to the cached rules. A cached force arms the prompt but
    // leaves the stored flag untouched.
    if (VersionCheck.forceFromCache(minVersion, authRequired, authForceVersion)) {
      return new Step(arm.arm(), false, Save.KEEP);
    }
    return new Step(null, false, Save.NOT_FORCE);
  }

  /** 检查出错时：按缓存判定，保存状态不变。 */
  public Step onError(String minVersion, boolean authRequired, String authForceVersion) {
    // An error never revokes, so a prompt armed at startup stays in place.
    return new Step(
        VersionCheck.forceFromCache(minVersion, authRequired, authForceVersion) ? arm.arm() : null,
        false,
        Save.KEEP);
  }

  public boolean isArmed() {
    return arm.isArmed();
  }

  /** 页面上是否显示普通更新提示：非强更且可提示时才显示。 */
  public static boolean showOnPage(boolean forced, boolean notPromptable) {
    return !forced && !notPromptable;
  }

  /** {@link #onStart} 的结果。 */
  public static final class Start {
    /** 本次挂起的提示；没有挂起为 {@code null}。 */
    public final PendingPrompt armNow;

    /** 是否要发起检查。 */
    public final boolean request;

    Start(PendingPrompt armNow, boolean request) {
      this.armNow = armNow;
      this.request = request;
    }
  }

  /** {@link #onVerdict} / {@link #onError} 的结果。 */
  public static final class Step {
    /** 本次挂起的提示；没有挂起为 {@code null}。 */
    public final PendingPrompt armNow;

    /** 是否撤销了已挂起的提示。 */
    public final boolean revoked;

    /** 强更标记如何保存。 */
    public final Save save;

    Step(PendingPrompt armNow, boolean revoked, Save save) {
      this.armNow = armNow;
      this.revoked = revoked;
      this.save = save;
    }
  }

  /** 强更标记的保存方式。 */
  public enum Save {
    /** 保持原样。 */
    KEEP,
    /** 存为强更。 */
    FORCE,
    /** 存为不强更。 */
    NOT_FORCE,
  }
}
