package com.torrolix.weidou.genuine.feature.article.details;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.model.ArticleModel;

/**
 * 文章详情MVP接口
 */
public interface ArticleDetailContract {

  /**
   * Actions the detail screen asks of its presenter. Both getArticleDetail overloads load one
   * article, either by numeric id or by slug.
   */
  interface Presenter extends BaseContract.Presenter {

    // 自定义方法

    /**
     * 通过指定id获取文章
     *
     * @param type 文章类别
     * @param id   文章序列号
     * @param ui   ui 参数
     */
    void getArticleDetail(int type, int id, String ui);

    /**
     * 通过指定 slug 获取文章
     *
     * @param type 文章类别
     * @param slug 文章别名
     * @param ui   ui 参数
     */
    void getArticleDetail(int type, String slug, String ui);

    void comment();

    void toggleFavo();

    void saveFavo();

    void like();
  }

  /**
   * Callbacks the presenter drives. The boolean on showFavo and showLike chooses animation: false
   * when showing stored state, true after a user tap.
   */
  interface View extends BaseContract.View {

    // 自定义方法

    /**
     * 显示文章数据
     */
    void showArticle(ArticleModel article);

    void showLoading();

    void hideLoading();

    void hideError();

    void showErrorGeneral();

    void showCommentCount(int commentCount);

    void showErrorNoInternet();

    void goToComment();

    void showFavo(boolean animation);

    void showUnFavo();

    void showFavoCount(int favoCount);

    void showLike(boolean animation);

    void showUnLike();

    void showLikeCount(int likeCount);
  }
}
