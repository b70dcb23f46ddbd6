/*
 * Builds the dependency graph for the search screens. A Builder requires an ActivityModule and an
 * ApplicationComponent and defaults the SearchModule, and SearchComponentImpl wires adapters,
 * history and article search use cases, mappers and presenters once in initialize. Eight inject
 * overloads each route to a private method that writes fields through base-class and screen
 * injectors. The NetWorkLazyFragment-injected targets get an activity, navigator, logger and
 * preferences, while the two article list fragments get recycler-view base fields and a pagination
 * presenter. Use cases, the Activity and the pagination presenter are cached per component.
 */
package com.torrolix.weidou.genuine.dagger.component;

import android.app.Activity;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.repository.SearchRepository;
import com.peldezo.domain.usecase.search.AddHistoryUseCase;
import com.peldezo.domain.usecase.search.GetHistoryUseCase;
import com.peldezo.domain.usecase.search.RemoveHistoryUseCase;
import com.peldezo.domain.usecase.search.SearchArticleHotUseCase;
import com.peldezo.domain.usecase.search.SearchArticleUseCase;
import com.torrolix.weidou.fragment.NetWorkLazyFragment_MembersInjector;
import com.torrolix.weidou.fragment.SearchFragment1;
import com.torrolix.weidou.fragment.SearchFragment1_MembersInjector;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule_ActivityFactory;
import com.torrolix.weidou.genuine.dagger.module.SearchModule;
import com.torrolix.weidou.genuine.dagger.module.SearchModule_ProvideAddHistoryUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.SearchModule_ProvideGetHistoryUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.SearchModule_ProvideRemoveHistoryUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.SearchModule_ProvideSearchArticleHotUsecaseFactory;
import com.torrolix.weidou.genuine.dagger.module.SearchModule_ProvideSearchArticleUseCaseFactory;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonSearchFragment;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonSearchFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.search.SearchFragment;
import com.torrolix.weidou.genuine.feature.search.SearchPresenter;
import com.torrolix.weidou.genuine.feature.search.SearchPresenter_Factory;
import com.torrolix.weidou.genuine.feature.search.article.SearchArticleListFragment;
import com.torrolix.weidou.genuine.feature.search.article.SearchArticleListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.search.article.SearchArticleListPaginationPresenter_Factory;
import com.torrolix.weidou.genuine.feature.search.article.SearchArticleListTabFragment;
import com.torrolix.weidou.genuine.feature.search.article.SearchArticleListTabFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.search.info.SearchInfoListFragment;
import com.torrolix.weidou.genuine.feature.search.info.SearchInfoListTabFragment;
import com.torrolix.weidou.genuine.feature.search.suggestion.SuggestionPresenter;
import com.torrolix.weidou.genuine.feature.search.suggestion.SuggestionPresenter_Factory;
import com.torrolix.weidou.genuine.feature.search.treasure.SearchTreasureListTabFragment;
import com.torrolix.weidou.genuine.model.ArticleModelMapper;
import com.torrolix.weidou.genuine.model.ArticleModelMapper_Factory;
import com.torrolix.weidou.genuine.model.UserModelMapper;
import com.torrolix.weidou.genuine.model.UserModelMapper_Factory;
import com.torrolix.weidou.genuine.navigation.Navigator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Has no instances; use builder().
 */
public final class DaggerSearchComponent {
  private DaggerSearchComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private SearchModule searchModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Each setter throws a NullPointerException on null and returns the Builder for chaining; a
     * repeated call keeps the last value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Only SearchModule has a default. A missing ActivityModule or ApplicationComponent throws an
     * IllegalStateException, with ActivityModule checked first.
     */
    public SearchComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new SearchComponentImpl(activityModule, searchModule, applicationComponent);
    }
  }

  /**
   * Provider fields are set once in initialize. Inject methods call get on them at injection time,
   * so cached values are created lazily by the first injection that needs them.
   */
  private static final class SearchComponentImpl implements SearchComponent {
    private Provider<Activity> activityProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<EventLogger> eventLoggerProvider;

    private Provider<ISharedPreferences> iSharedPreferencesProvider;

    private Provider<SearchPresenter> searchPresenterProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<GetHistoryUseCase> getHistoryUseCaseProvider;

    private Provider<AddHistoryUseCase> addHistoryUseCaseProvider;

    private Provider<RemoveHistoryUseCase> removeHistoryUseCaseProvider;

    private Provider<SuggestionPresenter> suggestionPresenterProvider;

    private Provider<SearchRepository> searchRepositoryProvider;

    private Provider<UserModelMapper> userModelMapperProvider;

    private Provider<ArticleModelMapper> articleModelMapperProvider;

    private Provider<SearchArticleUseCase> searchArticleUseCaseProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<SearchArticleHotUseCase> searchArticleHotUseCaseProvider;

    private Provider<SearchArticleListPaginationPresenter> searchArticleListPaginationPresenterProvider;

    private final SearchComponentImpl searchComponentImpl = this;

    private SearchComponentImpl(ActivityModule activityModuleParam, SearchModule searchModuleParam, ApplicationComponent applicationComponentParam) {
      initialize(activityModuleParam, searchModuleParam, applicationComponentParam);
    }

    /**
     * Assignments follow dependency order: each factory captures the provider fields passed to it,
     * so a field must be assigned before the line that uses it. For example, schedulerProvider
     * must come before the history use cases, and articleModelMapperProvider before both article
     * use cases.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam, final SearchModule searchModuleParam, final ApplicationComponent applicationComponentParam) {
      // Cached, so every fragment injected by one component receives the same Activity object.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      this.eventLoggerProvider = new EventLoggerProvider(applicationComponentParam);
      this.iSharedPreferencesProvider = new ISharedPreferencesProvider(applicationComponentParam);
      // SearchPresenter takes no dependencies and is not cached here, so each injection asks its
      // factory again.
      this.searchPresenterProvider = SearchPresenter_Factory.create();
      this.schedulerProvider = new SchedulerProvider(applicationComponentParam);
      // The three history use cases share the scheduler and the preferences adapter. Each one is
      // cached, so SearchFragment, SearchFragment1 and AmazonSearchFragment injected by one
      // component reach the same instances through their suggestion presenters.
      this.getHistoryUseCaseProvider = DoubleCheck.provider(SearchModule_ProvideGetHistoryUseCaseFactory.create(searchModuleParam, schedulerProvider, iSharedPreferencesProvider));
      this.addHistoryUseCaseProvider = DoubleCheck.provider(SearchModule_ProvideAddHistoryUseCaseFactory.create(searchModuleParam, schedulerProvider, iSharedPreferencesProvider));
      this.removeHistoryUseCaseProvider = DoubleCheck.provider(SearchModule_ProvideRemoveHistoryUseCaseFactory.create(searchModuleParam, schedulerProvider, iSharedPreferencesProvider));
      // The suggestion presenter is uncached itself but wraps the cached history use cases.
      this.suggestionPresenterProvider = SuggestionPresenter_Factory.create(getHistoryUseCaseProvider, addHistoryUseCaseProvider, removeHistoryUseCaseProvider);
      this.searchRepositoryProvider = new SearchRepositoryProvider(applicationComponentParam);
      // The article mapper depends on the user mapper. Neither is cached here, and only the two
      // article use cases consume them.
      this.userModelMapperProvider = UserModelMapper_Factory.create();
      this.articleModelMapperProvider = ArticleModelMapper_Factory.create(userModelMapperProvider);
      // Keyword search reads the SearchRepository, while the hot variant below reads the
      // ArticleRepository; both use the same scheduler and article mapper.
      this.searchArticleUseCaseProvider = DoubleCheck.provider(SearchModule_ProvideSearchArticleUseCaseFactory.create(searchModuleParam, schedulerProvider, searchRepositoryProvider, articleModelMapperProvider));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.searchArticleHotUseCaseProvider = DoubleCheck.provider(SearchModule_ProvideSearchArticleHotUsecaseFactory.create(searchModuleParam, schedulerProvider, articleRepositoryProvider, articleModelMapperProvider));
      // Unlike the other presenters, this one is wrapped in DoubleCheck.
      // SearchArticleListTabFragment and SearchArticleListFragment injected by one component
      // therefore receive the same instance and any state it holds.
      this.searchArticleListPaginationPresenterProvider = DoubleCheck.provider(SearchArticleListPaginationPresenter_Factory.create(searchArticleUseCaseProvider, searchArticleHotUseCaseProvider));
    }

    /**
     * Returns the cached Activity, the same object passed to injectMActivity during the fragment
     * injections.
     */
    @Override
    public Activity activity() {
      return activityProvider.get();
    }

    /**
     * Each overload delegates to a private inject method; Java picks it from the argument's static
     * type.
     */
    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    @Override
    public void inject(SearchInfoListTabFragment searchInfoListTabFragment) {
      injectSearchInfoListTabFragment(searchInfoListTabFragment);
    }

    @Override
    public void inject(SearchInfoListFragment searchInfoListFragment) {
      injectSearchInfoListFragment(searchInfoListFragment);
    }

    @Override
    public void inject(SearchArticleListTabFragment searchArticleListTabFragment) {
      injectSearchArticleListTabFragment(searchArticleListTabFragment);
    }

    @Override
    public void inject(SearchArticleListFragment searchArticleListFragment) {
      injectSearchArticleListFragment(searchArticleListFragment);
    }

    @Override
    public void inject(SearchTreasureListTabFragment searchTreasureListTabFragment) {
      injectSearchTreasureListTabFragment(searchTreasureListTabFragment);
    }

    @Override
    public void inject(SearchFragment1 searchFragment1) {
      injectSearchFragment1(searchFragment1);
    }

    @Override
    public void inject(AmazonSearchFragment amazonSearchFragment) {
      injectAmazonSearchFragment(amazonSearchFragment);
    }

    /**
     * Writes the four NetWorkLazyFragment fields and then four SearchFragment1 fields, the same
     * sequence as injectSearchFragment1. Preferences and the event logger are each set twice,
     * through two injectors with separate get calls.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      NetWorkLazyFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      SearchFragment1_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      // The search and suggestion presenters come from uncached providers, so each fragment
      // triggers its own factory request.
      SearchFragment1_MembersInjector.injectMSearchPresenter(instance, searchPresenterProvider.get());
      SearchFragment1_MembersInjector.injectMSuggestionPresenter(instance, suggestionPresenterProvider.get());
      SearchFragment1_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      return instance;
    }

    /**
     * Gets only the four NetWorkLazyFragment fields; no presenter is set.
     * injectSearchInfoListFragment does the same.
     */
    private SearchInfoListTabFragment injectSearchInfoListTabFragment(SearchInfoListTabFragment instance) {
      NetWorkLazyFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    private SearchInfoListFragment injectSearchInfoListFragment(SearchInfoListFragment instance) {
      NetWorkLazyFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Base recycler-view fields come first, then the navigator and the cached pagination
     * presenter. No Activity is injected into these fragments.
     */
    private SearchArticleListTabFragment injectSearchArticleListTabFragment(SearchArticleListTabFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      SearchArticleListTabFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      SearchArticleListTabFragment_MembersInjector.injectMSearchArticleListPaginationPresenter(instance, searchArticleListPaginationPresenterProvider.get());
      return instance;
    }

    /**
     * Repeats the tab fragment's sequence with the same injectors, so both fragment types end up
     * holding the one pagination presenter cached by this component.
     */
    private SearchArticleListFragment injectSearchArticleListFragment(SearchArticleListFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      SearchArticleListTabFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      SearchArticleListTabFragment_MembersInjector.injectMSearchArticleListPaginationPresenter(instance, searchArticleListPaginationPresenterProvider.get());
      return instance;
    }

    /**
     * Gets the same four base fields as the info list fragments and nothing else.
     */
    private SearchTreasureListTabFragment injectSearchTreasureListTabFragment(SearchTreasureListTabFragment instance) {
      NetWorkLazyFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    private SearchFragment1 injectSearchFragment1(SearchFragment1 instance) {
      NetWorkLazyFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      SearchFragment1_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      SearchFragment1_MembersInjector.injectMSearchPresenter(instance, searchPresenterProvider.get());
      SearchFragment1_MembersInjector.injectMSuggestionPresenter(instance, suggestionPresenterProvider.get());
      SearchFragment1_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      return instance;
    }

    /**
     * Like SearchFragment1, it receives the search and suggestion presenters. Its second
     * preferences write goes through the AmazonSearchFragment injector, and no second event logger
     * is set.
     */
    private AmazonSearchFragment injectAmazonSearchFragment(AmazonSearchFragment instance) {
      NetWorkLazyFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      AmazonSearchFragment_MembersInjector.injectMSearchPresenter(instance, searchPresenterProvider.get());
      AmazonSearchFragment_MembersInjector.injectMSuggestionPresenter(instance, suggestionPresenterProvider.get());
      AmazonSearchFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Each adapter below calls one ApplicationComponent accessor per get and throws a
     * NullPointerException through checkNotNullFromComponent when the result is null. None of them
     * caches.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent applicationComponent;

      NavigatorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Navigator get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.navigator());
      }
    }

    /**
     * Read on every injection, and twice for SearchFragment and SearchFragment1.
     */
    private static final class EventLoggerProvider implements Provider<EventLogger> {
      private final ApplicationComponent applicationComponent;

      EventLoggerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public EventLogger get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.eventLogger());
      }
    }

    /**
     * Also feeds all three history use cases when they are first created.
     */
    private static final class ISharedPreferencesProvider implements Provider<ISharedPreferences> {
      private final ApplicationComponent applicationComponent;

      ISharedPreferencesProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ISharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.sharedPreferences());
      }
    }

    /**
     * Shared by all five SearchModule use cases.
     */
    private static final class SchedulerProvider implements Provider<Scheduler> {
      private final ApplicationComponent applicationComponent;

      SchedulerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.scheduler());
      }
    }

    /**
     * Only the keyword search use case reads this repository.
     */
    private static final class SearchRepositoryProvider implements Provider<SearchRepository> {
      private final ApplicationComponent applicationComponent;

      SearchRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public SearchRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.searchRepository());
      }
    }

    /**
     * Only the hot search use case reads this repository.
     */
    private static final class ArticleRepositoryProvider implements Provider<ArticleRepository> {
      private final ApplicationComponent applicationComponent;

      ArticleRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ArticleRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.articleRepository());
      }
    }

  }
}
