/*
 * Saves the presenter's two article lists into a Bundle and reads them back, with the parent
 * bundler class handling the inherited pagination state. save runs the parent first and then
 * writes both lists. restore reads both lists and then runs the parent. Keys are namespaced by the
 * helper's class-name prefix.
 */
package com.torrolix.weidou.genuine.feature.search.article;

import android.os.Bundle;

import com.peldezo.pagination.PaginationRecyclerViewPresenter$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SearchArticleListPaginationPresenter$$Icepick<T extends SearchArticleListPaginationPresenter> extends PaginationRecyclerViewPresenter$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.torrolix.weidou.genuine.feature.search.article.SearchArticleListPaginationPresenter$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is nothing to restore, so the fields keep their current values and
    // the parent restore is skipped too.
    if (state == null) return;
    target.mSearchHotArticleModels = H.getParcelableArrayList(state, "mSearchHotArticleModels");
    target.mSearchArticleModels = H.getParcelableArrayList(state, "mSearchArticleModels");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelableArrayList(state, "mSearchHotArticleModels", target.mSearchHotArticleModels);
    H.putParcelableArrayList(state, "mSearchArticleModels", target.mSearchArticleModels);
  }
}
