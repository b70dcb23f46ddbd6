// Test base for the jobs' tests: the app under Robolectric pointed at a fresh stand-in backend per test.
package com.torrolix.weidou;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.internal.FacebookInitProvider;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.data.dagger.NetModule;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.feature.info.ShadowAppInstanceId;
import com.torrolix.weidou.wxapi.WXEntryActivity;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.StandinServer;

/**
 * The backend's port is fixed for the whole run, so the hosts the app reads at its start stay
 * right; each test gets a fresh server (and store) on it. The hosts written out in full in the code
 * reach the HTTPS stand-in of {@link StandinHost}, served by the JVM's own TLS (Robolectric's
 * Conscrypt provider cannot start its server side), and the analytics instance id, which needs
 * Google Play services, is answered by {@link ShadowAppInstanceId}.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = ShadowAppInstanceId.class, instrumentedPackages = "com.google.firebase.analytics")
public abstract class WithBackend {

    private static final int PORT = freePort();

    protected StandinServer server;

    protected Context context;

    private HomeActivity home;

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @BeforeClass
    public static void pointAppAtBackend() throws IOException {
        StandinHost.startHttps();
        String url = "http://127.0.0.1:" + PORT + "/";
        System.setProperty(ApiEndpoint.HOST_PROPERTY, url);
        System.setProperty(NetModule.WECHAT_HOST_PROPERTY, url);
    }

    /**
     * Android always has a default handler for uncaught exceptions; the JVM has none, and
     * Crashlytics' handler then exits the process when a library's own thread throws.
     */
    @BeforeClass
    public static void printUncaughtAsTheHostDoes() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) ->
                    { System.err.println("uncaught on " + thread.getName() + ": " + e); e.printStackTrace(); });
        }
    }

    @Before
    public void startBackend() throws IOException {
        server = StandinServer.start(PORT);
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FacebookInitProvider.class, context.getPackageName() + ".FacebookInitProvider");
        StandinHost.bindFirebaseSessions(context);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (calls answer on other threads), or fails after 10 s. */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** The token the app stores after a login; "" when signed out. */
    protected String token() {
        return new SharedPreferencesImpl(context).getString("token", "");
    }

    /**
     * The home shell as the launcher reaches it after the privacy consent (stored as the consent
     * dialog stores it); it also sets up what home starts for the other screens (image loading).
     */
    protected HomeActivity startHome() {
        if (home == null) {
            context.getSharedPreferences("onedata", Context.MODE_PRIVATE).edit().putBoolean("agree", true).commit();
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // A first start signs out once and marks that done.
            await("first start's sign-out", () -> context.getSharedPreferences("update", Context.MODE_PRIVATE)
                    .getBoolean("userInfo", false));
        }
        return home;
    }

    /**
     * Signs in as the app does when WeChat answers its auth request: the login screen gets the
     * auth code (the seed's "wx-code-alice", "wx-code-bob", ...) and the app trades it for a token.
     */
    protected void signIn(String wechatCode) {
        startHome();
        WXEntryActivity login = Robolectric.buildActivity(WXEntryActivity.class,
                WXEntryActivity.getCallingIntent(context)).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = wechatCode;
        login.onResp(resp);
        await("login", () -> !token().isEmpty() && login.isFinishing());
    }
}
