/*
 * Defines the per-activity Dagger graph for the search screens: the tab and list fragments for
 * articles, infos and treasures, plus SearchFragment1 and AmazonSearchFragment from other
 * packages. It rests on ApplicationComponent with ActivityModule and SearchModule, and Initializer
 * builds a fresh instance on every call.
 */
package com.torrolix.weidou.genuine.dagger.component;

import com.torrolix.weidou.fragment.SearchFragment1;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.SearchModule;
import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonSearchFragment;
import com.torrolix.weidou.genuine.feature.search.SearchFragment;
import com.torrolix.weidou.genuine.feature.search.article.SearchArticleListFragment;
import com.torrolix.weidou.genuine.feature.search.article.SearchArticleListTabFragment;
import com.torrolix.weidou.genuine.feature.search.info.SearchInfoListFragment;
import com.torrolix.weidou.genuine.feature.search.info.SearchInfoListTabFragment;
import com.torrolix.weidou.genuine.feature.search.treasure.SearchTreasureListTabFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                SearchModule.class
        })
public interface SearchComponent extends ActivityComponent {

    // Dagger injects only the declared parameter type and its supertypes, so each fragment class
    // needs its own overload here, even when two fragments share a base class.
    void inject(SearchFragment fragment);

    void inject(SearchInfoListTabFragment fragment);

    void inject(SearchInfoListFragment fragment);

    void inject(SearchArticleListTabFragment fragment);

    void inject(SearchArticleListFragment fragment);

    void inject(SearchTreasureListTabFragment fragment);

    void inject(SearchFragment1 fragment);

    void inject(AmazonSearchFragment fragment);

    final class Initializer {

        private Initializer() {
            throw new UnsupportedOperationException();
        }

        /**
         * Only the dependency component and the ActivityModule are supplied, and SearchModule is
         * left to the generated builder; build() throws IllegalStateException if
         * applicationComponent was never set.
         */
        public static SearchComponent init(ApplicationComponent component, ActivityModule module) {
            return DaggerSearchComponent.builder()
                    .applicationComponent(component)
                    .activityModule(module)
                    .build();
        }
    }
}
