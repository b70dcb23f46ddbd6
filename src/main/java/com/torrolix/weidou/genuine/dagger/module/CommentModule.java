/*
 * Builds the comment use cases for one activity, each from a Scheduler and a CommentRepository.
 * Ten of them, the get and post variants for article, treasure, secondhand, info and shop, also
 * take a CommentModelMapper and the id fixed at construction, so all ten are bound to that same
 * id. Only the delete use case takes neither mapper nor id. Every provider here carries the
 * @PerActivity scope.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.model.CommentModelMapper;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.usecase.comment.DeleteCommentUseCase;
import com.peldezo.domain.usecase.comment.GetArticleCommentUseCase;
import com.peldezo.domain.usecase.comment.GetInfoCommentUseCase;
import com.peldezo.domain.usecase.comment.GetSecondhandCommentUseCase;
import com.peldezo.domain.usecase.comment.GetShopCommentUseCase;
import com.peldezo.domain.usecase.comment.GetTreasureCommentUseCase;
import com.peldezo.domain.usecase.comment.PostArticleCommentUseCase;
import com.peldezo.domain.usecase.comment.PostInfoCommentUseCase;
import com.peldezo.domain.usecase.comment.PostSecondhandCommentUseCase;
import com.peldezo.domain.usecase.comment.PostShopCommentUseCase;
import com.peldezo.domain.usecase.comment.PostTreasureCommentUseCase;

import dagger.Provides;

import rx.Scheduler;

@dagger.Module
public class CommentModule {

    /**
     * Assigned only in the constructor; working with a different id needs a new CommentModule
     * rather than a change to this one.
     */
    private int mId;

    public CommentModule(int id) {
        this.mId = id;
    }

    @PerActivity
    @Provides
    GetArticleCommentUseCase provideGetArticleCommentUseCase(Scheduler postExecutionScheduler,
                                                             CommentRepository repository, CommentModelMapper mapper) {
        // The id goes last in every get and post constructor call in this module, after the
        // mapper.
        return new GetArticleCommentUseCase(postExecutionScheduler, repository, mapper, mId);
    }

    @PerActivity
    @Provides
    GetTreasureCommentUseCase provideGetTreasureCommentUseCase(Scheduler postExecutionScheduler,
                                                               CommentRepository repository, CommentModelMapper mapper) {
        // Same shape as the article variant; only the use case type differs, so the id it gets is
        // the same mId.
        return new GetTreasureCommentUseCase(postExecutionScheduler, repository, mapper, mId);
    }

    @PerActivity
    @Provides
    GetSecondhandCommentUseCase provideGetSecondhandCommentUseCase(Scheduler postExecutionScheduler,
                                                                   CommentRepository repository, CommentModelMapper mapper) {
        return new GetSecondhandCommentUseCase(postExecutionScheduler, repository, mapper, mId);
    }

    @PerActivity
    @Provides
    GetInfoCommentUseCase provideGetInfoCommentUseCase(Scheduler postExecutionScheduler,
                                                       CommentRepository repository, CommentModelMapper mapper) {
        // The info get use case shares this mId with the info post use case built below.
        return new GetInfoCommentUseCase(postExecutionScheduler, repository, mapper, mId);
    }

    @PerActivity
    @Provides
    GetShopCommentUseCase provideGetShopCommentUseCase(Scheduler postExecutionScheduler,
                                                       CommentRepository repository, CommentModelMapper mapper) {
        return new GetShopCommentUseCase(postExecutionScheduler, repository, mapper, mId);
    }

    @PerActivity
    @Provides
    PostInfoCommentUseCase providePostInfoCommentUseCase(Scheduler postExecutionScheduler,
                                                         CommentRepository repository, CommentModelMapper mapper) {
        // Post use cases receive exactly the same argument types and the same id as the matching
        // get use cases, so a get/post pair for one content kind always targets one id.
        return new PostInfoCommentUseCase(postExecutionScheduler, repository, mapper, mId);
    }

    @PerActivity
    @Provides
    PostArticleCommentUseCase providePostArticleCommentUseCase(Scheduler postExecutionScheduler,
                                                               CommentRepository repository, CommentModelMapper mapper) {
        return new PostArticleCommentUseCase(postExecutionScheduler, repository, mapper, mId);
    }

    @PerActivity
    @Provides
    PostTreasureCommentUseCase providePostTreasureCommentUseCase(Scheduler postExecutionScheduler,
                                                                 CommentRepository repository, CommentModelMapper mapper) {
        return new PostTreasureCommentUseCase(postExecutionScheduler, repository, mapper, mId);
    }

    @PerActivity
    @Provides
    PostSecondhandCommentUseCase providePostSecondhandCommentUseCase(Scheduler postExecutionScheduler,
                                                                     CommentRepository repository, CommentModelMapper mapper) {
        // As with the other post variants, a change to mId would reach both the get and post
        // secondhand use cases together.
        return new PostSecondhandCommentUseCase(postExecutionScheduler, repository, mapper, mId);
    }

    @PerActivity
    @Provides
    PostShopCommentUseCase providePostShopCommentUseCase(Scheduler postExecutionScheduler,
                                                         CommentRepository repository, CommentModelMapper mapper) {
        return new PostShopCommentUseCase(postExecutionScheduler, repository, mapper, mId);
    }

    /**
     * The module gives this one no id and no mapper, so whatever it deletes is not tied to mId.
     */
    @PerActivity
    @Provides
    DeleteCommentUseCase provideDeleteCommentUseCase(Scheduler postExecutionScheduler,
                                                     CommentRepository repository) {
        return new DeleteCommentUseCase(postExecutionScheduler, repository);
    }

}
