/*
 * Builds InfoBaicaiDetailPresenter instances for Dagger from eight providers. The factory stores
 * only the providers and resolves nothing until get() is called. get() takes one value from each
 * of the first seven providers and passes them to the constructor through newInstance. It then
 * hands the eighth value to InfoBaicaiDetailPresenter_MembersInjector so that the presenter's
 * mPreferences field is assigned. Every get() call runs the constructor, so each call returns a
 * new presenter.
 */
package com.torrolix.weidou.genuine.feature.info.baicai;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.usecase.favo.DeleteFavoInfoUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoInfoUseCase;
import com.peldezo.domain.usecase.info.GetInfoUseCase;
import com.peldezo.domain.usecase.info.ViewInfoUseCase;
import com.peldezo.domain.usecase.like.LikeInfoUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoBaicaiDetailPresenter_Factory implements Factory<InfoBaicaiDetailPresenter> {
  /**
   * The first seven providers match, in order, the parameters of newInstance and the constructor.
   * mPreferencesProvider is used only for field injection after construction.
   */
  private final Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider;

  private final Provider<GetInfoUseCase> getInfoUseCaseProvider;

  private final Provider<ViewInfoUseCase> viewInfoUseCaseProvider;

  private final Provider<SaveFavoInfoUseCase> saveFavoInfoUseCaseProvider;

  private final Provider<LikeInfoUseCase> likeInfoUseCaseProvider;

  private final Provider<DeleteFavoInfoUseCase> deleteFavoInfoUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  public InfoBaicaiDetailPresenter_Factory(
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<GetInfoUseCase> getInfoUseCaseProvider,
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
  public InfoBaicaiDetailPresenter get() {
    // Each provider is asked for a value on every call, so whether dependencies are shared between
    // presenters depends on how the providers are scoped, not on this factory.
    InfoBaicaiDetailPresenter instance =
        newInstance(
            getLocalMeUseCaseProvider.get(),
            getInfoUseCaseProvider.get(),
            viewInfoUseCaseProvider.get(),
            saveFavoInfoUseCaseProvider.get(),
            likeInfoUseCaseProvider.get(),
            deleteFavoInfoUseCaseProvider.get(),
            eventLoggerProvider.get());
    // This must come after construction because the instance has to exist before its field can be
    // written. The constructor therefore always runs while mPreferences is still unset.
    InfoBaicaiDetailPresenter_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    return instance;
  }

  /**
   * Only wraps the given providers. No dependency is resolved until get() is called.
   */
  public static InfoBaicaiDetailPresenter_Factory create(
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<GetInfoUseCase> getInfoUseCaseProvider,
      Provider<ViewInfoUseCase> viewInfoUseCaseProvider,
      Provider<SaveFavoInfoUseCase> saveFavoInfoUseCaseProvider,
      Provider<LikeInfoUseCase> likeInfoUseCaseProvider,
      Provider<DeleteFavoInfoUseCase> deleteFavoInfoUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {
    return new InfoBaicaiDetailPresenter_Factory(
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
   * Runs only the constructor and skips field injection. A caller that uses this directly gets a
   * presenter whose mPreferences is unset until injectMPreferences is called.
   */
  public static InfoBaicaiDetailPresenter newInstance(
      GetLocalMeUseCase getLocalMeUseCase, GetInfoUseCase getInfoUseCase,
      ViewInfoUseCase viewInfoUseCase, SaveFavoInfoUseCase saveFavoInfoUseCase,
      LikeInfoUseCase likeInfoUseCase, DeleteFavoInfoUseCase deleteFavoInfoUseCase,
      EventLogger eventLogger) {
    return new InfoBaicaiDetailPresenter(getLocalMeUseCase, getInfoUseCase, viewInfoUseCase, saveFavoInfoUseCase, likeInfoUseCase, deleteFavoInfoUseCase, eventLogger);
  }
}
