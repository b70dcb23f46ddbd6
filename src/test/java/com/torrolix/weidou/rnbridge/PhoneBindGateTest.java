/*
 * Checks the ensurePhoneBound bridge call, which answers a React promise with true or false. The
 * answer depends on whether the signed-in account already has a phone bound or binds one through a
 * dialog sheet. Each test signs in with a backend account first. It then opens a guide detail
 * screen so the call has an activity to show the sheet on. Finally it calls the bridge with a
 * promise whose resolve and reject both store their first argument and set done. Tests then poll
 * done and compare result.
 */
package com.torrolix.weidou.rnbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.PromiseImpl;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The phone-bind check React screens ask for before posting (ensurePhoneBound). */
public class PhoneBindGateTest extends WithBackend {

    /**
     * Written by the promise callbacks and polled by await, hence volatile. Resolve and reject
     * share this field, so only the value tells them apart.
     */
    private volatile Object result;
    private volatile boolean done;
    private ActivityController<RNGuideDetailActivity> screen;

    /**
     * Sign-in must come before the call, because the signed-in account decides whether the sheet
     * is needed at all.
     */
    private void ensurePhoneBound(String wechatCode) {
        signIn(wechatCode);
        screen = Robolectric.buildActivity(RNGuideDetailActivity.class,
                RNGuideDetailActivity.getCallingIntent(context, "301")).setup();
        EcentimeNavModule nav = ((ReactApplication) context).getReactHost().getCurrentReactContext()
                .getNativeModule(EcentimeNavModule.class);
        nav.ensurePhoneBound(new PromiseImpl(a -> { result = a[0]; done = true; }, a -> { result = a[0]; done = true; }));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Null until the bridge has added the sheet, so callers look it up again on every poll.
     */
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
        // Both the fragment and its dialog must exist before any view can be looked up in the
        // dialog.
        await("bind sheet", () -> sheet() != null && sheet().getDialog() != null);
        android.app.Dialog dialog = sheet().getDialog();
        ((TextView) dialog.findViewById(R.id.vEditTextPhone)).setText("7700900001");
        // This requests a code from the server. The verify tap below is made only after the
        // confirming toast appears.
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
        // Closing through the cancel image binds nothing, and the promise is expected to resolve
        // with false.
        sheet().getDialog().findViewById(R.id.vCheckCancelImage).performClick();
        await("answer", () -> done);
        assertEquals(false, result);
    }
}
