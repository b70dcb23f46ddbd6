/*
 * Builds the dependency graph behind ResaleTextActivity, ResaleDetailActivity and
 * ResaleListFragment. The Builder takes six inputs, creates SecondhandModule and UserModule when
 * they are absent, and requires the rest. ResaleComponentImpl then wires, in a fixed order,
 * adapters over the ApplicationComponent, model mappers, use cases from four feature modules, and
 * presenter factories. Use cases and the Activity are cached per component instance, so presenters
 * obtained for different screens of one component share them. The presenters themselves are
 * requested from their factories on each injection, with no caching here.
 */
package com.torrolix.weidou.genuine.dagger.component;

import android.app.Activity;

import com.google.gson.Gson;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.comment.DeleteCommentUseCase;
import com.peldezo.domain.usecase.comment.PostSecondhandCommentUseCase;
import com.peldezo.domain.usecase.favo.DeleteFavoSecondhandUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoSecondhandUseCase;
import com.peldezo.domain.usecase.treasure.DeleteSecondhandUseCase;
import com.peldezo.domain.usecase.treasure.DownSecondhandUseCase;
import com.peldezo.domain.usecase.treasure.GetSecondhandUseCase;
import com.peldezo.domain.usecase.treasure.GetTypeSecondhandUseCase;
import com.peldezo.domain.usecase.treasure.PostSecondhandUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseInfoCase;
import com.torrolix.weidou.fragment.NetWorkFragment_MembersInjector;
import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule_ActivityFactory;
import com.torrolix.weidou.genuine.dagger.module.CommentModule;
import com.torrolix.weidou.genuine.dagger.module.CommentModule_ProvideDeleteCommentUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.CommentModule_ProvidePostSecondhandCommentUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.FavoModule;
import com.torrolix.weidou.genuine.dagger.module.FavoModule_ProvideDeleteFavoSecondhandUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.FavoModule_ProvideSaveFavoSecondhandUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.SecondhandModule;
import com.torrolix.weidou.genuine.dagger.module.SecondhandModule_ProvideDeleteSecondhandUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.SecondhandModule_ProvideDownSecondhandUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.SecondhandModule_ProvideGetSecondhandTypesListUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.SecondhandModule_ProvideGetSecondhandUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.SecondhandModule_ProvidePostSecondhandUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideGetLocalMeUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideGetLocalMeUseInfoCaseFactory;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.resale.PostSecondhandPresenter;
import com.torrolix.weidou.genuine.feature.resale.PostSecondhandPresenter_Factory;
import com.torrolix.weidou.genuine.feature.resale.ResaleCommentPresenter;
import com.torrolix.weidou.genuine.feature.resale.ResaleCommentPresenter_Factory;
import com.torrolix.weidou.genuine.feature.resale.ResaleDetailActivity;
import com.torrolix.weidou.genuine.feature.resale.ResaleDetailActivity_MembersInjector;
import com.torrolix.weidou.genuine.feature.resale.ResaleDetailPresenter;
import com.torrolix.weidou.genuine.feature.resale.ResaleDetailPresenter_Factory;
import com.torrolix.weidou.genuine.feature.resale.ResaleListFragment;
import com.torrolix.weidou.genuine.feature.resale.ResaleListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.resale.ResaleTextActivity;
import com.torrolix.weidou.genuine.feature.resale.ResaleTextActivity_MembersInjector;
import com.torrolix.weidou.genuine.model.CommentModelMapper;
import com.torrolix.weidou.genuine.model.CommentModelMapper_Factory;
import com.torrolix.weidou.genuine.model.SecondhandModelMapper;
import com.torrolix.weidou.genuine.model.SecondhandModelMapper_Factory;
import com.torrolix.weidou.genuine.model.SecondhandTypesListMapper;
import com.torrolix.weidou.genuine.model.SecondhandTypesListMapper_Factory;
import com.torrolix.weidou.genuine.model.UserModelMapper;
import com.torrolix.weidou.genuine.model.UserModelMapper_Factory;
import com.torrolix.weidou.genuine.navigation.Navigator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Has no instances; builder() is the only way in.
 */
public final class DaggerResaleComponent {
  private DaggerResaleComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private SecondhandModule secondhandModule;

    private UserModule userModule;

    private CommentModule commentModule;

    private FavoModule favoModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Setters reject null immediately and return this Builder; a second call replaces the module
     * stored earlier.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder secondhandModule(SecondhandModule secondhandModule) {
      this.secondhandModule = Preconditions.checkNotNull(secondhandModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder commentModule(CommentModule commentModule) {
      this.commentModule = Preconditions.checkNotNull(commentModule);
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
     * Checks run in this order, so if both ActivityModule and CommentModule are missing, the
     * IllegalStateException names ActivityModule. SecondhandModule and UserModule fall back to new
     * no-argument instances. CommentModule and FavoModule have no default and must be supplied, as
     * must the ApplicationComponent.
     */
    public ResaleComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (secondhandModule == null) {
        this.secondhandModule = new SecondhandModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      Preconditions.checkBuilderRequirement(commentModule, CommentModule.class);
      Preconditions.checkBuilderRequirement(favoModule, FavoModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new ResaleComponentImpl(activityModule, secondhandModule, userModule, commentModule, favoModule, applicationComponent);
    }
  }

  /**
   * Holds one provider field per binding. Every field is assigned once in initialize and never
   * reassigned, and the inject methods only read them.
   */
  private static final class ResaleComponentImpl implements ResaleComponent {
    private Provider<Navigator> navigatorProvider;

    private Provider<EventLogger> eventLoggerProvider;

    private Provider<ISharedPreferences> iSharedPreferencesProvider;

    /**
     * Every use case factory below takes this scheduler; because those use cases are cached, it is
     * fetched once each time one of them is first built.
     */
    private Provider<Scheduler> schedulerProvider;

    private Provider<SecondhandRepository> secondhandRepositoryProvider;

    private Provider<UserModelMapper> userModelMapperProvider;

    private Provider<CommentModelMapper> commentModelMapperProvider;

    private Provider<SecondhandModelMapper> secondhandModelMapperProvider;

    private Provider<PostSecondhandUseCase> postSecondhandUseCaseProvider;

    private Provider<SecondhandTypesListMapper> secondhandTypesListMapperProvider;

    private Provider<GetTypeSecondhandUseCase> getTypeSecondhandUseCaseProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<Gson> gsonProvider;

    private Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider;

    private Provider<PostSecondhandPresenter> postSecondhandPresenterProvider;

    private Provider<GetLocalMeUseInfoCase> getLocalMeUseInfoCaseProvider;

    private Provider<GetSecondhandUseCase> getSecondhandUseCaseProvider;

    private Provider<FavoRepository> favoRepositoryProvider;

    private Provider<SaveFavoSecondhandUseCase> saveFavoSecondhandUseCaseProvider;

    private Provider<DeleteFavoSecondhandUseCase> deleteFavoSecondhandUseCaseProvider;

    private Provider<DeleteSecondhandUseCase> deleteSecondhandUseCaseProvider;

    private Provider<DownSecondhandUseCase> downSecondhandUseCaseProvider;

    private Provider<ResaleDetailPresenter> resaleDetailPresenterProvider;

    private Provider<CommentRepository> commentRepositoryProvider;

    private Provider<PostSecondhandCommentUseCase> postSecondhandCommentUseCaseProvider;

    private Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider;

    private Provider<ResaleCommentPresenter> resaleCommentPresenterProvider;

    private Provider<ApiEndpoint> apiEndpointProvider;

    private Provider<Activity> activityProvider;

    private final ResaleComponentImpl resaleComponentImpl = this;

    private ResaleComponentImpl(ActivityModule activityModuleParam, SecondhandModule secondhandModuleParam, UserModule userModuleParam, CommentModule commentModuleParam, FavoModule favoModuleParam, ApplicationComponent applicationComponentParam) {
      initialize(activityModuleParam, secondhandModuleParam, userModuleParam, commentModuleParam, favoModuleParam, applicationComponentParam);
    }

    /**
     * Order matters here: each create call captures the provider objects passed to it, so a
     * provider field must be assigned before any line that uses it. For example, moving the
     * commentModelMapperProvider line above the userModelMapperProvider line would pass null into
     * CommentModelMapper_Factory.create.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam, final SecondhandModule secondhandModuleParam, final UserModule userModuleParam, final CommentModule commentModuleParam, final FavoModule favoModuleParam, final ApplicationComponent applicationComponentParam) {
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      this.eventLoggerProvider = new EventLoggerProvider(applicationComponentParam);
      this.iSharedPreferencesProvider = new ISharedPreferencesProvider(applicationComponentParam);
      this.schedulerProvider = new SchedulerProvider(applicationComponentParam);
      this.secondhandRepositoryProvider = new SecondhandRepositoryProvider(applicationComponentParam);
      // Mappers are not wrapped in DoubleCheck, so nothing here caches them and each consumer's
      // get goes to the mapper factory. The user mapper feeds both the comment mapper and the
      // secondhand mapper, and the secondhand mapper also takes the comment mapper.
      this.userModelMapperProvider = UserModelMapper_Factory.create();
      this.commentModelMapperProvider = CommentModelMapper_Factory.create(userModelMapperProvider);
      this.secondhandModelMapperProvider = SecondhandModelMapper_Factory.create(userModelMapperProvider, commentModelMapperProvider);
      // DoubleCheck makes this use case a per-component singleton. The first get runs the
      // SecondhandModule provide method with the scheduler, repository and mapper, and every later
      // get returns that instance. Every use case assigned below is wrapped the same way.
      this.postSecondhandUseCaseProvider = DoubleCheck.provider(SecondhandModule_ProvidePostSecondhandUseCaseFactory.create(secondhandModuleParam, schedulerProvider, secondhandRepositoryProvider, secondhandModelMapperProvider));
      this.secondhandTypesListMapperProvider = SecondhandTypesListMapper_Factory.create();
      // Shares the scheduler and repository adapters with the post use case, but uses its own
      // types-list mapper and is cached separately.
      this.getTypeSecondhandUseCaseProvider = DoubleCheck.provider(SecondhandModule_ProvideGetSecondhandTypesListUseCaseFactory.create(secondhandModuleParam, schedulerProvider, secondhandRepositoryProvider, secondhandTypesListMapperProvider));
      // The user repository and Gson adapters are placed here, just before
      // getLocalMeUseCaseProvider, which needs both along with preferences.
      this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
      this.gsonProvider = new GsonProvider(applicationComponentParam);
      // The current-user use case takes five inputs, including shared preferences and Gson.
      // Because it is cached, every post presenter built by this component is handed the same
      // instance.
      this.getLocalMeUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetLocalMeUseCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider, iSharedPreferencesProvider, gsonProvider));
      // The presenter itself is not cached by the component, but the three use cases handed to its
      // factory are the cached ones.
      this.postSecondhandPresenterProvider = PostSecondhandPresenter_Factory.create(postSecondhandUseCaseProvider, getTypeSecondhandUseCaseProvider, getLocalMeUseCaseProvider);
      // Unlike getLocalMeUseCase, this one needs only the scheduler and the user repository.
      this.getLocalMeUseInfoCaseProvider = DoubleCheck.provider(UserModule_ProvideGetLocalMeUseInfoCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider));
      this.getSecondhandUseCaseProvider = DoubleCheck.provider(SecondhandModule_ProvideGetSecondhandUseCaseFactory.create(secondhandModuleParam, schedulerProvider, secondhandRepositoryProvider, secondhandModelMapperProvider));
      // Saving and deleting favorites are two separately cached use cases over the same
      // FavoRepository adapter.
      this.favoRepositoryProvider = new FavoRepositoryProvider(applicationComponentParam);
      this.saveFavoSecondhandUseCaseProvider = DoubleCheck.provider(FavoModule_ProvideSaveFavoSecondhandUseCaseFactory.create(favoModuleParam, schedulerProvider, favoRepositoryProvider));
      this.deleteFavoSecondhandUseCaseProvider = DoubleCheck.provider(FavoModule_ProvideDeleteFavoSecondhandUseCaseFactory.create(favoModuleParam, schedulerProvider, favoRepositoryProvider));
      this.deleteSecondhandUseCaseProvider = DoubleCheck.provider(SecondhandModule_ProvideDeleteSecondhandUseCaseFactory.create(secondhandModuleParam, schedulerProvider, secondhandRepositoryProvider));
      this.downSecondhandUseCaseProvider = DoubleCheck.provider(SecondhandModule_ProvideDownSecondhandUseCaseFactory.create(secondhandModuleParam, schedulerProvider, secondhandRepositoryProvider));
      // The detail presenter takes eight providers in this order: user info, item fetch, favorite
      // save, favorite delete, item delete and down, then event logger and preferences. The last
      // two are uncached adapters, so their values come from the ApplicationComponent whenever
      // they are read.
      this.resaleDetailPresenterProvider = ResaleDetailPresenter_Factory.create(getLocalMeUseInfoCaseProvider, getSecondhandUseCaseProvider, saveFavoSecondhandUseCaseProvider, deleteFavoSecondhandUseCaseProvider, deleteSecondhandUseCaseProvider, downSecondhandUseCaseProvider, eventLoggerProvider, iSharedPreferencesProvider);
      this.commentRepositoryProvider = new CommentRepositoryProvider(applicationComponentParam);
      // Both comment use cases come from the required CommentModule. Posting also needs the
      // comment mapper, while deletion needs only the scheduler and the repository.
      this.postSecondhandCommentUseCaseProvider = DoubleCheck.provider(CommentModule_ProvidePostSecondhandCommentUseCaseFactory.create(commentModuleParam, schedulerProvider, commentRepositoryProvider, commentModelMapperProvider));
      this.deleteCommentUseCaseProvider = DoubleCheck.provider(CommentModule_ProvideDeleteCommentUseCaseFactory.create(commentModuleParam, schedulerProvider, commentRepositoryProvider));
      // Uncached like the other presenters, built over the two cached comment use cases.
      this.resaleCommentPresenterProvider = ResaleCommentPresenter_Factory.create(postSecondhandCommentUseCaseProvider, deleteCommentUseCaseProvider);
      this.apiEndpointProvider = new ApiEndpointProvider(applicationComponentParam);
      // Assigned last, since nothing above depends on it. It is cached, so activity() returns the
      // same object on every call for this component.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    }

    @Override
    public Activity activity() {
      return activityProvider.get();
    }

    /**
     * Each inject overload hands off to a private method typed for that target; Java picks the
     * overload from the argument's static type.
     */
    @Override
    public void inject(ResaleTextActivity resaleTextActivity) {
      injectResaleTextActivity(resaleTextActivity);
    }

    @Override
    public void inject(ResaleListFragment resaleListFragment) {
      injectResaleListFragment(resaleListFragment);
    }

    @Override
    public void inject(ResaleDetailActivity resaleDetailActivity) {
      injectResaleDetailActivity(resaleDetailActivity);
    }

    /**
     * Fills the three BaseActivity fields before the presenter. The presenter is requested at
     * injection time, which is also when its cached use cases are first created if no earlier get
     * has made them.
     */
    private ResaleTextActivity injectResaleTextActivity(ResaleTextActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      ResaleTextActivity_MembersInjector.injectMPresenter(instance, postSecondhandPresenterProvider.get());
      return instance;
    }

    /**
     * Sets only two fields: the event logger through the NetWorkFragment injector and the
     * navigator through the fragment's own injector. No presenter or preferences are set here.
     */
    private ResaleListFragment injectResaleListFragment(ResaleListFragment instance) {
      NetWorkFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      ResaleListFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Sets the base fields first, then the detail presenter, comment presenter, preferences and
     * API endpoint. On the first injection, requesting the detail presenter can create up to six
     * cached use cases.
     */
    private ResaleDetailActivity injectResaleDetailActivity(ResaleDetailActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      ResaleDetailActivity_MembersInjector.injectMPresenter(instance, resaleDetailPresenterProvider.get());
      ResaleDetailActivity_MembersInjector.injectMSecondhandCommentPresenter(instance, resaleCommentPresenterProvider.get());
      // Preferences are written a second time here, through the ResaleDetailActivity injector,
      // with a separate get call. Both fields hold the same object only if the
      // ApplicationComponent returns the same one each time.
      ResaleDetailActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      // Comes straight from the ApplicationComponent adapter, with no caching here.
      ResaleDetailActivity_MembersInjector.injectMApiEndpoint(instance, apiEndpointProvider.get());
      return instance;
    }

    /**
     * Every adapter below follows one pattern: it holds the ApplicationComponent, calls one
     * accessor on each get, and passes the result through checkNotNullFromComponent, which throws
     * a NullPointerException on null. None of them caches, so reuse is decided by the
     * ApplicationComponent.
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
     * Read by the detail presenter factory and by direct field injection into all three targets.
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
     * Read by getLocalMeUseCase and the detail presenter, and injected directly into both
     * activities.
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
     * The scheduler input for every use case in this component.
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
     * Shared by the five secondhand use cases.
     */
    private static final class SecondhandRepositoryProvider implements Provider<SecondhandRepository> {
      private final ApplicationComponent applicationComponent;

      SecondhandRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public SecondhandRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.secondhandRepository());
      }
    }

    /**
     * Feeds both current-user use cases.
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
     * Its only consumer here is getLocalMeUseCase.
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

    /**
     * Backs both favorite use cases.
     */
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

    /**
     * Backs both comment use cases.
     */
    private static final class CommentRepositoryProvider implements Provider<CommentRepository> {
      private final ApplicationComponent applicationComponent;

      CommentRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public CommentRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.commentRepository());
      }
    }

    /**
     * Read only when injecting ResaleDetailActivity.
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
