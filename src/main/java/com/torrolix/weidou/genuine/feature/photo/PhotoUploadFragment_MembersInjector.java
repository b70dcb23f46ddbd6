/*
 * Dagger members injector for PhotoUploadFragment. It keeps five providers and, on each
 * injectMembers call, asks every one of them for a value. The activity, navigator and event logger
 * go through BaseFragment_MembersInjector's setters. The preferences and PhotoUploadPresenter are
 * written by this class's static setters straight into the fragment's fields, which therefore
 * cannot be private.
 */
package com.torrolix.weidou.genuine.feature.photo;

import android.app.Activity;

import com.peldezo.domain.content.ISharedPreferences;
import com.torrolix.weidou.genuine.core.BaseFragment_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the 5 injected fields of PhotoUploadFragment: the BaseFragment fields first, then the ones
 * PhotoUploadFragment declares.
 */
public final class PhotoUploadFragment_MembersInjector implements MembersInjector<PhotoUploadFragment> {
  /**
   * Feeds the base fragment's activity field; the fragment itself declares no activity field here.
   */
  private final Provider<Activity> mActivityProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<PhotoUploadPresenter> mPresenterProvider;

  public PhotoUploadFragment_MembersInjector(Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<PhotoUploadPresenter> mPresenterProvider) {
    this.mActivityProvider = mActivityProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhotoUploadFragment> create(Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<PhotoUploadPresenter> mPresenterProvider) {
    return new PhotoUploadFragment_MembersInjector(mActivityProvider, mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PhotoUploadFragment instance) {
    // Base fields are set first, in the order the base injector expects, before the fragment's
    // own.
    BaseFragment_MembersInjector.injectMActivity(instance, mActivityProvider.get());
    BaseFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    // Unlike the activity injectors, preferences go only to the fragment's own field through this
    // class's setter, not through BaseFragment_MembersInjector.
    injectMPreferences(instance, mPreferencesProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPreferences(PhotoUploadFragment instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  /**
   * Each injection gets the presenter the provider returns. With PhotoUploadPresenter_Factory that
   * is a new instance each time.
   */
  public static void injectMPresenter(PhotoUploadFragment instance, PhotoUploadPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
