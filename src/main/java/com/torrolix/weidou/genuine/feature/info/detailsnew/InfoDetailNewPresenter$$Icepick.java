/*
 * Uses Icepick to save and restore the presenter's mModel field in an Android Bundle. An item that
 * has already loaded survives state recreation, and getInfoDetail can then skip the request
 * because mModel is non-null.
 */
package com.torrolix.weidou.genuine.feature.info.detailsnew;

import android.os.Bundle;

import com.torrolix.weidou.genuine.model.InfoModel;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class InfoDetailNewPresenter$$Icepick<T extends InfoDetailNewPresenter>
    extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H =
      new Injector.Helper("com.torrolix.weidou.genuine.feature.info.detailsnew.InfoDetailNewPresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the target is left as it is and the
    // superclass restore is skipped.
    if (state == null) return;
    target.mModel = (InfoModel) H.getParcelable(state, "mModel");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "mModel", target.mModel);
  }
}
