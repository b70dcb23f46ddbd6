/*
 * Dagger members injector for UnBindEmailfragment, holding one provider per injected dependency.
 * injectMembers pulls a fresh value from each provider. It writes the three base-class fields
 * through BaseFragment_MembersInjector and then the fragment's own GetLocalMeUseCase field.
 */
package com.torrolix.weidou.genuine.feature.menew.bind.fragment;

import android.app.Activity;

import com.torrolix.weidou.genuine.core.BaseFragment_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnBindEmailfragment_MembersInjector implements MembersInjector<UnBindEmailfragment> {
  private final Provider<Activity> mActivityProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<GetLocalMeUseCase> mGetLocalMeUseCaseProvider;

  public UnBindEmailfragment_MembersInjector(Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider, Provider<EventLogger> mEventLoggerProvider,
      Provider<GetLocalMeUseCase> mGetLocalMeUseCaseProvider) {
    this.mActivityProvider = mActivityProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mGetLocalMeUseCaseProvider = mGetLocalMeUseCaseProvider;
  }

  public static MembersInjector<UnBindEmailfragment> create(Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider, Provider<EventLogger> mEventLoggerProvider,
      Provider<GetLocalMeUseCase> mGetLocalMeUseCaseProvider) {
    return new UnBindEmailfragment_MembersInjector(mActivityProvider, mNavigatorProvider, mEventLoggerProvider, mGetLocalMeUseCaseProvider);
  }

  @Override
  public void injectMembers(UnBindEmailfragment instance) {
    // The inherited fields are filled first, then the field declared on the fragment itself.
    BaseFragment_MembersInjector.injectMActivity(instance, mActivityProvider.get());
    BaseFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    injectMGetLocalMeUseCase(instance, mGetLocalMeUseCaseProvider.get());
  }

  public static void injectMGetLocalMeUseCase(UnBindEmailfragment instance,
      GetLocalMeUseCase mGetLocalMeUseCase) {
    // A direct assignment works here because the field is package-private and this class is in the
    // same package.
    instance.mGetLocalMeUseCase = mGetLocalMeUseCase;
  }
}
