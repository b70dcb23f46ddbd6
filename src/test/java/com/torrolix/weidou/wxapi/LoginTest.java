/*
 * Drives WXEntryActivity against the WithBackend fixture. Each test starts home, opens the screen,
 * then hands it a WeChat SendAuth response or calls its presenter's loginFacebook directly, as the
 * SDK callbacks would. A sign-in is checked through the token, the SharedPreferencesImpl entries
 * user_id, loginWay and user, and a login broadcast; a refusal through the toast and an empty
 * token. The last test instead opens the screen with mini-program extras and checks the screen it
 * forwards to.
 */
package com.torrolix.weidou.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peldezo.data.content.SharedPreferencesImpl;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.guanzhu.NeedGzActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Signing in with WeChat or Facebook through the login screen, and a mini-program launch. */
public class LoginTest extends WithBackend {

    /**
     * Home is started first; me is the same value the Facebook tests later pass as loginFacebook's
     * last argument.
     */
    private WXEntryActivity openLogin() {
        startHome();
        return Robolectric.buildActivity(WXEntryActivity.class, WXEntryActivity.getCallingIntent(context, "me")).setup().get();
    }

    /**
     * The code decides the outcome against the backend: wx-code-alice signs in user 1001,
     * wx-code-chen is a new user and wx-code-nobody is refused. A failed authorisation has a null
     * code.
     */
    private static SendAuth.Resp wechatAnswer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    @Test
    public void wechatCodeSignsInStoresTheUserAndCloses() throws Exception {
        WXEntryActivity login = openLogin();
        // the agreement must be ticked before WeChat is asked
        login.findViewById(R.id.login_wechat).performClick();
        // Without the tick, the click only shows the tip.
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.ivTips).getVisibility());
        login.findViewById(R.id.iv_login_select).performClick();
        login.findViewById(R.id.login_wechat).performClick();
        // After ticking, the same click hides the tip.
        assertEquals(android.view.View.GONE, login.findViewById(R.id.ivTips).getVisibility());

        // onResp is called directly, in place of the WeChat app answering.
        login.onResp(wechatAnswer(BaseResp.ErrCode.ERR_OK, "wx-code-alice"));
        // Sign-in goes through the backend, so the test waits for the screen to finish before
        // reading what was stored.
        await("screen closed", login::isFinishing);
        SharedPreferencesImpl prefs = new SharedPreferencesImpl(context);
        assertFalse(token().isEmpty());
        assertEquals("1001", prefs.getString("user_id", ""));
        assertEquals("WX", prefs.getString("loginWay", ""));
        assertEquals("Alice", new JSONObject(prefs.getString("user", "")).getString("name"));
        // Takes the first broadcast whose action is login and whose login extra is true; a login
        // broadcast with false would not count.
        Intent broadcast = shadowOf((android.app.Application) context).getBroadcastIntents().stream()
                .filter(i -> "login".equals(i.getAction()) && i.getBooleanExtra("login", false)).findFirst().orElse(null);
        assertNotNull("signed-in broadcast", broadcast);
    }

    /** A user who follows nothing yet is shown the follow suggestions after signing in. */
    @Test
    public void firstSignInOfANewUserOpensTheFollowSuggestions() {
        WXEntryActivity login = openLogin();
        login.onResp(wechatAnswer(BaseResp.ErrCode.ERR_OK, "wx-code-chen"));
        await("screen closed", login::isFinishing);
        // nextScreen gives the activity started by the finishing login screen, here the follow
        // suggestions for a user with no follows.
        Intent next = nextScreen(login);
        assertNotNull(next);
        assertEquals(NeedGzActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongWechatCodeIsRefused() {
        WXEntryActivity login = openLogin();
        login.onResp(wechatAnswer(BaseResp.ErrCode.ERR_OK, "wx-code-nobody"));
        await("screen closed", login::isFinishing);
        // A refused code still closes the screen; the refusal shows as the login_error toast and
        // no token is stored.
        assertEquals(context.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        assertTrue(token().isEmpty());
    }

    @Test
    public void deniedOrCancelledWechatAuthClosesWithoutSigningIn() {
        WXEntryActivity login = openLogin();
        login.onResp(wechatAnswer(BaseResp.ErrCode.ERR_AUTH_DENIED, null));
        // A denied auth finishes at once, with no wait needed, and shows the
        // fragment_me_new_text_513 toast.
        assertTrue(login.isFinishing());
        assertEquals(context.getString(R.string.fragment_me_new_text_513), ShadowToast.getTextOfLatestToast());
        // A fresh screen is opened for the cancel case, which is checked by finishing and by the
        // empty token only.
        login = openLogin();
        login.onResp(wechatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        assertTrue(login.isFinishing());
        assertTrue(token().isEmpty());
    }

    /** The Graph profile Facebook answers with (id, name, email) goes to the presenter as the screen's callback sends it. */
    @Test
    public void facebookProfileSignsIn() {
        WXEntryActivity login = openLogin();
        // Facebook id fb-1002 should become user_id 1002 with loginWay FB.
        login.mLoginPresenter.loginFacebook("fb-1002", "Bob Editor", "", "", "", "bob@mail.example",
                "https://graph.facebook.com/fb-1002/picture?type=large", login, "me");
        await("screen closed", login::isFinishing);
        SharedPreferencesImpl prefs = new SharedPreferencesImpl(context);
        assertFalse(token().isEmpty());
        assertEquals("1002", prefs.getString("user_id", ""));
        assertEquals("FB", prefs.getString("loginWay", ""));
    }

    @Test
    public void unknownFacebookIdIsRefused() {
        WXEntryActivity login = openLogin();
        // An id the backend does not know still closes the screen but leaves no token.
        login.mLoginPresenter.loginFacebook("fb-nobody", "X", "", "", "", "", "", login, "me");
        await("screen closed", login::isFinishing);
        assertTrue(token().isEmpty());
    }

    @Test
    public void miniProgramLaunchOpensTheDeal() {
        startHome();
        // The extInfo value id=3 should reach the forwarded intent as rn_deal_id 3, with the
        // source marked as the mini program.
        Intent launch = new Intent(context, WXEntryActivity.class).putExtra("_wxappextendobject_extInfo", "id=3");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, launch).setup().get();
        // The entry screen forwards and finishes during setup, without showing a login.
        assertTrue(entry.isFinishing());
        Intent next = nextScreen(entry);
        assertNotNull(next);
        assertEquals(3, next.getIntExtra("rn_deal_id", -1));
        assertEquals("From_weChat_mini_program", next.getStringExtra("rn_deal_source"));
    }
}
