/*
 * Wires the message screens to their dependencies: a builder collects the activity module,
 * optional message and user modules and a required parent ApplicationComponent, and the component
 * then creates one provider per dependency and copies provided values into fragment and activity
 * fields. Navigator, EventLogger, shared preferences, Scheduler and both repositories come from
 * the parent component. Mappers, use cases and presenters are built here. Providers wrapped in
 * DoubleCheck hand out one shared instance per component. initialize must assign providers in
 * dependency order, because each factory keeps the provider references it is given.
 */
package com.torrolix.weidou.genuine.dagger.component;

import android.app.Activity;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.MessageRepository;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.usecase.message.MessageListUseCase;
import com.peldezo.domain.usecase.message.PostBatchReadMessageUseCase;
import com.peldezo.domain.usecase.systemmessage.DeleteSystemMessageUseCase;
import com.peldezo.domain.usecase.systemmessage.ReadSystemMessageUseCase;
import com.peldezo.domain.usecase.systemmessage.SynchronizeMessageUseCase;
import com.peldezo.domain.usecase.systemmessage.SystemMessageListUseCase;
import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.core.BaseFragment_MembersInjector;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule_ActivityFactory;
import com.torrolix.weidou.genuine.dagger.module.MessageModule;
import com.torrolix.weidou.genuine.dagger.module.MessageModule_ProvideDeleteSystemMessageUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.MessageModule_ProvideMessageListUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.MessageModule_ProvidePostBatchReadMessageUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.MessageModule_ProvideReadSystemMessageUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.MessageModule_ProvideSynchronizeMessageUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.MessageModule_ProvideSystemMessageListUseCaseFactory;
import com.torrolix.weidou.genuine.dagger.module.UserModule;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.message.MessageTabFragment;
import com.torrolix.weidou.genuine.feature.message.comment.MessageListFragment;
import com.torrolix.weidou.genuine.feature.message.comment.MessageListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.message.comment.MessageListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.message.comment.MessageListPaginationPresenter_Factory;
import com.torrolix.weidou.genuine.feature.message.system.SystemMessageDetailsActivity;
import com.torrolix.weidou.genuine.feature.message.system.SystemMessageDetailsActivity_MembersInjector;
import com.torrolix.weidou.genuine.feature.message.system.SystemMessageListFragment;
import com.torrolix.weidou.genuine.feature.message.system.SystemMessageListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.message.system.SystemMessageListPaginationPresenter;
import com.torrolix.weidou.genuine.model.MessageModelMapper;
import com.torrolix.weidou.genuine.model.MessageModelMapper_Factory;
import com.torrolix.weidou.genuine.model.SystemMessageModelMapper;
import com.torrolix.weidou.genuine.model.SystemMessageModelMapper_Factory;
import com.torrolix.weidou.genuine.model.UserModelMapper;
import com.torrolix.weidou.genuine.model.UserModelMapper_Factory;
import com.torrolix.weidou.genuine.navigation.Navigator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Cannot be instantiated; builder() is the only entry point, and each build() call yields a
 * separate component with its own cached instances.
 */
public final class DaggerMessageComponent {
  private DaggerMessageComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * activityModule and applicationComponent must be set before build(); messageModule and
   * userModule fall back to new default instances when omitted.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private MessageModule messageModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A null argument fails here with a NullPointerException instead of silently leaving the field
     * unset, so a module cannot be cleared by passing null.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder messageModule(MessageModule messageModule) {
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class when
     * activityModule or applicationComponent was never set; the two optional modules are filled in
     * between those checks.
     */
    public MessageComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (messageModule == null) {
        this.messageModule = new MessageModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new MessageComponentImpl(activityModule, messageModule, userModule, applicationComponent);
    }
  }

  /**
   * Holds every provider for one screen scope; all inject methods on the same instance share the
   * cached Activity, presenters and use cases.
   */
  private static final class MessageComponentImpl implements MessageComponent {
    private Provider<Activity> activityProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<EventLogger> eventLoggerProvider;

    private Provider<ISharedPreferences> iSharedPreferencesProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<MessageRepository> messageRepositoryProvider;

    private Provider<UserModelMapper> userModelMapperProvider;

    private Provider<MessageModelMapper> messageModelMapperProvider;

    private Provider<MessageListUseCase> messageListUseCaseProvider;

    private Provider<PostBatchReadMessageUseCase> postBatchReadMessageUseCaseProvider;

    private Provider<MessageListPaginationPresenter> messageListPaginationPresenterProvider;

    private Provider<SystemMessageRepository> systemMessageRepositoryProvider;

    private Provider<SystemMessageModelMapper> systemMessageModelMapperProvider;

    private Provider<SystemMessageListUseCase> systemMessageListUseCaseProvider;

    private Provider<ReadSystemMessageUseCase> readSystemMessageUseCaseProvider;

    private Provider<SynchronizeMessageUseCase> synchronizeMessageUseCaseProvider;

    private Provider<SystemMessageListPaginationPresenter> systemMessageListPaginationPresenterProvider;

    private Provider<DeleteSystemMessageUseCase> deleteSystemMessageUseCaseProvider;

    /**
     * A self reference handed to SwitchingProvider so it can read this component's provider fields
     * when get is called, rather than when it is constructed.
     */
    private final MessageComponentImpl messageComponentImpl = this;

    private MessageComponentImpl(ActivityModule activityModuleParam, MessageModule messageModuleParam, UserModule userModuleParam, ApplicationComponent applicationComponentParam) {
      initialize(activityModuleParam, messageModuleParam, userModuleParam, applicationComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam, final MessageModule messageModuleParam, final UserModule userModuleParam, final ApplicationComponent applicationComponentParam) {
      // Cached, so activity() and every injected fragment see the same Activity instance.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      // These five delegate to the parent component on each get and add no caching of their own.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      this.eventLoggerProvider = new EventLoggerProvider(applicationComponentParam);
      this.iSharedPreferencesProvider = new ISharedPreferencesProvider(applicationComponentParam);
      this.schedulerProvider = new SchedulerProvider(applicationComponentParam);
      this.messageRepositoryProvider = new MessageRepositoryProvider(applicationComponentParam);
      // The two mapper factories are not wrapped in DoubleCheck, so this component does not cache
      // mappers; the cached use cases keep whatever mapper they received when first built.
      this.userModelMapperProvider = UserModelMapper_Factory.create();
      this.messageModelMapperProvider = MessageModelMapper_Factory.create(userModelMapperProvider);
      // Cached, so the list use case is built once, on the first get, from the scheduler, message
      // repository, preferences and message mapper.
      this.messageListUseCaseProvider = DoubleCheck.provider(MessageModule_ProvideMessageListUseCaseFactory.create(messageModuleParam, schedulerProvider, messageRepositoryProvider, iSharedPreferencesProvider, messageModelMapperProvider));
      this.postBatchReadMessageUseCaseProvider = DoubleCheck.provider(MessageModule_ProvidePostBatchReadMessageUseCaseFactory.create(messageModuleParam, schedulerProvider, messageRepositoryProvider));
      // Cached, so every MessageListFragment injected by this component receives the same
      // presenter and, through it, the same two use cases.
      this.messageListPaginationPresenterProvider = DoubleCheck.provider(MessageListPaginationPresenter_Factory.create(messageListUseCaseProvider, postBatchReadMessageUseCaseProvider));
      this.systemMessageRepositoryProvider = new SystemMessageRepositoryProvider(applicationComponentParam);
      this.systemMessageModelMapperProvider = SystemMessageModelMapper_Factory.create();
      // The three system-message use cases share the same scheduler and system-message repository
      // providers; the list and read cases also take shared preferences.
      this.systemMessageListUseCaseProvider = DoubleCheck.provider(MessageModule_ProvideSystemMessageListUseCaseFactory.create(messageModuleParam, schedulerProvider, systemMessageRepositoryProvider, iSharedPreferencesProvider, systemMessageModelMapperProvider));
      this.readSystemMessageUseCaseProvider = DoubleCheck.provider(MessageModule_ProvideReadSystemMessageUseCaseFactory.create(messageModuleParam, schedulerProvider, systemMessageRepositoryProvider, iSharedPreferencesProvider));
      this.synchronizeMessageUseCaseProvider = DoubleCheck.provider(MessageModule_ProvideSynchronizeMessageUseCaseFactory.create(messageModuleParam, schedulerProvider, systemMessageRepositoryProvider));
      // Built through SwitchingProvider id 0. That provider reads the use-case fields only when
      // get runs, after initialize has finished, so its place in this sequence does not depend on
      // them. DoubleCheck makes the presenter a single instance per component.
      this.systemMessageListPaginationPresenterProvider = DoubleCheck.provider(new SwitchingProvider<SystemMessageListPaginationPresenter>(messageComponentImpl, 0));
      // Used only when injecting SystemMessageDetailsActivity.
      this.deleteSystemMessageUseCaseProvider = DoubleCheck.provider(MessageModule_ProvideDeleteSystemMessageUseCaseFactory.create(messageModuleParam, schedulerProvider, systemMessageRepositoryProvider, iSharedPreferencesProvider));
    }

    @Override
    public Activity activity() {
      return activityProvider.get();
    }

    @Override
    public void inject(MessageTabFragment messageTabFragment) {
      injectMessageTabFragment(messageTabFragment);
    }

    @Override
    public void inject(MessageListFragment messageListFragment) {
      injectMessageListFragment(messageListFragment);
    }

    @Override
    public void inject(SystemMessageListFragment systemMessageListFragment) {
      injectSystemMessageListFragment(systemMessageListFragment);
    }

    @Override
    public void inject(SystemMessageDetailsActivity systemMessageDetailsActivity) {
      injectSystemMessageDetailsActivity(systemMessageDetailsActivity);
    }

    /**
     * Sets only the three base-fragment fields; the Activity is the cached one, while Navigator
     * and EventLogger are fetched from the parent on each call.
     */
    private MessageTabFragment injectMessageTabFragment(MessageTabFragment instance) {
      BaseFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      BaseFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      return instance;
    }

    /**
     * Base-class fields are set before the subclass fields. Each call fetches EventLogger and
     * preferences from the parent again but reuses the one cached presenter.
     */
    private MessageListFragment injectMessageListFragment(MessageListFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      // Repeated injections within this component all receive the same presenter, so its state is
      // shared across them.
      MessageListFragment_MembersInjector.injectMMessageListPaginationPresenter(instance, messageListPaginationPresenterProvider.get());
      MessageListFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      return instance;
    }

    private SystemMessageListFragment injectSystemMessageListFragment(SystemMessageListFragment instance) {
      BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, iSharedPreferencesProvider.get());
      // SystemMessageListFragment's presenter field is named after MessageListPaginationPresenter,
      // but it receives the system-message presenter built by SwitchingProvider.
      SystemMessageListFragment_MembersInjector.injectMMessageListPaginationPresenter(instance, systemMessageListPaginationPresenterProvider.get());
      SystemMessageListFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Fills the three base-activity fields, then the delete use case, which is cached for the life
     * of this component.
     */
    private SystemMessageDetailsActivity injectSystemMessageDetailsActivity(SystemMessageDetailsActivity instance) {
      BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseActivity_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      BaseActivity_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      SystemMessageDetailsActivity_MembersInjector.injectMUseCase(instance, deleteSystemMessageUseCaseProvider.get());
      return instance;
    }

    /**
     * Fetches the Navigator from the parent on each get. checkNotNullFromComponent throws a
     * NullPointerException if the parent returns null, so a missing binding surfaces at injection
     * time.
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
     * Same delegation as NavigatorProvider, for the parent's EventLogger.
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
     * Delegates to the parent's sharedPreferences() and is used by field injection and by four of
     * the use-case factories.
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
     * Delegates to the parent's Scheduler, which every use case in this component receives.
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
     * Delegates to the parent's MessageRepository, used only by the message list and batch-read
     * use cases.
     */
    private static final class MessageRepositoryProvider implements Provider<MessageRepository> {
      private final ApplicationComponent applicationComponent;

      MessageRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public MessageRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.messageRepository());
      }
    }

    /**
     * Delegates to the parent's SystemMessageRepository, used by the four system-message use
     * cases.
     */
    private static final class SystemMessageRepositoryProvider implements Provider<SystemMessageRepository> {
      private final ApplicationComponent applicationComponent;

      SystemMessageRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public SystemMessageRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.systemMessageRepository());
      }
    }

    /**
     * Builds an instance chosen by an integer id instead of using a separate factory class. It
     * keeps the component reference so dependencies are resolved on each get.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final MessageComponentImpl messageComponentImpl;

      private final int id;

      SwitchingProvider(MessageComponentImpl messageComponentImpl, int id) {
        this.messageComponentImpl = messageComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 is handled; any new id needs its own case here, otherwise get fails at
        // runtime.
        switch (id) {
          case 0: // com.torrolix.weidou.genuine.feature.message.system.SystemMessageListPaginationPresenter
          return (T) new SystemMessageListPaginationPresenter(messageComponentImpl.systemMessageListUseCaseProvider.get(), messageComponentImpl.readSystemMessageUseCaseProvider.get(), messageComponentImpl.synchronizeMessageUseCaseProvider.get(), messageComponentImpl.iSharedPreferencesProvider.get());

          // An id with no case throws AssertionError carrying that id, instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
