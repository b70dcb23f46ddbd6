/*
 * Declares an activity-scoped graph for article screens. It reads shared objects from
 * ApplicationComponent and adds article, user, favourite and like use cases. Initializer.init
 * builds it for one article id, and the inject methods fill the article list fragment and the
 * detail activity; through ActivityComponent, activity() returns the Activity from ActivityModule.
 */
package com.torrolix.weidou.genuine.dagger.component;

import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.ArticleModule;
import com.torrolix.weidou.genuine.dagger.module.FavoModule;
import com.torrolix.weidou.genuine.dagger.module.LikeModule;
import com.torrolix.weidou.genuine.dagger.module.UserModule;
import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.feature.article.details.ArticleDetailActivity;
import com.torrolix.weidou.genuine.feature.article.list.ArticleListFragment;

import dagger.Component;

/**
 * Component that lives in the sections of the application that have to do with articles.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {ActivityModule.class, ArticleModule.class, UserModule.class, FavoModule.class,
        LikeModule.class}
)
public interface ArticleComponent extends ActivityComponent {

  final class Initializer {

    // No instances.
    private Initializer() {
      throw new UnsupportedOperationException();
    }

    /**
     * The same articleId goes to ArticleModule, FavoModule and LikeModule, so all three are built
     * for one article. UserModule is not passed, and the builder then creates a default one
     * itself. A null app component or activity module makes the builder throw.
     */
    public static ArticleComponent init(ApplicationComponent appComponent, ActivityModule activityModule,
        int articleId) {

      return DaggerArticleComponent.builder()
          .applicationComponent(appComponent)
          .activityModule(activityModule)
          .articleModule(new ArticleModule(articleId))
          .favoModule(new FavoModule(articleId))
          .likeModule(new LikeModule(articleId))
          .build();
    }
  }

  // Injection targets

  void inject(ArticleListFragment articleListFragment);

  void inject(ArticleDetailActivity articleDetailActivity);
}
