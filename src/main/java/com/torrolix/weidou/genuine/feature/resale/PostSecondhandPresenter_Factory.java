/*
 * Builds PostSecondhandPresenter instances from three providers for dependency injection. get()
 * asks each provider for a value on every call and passes the three values to newInstance, which
 * calls the injected constructor with its arguments in the same order. create only wraps the
 * providers and reads none of them, so no use case is obtained until get() runs.
 */
package com.torrolix.weidou.genuine.feature.resale;

import com.peldezo.domain.usecase.treasure.GetTypeSecondhandUseCase;
import com.peldezo.domain.usecase.treasure.PostSecondhandUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostSecondhandPresenter_Factory implements Factory<PostSecondhandPresenter> {
  private final Provider<PostSecondhandUseCase> postSecondhandUseCaseProvider;

  private final Provider<GetTypeSecondhandUseCase> getTypeSecondhandCaseProvider;

  private final Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider;

  public PostSecondhandPresenter_Factory(
      Provider<PostSecondhandUseCase> postSecondhandUseCaseProvider,
      Provider<GetTypeSecondhandUseCase> getTypeSecondhandCaseProvider,
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider) {
    this.postSecondhandUseCaseProvider = postSecondhandUseCaseProvider;
    this.getTypeSecondhandCaseProvider = getTypeSecondhandCaseProvider;
    this.getLocalMeUseCaseProvider = getLocalMeUseCaseProvider;
  }

  @Override
  public PostSecondhandPresenter get() {
    // Providers are read in constructor order: the post use case, then the types use case, then
    // the local-me use case.
    return newInstance(postSecondhandUseCaseProvider.get(), getTypeSecondhandCaseProvider.get(), getLocalMeUseCaseProvider.get());
  }

  public static PostSecondhandPresenter_Factory create(
      Provider<PostSecondhandUseCase> postSecondhandUseCaseProvider,
      Provider<GetTypeSecondhandUseCase> getTypeSecondhandCaseProvider,
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider) {
    return new PostSecondhandPresenter_Factory(postSecondhandUseCaseProvider, getTypeSecondhandCaseProvider, getLocalMeUseCaseProvider);
  }

  /**
   * Lets callers build a presenter directly from ready use cases without going through the
   * providers.
   */
  public static PostSecondhandPresenter newInstance(PostSecondhandUseCase postSecondhandUseCase, GetTypeSecondhandUseCase getTypeSecondhandCase, GetLocalMeUseCase getLocalMeUseCase) {
    return new PostSecondhandPresenter(postSecondhandUseCase, getTypeSecondhandCase, getLocalMeUseCase);
  }
}
