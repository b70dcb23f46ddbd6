package com.peldezo.domain.usecase.systemmessage;

import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

/**
 * The system notice list: the notices last loaded (see SynchronizeMessageUseCase), or the server's
 * when none are. They all come at once, so a later page is empty. Also stores whether one is
 * unread under "extra_has_unread".
 */
public class SystemMessageListUseCase extends UseCase {

    private SystemMessageRepository mRepository;
    private ISharedPreferences mPreferences;
    private Mapper mMapper;

    public SystemMessageListUseCase(Scheduler scheduler, SystemMessageRepository repository, ISharedPreferences preferences, Mapper mapper) {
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
        return mRepository.localSystemMessages().map(messages -> {
            mPreferences.putBoolean("extra_has_unread", GetSystemMessageUseCase.hasUnread(messages));
            return mapList(messages, mMapper);
        });
    }
}
