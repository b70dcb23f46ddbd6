package com.peldezo.domain.usecase.message;

import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.MessageRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the comment notices. The server sends them all at once, so the first page holds them all
 * and a later page is empty. The first page also clears the unread flag.
 */
public class MessageListUseCase extends UseCase {

    private MessageRepository mRepository;
    private ISharedPreferences mPreferences;
    private Mapper mMapper;

    public MessageListUseCase(Scheduler scheduler, MessageRepository repository, ISharedPreferences preferences, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mPreferences = preferences;
        mMapper = mapper;
    }

    @Override
    protected Observable buildObservable() {
        if (mFromId != -1) {
            return Observable.just(new DataListBean<>(new ArrayList<>()));
        }
        return mRepository.getMessages().map(messages -> {
            mPreferences.putBoolean("extra_has_unread_notif", false);
            return mapList(messages, mMapper);
        });
    }
}
