/*
 * Supplies InfoDetailNewPresenter objects to Dagger in two steps. First, get() pulls one value
 * from each of seven providers and passes them to the presenter's constructor through newInstance.
 * Then it writes the eighth value, the preferences, straight into the new presenter's field
 * through InfoDetailNewPresenter_MembersInjector. The providers are stored as given by create or
 * the constructor, and none is called until get() runs, so each get() call asks every provider
 * again. newInstance on its own returns a presenter whose preferences field is still unset.
 */
package com.torrolix.weidou.genuine.feature.info.detailsnew;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.usecase.favo.DeleteFavoInfoUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoInfoUseCase;
import com.peldezo.domain.usecase.info.GetInfoUseNewsCase;
import com.peldezo.domain.usecase.info.ViewInfoUseCase;
import com.peldezo.domain.usecase.like.LikeInfoUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoDetailNewPresenter_Factory
    implements Factory<InfoDetailNewPresenter> {
  private final Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider;

  private final Provider<GetInfoUseNewsCase> getInfoUseCaseProvider;

  private final Provider<ViewInfoUseCase> viewInfoUseCaseProvider;

  private final Provider<SaveFavoInfoUseCase> saveFavoInfoUseCaseProvider;

  private final Provider<LikeInfoUseCase> likeInfoUseCaseProvider;

  private final Provider<DeleteFavoInfoUseCase> deleteFavoInfoUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * Kept apart from the other seven because the presenter takes preferences as a field, not as a
   * constructor argument; get() is the only place that reads it.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider;

  public InfoDetailNewPresenter_Factory(
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<GetInfoUseNewsCase> getInfoUseCaseProvider,
      Provider<ViewInfoUseCase> viewInfoUseCaseProvider,
      Provider<SaveFavoInfoUseCase> saveFavoInfoUseCaseProvider,
      Provider<LikeInfoUseCase> likeInfoUseCaseProvider,
      Provider<DeleteFavoInfoUseCase> deleteFavoInfoUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {
    this.getLocalMeUseCaseProvider = getLocalMeUseCaseProvider;
    this.getInfoUseCaseProvider = getInfoUseCaseProvider;
    this.viewInfoUseCaseProvider = viewInfoUseCaseProvider;
    this.saveFavoInfoUseCaseProvider = saveFavoInfoUseCaseProvider;
    this.likeInfoUseCaseProvider = likeInfoUseCaseProvider;
    this.deleteFavoInfoUseCaseProvider = deleteFavoInfoUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public InfoDetailNewPresenter get() {
    // Constructor arguments are resolved first because the preferences field can only be written
    // once the instance exists.
    InfoDetailNewPresenter instance =
        newInstance(
            getLocalMeUseCaseProvider.get(),
            getInfoUseCaseProvider.get(),
            viewInfoUseCaseProvider.get(),
            saveFavoInfoUseCaseProvider.get(),
            likeInfoUseCaseProvider.get(),
            deleteFavoInfoUseCaseProvider.get(),
            eventLoggerProvider.get());
    // Without this step mPreferences keeps its default null, since newInstance never sets it; the
    // static injector is reused so that writing this field is done in one place.
    InfoDetailNewPresenter_MembersInjector.injectMPreferences(
        instance, mPreferencesProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers and resolves nothing, so a provider that cannot supply a value fails
   * later at get(), not here.
   */
  public static InfoDetailNewPresenter_Factory create(
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<GetInfoUseNewsCase> getInfoUseCaseProvider,
      Provider<ViewInfoUseCase> viewInfoUseCaseProvider,
      Provider<SaveFavoInfoUseCase> saveFavoInfoUseCaseProvider,
      Provider<LikeInfoUseCase> likeInfoUseCaseProvider,
      Provider<DeleteFavoInfoUseCase> deleteFavoInfoUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {
    return new InfoDetailNewPresenter_Factory(
        getLocalMeUseCaseProvider,
        getInfoUseCaseProvider,
        viewInfoUseCaseProvider,
        saveFavoInfoUseCaseProvider,
        likeInfoUseCaseProvider,
        deleteFavoInfoUseCaseProvider,
        eventLoggerProvider,
        mPreferencesProvider);
  }

  /**
   * Builds the presenter from values that are already resolved and does no field injection, so a
   * caller using it directly must set mPreferences itself, for example with
   * InfoDetailNewPresenter_MembersInjector.injectMPreferences.
   */
  public static InfoDetailNewPresenter newInstance(
      GetLocalMeUseCase getLocalMeUseCase,
      GetInfoUseNewsCase getInfoUseCase,
      ViewInfoUseCase viewInfoUseCase,
      SaveFavoInfoUseCase saveFavoInfoUseCase,
      LikeInfoUseCase likeInfoUseCase,
      DeleteFavoInfoUseCase deleteFavoInfoUseCase,
      EventLogger eventLogger) {
    return new InfoDetailNewPresenter(
        getLocalMeUseCase,
        getInfoUseCase,
        viewInfoUseCase,
        saveFavoInfoUseCase,
        likeInfoUseCase,
        deleteFavoInfoUseCase,
        eventLogger);
  }
}
