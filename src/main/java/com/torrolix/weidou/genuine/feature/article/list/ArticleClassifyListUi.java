package com.torrolix.weidou.genuine.feature.article.list;

import com.torrolix.weidou.bean.ArticleHotBean;
import com.torrolix.weidou.common.mvp.view.BaseUI;

import java.util.List;

/**
 * Callbacks of ArticleClassifyListPresenter: the hot guides shown when a category has no results.
 */
public interface ArticleClassifyListUi extends BaseUI {
    void onArticleHotSuccess(List<ArticleHotBean> articleHotBeans);
}
