/*
 * Builds the object graph for the info lists and detail pages. A builder gathers the activity,
 * info, user, favourites and like modules plus an ApplicationComponent, and build() hands them to
 * an InfoComponentImpl that wires every provider once in initialize. App-wide objects are fetched
 * from the ApplicationComponent on each request, and use cases and the two list presenters are
 * cached per component through DoubleCheck. The detail presenters are not cached, so each injected
 * detail screen gets its own presenter built from the shared use cases. The inject methods copy
 * these values into one tab fragment, two list fragments and four activities.
 */
package com.torrolix.weidou.genuine.dagger.component;

import android.app.Activity;

import com.google.gson.Gson;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.repository.LikeRepository;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.favo.DeleteFavoInfoUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoInfoUseCase;
import com.peldezo.domain.usecase.info.GetInfoRequestUseCase;
import com.peldezo.domain.usecase.info.GetInfoUseCase;
import com.peldezo.domain.usecase.info.GetInfoUseNewsCase;
import com.peldezo.domain.usecase.info.ViewInfoUseCase;
import com.peldezo.domain.usecase.like.LikeInfoUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.core.BaseFragment_MembersInjector;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule_ActivityFactory;
import com.torrolix.weidou.genuine.dagger.module.FavoModule;
import com.torrolix.weidou.genuine.dagger.module.FavoModule_ProvideDeleteFavoInfoUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.FavoModule_ProvideSaveFavoInfoUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.InfoModule;
import com.torrolix.weidou.genuine.dagger.module.InfoModule_ProvideGetInfoRequestUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.InfoModule_ProvideGetInfoUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.InfoModule_ProvideGetInfoUseNewsCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.InfoModule_ProvideViewInfoUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.LikeModule;
import com.torrolix.weidou.genuine.dagger.module.LikeModule_ProvideLikeInfoUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideGetLocalMeUseCaseFactory;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.channel.InfoChannelDetailActivity;
import com.torrolix.weidou.genuine.feature.channel.InfoChannelDetailActivity_MembersInjector;
import com.torrolix.weidou.genuine.feature.info.InfoTabFragment;
import com.torrolix.weidou.genuine.feature.info.all.InfoAllListFragment;
import com.torrolix.weidou.genuine.feature.info.all.InfoAllListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.info.all.InfoAllListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.info.all.InfoAllListPaginationPresenter_Factory;
import com.torrolix.weidou.genuine.feature.info.baicai.InfoBaicaiDetailActivity;
import com.torrolix.weidou.genuine.feature.info.baicai.InfoBaicaiDetailActivity_MembersInjector;
import com.torrolix.weidou.genuine.feature.info.baicai.InfoBaicaiDetailPresenter;
import com.torrolix.weidou.genuine.feature.info.baicai.InfoBaicaiDetailPresenter_Factory;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoDetailNewActivity;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoDetailNewActivity_MembersInjector;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoDetailNewPresenter;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoDetailNewPresenter_Factory;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoProductDetail;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoProductDetail_MembersInjector;
import com.torrolix.weidou.genuine.feature.info.list.InfoListFragment;
import com.torrolix.weidou.genuine.feature.info.list.InfoListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.info.list.InfoListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.info.list.InfoListPaginationPresenter_Factory;
import com.torrolix.weidou.genuine.model.InfoModelMapper;
import com.torrolix.weidou.genuine.model.InfoModelMapper_Factory;
import com.torrolix.weidou.genuine.model.InfoRequestModelMapper;
import com.torrolix.weidou.genuine.model.InfoRequestModelMapper_Factory;
import com.torrolix.weidou.genuine.model.UserModelMapper;
import com.torrolix.weidou.genuine.model.UserModelMapper_Factory;
import com.torrolix.weidou.genuine.navigation.Navigator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Entry point only: instances are never created, and builder() is the way in.
 */
public final class DaggerInfoComponent {
  private DaggerInfoComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects six inputs. UserModule is optional, because build() creates one when it is missing;
   * the other five are required.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private InfoModule infoModule;

    private UserModule userModule;

    private FavoModule favoModule;

    private LikeModule likeModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Each setter throws NullPointerException immediately on null. It returns the same builder so
     * calls can be chained.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder infoModule(InfoModule infoModule) {
      this.infoModule = Preconditions.checkNotNull(infoModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder favoModule(FavoModule favoModule) {
      this.favoModule = Preconditions.checkNotNull(favoModule);
      return this;
    }

    public Builder likeModule(LikeModule likeModule) {
      this.likeModule = Preconditions.checkNotNull(likeModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks run in field order, so when several inputs are missing, the first one checked
     * (activity module, then info module, and so on) is the one named in the
     * IllegalStateException.
     */
    public InfoComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(infoModule, InfoModule.class);
      // UserModule is the only input with a default. A caller that never calls userModule() gets a
      // new UserModule built with its no-argument constructor.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      Preconditions.checkBuilderRequirement(favoModule, FavoModule.class);
      Preconditions.checkBuilderRequirement(likeModule, LikeModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new InfoComponentImpl(activityModule, infoModule, userModule, favoModule, likeModule, applicationComponent);
    }
  }

  /**
   * Holds the providers for the info feature. Scoped objects are cached inside DoubleCheck
   * wrappers, so they live exactly as long as this instance.
   */
  private static final class InfoComponentImpl implements InfoComponent {
    private Provider<Activity> activityProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<EventLogger> eventLoggerProvider;

    private Provider<ISharedPreferences> iSharedPreferencesProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<InfoRepository> infoRepositoryProvider;

    private Provider<UserModelMapper> userModelMapperProvider;

    private Provider<InfoModelMapper> infoModelMapperProvider;

    private Provider<InfoRequestModelMapper> infoRequestModelMapperProvider;

    private Provider<GetInfoRequestUseCase> getInfoRequestUseCaseProvider;

    private Provider<InfoListPaginationPresenter> infoListPaginationPresenterProvider;

    private Provider<InfoAllListPaginationPresenter> infoAllListPaginationPresenterProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<Gson> gsonProvider;

    private Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider;

    private Provider<GetInfoUseNewsCase> getInfoUseNewsCaseProvider;

    private Provider<ViewInfoUseCase> viewInfoUseCaseProvider;

    private Provider<FavoRepository> favoRepositoryProvider;

    private Provider<SaveFavoInfoUseCase> saveFavoInfoUseCaseProvider;

    private Provider<LikeRepository> likeRepositoryProvider;

    private Provider<LikeInfoUseCase> likeInfoUseCaseProvider;

    private Provider<DeleteFavoInfoUseCase> deleteFavoInfoUseCaseProvider;

    private Provider<InfoDetailNewPresenter> infoDetailNewPresenterProvider;

    private Provider<ApiEndpoint> apiEndpointProvider;

    private Provider<GetInfoUseCase> getInfoUseCaseProvider;

    private Provider<InfoBaicaiDetailPresenter> infoBaicaiDetailPresenterProvider;

    /**
     * Set before the constructor body runs. It is kept for the same self-reference pattern as the
     * favourites component, though no SwitchingProvider is used here.
     */
    private final InfoComponentImpl infoComponentImpl = this;

    /**
     * The whole graph is wired during construction. Later calls only read the provider fields.
     */
    private InfoComponentImpl(ActivityModule activityModuleParam, InfoModule infoModuleParam, UserModule userModuleParam, FavoModule favoModuleParam, LikeModule likeModuleParam, ApplicationComponent applicationComponentParam) {
      initialize(activityModuleParam, infoModuleParam, userModuleParam, favoModuleParam, likeModuleParam, applicationComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam, final InfoModule infoModuleParam, final UserModule userModuleParam, final FavoModule favoModuleParam, final LikeModule likeModuleParam, final ApplicationComponent applicationComponentParam) {
      // DoubleCheck caches the Activity, so activity() and later injections all see the first
      // value the module returned.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      this.eventLoggerProvider = new EventLoggerProvider(applicationComponentParam);
      this.iSharedPreferencesProvider = new ISharedPreferencesProvider(applicationComponentParam);
      this.schedulerProvider = new SchedulerProvider(applicationComponentParam);
      this.infoRepositoryProvider = new InfoRepositoryProvider(applicationComponentParam);
      // The mapper chain runs from user mapper to info mapper to info-request mapper, with none of
      // them cached. Each must be assigned before the next create() captures it.
      this.userModelMapperProvider = UserModelMapper_Factory.create();
      this.infoModelMapperProvider = InfoModelMapper_Factory.create(userModelMapperProvider);
      this.infoRequestModelMapperProvider = InfoRequestModelMapper_Factory.create(infoModelMapperProvider);
      // One cached GetInfoRequestUseCase serves both list presenters below, so InfoListFragment
      // and InfoAllListFragment share a single use case instance.
      this.getInfoRequestUseCaseProvider = DoubleCheck.provider(InfoModule_ProvideGetInfoRequestUseCaseFactory.create(infoModuleParam, schedulerProvider, infoRepositoryProvider, infoRequestModelMapperProvider));
      // Cached presenter: within one component, every injected InfoListFragment and
      // InfoAllListFragment receives this same object.
      this.infoListPaginationPresenterProvider = DoubleCheck.provider(InfoListPaginationPresenter_Factory.create(getInfoRequestUseCaseProvider));
      // A separate cached presenter built from the same shared request use case.
      this.infoAllListPaginationPresenterProvider = DoubleCheck.provider(InfoAllListPaginationPresenter_Factory.create(getInfoRequestUseCaseProvider));
      this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
      this.gsonProvider = new GsonProvider(applicationComponentParam);
      // Reading the local user needs the user repository, shared preferences and Gson. All three
      // adapters must be assigned before this line.
      this.getLocalMeUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetLocalMeUseCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider, iSharedPreferencesProvider, gsonProvider));
      this.getInfoUseNewsCaseProvider = DoubleCheck.provider(InfoModule_ProvideGetInfoUseNewsCaseFactory.create(infoModuleParam, schedulerProvider, infoRepositoryProvider, infoModelMapperProvider));
      this.viewInfoUseCaseProvider = DoubleCheck.provider(InfoModule_ProvideViewInfoUseCaseFactory.create(infoModuleParam, schedulerProvider, infoRepositoryProvider));
      this.favoRepositoryProvider = new FavoRepositoryProvider(applicationComponentParam);
      this.saveFavoInfoUseCaseProvider = DoubleCheck.provider(FavoModule_ProvideSaveFavoInfoUseCaseFactory.create(favoModuleParam, schedulerProvider, favoRepositoryProvider));
      this.likeRepositoryProvider = new LikeRepositoryProvider(applicationComponentParam);
      this.likeInfoUseCaseProvider = DoubleCheck.provider(LikeModule_ProvideLikeInfoUseCaseFactory.create(likeModuleParam, schedulerProvider, likeRepositoryProvider));
      this.deleteFavoInfoUseCaseProvider = DoubleCheck.provider(FavoModule_ProvideDeleteFavoInfoUseCaseFactory.create(favoModuleParam, schedulerProvider, favoRepositoryProvider));
      // Not wrapped in DoubleCheck, so every get() builds a new detail presenter. The use cases it
      // receives are the cached per-component ones, so the channel, detail and product screens
      // share them.
      this.infoDetailNewPresenterProvider = InfoDetailNewPresenter_Factory.create(getLocalMeUseCaseProvider, getInfoUseNewsCaseProvider, viewInfoUseCaseProvider, saveFavoInfoUseCaseProvider, likeInfoUseCaseProvider, deleteFavoInfoUseCaseProvider, eventLoggerProvider, iSharedPreferencesProvider);
      // Fetched on each injection from the ApplicationComponent. Only the detail-style activities
      // take it, and InfoChannelDetailActivity does not.
      this.apiEndpointProvider = new ApiEndpointProvider(applicationComponentParam);
      this.getInfoUseCaseProvider = DoubleCheck.provider(InfoModule_ProvideGetInfoUseCaseFactory.create(infoModuleParam, schedulerProvider, infoRepositoryProvider, infoModelMapperProvider));
      // Same eight inputs as the detail presenter, except that GetInfoUseCase replaces
      // GetInfoUseNewsCase. It is also unscoped, with a new presenter per injection.
      this.infoBaicaiDetailPresenterProvider = InfoBaicaiDetailPresenter_Factory.create(getLocalMeUseCaseProvider, getInfoUseCaseProvider, viewInfoUseCaseProvider, saveFavoInfoUseCaseProvider, likeInfoUseCaseProvider, deleteFavoInfoUseCaseProvider, eventLoggerProvider, iSharedPreferencesProvider);
    }

    /**
     * Returns the cached Activity, the same object on every call.
     */
    @Override
    public Activity activity() {
      return activityProvider.get();
    }

    @Override
    public void inject(InfoTabFragment infoTabFragment) {
      injectInfoTabFragment(infoTabFragment);
    }

    @Override
    public void inject(InfoListFragment infoListFragment) {
      injectInfoListFragment(infoListFragment);
    }

    @Override
    public void inject(InfoAllListFragment infoAllListFragment) {
      injectInfoAllListFragment(infoAllListFragment);
    }

    @Override
    public void inject(InfoChannelDetailActivity infoChannelDetailActivity) {
      injectInfoChannelDetailActivity(infoChannelDetailActivity);
    }

    @Override
    public void inject(InfoDetailNewActivity infoDetailNewActivity) {
      injectInfoDetailNewActivity(infoDetailNewActivity);
    }

    @Override
    public void inject(InfoProductDetail infoProductDetail) {
      injectInfoProductDetail(infoProductDetail);
    }

    @Override
    public void inject(InfoBaicaiDetailActivity infoBaicaiDetailActivity) {
      injectInfoBaicaiDetailActivity(infoBaicaiDetailActivity);
    }

    /**
     * The tab fragment receives only the three base-fragment fields; it takes no presenter from
     * this component.
     */
    private InfoTabFragment injectInfoTabFragment(InfoTabFragment instance) {
      BaseFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      BaseFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      return instance;
    }

    /**
     * Sets the recycler-view base fields, then the list's navigator and the shared cached list
     * presenter.
     */
    private InfoListFragment injectInfoListFragment(InfoListFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      InfoListFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      InfoListFragment_MembersInjector.injectMInfoListPaginationPresenter(instance, infoListPaginationPresenterProvider.get());
      return instance;
    }

    /**
     * InfoAllListFragment also gets every InfoListFragment field through that class's injector. It
     * then gets its own all-list presenter, so it holds two presenters that share one request use
     * case.
     */
    private InfoAllListFragment injectInfoAllListFragment(InfoAllListFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      InfoListFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      InfoListFragment_MembersInjector.injectMInfoListPaginationPresenter(instance, infoListPaginationPresenterProvider.get());
      // Set last, after the inherited list fields are already filled.
      InfoAllListFragment_MembersInjector.injectMInfoAllListPaginationPresenter(instance, infoAllListPaginationPresenterProvider.get());
      return instance;
    }

    /**
     * Uses InfoDetailNewPresenter, the same presenter type as the new-detail and product screens,
     * but as its own unscoped instance.
     */
    private InfoChannelDetailActivity injectInfoChannelDetailActivity(InfoChannelDetailActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      // Each call to get() here creates a new presenter, so injecting two channel activities
      // yields two presenters.
      InfoChannelDetailActivity_MembersInjector.injectMPresenter(instance, infoDetailNewPresenterProvider.get());
      return instance;
    }

    /**
     * Base-activity fields first, then the subclass's endpoint, presenter and preferences. Both
     * preference fields are filled from separate get() calls on the same adapter.
     */
    private InfoDetailNewActivity injectInfoDetailNewActivity(InfoDetailNewActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      InfoDetailNewActivity_MembersInjector.injectMApiEndpoint(instance, apiEndpointProvider.get());
      InfoDetailNewActivity_MembersInjector.injectMPresenter(instance, infoDetailNewPresenterProvider.get());
      // A second get() asks the ApplicationComponent again, so this field matches the base-class
      // one only if the accessor returns the same object each time.
      InfoDetailNewActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    private InfoProductDetail injectInfoProductDetail(InfoProductDetail instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      InfoProductDetail_MembersInjector.injectMApiEndpoint(instance, apiEndpointProvider.get());
      InfoProductDetail_MembersInjector.injectMPresenter(instance, infoDetailNewPresenterProvider.get());
      InfoProductDetail_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Same order as the other detail screens, but the presenter comes from
     * infoBaicaiDetailPresenterProvider, which is built with GetInfoUseCase.
     */
    private InfoBaicaiDetailActivity injectInfoBaicaiDetailActivity(InfoBaicaiDetailActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      InfoBaicaiDetailActivity_MembersInjector.injectMApiEndpoint(instance, apiEndpointProvider.get());
      InfoBaicaiDetailActivity_MembersInjector.injectMPresenter(instance, infoBaicaiDetailPresenterProvider.get());
      InfoBaicaiDetailActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Adapts the ApplicationComponent's navigator accessor to a Provider. The other adapters below
     * do the same for their accessors, and each one calls through on every get().
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent applicationComponent;

      NavigatorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Navigator get() {
        // checkNotNullFromComponent throws NullPointerException when the accessor returns null. A
        // broken binding therefore fails during injection instead of leaving a null field.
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

    /**
     * Used only by the local-user use case, which DoubleCheck caches. This adapter is therefore
     * asked at most once per component through that path.
     */
    private static final class UserRepositoryProvider implements Provider<UserRepository> {
      private final ApplicationComponent applicationComponent;

      UserRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.userRepository());
      }
    }

    /**
     * Gson reaches only the local-user use case here. Like the repository adapters, it does no
     * caching of its own.
     */
    private static final class GsonProvider implements Provider<Gson> {
      private final ApplicationComponent applicationComponent;

      GsonProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.gson());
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

    private static final class LikeRepositoryProvider implements Provider<LikeRepository> {
      private final ApplicationComponent applicationComponent;

      LikeRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public LikeRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.likeRepository());
      }
    }

    /**
     * Asked once per injection of each detail-style activity, because the endpoint is passed
     * straight to the activity and not through a cached provider.
     */
    private static final class ApiEndpointProvider implements Provider<ApiEndpoint> {
      private final ApplicationComponent applicationComponent;

      ApiEndpointProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ApiEndpoint get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.apiEndpoint());
      }
    }

  }
}
