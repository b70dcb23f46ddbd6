/*
 * Implements ArticleComponent. Builder collects the modules and the ApplicationComponent, checks
 * them, and constructs ArticleComponentImpl, whose initialize wires a chain of Providers from the
 * modules' factories. Objects from ApplicationComponent are fetched through small wrapper
 * providers that ask the application component on every get. The activity, the use cases and the
 * list presenter are cached once per component instance through DoubleCheck. Each inject method
 * fills base-class fields first and then subclass fields; initialize runs inside the constructor,
 * so every provider is in place before any inject call.
 */
package com.torrolix.weidou.genuine.dagger.component;

import android.app.Activity;

import com.google.gson.Gson;
import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule_ActivityFactory;
import com.torrolix.weidou.genuine.dagger.module.ArticleModule;
import com.torrolix.weidou.genuine.dagger.module.ArticleModule_ProvideArticleListUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.ArticleModule_ProvideArticleUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.FavoModule;
import com.torrolix.weidou.genuine.dagger.module.FavoModule_ProvideDeleteFavoArticleUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.FavoModule_ProvideSaveFavoArticleUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.LikeModule;
import com.torrolix.weidou.genuine.dagger.module.LikeModule_ProvideLikeArticleUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideGetLocalMeUseCaseFactory;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.article.details.ArticleDetailActivity;
import com.torrolix.weidou.genuine.feature.article.details.ArticleDetailActivity_MembersInjector;
import com.torrolix.weidou.genuine.feature.article.details.ArticleDetailPresenter;
import com.torrolix.weidou.genuine.feature.article.details.ArticleDetailPresenter_Factory;
import com.torrolix.weidou.genuine.feature.article.details.ArticleDetailPresenter_MembersInjector;
import com.torrolix.weidou.genuine.feature.article.list.ArticleListFragment;
import com.torrolix.weidou.genuine.feature.article.list.ArticleListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.article.list.ArticleListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.article.list.ArticleListPaginationPresenter_Factory;
import com.torrolix.weidou.genuine.model.ArticleModelMapper;
import com.torrolix.weidou.genuine.model.ArticleModelMapper_Factory;
import com.torrolix.weidou.genuine.model.UserModelMapper_Factory;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.repository.LikeRepository;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.article.GetArticleListUseCase;
import com.peldezo.domain.usecase.article.GetArticleUseCase;
import com.peldezo.domain.usecase.favo.DeleteFavoArticleUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoArticleUseCase;
import com.peldezo.domain.usecase.like.LikeArticleUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Only a holder for builder(); the constructor is private, and the working component is
 * ArticleComponentImpl.
 */
public final class DaggerArticleComponent {
  private DaggerArticleComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once with a NullPointerException from Preconditions.checkNotNull,
   * and calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ArticleModule articleModule;

    private UserModule userModule;

    private FavoModule favoModule;

    private LikeModule likeModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder articleModule(ArticleModule articleModule) {
      this.articleModule = Preconditions.checkNotNull(articleModule);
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
     * Required pieces are checked in this order, so the first missing one decides the
     * IllegalStateException that is thrown; for example, calling build() with only the application
     * component set fails on ActivityModule.
     */
    public ArticleComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(articleModule, ArticleModule.class);
      // UserModule is the only optional module here. When it is not set, a fresh no-argument
      // UserModule is made, which is what ArticleComponent.Initializer.init relies on.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      Preconditions.checkBuilderRequirement(favoModule, FavoModule.class);
      Preconditions.checkBuilderRequirement(likeModule, LikeModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new ArticleComponentImpl(activityModule, articleModule, userModule, favoModule, likeModule, applicationComponent);
    }
  }

  /**
   * Holds one Provider per binding. The application component is also kept in a field, so the
   * inject methods and articleDetailPresenter can read eventLogger, navigator, sharedPreferences
   * and apiEndpoint from it directly, without a provider.
   */
  private static final class ArticleComponentImpl implements ArticleComponent {
    private Provider<Activity> activityProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<ISharedPreferences> sharedPreferencesProvider;

    private Provider<ArticleModelMapper> articleModelMapperProvider;

    private Provider<GetArticleListUseCase> provideArticleListUseCaseProvider;

    private Provider<ArticleListPaginationPresenter> articleListPaginationPresenterProvider;

    private Provider<GetArticleUseCase> provideArticleUseCaseProvider;

    private Provider<FavoRepository> favoRepositoryProvider;

    private Provider<SaveFavoArticleUseCase> provideSaveFavoArticleUseCaseProvider;

    private Provider<DeleteFavoArticleUseCase> provideDeleteFavoArticleUseCaseProvider;

    private Provider<LikeRepository> likeRepositoryProvider;

    private Provider<LikeArticleUseCase> provideLikeArticleUseCaseProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<Gson> gsonProvider;

    private Provider<GetLocalMeUseCase> provideGetLocalMeUseCaseProvider;

    private final ArticleComponentImpl articleComponentImpl = this;

    private final ApplicationComponent applicationComponent;

    /**
     * The application component is stored before initialize runs. initialize itself only uses the
     * parameter, but the inject methods later read the field.
     */
    private ArticleComponentImpl(ActivityModule activityModuleParam, ArticleModule articleModuleParam, UserModule userModuleParam, FavoModule favoModuleParam, LikeModule likeModuleParam, ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
      initialize(activityModuleParam, articleModuleParam, userModuleParam, favoModuleParam, likeModuleParam, applicationComponentParam);
    }

    /**
     * Not cached: each call builds a new presenter, so every ArticleDetailActivity injected gets
     * its own. The five use cases passed in are still this component's single cached instances.
     * After construction, the preferences field is set through injectArticleDetailPresenter.
     */
    private ArticleDetailPresenter articleDetailPresenter() {
      return injectArticleDetailPresenter(ArticleDetailPresenter_Factory.newInstance(provideArticleUseCaseProvider.get(), provideSaveFavoArticleUseCaseProvider.get(), provideDeleteFavoArticleUseCaseProvider.get(), provideLikeArticleUseCaseProvider.get(), provideGetLocalMeUseCaseProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.eventLogger())));
    }

    /**
     * Assigns providers in dependency order. Each factory captures the provider objects passed to
     * it at that moment, so a provider must be assigned before any line that uses it; otherwise
     * the factory would hold null and fail on its first get. Providers wrapped in
     * DoubleCheck.provider compute their object once and then return that same object.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam, final ArticleModule articleModuleParam, final UserModule userModuleParam, final FavoModule favoModuleParam, final LikeModule likeModuleParam, final ApplicationComponent applicationComponentParam) {
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      // The wrappers over ApplicationComponent are not cached here. Each get asks the application
      // component again and throws a NullPointerException if it returns null.
      this.schedulerProvider = new SchedulerProvider(applicationComponentParam);
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.sharedPreferencesProvider = new SharedPreferencesProvider(applicationComponentParam);
      // Not wrapped in DoubleCheck, so this component does not cache the mapper.
      this.articleModelMapperProvider = ArticleModelMapper_Factory.create(UserModelMapper_Factory.create());
      // Both article use cases are built from the ArticleModule that holds the article id,
      // together with the scheduler, repository and mapper; the list use case also takes
      // preferences.
      this.provideArticleListUseCaseProvider = DoubleCheck.provider(ArticleModule_ProvideArticleListUseCaseFactory.create(articleModuleParam, schedulerProvider, articleRepositoryProvider, sharedPreferencesProvider, articleModelMapperProvider));
      // Cached, so every ArticleListFragment injected through one component instance shares the
      // same pagination presenter, and through it the same list use case. For example, two
      // fragments injected with the same component see one presenter object.
      this.articleListPaginationPresenterProvider = DoubleCheck.provider(ArticleListPaginationPresenter_Factory.create(provideArticleListUseCaseProvider));
      this.provideArticleUseCaseProvider = DoubleCheck.provider(ArticleModule_ProvideArticleUseCaseFactory.create(articleModuleParam, schedulerProvider, articleRepositoryProvider, articleModelMapperProvider));
      // The save and delete favourite use cases are both built from the FavoModule that was given
      // the article id in Initializer.init.
      this.favoRepositoryProvider = new FavoRepositoryProvider(applicationComponentParam);
      this.provideSaveFavoArticleUseCaseProvider = DoubleCheck.provider(FavoModule_ProvideSaveFavoArticleUseCaseFactory.create(favoModuleParam, schedulerProvider, favoRepositoryProvider));
      this.provideDeleteFavoArticleUseCaseProvider = DoubleCheck.provider(FavoModule_ProvideDeleteFavoArticleUseCaseFactory.create(favoModuleParam, schedulerProvider, favoRepositoryProvider));
      this.likeRepositoryProvider = new LikeRepositoryProvider(applicationComponentParam);
      this.provideLikeArticleUseCaseProvider = DoubleCheck.provider(LikeModule_ProvideLikeArticleUseCaseFactory.create(likeModuleParam, schedulerProvider, likeRepositoryProvider));
      this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
      this.gsonProvider = new GsonProvider(applicationComponentParam);
      // Needs shared preferences and Gson besides the user repository. All three come through the
      // wrappers above, so the use case keeps whatever ApplicationComponent returned when it was
      // first created.
      this.provideGetLocalMeUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetLocalMeUseCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider, sharedPreferencesProvider, gsonProvider));
    }

    /**
     * Returns the same Activity on every call, since activityProvider is cached.
     */
    @Override
    public Activity activity() {
      return activityProvider.get();
    }

    @Override
    public void inject(ArticleListFragment articleListFragment) {
      injectArticleListFragment(articleListFragment);
    }

    @Override
    public void inject(ArticleDetailActivity articleDetailActivity) {
      injectArticleDetailActivity(articleDetailActivity);
    }

    /**
     * Sets the BaseRecyclerViewFragment fields before the ArticleListFragment ones, and
     * sharedPreferences is read twice to fill both mSharedPreferences and mPreferences. Every
     * value read from ApplicationComponent goes through checkNotNullFromComponent, so a null from
     * it makes injection fail with a NullPointerException.
     */
    private ArticleListFragment injectArticleListFragment(ArticleListFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventLogger()));
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.sharedPreferences()));
      ArticleListFragment_MembersInjector.injectMArticleListPaginationPresenter(instance, articleListPaginationPresenterProvider.get());
      ArticleListFragment_MembersInjector.injectMNavigator(instance, Preconditions.checkNotNullFromComponent(applicationComponent.navigator()));
      ArticleListFragment_MembersInjector.injectMPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.sharedPreferences()));
      return instance;
    }

    private ArticleDetailPresenter injectArticleDetailPresenter(ArticleDetailPresenter instance) {
      ArticleDetailPresenter_MembersInjector.injectMPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.sharedPreferences()));
      return instance;
    }

    /**
     * Fills the BaseActivity fields first, then ArticleDetailActivity's own. The detail presenter
     * is made new for this call, and sharedPreferences is read into both BaseActivity's and the
     * subclass's mPreferences fields.
     */
    private ArticleDetailActivity injectArticleDetailActivity(ArticleDetailActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, Preconditions.checkNotNullFromComponent(applicationComponent.navigator()));
      BaseActivity_MembersInjector.injectMEventLogger(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventLogger()));
      BaseActivity_MembersInjector.injectMPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.sharedPreferences()));
      ArticleDetailActivity_MembersInjector.injectMArticleDetailPresenter(instance, articleDetailPresenter());
      ArticleDetailActivity_MembersInjector.injectMApiEndpoint(instance, Preconditions.checkNotNullFromComponent(applicationComponent.apiEndpoint()));
      ArticleDetailActivity_MembersInjector.injectMPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.sharedPreferences()));
      return instance;
    }

    /**
     * Adapts one ApplicationComponent accessor into a Provider; the other wrappers below have the
     * same shape, each for its own accessor.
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

    private static final class SharedPreferencesProvider implements Provider<ISharedPreferences> {
      private final ApplicationComponent applicationComponent;

      SharedPreferencesProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ISharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.sharedPreferences());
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
  }
}
