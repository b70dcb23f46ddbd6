/*
 * Manages the user's favourites for articles, infos, treasures and secondhand items in two places.
 * Remote lists, saves and bulk deletes go through a FavoService built on the "main_oauth"
 * Retrofit, and a local copy lives inside the "user" JSON entry of shared preferences. The local
 * methods decode that JSON into a MeUserBean with Gson, change or query its favourite ids, and
 * write the whole object back. They are wrapped in Observable.defer, so the preference read and
 * write happen at subscription time, not when the method is called. Secondhand calls omit the
 * language argument that the other categories send.
 */
package com.peldezo.data.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.net.FavoService;
import com.peldezo.domain.bean.ArticleBean;
import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.InfoBean;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.bean.SecondhandBean;
import com.peldezo.domain.bean.TreasureBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.FavoRepository;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

import rx.Observable;

@Singleton
public class FavoDataRepository implements FavoRepository {

    private FavoService mService;
    private ISharedPreferences mSharedPreferences;
    /**
     * Converts the stored "user" JSON to and from MeUserBean for the local favourite methods.
     */
    private Gson mGson;

    @Inject
    public FavoDataRepository(@Named("main_oauth") Retrofit retrofit, ISharedPreferences sharedPreferences, Gson gson) {
        this.mService = retrofit.create(FavoService.class);
        this.mSharedPreferences = sharedPreferences;
        this.mGson = gson;
    }

    @Override
    public Observable<DataListBean<ArticleBean>> articles() {
        return mService.getArticles(CountryEndpoint.getLanguage(),
                "1");
    }

    @Override
    public Observable<DataListBean<ArticleBean>> articlesFrom(int startFrom) {
        return mService.getArticlesFrom(CountryEndpoint.getLanguage(),
                "1",
                startFrom);
    }

    @Override
    public Observable<Void> saveArticle(int articleId) {

        return mService.saveArticle(CountryEndpoint.getLanguage(),
                "1",
                articleId);
    }

    @Override
    public Observable<Void> saveArticleLocal(int articleId) {
        // Read-modify-write of the whole user record: the stored JSON is parsed, one article id is
        // added, and the full bean is serialised back under the same key.
        return Observable.defer(() -> {
            String json = mSharedPreferences.getString("user", "");
                // With no stored user, or JSON that Gson turns into null, nothing is written and
                // the observable still emits.
                if (!json.isEmpty()) {
                    MeUserBean bean = mGson.fromJson(json, MeUserBean.class);
                    if (bean != null) {
                        bean.addArticleIdOfFavorite(articleId);
                        mSharedPreferences.putString("user", mGson.toJson(bean));
                    }
                }

            // Emits a single null item and completes, which RxJava 1 permits, so subscribers see
            // onNext then onCompleted whether or not anything was saved.
            return Observable.just(null);
        });
    }

    @Override
    public Observable<Boolean> containArticle(int articleId) {
        // Emits false when no user is stored, the JSON decodes to null, or the id is absent; it
        // emits true only when the bean reports the id.
        return Observable.defer(() -> {
            String json = mSharedPreferences.getString("user", "");
            if (!json.isEmpty()) {
                MeUserBean bean = mGson.fromJson(json, MeUserBean.class);
                if (bean != null) {
                    if (bean.containArticleOfFavorite(articleId)) {
                        return Observable.just(true);
                    }
                }
            }

            return Observable.just(false);
        });
    }

    @Override
    public Observable<Void> deleteArticleLocal(int articleId) {
        return Observable.defer(() -> {
            String json = mSharedPreferences.getString("user", "");
            if (!json.isEmpty()) {
                MeUserBean bean = mGson.fromJson(json, MeUserBean.class);
                if (bean != null) {
                    // The bean is written back whenever it decodes, even when the id was not in
                    // the list.
                    bean.deleteArticleIdOfFavorite(articleId);
                    mSharedPreferences.putString("user", mGson.toJson(bean));
                }
            }

            return Observable.just(null);
        });
    }

    @Override
    public Observable<Void> deleteArticles(Set<String> articleIds) {
        // An empty set completes at once with no item and no request, so an empty selection never
        // reaches the server.
        if (articleIds.isEmpty()) {
            return Observable.empty();
        }
        // The ids are sent as one comma-separated string: {"3", "7"} becomes "3,7", in the set's
        // iteration order.
        return mService.deleteArticles(CountryEndpoint.getLanguage(),
                "1",
                TextUtils.join(",", articleIds));
    }

    @Override
    public Observable<DataListBean<InfoBean>> infos() {
        return  mService.getInfos(CountryEndpoint.getLanguage(),
                "1");
    }

    @Override
    public Observable<DataListBean<InfoBean>> infosFrom(int startFrom) {
        return  mService.getInfosFrom(CountryEndpoint.getLanguage(),
                "1",
                startFrom);
    }

    @Override
    public Observable<Void> saveInfo(int infoId) {
        return mService.saveInfo(CountryEndpoint.getLanguage(),
                "1",
                infoId);
    }

    /**
     * Same read-modify-write as saveArticleLocal, applied to the info id list.
     */
    @Override
    public Observable<Void> saveInfoLocal(int infoId) {
        return Observable.defer(() -> {
            String json = mSharedPreferences.getString("user", "");
            if (!json.isEmpty()) {
                MeUserBean bean = mGson.fromJson(json, MeUserBean.class);
                if (bean != null) {
                    bean.addInfoIdOfFavorite(infoId);
                    mSharedPreferences.putString("user", mGson.toJson(bean));
                }
            }

            return Observable.just(null);
        });
    }

    @Override
    public Observable<Boolean> containInfo(int infoId) {
        return Observable.defer(() -> {
            String json = mSharedPreferences.getString("user", "");
            if (!json.isEmpty()) {
                MeUserBean bean = mGson.fromJson(json, MeUserBean.class);
                if (bean != null) {
                    if (bean.containInfoOfFavorite(infoId)) {
                        return Observable.just(true);
                    }
                }
            }

            return Observable.just(false);
        });
    }

    @Override
    public Observable<Void> deleteInfoLocal(int infoId) {
        return Observable.defer(() -> {
            String json = mSharedPreferences.getString("user", "");
            if (!json.isEmpty()) {
                MeUserBean bean = mGson.fromJson(json, MeUserBean.class);
                if (bean != null) {
                    bean.deleteInfoIdOfFavorite(infoId);
                    mSharedPreferences.putString("user", mGson.toJson(bean));
                }
            }

            return Observable.just(null);
        });
    }

    @Override
    public Observable<Void> deleteInfos(Set<String> infoIds) {
        // Same empty-set shortcut as deleteArticles.
        if (infoIds.isEmpty()) {
            return Observable.empty();
        }
        return mService.deleteInfos(CountryEndpoint.getLanguage(),
                "1",
                TextUtils.join(",", infoIds));
    }


    @Override
    public Observable<DataListBean<TreasureBean>> treasures() {
        // The extra "1.0" argument is sent only by the two treasure list queries.
        return  mService.getTreasures(CountryEndpoint.getLanguage(),
                "1",
                "1.0");
    }

    @Override
    public Observable<DataListBean<TreasureBean>> treasuresFrom(int startFrom) {
        return  mService.getTreasuresFrom(CountryEndpoint.getLanguage(),
                "1",
                "1.0",

                startFrom);
    }

    /**
     * Treasure favourites have no local contains check here; only save and delete touch the stored
     * bean.
     */
    @Override
    public Observable<Void> saveTreasureLocal(int treasureId) {
        return Observable.defer(() -> {
            String json = mSharedPreferences.getString("user", "");
            if (!json.isEmpty()) {
                MeUserBean bean = mGson.fromJson(json, MeUserBean.class);
                if (bean != null) {
                    bean.addTreasureIdOfFavorite(treasureId);
                    mSharedPreferences.putString("user", mGson.toJson(bean));
                }
            }

            return Observable.just(null);
        });
    }

    @Override
    public Observable<Void> deleteTreasureLocal(int treasureId) {
        return Observable.defer(() -> {
            String json = mSharedPreferences.getString("user", "");
            if (!json.isEmpty()) {
                MeUserBean bean = mGson.fromJson(json, MeUserBean.class);
                if (bean != null) {
                    bean.deleteTreasureIdOfFavorite(treasureId);
                    mSharedPreferences.putString("user", mGson.toJson(bean));
                }
            }

            return Observable.just(null);
        });
    }


    @Override
    public Observable<Void> saveTreasure(int treasureId) {
        return mService.saveTreasure(CountryEndpoint.getLanguage(),
                "1",
                treasureId);
    }

    @Override
    public Observable<Void> deleteTreasures(Set<String> treasureIds) {
        if (treasureIds.isEmpty()) {
            return Observable.empty();
        }
        return mService.deleteTreasures(CountryEndpoint.getLanguage(),
                "1",
                TextUtils.join(",", treasureIds));
    }

    /**
     * Secondhand lists return SecondhandBean.SecondhandBeanBean items and send only the "1"
     * argument.
     */
    @Override
    public Observable<DataListBean<SecondhandBean.SecondhandBeanBean>> secondhands() {
        return  mService.getSecondhands("1");
    }

    @Override
    public Observable<DataListBean<SecondhandBean.SecondhandBeanBean>> secondhandsFrom(int startFrom) {
        return  mService.getSecondhandsFrom(
                "1",
                startFrom);
    }

    /**
     * Same local update as the other categories, applied to secondhand ids.
     */
    @Override
    public Observable<Void> saveSecondhandLocal(int secondhandId) {
        return Observable.defer(() -> {
            String json = mSharedPreferences.getString("user", "");
            if (!json.isEmpty()) {
                MeUserBean bean = mGson.fromJson(json, MeUserBean.class);
                if (bean != null) {
                    bean.addSecondhandIdOfFavorite(secondhandId);
                    mSharedPreferences.putString("user", mGson.toJson(bean));
                }
            }

            return Observable.just(null);
        });
    }

    @Override
    public Observable<Void> deleteSecondhandLocal(int secondhandId) {
        return Observable.defer(() -> {
            String json = mSharedPreferences.getString("user", "");
            if (!json.isEmpty()) {
                MeUserBean bean = mGson.fromJson(json, MeUserBean.class);
                if (bean != null) {
                    bean.deleteSecondhandIdOfFavorite(secondhandId);
                    mSharedPreferences.putString("user", mGson.toJson(bean));
                }
            }

            return Observable.just(null);
        });
    }

    @Override
    public Observable<Void> saveSecondhand(int secondhandId) {

        return mService.saveSecondhand(
                "1",
                secondhandId);
    }

    @Override
    public Observable<Void> deleteSecondhands(Set<String> secondhandIds) {
        // Same empty-set shortcut as deleteArticles, before the ids are joined with commas.
        if (secondhandIds.isEmpty()) {
            return Observable.empty();
        }
        return mService.deleteSecondhands(
                "1",
                TextUtils.join(",", secondhandIds));
    }
}
