/*
 * Builds the app-wide Dagger object graph: the Builder takes the modules, the component keeps one
 * cached provider per bound type, and its accessor and inject methods hand out those objects.
 * initialize creates every provider up front, but objects are built lazily on the first get(),
 * where SwitchingProvider turns a numeric id into the module call or constructor for one type.
 * DoubleCheck wrapping makes each type a single shared instance per component. Data flows from
 * preferences and context to the endpoint and HTTP clients, then the Retrofit instances, then the
 * data repositories, then the domain repository interfaces.
 */
package com.torrolix.weidou.genuine.dagger.component;

import android.content.Context;

import com.google.gson.Gson;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.DatabaseHelper;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.data.dagger.NetModule;
import com.peldezo.data.dagger.RepositoryModule;
import com.peldezo.data.repository.ArticleDataRepository;
import com.peldezo.data.repository.CommentDataRepository;
import com.peldezo.data.repository.FavoDataRepository;
import com.peldezo.data.repository.InfoDataRepository;
import com.peldezo.data.repository.LikeDataRepository;
import com.peldezo.data.repository.MessageDataRepository;
import com.peldezo.data.repository.SearchDataRepository;
import com.peldezo.data.repository.SecondhandDataRepository;
import com.peldezo.data.repository.SystemMessageDataRepository;
import com.peldezo.data.repository.TreasureDataRepository;
import com.peldezo.data.repository.UserDataRepository;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.repository.LikeRepository;
import com.peldezo.domain.repository.MessageRepository;
import com.peldezo.domain.repository.SearchRepository;
import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.user.GetAccountStatusUseCase;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.TorroLixApplication_MembersInjector;
import com.torrolix.weidou.activity.GuideActivity;
import com.torrolix.weidou.activity.GuideActivity_MembersInjector;
import com.torrolix.weidou.activity.SplashActivity;
import com.torrolix.weidou.activity.SplashActivity_MembersInjector;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.core.BaseActivitySignNew;
import com.torrolix.weidou.genuine.core.BaseActivitySignNew_MembersInjector;
import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.dagger.module.ApplicationModule;
import com.torrolix.weidou.genuine.dagger.module.ApplicationModule_ProvideApplicationContextFactory;
import com.torrolix.weidou.genuine.dagger.module.ApplicationModule_ProvideEventLoggerFactory;
import com.torrolix.weidou.genuine.dagger.module.ApplicationModule_ProvideGetAccountStatusUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.ApplicationModule_ProvideSchedulerFactory;
import com.torrolix.weidou.genuine.dagger.module.ApplicationModule_ProvideSharedPreferencesFactory;
import com.torrolix.weidou.genuine.dagger.module.ApplicationModule_ProvideWeiXinShareManagerFactory;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.country.CountryDialogFragment;
import com.torrolix.weidou.genuine.feature.country.CountryDialogFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.info.carousel.InfoCarouselFragment;
import com.torrolix.weidou.genuine.feature.info.carousel.InfoCarouselFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.share.ShareDialogAmzFragment;
import com.torrolix.weidou.genuine.feature.share.ShareDialogAmzFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.share.ShareDialogFragment;
import com.torrolix.weidou.genuine.feature.share.ShareDialogFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.share.ShareDialogResaleFragment;
import com.torrolix.weidou.genuine.feature.topic.TopicFragment;
import com.torrolix.weidou.genuine.feature.topic.TopicFragment_MembersInjector;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.WeiXinShareManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import rx.Scheduler;

/**
 * Callers go through builder(); the private constructor stops any direct instance.
 */
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three modules before build(); each setter rejects null at once through
   * Preconditions.checkNotNull, which throws NullPointerException, so a bad argument fails at the
   * call rather than later during injection.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetModule netModule;

    private RepositoryModule repositoryModule;

    private Builder() {}

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * applicationModule and netModule must have been set, or checkBuilderRequirement throws
     * IllegalStateException. Calling build() twice gives two separate components with separate
     * singletons, though they share the same module objects.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      Preconditions.checkBuilderRequirement(netModule, NetModule.class);
      // RepositoryModule needs no arguments, so callers may skip repositoryModule(); passing one
      // lets a subclass instance supply the domain repositories instead.
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      return new ApplicationComponentImpl(applicationModule, netModule, repositoryModule);
    }
  }

  /**
   * Provider fields are assigned only in initialize and never reassigned afterwards, so all later
   * reads see the same wrappers.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private Provider<Navigator> navigatorProvider;

    private Provider<Context> contextProvider;

    private Provider<EventLogger> eventLoggerProvider;

    private Provider<ISharedPreferences> iSharedPreferencesProvider;

    private Provider<ApiEndpoint> apiEndpointProvider;

    private Provider<WeiXinShareManager> weiXinShareManagerProvider;

    /**
     * Two OkHttpClient providers exist, the main client and an OAuth client that the module makes
     * from the main one, so they sit in separate fields rather than being told apart by type.
     */
    private Provider<OkHttpClient> mainOkHttpClientProvider;

    private Provider<Gson> gsonProvider;

    /**
     * Three Retrofit providers likewise: main, OAuth, and wechatRetrofitProvider built by
     * provideWechatRetrofit, each from a different client or argument set.
     */
    private Provider<Retrofit> mainRetrofitProvider;

    private Provider<OkHttpClient> mainOauthOkHttpClientProvider;

    private Provider<Retrofit> mainOauthRetrofitProvider;

    private Provider<Retrofit> wechatRetrofitProvider;

    private Provider<UserDataRepository> userDataRepositoryProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<DatabaseHelper> databaseHelperProvider;

    private Provider<ArticleDataRepository> articleDataRepositoryProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<SearchDataRepository> searchDataRepositoryProvider;

    private Provider<SearchRepository> searchRepositoryProvider;

    private Provider<SystemMessageDataRepository> systemMessageDataRepositoryProvider;

    private Provider<SystemMessageRepository> systemMessageRepositoryProvider;

    private Provider<CommentDataRepository> commentDataRepositoryProvider;

    private Provider<CommentRepository> commentRepositoryProvider;

    private Provider<InfoDataRepository> infoDataRepositoryProvider;

    private Provider<InfoRepository> infoRepositoryProvider;

    private Provider<FavoDataRepository> favoDataRepositoryProvider;

    private Provider<FavoRepository> favoRepositoryProvider;

    private Provider<SecondhandDataRepository> secondhandDataRepositoryProvider;

    private Provider<SecondhandRepository> secondhandRepositoryProvider;

    private Provider<LikeDataRepository> likeDataRepositoryProvider;

    private Provider<LikeRepository> likeRepositoryProvider;

    private Provider<MessageDataRepository> messageDataRepositoryProvider;

    private Provider<MessageRepository> messageRepositoryProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<GetAccountStatusUseCase> getAccountStatusUseCaseProvider;

    private Provider<SharedPreferencesImpl> sharedPreferencesImplProvider;

    private Provider<TreasureDataRepository> treasureDataRepositoryProvider;

    private Provider<TreasureRepository> treasureRepositoryProvider;

    /**
     * Self-reference handed to each SwitchingProvider; as a field initializer it is set before the
     * constructor body calls initialize, so it is never null there.
     */
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * The net and repository modules are kept because SwitchingProvider calls their provide
     * methods later, on first get(); ApplicationModule is not stored since only its factories,
     * created in initialize, use it.
     */
    private final NetModule netModuleParam;

    private final RepositoryModule repositoryModuleParam;

    private ApplicationComponentImpl(ApplicationModule applicationModuleParam, NetModule netModuleParam, RepositoryModule repositoryModuleParam) {
      this.netModuleParam = netModuleParam;
      this.repositoryModuleParam = repositoryModuleParam;
      // Everything reachable from the component depends on initialize having run, so no provider
      // may be read before the constructor returns.
      initialize(applicationModuleParam, netModuleParam, repositoryModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationModule applicationModuleParam, final NetModule netModuleParam, final RepositoryModule repositoryModuleParam) {
      // The ids 0 to 31 passed to SwitchingProvider must match the type named in its switch; the
      // casts there are unchecked, so a wrong id would surface as a ClassCastException where the
      // value is used, not here.
      this.navigatorProvider = DoubleCheck.provider(new SwitchingProvider<Navigator>(applicationComponentImpl, 0));
      this.contextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(applicationModuleParam));
      // ApplicationModule factories capture the provider objects passed in at this moment, so
      // contextProvider must be assigned before the event logger and share manager lines;
      // SwitchingProviders instead read fields at get() time and are not sensitive to order.
      this.eventLoggerProvider = DoubleCheck.provider(ApplicationModule_ProvideEventLoggerFactory.create(applicationModuleParam, contextProvider));
      this.iSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPreferencesFactory.create(applicationModuleParam));
      this.apiEndpointProvider = DoubleCheck.provider(new SwitchingProvider<ApiEndpoint>(applicationComponentImpl, 1));
      this.weiXinShareManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideWeiXinShareManagerFactory.create(applicationModuleParam, contextProvider));
      this.mainOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(applicationComponentImpl, 2));
      this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(applicationComponentImpl, 3));
      // Example of a first call: mainRetrofitProvider.get() runs case 4, which asks for the main
      // client (case 2, which in turn reads preferences), Gson (case 3) and the endpoint (case 1);
      // each of these is cached, so a later first call to the OAuth Retrofit (case 6) reuses Gson
      // and the endpoint rather than building them again.
      this.mainRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(applicationComponentImpl, 4));
      this.mainOauthOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(applicationComponentImpl, 5));
      this.mainOauthRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(applicationComponentImpl, 6));
      this.wechatRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(applicationComponentImpl, 7));
      // Repositories come in pairs, a data class built by its constructor and then the domain
      // interface made from it by RepositoryModule; both are cached, so asking for the interface
      // twice yields the same object and its data class is built only once.
      this.userDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserDataRepository>(applicationComponentImpl, 8));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(applicationComponentImpl, 9));
      this.databaseHelperProvider = DoubleCheck.provider(new SwitchingProvider<DatabaseHelper>(applicationComponentImpl, 10));
      this.articleDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ArticleDataRepository>(applicationComponentImpl, 11));
      this.articleRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ArticleRepository>(applicationComponentImpl, 12));
      this.searchDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchDataRepository>(applicationComponentImpl, 13));
      this.searchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchRepository>(applicationComponentImpl, 14));
      this.systemMessageDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SystemMessageDataRepository>(applicationComponentImpl, 15));
      this.systemMessageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SystemMessageRepository>(applicationComponentImpl, 16));
      this.commentDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CommentDataRepository>(applicationComponentImpl, 17));
      this.commentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CommentRepository>(applicationComponentImpl, 18));
      this.infoDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<InfoDataRepository>(applicationComponentImpl, 19));
      this.infoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<InfoRepository>(applicationComponentImpl, 20));
      this.favoDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FavoDataRepository>(applicationComponentImpl, 21));
      this.favoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FavoRepository>(applicationComponentImpl, 22));
      this.secondhandDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SecondhandDataRepository>(applicationComponentImpl, 23));
      this.secondhandRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SecondhandRepository>(applicationComponentImpl, 24));
      this.likeDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LikeDataRepository>(applicationComponentImpl, 25));
      this.likeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LikeRepository>(applicationComponentImpl, 26));
      this.messageDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MessageDataRepository>(applicationComponentImpl, 27));
      this.messageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MessageRepository>(applicationComponentImpl, 28));
      // schedulerProvider, userRepositoryProvider and iSharedPreferencesProvider are all assigned
      // above, which the account-status factory needs because it captures them now.
      this.schedulerProvider = DoubleCheck.provider(ApplicationModule_ProvideSchedulerFactory.create(applicationModuleParam));
      this.getAccountStatusUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideGetAccountStatusUseCaseFactory.create(applicationModuleParam, schedulerProvider, userRepositoryProvider, iSharedPreferencesProvider));
      // A second preferences binding: SharedPreferencesImpl is built from the context by
      // RepositoryModule, apart from the ISharedPreferences that ApplicationModule supplies, and
      // the two providers cache separately.
      this.sharedPreferencesImplProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferencesImpl>(applicationComponentImpl, 29));
      this.treasureDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TreasureDataRepository>(applicationComponentImpl, 30));
      this.treasureRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TreasureRepository>(applicationComponentImpl, 31));
    }

    /**
     * Each accessor below returns the cached instance from its provider; the first call to any of
     * them may build a whole chain of dependencies, including network clients, on the calling
     * thread.
     */
    @Override
    public ApiEndpoint apiEndpoint() {
      // Once built, the endpoint stays the same object for the life of the component, even if
      // preferences change later.
      return apiEndpointProvider.get();
    }

    @Override
    public Context applicationContext() {
      // The context comes from ApplicationModule's factory and is also the input for the event
      // logger, share manager, UserDataRepository, database helper and SharedPreferencesImpl.
      return contextProvider.get();
    }

    /**
     * Returns the interface made by RepositoryModule, not the UserDataRepository directly; both
     * are single instances here.
     */
    @Override
    public UserRepository userRepository() {
      return userRepositoryProvider.get();
    }

    @Override
    public ArticleRepository articleRepository() {
      return articleRepositoryProvider.get();
    }

    @Override
    public SearchRepository searchRepository() {
      return searchRepositoryProvider.get();
    }

    @Override
    public SystemMessageRepository systemMessageRepository() {
      return systemMessageRepositoryProvider.get();
    }

    @Override
    public CommentRepository commentRepository() {
      return commentRepositoryProvider.get();
    }

    @Override
    public InfoRepository infoRepository() {
      return infoRepositoryProvider.get();
    }

    @Override
    public FavoRepository favoRepository() {
      return favoRepositoryProvider.get();
    }

    @Override
    public SecondhandRepository secondhandRepository() {
      return secondhandRepositoryProvider.get();
    }

    @Override
    public LikeRepository likeRepository() {
      return likeRepositoryProvider.get();
    }

    @Override
    public MessageRepository messageRepository() {
      return messageRepositoryProvider.get();
    }

    /**
     * The database helper is created from the application context by RepositoryModule and shared
     * with ArticleDataRepository, which receives the same instance.
     */
    @Override
    public DatabaseHelper databaseHelper() {
      return databaseHelperProvider.get();
    }

    /**
     * The use case is cached too, so every caller shares one instance built on the scheduler, user
     * repository and preferences.
     */
    @Override
    public GetAccountStatusUseCase getAccountStatusUseCase() {
      return getAccountStatusUseCaseProvider.get();
    }

    /**
     * This is the ISharedPreferences from ApplicationModule; sharedPreferencesImpl() below returns
     * a different, separately cached object.
     */
    @Override
    public ISharedPreferences sharedPreferences() {
      return iSharedPreferencesProvider.get();
    }

    @Override
    public SharedPreferencesImpl sharedPreferencesImpl() {
      return sharedPreferencesImplProvider.get();
    }

    @Override
    public Navigator navigator() {
      return navigatorProvider.get();
    }

    @Override
    public EventLogger eventLogger() {
      // The event logger returned here is the same instance injected into the activities and
      // dialogs below.
      return eventLoggerProvider.get();
    }

    @Override
    public Gson gson() {
      // The Gson returned here is also the one the three Retrofit instances and the Favo, Like and
      // User data repositories were built with.
      return gsonProvider.get();
    }

    @Override
    public Scheduler scheduler() {
      // The scheduler is the same instance handed to the account-status use case.
      return schedulerProvider.get();
    }

    @Override
    public WeiXinShareManager weiXinShareManager() {
      return weiXinShareManagerProvider.get();
    }

    @Override
    public TreasureRepository treasureRepository() {
      return treasureRepositoryProvider.get();
    }

    /**
     * Each inject method fills the Inject-annotated fields of the given instance by calling the
     * matching MembersInjector helpers, then returns the same object.
     */
    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(GuideActivity guideActivity) {
      injectGuideActivity(guideActivity);
    }

    @Override
    public void inject(TorroLixApplication torroLixApplication) {
      injectTorroLixApplication(torroLixApplication);
    }

    @Override
    public void inject(BaseActivity baseActivity) {
      injectBaseActivity(baseActivity);
    }

    @Override
    public void inject(BaseActivitySignNew baseActivitySignNew) {
      injectBaseActivitySignNew(baseActivitySignNew);
    }

    @Override
    public void inject(ShareDialogFragment shareDialogFragment) {
      injectShareDialogFragment(shareDialogFragment);
    }

    @Override
    public void inject(ShareDialogResaleFragment shareDialogResaleFragment) {
      injectShareDialogResaleFragment(shareDialogResaleFragment);
    }

    @Override
    public void inject(ShareDialogAmzFragment shareDialogAmzFragment) {
      injectShareDialogAmzFragment(shareDialogAmzFragment);
    }

    @Override
    public void inject(CountryDialogFragment countryDialogFragment) {
      injectCountryDialogFragment(countryDialogFragment);
    }

    @Override
    public void inject(TopicFragment topicFragment) {
      injectTopicFragment(topicFragment);
    }

    @Override
    public void inject(InfoCarouselFragment infoCarouselFragment) {
      injectInfoCarouselFragment(infoCarouselFragment);
    }

    /**
     * Base fields first, then SplashActivity's own: the same preferences and navigator objects go
     * into both the base and subclass fields, since each provider hands back its one cached
     * instance.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivitySignNew_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivitySignNew_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivitySignNew_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      SplashActivity_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      SplashActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      SplashActivity_MembersInjector.injectMApiEndpoint(instance, apiEndpointProvider.get());
      return instance;
    }

    /**
     * GuideActivity gets the BaseActivitySignNew fields plus its own preferences field, which
     * receives the same instance as mPreferences.
     */
    private GuideActivity injectGuideActivity(GuideActivity instance) {
      BaseActivitySignNew_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivitySignNew_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivitySignNew_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      GuideActivity_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * The application object receives the preferences and the WeiXinShareManager; the latter is
     * built from the application context on its first use.
     */
    private TorroLixApplication injectTorroLixApplication(TorroLixApplication instance) {
      TorroLixApplication_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      TorroLixApplication_MembersInjector.injectMWeiXinShareManager(instance, weiXinShareManagerProvider.get());
      return instance;
    }

    /**
     * Only BaseActivity's three fields are set; a subclass passed here gets nothing for fields it
     * declares itself.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    private BaseActivitySignNew injectBaseActivitySignNew(BaseActivitySignNew instance) {
      BaseActivitySignNew_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivitySignNew_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivitySignNew_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * All four fields come from application-wide single instances, so every share dialog shares
     * one share manager and one event logger.
     */
    private ShareDialogFragment injectShareDialogFragment(ShareDialogFragment instance) {
      ShareDialogFragment_MembersInjector.injectMWeiXinShareManager(instance, weiXinShareManagerProvider.get());
      ShareDialogFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      ShareDialogFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      ShareDialogFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Sets no fields, so the resale dialog receives nothing from this component even after inject
     * is called.
     */
    private ShareDialogResaleFragment injectShareDialogResaleFragment(ShareDialogResaleFragment instance) {
      return instance;
    }

    /**
     * Same four fields as the plain share dialog, filled from the same cached instances.
     */
    private ShareDialogAmzFragment injectShareDialogAmzFragment(ShareDialogAmzFragment instance) {
      ShareDialogAmzFragment_MembersInjector.injectMWeiXinShareManager(instance, weiXinShareManagerProvider.get());
      ShareDialogAmzFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      ShareDialogAmzFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      ShareDialogAmzFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * The country dialog receives only the preferences and the navigator.
     */
    private CountryDialogFragment injectCountryDialogFragment(CountryDialogFragment instance) {
      CountryDialogFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      CountryDialogFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Navigator and event logger only; TopicFragment gets no repository from this component.
     */
    private TopicFragment injectTopicFragment(TopicFragment instance) {
      TopicFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      TopicFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      return instance;
    }

    /**
     * Same two fields as TopicFragment, from the same cached instances.
     */
    private InfoCarouselFragment injectInfoCarouselFragment(InfoCarouselFragment instance) {
      InfoCarouselFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      InfoCarouselFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      return instance;
    }

    /**
     * One class serves ids 0 to 31 so each binding needs no factory class of its own; it holds the
     * component to read its provider fields and module parameters at get() time.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl applicationComponentImpl;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Reached only through the DoubleCheck wrapper, so each case runs at most once per
        // component; dependencies are fetched through the component's providers, never built
        // directly, so they are shared.
        switch (id) {
          case 0: // com.torrolix.weidou.genuine.navigation.Navigator
          // Navigator needs nothing, so it is constructed directly.
          return (T) new Navigator();

          case 1: // com.peldezo.data.content.ApiEndpoint
          // The endpoint is made from the stored preferences, so its value depends on what the
          // preferences hold when it is first requested.
          return (T) applicationComponentImpl.netModuleParam.provideApiEndpoint(applicationComponentImpl.iSharedPreferencesProvider.get());

          case 2: // okhttp3.OkHttpClient
          // Main client, made from preferences; case 5 receives this same instance as input.
          return (T) applicationComponentImpl.netModuleParam.provideOkHttpClient(applicationComponentImpl.iSharedPreferencesProvider.get());

          case 3: // com.google.gson.Gson
          return (T) applicationComponentImpl.netModuleParam.provideGson();

          case 4: // retrofit2.Retrofit
          // Main Retrofit from the cached client, Gson and endpoint; cases 8, 11, 13, 17, 19, 23
          // and 30 build repositories on it.
          return (T) applicationComponentImpl.netModuleParam.provideRetrofit(applicationComponentImpl.mainOkHttpClientProvider.get(), applicationComponentImpl.gsonProvider.get(), applicationComponentImpl.apiEndpointProvider.get());

          case 5: // okhttp3.OkHttpClient
          // The OAuth client is made by NetModule from the cached main client and the preferences.
          return (T) applicationComponentImpl.netModuleParam.provideOAuthOkHttpClient(applicationComponentImpl.mainOkHttpClientProvider.get(), applicationComponentImpl.iSharedPreferencesProvider.get());

          case 6: // retrofit2.Retrofit
          // OAuth Retrofit uses the OAuth client with the same Gson and endpoint as case 4.
          return (T) applicationComponentImpl.netModuleParam.provideOAuthRetrofit(applicationComponentImpl.mainOauthOkHttpClientProvider.get(), applicationComponentImpl.gsonProvider.get(), applicationComponentImpl.apiEndpointProvider.get());

          case 7: // retrofit2.Retrofit
          // Unlike cases 4 and 6, no ApiEndpoint is passed, only the main client and Gson.
          return (T) applicationComponentImpl.netModuleParam.provideWechatRetrofit(applicationComponentImpl.mainOkHttpClientProvider.get(), applicationComponentImpl.gsonProvider.get());

          case 8: // com.peldezo.data.repository.UserDataRepository
          // UserDataRepository takes all three Retrofit instances, preferences, Gson and the
          // context, so the first user request builds the whole network stack.
          return (T) new UserDataRepository(applicationComponentImpl.mainRetrofitProvider.get(), applicationComponentImpl.mainOauthRetrofitProvider.get(), applicationComponentImpl.wechatRetrofitProvider.get(), applicationComponentImpl.iSharedPreferencesProvider.get(), applicationComponentImpl.gsonProvider.get(), applicationComponentImpl.contextProvider.get());

          case 9: // com.peldezo.domain.repository.UserRepository
          // Domain interface cases call RepositoryModule with the cached data repository, so
          // interface and data class stay one-to-one.
          return (T) applicationComponentImpl.repositoryModuleParam.provideUserRepository(applicationComponentImpl.userDataRepositoryProvider.get());

          case 10: // com.peldezo.data.content.DatabaseHelper
          return (T) applicationComponentImpl.repositoryModuleParam.provideDatabaseHelper(applicationComponentImpl.contextProvider.get());

          case 11: // com.peldezo.data.repository.ArticleDataRepository
          // Articles use the main Retrofit and the shared database helper.
          return (T) new ArticleDataRepository(applicationComponentImpl.mainRetrofitProvider.get(), applicationComponentImpl.databaseHelperProvider.get());

          case 12: // com.peldezo.domain.repository.ArticleRepository
          return (T) applicationComponentImpl.repositoryModuleParam.provideArticleRepository(applicationComponentImpl.articleDataRepositoryProvider.get());

          case 13: // com.peldezo.data.repository.SearchDataRepository
          // Search and Info data take the main Retrofit and preferences only.
          return (T) new SearchDataRepository(applicationComponentImpl.mainRetrofitProvider.get(), applicationComponentImpl.iSharedPreferencesProvider.get());

          case 14: // com.peldezo.domain.repository.SearchRepository
          return (T) applicationComponentImpl.repositoryModuleParam.provideSearchRepository(applicationComponentImpl.searchDataRepositoryProvider.get());

          case 15: // com.peldezo.data.repository.SystemMessageDataRepository
          // SystemMessage, Favo, Like and Message data use only the OAuth Retrofit of the three;
          // Comment, Secondhand and Treasure data get both main and OAuth.
          return (T) new SystemMessageDataRepository(applicationComponentImpl.mainOauthRetrofitProvider.get(), applicationComponentImpl.iSharedPreferencesProvider.get());

          case 16: // com.peldezo.domain.repository.SystemMessageRepository
          return (T) applicationComponentImpl.repositoryModuleParam.provideSystemMessageRepository(applicationComponentImpl.systemMessageDataRepositoryProvider.get());

          case 17: // com.peldezo.data.repository.CommentDataRepository
          return (T) new CommentDataRepository(applicationComponentImpl.mainRetrofitProvider.get(), applicationComponentImpl.mainOauthRetrofitProvider.get(), applicationComponentImpl.iSharedPreferencesProvider.get());

          case 18: // com.peldezo.domain.repository.CommentRepository
          return (T) applicationComponentImpl.repositoryModuleParam.provideCommentRepository(applicationComponentImpl.commentDataRepositoryProvider.get());

          case 19: // com.peldezo.data.repository.InfoDataRepository
          return (T) new InfoDataRepository(applicationComponentImpl.mainRetrofitProvider.get(), applicationComponentImpl.iSharedPreferencesProvider.get());

          case 20: // com.peldezo.domain.repository.InfoRepository
          return (T) applicationComponentImpl.repositoryModuleParam.provideInfoRepository(applicationComponentImpl.infoDataRepositoryProvider.get());

          case 21: // com.peldezo.data.repository.FavoDataRepository
          // Favo and Like data also get Gson alongside the OAuth Retrofit and preferences.
          return (T) new FavoDataRepository(applicationComponentImpl.mainOauthRetrofitProvider.get(), applicationComponentImpl.iSharedPreferencesProvider.get(), applicationComponentImpl.gsonProvider.get());

          case 22: // com.peldezo.domain.repository.FavoRepository
          return (T) applicationComponentImpl.repositoryModuleParam.provideFavoRepository(applicationComponentImpl.favoDataRepositoryProvider.get());

          case 23: // com.peldezo.data.repository.SecondhandDataRepository
          return (T) new SecondhandDataRepository(applicationComponentImpl.mainRetrofitProvider.get(), applicationComponentImpl.mainOauthRetrofitProvider.get(), applicationComponentImpl.iSharedPreferencesProvider.get());

          case 24: // com.peldezo.domain.repository.SecondhandRepository
          return (T) applicationComponentImpl.repositoryModuleParam.provideSecondhandRepository(applicationComponentImpl.secondhandDataRepositoryProvider.get());

          case 25: // com.peldezo.data.repository.LikeDataRepository
          return (T) new LikeDataRepository(applicationComponentImpl.mainOauthRetrofitProvider.get(), applicationComponentImpl.iSharedPreferencesProvider.get(), applicationComponentImpl.gsonProvider.get());

          case 26: // com.peldezo.domain.repository.LikeRepository
          return (T) applicationComponentImpl.repositoryModuleParam.provideLikeRepository(applicationComponentImpl.likeDataRepositoryProvider.get());

          case 27: // com.peldezo.data.repository.MessageDataRepository
          // Message data needs only the OAuth Retrofit, with no preferences.
          return (T) new MessageDataRepository(applicationComponentImpl.mainOauthRetrofitProvider.get());

          case 28: // com.peldezo.domain.repository.MessageRepository
          return (T) applicationComponentImpl.repositoryModuleParam.provideMessageRepository(applicationComponentImpl.messageDataRepositoryProvider.get());

          case 29: // com.peldezo.data.content.SharedPreferencesImpl
          // SharedPreferencesImpl comes from RepositoryModule and the context, separate from the
          // ISharedPreferences used everywhere else in this switch.
          return (T) applicationComponentImpl.repositoryModuleParam.provideSharedPreferencesImpl(applicationComponentImpl.contextProvider.get());

          case 30: // com.peldezo.data.repository.TreasureDataRepository
          return (T) new TreasureDataRepository(applicationComponentImpl.mainRetrofitProvider.get(), applicationComponentImpl.mainOauthRetrofitProvider.get(), applicationComponentImpl.iSharedPreferencesProvider.get());

          case 31: // com.peldezo.domain.repository.TreasureRepository
          return (T) applicationComponentImpl.repositoryModuleParam.provideTreasureRepository(applicationComponentImpl.treasureDataRepositoryProvider.get());

          // Any id outside 0 to 31 throws AssertionError carrying the id, so a new binding must
          // add both its provider line in initialize and its case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
