/*
 * Builds and wires the object graph for the user, profile, sign-in and WeChat screens. Callers
 * first use `builder()` to set the modules and a parent `ApplicationComponent`, then call
 * `build()`, then call `inject(...)` or `activity()` as often as needed.
 * `UserComponentImpl.initialize` creates every provider once, in dependency order. Objects shared
 * across the app are fetched through small adapter providers that ask the parent component on
 * every `get()`. Use cases wrapped in `DoubleCheck` are made once per component and shared by all
 * presenters and screens injected from it. Each `inject` method fills a screen's fields through
 * member injectors, setting the base-class fields before the screen's own.
 */
package com.torrolix.weidou.genuine.dagger.component;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.DatabaseHelper;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.systemmessage.ClearSystemMessageUseCase;
import com.peldezo.domain.usecase.treasure.GetUserTreasureListUseCase;
import com.peldezo.domain.usecase.user.EditBirthdayUseCase;
import com.peldezo.domain.usecase.user.EditCityUseCase;
import com.peldezo.domain.usecase.user.EditGenderUseCase;
import com.peldezo.domain.usecase.user.EditNameUseCase;
import com.peldezo.domain.usecase.user.EditPictureUseCase;
import com.peldezo.domain.usecase.user.EditSynopsisUseCase;
import com.peldezo.domain.usecase.user.GetAccountMsgNotifUseCase;
import com.peldezo.domain.usecase.user.GetAccountStatusUseCase;
import com.peldezo.domain.usecase.user.GetArticleNotifUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseInfoCase;
import com.peldezo.domain.usecase.user.GetProfileUseCase;
import com.peldezo.domain.usecase.user.LoginFacebookUseCase;
import com.peldezo.domain.usecase.user.LoginWechatUseCase;
import com.peldezo.domain.usecase.user.LogoutUseCase;
import com.peldezo.domain.usecase.user.UpdateCountryCodeCase;
import com.peldezo.domain.usecase.user.UpdateGeTuiTagUseCase;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.HomeActivity_MembersInjector;
import com.torrolix.weidou.fragment.NetWorkLazyFragment_MembersInjector;
import com.torrolix.weidou.genuine.core.BaseActivitySignNew_MembersInjector;
import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.core.BaseFragment_MembersInjector;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule_ActivityFactory;
import com.torrolix.weidou.genuine.dagger.module.MessageModule;
import com.torrolix.weidou.genuine.dagger.module.MessageModule_ProvideClearSystemMessageUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.SecondhandModule;
import com.torrolix.weidou.genuine.dagger.module.TreasureModule;
import com.torrolix.weidou.genuine.dagger.module.TreasureModule_ProvideGetUserTreasureListUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideEditBirthdayUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideEditCityUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideEditGenderUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideEditNameUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideEditPictureUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideEditSynopsisUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideGetArticleNotifUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideGetLocalMeUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideGetLocalMeUseInfoCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideGetProfileUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideLoginFacebookUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideLoginWechatUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideLogoutUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideSynchronizeWithAccountUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideUpdateCountryCodeCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule_ProvideUpdateGeTuiTagUseCaseFactory;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.coupon.CouponDetailActivity;
import com.torrolix.weidou.genuine.feature.coupon.CouponPaymentActivity;
import com.torrolix.weidou.genuine.feature.menew.MeNewFragment;
import com.torrolix.weidou.genuine.feature.menew.MeNewPresenter;
import com.torrolix.weidou.genuine.feature.menew.MeNewPresenter_Factory;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonSearchActivity;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonShoppingCenterActivity;
import com.torrolix.weidou.genuine.feature.menew.bind.BindEamilTwoActivity;
import com.torrolix.weidou.genuine.feature.menew.bind.BindEmailActivity;
import com.torrolix.weidou.genuine.feature.menew.bind.BindPhoneActivity;
import com.torrolix.weidou.genuine.feature.menew.bind.BindSecurityActivity;
import com.torrolix.weidou.genuine.feature.menew.bind.fragment.BindEmailTwofragment;
import com.torrolix.weidou.genuine.feature.menew.bind.fragment.BindPhonefragment;
import com.torrolix.weidou.genuine.feature.menew.bind.fragment.UnBindEmailfragment;
import com.torrolix.weidou.genuine.feature.menew.bind.fragment.UnBindEmailfragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.menew.exchange.ExchangeShopActivity_MembersInjector;
import com.torrolix.weidou.genuine.feature.menew.newuser.NewUserActivity;
import com.torrolix.weidou.genuine.feature.menew.newuser.NewUserYqListActivity;
import com.torrolix.weidou.genuine.feature.menew.sign.SignNewActivity_MembersInjector;
import com.torrolix.weidou.genuine.feature.message.MessageTabFragment;
import com.torrolix.weidou.genuine.feature.profile.me.MyProfileActivity_MembersInjector;
import com.torrolix.weidou.genuine.feature.menew.MeNewFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.coupon.CouponDetailActivity_MembersInjector;
import com.torrolix.weidou.genuine.feature.menew.bind.BindSecurityActivity_MembersInjector;
import com.torrolix.weidou.genuine.feature.menew.bind.BindSecurityPresenter_Factory;
import com.torrolix.weidou.genuine.feature.debug.DebugPresenter_Factory;
import com.torrolix.weidou.genuine.feature.profile.me.MyProfileActivity;
import com.torrolix.weidou.genuine.feature.profile.me.MyProfilePresenter;
import com.torrolix.weidou.genuine.feature.profile.me.MyProfilePresenter_Factory;
import com.torrolix.weidou.genuine.feature.profile.me.birthday.EditBirthdayActivity;
import com.torrolix.weidou.genuine.feature.profile.me.birthday.EditBirthdayActivity_MembersInjector;
import com.torrolix.weidou.genuine.feature.profile.me.birthday.EditBirthdayPresenter;
import com.torrolix.weidou.genuine.feature.profile.me.birthday.EditBirthdayPresenter_Factory;
import com.torrolix.weidou.genuine.feature.profile.me.city.EditCityActivity;
import com.torrolix.weidou.genuine.feature.profile.me.city.EditCityActivity_MembersInjector;
import com.torrolix.weidou.genuine.feature.profile.me.city.EditCityPresenter;
import com.torrolix.weidou.genuine.feature.profile.me.city.EditCityPresenter_Factory;
import com.torrolix.weidou.genuine.feature.profile.me.gender.EditGenderActivity;
import com.torrolix.weidou.genuine.feature.profile.me.gender.EditGenderActivity_MembersInjector;
import com.torrolix.weidou.genuine.feature.profile.me.gender.EditGenderPresenter;
import com.torrolix.weidou.genuine.feature.profile.me.gender.EditGenderPresenter_Factory;
import com.torrolix.weidou.genuine.feature.profile.me.name.EditNameActivity;
import com.torrolix.weidou.genuine.feature.profile.me.name.EditNameActivity_MembersInjector;
import com.torrolix.weidou.genuine.feature.profile.me.name.EditNamePresenter;
import com.torrolix.weidou.genuine.feature.profile.me.name.EditNamePresenter_Factory;
import com.torrolix.weidou.genuine.feature.profile.me.synopsis.EditSynopsisActivity;
import com.torrolix.weidou.genuine.feature.profile.me.synopsis.EditSynopsisActivity_MembersInjector;
import com.torrolix.weidou.genuine.feature.profile.me.synopsis.EditSynopsisPresenter;
import com.torrolix.weidou.genuine.feature.profile.me.synopsis.EditSynopsisPresenter_Factory;
import com.torrolix.weidou.genuine.feature.profile.user.ProfileActivity;
import com.torrolix.weidou.genuine.feature.profile.user.ProfileActivity_MembersInjector;
import com.torrolix.weidou.genuine.feature.profile.user.ProfileFragment;
import com.torrolix.weidou.genuine.feature.profile.user.ProfileFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.profile.user.ProfileNewFragment;
import com.torrolix.weidou.genuine.feature.profile.user.ProfileNewFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.profile.user.ProfilePresenter;
import com.torrolix.weidou.genuine.feature.profile.user.ProfilePresenter_Factory;
import com.torrolix.weidou.genuine.feature.profile.user.ProfileTreasurePaginationPresenter;
import com.torrolix.weidou.genuine.feature.profile.user.ProfileTreasurePaginationPresenter_Factory;
import com.torrolix.weidou.genuine.feature.webview.VueWebViewActivity;
import com.torrolix.weidou.genuine.feature.webview.VueWebViewActivity_MembersInjector;
import com.torrolix.weidou.genuine.model.CommentModelMapper;
import com.torrolix.weidou.genuine.model.CommentModelMapper_Factory;
import com.torrolix.weidou.genuine.model.SynopsisModelMapper;
import com.torrolix.weidou.genuine.model.SynopsisModelMapper_Factory;
import com.torrolix.weidou.genuine.model.TreasureModelMapper;
import com.torrolix.weidou.genuine.model.TreasureModelMapper_Factory;
import com.torrolix.weidou.genuine.model.UserModelMapper;
import com.torrolix.weidou.genuine.model.UserModelMapper_Factory;
import com.torrolix.weidou.genuine.model.UserTreasureReqModelMapper;
import com.torrolix.weidou.genuine.model.UserTreasureReqModelMapper_Factory;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.WeiXinShareManager;
import com.torrolix.weidou.login.wxapi.WXEntryActivity;
import com.torrolix.weidou.wxapi.LoginPresenter;
import com.torrolix.weidou.wxapi.LoginPresenter_Factory;
import com.torrolix.weidou.wxapi.WXEntryActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Public entry point of the graph; code outside reaches it only through the static `builder()`
 * method.
 */
public final class DaggerUserComponent {
  /**
   * Private so no instance of this outer class is ever made; it only holds `Builder` and the
   * implementation.
   */
  private DaggerUserComponent() {}

  /**
   * Returns a new `Builder` on each call, so separate builders never share module fields.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the inputs for one component. `activityModule` and `applicationComponent` must be set
   * before `build()`. The other four modules are optional and get default instances when left
   * unset.
   */
  public static final class Builder {
    /**
     * Required: `build()` fails with an `IllegalStateException` from `checkBuilderRequirement`
     * when this is still null.
     */
    private ActivityModule activityModule;

    /**
     * Optional: when unset, `build()` replaces it with `new UserModule()`. That module supplies
     * most of the user use cases wired below.
     */
    private UserModule userModule;

    /**
     * Optional and default-constructed like `userModule`. It supplies only the
     * clear-system-message use case.
     */
    private MessageModule messageModule;

    /**
     * Optional and default-constructed. It supplies the user treasure list use case.
     */
    private TreasureModule treasureModule;

    /**
     * Optional and default-constructed. It is handed to the component constructor along with the
     * others.
     */
    private SecondhandModule secondhandModule;

    /**
     * Required parent component. Each adapter provider in the implementation calls one of its
     * accessor methods to get a shared object.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * `checkNotNull` throws a `NullPointerException` at once on null, so null cannot be passed to
     * ask for a default; to get the default, skip the call. Calling it again replaces the earlier
     * module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same null rule as the other setters. An explicit module replaces the default that `build()`
     * would otherwise create.
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * Rejects null at once. Leaving it unset makes `build()` create a default `MessageModule`.
     */
    public Builder messageModule(MessageModule messageModule) {
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }

    /**
     * Rejects null at once. Leaving it unset makes `build()` create a default `TreasureModule`.
     */
    public Builder treasureModule(TreasureModule treasureModule) {
      this.treasureModule = Preconditions.checkNotNull(treasureModule);
      return this;
    }

    /**
     * Rejects null at once. Leaving it unset makes `build()` create a default `SecondhandModule`.
     */
    public Builder secondhandModule(SecondhandModule secondhandModule) {
      this.secondhandModule = Preconditions.checkNotNull(secondhandModule);
      return this;
    }

    /**
     * Rejects null at once. This parent must be set before `build()`, which has no default for it.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks the required inputs, fills in defaults and creates the implementation. The
     * `ActivityModule` check runs first, so when both required inputs are missing the error names
     * `ActivityModule`. Defaults are written back into the builder's fields. A second `build()` on
     * the same builder therefore reuses the same module objects, but it gets a new implementation
     * with its own cached providers.
     */
    public UserComponent build() {
      // Throws an `IllegalStateException` naming `ActivityModule` when `activityModule()` was
      // never called.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // The null test only tells "never set" apart from "set", because the setter already refuses
      // null.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (messageModule == null) {
        this.messageModule = new MessageModule();
      }
      if (treasureModule == null) {
        this.treasureModule = new TreasureModule();
      }
      if (secondhandModule == null) {
        this.secondhandModule = new SecondhandModule();
      }
      // Checked after the defaults are filled, so a missing parent is reported only when
      // `activityModule` is present.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // All six modules are non-null from here on, so `initialize` can pass them to factories
      // without null checks.
      return new UserComponentImpl(activityModule, userModule, messageModule, treasureModule, secondhandModule, applicationComponent);
    }
  }

  /**
   * Holds every provider as a field, set once in `initialize`, and serves the `inject` overloads
   * by reading those fields. One instance matches one built component. The `DoubleCheck` caches
   * therefore live exactly as long as this object.
   */
  private static final class UserComponentImpl implements UserComponent {
    /**
     * Adapter over the parent's `navigator()`. It keeps no cache, so each `get()` asks the parent
     * again.
     */
    private Provider<Navigator> navigatorProvider;

    private Provider<EventLogger> eventLoggerProvider;

    /**
     * Adapter over the parent's `sharedPreferences()`. It is read by almost every injector, often
     * twice per screen.
     */
    private Provider<ISharedPreferences> iSharedPreferencesProvider;

    /**
     * Scheduler from the parent, passed into every use case factory in `initialize`.
     */
    private Provider<Scheduler> schedulerProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<Gson> gsonProvider;

    /**
     * Cached with `DoubleCheck`, so `HomeActivity`, `UnBindEmailfragment` and the five edit
     * presenters all receive one `GetLocalMeUseCase` per component.
     */
    private Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider;

    private Provider<DatabaseHelper> databaseHelperProvider;

    private Provider<Context> contextProvider;

    private Provider<LogoutUseCase> logoutUseCaseProvider;

    private Provider<UserModelMapper> userModelMapperProvider;

    private Provider<EditPictureUseCase> editPictureUseCaseProvider;

    /**
     * Not wrapped in `DoubleCheck`, so this component keeps no cache for it. `HomeActivity`,
     * `MyProfileActivity` and `CouponDetailActivity` each get whatever the factory returns at
     * their own injection.
     */
    private Provider<MyProfilePresenter> myProfilePresenterProvider;

    private Provider<ApiEndpoint> apiEndpointProvider;

    private Provider<UpdateCountryCodeCase> updateCountryCodeCaseProvider;

    private Provider<SystemMessageRepository> systemMessageRepositoryProvider;

    private Provider<ClearSystemMessageUseCase> clearSystemMessageUseCaseProvider;

    private Provider<GetArticleNotifUseCase> getArticleNotifUseCaseProvider;

    private Provider<GetAccountMsgNotifUseCase> getAccountMsgNotifUseCaseProvider;

    private Provider<UpdateGeTuiTagUseCase> updateGeTuiTagUseCaseProvider;

    /**
     * Cached with `DoubleCheck` from `ActivityModule`, so `activity()` and all the fragment
     * injectors see the same `Activity` object.
     */
    private Provider<Activity> activityProvider;

    private Provider<EditBirthdayUseCase> editBirthdayUseCaseProvider;

    private Provider<EditBirthdayPresenter> editBirthdayPresenterProvider;

    private Provider<EditCityUseCase> editCityUseCaseProvider;

    private Provider<EditCityPresenter> editCityPresenterProvider;

    private Provider<EditGenderUseCase> editGenderUseCaseProvider;

    private Provider<EditGenderPresenter> editGenderPresenterProvider;

    private Provider<EditNameUseCase> editNameUseCaseProvider;

    private Provider<EditNamePresenter> editNamePresenterProvider;

    private Provider<SynopsisModelMapper> synopsisModelMapperProvider;

    private Provider<EditSynopsisUseCase> editSynopsisUseCaseProvider;

    private Provider<EditSynopsisPresenter> editSynopsisPresenterProvider;

    private Provider<TreasureRepository> treasureRepositoryProvider;

    private Provider<CommentModelMapper> commentModelMapperProvider;

    private Provider<TreasureModelMapper> treasureModelMapperProvider;

    private Provider<UserTreasureReqModelMapper> userTreasureReqModelMapperProvider;

    private Provider<GetUserTreasureListUseCase> getUserTreasureListUseCaseProvider;

    /**
     * Unlike the other presenters here, this one is cached with `DoubleCheck`. Injecting
     * `ProfileFragment` more than once from one component hands out the same pagination presenter.
     */
    private Provider<ProfileTreasurePaginationPresenter> profileTreasurePaginationPresenterProvider;

    private Provider<GetProfileUseCase> getProfileUseCaseProvider;

    private Provider<ProfilePresenter> profilePresenterProvider;

    private Provider<LoginWechatUseCase> loginWechatUseCaseProvider;

    private Provider<LoginFacebookUseCase> loginFacebookUseCaseProvider;

    private Provider<GetAccountStatusUseCase> getAccountStatusUseCaseProvider;

    private Provider<GetLocalMeUseInfoCase> getLocalMeUseInfoCaseProvider;

    /**
     * Built from six providers and not cached here. It is used by `VueWebViewActivity`,
     * `MeNewFragment`, `ExchangeShopActivity`, `SigninActivity` and `SignNewActivity`.
     */
    private Provider<MeNewPresenter> meNewPresenterProvider;

    private Provider<WeiXinShareManager> weiXinShareManagerProvider;

    /**
     * Combines the WeChat and Facebook login use cases with the event logger, for both
     * `WXEntryActivity` types.
     */
    private Provider<LoginPresenter> loginPresenterProvider;

    private final UserComponentImpl userComponentImpl = this;

    /**
     * Does no work of its own beyond handing every module and the parent to `initialize`, which
     * must finish before any `inject` call reads a provider field.
     */
    private UserComponentImpl(ActivityModule activityModuleParam, UserModule userModuleParam, MessageModule messageModuleParam, TreasureModule treasureModuleParam, SecondhandModule secondhandModuleParam, ApplicationComponent applicationComponentParam) {
      initialize(activityModuleParam, userModuleParam, messageModuleParam, treasureModuleParam, secondhandModuleParam, applicationComponentParam);
    }

    /**
     * Order matters in this method. Each factory stores the provider references it is given at the
     * moment it is called. A field read before its own assignment line would hand the factory
     * null. For example, `myProfilePresenterProvider` must come after the three use case providers
     * it receives.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam, final UserModule userModuleParam, final MessageModule messageModuleParam, final TreasureModule treasureModuleParam, final SecondhandModule secondhandModuleParam, final ApplicationComponent applicationComponentParam) {
      // These six adapters come first because nearly every later factory takes the scheduler,
      // repository, preferences or `Gson` providers.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      this.eventLoggerProvider = new EventLoggerProvider(applicationComponentParam);
      this.iSharedPreferencesProvider = new ISharedPreferencesProvider(applicationComponentParam);
      this.schedulerProvider = new SchedulerProvider(applicationComponentParam);
      this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
      this.gsonProvider = new GsonProvider(applicationComponentParam);
      // `DoubleCheck.provider` wraps the module factory. The first `get()` builds the use case and
      // stores it; later gets return that stored object. The scheduler, repository, preferences
      // and `Gson` adapters are therefore consulted only once for this use case.
      this.getLocalMeUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetLocalMeUseCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider, iSharedPreferencesProvider, gsonProvider));
      // The database helper and context adapters are set up here because the logout factory on the
      // next lines is the only one that needs them.
      this.databaseHelperProvider = new DatabaseHelperProvider(applicationComponentParam);
      this.contextProvider = new ContextProvider(applicationComponentParam);
      // Logout takes the database helper and application context on top of the common scheduler,
      // repository and preferences.
      this.logoutUseCaseProvider = DoubleCheck.provider(UserModule_ProvideLogoutUseCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider, iSharedPreferencesProvider, databaseHelperProvider, contextProvider));
      // The mapper provider is shared by the picture, birthday, city, gender, name and profile
      // factories, and by the comment and treasure mappers. It must exist before all of them.
      this.userModelMapperProvider = UserModelMapper_Factory.create();
      // Cached like the other use cases. It is the third input to `MyProfilePresenter` on the next
      // line.
      this.editPictureUseCaseProvider = DoubleCheck.provider(UserModule_ProvideEditPictureUseCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider, iSharedPreferencesProvider, gsonProvider, userModelMapperProvider));
      // Receives the three cached use case providers above, so every `MyProfilePresenter` it
      // produces shares the same use case objects.
      this.myProfilePresenterProvider = MyProfilePresenter_Factory.create(getLocalMeUseCaseProvider, logoutUseCaseProvider, editPictureUseCaseProvider);
      // Endpoint adapter used directly by the `HomeActivity`, `MeNewFragment` and
      // `CouponDetailActivity` injectors and by `DebugPresenter`.
      this.apiEndpointProvider = new ApiEndpointProvider(applicationComponentParam);
      this.updateCountryCodeCaseProvider = DoubleCheck.provider(UserModule_ProvideUpdateCountryCodeCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider, iSharedPreferencesProvider, gsonProvider));
      this.systemMessageRepositoryProvider = new SystemMessageRepositoryProvider(applicationComponentParam);
      // The only use of `messageModuleParam`. It needs the system message repository adapter
      // created just before it.
      this.clearSystemMessageUseCaseProvider = DoubleCheck.provider(MessageModule_ProvideClearSystemMessageUseCaseFactory.create(messageModuleParam, schedulerProvider, systemMessageRepositoryProvider));
      this.getArticleNotifUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetArticleNotifUseCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider, iSharedPreferencesProvider));
      // The `GetAccountMsgNotifUseCase` field is filled by
      // `UserModule_ProvideSynchronizeWithAccountUseCaseFactory`. This factory also takes the
      // system message repository, so it must follow that adapter.
      this.getAccountMsgNotifUseCaseProvider = DoubleCheck.provider(UserModule_ProvideSynchronizeWithAccountUseCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider, systemMessageRepositoryProvider, iSharedPreferencesProvider));
      // Takes only the scheduler and user repository, with no preferences or `Gson`.
      this.updateGeTuiTagUseCaseProvider = DoubleCheck.provider(UserModule_ProvideUpdateGeTuiTagUseCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider));
      // Cached so that one `Activity` is returned no matter how many fragments are injected.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.editBirthdayUseCaseProvider = DoubleCheck.provider(UserModule_ProvideEditBirthdayUseCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider, iSharedPreferencesProvider, gsonProvider, userModelMapperProvider));
      // Each edit presenter pairs the shared local-me use case with its own cached edit use case.
      // The birthday, city, gender, name and synopsis pairs follow the same pattern.
      this.editBirthdayPresenterProvider = EditBirthdayPresenter_Factory.create(getLocalMeUseCaseProvider, editBirthdayUseCaseProvider);
      this.editCityUseCaseProvider = DoubleCheck.provider(UserModule_ProvideEditCityUseCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider, iSharedPreferencesProvider, gsonProvider, userModelMapperProvider));
      this.editCityPresenterProvider = EditCityPresenter_Factory.create(getLocalMeUseCaseProvider, editCityUseCaseProvider);
      this.editGenderUseCaseProvider = DoubleCheck.provider(UserModule_ProvideEditGenderUseCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider, iSharedPreferencesProvider, gsonProvider, userModelMapperProvider));
      this.editGenderPresenterProvider = EditGenderPresenter_Factory.create(getLocalMeUseCaseProvider, editGenderUseCaseProvider);
      this.editNameUseCaseProvider = DoubleCheck.provider(UserModule_ProvideEditNameUseCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider, iSharedPreferencesProvider, gsonProvider, userModelMapperProvider));
      this.editNamePresenterProvider = EditNamePresenter_Factory.create(getLocalMeUseCaseProvider, editNameUseCaseProvider);
      // The synopsis mapper is made here because only the synopsis edit use case on the next line
      // consumes it.
      this.synopsisModelMapperProvider = SynopsisModelMapper_Factory.create();
      // Unlike the other edit use cases, synopsis takes the synopsis mapper and no preferences,
      // `Gson` or user mapper.
      this.editSynopsisUseCaseProvider = DoubleCheck.provider(UserModule_ProvideEditSynopsisUseCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider, synopsisModelMapperProvider));
      this.editSynopsisPresenterProvider = EditSynopsisPresenter_Factory.create(getLocalMeUseCaseProvider, editSynopsisUseCaseProvider);
      // The treasure repository comes from the parent and is used only by the treasure list use
      // case below.
      this.treasureRepositoryProvider = new TreasureRepositoryProvider(applicationComponentParam);
      // Mapper chain with a fixed order: comment mapper needs the user mapper, treasure mapper
      // needs the user and comment mappers, and the request mapper needs the treasure mapper.
      // Reordering these lines would pass null providers.
      this.commentModelMapperProvider = CommentModelMapper_Factory.create(userModelMapperProvider);
      this.treasureModelMapperProvider = TreasureModelMapper_Factory.create(userModelMapperProvider, commentModelMapperProvider);
      this.userTreasureReqModelMapperProvider = UserTreasureReqModelMapper_Factory.create(treasureModelMapperProvider);
      // The only use of `treasureModuleParam`. The cached list use case is shared by the
      // pagination presenter and `ProfilePresenter`.
      this.getUserTreasureListUseCaseProvider = DoubleCheck.provider(TreasureModule_ProvideGetUserTreasureListUseCaseFactory.create(treasureModuleParam, schedulerProvider, treasureRepositoryProvider, userTreasureReqModelMapperProvider));
      this.profileTreasurePaginationPresenterProvider = DoubleCheck.provider(ProfileTreasurePaginationPresenter_Factory.create(getUserTreasureListUseCaseProvider));
      // Takes the user mapper directly, without preferences or `Gson`.
      this.getProfileUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetProfileUseCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider, userModelMapperProvider));
      // Not cached, but both of its inputs are cached use cases. `ProfileFragment` and
      // `ProfileNewFragment` therefore get presenters backed by the same use case objects.
      this.profilePresenterProvider = ProfilePresenter_Factory.create(getProfileUseCaseProvider, getUserTreasureListUseCaseProvider);
      // The two login use cases are cached and shared between `MeNewPresenter` and
      // `LoginPresenter`.
      this.loginWechatUseCaseProvider = DoubleCheck.provider(UserModule_ProvideLoginWechatUseCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider, iSharedPreferencesProvider, gsonProvider));
      this.loginFacebookUseCaseProvider = DoubleCheck.provider(UserModule_ProvideLoginFacebookUseCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider, iSharedPreferencesProvider, gsonProvider));
      // Not built from any module: this adapter returns whatever the parent's
      // `getAccountStatusUseCase()` gives on each call.
      this.getAccountStatusUseCaseProvider = new GetAccountStatusUseCaseProvider(applicationComponentParam);
      this.getLocalMeUseInfoCaseProvider = DoubleCheck.provider(UserModule_ProvideGetLocalMeUseInfoCaseFactory.create(userModuleParam, schedulerProvider, userRepositoryProvider));
      // Argument order follows the factory's parameter order: WeChat login, Facebook login,
      // local-me, account status, local-me info, then event logger.
      this.meNewPresenterProvider = MeNewPresenter_Factory.create(loginWechatUseCaseProvider, loginFacebookUseCaseProvider, getLocalMeUseCaseProvider, getAccountStatusUseCaseProvider, getLocalMeUseInfoCaseProvider, eventLoggerProvider);
      // Share manager from the parent, used by the sign-in screens and both `WXEntryActivity`
      // types.
      this.weiXinShareManagerProvider = new WeiXinShareManagerProvider(applicationComponentParam);
      // Reuses the cached login use cases made above, so login state objects are shared with
      // `MeNewPresenter`.
      this.loginPresenterProvider = LoginPresenter_Factory.create(loginWechatUseCaseProvider, loginFacebookUseCaseProvider, eventLoggerProvider);
    }

    /**
     * Exposes the cached `Activity`. Repeated calls return the same object, which `ActivityModule`
     * supplied on the first call.
     */
    @Override
    public Activity activity() {
      return activityProvider.get();
    }

    /**
     * Each public `inject` overload only forwards to a private helper. The helper's return value
     * is dropped because the instance is changed in place.
     */
    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    @Override
    public void inject(BindEamilTwoActivity bindEamilTwoActivity) {
      injectBindEamilTwoActivity(bindEamilTwoActivity);
    }

    @Override
    public void inject(BindEmailTwofragment bindEmailTwofragment) {
      injectBindEmailTwofragment(bindEmailTwofragment);
    }

    @Override
    public void inject(BindEmailActivity bindEmailActivity) {
      injectBindEmailActivity(bindEmailActivity);
    }

    @Override
    public void inject(BindPhoneActivity bindPhoneActivity) {
      injectBindPhoneActivity(bindPhoneActivity);
    }

    @Override
    public void inject(BindPhonefragment bindPhonefragment) {
      injectBindPhonefragment(bindPhonefragment);
    }

    /**
     * This fragment also receives the cached local-me use case, besides the three base fragment
     * fields.
     */
    @Override
    public void inject(UnBindEmailfragment unBindEmailfragment) {
      injectUnBindEmailfragment(unBindEmailfragment);
    }

    @Override
    public void inject(BindSecurityActivity bindSecurityActivity) {
      injectBindSecurityActivity(bindSecurityActivity);
    }

    @Override
    public void inject(MessageTabFragment messageTabFragment) {
      injectMessageTabFragment(messageTabFragment);
    }

    @Override
    public void inject(MyProfileActivity myProfileActivity) {
      injectMyProfileActivity(myProfileActivity);
    }

    @Override
    public void inject(EditBirthdayActivity editBirthdayActivity) {
      injectEditBirthdayActivity(editBirthdayActivity);
    }

    @Override
    public void inject(EditCityActivity editCityActivity) {
      injectEditCityActivity(editCityActivity);
    }

    @Override
    public void inject(EditGenderActivity editGenderActivity) {
      injectEditGenderActivity(editGenderActivity);
    }

    @Override
    public void inject(EditNameActivity editNameActivity) {
      injectEditNameActivity(editNameActivity);
    }

    @Override
    public void inject(EditSynopsisActivity editSynopsisActivity) {
      injectEditSynopsisActivity(editSynopsisActivity);
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      injectProfileActivity(profileActivity);
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }

    @Override
    public void inject(ProfileNewFragment profileNewFragment) {
      injectProfileNewFragment(profileNewFragment);
    }

    @Override
    public void inject(VueWebViewActivity vueWebViewActivity) {
      injectVueWebViewActivity(vueWebViewActivity);
    }

    @Override
    public void inject(MeNewFragment meNewFragment) {
      injectMeNewFragment(meNewFragment);
    }

    /**
     * Fully qualified parameter types are used here. Java chooses the overload from the argument's
     * static type.
     */
    @Override
    public void inject(com.torrolix.weidou.genuine.feature.menew.exchange.ExchangeShopActivity exchangeShopActivity) {
      injectExchangeShopActivity(exchangeShopActivity);
    }

    @Override
    public void inject(com.torrolix.weidou.genuine.feature.menew.sign.SigninActivity signinActivity) {
      injectSigninActivity(signinActivity);
    }

    @Override
    public void inject(com.torrolix.weidou.genuine.feature.menew.sign.SignNewActivity signNewActivity) {
      injectSignNewActivity(signNewActivity);
    }

    @Override
    public void inject(CouponDetailActivity couponDetailActivity) {
      injectCouponDetailActivity(couponDetailActivity);
    }

    @Override
    public void inject(CouponPaymentActivity couponPaymentActivity) {
      injectCouponPaymentActivity(couponPaymentActivity);
    }

    @Override
    public void inject(AmazonSearchActivity amazonSearchActivity) {
      injectAmazonSearchActivity(amazonSearchActivity);
    }

    @Override
    public void inject(AmazonShoppingCenterActivity amazonShoppingCenterActivity) {
      injectAmazonShoppingCenterActivity(amazonShoppingCenterActivity);
    }

    @Override
    public void inject(NewUserActivity newUserActivity) {
      injectNewUserActivity(newUserActivity);
    }

    @Override
    public void inject(NewUserYqListActivity newUserYqListActivity) {
      injectNewUserYqListActivity(newUserYqListActivity);
    }

    /**
     * Two `inject` overloads take classes both named `WXEntryActivity` from different packages.
     * This one takes the one imported from `login.wxapi`, and the next takes
     * `com.torrolix.weidou.wxapi.WXEntryActivity`.
     */
    @Override
    public void inject(WXEntryActivity wXEntryActivity) {
      injectWXEntryActivity(wXEntryActivity);
    }

    @Override
    public void inject(com.torrolix.weidou.wxapi.WXEntryActivity wXEntryActivity) {
      injectWXEntryActivity2(wXEntryActivity);
    }

    /**
     * Sets the base-activity fields first, then ten `HomeActivity` fields. The event logger and
     * preferences are written into both the base and the subclass fields. Each write calls the
     * parent through the adapter, so this method makes thirteen provider `get()` calls.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      // Gets a `MyProfilePresenter` from its uncached factory provider.
      HomeActivity_MembersInjector.injectMPresenter(instance, myProfilePresenterProvider.get());
      HomeActivity_MembersInjector.injectMApiEndpoint(instance, apiEndpointProvider.get());
      HomeActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      HomeActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      HomeActivity_MembersInjector.injectMGetLocalMeUseCase(instance, getLocalMeUseCaseProvider.get());
      HomeActivity_MembersInjector.injectMUpdateCountryCodeCase(instance, updateCountryCodeCaseProvider.get());
      // Cached use cases: repeated `HomeActivity` injections from one component receive the same
      // objects.
      HomeActivity_MembersInjector.injectMClearSystemMessageUseCase(instance, clearSystemMessageUseCaseProvider.get());
      HomeActivity_MembersInjector.injectMGetArticleNotifUseCase(instance, getArticleNotifUseCaseProvider.get());
      HomeActivity_MembersInjector.injectMGetAccountMsgNotifUseCase(instance, getAccountMsgNotifUseCaseProvider.get());
      HomeActivity_MembersInjector.injectMUpdateGeTuiTagUseCase(instance, updateGeTuiTagUseCaseProvider.get());
      return instance;
    }

    /**
     * Receives only the three base-activity fields: navigator, event logger and preferences.
     */
    private BindEamilTwoActivity injectBindEamilTwoActivity(BindEamilTwoActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Fragments deriving from `BaseFragment` get the cached activity plus navigator and event
     * logger, but no preferences.
     */
    private BindEmailTwofragment injectBindEmailTwofragment(BindEmailTwofragment instance) {
      BaseFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      BaseFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      return instance;
    }

    private BindEmailActivity injectBindEmailActivity(BindEmailActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    private BindPhoneActivity injectBindPhoneActivity(BindPhoneActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    private BindPhonefragment injectBindPhonefragment(BindPhonefragment instance) {
      BaseFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      BaseFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      return instance;
    }

    private UnBindEmailfragment injectUnBindEmailfragment(UnBindEmailfragment instance) {
      BaseFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      BaseFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      UnBindEmailfragment_MembersInjector.injectMGetLocalMeUseCase(instance, getLocalMeUseCaseProvider.get());
      return instance;
    }

    /**
     * The presenter is built right here through `BindSecurityPresenter_Factory.newInstance` with
     * the cached logout use case. No provider field holds it, so every injection creates a new
     * one.
     */
    private BindSecurityActivity injectBindSecurityActivity(BindSecurityActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      BindSecurityActivity_MembersInjector.injectMPresenter(instance, BindSecurityPresenter_Factory.newInstance(logoutUseCaseProvider.get()));
      return instance;
    }

    /**
     * Message tab fragment gets only the base fragment fields. None of the message use cases wired
     * above are injected into it.
     */
    private MessageTabFragment injectMessageTabFragment(MessageTabFragment instance) {
      BaseFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      BaseFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      return instance;
    }

    /**
     * Gets a `MyProfilePresenter` built from the shared local-me, logout and edit picture use
     * cases.
     */
    private MyProfileActivity injectMyProfileActivity(MyProfileActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      MyProfileActivity_MembersInjector.injectMPresenter(instance, myProfilePresenterProvider.get());
      return instance;
    }

    /**
     * The five edit screens follow one pattern: base-activity fields, then a presenter from its
     * own uncached factory provider.
     */
    private EditBirthdayActivity injectEditBirthdayActivity(EditBirthdayActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      EditBirthdayActivity_MembersInjector.injectMPresenter(instance, editBirthdayPresenterProvider.get());
      return instance;
    }

    private EditCityActivity injectEditCityActivity(EditCityActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      EditCityActivity_MembersInjector.injectMPresenter(instance, editCityPresenterProvider.get());
      return instance;
    }

    private EditGenderActivity injectEditGenderActivity(EditGenderActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      EditGenderActivity_MembersInjector.injectMPresenter(instance, editGenderPresenterProvider.get());
      return instance;
    }

    private EditNameActivity injectEditNameActivity(EditNameActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      EditNameActivity_MembersInjector.injectMPresenter(instance, editNamePresenterProvider.get());
      return instance;
    }

    private EditSynopsisActivity injectEditSynopsisActivity(EditSynopsisActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      EditSynopsisActivity_MembersInjector.injectMPresenter(instance, editSynopsisPresenterProvider.get());
      return instance;
    }

    /**
     * Writes preferences into both the base and the `ProfileActivity` field. It takes no
     * presenter.
     */
    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      ProfileActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * `ProfileFragment` takes its base fields from `BaseRecyclerViewFragment_MembersInjector`,
     * which sets the event logger and preferences but no activity. The cached pagination presenter
     * and a `ProfilePresenter` follow.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      ProfileFragment_MembersInjector.injectMProfileTreasurePaginationPresenter(instance, profileTreasurePaginationPresenterProvider.get());
      ProfileFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      ProfileFragment_MembersInjector.injectMPresenter(instance, profilePresenterProvider.get());
      ProfileFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * `NetWorkLazyFragment` base: activity, navigator, event logger and preferences. The subclass
     * then sets its own navigator, presenter and preferences from the same providers.
     */
    private ProfileNewFragment injectProfileNewFragment(ProfileNewFragment instance) {
      NetWorkLazyFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      ProfileNewFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      ProfileNewFragment_MembersInjector.injectMPresenter(instance, profilePresenterProvider.get());
      ProfileNewFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * The web view screen receives a `MeNewPresenter` on top of the base-activity fields.
     */
    private VueWebViewActivity injectVueWebViewActivity(VueWebViewActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      VueWebViewActivity_MembersInjector.injectMMeNewPresenter(instance, meNewPresenterProvider.get());
      return instance;
    }

    /**
     * Fills the `NetWorkLazyFragment` base fields, then the fragment's own.
     */
    private MeNewFragment injectMeNewFragment(MeNewFragment instance) {
      NetWorkLazyFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      NetWorkLazyFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      // A `DebugPresenter` is built here from preferences and the endpoint, with no provider
      // field, so each injection makes a new one.
      MeNewFragment_MembersInjector.injectMDebugPresenter(instance, DebugPresenter_Factory.newInstance(iSharedPreferencesProvider.get(), apiEndpointProvider.get()));
      MeNewFragment_MembersInjector.injectMMeNewPresenter(instance, meNewPresenterProvider.get());
      MeNewFragment_MembersInjector.injectMApiEndpoint(instance, apiEndpointProvider.get());
      MeNewFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Adds a `MeNewPresenter`, plus preferences and event logger written again into the subclass
     * fields.
     */
    private com.torrolix.weidou.genuine.feature.menew.exchange.ExchangeShopActivity injectExchangeShopActivity(com.torrolix.weidou.genuine.feature.menew.exchange.ExchangeShopActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      ExchangeShopActivity_MembersInjector.injectMMeNewPresenter(instance, meNewPresenterProvider.get());
      ExchangeShopActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      ExchangeShopActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      return instance;
    }

    /**
     * Sign-in screen: base fields, then `MeNewPresenter`, preferences and the share manager.
     */
    private com.torrolix.weidou.genuine.feature.menew.sign.SigninActivity injectSigninActivity(com.torrolix.weidou.genuine.feature.menew.sign.SigninActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      com.torrolix.weidou.genuine.feature.menew.sign.SigninActivity_MembersInjector.injectMMeNewPresenter(instance, meNewPresenterProvider.get());
      com.torrolix.weidou.genuine.feature.menew.sign.SigninActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      com.torrolix.weidou.genuine.feature.menew.sign.SigninActivity_MembersInjector.injectMWeiXinShareManager(instance, weiXinShareManagerProvider.get());
      return instance;
    }

    /**
     * Uses `BaseActivitySignNew_MembersInjector` rather than `BaseActivity_MembersInjector` for
     * its base fields. It then sets the share manager, preferences and `MeNewPresenter`.
     */
    private com.torrolix.weidou.genuine.feature.menew.sign.SignNewActivity injectSignNewActivity(com.torrolix.weidou.genuine.feature.menew.sign.SignNewActivity instance) {
      BaseActivitySignNew_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivitySignNew_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivitySignNew_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      SignNewActivity_MembersInjector.injectMWeiXinShareManager(instance, weiXinShareManagerProvider.get());
      SignNewActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      SignNewActivity_MembersInjector.injectMMeNewPresenter(instance, meNewPresenterProvider.get());
      return instance;
    }

    /**
     * Reuses `MyProfilePresenter` and also takes the endpoint and preferences, through injector
     * methods without the `M` prefix.
     */
    private CouponDetailActivity injectCouponDetailActivity(CouponDetailActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      CouponDetailActivity_MembersInjector.injectApiEndpoint(instance, apiEndpointProvider.get());
      CouponDetailActivity_MembersInjector.injectPresenter(instance, myProfilePresenterProvider.get());
      CouponDetailActivity_MembersInjector.injectPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Coupon payment, Amazon and new-user screens receive only the three base-activity fields.
     */
    private CouponPaymentActivity injectCouponPaymentActivity(CouponPaymentActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    private AmazonSearchActivity injectAmazonSearchActivity(AmazonSearchActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    private AmazonShoppingCenterActivity injectAmazonShoppingCenterActivity(AmazonShoppingCenterActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    private NewUserActivity injectNewUserActivity(NewUserActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    private NewUserYqListActivity injectNewUserYqListActivity(NewUserYqListActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Base fields, then the login presenter, preferences and share manager through
     * `WXEntryActivity_MembersInjector`.
     */
    private WXEntryActivity injectWXEntryActivity(WXEntryActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      WXEntryActivity_MembersInjector.injectMLoginPresenter(instance, loginPresenterProvider.get());
      WXEntryActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      WXEntryActivity_MembersInjector.injectMWeiXinShareManager(instance, weiXinShareManagerProvider.get());
      return instance;
    }

    /**
     * Same sequence of calls as the `login.wxapi` variant above, applied to the
     * `com.torrolix.weidou.wxapi` activity.
     */
    private com.torrolix.weidou.wxapi.WXEntryActivity injectWXEntryActivity2(com.torrolix.weidou.wxapi.WXEntryActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      WXEntryActivity_MembersInjector.injectMLoginPresenter(instance, loginPresenterProvider.get());
      WXEntryActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      WXEntryActivity_MembersInjector.injectMWeiXinShareManager(instance, weiXinShareManagerProvider.get());
      return instance;
    }

    /**
     * Adapter from a parent accessor to a `Provider`. It keeps no cached value.
     * `checkNotNullFromComponent` throws a `NullPointerException` if the parent returns null.
     * Every adapter class below follows this pattern with a different accessor.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent applicationComponent;

      NavigatorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Navigator get() {
        // Called on every `get()`, so whether navigators are shared depends on the parent's
        // `navigator()`.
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
        // Called once per event-logger injection, and some screens inject it twice.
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
        // Reads the parent's `sharedPreferences()` accessor. Many injectors call this several
        // times per screen.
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
        // Supplies the scheduler captured by every use case factory in `initialize`.
        return Preconditions.checkNotNullFromComponent(applicationComponent.scheduler());
      }
    }

    private static final class UserRepositoryProvider implements Provider<UserRepository> {
      private final ApplicationComponent applicationComponent;

      UserRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public UserRepository get() {
        // Called when a cached use case is first built, and again for each new uncached consumer.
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
        // Provides the `Gson` instance that several `UserModule` use cases take.
        return Preconditions.checkNotNullFromComponent(applicationComponent.gson());
      }
    }

    private static final class DatabaseHelperProvider implements Provider<DatabaseHelper> {
      private final ApplicationComponent applicationComponent;

      DatabaseHelperProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public DatabaseHelper get() {
        // Used only by the logout use case factory.
        return Preconditions.checkNotNullFromComponent(applicationComponent.databaseHelper());
      }
    }

    private static final class ContextProvider implements Provider<Context> {
      private final ApplicationComponent applicationComponent;

      ContextProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Context get() {
        // Maps the `Context` type to the parent's `applicationContext()` accessor, not to an
        // activity.
        return Preconditions.checkNotNullFromComponent(applicationComponent.applicationContext());
      }
    }

    private static final class ApiEndpointProvider implements Provider<ApiEndpoint> {
      private final ApplicationComponent applicationComponent;

      ApiEndpointProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ApiEndpoint get() {
        // Consumed by the home, coupon detail and `MeNewFragment` injectors and by
        // `DebugPresenter`.
        return Preconditions.checkNotNullFromComponent(applicationComponent.apiEndpoint());
      }
    }

    private static final class SystemMessageRepositoryProvider implements Provider<SystemMessageRepository> {
      private final ApplicationComponent applicationComponent;

      SystemMessageRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public SystemMessageRepository get() {
        // Needed by both the clear-system-message use case and the account message notification
        // use case.
        return Preconditions.checkNotNullFromComponent(applicationComponent.systemMessageRepository());
      }
    }

    private static final class TreasureRepositoryProvider implements Provider<TreasureRepository> {
      private final ApplicationComponent applicationComponent;

      TreasureRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public TreasureRepository get() {
        // Feeds only the treasure list use case factory.
        return Preconditions.checkNotNullFromComponent(applicationComponent.treasureRepository());
      }
    }

    private static final class GetAccountStatusUseCaseProvider implements Provider<GetAccountStatusUseCase> {
      private final ApplicationComponent applicationComponent;

      GetAccountStatusUseCaseProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public GetAccountStatusUseCase get() {
        // Because this adapter has no `DoubleCheck`, each new `MeNewPresenter` asks the parent
        // again for the account status use case.
        return Preconditions.checkNotNullFromComponent(applicationComponent.getAccountStatusUseCase());
      }
    }

    private static final class WeiXinShareManagerProvider implements Provider<WeiXinShareManager> {
      private final ApplicationComponent applicationComponent;

      WeiXinShareManagerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public WeiXinShareManager get() {
        // Shared by `SigninActivity`, `SignNewActivity` and both `WXEntryActivity` injectors.
        return Preconditions.checkNotNullFromComponent(applicationComponent.weiXinShareManager());
      }
    }

  }
}
