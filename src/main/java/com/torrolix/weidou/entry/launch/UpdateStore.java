/*
 * Sends the user to update the app. It reads which packages initiated and performed the install,
 * lets StoreTarget pick a store, and opens that store's detail page with the intent restricted to
 * the store package. A failure to read the install source or to start the store ends with the
 * browser opening the website instead.
 */
package com.torrolix.weidou.entry.launch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.torrolix.weidou.entry.param.StoreTarget;

import timber.log.Timber;

/**
 * 去更新——判安装来源，选渠道商店还是官网。
 */
public final class UpdateStore {

  private static final String TAG = "EntryFallback";

  private UpdateStore() {}

  /** 按安装来源打开对应商店；没有商店或打不开时用浏览器开官网。 */
  public static void open(Activity activity) {
    if (activity == null) return;
    StoreTarget target;
    try {
      // A RuntimeException from StoreTarget.of or from either lookup falls back to the website
      // target instead of aborting.
      target = StoreTarget.of(initiating(activity), installing(activity));
    } catch (RuntimeException e) {
      Timber.tag(TAG).w(e, "取安装来源失败，开官网");
      target = StoreTarget.WEBSITE;
    }
    Timber.tag(TAG).i("去更新：安装来源 → %s", target);
    if (target == StoreTarget.WEBSITE || !openStore(activity, target)) {
      ExternalBrowser.open(activity, "https://www.store-site.example/apps");
    }
  }

  /** 打开商店的应用详情页；打不开返回 false。 */
  private static boolean openStore(Activity activity, StoreTarget target) {
    try {
      Intent it = new Intent(Intent.ACTION_VIEW,
          Uri.parse(target.uri(activity.getPackageName())));
      // Restricting the intent to the store package makes startActivity throw
      // ActivityNotFoundException when that store is absent, which sends the caller to the
      // website.
      it.setPackage(target.storePackage);
      // The store page opens as a separate document task and is not kept in history after the user
      // leaves it.
      it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
          | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
      activity.startActivity(it);
      return true;
    } catch (ActivityNotFoundException | SecurityException e) {
      Timber.tag(TAG).w("商店打不开（%s）：%s，改开官网", target, e.getMessage());
      return false;
    }
  }

  /** 发起安装的包名；Android 11 以下取不到，返回 null。 */
  private static String initiating(Context c) {
    // getInstallSourceInfo needs API 30, so on older devices StoreTarget.of receives only the
    // installer name.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return null;
    try {
      return c.getPackageManager().getInstallSourceInfo(c.getPackageName())
          .getInitiatingPackageName();
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  /** 执行安装的包名。 */
  private static String installing(Context c) {
    PackageManager pm = c.getPackageManager();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      try {
        return pm.getInstallSourceInfo(c.getPackageName()).getInstallingPackageName();
      } catch (PackageManager.NameNotFoundException e) {
        return null;
      }
    }
    // Below API 30 this older call is the only source of the installer name.
    return pm.getInstallerPackageName(c.getPackageName());
  }
}
