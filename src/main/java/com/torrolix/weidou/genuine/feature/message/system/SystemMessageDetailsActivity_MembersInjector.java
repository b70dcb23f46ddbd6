/*
 * Dagger members injector for SystemMessageDetailsActivity. It holds one provider per injected
 * field: three for fields declared on the base activity and one for the delete use case declared
 * on the activity itself. injectMembers fills the base fields through
 * BaseActivity_MembersInjector, then its own field through injectMUseCase.
 */
package com.torrolix.weidou.genuine.feature.message.system;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.usecase.systemmessage.DeleteSystemMessageUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemMessageDetailsActivity_MembersInjector implements MembersInjector<SystemMessageDetailsActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<DeleteSystemMessageUseCase> mUseCaseProvider;

  public SystemMessageDetailsActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider, Provider<ISharedPreferences> mPreferencesProvider,
      Provider<DeleteSystemMessageUseCase> mUseCaseProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mUseCaseProvider = mUseCaseProvider;
  }

  /**
   * Only stores the providers; values are fetched at each injectMembers call.
   */
  public static MembersInjector<SystemMessageDetailsActivity> create(
      Provider<Navigator> mNavigatorProvider, Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<DeleteSystemMessageUseCase> mUseCaseProvider) {
    return new SystemMessageDetailsActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mUseCaseProvider);
  }

  @Override
  public void injectMembers(SystemMessageDetailsActivity instance) {
    // Base-class fields are set before the subclass field, each from a separate provider get per
    // injection.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMUseCase(instance, mUseCaseProvider.get());
  }

  /**
   * Writes the field directly, so mUseCase in the activity must stay non-private and this class
   * must stay in the activity's package for the assignment to compile.
   */
  public static void injectMUseCase(SystemMessageDetailsActivity instance,
      DeleteSystemMessageUseCase mUseCase) {
    instance.mUseCase = mUseCase;
  }
}
