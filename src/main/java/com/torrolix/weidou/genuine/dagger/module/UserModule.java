/*
 * Declares the Dagger bindings that turn shared dependencies into the app's use cases: an Rx
 * Scheduler, repositories, ISharedPreferences, Gson and model mappers feed use cases for login,
 * logout, profile edits, search keywords and notifications. Dagger picks each method by its return
 * type and resolves the parameters from the component's graph by type, not by position. It calls
 * the method when something first injects that use case. Every method is marked @PerActivity, so a
 * component carrying that scope reuses the instance it built. The login, logout and tag-update
 * methods also read push identifiers from OSUtils at the moment they run and hand them to the
 * constructors.
 */
package com.torrolix.weidou.genuine.dagger.module;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.torrolix.weidou.common.util.OSUtils;
import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.model.SynopsisModelMapper;
import com.torrolix.weidou.genuine.model.UserModelMapper;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.peldezo.data.content.DatabaseHelper;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SearchRepository;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.search.DownloadGlHotKeywordUseCase;
import com.peldezo.domain.usecase.search.DownloadHotKeywordUseCase;
import com.peldezo.domain.usecase.user.EditBirthdayUseCase;
import com.peldezo.domain.usecase.user.EditCityUseCase;
import com.peldezo.domain.usecase.user.EditGenderUseCase;
import com.peldezo.domain.usecase.user.EditNameUseCase;
import com.peldezo.domain.usecase.user.EditPictureUseCase;
import com.peldezo.domain.usecase.user.EditSynopsisUseCase;
import com.peldezo.domain.usecase.user.GetAccountMsgNotifUseCase;
import com.peldezo.domain.usecase.user.GetArticleNotifUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseInfoCase;
import com.peldezo.domain.usecase.user.GetMsgWithAccountUseCase;
import com.peldezo.domain.usecase.user.GetProfileUseCase;
import com.peldezo.domain.usecase.user.LoginFacebookUseCase;
import com.peldezo.domain.usecase.user.LoginWechatUseCase;
import com.peldezo.domain.usecase.user.LogoutUseCase;
import com.peldezo.domain.usecase.user.UpdateCountryCodeCase;
import com.peldezo.domain.usecase.user.UpdateGeTuiTagUseCase;

import dagger.Provides;

import rx.Scheduler;

/**
 * Holds no state besides the static TAG, so a single instance can be shared by every factory that
 * calls into it.
 */
@dagger.Module
public class UserModule {

    /**
     * Log tag for the diagnostic lines in the login, logout and tag-update providers.
     */
    private static final String TAG = "UserModule";

    /**
     * A public no-argument constructor lets the module be created without any inputs when a
     * component is built.
     */
    public UserModule() {

    }

    /**
     * Builds the WeChat login use case: both credential strings go through a BuildUtils.isBeta()
     * check, and the two push IDs are whatever OSUtils returns at the moment this method runs.
     */
    @Provides
    @PerActivity
    LoginWechatUseCase provideLoginWechatUseCase(Scheduler scheduler, UserRepository repository,
                                                 ISharedPreferences preferences, Gson gson) {

        // The log lines call getCid() and getMessageId() before the locals below do, so each of
        // them runs twice in this method.
        Log.i(TAG, "provideLoginWechatUseCase: =========geTuiId==========" + OSUtils.getCid());
        Log.i(TAG, "provideLoginWechatUseCase: =========geRegId==========" + OSUtils.getMessageId());
        // Beta and release builds use the same WeChat credentials
        String wechatAppId = BuildUtils.isBeta() ? "WECHAT_APP_ID_PLACEHOLDER" : "WECHAT_APP_ID_PLACEHOLDER";
        String wechatAppSecret = BuildUtils.isBeta() ? "WECHAT_APP_SECRET_PLACEHOLDER" : "WECHAT_APP_SECRET_PLACEHOLDER";
        String gtClientId = OSUtils.getCid();
        String xmRegId = OSUtils.getMessageId();
        // Constructor order is scheduler, repository, preferences, app id, secret, gson, then the
        // two push IDs; this differs from the parameter order, which is fine because Dagger
        // matches parameters by type.
        return new LoginWechatUseCase(scheduler, repository,
                preferences, wechatAppId, wechatAppSecret, gson, gtClientId, xmRegId);
    }

    /**
     * Facebook login gets no app credentials here, only the same two push IDs, read from OSUtils
     * when this method runs.
     */
    @Provides
    @PerActivity
    LoginFacebookUseCase provideLoginFacebookUseCase(Scheduler scheduler, UserRepository repository,
                                                     ISharedPreferences preferences, Gson gson) {
        Log.i(TAG, "provideLoginFacebookUseCase: =========geTuiId==========" + OSUtils.getCid());
        Log.i(TAG, "provideLoginFacebookUseCase: =========geRegId==========" + OSUtils.getMessageId());
        return new LoginFacebookUseCase(scheduler, repository, preferences, gson
                , OSUtils.getCid(), OSUtils.getMessageId());
    }

    /**
     * Nothing is created here but the use case itself; the scheduler, repository, preferences and
     * Gson all come from the graph.
     */
    @Provides
    @PerActivity
    GetLocalMeUseCase provideGetLocalMeUseCase(Scheduler scheduler, UserRepository repository,
                                               ISharedPreferences preferences, Gson gson) {
        return new GetLocalMeUseCase(scheduler, repository, preferences, gson);
    }

    @Provides
    @PerActivity
    GetLocalMeUseInfoCase provideGetLocalMeUseInfoCase(Scheduler scheduler, UserRepository repository) {
        return new GetLocalMeUseInfoCase(scheduler, repository);
    }

    /**
     * Builds the logout use case; the Context parameter is read only by the second log line, and
     * the constructor receives OSUtils.getMessageId().
     */
    @Provides
    @PerActivity
    LogoutUseCase provideLogoutUseCase(Scheduler scheduler, UserRepository repository,
                                       ISharedPreferences preferences, DatabaseHelper helper, Context context) {
        Log.i(TAG, "provideLogoutUseCase: =========geTuiId==========" + OSUtils.getCid());
        Log.i(TAG, "provideLogoutUseCase: =========geRegId==========" + MiPushClient.getRegId(context));
        // Arguments follow the LogoutUseCase constructor order (scheduler, preferences, helper,
        // repository, id), not this method's parameter order.
        return new LogoutUseCase(scheduler, preferences, helper, repository, OSUtils.getMessageId());
    }

    /**
     * The name, city, gender, birthday and picture editors all take the same five dependencies and
     * pass them in the same order; only the use case class differs.
     */
    @Provides
    @PerActivity
    EditNameUseCase provideEditNameUseCase(Scheduler scheduler, UserRepository repository,
                                           ISharedPreferences preferences, Gson gson, UserModelMapper mapper) {
        return new EditNameUseCase(scheduler, repository, preferences, gson, mapper);
    }

    /**
     * Synopsis editing needs neither preferences nor Gson and takes SynopsisModelMapper instead of
     * UserModelMapper.
     */
    @Provides
    @PerActivity
    EditSynopsisUseCase provideEditSynopsisUseCase(Scheduler scheduler, UserRepository repository,
                                                   SynopsisModelMapper mapper) {
        return new EditSynopsisUseCase(scheduler, repository, mapper);
    }

    @Provides
    @PerActivity
    EditCityUseCase provideEditCityUseCase(Scheduler scheduler, UserRepository repository,
                                           ISharedPreferences preferences, Gson gson, UserModelMapper mapper) {
        return new EditCityUseCase(scheduler, repository, preferences, gson, mapper);
    }

    @Provides
    @PerActivity
    EditGenderUseCase provideEditGenderUseCase(Scheduler scheduler, UserRepository repository,
                                               ISharedPreferences preferences, Gson gson, UserModelMapper mapper) {
        return new EditGenderUseCase(scheduler, repository, preferences, gson, mapper);
    }

    @Provides
    @PerActivity
    EditBirthdayUseCase provideEditBirthdayUseCase(Scheduler scheduler, UserRepository repository,
                                                   ISharedPreferences preferences, Gson gson, UserModelMapper mapper) {
        return new EditBirthdayUseCase(scheduler, repository, preferences, gson, mapper);
    }

    @Provides
    @PerActivity
    EditPictureUseCase provideEditPictureUseCase(Scheduler scheduler, UserRepository repository,
                                                 ISharedPreferences preferences, Gson gson, UserModelMapper mapper) {
        return new EditPictureUseCase(scheduler, repository, preferences, gson, mapper);
    }

    /**
     * Needs the mapper but, unlike the editors, no preferences or Gson.
     */
    @Provides
    @PerActivity
    GetProfileUseCase provideGetProfileUseCase(Scheduler scheduler, UserRepository repository, UserModelMapper mapper) {
        return new GetProfileUseCase(scheduler, repository, mapper);
    }

    /**
     * Both keyword downloaders depend on SearchRepository rather than UserRepository, with
     * preferences as the third argument.
     */
    @Provides
    @PerActivity
    DownloadHotKeywordUseCase provideDownloadHotKeywordUseCase(Scheduler scheduler, SearchRepository repository,
                                                               ISharedPreferences preferences) {
        return new DownloadHotKeywordUseCase(scheduler, repository, preferences);
    }

    @Provides
    @PerActivity
    DownloadGlHotKeywordUseCase provideDownloadGlHotKeywordUseCase(Scheduler scheduler, SearchRepository repository,
                                                                   ISharedPreferences preferences) {
        return new DownloadGlHotKeywordUseCase(scheduler, repository, preferences);
    }

    @Provides
    @PerActivity
    UpdateCountryCodeCase provideUpdateCountryCodeCase(Scheduler scheduler, UserRepository repository,
                                                       ISharedPreferences preferences, Gson gson) {
        return new UpdateCountryCodeCase(scheduler, repository, preferences, gson);
    }

    /**
     * The method name does not affect the binding; Dagger binds by return type, so this supplies
     * every injection of GetAccountMsgNotifUseCase, and renaming the method changes nothing for
     * callers.
     */
    @Provides
    @PerActivity
    GetAccountMsgNotifUseCase provideSynchronizeWithAccountUseCase(Scheduler scheduler,
                                                                   UserRepository repository,
                                                                   SystemMessageRepository systemMessageRepository, ISharedPreferences iSharedPreferences) {
        return new GetAccountMsgNotifUseCase(scheduler, repository, systemMessageRepository, iSharedPreferences);
    }

    /**
     * Parameters arrive as the system repository and then the user repository, and are swapped on
     * the way into the constructor, whose order is scheduler, user repository, system repository,
     * preferences.
     */
    @Provides
    @PerActivity
    GetMsgWithAccountUseCase provideGetMsgWithAccountUseCase(Scheduler scheduler,
                                                             SystemMessageRepository systemMessageRepository, UserRepository userRepository, ISharedPreferences iSharedPreferences) {
        return new GetMsgWithAccountUseCase(scheduler, userRepository, systemMessageRepository, iSharedPreferences);
    }

    @Provides
    @PerActivity
    GetArticleNotifUseCase provideGetArticleNotifUseCase(Scheduler scheduler,
                                                         UserRepository userRepository, ISharedPreferences preferences) {
        return new GetArticleNotifUseCase(scheduler, userRepository, preferences);
    }

    /**
     * As with login, the push IDs captured here are whatever OSUtils returns when this
     * activity-scoped instance is first built.
     */
    @Provides
    @PerActivity
    UpdateGeTuiTagUseCase provideUpdateGeTuiTagUseCase(Scheduler scheduler,
                                                       UserRepository userRepository) {
        Log.i(TAG, "provideUpdateGeTuiTagUseCase: =========geTuiId==========" + OSUtils.getCid());
        Log.i(TAG, "provideUpdateGeTuiTagUseCase: =========geRegId==========" + OSUtils.getMessageId());
        return new UpdateGeTuiTagUseCase(scheduler, userRepository, OSUtils.getCid(), OSUtils.getMessageId());
    }
}
