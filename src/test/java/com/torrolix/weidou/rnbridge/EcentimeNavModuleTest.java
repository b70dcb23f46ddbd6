/*
 * Drives EcentimeNavModule directly, the way JS calls it, with an RNGuideDetailActivity for guide
 * 301 in front. openScreen builds that screen and takes the module from the React host's current
 * context, so the calls act on it. The screen field it sets is read by next(), so each test calls
 * openScreen first. Promise calls go through Settled, a PromiseImpl whose resolve and reject
 * callbacks store the outcome and set done; call() then waits on done. Calls that start screens
 * run on the main looper, so tests idle it before reading next().
 */
package com.torrolix.weidou.rnbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.TimeUnit;
import android.preference.PreferenceManager;

import androidx.core.view.WindowCompat;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListActivity;
import com.torrolix.weidou.genuine.feature.comment.info.InfoCommentListActivity;
import com.torrolix.weidou.genuine.feature.menew.SettingActivity;
import com.torrolix.weidou.genuine.feature.profile.user.ProfileActivity;
import com.torrolix.weidou.genuine.feature.webview.VueWebViewActivity;
import com.torrolix.weidou.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The "EcentimeNav" calls, made on the module the React host created, as JS makes them. */
public class EcentimeNavModuleTest extends WithBackend {


    /** What a JS promise settled with. */
    static final class Settled {
        /**
         * The fields are volatile so that a settle from another thread is seen by the test thread
         * polling done in await.
         */
        volatile boolean done;
        volatile Object value;
        volatile ReadableMap error;

        Promise promise() {
            // Resolve keeps a[0] as value, and reject keeps a[0] as the error map that tests read
            // "code" from. done is written last in each callback, so once done is seen the outcome
            // is already stored.
            return new PromiseImpl(a -> { value = a[0]; done = true; }, a -> { error = (ReadableMap) a[0]; done = true; });
        }
    }

    /**
     * Set by openScreen and read by next(), which reports starts recorded on this activity.
     */
    private ActivityController<RNGuideDetailActivity> screen;

    /** A React screen in front (a guide), and the bridge module its host made. */
    private EcentimeNavModule openScreen() {
        startHome();
        screen = Robolectric.buildActivity(RNGuideDetailActivity.class,
                RNGuideDetailActivity.getCallingIntent(context, "301")).setup();
        // The module is looked up from the host rather than constructed, so it is the instance
        // tied to the screen just built.
        return ((ReactApplication) context).getReactHost().getCurrentReactContext()
                .getNativeModule(EcentimeNavModule.class);
    }

    private Intent next() {
        // Pops the most recent recorded start and returns null once none are left.
        return shadowOf(screen.get()).getNextStartedActivity();
    }

    private Settled call(java.util.function.Consumer<Promise> method) {
        Settled s = new Settled();
        // The promise is handed over before waiting, so both a synchronous settle and a later one
        // end the wait.
        method.accept(s.promise());
        await("promise", () -> s.done);
        return s;
    }

    @Test
    public void navigationCallsOpenTheirScreensOncePerTap() {
        EcentimeNavModule nav = openScreen();
        nav.openSettings();
        nav.openMyProfile(); // within 600 ms of the last Me tap: dropped
        ShadowActivity.IntentForResult settings = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(10010, settings.requestCode);
        next(); // the same settings start, in the plain list
        // The settings entry was already taken from both queues, so a ProfileActivity start from
        // openMyProfile would show up here.
        assertNull(next()); // no profile

        // "301" is numeric, so the article comment list opens once the looper runs the posted
        // start.
        nav.openComments("301");
        ShadowLooper.idleMainLooper();
        Intent comments = next();
        assertEquals(ArticleCommentListActivity.class.getName(), comments.getComponent().getClassName());
        nav.openComments("x1"); // not numeric: nothing opens
        ShadowLooper.idleMainLooper();
        assertNull(next());
    }

    @Test
    public void dataCallsResolveFromStoredSessionAndServer() {
        EcentimeNavModule nav = openScreen();
        // Before sign-in, each of these three settles with no value. A reject would also leave
        // value null, but call() returns either way.
        assertNull(call(nav::getAuthToken).value);
        assertNull(call(nav::getUserProfile).value);
        assertNull(call(nav::getDynamicMenu).value);
        // The login provider list does not need a session and has two entries while signed out.
        assertEquals(2, ((ReadableArray) call(nav::getLoginProviders).value).size());
        // Settled is used by hand here because the settle depends on the main looper's clock,
        // which the test advances itself.
        Settled tracking = new Settled();
        nav.getTrackingContext(tracking.promise());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // no app instance id here: resolves after its 2 s wait
        // The map's "m" entry is expected to be "AND".
        assertEquals("AND", ((ReadableMap) tracking.value).getString("m"));

        signIn("wx-code-alice");
        // The login stores the token first and the user's keys right after it.
        await("user stored", () -> !PreferenceManager.getDefaultSharedPreferences(context).getString("user_picture", "").isEmpty());
        // The module returns the stored token without its scheme prefix, so a header of "Bearer
        // abc" comes back as "abc".
        assertEquals(token().replace("Bearer ", "").trim(), call(nav::getAuthToken).value);
        // The seeded user for the wx-code-alice login has uuid "1001".
        assertEquals("1001", ((ReadableMap) call(nav::getUserProfile).value).getString("uuid"));
        ReadableMap menu = (ReadableMap) call(nav::getDynamicMenu).value;
        assertEquals("https://www.brand.example/services", menu.getString("url"));
        // The started web screen's URL only has to start with the menu URL, which allows
        // parameters to be appended.
        nav.openDynamicMenu(menu.getString("title"), menu.getString("url"));
        ShadowLooper.idleMainLooper();
        Intent web = next(); // the menu's page, in the app's web screen
        assertEquals(VueWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(VueWebViewActivity.EXTRA_URL).startsWith(menu.getString("url")));

        // commit writes synchronously, so the flag is in place before getMeBadges reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("extra_has_unread_notif", true).commit();
        // With that flag set, messageUnread is expected to be -1.
        assertEquals(-1, ((ReadableMap) call(nav::getMeBadges).value).getInt("messageUnread"));
    }

    @Test
    public void likeAndFavoriteToggleOnTheServerOrAskForLogin() {
        EcentimeNavModule nav = openScreen();
        // Signed out, toggleLike resolves with needLogin and also posts a start of the login
        // screen.
        ReadableMap out = (ReadableMap) call(p -> nav.toggleLike("301", p)).value;
        assertTrue(out.getBoolean("needLogin"));
        ShadowLooper.idleMainLooper();
        assertEquals(WXEntryActivity.class.getName(), next().getComponent().getClassName());

        signIn("wx-code-alice");
        assertTrue(((ReadableMap) call(p -> nav.toggleLike("301", p)).value).getBoolean("status"));
        // A second toggle on the same article flips the status back, so the server keeps one
        // on/off like per user.
        assertFalse(((ReadableMap) call(p -> nav.toggleLike("301", p)).value).getBoolean("status"));
        // A non-numeric id rejects, with the code carried in the error map.
        assertEquals("bad_article_id", call(p -> nav.toggleLike("abc", p)).error.getString("code"));

        assertTrue(((ReadableMap) call(p -> nav.toggleFavorite("301", p)).value).getBoolean("status"));
        // A favourite is also recorded locally in the rn_favo_article_ids string set.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("rn_favo_article_ids", null).contains("301"));
        assertFalse(((ReadableMap) call(p -> nav.toggleFavorite("301", p)).value).getBoolean("status"));
        // A numeric id such as 999999 rejects with toggle_favorite_failed rather than
        // bad_article_id.
        assertEquals("toggle_favorite_failed", call(p -> nav.toggleFavorite("999999", p)).error.getString("code"));
    }

    @Test
    public void presentLoginResolvesWhenTheUserComesBackSignedIn() {
        EcentimeNavModule nav = openScreen();
        Settled login = new Settled();
        // This promise stays pending while the login screen is shown.
        nav.presentLogin(login.promise());
        ShadowLooper.idleMainLooper();
        assertEquals(WXEntryActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(login.done);
        Settled second = call(nav::presentLogin); // one login at a time
        // The second presentLogin resolves false at once while the first is still pending.
        assertEquals(false, second.value);

        // Pausing, signing in and resuming mimics leaving for login and coming back; the resume
        // settles the first promise with true.
        screen.pause();
        signIn("wx-code-alice");
        screen.resume();
        await("login settled", () -> login.done);
        assertEquals(true, login.value);
    }

    @Test
    public void chromeAndNoOpCallsAnswerForTheirScreen() {
        EcentimeNavModule nav = openScreen();
        // Hiding the nav bar resolves navBarHidden true, and the status bar checks below run in
        // that state.
        Settled chrome = call(p -> nav.setGuideDetailChrome(JavaOnlyMap.of("navBar", "hidden"), p));
        assertTrue(((ReadableMap) chrome.value).getBoolean("navBarHidden"));
        // with its bar hidden the page paints its header and sets the status bar icons
        android.view.Window window = screen.get().getWindow();
        // The style names the icon colour: "light" gives light icons, so
        // isAppearanceLightStatusBars is false, and "dark" makes it true.
        nav.setStatusBarStyle("light");
        ShadowLooper.idleMainLooper();
        assertFalse(WindowCompat.getInsetsController(window, window.getDecorView()).isAppearanceLightStatusBars());
        nav.setStatusBarStyle("dark");
        ShadowLooper.idleMainLooper();
        assertTrue(WindowCompat.getInsetsController(window, window.getDecorView()).isAppearanceLightStatusBars());
        assertFalse(((ReadableMap) call(p -> nav.setGuideDetailChrome(JavaOnlyMap.of("navBar", "shown"), p)).value)
                .getBoolean("navBarHidden"));
        // With nothing picked in the test, pickImages(3) resolves an empty array.
        assertEquals(0, ((ReadableArray) call(p -> nav.pickImages(3, p)).value).size());

        nav.closeNipinPage(); // a guide page is one of the RN containers it may close
        ShadowLooper.idleMainLooper();
        // isFinishing shows that closeNipinPage finished the guide screen.
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void shareAndLinkCallsActOnTheGuideShown() {
        EcentimeNavModule nav = openScreen();
        // The numbers are doubles, as JS numbers arrive. The share link is built as
        // articleWebHost() + hljId + ".html?articleid=" + id, which gives
        // "...70301.html?articleid=301".
        nav.setGuideShareInfo("301", JavaOnlyMap.of("slug", "guide-301", "hljId", 70301.0, "id", 301.0));
        nav.share("301", "Guide 301");
        ShadowLooper.idleMainLooper();
        // share shows a dialog fragment tagged "dialog", whose "link" argument is checked.
        androidx.fragment.app.Fragment dialog = screen.get().getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(EcentimeNavModule.articleWebHost() + "70301.html?articleid=301",
                dialog.getArguments().getString("link"));

        // An article URL carrying articleid=301 is routed natively: the target is "native" and an
        // RNGuideDetailActivity start carries article id "301".
        ReadableMap routed = (ReadableMap) call(p -> nav.openEntryUrl("https://www.brand.example/article/guide-301?articleid=301",
                JavaOnlyMap.of("placement", "guide_body"), p)).value;
        assertEquals("native", routed.getString("target"));
        Intent guide = next();
        assertEquals(RNGuideDetailActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("301", guide.getStringExtra(RNGuideDetailActivity.EXTRA_ARTICLE_ID));
        assertEquals(false, call(nav::ensurePhoneBound).value); // no session: nothing to bind
    }

    @Test
    public void switchHomeTabMovesTheHomeShellOnly() {
        startHome();
        // The guides tab is opened and the looper idled before the module is fetched from the
        // application context, with no RN activity built in this test.
        GuideListTest.tapTab(startHome(), startHome().getString(com.torrolix.weidou.R.string.nav_title_article));
        ShadowLooper.idleMainLooper();
        EcentimeNavModule nav = GuideListTest.bridge(context);
        nav.switchHomeTab("nipin");
        ShadowLooper.idleMainLooper();
        boolean nipin = false;
        // Only a visible RNNipinHomeFragment counts, so this proves the shell itself moved to that
        // tab.
        for (androidx.fragment.app.Fragment f : startHome().getSupportFragmentManager().getFragments()) {
            nipin |= f instanceof RNNipinHomeFragment && f.isVisible();
        }
        assertTrue(nipin);
    }

    @Test
    public void dealCallsFavoriteCommentAndOpenProfiles() {
        // Signed out, toggleDealFavorite resolves with needLogin and starts login, just as
        // toggleLike does.
        EcentimeNavModule nav = openScreen();
        ReadableMap out = (ReadableMap) call(p -> nav.toggleDealFavorite(101, p)).value;
        assertTrue(out.getBoolean("needLogin"));
        ShadowLooper.idleMainLooper();
        assertEquals(WXEntryActivity.class.getName(), next().getComponent().getClassName());

        signIn("wx-code-alice");
        // The deal is expected to be not favourited before the first toggle, and that toggle then
        // resolves status true.
        assertEquals(false, ((ReadableMap) call(p -> nav.getDealUserState(101, p)).value).getBoolean("favorited"));
        assertTrue(((ReadableMap) call(p -> nav.toggleDealFavorite(101, p)).value).getBoolean("status"));

        Settled comments = new Settled();
        // The promise stays pending until the comment list returns, and then resolves with its
        // extra_comment_count: a result of 4 gives commentCount 4.
        nav.openDealComments(101, "deal-101-dyson", comments.promise());
        ShadowLooper.idleMainLooper();
        Intent list = next();
        assertEquals(InfoCommentListActivity.class.getName(), list.getComponent().getClassName());
        // receiveResult delivers RESULT_OK with the count as if the list screen had finished.
        shadowOf(screen.get()).receiveResult(list, android.app.Activity.RESULT_OK,
                new Intent().putExtra("extra_comment_count", 4));
        await("comment count", () -> comments.done);
        assertEquals(4, ((ReadableMap) comments.value).getInt("commentCount"));

        nav.openUserProfile(JavaOnlyMap.of("uuid", "1002", "nickname", "Bob"));
        nav.openUserProfile(JavaOnlyMap.of("uuid", "1003", "withdraw", 1.0)); // withdrawn: stays
        ShadowLooper.idleMainLooper();
        // Only the first user opens ProfileActivity; the withdrawn one starts nothing, so the
        // queue is empty afterwards.
        assertEquals(ProfileActivity.class.getName(), next().getComponent().getClassName());
        assertNull(next());
    }
}
