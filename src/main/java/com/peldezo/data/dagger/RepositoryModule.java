/*
 * Dagger module that hands out one instance each of the database helper, the concrete preferences
 * store and the data repositories behind the domain repository interfaces. Each repository
 * provider returns the instance Dagger supplies for the data class, typed as the interface, so
 * callers depend only on the domain layer. Both infrastructure objects are built here from a
 * Context that the component must be able to supply.
 */
package com.peldezo.data.dagger;

import android.content.Context;

import com.peldezo.data.content.DatabaseHelper;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.data.repository.ArticleDataRepository;
import com.peldezo.data.repository.CommentDataRepository;
import com.peldezo.data.repository.FavoDataRepository;
import com.peldezo.data.repository.InfoDataRepository;
import com.peldezo.data.repository.LikeDataRepository;
import com.peldezo.data.repository.MessageDataRepository;
import com.peldezo.data.repository.SearchDataRepository;
import com.peldezo.data.repository.SecondhandDataRepository;
import com.peldezo.data.repository.SystemMessageDataRepository;
import com.peldezo.data.repository.TreasureDataRepository;
import com.peldezo.data.repository.UserDataRepository;
import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.repository.LikeRepository;
import com.peldezo.domain.repository.MessageRepository;
import com.peldezo.domain.repository.SearchRepository;
import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.repository.UserRepository;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Binds each domain repository to its data implementation, plus the local database and the
 * concrete preferences store.
 */
@Module
public class RepositoryModule {

    @Provides
    @Singleton
    public DatabaseHelper provideDatabaseHelper(Context context) {
        return new DatabaseHelper(context);
    }

    @Provides
    @Singleton
    public SharedPreferencesImpl provideSharedPreferencesImpl(Context context) {
        return new SharedPreferencesImpl(context);
    }

    @Provides
    @Singleton
    public UserRepository provideUserRepository(UserDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    public ArticleRepository provideArticleRepository(ArticleDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    public SearchRepository provideSearchRepository(SearchDataRepository repository) {
        return repository;
    }

    /**
     * The singleton matters most here. This repository keeps the last loaded notices in memory,
     * and a second instance would start with nothing kept.
     */
    @Provides
    @Singleton
    public SystemMessageRepository provideSystemMessageRepository(SystemMessageDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    public CommentRepository provideCommentRepository(CommentDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    public InfoRepository provideInfoRepository(InfoDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    public FavoRepository provideFavoRepository(FavoDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    public SecondhandRepository provideSecondhandRepository(SecondhandDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    public LikeRepository provideLikeRepository(LikeDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    public MessageRepository provideMessageRepository(MessageDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    public TreasureRepository provideTreasureRepository(TreasureDataRepository repository) {
        return repository;
    }
}
