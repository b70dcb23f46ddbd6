/*
 * Runs keyword searches and hot-keyword lookups through a SearchService built from the "main"
 * Retrofit rather than the "main_oauth" client. Every call sends the current language and the
 * constant "1". The combined, info, article and hot-keyword calls also send the country code read
 * from shared preferences through CountryEndpoint, while treasure and secondhand searches send
 * none. Methods ending in From also pass a start offset to the service.
 */
package com.peldezo.data.repository;

import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.net.SearchService;
import com.peldezo.domain.bean.ArticleBean;
import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.InfoBean;
import com.peldezo.domain.bean.KeywordBean;
import com.peldezo.domain.bean.SearchArticleBean;
import com.peldezo.domain.bean.SearchBean;
import com.peldezo.domain.bean.SearchInfoBean;
import com.peldezo.domain.bean.SecondhandBean;
import com.peldezo.domain.bean.TreasureBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SearchRepository;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

import rx.Observable;

@Singleton
public class SearchDataRepository implements SearchRepository {
    SearchService mService;
    private ISharedPreferences mSharedPreferences;

    @Inject
    public SearchDataRepository(@Named("main") Retrofit retrofit, ISharedPreferences sharedPreferences) {
        mService = retrofit.create(SearchService.class);
        mSharedPreferences = sharedPreferences;
    }

    @Override
    public Observable<SearchBean> search(String keyword) {
        // The country code is read when this method is called, not when the returned Observable is
        // subscribed, so an Observable built before a country change keeps the old code.
        int code = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        return mService.search(CountryEndpoint.getLanguage(), "1", code, keyword);
    }

    @Override
    public Observable<SearchArticleBean> searchArticleWithHot(String keyword) {
        int code = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        return mService.searchArticleWithHot(CountryEndpoint.getLanguage(), "1", code,
            keyword);
    }

    @Override
    public Observable<SearchInfoBean> searchInfoWithHot(String keyword) {
        int code = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        return mService.searchInfoWithHot(CountryEndpoint.getLanguage(), "1", code, keyword);
    }

    @Override
    public Observable<DataListBean<InfoBean>> searchInfo(String keyword) {
        int code = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        return mService.searchInfo(CountryEndpoint.getLanguage(), "1", code, keyword);
    }

    /**
     * The argument order differs between the two layers: this method takes keyword then start,
     * while the service receives start then keyword.
     */
    @Override
    public Observable<DataListBean<InfoBean>> searchInfoFrom(String keyword, int start) {
        int code = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        return mService.searchInfoFrom(CountryEndpoint.getLanguage(), "1", code, start, keyword);
    }

    @Override
    public Observable<DataListBean<ArticleBean>> searchArticle(String keyword) {
        int code = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        return mService.searchArticle(CountryEndpoint.getLanguage(), "1", code, keyword);
    }

    @Override
    public Observable<DataListBean<ArticleBean>> searchArticleFrom(String keyword, int start) {
        int code = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        return mService.searchArticleFrom(CountryEndpoint.getLanguage(), "1", code, start,
            keyword);
    }

    /**
     * Treasure and secondhand searches send no country code, so the stored country is never
     * consulted for them.
     */
    @Override
    public Observable<DataListBean<TreasureBean>> searchTreasure(String keyword) {
        return mService.searchTreasure(CountryEndpoint.getLanguage(), "1", keyword);
    }

    @Override
    public Observable<DataListBean<TreasureBean>> searchTreasureFrom(String keyword, int start) {
        return mService.searchTreasureFrom(CountryEndpoint.getLanguage(), "1", start, keyword);
    }

    @Override
    public Observable<DataListBean<SecondhandBean>> searchSecondhand(String keyword) {
        return mService.searchSecondhand(CountryEndpoint.getLanguage(), "1", keyword);
    }

    @Override
    public Observable<DataListBean<SecondhandBean>> searchSecondhandFrom(String keyword, int start) {
        return mService.searchSecondhandFrom(CountryEndpoint.getLanguage(), "1", start, keyword);
    }

    /**
     * Both hot-keyword lookups send no keyword and differ only in the service endpoint they call;
     * each reads the country code the same way the searches do.
     */
    @Override
    public Observable<ArrayList<KeywordBean>> hotKeywords() {
        int code = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        return mService.hotKeywords(CountryEndpoint.getLanguage(), "1", code);
    }

    @Override
    public Observable<ArrayList<KeywordBean>> glhotKeywords() {
        int code = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        return mService.glhotKeywords(CountryEndpoint.getLanguage(), "1", code);
    }

}
