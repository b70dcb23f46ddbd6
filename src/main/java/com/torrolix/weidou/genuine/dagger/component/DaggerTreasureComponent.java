/*
 * Wires the treasure screens to their collaborators: a builder gathers modules and a parent
 * ApplicationComponent, and a private implementation builds a graph of Providers once, when the
 * component is constructed. App-wide objects such as the navigator, event logger, preferences,
 * scheduler, repositories and API endpoint are fetched from the parent on each request. Use cases,
 * the Activity and the topic presenter are wrapped in DoubleCheck, so each is created once per
 * component and then reused. The other presenters and the model mappers are not cached, so each
 * injection gets a new instance. The inject methods fill a screen's fields by calling member
 * injectors with values taken from these providers.
 */
package com.torrolix.weidou.genuine.dagger.component;

import android.app.Activity;

import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.repository.LikeRepository;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.comment.DeleteCommentUseCase;
import com.peldezo.domain.usecase.comment.PostTreasureCommentUseCase;
import com.peldezo.domain.usecase.favo.DeleteFavoTreasureUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoTreasureUseCase;
import com.peldezo.domain.usecase.like.LikeTreasureUseCase;
import com.peldezo.domain.usecase.treasure.DeleteTreasureUseCase;
import com.peldezo.domain.usecase.treasure.GetLableListUserCase;
import com.peldezo.domain.usecase.treasure.GetTopicUseCase;
import com.peldezo.domain.usecase.treasure.GetTreasureUseCase;
import com.peldezo.domain.usecase.treasure.PostTreasureUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseInfoCase;
import com.torrolix.weidou.fragment.NetWorkFragment_MembersInjector;
import com.torrolix.weidou.fragment.NetWorkLazyFragment_MembersInjector;
import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.core.BaseFragment_MembersInjector;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule_ActivityFactory;
import com.torrolix.weidou.genuine.dagger.module.CommentModule;
import com.torrolix.weidou.genuine.dagger.module.CommentModule_ProvideDeleteCommentUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.CommentModule_ProvidePostTreasureCommentUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.FavoModule;
import com.torrolix.weidou.genuine.dagger.module.FavoModule_ProvideDeleteFavoTreasureUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.FavoModule_ProvideSaveFavoTreasureUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.LikeModule;
import com.torrolix.weidou.genuine.dagger.module.LikeModule_ProvideLikeTreasureUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.TreasureModule;
import com.torrolix.weidou.genuine.dagger.module.TreasureModule_ProvideDeleteTreasureUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.TreasureModule_ProvideGetLableListUserCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.TreasureModule_ProvideGetTopicUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.TreasureModule_ProvideGetTreasureUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.TreasureModule_ProvidePostTreasureUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideGetLocalMeUseInfoCaseFactory;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.article.list.ArticleListNewFragment;
import com.torrolix.weidou.genuine.feature.article.list.ArticleListNewFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.coupon.CouponListFragment;
import com.torrolix.weidou.genuine.feature.topic.TopicListFragment;
import com.torrolix.weidou.genuine.feature.topic.TopicListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.topic.TopicListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.topic.TopicListPaginationPresenter_Factory;
import com.torrolix.weidou.genuine.feature.treasure.TreasureTabFragment;
import com.torrolix.weidou.genuine.feature.treasure.all.TreasureNewListFragment;
import com.torrolix.weidou.genuine.feature.treasure.all.TreasureNewListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.treasure.all.TreasureSelectedNewListFragment;
import com.torrolix.weidou.genuine.feature.treasure.all.TreasureSelectedNewListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.treasure.detail.TreasureCommentPresenter;
import com.torrolix.weidou.genuine.feature.treasure.detail.TreasureCommentPresenter_Factory;
import com.torrolix.weidou.genuine.feature.treasure.detail.TreasureDetailActivity;
import com.torrolix.weidou.genuine.feature.treasure.detail.TreasureDetailActivity_MembersInjector;
import com.torrolix.weidou.genuine.feature.treasure.detail.TreasureDetailPresenter;
import com.torrolix.weidou.genuine.feature.treasure.detail.TreasureDetailPresenter_Factory;
import com.torrolix.weidou.genuine.feature.treasure.post.PostTreasureFragment;
import com.torrolix.weidou.genuine.feature.treasure.post.PostTreasureFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.treasure.post.PostTreasurePresenter;
import com.torrolix.weidou.genuine.feature.treasure.post.PostTreasurePresenter_Factory;
import com.torrolix.weidou.genuine.feature.treasure.post.topic.PostTopicActivity;
import com.torrolix.weidou.genuine.model.CommentModelMapper;
import com.torrolix.weidou.genuine.model.CommentModelMapper_Factory;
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
 * Only holds the Builder entry point and the private implementation; the private constructor keeps
 * it from being instantiated.
 */
public final class DaggerTreasureComponent {
  private DaggerTreasureComponent() {}

  /**
   * Each call returns a new, empty Builder, so components built from separate builders share no
   * cached instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules and the parent component before build(). Setters may be called in any
   * order, and calling one twice keeps the last value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private TreasureModule treasureModule;

    private UserModule userModule;

    private CommentModule commentModule;

    private FavoModule favoModule;

    private LikeModule likeModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Preconditions.checkNotNull throws a NullPointerException at once for a null module, so a
     * null never reaches build(). The same applies to every setter below.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder treasureModule(TreasureModule treasureModule) {
      this.treasureModule = Preconditions.checkNotNull(treasureModule);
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

    public Builder likeModule(LikeModule likeModule) {
      this.likeModule = Preconditions.checkNotNull(likeModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * activityModule, commentModule, favoModule, likeModule and applicationComponent must be set;
     * checkBuilderRequirement throws IllegalStateException naming the missing class.
     * treasureModule and userModule fall back to new instances when they were not supplied.
     */
    public TreasureComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // The defaults are created only when nothing was set, so a module passed in by the caller,
      // for example in a test, is kept.
      if (treasureModule == null) {
        this.treasureModule = new TreasureModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      // These checks run after the defaults are filled in. A builder that set only activityModule
      // therefore fails here on CommentModule, not on treasureModule.
      Preconditions.checkBuilderRequirement(commentModule, CommentModule.class);
      Preconditions.checkBuilderRequirement(favoModule, FavoModule.class);
      Preconditions.checkBuilderRequirement(likeModule, LikeModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Passes all seven modules to the implementation. The providers are built inside its
      // constructor, so a component returned from build() is ready to inject.
      return new TreasureComponentImpl(activityModule, treasureModule, userModule, commentModule, favoModule, likeModule, applicationComponent);
    }
  }

  /**
   * Holds one Provider per dependency type. Provider fields are assigned only in initialize and
   * never reassigned, so every injection through one component draws on the same graph and the
   * same cached instances.
   */
  private static final class TreasureComponentImpl implements TreasureComponent {
    /**
     * Cached by DoubleCheck, so activity() and every injected mActivity get the same Activity for
     * the life of this component.
     */
    private Provider<Activity> activityProvider;

    /**
     * Fields of this kind hold delegating providers that call into ApplicationComponent on every
     * get(); any caching for these types belongs to the parent component.
     */
    private Provider<Navigator> navigatorProvider;

    private Provider<EventLogger> eventLoggerProvider;

    private Provider<ISharedPreferences> iSharedPreferencesProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<UserRepository> userRepositoryProvider;

    /**
     * Wrapped in DoubleCheck, so the detail presenter's use case is one instance per component,
     * even when several presenters are created.
     */
    private Provider<GetLocalMeUseInfoCase> getLocalMeUseInfoCaseProvider;

    private Provider<TreasureRepository> treasureRepositoryProvider;

    /**
     * The mapper providers are not wrapped in DoubleCheck, so each get() may build a new mapper.
     * This one is shared as an input to the comment and treasure mappers.
     */
    private Provider<UserModelMapper> userModelMapperProvider;

    private Provider<CommentModelMapper> commentModelMapperProvider;

    private Provider<TreasureModelMapper> treasureModelMapperProvider;

    private Provider<GetTreasureUseCase> getTreasureUseCaseProvider;

    private Provider<LikeRepository> likeRepositoryProvider;

    private Provider<LikeTreasureUseCase> likeTreasureUseCaseProvider;

    private Provider<FavoRepository> favoRepositoryProvider;

    private Provider<SaveFavoTreasureUseCase> saveFavoTreasureUseCaseProvider;

    private Provider<DeleteFavoTreasureUseCase> deleteFavoTreasureUseCaseProvider;

    private Provider<DeleteTreasureUseCase> deleteTreasureUseCaseProvider;

    private Provider<TreasureDetailPresenter> treasureDetailPresenterProvider;

    private Provider<CommentRepository> commentRepositoryProvider;

    private Provider<PostTreasureCommentUseCase> postTreasureCommentUseCaseProvider;

    private Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider;

    private Provider<TreasureCommentPresenter> treasureCommentPresenterProvider;

    private Provider<ApiEndpoint> apiEndpointProvider;

    private Provider<GetTopicUseCase> getTopicUseCaseProvider;

    private Provider<TopicListPaginationPresenter> topicListPaginationPresenterProvider;

    private Provider<PostTreasureUseCase> postTreasureUseCaseProvider;

    private Provider<GetLableListUserCase> getLableListUserCaseProvider;

    private Provider<PostTreasurePresenter> postTreasurePresenterProvider;

    private final TreasureComponentImpl treasureComponentImpl = this;

    /**
     * Builder.build() has already checked or defaulted every argument, so initialize always
     * receives non-null modules.
     */
    private TreasureComponentImpl(ActivityModule activityModuleParam, TreasureModule treasureModuleParam, UserModule userModuleParam, CommentModule commentModuleParam, FavoModule favoModuleParam, LikeModule likeModuleParam, ApplicationComponent applicationComponentParam) {
      initialize(activityModuleParam, treasureModuleParam, userModuleParam, commentModuleParam, favoModuleParam, likeModuleParam, applicationComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam, final TreasureModule treasureModuleParam, final UserModule userModuleParam, final CommentModule commentModuleParam, final FavoModule favoModuleParam, final LikeModule likeModuleParam, final ApplicationComponent applicationComponentParam) {
      // ActivityModule_ActivityFactory calls the module's provider method; DoubleCheck stores the
      // first result and returns it on every later get().
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      // Navigator, event logger, preferences and scheduler come straight from the parent component
      // through the small delegating classes at the end of this class.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      this.eventLoggerProvider = new EventLoggerProvider(applicationComponentParam);
      this.iSharedPreferencesProvider = new ISharedPreferencesProvider(applicationComponentParam);
      this.schedulerProvider = new SchedulerProvider(applicationComponentParam);
      this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
      // The use case is built from the UserModule with the shared scheduler and the user
      // repository, then cached for this component.
      this.getLocalMeUseInfoCaseProvider = DoubleCheck.provider(UserModule_ProvideGetLocalMeUseInfoCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider));
      this.treasureRepositoryProvider = new TreasureRepositoryProvider(applicationComponentParam);
      // The user mapper takes no inputs. The comment mapper needs the user mapper, and the
      // treasure mapper needs both, so these three lines must stay in this order.
      this.userModelMapperProvider = UserModelMapper_Factory.create();
      this.commentModelMapperProvider = CommentModelMapper_Factory.create(userModelMapperProvider);
      this.treasureModelMapperProvider = TreasureModelMapper_Factory.create(userModelMapperProvider, commentModelMapperProvider);
      // TreasureModule supplies four use cases (get, delete, topic, post and label list), each
      // from the same scheduler and repository. All except delete also get the treasure mapper,
      // and each is cached on its own.
      this.getTreasureUseCaseProvider = DoubleCheck.provider(TreasureModule_ProvideGetTreasureUseCaseFactory.create(treasureModuleParam, schedulerProvider, treasureRepositoryProvider, treasureModelMapperProvider));
      this.likeRepositoryProvider = new LikeRepositoryProvider(applicationComponentParam);
      this.likeTreasureUseCaseProvider = DoubleCheck.provider(LikeModule_ProvideLikeTreasureUseCaseFactory.create(likeModuleParam, schedulerProvider, likeRepositoryProvider));
      this.favoRepositoryProvider = new FavoRepositoryProvider(applicationComponentParam);
      // Save and delete favourite are two separate cached use cases built from one FavoModule and
      // the same FavoRepository provider.
      this.saveFavoTreasureUseCaseProvider = DoubleCheck.provider(FavoModule_ProvideSaveFavoTreasureUseCaseFactory.create(favoModuleParam, schedulerProvider, favoRepositoryProvider));
      this.deleteFavoTreasureUseCaseProvider = DoubleCheck.provider(FavoModule_ProvideDeleteFavoTreasureUseCaseFactory.create(favoModuleParam, schedulerProvider, favoRepositoryProvider));
      this.deleteTreasureUseCaseProvider = DoubleCheck.provider(TreasureModule_ProvideDeleteTreasureUseCaseFactory.create(treasureModuleParam, schedulerProvider, treasureRepositoryProvider));
      // The detail presenter is not cached, so every TreasureDetailActivity injected gets a new
      // presenter. The six use cases passed in are DoubleCheck-wrapped, so all such presenters
      // share them.
      this.treasureDetailPresenterProvider = TreasureDetailPresenter_Factory.create(getLocalMeUseInfoCaseProvider, getTreasureUseCaseProvider, likeTreasureUseCaseProvider, saveFavoTreasureUseCaseProvider, deleteFavoTreasureUseCaseProvider, deleteTreasureUseCaseProvider, eventLoggerProvider, iSharedPreferencesProvider);
      this.commentRepositoryProvider = new CommentRepositoryProvider(applicationComponentParam);
      // Posting a comment needs the comment mapper to convert results; deleting does not, which is
      // why the two factories take different arguments.
      this.postTreasureCommentUseCaseProvider = DoubleCheck.provider(CommentModule_ProvidePostTreasureCommentUseCaseFactory.create(commentModuleParam, schedulerProvider, commentRepositoryProvider, commentModelMapperProvider));
      this.deleteCommentUseCaseProvider = DoubleCheck.provider(CommentModule_ProvideDeleteCommentUseCaseFactory.create(commentModuleParam, schedulerProvider, commentRepositoryProvider));
      // Uncached like the detail presenter: each injection creates a new comment presenter over
      // the shared post and delete use cases.
      this.treasureCommentPresenterProvider = TreasureCommentPresenter_Factory.create(postTreasureCommentUseCaseProvider, deleteCommentUseCaseProvider);
      this.apiEndpointProvider = new ApiEndpointProvider(applicationComponentParam);
      this.getTopicUseCaseProvider = DoubleCheck.provider(TreasureModule_ProvideGetTopicUseCaseFactory.create(treasureModuleParam, schedulerProvider, treasureRepositoryProvider, treasureModelMapperProvider));
      // Unlike the other presenters, this one is cached, so every TopicListFragment injected
      // through this component gets the same presenter and whatever pagination state it holds.
      this.topicListPaginationPresenterProvider = DoubleCheck.provider(TopicListPaginationPresenter_Factory.create(getTopicUseCaseProvider));
      this.postTreasureUseCaseProvider = DoubleCheck.provider(TreasureModule_ProvidePostTreasureUseCaseFactory.create(treasureModuleParam, schedulerProvider, treasureRepositoryProvider, treasureModelMapperProvider));
      this.getLableListUserCaseProvider = DoubleCheck.provider(TreasureModule_ProvideGetLableListUserCaseFactory.create(treasureModuleParam, schedulerProvider, treasureRepositoryProvider, treasureModelMapperProvider));
      // Uncached, so each PostTreasureFragment injection gets a new presenter over the cached post
      // and label-list use cases.
      this.postTreasurePresenterProvider = PostTreasurePresenter_Factory.create(postTreasureUseCaseProvider, getLableListUserCaseProvider);
    }

    /**
     * Exposes the cached Activity, so callers see the same object the fragments receive in
     * mActivity.
     */
    @Override
    public Activity activity() {
      return activityProvider.get();
    }

    /**
     * Each inject overload hands off to a private method that sets the fields in a fixed order and
     * returns the same instance.
     */
    @Override
    public void inject(TreasureTabFragment treasureTabFragment) {
      injectTreasureTabFragment(treasureTabFragment);
    }

    @Override
    public void inject(TreasureNewListFragment treasureNewListFragment) {
      injectTreasureNewListFragment(treasureNewListFragment);
    }

    @Override
    public void inject(TreasureSelectedNewListFragment treasureSelectedNewListFragment) {
      injectTreasureSelectedNewListFragment(treasureSelectedNewListFragment);
    }

    @Override
    public void inject(TreasureDetailActivity treasureDetailActivity) {
      injectTreasureDetailActivity(treasureDetailActivity);
    }

    /**
     * Delegates to a helper that sets nothing, so CouponListFragment gets no fields from this
     * component.
     */
    @Override
    public void inject(CouponListFragment couponListFragment) {
      injectCouponListFragment(couponListFragment);
    }

    @Override
    public void inject(TopicListFragment topicListFragment) {
      injectTopicListFragment(topicListFragment);
    }

    @Override
    public void inject(PostTopicActivity postTopicActivity) {
      injectPostTopicActivity(postTopicActivity);
    }

    @Override
    public void inject(PostTreasureFragment postTreasureFragment) {
      injectPostTreasureFragment(postTreasureFragment);
    }

    @Override
    public void inject(ArticleListNewFragment articleListNewFragment) {
      injectArticleListNewFragment(articleListNewFragment);
    }

    /**
     * Sets only the fields declared for NetWorkLazyFragment: activity, navigator, event logger and
     * preferences.
     */
    private TreasureTabFragment injectTreasureTabFragment(TreasureTabFragment instance) {
      NetWorkLazyFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Sets the NetWorkLazyFragment fields first, then the TreasureNewListFragment ones. Both sets
     * take preferences and navigator from the same providers.
     */
    private TreasureNewListFragment injectTreasureNewListFragment(TreasureNewListFragment instance) {
      NetWorkLazyFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      TreasureNewListFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      TreasureNewListFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Uses the NetWorkFragment injector, which sets only the event logger, and then the subclass
     * fields. No Activity is injected here.
     */
    private TreasureSelectedNewListFragment injectTreasureSelectedNewListFragment(TreasureSelectedNewListFragment instance) {
      NetWorkFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      TreasureSelectedNewListFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      TreasureSelectedNewListFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      TreasureSelectedNewListFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Sets the BaseActivity fields first, then the activity's own. Each
     * treasureDetailPresenterProvider.get() and treasureCommentPresenterProvider.get() here builds
     * a new presenter, so two detail activities never share one.
     */
    private TreasureDetailActivity injectTreasureDetailActivity(TreasureDetailActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      TreasureDetailActivity_MembersInjector.injectMPresenter(instance, treasureDetailPresenterProvider.get());
      TreasureDetailActivity_MembersInjector.injectMTreasureCommentPresenter(instance, treasureCommentPresenterProvider.get());
      TreasureDetailActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      TreasureDetailActivity_MembersInjector.injectMApiEndpoint(instance, apiEndpointProvider.get());
      return instance;
    }

    /**
     * Returns the instance unchanged; no field of CouponListFragment is set through this
     * component.
     */
    private CouponListFragment injectCouponListFragment(CouponListFragment instance) {
      return instance;
    }

    /**
     * Sets the BaseRecyclerViewFragment event logger and preferences, then the cached topic
     * pagination presenter and the fragment's own preferences and navigator.
     */
    private TopicListFragment injectTopicListFragment(TopicListFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      TopicListFragment_MembersInjector.injectMTopicListPaginationPresenter(instance, topicListPaginationPresenterProvider.get());
      TopicListFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      TopicListFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Sets only the BaseActivity fields: navigator, event logger and preferences.
     */
    private PostTopicActivity injectPostTopicActivity(PostTopicActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Sets the BaseFragment fields (activity, navigator, event logger), then the API endpoint, a
     * new PostTreasurePresenter and preferences.
     */
    private PostTreasureFragment injectPostTreasureFragment(PostTreasureFragment instance) {
      BaseFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      BaseFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      PostTreasureFragment_MembersInjector.injectMApiEndpoint(instance, apiEndpointProvider.get());
      PostTreasureFragment_MembersInjector.injectMPresenter(instance, postTreasurePresenterProvider.get());
      PostTreasureFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Same pattern as the selected list: the NetWorkFragment event logger, then the subclass
     * preferences, navigator and event logger.
     */
    private ArticleListNewFragment injectArticleListNewFragment(ArticleListNewFragment instance) {
      NetWorkFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      ArticleListNewFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      ArticleListNewFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      ArticleListNewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      return instance;
    }

    /**
     * Adapts ApplicationComponent.navigator() to a Provider. The parent is called on every get(),
     * not once. checkNotNullFromComponent throws a NullPointerException if the parent returns
     * null.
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
     * Each get() asks the parent for its EventLogger, and a null result throws.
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
     * Each get() returns the parent's sharedPreferences(); a null result throws rather than being
     * injected.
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
     * The scheduler is passed to every use-case factory above, so all use cases made by this
     * component run on whatever the parent returns.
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
     * Each get() returns the parent's userRepository(); a null result throws.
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
     * Shared by the get, delete, topic, post and label-list treasure use cases; each get() asks
     * the parent again.
     */
    private static final class TreasureRepositoryProvider implements Provider<TreasureRepository> {
      private final ApplicationComponent applicationComponent;

      TreasureRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public TreasureRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.treasureRepository());
      }
    }

    /**
     * Feeds only the like use case; each get() calls likeRepository() on the parent, and a null
     * result throws.
     */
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
     * Used by both the save and delete favourite use cases; each get() calls favoRepository() on
     * the parent.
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
     * Used by the post and delete comment use cases; each get() calls commentRepository() on the
     * parent, and a null result throws.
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
     * Supplies the endpoint injected into TreasureDetailActivity and PostTreasureFragment; each
     * get() calls apiEndpoint() on the parent, and a null result throws.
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
