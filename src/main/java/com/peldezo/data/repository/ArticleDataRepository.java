/*
 * Serves article reads, view counts, shop lookups and picture uploads by building an
 * ArticleService from the "main" Retrofit instance and passing each call straight through. Every
 * request carries the current language from CountryEndpoint and the fixed "1" argument. The two
 * paged list queries also add the static country code, which is read on each call, so a changed
 * code applies to the next request. Each method returns the service's Observable unchanged, so
 * nothing is sent until the caller subscribes. An ORMLite DAO for ArticleBean is obtained at
 * construction from the shared DatabaseHelper.
 */
package com.peldezo.data.repository;

import com.j256.ormlite.dao.Dao;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.DatabaseHelper;
import com.peldezo.data.net.ArticleService;
import com.peldezo.domain.bean.ArticleBean;
import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.ResponseBean;
import com.peldezo.domain.bean.ShopBean;
import com.peldezo.domain.repository.ArticleRepository;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

import rx.Observable;

@Singleton
public class ArticleDataRepository implements ArticleRepository {

    ArticleService mService;
    final DatabaseHelper mDatabaseHelper;

    Dao<ArticleBean, Integer> mArticleBeanDao;

    @Inject
    public ArticleDataRepository(@Named("main") Retrofit retrofit, DatabaseHelper databaseHelper) {
        this.mService = retrofit.create(ArticleService.class);
        this.mDatabaseHelper = databaseHelper;
        // getDao can throw SQLException; it is caught and printed, so construction still completes
        // and mArticleBeanDao stays null in that case.
        try {
            this.mArticleBeanDao = mDatabaseHelper.getDao(ArticleBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Observable<DataListBean<ArticleBean>> articles() {
        int country_code = CountryEndpoint.countryCode;
        return mService.getArticles(CountryEndpoint.getLanguage(),
                "1",
                country_code)
                ;
    }

    @Override
    public Observable<DataListBean<ArticleBean>> articlesFrom(int startFrom) {
        return mService.getArticlesFrom(CountryEndpoint.getLanguage(),
                "1",
                startFrom, CountryEndpoint.countryCode);
    }

    @Override
    public Observable<ArticleBean> article(int id, String tokens, String did) {
        return mService.getArticle(CountryEndpoint.getLanguage(),
                "1",
                id, tokens, did);
    }

    /**
     * This overload is keyed by the tokens and shareType strings instead of a numeric id, and the
     * service overload is chosen by those argument types.
     */
    @Override
    public  Observable<ArticleBean> article(String tokens, String did, String shareType) {
        return mService.getArticle(CountryEndpoint.getLanguage(),
                "1",
                tokens, did, shareType);
    }


    @Override
    public Observable<ResponseBean> view(int id) {
        return mService.view(CountryEndpoint.getLanguage(),
                "1",
                id);
    }

    @Override
    public Observable<DataListBean<ArticleBean>> hotArticles() {
        return mService.getHotArticles(CountryEndpoint.getLanguage(),
                "1");
    }
    @Override
    public Observable<DataListBean<ArticleBean>> UploadPicture(List<String> fileList) {
        // Every part built by TreasureDataRepository.filesToMultipartBody is sent, while the photo
        // comments in CommentDataRepository send only the first part of their own body.
        return mService.UploadPicture(CountryEndpoint.getLanguage(),"1",TreasureDataRepository.filesToMultipartBody(fileList).parts());

    }
    @Override
    public Observable<ShopBean> shop(int id) {
        return mService.getShop(CountryEndpoint.getLanguage(),
                "1",
                id);
    }
}
