/*
 * Routes a push value to one of two screens: typeOf trims it and keeps the text before the first
 * colon, and isProduct and isHome compare that result with the two constants so a caller can
 * choose openProduct or openHome. The class holds no state and cannot be instantiated.
 */
package com.torrolix.weidou.service.notification;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.rnbridge.RNNipinPageActivity;

/**
 * 单品推送分流：按推送值跳转“单品”tab，或直接打开某个单品的详情页。
 *
 * 推送值的类型（见 {@link #typeOf}）：
 *   - {@link #PRODUCT} —— 打开指定单品详情；
 *   - {@link #HOME}    —— 跳到“单品”tab。
 */
public final class NipinPush {

  /** 打开指定单品详情。 */
  public static final String PRODUCT = "nipinProductId";
  /** 跳到单品 tab。 */
  public static final String HOME = "nipinHome";

  private static final String TAG = "NipinPush";

  private NipinPush() {}

  /**
   * 取出推送值的类型：
   *   - 没有值（null/空白）→ null；
   *   - 含冒号：取第一个冒号之前的部分；
   *   - 不含冒号：整段就是类型。
   * 结果去掉首尾空白。
   */
  static String typeOf(String raw) {
    if (raw == null || raw.trim().isEmpty()) return null;
    String key = raw.trim();
    // For example, " nipinProductId:123 " trims to "nipinProductId:123", idx is 14, and the key
    // becomes "nipinProductId".
    int idx = key.indexOf(':');
    if (idx >= 0) key = key.substring(0, idx);
    // The second trim drops spaces before the colon, so "nipinHome :x" still yields "nipinHome".
    return key.trim();
  }

  /**
   * Both checks take the raw push value rather than a type, and return false for null because
   * equals is called on the constant.
   */
  public static boolean isProduct(String type) { return PRODUCT.equals(typeOf(type)); }
  public static boolean isHome(String type) { return HOME.equals(typeOf(type)); }

  /** 打开指定单品的原生详情页。 */
  public static void openProduct(Context ctx, String productId) {
    Intent it = RNNipinPageActivity.nipinPushIntent(ctx, "NipinProductDetail", productId);
    // A null intent means nothing is started and only a warning is logged.
    if (it == null) {
      // 没有有效 id：不开页。
      Log.w(TAG, "nipinProductId 没有有效 id，不开页：" + productId);
      return;
    }
    Log.i(TAG, "push → NipinProductDetail：" + productId);
    ctx.startActivity(it);
  }

  /** 切到首页并选中“单品” tab。 */
  public static void openHome(Context ctx) {
    Log.i(TAG, "push → 单品 tab");
    // FLAG_ACTIVITY_NEW_TASK is required when ctx is not an Activity.
    ctx.startActivity(new Intent(ctx, HomeActivity.class)
        .putExtra("extra_push_tab", "nipin")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }
}
