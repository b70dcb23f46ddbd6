/*
 * Implements the user repository with three Retrofit services built from the "main", "main_oauth"
 * and "wechat" instances, each call passing the current language and "1" first. Logins, public
 * profile reads and push tag updates use service, account reads and profile edits use
 * serviceOauth, and the code exchange uses serviceWechat. Several calls read the stored country
 * through CountryEndpoint from ISharedPreferences, and getLocalMe and updateUserGetuiTag parse the
 * JSON cached under "user" with Gson. messageExist and systemMessageExist make no request and only
 * wrap a local check in an Observable.
 */
package com.peldezo.data.repository;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.net.UserService;
import com.peldezo.data.util.CollectionUtils;
import com.peldezo.data.util.OSUtils;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.bean.NotifResponseBean;
import com.peldezo.domain.bean.PushBean;
import com.peldezo.domain.bean.StatusBean;
import com.peldezo.domain.bean.SynopsisBean;
import com.peldezo.domain.bean.TokenBean;
import com.peldezo.domain.bean.UserBean;
import com.peldezo.domain.bean.WechatAccessTokenBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.UserRepository;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;

@Singleton
public class UserDataRepository implements UserRepository {

    private static final String TAG = "UserDataRepository";

    private UserService service;
    private UserService serviceOauth;
    private UserService serviceWechat;

    private ISharedPreferences mSharedPreferences;
    private Gson mGson;
    private Context mContext;

    @Inject
    public UserDataRepository(@Named("main") Retrofit retrofit,
                              @Named("main_oauth") Retrofit retrofit_oauth,
                              @Named("wechat") Retrofit retrofit_wechat,
                              ISharedPreferences sharedPreferences,
                              Gson gson,
                              Context context) {
        this.mSharedPreferences = sharedPreferences;
        this.serviceWechat = retrofit_wechat.create(UserService.class);
        this.serviceOauth = retrofit_oauth.create(UserService.class);
        this.service = retrofit.create(UserService.class);
        this.mGson=gson;
        this.mContext=context;
    }

    /**
     * Sends the code, app id and secret with the fixed grant type "authorization_code"; no stored
     * state is read.
     */
    @Override
    public Observable<WechatAccessTokenBean> accessTokenWechat(String code, String appId, String appSecret) {
        return serviceWechat.wechatAccessToken(CountryEndpoint.getLanguage() , "1", appId, appSecret, code, "authorization_code");
    }

    @Override
    public Observable<TokenBean> loginWechat(String uuid, String unionId, String accessToken) {
        int countryCode = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        // A null unionId is sent as an empty string, so the field is still present in the request.
        if(unionId == null){
            unionId = "";
        }
        return service.loginWechat(CountryEndpoint.getLanguage() , "1",countryCode, uuid, unionId, accessToken);
    }

    @Override
    public Observable<TokenBean> loginFacebook(String userID, String accessToken, String name, String email, String gender, String birthday, String locale, String fbToken) {
        int countryCode = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        // Same rule for fbToken: null becomes an empty string.
        if(fbToken == null){
            fbToken = "";
        }
        return service.loginFacebook(CountryEndpoint.getLanguage() , "1", countryCode, userID, accessToken, name, email, gender, birthday, locale, fbToken);
    }

    @Override
    public Observable<StatusBean> getAccountStatus() {
        Log.i(TAG, "getAccountStatus: ======== api/account/status/v2");
        int countryCode = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        return serviceOauth.getAccountStatus(CountryEndpoint.getLanguage() , "1",countryCode);
    }


    @Override
    public Observable<MeUserBean> getMeUser() {
        Log.i(TAG, "getMeUser: ======== api/account/me");
        return serviceOauth.getMeUser(CountryEndpoint.getLanguage() , "1");
    }

    /**
     * Deferred so the preferences are read at subscription time, not when the Observable is built.
     * A missing or empty "user" entry completes with no item. Otherwise the JSON is parsed into a
     * MeUserBean, and malformed JSON throws inside defer, so it reaches the subscriber as an
     * error.
     */
    @Override
    public Observable<MeUserBean> getLocalMe() {
        return Observable.defer(() -> {
            String userJosn =  mSharedPreferences.getString("user", "");
            if(!userJosn.isEmpty()){
                MeUserBean userBean = mGson.fromJson(userJosn, MeUserBean.class);
                return Observable.just(userBean);
            }
            return Observable.empty();
        });
    }

    @Override
    public Observable<UserBean> editName(String name) {
        return serviceOauth.editName(CountryEndpoint.getLanguage() , "1",name);
    }

    @Override
    public Observable<SynopsisBean> editSynopsis(String synopsis) {
        return serviceOauth.editSynopsis(CountryEndpoint.getLanguage() , "1",synopsis);
    }

    @Override
    public Observable<UserBean> editCity(String name) {
        return serviceOauth.editCity(CountryEndpoint.getLanguage() , "1",name);
    }

    @Override
    public Observable<UserBean> editGender(int gender) {
        return serviceOauth.editGender(CountryEndpoint.getLanguage() , "1",gender);
    }

    @Override
    public Observable<UserBean> editBirthday(String birthday) {
        return serviceOauth.editBirthday(CountryEndpoint.getLanguage() , "1",birthday);
    }

    /**
     * Wraps the file as one part named "file" under its own file name and sends it with a fixed
     * text description part.
     */
    @Override
    public Observable<UserBean> editProfilePicture(File file) {

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        MultipartBody erqbody = new MultipartBody.Builder()
                .addPart(requestFile)
                .build();

        RequestBody description = RequestBody.create(
                MediaType.parse("multipart/form-data"), "hello, this is description speaking");

        return serviceOauth.uploadProfilePicture(CountryEndpoint.getLanguage() , "1",description, body);
    }

    @Override
    public Observable<UserBean> getProfile(String uuid) {
        return service.getProfile(CountryEndpoint.getLanguage() , "1","1.0",uuid);
    }

    @Override
    public  Observable<UserBean> updateCountryCode(int code){
        return serviceOauth.updateCountryCode(CountryEndpoint.getLanguage() , "1",code);
    }

    @Override
    public Observable<NotifResponseBean> getLastArticleId() {
        return service.getLastArticleId(CountryEndpoint.getLanguage() , "1");
    }


    /**
     * Emits true only for a positive count; zero and negative counts give false.
     */
    @Override
    public Observable<Boolean> messageExist(int messageCount) {
        return Observable.defer(() -> {

            return Observable.just(messageCount > 0);

        });
    }

    /**
     * Emits true for a list CollectionUtils reports as non-empty, and false otherwise.
     */
    @Override
    public Observable<Boolean> systemMessageExist(List<Integer> list) {
        return Observable.defer(() -> {
            if(CollectionUtils.isNotEmpty(list)){
                return Observable.just(true);
            }
            return Observable.just(false);

        });
    }


    /**
     * Chooses which id to register by whether Google Play Services is available. With it,
     * phoneType "5" is sent with getuiId and the token under fbToken; without it, phoneType "1" is
     * sent with getuiId alone. If the id that branch needs is null or empty, the result is an
     * empty Observable and no request is made. Country code and name come from the stored country.
     */
    @Override
    public Observable<PushBean> updateUserGetuiTag(String getuiId, String tuisongToken) {
        int countryCode = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        String countryEN = CountryEndpoint.get(mSharedPreferences).name;
        Map<String, String> options = new HashMap<String, String>();

        if (OSUtils.isGooglePlayServicesAvailable(mContext)) {
            if (tuisongToken == null || TextUtils.isEmpty(tuisongToken)) {
                Log.w("updateUserGetuiTag", "tuiSongToken 为空，停止请求");
                return Observable.empty();
            }
            options.put("phoneType", "5");
            options.put("getuiId", getuiId);
            options.put("fbToken", tuisongToken);
            Log.i("updateUserGetuiTag", "tuiSongToken: " + tuisongToken);
        } else {

            if (getuiId == null || TextUtils.isEmpty(getuiId)) {
                Log.w("updateUserGetuiTag", "getuiId为空，停止请求");
                return Observable.empty();
            }
            options.put("phoneType", "1");
            options.put("getuiId", getuiId);
            Log.i("updateUserGetuiTag", "getuiId: " + getuiId);

        }

        // Gson returns null for an empty string, so with no cached user the uuid field is simply
        // left out.
        String userJsonString =  mSharedPreferences.getString("user", "");

        UserBean userBean = mGson.fromJson(userJsonString, UserBean.class);

        if (  userBean != null && !TextUtils.isEmpty(userBean.getId())) {
            options.put("uuid", userBean.getId());
        }

        return service.updateGetuiTag(CountryEndpoint.getLanguage() , "1",countryCode, countryEN, options);
    }

    /**
     * Unlike updateUserGetuiTag, this reads the id from the separate "user_id" preference. A
     * missing id or a null getuiId yields an empty Observable without a request, while an empty
     * getuiId string is still sent.
     */
    @Override
    public Observable<PushBean> deleteUserGetuiTag(String getuiId) {
        String uuid=  mSharedPreferences.getString("user_id", "");
        if(!TextUtils.isEmpty(uuid)) {
            if (getuiId == null) {
                return Observable.empty();
            }
            return service.deleteUserGetuiTag(CountryEndpoint.getLanguage() , "1", getuiId, uuid);
        }else{
            return Observable.empty();
        }
    }
}
