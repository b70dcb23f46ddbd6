/*
 * Injects InfoChannelDetailActivity for Dagger by holding one provider per injected field.
 * injectMembers first fills the three fields inherited from BaseActivity through
 * BaseActivity_MembersInjector, then sets the activity's own presenter. Each provider is asked
 * once per injection, so scoping decides whether instances are shared. create mirrors the
 * constructor for use by generated component code.
 */
package com.torrolix.weidou.genuine.feature.channel;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoDetailNewPresenter;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoChannelDetailActivity_MembersInjector
    implements MembersInjector<InfoChannelDetailActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<InfoDetailNewPresenter> mPresenterProvider;

  public InfoChannelDetailActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<InfoDetailNewPresenter> mPresenterProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InfoChannelDetailActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<InfoDetailNewPresenter> mPresenterProvider) {
    return new InfoChannelDetailActivity_MembersInjector(
        mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(InfoChannelDetailActivity instance) {
    // Inherited fields go through the base injector's static methods, so the assignment logic
    // lives in one place.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      InfoChannelDetailActivity instance, InfoDetailNewPresenter mPresenter) {
    // A plain field write, so mPresenter must stay non-private and reachable from this package.
    instance.mPresenter = mPresenter;
  }
}
