/*
 * Forwards message requests to a MessageService built from the "main_oauth" Retrofit, adding the
 * current language from CountryEndpoint and the constant "1" to each call. It keeps no state
 * beyond the service and returns the service's observables unchanged.
 */
package com.peldezo.data.repository;

import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.net.MessageService;
import com.peldezo.domain.bean.MessageBean;
import com.peldezo.domain.bean.ResponseBean;
import com.peldezo.domain.repository.MessageRepository;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

import rx.Observable;

@Singleton
public class MessageDataRepository implements MessageRepository {
    MessageService mService;

    @Inject
    public MessageDataRepository(@Named("main_oauth") Retrofit retrofit) {
        mService = retrofit.create(MessageService.class);
    }

    @Override
    public Observable<ArrayList<MessageBean>> getMessages() {
        return mService.getMessages(CountryEndpoint.getLanguage(), "1");
    }

    @Override
    public Observable<ResponseBean> readMessage(int messageId) {
        return mService.readMessage(CountryEndpoint.getLanguage(), "1", messageId);
    }

    /**
     * Takes a group id string and calls batchReadMessage, unlike readMessage, which sends a single
     * int message id.
     */
    @Override
    public Observable<ResponseBean> batchreadMessage(String groupId) {
        return mService.batchReadMessage(CountryEndpoint.getLanguage(), "1", groupId);
    }

}
