/*
 * Declares Dagger bindings for the message and system-message use cases. Each provider method
 * takes the shared Scheduler as postExecutionThread and either a MessageRepository or a
 * SystemMessageRepository. Some also take ISharedPreferences and a model mapper, and every method
 * builds its use case with new, passing the arguments in the order received. All nine methods
 * carry @PerActivity and @Provides. The MessageModule_Provide...Factory classes call them by name,
 * so changing a method's name or parameter list means changing the matching factory too.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.model.MessageModelMapper;
import com.torrolix.weidou.genuine.model.SystemMessageModelMapper;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.MessageRepository;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.usecase.message.MessageListUseCase;
import com.peldezo.domain.usecase.message.PostBatchReadMessageUseCase;
import com.peldezo.domain.usecase.message.PostReadMessageUseCase;
import com.peldezo.domain.usecase.systemmessage.ClearSystemMessageUseCase;
import com.peldezo.domain.usecase.systemmessage.DeleteSystemMessageUseCase;
import com.peldezo.domain.usecase.systemmessage.GetSystemMessageUseCase;
import com.peldezo.domain.usecase.systemmessage.ReadSystemMessageUseCase;
import com.peldezo.domain.usecase.systemmessage.SynchronizeMessageUseCase;
import com.peldezo.domain.usecase.systemmessage.SystemMessageListUseCase;

import dagger.Module;
import dagger.Provides;

import rx.Scheduler;

/**
 * Module for Message Use Case
 */
@Module
public class MessageModule {
    /**
     * This is the only binding here that pairs MessageRepository with a mapper. Dagger must be
     * able to supply ISharedPreferences and MessageModelMapper from elsewhere in the graph, or the
     * binding cannot be built.
     */
    @PerActivity
    @Provides
    MessageListUseCase provideMessageListUseCase(Scheduler postExecutionThread, MessageRepository repository, ISharedPreferences sp, MessageModelMapper mapper) {
        return new MessageListUseCase(postExecutionThread, repository,sp,mapper);
    }

    /**
     * This binding parallels the message list binding but works on system messages. It needs
     * SystemMessageModelMapper, and swapping in MessageModelMapper would not compile against this
     * constructor.
     */
    @PerActivity
    @Provides
    SystemMessageListUseCase provideSystemMessageListUseCase(Scheduler postExecutionThread, SystemMessageRepository repository, ISharedPreferences sp, SystemMessageModelMapper mapper) {
        return new SystemMessageListUseCase(postExecutionThread, repository,sp,mapper);
    }

    /**
     * Besides the repository, reading a system message also takes preferences, in that argument
     * order.
     */
    @PerActivity
    @Provides
    ReadSystemMessageUseCase provideReadSystemMessageUseCase(Scheduler postExecutionThread, SystemMessageRepository repository, ISharedPreferences preferences) {
        return new ReadSystemMessageUseCase(postExecutionThread, repository, preferences);
    }

    /**
     * Clearing needs only the scheduler and repository, whereas deleting a single system message
     * also takes preferences.
     */
    @PerActivity
    @Provides
    ClearSystemMessageUseCase provideClearSystemMessageUseCase(Scheduler postExecutionThread, SystemMessageRepository repository) {
        return new ClearSystemMessageUseCase(postExecutionThread, repository);
    }

    @PerActivity
    @Provides
    DeleteSystemMessageUseCase provideDeleteSystemMessageUseCase(Scheduler postExecutionThread, SystemMessageRepository repository, ISharedPreferences sp) {
        return new DeleteSystemMessageUseCase(postExecutionThread, repository, sp);
    }


    /**
     * This binding works against MessageRepository, not SystemMessageRepository.
     */
    @PerActivity
    @Provides
    PostReadMessageUseCase providePostReadMessageUseCase(Scheduler postExecutionThread, MessageRepository repository) {
        return new PostReadMessageUseCase(postExecutionThread, repository);
    }

    /**
     * It takes the same two dependencies as the single-message read binding above. Only the
     * constructed type differs.
     */
    @PerActivity
    @Provides
    PostBatchReadMessageUseCase providePostBatchReadMessageUseCase(Scheduler postExecutionThread, MessageRepository repository) {
        return new PostBatchReadMessageUseCase(postExecutionThread, repository);
    }

    /**
     * It is backed by SystemMessageRepository and takes no preferences.
     */
    @PerActivity
    @Provides
    SynchronizeMessageUseCase provideSynchronizeMessageUseCase(Scheduler postExecutionThread, SystemMessageRepository repository) {
        return new SynchronizeMessageUseCase(postExecutionThread, repository);
    }

    /**
     * It reads through SystemMessageRepository and also receives preferences as its third
     * argument.
     */
    @PerActivity
    @Provides
    GetSystemMessageUseCase provideGetSystemMessageUseCase(Scheduler postExecutionThread, SystemMessageRepository repository, ISharedPreferences sp) {
        return new GetSystemMessageUseCase(postExecutionThread, repository, sp);
    }

}
