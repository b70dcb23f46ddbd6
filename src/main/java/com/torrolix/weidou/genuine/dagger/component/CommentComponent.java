/*
 * Declares an activity-scoped graph for comment lists. It depends on ApplicationComponent for
 * shared objects and adds comment and user bindings from its own modules. Initializer.init builds
 * it for a single id, and the inject methods fill the comment list fragments for the different
 * kinds of content.
 */
package com.torrolix.weidou.genuine.dagger.component;

import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.CommentModule;
import com.torrolix.weidou.genuine.dagger.module.UserModule;
import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListFragment;
import com.torrolix.weidou.genuine.feature.comment.baicai.InfoBaicaiCommentListFragment;
import com.torrolix.weidou.genuine.feature.comment.info.InfoCommentListFragment;
import com.torrolix.weidou.genuine.feature.comment.resale.ResaleCommentListFragment;
import com.torrolix.weidou.genuine.feature.comment.shop.ShopCommentListFragment;
import com.torrolix.weidou.genuine.feature.comment.treasure.TreasureCommentListFragment;

import dagger.Component;

/**
 * Component that lives in the sections of the application that show comments.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {ActivityModule.class, CommentModule.class, UserModule.class}
)
public interface CommentComponent extends ActivityComponent {

  final class Initializer {

    // No instances.
    private Initializer() {
      throw new UnsupportedOperationException();
    }

    /**
     * Although the parameter is named articleId, this one value goes to CommentModule, and every
     * fragment injected through the resulting component shares it, whichever list that fragment
     * shows. UserModule is not supplied here, so the builder has to create it on its own.
     */
    public static CommentComponent init(ApplicationComponent appComponent, ActivityModule activityModule,
        int articleId) {

      return DaggerCommentComponent.builder()
          .applicationComponent(appComponent)
          .activityModule(activityModule)
          .commentModule(new CommentModule(articleId))
          .build();
    }
  }

  // Injection targets
  void inject(ArticleCommentListFragment articleCommentListFragment);

  void inject(InfoCommentListFragment infoCommentListFragment);

  void inject(ResaleCommentListFragment resaleCommentListFragment);

  void inject(ShopCommentListFragment shopCommentListFragment);

  void inject(InfoBaicaiCommentListFragment infoBaicaiCommentListFragment);

  void inject(TreasureCommentListFragment treasureCommentListFragment);

}
