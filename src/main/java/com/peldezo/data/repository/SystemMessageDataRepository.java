package com.peldezo.data.repository;

import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.net.SystemMessageService;
import com.peldezo.domain.bean.NotifResponseBean;
import com.peldezo.domain.bean.SystemMessageBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SystemMessageRepository;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * System notices go through the "main_oauth" client, so a signed-in user's read state comes back
 * with the list. The list is per country.
 */
@Singleton
public class SystemMessageDataRepository implements SystemMessageRepository {

    private final SystemMessageService mService;
    private final ISharedPreferences mSharedPreferences;

    @Inject
    public SystemMessageDataRepository(@Named("main_oauth") Retrofit retrofit,
                                       ISharedPreferences sharedPreferences) {
        mService = retrofit.create(SystemMessageService.class);
        mSharedPreferences = sharedPreferences;
    }

    @Override
    public Observable<ArrayList<SystemMessageBean>> getSystemMessages() {
        int countryCode = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        return mService.getMessages(CountryEndpoint.getLanguage(), "1", countryCode);
    }

    @Override
    public Observable<NotifResponseBean> readSystemMessages(String ids) {
        return mService.readMessageRemote(CountryEndpoint.getLanguage(), "1", ids);
    }

    @Override
    public Observable<NotifResponseBean> deleteSystemMessages(String ids) {
        return mService.deleteMessageRemote(CountryEndpoint.getLanguage(), "1", ids);
    }
}
