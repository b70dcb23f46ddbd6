/*
 * Drives the legacy sign-in screens against the test backend: AccessActivity with its login and
 * register tabs, ForgetPasswordActivity, and the Google, Weibo and WeChat buttons. Each test
 * builds a fresh screen, fills or clicks its views, then polls MyPreferences values, the latest
 * toast or the screen's finishing state. Polling is needed because the answers arrive on OkHttp's
 * threads, not the main one. The class-wide Toast shadow is what lets those background answers
 * create toasts at all.
 */
package com.torrolix.weidou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonParser;
import com.sina.weibo.sdk.web.WebActivity;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.fragment.LoginFragment;
import com.torrolix.weidou.activity.fragment.RegisterFragment;
import com.torrolix.weidou.util.MyPreferences;

import java.util.HashSet;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Legacy, reached by no current screen: the email/password login and register tabs,
 * the password reset, Google and Weibo sign-in and the WeChat button. Their full hosts reach the
 * HTTPS stand-in, one per JVM, so each test uses its own new e-mail.
 */
@Config(shadows = LegacyAccessTest.MainLooperToast.class)
public class LegacyAccessTest extends WithBackend {

    /**
     * On a phone Retrofit answers these screens on the main thread; here on OkHttp's, which has no
     * looper for a toast: toasts take the main looper, as they would there.
     */
    @Implements(Toast.class)
    public static class MainLooperToast extends ShadowToast {
        /**
         * Calls Toast's Context-and-Looper constructor through reflection with the main looper, so
         * a toast made on a thread without a looper still constructs. Text and duration are then
         * set as the public factory would set them.
         */
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ReflectionHelpers.callConstructor(Toast.class, ClassParameter.from(Context.class, context),
                    ClassParameter.from(Looper.class, Looper.getMainLooper()));
            toast.setText(text);
            toast.setDuration(duration);
            return toast;
        }
    }

    /**
     * Runs before every test, but the guard makes Fresco start only once per process, because the
     * screens here load images without the home screen having run.
     */
    @Before
    public void initImageLoading() {
        // the current app sets up image loading on its home screen, which these screens predate
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
    }

    /**
     * Follows the forgot-password link into a built reset screen, checking only that its e-mail
     * field exists.
     */
    @Test
    public void accessShowsLoginAndRegisterTabsAndOpensThePasswordReset() {
        AccessActivity access = Robolectric.buildActivity(AccessActivity.class).setup().get();
        SlidingTabLayout tabs = access.findViewById(R.id.tl);
        assertEquals(2, tabs.getTabCount());
        // The loop keeps the last LoginFragment among the attached fragments; if none is attached,
        // login stays null and assertNotNull fails.
        LoginFragment login = null;
        for (Fragment f : access.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFragment) {
                login = (LoginFragment) f;
            }
        }
        assertNotNull(login);
        assertNotNull(login.getView().findViewById(R.id.edit_email));
        assertNotNull(login.getView().findViewById(R.id.edit_pwd));
        login.getView().findViewById(R.id.txt_login_forget).performClick();
        // The link's click is only recorded, so the reset screen is built from the captured
        // intent.
        Intent forget = shadowOf(access).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), forget.getComponent().getClassName());
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class, forget).setup().get();
        assertNotNull(reset.findViewById(R.id.edit_login_email));
    }

    @Test
    public void googleSignInMakesTheAccountAndSignsIn() {
        AccessActivity access = Robolectric.buildActivity(AccessActivity.class).setup().get();
        access.findViewById(R.id.btn_login_by_google).performClick();
        ShadowActivity.IntentForResult google = shadowOf(access).getNextStartedActivityForResult();
        assertNotNull(google);
        // The result below is delivered against this recorded request, so the request code must be
        // the one the activity expects back, here 10.
        assertEquals(10, google.requestCode);
        // Google's answer, as its sign-in screen hands it back
        String id = "g" + UUID.randomUUID().toString().substring(0, 8);
        // The account's e-mail is derived from the same id, so the await below recognises exactly
        // this account and not an earlier one.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, null, id + "@gmail.example", "Gina Google",
                null, null, null, Long.MAX_VALUE / 1000, id, new HashSet<>());
        // receiveResult pairs the result with the recorded request and calls the activity's result
        // handler, which then signs in with the backend.
        shadowOf(access).receiveResult(google.intent, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS).putExtra("googleSignInAccount", account));
        // The three preferences are checked together because the answer's values are stored one
        // after another; a cookie alone could be present before the name and e-mail.
        await("signed in", () -> !MyPreferences.getAppPerenceAttribute("user_cookie").isEmpty()
                && "Gina Google".equals(MyPreferences.getAppPerenceAttribute("user_name"))
                && (id + "@gmail.example").equals(MyPreferences.getAppPerenceAttribute("user_email")));
        // Finishing is awaited separately since it may follow the stored values.
        await("login screen closed", access::isFinishing);
    }

    @Test
    public void wechatButtonWithoutWechatInstalledSaysSo() {
        AccessActivity access = Robolectric.buildActivity(AccessActivity.class).setup().get();
        access.findViewById(R.id.btn_login_by_wechat).performClick();
        // With no WeChat app on the test device, the button's only visible effect is this toast.
        assertEquals(context.getString(R.string.text_wechat_no_install), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weiboSignInMakesTheAccountAndSignsIn() {
        AccessActivity access = Robolectric.buildActivity(AccessActivity.class).setup().get();
        // the SDK ends its registration (begun by the application) on its own thread
        await("Weibo SDK registered", () -> {
            try {
                com.sina.weibo.sdk.a.getAid();
                return true;
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        access.findViewById(R.id.btn_login_by_weibo).performClick();
        // No Weibo app on this device: the SDK opens Weibo's sign-in page, which ends on the redirect URL
        // with the token Weibo issued.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, awaitStarted(access, WebActivity.class)).setup().get();
        // findView walks the page's decor view for its WebView.
        WebView web = findView(page.getWindow().getDecorView(), WebView.class);
        // Handing onPageFinished the configured redirect URL with token, uid and expiry parameters
        // lets the page see the end of sign-in without loading anything.
        shadowOf(web).getWebViewClient().onPageFinished(web, context.getString(R.string.weibo_redirect_url)
                + "?access_token=wb-token-dora&uid=1850001234&expires_in=157679999&remind_in=157679999");
        await("signed in", () -> !MyPreferences.getAppPerenceAttribute("user_cookie").isEmpty()
                && "Dora on Weibo".equals(MyPreferences.getAppPerenceAttribute("user_name"))
                && "wb1850001234@mailhost.example".equals(MyPreferences.getAppPerenceAttribute("user_email")));
        // Once signed in, the Weibo page must already have closed itself.
        assertTrue(page.isFinishing());
        await("login screen closed", access::isFinishing);
        // Fetches the stored user id from the backend, proving the account was made on the server
        // with the Weibo name, not only stored on the device.
        assertEquals("Dora on Weibo", JsonParser.parseString(call("GET", "https://www.app-backend.example/api/user/"
                + MyPreferences.getAppPerenceAttribute("userid"), null, null)).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void registerANewUserThenLogInWithIt() {
        // A random e-mail keeps each run's registration from meeting an account an earlier run
        // made.
        String email = "reg-" + UUID.randomUUID().toString().substring(0, 8) + "@mail.example";
        AccessActivity access = Robolectric.buildActivity(AccessActivity.class).setup().get();
        RegisterFragment register = tab(access, RegisterFragment.class);
        ((EditText) register.getView().findViewById(R.id.edit_username)).setText("Newcomer");
        ((EditText) register.getView().findViewById(R.id.edit_email)).setText(email);
        ((EditText) register.getView().findViewById(R.id.edit_pwd)).setText("secret-1");
        register.getView().findViewById(R.id.btn_register).performClick();
        // The answer is stored on the call's thread, one value after another.
        await("the session stored", () -> !MyPreferences.getAppPerenceAttribute("user_cookie").isEmpty()
                && email.equals(MyPreferences.getAppPerenceAttribute("user_email")));
        assertEquals("Newcomer", MyPreferences.getAppPerenceAttribute("user_name"));

        // Clearing the cookie and e-mail makes the next await pass only if the login writes them
        // afresh.
        MyPreferences.setAppPerenceAttribute("user_cookie", null);
        MyPreferences.setAppPerenceAttribute("user_email", null);
        // A second, fresh screen gives a LoginFragment with empty fields.
        AccessActivity again = Robolectric.buildActivity(AccessActivity.class).setup().get();
        logIn(tab(again, LoginFragment.class), email, "secret-1");
        await("logged in", () -> !MyPreferences.getAppPerenceAttribute("user_cookie").isEmpty()
                && email.equals(MyPreferences.getAppPerenceAttribute("user_email")));
    }

    @Test
    public void wrongPasswordIsRefused() {
        AccessActivity access = Robolectric.buildActivity(AccessActivity.class).setup().get();
        // A known e-mail with the wrong password must bring the login_error toast and leave no
        // stored cookie.
        logIn(tab(access, LoginFragment.class), "alice@mail.example", "not-her-password");
        await("refusal shown", () -> context.getString(R.string.login_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", MyPreferences.getAppPerenceAttribute("user_cookie"));
    }

    @Test
    public void passwordResetIsAcceptedForAKnownEmail() {
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) reset.findViewById(R.id.edit_login_email)).setText("alice@mail.example");
        reset.findViewById(R.id.btn_login_forget).performClick();
        // An accepted reset closes the screen, and the text_reset toast is checked only after
        // that.
        await("reset accepted", reset::isFinishing);
        assertEquals(context.getString(R.string.text_reset), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordResetForAnUnknownEmailSaysItFailed() {
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) reset.findViewById(R.id.edit_login_email)).setText("nobody@mail.example");
        reset.findViewById(R.id.btn_login_forget).performClick();
        // Any toast ends the wait; it must then be text_get_new_password, and the screen must stay
        // open.
        await("reset refused", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.text_get_new_password), ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
    }

    /**
     * Returns the first attached fragment of the given type. It throws an AssertionError naming
     * the type, so a missing tab fails the test clearly instead of with a NullPointerException.
     */
    private static <T extends Fragment> T tab(AccessActivity access, Class<T> type) {
        for (Fragment f : access.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " tab");
    }

    /**
     * Fills both fields and submits; the answer comes back asynchronously, so callers await its
     * effects.
     */
    private static void logIn(LoginFragment login, String email, String password) {
        ((EditText) login.getView().findViewById(R.id.edit_email)).setText(email);
        ((EditText) login.getView().findViewById(R.id.edit_pwd)).setText(password);
        login.getView().findViewById(R.id.btn_login_submit).performClick();
    }
}
