/*
 * Fetches info lists, the hot list and the carousel, plus single infos by id or by share token,
 * through an InfoService built on the "main" Retrofit. For the list, hot and carousel queries the
 * country code is resolved on each call from CountryEndpoint.get(mSharedPreferences), so it
 * follows the stored setting. The infosAll pair sends no country code. Single-item lookups take
 * either an int id or a token string first, and the service overload is chosen by those argument
 * types.
 */
package com.peldezo.data.repository;

import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.net.InfoService;
import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.InfoBean;
import com.peldezo.domain.bean.InfoCarouselBean;
import com.peldezo.domain.bean.ResponseBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.InfoRepository;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

import rx.Observable;

@Singleton
public class InfoDataRepository implements InfoRepository {

    InfoService mService;
    private final ISharedPreferences mSharedPreferences;

    @Inject
    public InfoDataRepository(@Named("main") Retrofit retrofit, ISharedPreferences sharedPreferences) {
        this.mService = retrofit.create(InfoService.class);
        this.mSharedPreferences = sharedPreferences;
    }

    @Override
    public Observable<DataListBean<InfoBean>> infos() {
        // ArticleDataRepository reads the static CountryEndpoint.countryCode, but here the code
        // comes from the endpoint object built from shared preferences.
        int country_code = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        return  mService.getInfos(CountryEndpoint.getLanguage(),
                "1",
                country_code);
    }

    @Override
    public Observable<DataListBean<InfoBean>> infosFrom(int startFrom) {
        int country_code = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        // The argument order is country code then startFrom, the reverse of
        // ArticleDataRepository.articlesFrom.
        return  mService.getInfosFrom(CountryEndpoint.getLanguage(),
                "1",
                country_code, startFrom);
    }
    @Override
    public Observable<InfoBean> info(int infoId, String tokens, String did) {
        return  mService.getInfo(CountryEndpoint.getLanguage(),
                "1",
                infoId, tokens, did);

    }
    @Override
    public Observable<InfoBean> info(String tokens,String share, String type) {
        return  mService.getInfo(CountryEndpoint.getLanguage(),
                "1", tokens, share, type);
    }

    @Override
    public Observable<InfoBean> infoNew(int infoId, String did, String shareType) {
        // This shares the getInfo(int, String, String) overload with info(int, ...) above, but the
        // two strings here are did and shareType rather than tokens and did.
        return mService.getInfo(CountryEndpoint.getLanguage(), "1", infoId, did, shareType);
    }

    @Override
    public Observable<InfoBean> infoProductNew(int infoId, String did, String shareType) {
        return mService.getInfoProduct(CountryEndpoint.getLanguage(), "1", infoId, did, shareType);
    }

    @Override
    public Observable<InfoBean> infoProductNew(String tokens, String share, String did) {
        return mService.getInfoProduct(CountryEndpoint.getLanguage(), "1", tokens, share, did);
    }

    @Override
    public Observable<ResponseBean> view(int id) {
        return mService.view(CountryEndpoint.getLanguage(),
                "1",
                id);
    }

    @Override
    public Observable<DataListBean<InfoBean>> hotInfos() {
        int country_code = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        return mService.getHotInfos(CountryEndpoint.getLanguage(),
                "1",
                country_code);
    }

    @Override
    public Observable<ArrayList<InfoCarouselBean>> infoCarousels() {
        int country_code = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        return mService.getInfoCarousel(CountryEndpoint.getLanguage(),
                "1",
                country_code);
    }
    @Override
    public Observable<ArrayList<InfoBean>> localInfos() {

                return null;
    }

    @Override
    public Observable<DataListBean<InfoBean>> infosAll() {
        // Sends no country code, unlike infos and infosFrom.
        return mService.getAllInfos(CountryEndpoint.getLanguage(),
                "1");
    }

    @Override
    public Observable<DataListBean<InfoBean>> infosAllFrom(int startFrom) {
        return mService.getAllInfosFrom(CountryEndpoint.getLanguage(),
                "1", startFrom);
    }
}
