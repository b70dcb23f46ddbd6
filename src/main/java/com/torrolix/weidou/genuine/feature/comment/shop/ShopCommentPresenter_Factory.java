/*
 * Dagger factory for ShopCommentPresenter, holding one provider per constructor argument.
 */
package com.torrolix.weidou.genuine.feature.comment.shop;

import com.peldezo.domain.usecase.comment.DeleteCommentUseCase;
import com.peldezo.domain.usecase.comment.PostShopCommentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopCommentPresenter_Factory implements Factory<ShopCommentPresenter> {
  private final Provider<PostShopCommentUseCase> useCaseProvider;

  private final Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider;

  public ShopCommentPresenter_Factory(Provider<PostShopCommentUseCase> useCaseProvider, Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.deleteCommentUseCaseProvider = deleteCommentUseCaseProvider;
  }

  @Override
  public ShopCommentPresenter get() {
    // Each call resolves both providers and builds a new presenter, which posts through the shop
    // use case and deletes through the general one.
    return newInstance(useCaseProvider.get(), deleteCommentUseCaseProvider.get());
  }

  public static ShopCommentPresenter_Factory create(Provider<PostShopCommentUseCase> useCaseProvider, Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider) {
    return new ShopCommentPresenter_Factory(useCaseProvider, deleteCommentUseCaseProvider);
  }

  /**
   * Static constructor helper that can also be called directly when both use cases are at hand;
   * its argument order matches the presenter's constructor.
   */
  public static ShopCommentPresenter newInstance(PostShopCommentUseCase pscuc, DeleteCommentUseCase dcuc) {
    return new ShopCommentPresenter(pscuc, dcuc);
  }
}
