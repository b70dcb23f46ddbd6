/*
 * Fetches, caches, marks read and deletes system notices through SystemMessageService, and keeps
 * one list for all callers of this singleton. getSystemMessages fills the list from the server.
 * localSystemMessages serves a copy of it, or goes to the server when nothing is kept.
 * clearSystemMessages drops it, and the read and delete calls change it after the server answers.
 * Every access to the list locks the repository itself, so updates from different subscriptions
 * cannot interleave.
 */
package com.peldezo.data.repository;

import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.net.SystemMessageService;
import com.peldezo.domain.bean.NotifResponseBean;
import com.peldezo.domain.bean.SystemMessageBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SystemMessageRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * System notices go through the "main_oauth" client, so a signed-in user's read state comes back
 * with the list. The list is per country. The notices last loaded are kept in memory; reading or
 * deleting one on the server changes the kept copy the same way.
 */
@Singleton
public class SystemMessageDataRepository implements SystemMessageRepository {

    private final SystemMessageService mService;
    private final ISharedPreferences mSharedPreferences;

    /**
     * Null means nothing has been loaded, or the list was cleared. An empty list means the server
     * sent no notices, so only the null case sends localSystemMessages to the network.
     */
    private ArrayList<SystemMessageBean> mMessages;

    @Inject
    public SystemMessageDataRepository(@Named("main_oauth") Retrofit retrofit,
                                       ISharedPreferences sharedPreferences) {
        mService = retrofit.create(SystemMessageService.class);
        mSharedPreferences = sharedPreferences;
    }

    @Override
    public Observable<ArrayList<SystemMessageBean>> getSystemMessages() {
        int countryCode = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        return mService.getMessages(CountryEndpoint.getLanguage(), "1", countryCode)
                .doOnNext(messages -> {
                    synchronized (this) {
                        // A fresh list is stored, so later edits to the list the caller receives
                        // leave the kept copy alone. A null answer is kept as an empty list.
                        mMessages = messages == null ? new ArrayList<>() : new ArrayList<>(messages);
                    }
                });
    }

    @Override
    public Observable<ArrayList<SystemMessageBean>> localSystemMessages() {
        return Observable.defer(() -> {
            synchronized (this) {
                if (mMessages != null) {
                    // defer checks the kept copy when subscribed, not when called. The list is
                    // copied but the beans are shared, so a later read mark also shows in lists
                    // already handed out.
                    return Observable.just(new ArrayList<>(mMessages));
                }
            }
            return getSystemMessages();
        });
    }

    @Override
    public Observable<Void> clearSystemMessages() {
        return Observable.defer(() -> {
            synchronized (this) {
                mMessages = null;
            }
            // Emits one null item, the only value a Void stream can carry, and then completes.
            return Observable.just(null);
        });
    }

    @Override
    public Observable<NotifResponseBean> readSystemMessages(String ids) {
        return mService.readMessageRemote(CountryEndpoint.getLanguage(), "1", ids)
                .doOnNext(response -> {
                    // ids is a comma list such as "3,7". A notice with id 7 matches because ids
                    // are compared as decimal strings, so any spaces in the list stop a match.
                    List<String> read = Arrays.asList(ids.split(","));
                    synchronized (this) {
                        if (mMessages != null) {
                            for (SystemMessageBean message : mMessages) {
                                if (read.contains(String.valueOf(message.getId()))) {
                                    message.setReadStatus(1);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public Observable<NotifResponseBean> deleteSystemMessages(String ids) {
        return mService.deleteMessageRemote(CountryEndpoint.getLanguage(), "1", ids)
                .doOnNext(response -> {
                    List<String> deleted = Arrays.asList(ids.split(","));
                    synchronized (this) {
                        if (mMessages != null) {
                            // Deleted notices leave the kept copy only after the server has
                            // answered. If the call fails, the copy is unchanged.
                            mMessages.removeIf(message -> deleted.contains(String.valueOf(message.getId())));
                        }
                    }
                });
    }
}
