/*
 * Saves and restores the presenter's loaded article across state bundles through Icepick, after
 * the parent injector's fields.
 */
package com.torrolix.weidou.genuine.feature.info.baicai;

import android.os.Bundle;

import com.torrolix.weidou.genuine.model.InfoModel;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class InfoBaicaiDetailPresenter$$Icepick<T extends InfoBaicaiDetailPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.torrolix.weidou.genuine.feature.info.baicai.InfoBaicaiDetailPresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so restore returns without touching mModel or the
    // parent's fields.
    if (state == null) {
      return;
    }
    target.mModel = (InfoModel) H.getParcelable(state, "mModel");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    // The model is written under a key built from the helper's class prefix, and restore reads it
    // back with the same key and casts it to InfoModel.
    H.putParcelable(state, "mModel", target.mModel);
  }
}
