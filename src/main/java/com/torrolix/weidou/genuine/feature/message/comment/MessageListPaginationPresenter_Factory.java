/*
 * Dagger factory that builds MessageListPaginationPresenter from two providers, one for the list
 * use case and one for the batch-read use case.
 */
package com.torrolix.weidou.genuine.feature.message.comment;

import com.peldezo.domain.usecase.message.MessageListUseCase;
import com.peldezo.domain.usecase.message.PostBatchReadMessageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageListPaginationPresenter_Factory implements Factory<MessageListPaginationPresenter> {
  private final Provider<MessageListUseCase> useCaseProvider;

  private final Provider<PostBatchReadMessageUseCase> postReadMessageUseCaseProvider;

  public MessageListPaginationPresenter_Factory(
      Provider<MessageListUseCase> useCaseProvider,
      Provider<PostBatchReadMessageUseCase> postReadMessageUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.postReadMessageUseCaseProvider = postReadMessageUseCaseProvider;
  }

  @Override
  public MessageListPaginationPresenter get() {
    // Each call pulls a value from both providers and passes them to the constructor through
    // newInstance, so whether instances are shared depends on the providers.
    return newInstance(useCaseProvider.get(), postReadMessageUseCaseProvider.get());
  }

  /**
   * Wraps the providers without calling them; nothing is built until get runs.
   */
  public static MessageListPaginationPresenter_Factory create(
      Provider<MessageListUseCase> useCaseProvider,
      Provider<PostBatchReadMessageUseCase> postReadMessageUseCaseProvider) {
    return new MessageListPaginationPresenter_Factory(useCaseProvider, postReadMessageUseCaseProvider);
  }

  /**
   * Builds a presenter directly from ready instances, bypassing the providers.
   */
  public static MessageListPaginationPresenter newInstance(MessageListUseCase mluc,
      PostBatchReadMessageUseCase postBatchReadMessageUseCase) {
    return new MessageListPaginationPresenter(mluc, postBatchReadMessageUseCase);
  }
}
