// Test base for the jobs' tests: the app under Robolectric pointed at a fresh stand-in backend per test.
package com.torrolix.weidou;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.data.dagger.NetModule;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.wxapi.WXEntryActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.StandinServer;

/**
 * The backend's port is fixed for the whole run, so the hosts the app reads at its start stay
 * right; each test gets a fresh server (and store) on it. The hosts written out in full in the code
 * reach the HTTPS stand-in of {@link StandinHost}, served by the JVM's own TLS (robolectric.properties
 * turns Robolectric's Conscrypt provider off: it cannot start the server side). The analytics
 * instance id, which needs Google Play services, is answered by {@link ShadowAppInstanceId}, and
 * ARouter finds its route classes through {@link ShadowDexRoutes}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAppInstanceId.class, ShadowDexRoutes.class},
        instrumentedPackages = {"com.google.firebase.analytics", "com.alibaba.android.arouter.utils"})
public abstract class WithBackend {

    private static final int PORT = freePort();

    /** The photo picker's screen, opened for a result. */
    protected static final String GALLERY = "com.luck.picture.lib.basic.PictureSelectorSupporterActivity";

    protected StandinServer server;

    protected Context context;

    private HomeActivity home;

    /** A free port, picked once the HTTPS stand-in (kept for the whole JVM) holds its own two. */
    private static int freePort() {
        try {
            StandinHost.startHttps();
            try (ServerSocket socket = new ServerSocket(0)) {
                return socket.getLocalPort();
            }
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
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.println("uncaught on " + thread.getName() + ":");
                e.printStackTrace();
            });
        }
    }

    @Before
    public void startBackend() throws IOException {
        server = StandinServer.start(PORT);
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FacebookInitProvider.class, context.getPackageName() + ".FacebookInitProvider");
        StandinHost.bindFirebaseSessions(context);
        // ARouter keeps the application of its first init (once per process) in a static field,
        // which outlives a test: a navigation without a screen starts from this test's application.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "mContext", context);
    }

    /**
     * The gallery ignores an open within 600 ms of its last one, a mark kept in a static field
     * that outlives a test while each test's clock starts again; forget it.
     */
    @Before
    public void forgetLastGalleryOpen() {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -1_000_000L);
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

    /** Whether every request that the app has sent through OkGo has been answered. */
    protected static boolean requestsAnswered() {
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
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

    /** What the stand-in server answers anyone for a GET, as JSON. */
    protected JsonObject getJson(String path) {
        return JsonParser.parseString(call("GET", server.baseUrl() + path, null, null)).getAsJsonObject();
    }

    /** The haul or article of that title on the server's newest community list, or null. */
    protected JsonObject treasureTitled(String title) {
        for (JsonElement e : getJson("api/treasure/v3/all").getAsJsonArray("treasureList")) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The text of the activity's text view of that id; null when it has none. */
    protected static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Calls the stand-in server with the signed-in user's token (none when signed out); the body, also of an error. */
    protected String callSignedIn(String method, String path) {
        return call(method, server.baseUrl() + path, token(), null);
    }

    /**
     * Calls a full URL of the stand-in as another client would: with that token and form body (each
     * left out when null); the body, also of an error.
     */
    protected static String call(String method, String url, String token, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization", token);
            }
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(UTF_8));
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen an activity started, passing over the system's permission prompt (home asks for it). */
    protected static Intent nextScreen(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** The screen started for a result of that class (the list also holds the screens started before), or null. */
    protected static ShadowActivity.IntentForResult startedForResult(Activity activity, String screen) {
        for (ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult(); r != null;
                r = shadowOf(activity).getNextStartedActivityForResult()) {
            if (r.intent.getComponent() != null && screen.equals(r.intent.getComponent().getClassName())) {
                return r;
            }
        }
        return null;
    }

    /** A photo file of that name and size in the app's cache, as the gallery hands it back. */
    protected LocalMedia galleryPhoto(String name, int width, int height) throws IOException {
        File file = new File(context.getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        LocalMedia media = LocalMedia.generateLocalMedia(file.getPath(), "image/png");
        media.setRealPath(file.getPath());
        return media;
    }

    /** Answers the gallery the activity opened with the photos chosen; fails when it opened none. */
    protected static void answerGallery(Activity activity, LocalMedia... chosen) {
        ShadowActivity.IntentForResult picker = startedForResult(activity, GALLERY);
        assertNotNull("gallery opened", picker);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(chosen))));
        ShadowLooper.idleMainLooper();
    }

    /** The first view of that class under the view (itself included), depth first, or null. */
    protected static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Measures and lays out the activity's window on a 1080x1920 screen, as a device shows it; returns its decor view. */
    protected static View layOutWindow(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** A user's drag upward across a laid-out pull-to-load layout, which asks it for the next page. */
    protected static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 1000 - 60 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 400, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The views of that class under the view (itself included), depth first. */
    protected static <T extends View> List<T> viewsOf(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(viewsOf(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    /** Whether a text view under the view (itself included) holds exactly that text. */
    protected static boolean hasText(View view, String text) {
        return withText(view, text) != null;
    }

    /** The first text view under the view (itself included) that holds exactly that text, depth first, or null. */
    protected static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The app started on a link as the system hands it over (after the consent), its entry routing run. */
    protected HomeActivity startHomeOnLink(String url) {
        context.getSharedPreferences("onedata", Context.MODE_PRIVATE).edit().putBoolean("agree", true).commit();
        HomeActivity linked = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        await("entry posted", () -> true);
        return linked;
    }

    /** Opens the app on a link and waits for it to start that screen; returns the screen's intent. */
    protected Intent openLink(String url, Class<?> screen) {
        return awaitStarted(startHomeOnLink(url), screen);
    }

    /** Waits for the activity to start that screen (passing over the others it started) and returns its intent. */
    protected static Intent awaitStarted(Activity activity, Class<?> screen) {
        Intent[] found = new Intent[1];
        await(screen.getSimpleName() + " started", () -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A restart ends the process; the test stands in for the OS by refusing the exit. */
    @SuppressWarnings("removal")
    protected static void runRefusingExit(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            fail("the app restarts its process");
        } catch (SecurityException expected) {
            // the process would end here
        } finally {
            System.setSecurityManager(before);
        }
    }
}
