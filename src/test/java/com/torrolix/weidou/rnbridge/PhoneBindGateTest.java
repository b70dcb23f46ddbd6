package com.torrolix.weidou.rnbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.PromiseImpl;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Job 29: the phone-bind check React screens ask for before posting (ensurePhoneBound). */
public class PhoneBindGateTest extends WithBackend {

    /**
     * The crash reporter the app starts on each test's application ends the JVM when no handler is
     * set below it and a background thread of an earlier test's application fails; a handler that
     * only prints keeps the run going.
     */
    @BeforeClass
    public static void keepBackgroundFailuresInProcess() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
    }

    /**
     * Home signs the user out once, 2 s after the first start of an install, until that sign-out
     * has stored update/userInfo; stored here as after it, so it cannot cut into the test's login.
     */
    @Before
    public void firstStartSignOutDone() {
        context.getSharedPreferences("update", android.content.Context.MODE_PRIVATE).edit().putBoolean("userInfo", true).commit();
    }

    private volatile Object result;
    private volatile boolean done;
    private ActivityController<RNGuideDetailActivity> screen;

    private void ensurePhoneBound(String wechatCode) {
        signIn(wechatCode);
        screen = Robolectric.buildActivity(RNGuideDetailActivity.class,
                RNGuideDetailActivity.getCallingIntent(context, "301")).setup();
        EcentimeNavModule nav = ((ReactApplication) context).getReactHost().getCurrentReactContext()
                .getNativeModule(EcentimeNavModule.class);
        nav.ensurePhoneBound(new PromiseImpl(a -> { result = a[0]; done = true; }, a -> { result = a[0]; done = true; }));
        ShadowLooper.idleMainLooper();
    }

    private DialogFragment sheet() {
        return (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("rn_phone_bind");
    }

    @Test
    public void boundAccountPassesAtOnce() {
        ensurePhoneBound("wx-code-bob");
        await("answer", () -> done);
        assertEquals(true, result);
    }

    @Test
    public void unboundAccountBindsThroughTheSheet() {
        ensurePhoneBound("wx-code-alice");
        await("bind sheet", () -> sheet() != null && sheet().getDialog() != null);
        android.app.Dialog dialog = sheet().getDialog();
        ((TextView) dialog.findViewById(R.id.vEditTextPhone)).setText("7700900001");
        dialog.findViewById(R.id.vGetVerifyCodeTv).performClick();
        ((TextView) dialog.findViewById(R.id.vEditTextVerify)).setText("246810");
        // the code is checked only once the server has sent one
        await("code sent", () -> "验证码已发送".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        dialog.findViewById(R.id.vToVerifyInfoTv).performClick();
        await("answer", () -> done);
        assertEquals(true, result);
    }

    @Test
    public void closingTheSheetAnswersFalse() {
        ensurePhoneBound("wx-code-alice");
        await("bind sheet", () -> sheet() != null && sheet().getDialog() != null);
        assertNotNull(sheet().getDialog().findViewById(R.id.vCheckCancelImage));
        sheet().getDialog().findViewById(R.id.vCheckCancelImage).performClick();
        await("answer", () -> done);
        assertEquals(false, result);
    }
}
