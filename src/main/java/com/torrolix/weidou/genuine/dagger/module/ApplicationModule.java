package com.torrolix.weidou.genuine.dagger.module;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.utils.WeiXinShareManager;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.user.GetAccountStatusUseCase;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Application-wide objects that the network and repository modules don't provide: the application
 * context, the preferences, the main-thread scheduler that use cases deliver their results on, the
 * event logger, the WeChat share manager and the account status use case.
 */
@Module
public class ApplicationModule {

    private final Context mContext;

    public ApplicationModule(Context context) {
        mContext = context;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return mContext;
    }

    @Provides
    @Singleton
    ISharedPreferences provideSharedPreferences() {
        return new SharedPreferencesImpl(mContext);
    }

    /**
     * Results are delivered on the main thread, where the views are touched.
     */
    @Provides
    @Singleton
    Scheduler provideScheduler() {
        Handler handler = new Handler(Looper.getMainLooper());
        return Schedulers.from(handler::post);
    }

    @Provides
    @Singleton
    EventLogger provideEventLogger(Context context) {
        return new EventLogger(context);
    }

    @Provides
    @Singleton
    WeiXinShareManager provideWeiXinShareManager(Context context) {
        return new WeiXinShareManager(context);
    }

    @Provides
    @Singleton
    GetAccountStatusUseCase provideGetAccountStatusUseCase(Scheduler scheduler, UserRepository userRepository,
                                                           ISharedPreferences preferences) {
        return new GetAccountStatusUseCase(scheduler, userRepository, preferences);
    }
}
