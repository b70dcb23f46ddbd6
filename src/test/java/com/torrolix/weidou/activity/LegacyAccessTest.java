package com.torrolix.weidou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.flyco.tablayout.SlidingTabLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.fragment.LoginFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 52 (legacy, reached by no current screen): the email/password login and register tabs,
 * Google sign-in and the WeChat button, under the legacy application class these screens cast to.
 * Their servers are fixed addresses outside this machine, so no call is made here.
 */
public class LegacyAccessTest extends WithBackend {

    @Before
    public void initImageLoading() {
        // the current app sets up image loading on its home screen, which these screens predate
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
    }

    @Test
    public void accessShowsLoginAndRegisterTabsAndOpensThePasswordReset() {
        AccessActivity access = Robolectric.buildActivity(AccessActivity.class).setup().get();
        SlidingTabLayout tabs = access.findViewById(R.id.tl);
        assertEquals(2, tabs.getTabCount());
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
        Intent forget = shadowOf(access).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), forget.getComponent().getClassName());
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class, forget).setup().get();
        assertNotNull(reset.findViewById(R.id.edit_login_email));
    }

    @Test
    public void googleButtonAsksGoogleToSignIn() {
        AccessActivity access = Robolectric.buildActivity(AccessActivity.class).setup().get();
        access.findViewById(R.id.btn_login_by_google).performClick();
        ShadowActivity.IntentForResult google = shadowOf(access).getNextStartedActivityForResult();
        assertNotNull(google);
        assertEquals(10, google.requestCode);
    }

    @Test
    public void wechatButtonWithoutWechatInstalledSaysSo() {
        AccessActivity access = Robolectric.buildActivity(AccessActivity.class).setup().get();
        access.findViewById(R.id.btn_login_by_wechat).performClick();
        assertEquals(context.getString(R.string.text_wechat_no_install), ShadowToast.getTextOfLatestToast());
    }
}
