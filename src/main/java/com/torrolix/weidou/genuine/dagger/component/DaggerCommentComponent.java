/*
 * Builds and holds the object graph for the comment list screens, then fills the dependency fields
 * of six comment list fragment types. A Builder collects an activity module, a comment module and
 * an application component, which are all required, plus a user module, which is optional. build()
 * hands them to an implementation whose initialize() wires every Provider once, in dependency
 * order. Values from the application component are fetched again on each get(). Use cases,
 * pagination presenters and the activity are wrapped in DoubleCheck, so each component instance
 * keeps one of each.
 */
package com.torrolix.weidou.genuine.dagger.component;

import android.app.Activity;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.usecase.comment.DeleteCommentUseCase;
import com.peldezo.domain.usecase.comment.GetArticleCommentUseCase;
import com.peldezo.domain.usecase.comment.GetInfoCommentUseCase;
import com.peldezo.domain.usecase.comment.GetSecondhandCommentUseCase;
import com.peldezo.domain.usecase.comment.GetShopCommentUseCase;
import com.peldezo.domain.usecase.comment.GetTreasureCommentUseCase;
import com.peldezo.domain.usecase.comment.PostArticleCommentUseCase;
import com.peldezo.domain.usecase.comment.PostInfoCommentUseCase;
import com.peldezo.domain.usecase.comment.PostSecondhandCommentUseCase;
import com.peldezo.domain.usecase.comment.PostShopCommentUseCase;
import com.peldezo.domain.usecase.comment.PostTreasureCommentUseCase;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule_ActivityFactory;
import com.torrolix.weidou.genuine.dagger.module.CommentModule;
import com.torrolix.weidou.genuine.dagger.module.CommentModule_ProvideDeleteCommentUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.CommentModule_ProvideGetArticleCommentUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.CommentModule_ProvideGetInfoCommentUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.CommentModule_ProvideGetSecondhandCommentUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.CommentModule_ProvideGetShopCommentUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.CommentModule_ProvideGetTreasureCommentUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.CommentModule_ProvidePostArticleCommentUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.CommentModule_ProvidePostInfoCommentUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.CommentModule_ProvidePostSecondhandCommentUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.CommentModule_ProvidePostShopCommentUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.CommentModule_ProvidePostTreasureCommentUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListFragment;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListPaginationPresenter_Factory;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentPresenter;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentPresenter_Factory;
import com.torrolix.weidou.genuine.feature.comment.baicai.InfoBaicaiCommentListFragment;
import com.torrolix.weidou.genuine.feature.comment.info.InfoCommentListFragment;
import com.torrolix.weidou.genuine.feature.comment.info.InfoCommentListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.comment.info.InfoCommentListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.comment.info.InfoCommentListPaginationPresenter_Factory;
import com.torrolix.weidou.genuine.feature.comment.info.InfoCommentPresenter;
import com.torrolix.weidou.genuine.feature.comment.info.InfoCommentPresenter_Factory;
import com.torrolix.weidou.genuine.feature.comment.resale.ResaleCommentListFragment;
import com.torrolix.weidou.genuine.feature.comment.resale.ResaleCommentListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.comment.resale.ResaleCommentListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.comment.resale.ResaleCommentListPaginationPresenter_Factory;
import com.torrolix.weidou.genuine.feature.comment.resale.ResaleCommentPresenter;
import com.torrolix.weidou.genuine.feature.comment.resale.ResaleCommentPresenter_Factory;
import com.torrolix.weidou.genuine.feature.comment.shop.ShopCommentListFragment;
import com.torrolix.weidou.genuine.feature.comment.shop.ShopCommentListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.comment.shop.ShopCommentListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.comment.shop.ShopCommentListPaginationPresenter_Factory;
import com.torrolix.weidou.genuine.feature.comment.shop.ShopCommentPresenter;
import com.torrolix.weidou.genuine.feature.comment.shop.ShopCommentPresenter_Factory;
import com.torrolix.weidou.genuine.feature.comment.treasure.TreasureCommentListFragment;
import com.torrolix.weidou.genuine.feature.comment.treasure.TreasureCommentListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.comment.treasure.TreasureCommentListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.comment.treasure.TreasureCommentListPaginationPresenter_Factory;
import com.torrolix.weidou.genuine.feature.comment.treasure.TreasureCommentPresenter;
import com.torrolix.weidou.genuine.feature.comment.treasure.TreasureCommentPresenter_Factory;
import com.torrolix.weidou.genuine.model.CommentModelMapper;
import com.torrolix.weidou.genuine.model.CommentModelMapper_Factory;
import com.torrolix.weidou.genuine.model.UserModelMapper;
import com.torrolix.weidou.genuine.model.UserModelMapper_Factory;
import com.torrolix.weidou.genuine.navigation.Navigator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Holds no state of its own; the private constructor leaves builder() as the only way in, so every
 * component passes through the null checks in Builder.build().
 */
public final class DaggerCommentComponent {
  private DaggerCommentComponent() {}

  /**
   * Returns a new Builder on each call. Two components built this way share nothing they create
   * themselves, only what the application component hands back to both.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters may be called in any order and more than once, and the last value wins. Nothing is
   * checked for completeness until build() runs.
   */
  public static final class Builder {
    /**
     * Stays null until activityModule(...) is called; build() refuses to continue while it is
     * null.
     */
    private ActivityModule activityModule;

    private CommentModule commentModule;

    /**
     * Optional: if still null at build() time, a default UserModule is created in its place.
     */
    private UserModule userModule;

    /**
     * Parent graph that supplies the event logger, shared preferences, scheduler, comment
     * repository and navigator through the provider adapters at the bottom of the implementation.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * checkNotNull throws NullPointerException at once on a null argument, so a bad value fails at
     * the setter call rather than later inside build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder commentModule(CommentModule commentModule) {
      this.commentModule = Preconditions.checkNotNull(commentModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * Same null rule as the module setters; passing null here throws instead of clearing a value
     * set earlier.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Validates the required inputs, then creates a fresh implementation. Calling build() twice on
     * one Builder yields two components with separate DoubleCheck caches.
     */
    public CommentComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming ActivityModule when
      // activityModule(...) was never called.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(commentModule, CommentModule.class);
      // Writing the default back into the builder means a second build() on the same Builder
      // reuses this UserModule instead of making another.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      // Checked after the default user module is filled in, so a missing application component is
      // only reported once both required modules are present.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new CommentComponentImpl(activityModule, commentModule, userModule, applicationComponent);
    }
  }

  /**
   * Every Provider field is assigned exactly once, in initialize(), and read afterwards by
   * activity() and the inject helpers.
   */
  private static final class CommentComponentImpl implements CommentComponent {
    /**
     * Adapter over the application component; it does not cache, so each get() asks the parent
     * again.
     */
    private Provider<EventLogger> eventLoggerProvider;

    private Provider<ISharedPreferences> iSharedPreferencesProvider;

    /**
     * Shared by every get and post use case and by the delete use case created below.
     */
    private Provider<Scheduler> schedulerProvider;

    /**
     * Passed to all eleven use case factories, so they all draw on the one repository lookup path
     * through the application component.
     */
    private Provider<CommentRepository> commentRepositoryProvider;

    private Provider<UserModelMapper> userModelMapperProvider;

    /**
     * Built from userModelMapperProvider, so it depends on that field being assigned first.
     */
    private Provider<CommentModelMapper> commentModelMapperProvider;

    private Provider<GetArticleCommentUseCase> getArticleCommentUseCaseProvider;

    private Provider<ArticleCommentListPaginationPresenter> articleCommentListPaginationPresenterProvider;

    private Provider<PostArticleCommentUseCase> postArticleCommentUseCaseProvider;

    /**
     * Wrapped in DoubleCheck and passed to all five comment presenter factories, so within one
     * component every comment presenter shares a single delete use case.
     */
    private Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider;

    /**
     * Not wrapped in DoubleCheck, unlike the pagination presenter beside it, so this component
     * keeps no cached instance of it between get() calls.
     */
    private Provider<ArticleCommentPresenter> articleCommentPresenterProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<GetInfoCommentUseCase> getInfoCommentUseCaseProvider;

    private Provider<InfoCommentListPaginationPresenter> infoCommentListPaginationPresenterProvider;

    private Provider<PostInfoCommentUseCase> postInfoCommentUseCaseProvider;

    private Provider<InfoCommentPresenter> infoCommentPresenterProvider;

    private Provider<GetSecondhandCommentUseCase> getSecondhandCommentUseCaseProvider;

    private Provider<ResaleCommentListPaginationPresenter> resaleCommentListPaginationPresenterProvider;

    private Provider<PostSecondhandCommentUseCase> postSecondhandCommentUseCaseProvider;

    private Provider<ResaleCommentPresenter> resaleCommentPresenterProvider;

    private Provider<GetShopCommentUseCase> getShopCommentUseCaseProvider;

    private Provider<ShopCommentListPaginationPresenter> shopCommentListPaginationPresenterProvider;

    private Provider<PostShopCommentUseCase> postShopCommentUseCaseProvider;

    private Provider<ShopCommentPresenter> shopCommentPresenterProvider;

    private Provider<GetTreasureCommentUseCase> getTreasureCommentUseCaseProvider;

    private Provider<TreasureCommentListPaginationPresenter> treasureCommentListPaginationPresenterProvider;

    private Provider<PostTreasureCommentUseCase> postTreasureCommentUseCaseProvider;

    private Provider<TreasureCommentPresenter> treasureCommentPresenterProvider;

    /**
     * Wrapped in DoubleCheck, so activity() returns the same Activity on every call after the
     * first.
     */
    private Provider<Activity> activityProvider;

    private final CommentComponentImpl commentComponentImpl = this;

    /**
     * Does all wiring eagerly at construction; no Provider field is null once the constructor
     * returns.
     */
    private CommentComponentImpl(ActivityModule activityModuleParam, CommentModule commentModuleParam, UserModule userModuleParam, ApplicationComponent applicationComponentParam) {
      initialize(activityModuleParam, commentModuleParam, userModuleParam, applicationComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam, final CommentModule commentModuleParam, final UserModule userModuleParam, final ApplicationComponent applicationComponentParam) {
      // These four adapters only keep a reference to the application component. No parent accessor
      // is called here; lookups happen on each get().
      this.eventLoggerProvider = new EventLoggerProvider(applicationComponentParam);
      this.iSharedPreferencesProvider = new ISharedPreferencesProvider(applicationComponentParam);
      this.schedulerProvider = new SchedulerProvider(applicationComponentParam);
      this.commentRepositoryProvider = new CommentRepositoryProvider(applicationComponentParam);
      // Not cached by this component; every get() that reaches it goes through the factory again.
      this.userModelMapperProvider = UserModelMapper_Factory.create();
      // Feeds every get and post use case factory below except the delete one, which takes only
      // the scheduler and repository.
      this.commentModelMapperProvider = CommentModelMapper_Factory.create(userModelMapperProvider);
      // DoubleCheck memoises: the first get() builds the use case through the comment module, and
      // later get() calls return that same object for the life of this component.
      this.getArticleCommentUseCaseProvider = DoubleCheck.provider(CommentModule_ProvideGetArticleCommentUseCaseFactory.create(commentModuleParam, schedulerProvider, commentRepositoryProvider, commentModelMapperProvider));
      // Cached as well, so every fragment injected by this component gets the same article
      // pagination presenter instance.
      this.articleCommentListPaginationPresenterProvider = DoubleCheck.provider(ArticleCommentListPaginationPresenter_Factory.create(getArticleCommentUseCaseProvider));
      this.postArticleCommentUseCaseProvider = DoubleCheck.provider(CommentModule_ProvidePostArticleCommentUseCaseFactory.create(commentModuleParam, schedulerProvider, commentRepositoryProvider, commentModelMapperProvider));
      // Needs no comment mapper, so it is built from the scheduler and repository only.
      this.deleteCommentUseCaseProvider = DoubleCheck.provider(CommentModule_ProvideDeleteCommentUseCaseFactory.create(commentModuleParam, schedulerProvider, commentRepositoryProvider));
      // Two use case providers are passed as Providers. Their values are only resolved when the
      // presenter factory is asked for an instance.
      this.articleCommentPresenterProvider = ArticleCommentPresenter_Factory.create(postArticleCommentUseCaseProvider, deleteCommentUseCaseProvider);
      // Created here, after the article providers, but it depends only on the application
      // component, so its place in this order is free.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      this.getInfoCommentUseCaseProvider = DoubleCheck.provider(CommentModule_ProvideGetInfoCommentUseCaseFactory.create(commentModuleParam, schedulerProvider, commentRepositoryProvider, commentModelMapperProvider));
      // Cached per component, like the article pagination presenter. Both info fragment types
      // therefore see one shared instance.
      this.infoCommentListPaginationPresenterProvider = DoubleCheck.provider(InfoCommentListPaginationPresenter_Factory.create(getInfoCommentUseCaseProvider));
      this.postInfoCommentUseCaseProvider = DoubleCheck.provider(CommentModule_ProvidePostInfoCommentUseCaseFactory.create(commentModuleParam, schedulerProvider, commentRepositoryProvider, commentModelMapperProvider));
      // Reuses the shared delete use case, together with the info post use case.
      this.infoCommentPresenterProvider = InfoCommentPresenter_Factory.create(postInfoCommentUseCaseProvider, deleteCommentUseCaseProvider);
      this.getSecondhandCommentUseCaseProvider = DoubleCheck.provider(CommentModule_ProvideGetSecondhandCommentUseCaseFactory.create(commentModuleParam, schedulerProvider, commentRepositoryProvider, commentModelMapperProvider));
      // Wired from the secondhand get use case; the resale fragment receives it.
      this.resaleCommentListPaginationPresenterProvider = DoubleCheck.provider(ResaleCommentListPaginationPresenter_Factory.create(getSecondhandCommentUseCaseProvider));
      this.postSecondhandCommentUseCaseProvider = DoubleCheck.provider(CommentModule_ProvidePostSecondhandCommentUseCaseFactory.create(commentModuleParam, schedulerProvider, commentRepositoryProvider, commentModelMapperProvider));
      this.resaleCommentPresenterProvider = ResaleCommentPresenter_Factory.create(postSecondhandCommentUseCaseProvider, deleteCommentUseCaseProvider);
      this.getShopCommentUseCaseProvider = DoubleCheck.provider(CommentModule_ProvideGetShopCommentUseCaseFactory.create(commentModuleParam, schedulerProvider, commentRepositoryProvider, commentModelMapperProvider));
      // Same pattern as the other pagination presenters: one cached instance per component, fed by
      // the shop get use case.
      this.shopCommentListPaginationPresenterProvider = DoubleCheck.provider(ShopCommentListPaginationPresenter_Factory.create(getShopCommentUseCaseProvider));
      this.postShopCommentUseCaseProvider = DoubleCheck.provider(CommentModule_ProvidePostShopCommentUseCaseFactory.create(commentModuleParam, schedulerProvider, commentRepositoryProvider, commentModelMapperProvider));
      this.shopCommentPresenterProvider = ShopCommentPresenter_Factory.create(postShopCommentUseCaseProvider, deleteCommentUseCaseProvider);
      this.getTreasureCommentUseCaseProvider = DoubleCheck.provider(CommentModule_ProvideGetTreasureCommentUseCaseFactory.create(commentModuleParam, schedulerProvider, commentRepositoryProvider, commentModelMapperProvider));
      // Last of the five pagination presenters; it follows the same caching rule.
      this.treasureCommentListPaginationPresenterProvider = DoubleCheck.provider(TreasureCommentListPaginationPresenter_Factory.create(getTreasureCommentUseCaseProvider));
      this.postTreasureCommentUseCaseProvider = DoubleCheck.provider(CommentModule_ProvidePostTreasureCommentUseCaseFactory.create(commentModuleParam, schedulerProvider, commentRepositoryProvider, commentModelMapperProvider));
      this.treasureCommentPresenterProvider = TreasureCommentPresenter_Factory.create(postTreasureCommentUseCaseProvider, deleteCommentUseCaseProvider);
      // Built from the activity module alone and placed last. No other provider in this
      // initialize() depends on it.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    }

    @Override
    public Activity activity() {
      return activityProvider.get();
    }

    @Override
    public void inject(ArticleCommentListFragment articleCommentListFragment) {
      injectArticleCommentListFragment(articleCommentListFragment);
    }

    @Override
    public void inject(InfoCommentListFragment infoCommentListFragment) {
      injectInfoCommentListFragment(infoCommentListFragment);
    }

    @Override
    public void inject(ResaleCommentListFragment resaleCommentListFragment) {
      injectResaleCommentListFragment(resaleCommentListFragment);
    }

    @Override
    public void inject(ShopCommentListFragment shopCommentListFragment) {
      injectShopCommentListFragment(shopCommentListFragment);
    }

    @Override
    public void inject(InfoBaicaiCommentListFragment infoBaicaiCommentListFragment) {
      injectInfoBaicaiCommentListFragment(infoBaicaiCommentListFragment);
    }

    @Override
    public void inject(TreasureCommentListFragment treasureCommentListFragment) {
      injectTreasureCommentListFragment(treasureCommentListFragment);
    }

    /**
     * Fills the base recycler fields first, then the article fields. Shared preferences are
     * written to two fields through two separate get() calls, and each call asks the application
     * component again.
     */
    private ArticleCommentListFragment injectArticleCommentListFragment(ArticleCommentListFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      // Comes from the cached provider, so repeated injections within one component receive the
      // same pagination presenter.
      ArticleCommentListFragment_MembersInjector.injectMArticleCommentListPaginationPresenter(instance, articleCommentListPaginationPresenterProvider.get());
      // Comes from an uncached provider, so each injection goes back to the presenter factory.
      ArticleCommentListFragment_MembersInjector.injectMArticleCommentPresenter(instance, articleCommentPresenterProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Starts with the same six base and article writes as the article helper. It then adds the
     * info pagination presenter and the info comment presenter, so an info fragment holds both
     * article and info presenters.
     */
    private InfoCommentListFragment injectInfoCommentListFragment(InfoCommentListFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMArticleCommentListPaginationPresenter(instance, articleCommentListPaginationPresenterProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMArticleCommentPresenter(instance, articleCommentPresenterProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      // Cached per component, so this fragment and InfoBaicaiCommentListFragment share one info
      // pagination presenter.
      InfoCommentListFragment_MembersInjector.injectMInfoCommentListPaginationPresenter(instance, infoCommentListPaginationPresenterProvider.get());
      InfoCommentListFragment_MembersInjector.injectMInfoCommentPresenter(instance, infoCommentPresenterProvider.get());
      return instance;
    }

    /**
     * Performs the article-level writes, then the resale presenters. It ends with a third
     * shared-preferences write through the resale injector, each from its own get() call.
     */
    private ResaleCommentListFragment injectResaleCommentListFragment(ResaleCommentListFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMArticleCommentListPaginationPresenter(instance, articleCommentListPaginationPresenterProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMArticleCommentPresenter(instance, articleCommentPresenterProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      ResaleCommentListFragment_MembersInjector.injectMResaleCommentListPaginationPresenter(instance, resaleCommentListPaginationPresenterProvider.get());
      ResaleCommentListFragment_MembersInjector.injectMResaleCommentPresenter(instance, resaleCommentPresenterProvider.get());
      // Preferences are written again here through the resale injector, after the base and article
      // writes. All three values come from iSharedPreferencesProvider.
      ResaleCommentListFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Same three-stage sequence as the resale helper, with the shop pagination and comment
     * presenters and a final preferences write through the shop injector.
     */
    private ShopCommentListFragment injectShopCommentListFragment(ShopCommentListFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMArticleCommentListPaginationPresenter(instance, articleCommentListPaginationPresenterProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMArticleCommentPresenter(instance, articleCommentPresenterProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      ShopCommentListFragment_MembersInjector.injectMShopCommentListPaginationPresenter(instance, shopCommentListPaginationPresenterProvider.get());
      ShopCommentListFragment_MembersInjector.injectMShopCommentPresenter(instance, shopCommentPresenterProvider.get());
      ShopCommentListFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Identical steps to injectInfoCommentListFragment. Both info fragment types therefore end up
     * with the same cached info pagination presenter and the shared delete use case.
     */
    private InfoBaicaiCommentListFragment injectInfoBaicaiCommentListFragment(InfoBaicaiCommentListFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMArticleCommentListPaginationPresenter(instance, articleCommentListPaginationPresenterProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMArticleCommentPresenter(instance, articleCommentPresenterProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      InfoCommentListFragment_MembersInjector.injectMInfoCommentListPaginationPresenter(instance, infoCommentListPaginationPresenterProvider.get());
      InfoCommentListFragment_MembersInjector.injectMInfoCommentPresenter(instance, infoCommentPresenterProvider.get());
      return instance;
    }

    /**
     * Same three-stage sequence as the resale and shop helpers, with the treasure presenters and a
     * final preferences write through the treasure injector.
     */
    private TreasureCommentListFragment injectTreasureCommentListFragment(TreasureCommentListFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMArticleCommentListPaginationPresenter(instance, articleCommentListPaginationPresenterProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMArticleCommentPresenter(instance, articleCommentPresenterProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      ArticleCommentListFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      TreasureCommentListFragment_MembersInjector.injectMTreasureCommentListPaginationPresenter(instance, treasureCommentListPaginationPresenterProvider.get());
      TreasureCommentListFragment_MembersInjector.injectMTreasureCommentPresenter(instance, treasureCommentPresenterProvider.get());
      TreasureCommentListFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Adapts the application component's eventLogger() accessor to a Provider. It stores only the
     * parent reference and caches nothing.
     */
    private static final class EventLoggerProvider implements Provider<EventLogger> {
      private final ApplicationComponent applicationComponent;

      EventLoggerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public EventLogger get() {
        // checkNotNullFromComponent throws NullPointerException when the parent returns null, so a
        // missing logger fails during injection instead of later inside a fragment.
        return Preconditions.checkNotNullFromComponent(applicationComponent.eventLogger());
      }
    }

    /**
     * Same adapter pattern for sharedPreferences(). Every inject helper calls it at least twice
     * per injection.
     */
    private static final class ISharedPreferencesProvider implements Provider<ISharedPreferences> {
      private final ApplicationComponent applicationComponent;

      ISharedPreferencesProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ISharedPreferences get() {
        // A null from the parent fails here with NullPointerException, before any preference field
        // is written.
        return Preconditions.checkNotNullFromComponent(applicationComponent.sharedPreferences());
      }
    }

    /**
     * Same adapter pattern for scheduler(). It is only read when a use case provider first builds
     * its use case.
     */
    private static final class SchedulerProvider implements Provider<Scheduler> {
      private final ApplicationComponent applicationComponent;

      SchedulerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Scheduler get() {
        // Because the use cases are cached by DoubleCheck, this lookup runs at most once per
        // cached use case.
        return Preconditions.checkNotNullFromComponent(applicationComponent.scheduler());
      }
    }

    /**
     * Same adapter pattern for commentRepository(), passed into each use case factory during
     * initialize().
     */
    private static final class CommentRepositoryProvider implements Provider<CommentRepository> {
      private final ApplicationComponent applicationComponent;

      CommentRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public CommentRepository get() {
        // Applies the same null check to the repository returned by the parent.
        return Preconditions.checkNotNullFromComponent(applicationComponent.commentRepository());
      }
    }

    /**
     * Same adapter pattern for navigator(), called once for each fragment injection.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent applicationComponent;

      NavigatorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Navigator get() {
        // A null navigator from the parent throws NullPointerException during injection.
        return Preconditions.checkNotNullFromComponent(applicationComponent.navigator());
      }
    }

  }
}
