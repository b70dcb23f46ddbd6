/*
 * Icepick helper that stores the presenter's mModel in a Bundle as a Parcelable on save and reads
 * it back on restore, so the loaded article survives state recreation.
 */
package com.torrolix.weidou.genuine.feature.article.details;

import android.os.Bundle;

import com.torrolix.weidou.genuine.model.ArticleModel;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ArticleDetailPresenter$$Icepick<T extends ArticleDetailPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.torrolix.weidou.genuine.feature.article.details.ArticleDetailPresenter$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so mModel and the superclass state are left
    // untouched.
    if (state == null) return;
    target.mModel = (ArticleModel) H.getParcelable(state, "mModel");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "mModel", target.mModel);
  }
}
