/*
 * Builds the object graph for the favourites screens. A builder collects an ActivityModule, a
 * FavoModule and an ApplicationComponent, and build() passes them to a FavoComponentImpl whose
 * initialize method wires all providers once. App-wide objects such as the navigator, logger,
 * preferences, scheduler and repositories come through small adapters that ask the
 * ApplicationComponent on every request. The use cases and the four list presenters are wrapped in
 * DoubleCheck, so each component instance creates them only once. The inject methods then fill the
 * fields of the tab fragment and the four list fragments.
 */
package com.torrolix.weidou.genuine.dagger.component;

import android.app.Activity;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.favo.DeleteFavoInfoAndArticleAndTreasureUseCase;
import com.peldezo.domain.usecase.favo.GetFavoArticleListUseCase;
import com.peldezo.domain.usecase.favo.GetFavoInfoListUseCase;
import com.peldezo.domain.usecase.favo.GetFavoSecondhandListUseCase;
import com.peldezo.domain.usecase.favo.GetFavoTreasureListUseCase;
import com.torrolix.weidou.genuine.core.BaseFragment_MembersInjector;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule_ActivityFactory;
import com.torrolix.weidou.genuine.dagger.module.FavoModule;
import com.torrolix.weidou.genuine.dagger.module.FavoModule_ProvideDeleteFavoInfoAndArticleAndTreasureUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.FavoModule_ProvideGetFavoArticleListUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.FavoModule_ProvideGetFavoInfoListUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.FavoModule_ProvideGetFavoSecondhandListUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.FavoModule_ProvideGetFavoTreasureListUseCaseFactory;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.favo.FavoTabFragment;
import com.torrolix.weidou.genuine.feature.favo.FavoTabFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.favo.FavoTabPresenter;
import com.torrolix.weidou.genuine.feature.favo.list.FavoArticleListFragment;
import com.torrolix.weidou.genuine.feature.favo.list.FavoArticleListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.favo.list.FavoArticleListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.favo.list.FavoInfoListFragment;
import com.torrolix.weidou.genuine.feature.favo.list.FavoInfoListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.favo.list.FavoInfoListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.favo.list.FavoInfoListPaginationPresenter_Factory;
import com.torrolix.weidou.genuine.feature.favo.list.FavoSecondhandListFragment;
import com.torrolix.weidou.genuine.feature.favo.list.FavoSecondhandListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.favo.list.FavoSecondhandListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.favo.list.FavoSecondhandListPaginationPresenter_Factory;
import com.torrolix.weidou.genuine.feature.favo.list.FavoTreasureListFragment;
import com.torrolix.weidou.genuine.feature.favo.list.FavoTreasureListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.favo.list.FavoTreasureListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.favo.list.FavoTreasureListPaginationPresenter_Factory;
import com.torrolix.weidou.genuine.model.ArticleModelMapper;
import com.torrolix.weidou.genuine.model.ArticleModelMapper_Factory;
import com.torrolix.weidou.genuine.model.CommentModelMapper;
import com.torrolix.weidou.genuine.model.CommentModelMapper_Factory;
import com.torrolix.weidou.genuine.model.FavoModelMapper;
import com.torrolix.weidou.genuine.model.FavoModelMapper_Factory;
import com.torrolix.weidou.genuine.model.InfoModelMapper;
import com.torrolix.weidou.genuine.model.InfoModelMapper_Factory;
import com.torrolix.weidou.genuine.model.SecondhandModelMapper;
import com.torrolix.weidou.genuine.model.SecondhandModelMapper_Factory;
import com.torrolix.weidou.genuine.model.TreasureModelMapper;
import com.torrolix.weidou.genuine.model.TreasureModelMapper_Factory;
import com.torrolix.weidou.genuine.model.UserModelMapper;
import com.torrolix.weidou.genuine.model.UserModelMapper_Factory;
import com.torrolix.weidou.genuine.navigation.Navigator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Entry point only: the private constructor below stops instantiation, so callers go through
 * builder() and never hold this outer class.
 */
public final class DaggerFavoComponent {
  private DaggerFavoComponent() {}

  /**
   * Returns a fresh Builder each time, so two screens that each call this get independent
   * component instances with separate cached use cases and presenters.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three inputs the component cannot create itself. All three must be supplied
   * before build(), and a setter may be called again to replace a value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private FavoModule favoModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * checkNotNull throws NullPointerException right away on a null module, so a missing value
     * fails at the call site instead of later inside build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder favoModule(FavoModule favoModule) {
      this.favoModule = Preconditions.checkNotNull(favoModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Each checkBuilderRequirement throws IllegalStateException naming the class if its setter was
     * never called. None of the three inputs has a default here, unlike UserModule in the info
     * component.
     */
    public FavoComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(favoModule, FavoModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new FavoComponentImpl(activityModule, favoModule, applicationComponent);
    }
  }

  /**
   * Holds one provider per dependency and serves as the FavoComponent that fragments inject
   * themselves from. Scoped state lives in the DoubleCheck-wrapped providers, so it lasts as long
   * as this instance.
   */
  private static final class FavoComponentImpl implements FavoComponent {
    private Provider<Activity> activityProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<EventLogger> eventLoggerProvider;

    private Provider<ISharedPreferences> iSharedPreferencesProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<FavoRepository> favoRepositoryProvider;

    private Provider<DeleteFavoInfoAndArticleAndTreasureUseCase> deleteFavoInfoAndArticleAndTreasureUseCaseProvider;

    private Provider<FavoTabPresenter> favoTabPresenterProvider;

    private Provider<InfoRepository> infoRepositoryProvider;

    private Provider<UserModelMapper> userModelMapperProvider;

    private Provider<ArticleModelMapper> articleModelMapperProvider;

    private Provider<InfoModelMapper> infoModelMapperProvider;

    private Provider<CommentModelMapper> commentModelMapperProvider;

    private Provider<TreasureModelMapper> treasureModelMapperProvider;

    private Provider<SecondhandModelMapper> secondhandModelMapperProvider;

    private Provider<FavoModelMapper> favoModelMapperProvider;

    private Provider<GetFavoInfoListUseCase> getFavoInfoListUseCaseProvider;

    private Provider<FavoInfoListPaginationPresenter> favoInfoListPaginationPresenterProvider;

    private Provider<GetFavoTreasureListUseCase> getFavoTreasureListUseCaseProvider;

    private Provider<FavoTreasureListPaginationPresenter> favoTreasureListPaginationPresenterProvider;

    private Provider<GetFavoSecondhandListUseCase> getFavoSecondhandListUseCaseProvider;

    private Provider<FavoSecondhandListPaginationPresenter> favoSecondhandListPaginationPresenterProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<GetFavoArticleListUseCase> getFavoArticleListUseCaseProvider;

    private Provider<FavoArticleListPaginationPresenter> favoArticleListPaginationPresenterProvider;

    /**
     * Assigned by a field initializer, which runs before the constructor body. It is therefore
     * already non-null when initialize hands it to the SwitchingProviders.
     */
    private final FavoComponentImpl favoComponentImpl = this;

    /**
     * All wiring happens once here. After construction the provider fields are not reassigned, so
     * injection only reads them.
     */
    private FavoComponentImpl(ActivityModule activityModuleParam, FavoModule favoModuleParam, ApplicationComponent applicationComponentParam) {
      initialize(activityModuleParam, favoModuleParam, applicationComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam, final FavoModule favoModuleParam, final ApplicationComponent applicationComponentParam) {
      // DoubleCheck caches the first Activity returned by the module factory. activity() and every
      // injected fragment therefore see the same Activity for this component's lifetime.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      // These adapters hold the ApplicationComponent and call it on each get(). No caching is
      // added here, so whether the result is shared depends on the ApplicationComponent.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      this.eventLoggerProvider = new EventLoggerProvider(applicationComponentParam);
      this.iSharedPreferencesProvider = new ISharedPreferencesProvider(applicationComponentParam);
      this.schedulerProvider = new SchedulerProvider(applicationComponentParam);
      this.favoRepositoryProvider = new FavoRepositoryProvider(applicationComponentParam);
      // Factories capture the provider objects passed to create() at this moment.
      // schedulerProvider and favoRepositoryProvider must therefore be assigned above this line,
      // or null would be captured.
      this.deleteFavoInfoAndArticleAndTreasureUseCaseProvider = DoubleCheck.provider(FavoModule_ProvideDeleteFavoInfoAndArticleAndTreasureUseCaseFactory.create(favoModuleParam, schedulerProvider, favoRepositoryProvider));
      // Not wrapped in DoubleCheck: every get() builds a new FavoTabPresenter. Each instance still
      // shares the one cached delete use case, because case 0 reads that scoped provider.
      this.favoTabPresenterProvider = new SwitchingProvider<FavoTabPresenter>(favoComponentImpl, 0);
      this.infoRepositoryProvider = new InfoRepositoryProvider(applicationComponentParam);
      // The mapper providers are not wrapped in DoubleCheck. User mapping feeds the article, info
      // and comment mappers, and the comment mapper in turn feeds the treasure and secondhand
      // mappers, so the order of these assignments follows that dependency chain.
      this.userModelMapperProvider = UserModelMapper_Factory.create();
      this.articleModelMapperProvider = ArticleModelMapper_Factory.create(userModelMapperProvider);
      this.infoModelMapperProvider = InfoModelMapper_Factory.create(userModelMapperProvider);
      this.commentModelMapperProvider = CommentModelMapper_Factory.create(userModelMapperProvider);
      this.treasureModelMapperProvider = TreasureModelMapper_Factory.create(userModelMapperProvider, commentModelMapperProvider);
      this.secondhandModelMapperProvider = SecondhandModelMapper_Factory.create(userModelMapperProvider, commentModelMapperProvider);
      // Combines the four item mappers. It must be assigned before the three list use cases that
      // need it, since those factories capture it when created.
      this.favoModelMapperProvider = FavoModelMapper_Factory.create(articleModelMapperProvider, infoModelMapperProvider, treasureModelMapperProvider, secondhandModelMapperProvider);
      // The info list use case needs both the favourites repository and the info repository plus
      // the combined mapper. DoubleCheck makes it a single instance per component.
      this.getFavoInfoListUseCaseProvider = DoubleCheck.provider(FavoModule_ProvideGetFavoInfoListUseCaseFactory.create(favoModuleParam, schedulerProvider, favoRepositoryProvider, infoRepositoryProvider, favoModelMapperProvider));
      // Cached, so repeated injections of FavoInfoListFragment from one component receive the same
      // presenter and keep its pagination state.
      this.favoInfoListPaginationPresenterProvider = DoubleCheck.provider(FavoInfoListPaginationPresenter_Factory.create(getFavoInfoListUseCaseProvider));
      this.getFavoTreasureListUseCaseProvider = DoubleCheck.provider(FavoModule_ProvideGetFavoTreasureListUseCaseFactory.create(favoModuleParam, schedulerProvider, favoRepositoryProvider, favoModelMapperProvider));
      this.favoTreasureListPaginationPresenterProvider = DoubleCheck.provider(FavoTreasureListPaginationPresenter_Factory.create(getFavoTreasureListUseCaseProvider));
      this.getFavoSecondhandListUseCaseProvider = DoubleCheck.provider(FavoModule_ProvideGetFavoSecondhandListUseCaseFactory.create(favoModuleParam, schedulerProvider, favoRepositoryProvider, favoModelMapperProvider));
      this.favoSecondhandListPaginationPresenterProvider = DoubleCheck.provider(FavoSecondhandListPaginationPresenter_Factory.create(getFavoSecondhandListUseCaseProvider));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.getFavoArticleListUseCaseProvider = DoubleCheck.provider(FavoModule_ProvideGetFavoArticleListUseCaseFactory.create(favoModuleParam, schedulerProvider, favoRepositoryProvider, articleRepositoryProvider, favoModelMapperProvider));
      // Goes through SwitchingProvider id 1 rather than a factory; DoubleCheck still makes it one
      // instance per component. SwitchingProvider reads getFavoArticleListUseCaseProvider only
      // when get() runs, which happens after this method finishes.
      this.favoArticleListPaginationPresenterProvider = DoubleCheck.provider(new SwitchingProvider<FavoArticleListPaginationPresenter>(favoComponentImpl, 1));
    }

    /**
     * Exposes the cached Activity, so it returns the same object on every call.
     */
    @Override
    public Activity activity() {
      return activityProvider.get();
    }

    @Override
    public void inject(FavoTabFragment favoTabFragment) {
      injectFavoTabFragment(favoTabFragment);
    }

    @Override
    public void inject(FavoArticleListFragment favoArticleListFragment) {
      injectFavoArticleListFragment(favoArticleListFragment);
    }

    @Override
    public void inject(FavoInfoListFragment favoInfoListFragment) {
      injectFavoInfoListFragment(favoInfoListFragment);
    }

    @Override
    public void inject(FavoTreasureListFragment favoTreasureListFragment) {
      injectFavoTreasureListFragment(favoTreasureListFragment);
    }

    @Override
    public void inject(FavoSecondhandListFragment favoSecondhandListFragment) {
      injectFavoSecondhandListFragment(favoSecondhandListFragment);
    }

    /**
     * Fills the base fragment's fields first, then the tab fragment's own preferences and
     * presenter. Each get() happens during this call, so a failing ApplicationComponent accessor
     * throws here.
     */
    private FavoTabFragment injectFavoTabFragment(FavoTabFragment instance) {
      BaseFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      BaseFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      FavoTabFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      // Because favoTabPresenterProvider is unscoped, injecting a second FavoTabFragment gives it
      // a different presenter instance.
      FavoTabFragment_MembersInjector.injectMPresenter(instance, favoTabPresenterProvider.get());
      return instance;
    }

    /**
     * List fragments use the recycler-view base injector, which sets the logger and preferences
     * but not an Activity, unlike the tab fragment.
     */
    private FavoArticleListFragment injectFavoArticleListFragment(FavoArticleListFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      // Scoped provider: every FavoArticleListFragment injected from this component shares one
      // presenter.
      FavoArticleListFragment_MembersInjector.injectMFavoArticleListPaginationPresenter(instance, favoArticleListPaginationPresenterProvider.get());
      FavoArticleListFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      return instance;
    }

    private FavoInfoListFragment injectFavoInfoListFragment(FavoInfoListFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      FavoInfoListFragment_MembersInjector.injectMFavoInfoListPaginationPresenter(instance, favoInfoListPaginationPresenterProvider.get());
      FavoInfoListFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      return instance;
    }

    private FavoTreasureListFragment injectFavoTreasureListFragment(FavoTreasureListFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      FavoTreasureListFragment_MembersInjector.injectMFavoTreasureListPaginationPresenter(instance, favoTreasureListPaginationPresenterProvider.get());
      FavoTreasureListFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      return instance;
    }

    private FavoSecondhandListFragment injectFavoSecondhandListFragment(FavoSecondhandListFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      FavoSecondhandListFragment_MembersInjector.injectMFavoSecondhandListPaginationPresenter(instance, favoSecondhandListPaginationPresenterProvider.get());
      FavoSecondhandListFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Adapter from the ApplicationComponent's navigator accessor to a Provider. The other adapters
     * below follow the same pattern for their own accessors.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent applicationComponent;

      NavigatorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Navigator get() {
        // checkNotNullFromComponent throws NullPointerException if the ApplicationComponent
        // returns null. A null never reaches an injected field.
        return Preconditions.checkNotNullFromComponent(applicationComponent.navigator());
      }
    }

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

    private static final class FavoRepositoryProvider implements Provider<FavoRepository> {
      private final ApplicationComponent applicationComponent;

      FavoRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public FavoRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.favoRepository());
      }
    }

    private static final class InfoRepositoryProvider implements Provider<InfoRepository> {
      private final ApplicationComponent applicationComponent;

      InfoRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public InfoRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.infoRepository());
      }
    }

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

    /**
     * A single class that builds several bindings, picking which one by id. The id is fixed in the
     * constructor, and get() re-reads the component's fields each time it is called.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final FavoComponentImpl favoComponentImpl;

      /**
       * Valid values are 0 for FavoTabPresenter and 1 for FavoArticleListPaginationPresenter,
       * matching the switch below.
       */
      private final int id;

      SwitchingProvider(FavoComponentImpl favoComponentImpl, int id) {
        this.favoComponentImpl = favoComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every call constructs a new presenter. Caching comes only from any DoubleCheck wrapped
        // around this provider, as with id 1 but not id 0.
        switch (id) {
          case 0: // com.torrolix.weidou.genuine.feature.favo.FavoTabPresenter
          return (T) new FavoTabPresenter(favoComponentImpl.deleteFavoInfoAndArticleAndTreasureUseCaseProvider.get());

          case 1: // com.torrolix.weidou.genuine.feature.favo.list.FavoArticleListPaginationPresenter
          return (T) new FavoArticleListPaginationPresenter(favoComponentImpl.getFavoArticleListUseCaseProvider.get());

          // Any id with no case, for example 2, throws AssertionError(2) instead of returning
          // null.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
