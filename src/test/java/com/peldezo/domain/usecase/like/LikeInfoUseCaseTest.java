/*
 * Runs LikeInfoUseCase through the app's own network wiring from NetModule, with an extra OkHttp
 * interceptor that records each request and answers every call with a fixed JSON body without
 * calling proceed. A token and a user with id u1 are put in SharedPreferencesImpl first, so the
 * OAuth client can sign the request and LikeDataRepository has a stored MeUserBean to update. Two
 * runs for info 42 show the like being added to the stored user and then taken out.
 */
package com.peldezo.domain.usecase.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.data.dagger.NetModule;
import com.peldezo.data.repository.LikeDataRepository;
import com.peldezo.domain.bean.LikeBean;
import com.peldezo.domain.bean.MeUserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import rx.observers.TestSubscriber;
import rx.schedulers.Schedulers;

/** A like goes to the server with the user's token and flips in the stored user each time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LikeInfoUseCaseTest {

    @Test
    public void eachLikeIsSentSignedInAndTogglesTheStoredLike() {
        // The stored token is what arrives as the Authorization header, as checked below; the user
        // JSON is what the repository reads and rewrites.
        SharedPreferencesImpl preferences = new SharedPreferencesImpl(RuntimeEnvironment.getApplication());
        preferences.putString("token", "tok-1");
        preferences.putString("user", "{\"id\":\"u1\"}");
        Gson gson = new Gson();
        List<Request> sent = new ArrayList<>();
        NetModule module = new NetModule(true);
        OkHttpClient client = module.provideOAuthOkHttpClient(module.provideOkHttpClient(preferences), preferences)
                .newBuilder()
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"),
                                    "{\"code\":0,\"likeCount\":1}"))
                            .build();
                })
                .build();
        // The endpoint comes from the same preferences; only the encoded path of the request is
        // asserted, not the host.
        Retrofit retrofit = module.provideOAuthRetrofit(client, gson, module.provideApiEndpoint(preferences));
        // 42 is the info id; it shows up both in the request path and in the likes of the stored
        // user.
        LikeInfoUseCase useCase = new LikeInfoUseCase(Schedulers.immediate(),
                new LikeDataRepository(retrofit, preferences, gson), 42);

        assertEquals(1, run(useCase).getLikeCount());
        assertTrue(gson.fromJson(preferences.getString("user", ""), MeUserBean.class).containInfoOfLike(42));
        assertEquals("/api/user/like/info/42", sent.get(0).url().encodedPath());
        assertEquals("tok-1", sent.get(0).header("Authorization"));

        // The second run for the same id sends the same request but removes 42 from the stored
        // user's likes.
        run(useCase);
        assertFalse(gson.fromJson(preferences.getString("user", ""), MeUserBean.class).containInfoOfLike(42));
    }

    /**
     * Runs one execution and returns the single LikeBean it emits, failing on any error within 5
     * seconds.
     */
    private static LikeBean run(LikeInfoUseCase useCase) {
        TestSubscriber<LikeBean> subscriber = new TestSubscriber<>();
        useCase.execute(subscriber);
        subscriber.awaitTerminalEvent(5, TimeUnit.SECONDS);
        subscriber.assertNoErrors();
        return subscriber.getOnNextEvents().get(0);
    }
}
