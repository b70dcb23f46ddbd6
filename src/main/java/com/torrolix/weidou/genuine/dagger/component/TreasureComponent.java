/*
 * Defines the per-activity Dagger graph for the treasure area: its tab, list, detail and posting
 * screens along with the coupon, topic and article lists. The graph joins ApplicationComponent
 * with ActivityModule, TreasureModule, UserModule, CommentModule, FavoModule and LikeModule.
 * Initializer builds it either without an id or with an id that every id-taking module receives.
 * Each screen then calls its own inject overload on the returned graph.
 */
package com.torrolix.weidou.genuine.dagger.component;

import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.CommentModule;
import com.torrolix.weidou.genuine.dagger.module.FavoModule;
import com.torrolix.weidou.genuine.dagger.module.LikeModule;
import com.torrolix.weidou.genuine.dagger.module.TreasureModule;
import com.torrolix.weidou.genuine.dagger.module.UserModule;
import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.feature.article.list.ArticleListNewFragment;
import com.torrolix.weidou.genuine.feature.coupon.CouponListFragment;
import com.torrolix.weidou.genuine.feature.topic.TopicListFragment;
import com.torrolix.weidou.genuine.feature.treasure.TreasureTabFragment;
import com.torrolix.weidou.genuine.feature.treasure.all.TreasureNewListFragment;
import com.torrolix.weidou.genuine.feature.treasure.all.TreasureSelectedNewListFragment;
import com.torrolix.weidou.genuine.feature.treasure.detail.TreasureDetailActivity;
import com.torrolix.weidou.genuine.feature.treasure.post.PostTreasureFragment;
import com.torrolix.weidou.genuine.feature.treasure.post.topic.PostTopicActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                TreasureModule.class,
                UserModule.class,
                CommentModule.class,
                FavoModule.class,
                LikeModule.class
        })
public interface TreasureComponent extends ActivityComponent {

    void inject(TreasureTabFragment fragment);

    void inject(TreasureNewListFragment fragment);

    void inject(TreasureSelectedNewListFragment fragment);

    void inject(TreasureDetailActivity activity);

    void inject(CouponListFragment fragment);

    void inject(TopicListFragment fragment);

    void inject(PostTopicActivity activity);

    void inject(PostTreasureFragment fragment);

    void inject(ArticleListNewFragment fragment);

    final class Initializer {

        /**
         * The constructor throws so that Initializer, which holds only static factories, is never
         * instantiated, even through reflection.
         */
        private Initializer() {
            throw new UnsupportedOperationException();
        }

        /**
         * The id-less form builds TreasureModule with no arguments and passes -1 to CommentModule,
         * FavoModule and LikeModule; UserModule is not set and is left to the generated builder.
         */
        public static TreasureComponent init(ApplicationComponent component, ActivityModule module) {
            return DaggerTreasureComponent.builder()
                    .applicationComponent(component)
                    .treasureModule(new TreasureModule())
                    .activityModule(module)
                    .commentModule(new CommentModule(-1))
                    .favoModule(new FavoModule(-1))
                    .likeModule(new LikeModule(-1))
                    .build();
        }

        public static TreasureComponent init(ApplicationComponent component, ActivityModule module, int id) {
            return DaggerTreasureComponent.builder()
                    .applicationComponent(component)
                    .treasureModule(new TreasureModule(id))
                    .activityModule(module)
                    .commentModule(new CommentModule(id))
                    .favoModule(new FavoModule(id))
                    .likeModule(new LikeModule(id))
                    .build();
        }
    }
}
