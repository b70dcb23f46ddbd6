/*
 * Backs the like feature in two ways. Remote calls send a like for an info item, article, treasure
 * or shop through a LikeService built from the "main_oauth" Retrofit. Local bookkeeping keeps
 * liked ids inside the serialized user stored under the "user" preference key. The local methods
 * share one read-modify-write pattern: load the JSON, decode it with Gson into a MeUserBean,
 * change or query one id list, and for changes encode the bean back under the same key.
 */
package com.peldezo.data.repository;

import com.google.gson.Gson;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.net.LikeService;
import com.peldezo.domain.bean.LikeBean;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.LikeRepository;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

import rx.Observable;

@Singleton
public class LikeDataRepository implements LikeRepository {

    /**
     * Retrofit-generated client, created once in the constructor, so the injected Retrofit must
     * already carry its base URL and converters.
     */
    private LikeService serviceOauth;
    /**
     * Holds the user JSON under the "user" key, the only preference key this class reads or
     * writes.
     */
    private ISharedPreferences mSharedPreferences;
    /**
     * Decodes the stored user and re-encodes it after each change, so the stored format is
     * whatever Gson produces for MeUserBean.
     */
    private Gson mGson;

    /**
     * The "main_oauth" qualifier selects which Retrofit instance builds the service, so every
     * remote like goes through that client.
     */
    @Inject
    public LikeDataRepository(@Named("main_oauth") Retrofit retrofit,
                              ISharedPreferences sharedPreferences, Gson gson) {
        serviceOauth = retrofit.create(LikeService.class);
        mSharedPreferences = sharedPreferences;
        mGson = gson;
    }

    /**
     * Each remote call passes the current language from CountryEndpoint, the constant "1" and the
     * item id straight to the service. It does not update the local liked ids; that needs a
     * separate call to the matching save method.
     */
    @Override
    public Observable<LikeBean> likeInfo(int infoId) {
        return serviceOauth.likeInfo(CountryEndpoint.getLanguage(), "1", infoId);
    }

    @Override
    public Observable<LikeBean> likeArticle(int articleId) {
        return serviceOauth.likeArticle(CountryEndpoint.getLanguage(), "1", articleId);
    }

    @Override
    public Observable<LikeBean> likeTreasure(int treasureId) {
        return serviceOauth.likeTreasure(CountryEndpoint.getLanguage(), "1", treasureId);
    }

    @Override
    public Observable<LikeBean> likeShop(int shopId) {
        return serviceOauth.likeShop(CountryEndpoint.getLanguage(), "1", shopId);
    }

    /**
     * Wrapped in defer so preferences are read at subscription time, not when this method is
     * called, and each subscription reloads the current user. Example: with a stored user,
     * saveLikeInfoLocal(7) decodes it, calls addInfoIdOfLike(7) and writes the re-encoded JSON
     * back.
     */
    @Override
    public Observable<Void> saveLikeInfoLocal(int id) {
        return Observable.defer(()->{
            String  json = mSharedPreferences.getString("user", "");
            MeUserBean userBean;
            // The empty check skips Gson when no user is stored, and a null from fromJson also
            // leaves preferences untouched. Malformed JSON makes fromJson throw, which defer
            // reports as onError instead of emitting.
            if (!json.isEmpty() && (userBean = mGson.fromJson(json, MeUserBean.class)) != null) {
                userBean.addInfoIdOfLike(id);
                mSharedPreferences.putString("user", mGson.toJson(userBean));
            }
            // Emits a single null and completes whether or not a user was stored, so the emitted
            // value does not show whether anything was saved.
            return Observable.just(null);
        });
    }

    @Override
    public Observable<Void> saveLikeArticleLocal(int id) {
        return Observable.defer(()->{
            String  json = mSharedPreferences.getString("user", "");
            MeUserBean userBean;
            if (!json.isEmpty() && (userBean = mGson.fromJson(json, MeUserBean.class)) != null) {
                userBean.addArticleIdOfLike(id);
                mSharedPreferences.putString("user", mGson.toJson(userBean));
            }
            return Observable.just(null);
        });
    }

    @Override
    public Observable<Void> saveLikeTreasureLocal(int id) {
        return Observable.defer(()->{
            String  json = mSharedPreferences.getString("user", "");
            MeUserBean userBean;
            if (!json.isEmpty() && (userBean = mGson.fromJson(json, MeUserBean.class)) != null) {
                userBean.addTreasureIdOfLike(id);
                mSharedPreferences.putString("user", mGson.toJson(userBean));
            }
            return Observable.just(null);
        });
    }

    @Override
    public Observable<Void> saveLikeShopLocal(int id) {
        return Observable.defer(()->{
            String  json = mSharedPreferences.getString("user", "");
            MeUserBean userBean;
            if (!json.isEmpty() && (userBean = mGson.fromJson(json, MeUserBean.class)) != null) {
                userBean.addShopIdOfLike(id);
                mSharedPreferences.putString("user", mGson.toJson(userBean));
            }
            return Observable.just(null);
        });
    }

    /**
     * Uses the same load and rewrite as the save methods but removes the id from the matching
     * list. With no stored user it writes nothing and still emits null.
     */
    @Override
    public Observable<Void> deleteLikeInfoLocal(int id) {
        return Observable.defer(()->{
            String  json = mSharedPreferences.getString("user", "");
            MeUserBean userBean;
            if (!json.isEmpty() && (userBean = mGson.fromJson(json, MeUserBean.class)) != null) {
                userBean.deleteInfoIdOfLike(id);
                mSharedPreferences.putString("user", mGson.toJson(userBean));
            }
            return Observable.just(null);
        });
    }

    @Override
    public Observable<Void> deleteLikeArticleLocal(int id) {
        return Observable.defer(()->{
            String  json = mSharedPreferences.getString("user", "");
            MeUserBean userBean;
            if (!json.isEmpty() && (userBean = mGson.fromJson(json, MeUserBean.class)) != null) {
                userBean.deleteArticleIdOfLike(id);
                mSharedPreferences.putString("user", mGson.toJson(userBean));
            }
            return Observable.just(null);
        });
    }

    @Override
    public Observable<Void> deleteLikeTreasureLocal(int id) {
        return Observable.defer(()->{
            String  json = mSharedPreferences.getString("user", "");
            MeUserBean userBean;
            if (!json.isEmpty() && (userBean = mGson.fromJson(json, MeUserBean.class)) != null) {
                userBean.deleteTreasureIdOfLike(id);
                mSharedPreferences.putString("user", mGson.toJson(userBean));
            }
            return Observable.just(null);
        });
    }

    @Override
    public Observable<Void> deleteLikeShopLocal(int id) {
        return Observable.defer(()->{
            String  json = mSharedPreferences.getString("user", "");
            MeUserBean userBean;
            if (!json.isEmpty() && (userBean = mGson.fromJson(json, MeUserBean.class)) != null) {
                userBean.deleteShopIdOfLike(id);
                mSharedPreferences.putString("user", mGson.toJson(userBean));
            }
            return Observable.just(null);
        });
    }

    /**
     * Emits false both when no user is stored and when the user lacks the id, and true only when
     * decoding succeeds and containInfoOfLike returns true. Nothing is written back.
     */
    @Override
    public Observable<Boolean> containLikeInfoLocal(int id) {
        return Observable.defer(()->{
            String  json = mSharedPreferences.getString("user", "");
            MeUserBean userBean;
            // The && order makes the contain check run only after a non-null user has been
            // assigned, so it never receives null.
            if (!json.isEmpty() && (userBean = mGson.fromJson(json, MeUserBean.class)) != null && userBean
                .containInfoOfLike(id)) {
                return Observable.just(true);
            } else {
                return Observable.just(false);
            }
        });
    }

    @Override
    public Observable<Boolean> containLikeArticleLocal(int id) {
        return Observable.defer(()->{
            String  json = mSharedPreferences.getString("user", "");
            MeUserBean userBean;
            if (!json.isEmpty() && (userBean = mGson.fromJson(json, MeUserBean.class)) != null && userBean
                .containArticleOfLike(id)) {
                return Observable.just(true);
            } else {
                return Observable.just(false);
            }
        });
    }

    @Override
    public Observable<Boolean> containLikeTreasureLocal(int id) {
        return Observable.defer(()->{
            String  json = mSharedPreferences.getString("user", "");
            MeUserBean userBean;
            if (!json.isEmpty() && (userBean = mGson.fromJson(json, MeUserBean.class)) != null && userBean
                .containTreasureOfLike(id)) {
                return Observable.just(true);
            } else {
                return Observable.just(false);
            }
        });
    }

    @Override
    public Observable<Boolean> containLikeShopLocal(int id) {
        return Observable.defer(()->{
            String  json = mSharedPreferences.getString("user", "");
            MeUserBean userBean;
            if (!json.isEmpty() && (userBean = mGson.fromJson(json, MeUserBean.class)) != null && userBean
                .containShopOfLike(id)) {
                return Observable.just(true);
            } else {
                return Observable.just(false);
            }
        });
    }
}
