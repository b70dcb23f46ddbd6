/*
 * Covers account security reached from Settings. It binds a phone with a verification code,
 * changes the dial code through the country picker, binds an email in two steps, unbinds the phone
 * and deletes the account. openFromSettings returns the security screen's controller, so tests can
 * pause and resume it and then wait for the refreshed binding rows. follow() taps a row, checks
 * which activity started, and builds that activity. Results from the backend arrive
 * asynchronously, so state changes are awaited rather than asserted at once.
 */
package com.torrolix.weidou.genuine.feature.menew.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.pickcountry.PickActivity;
import com.torrolix.weidou.genuine.feature.menew.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Account security from Settings: bind and unbind a phone (with its dial code picker), bind an email, delete the account. */
public class BindSecurityTest extends WithBackend {

    /**
     * SettingActivity is built without a home screen. The controller is returned instead of the
     * activity, so callers can later pause and resume the security screen.
     */
    private ActivityController<BindSecurityActivity> openFromSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.user_security).performClick();
        Intent next = nextScreen(settings);
        assertEquals(BindSecurityActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BindSecurityActivity.class, next).setup();
    }

    /** Taps a row of the security screen and builds the screen it starts. */
    private static <T extends Activity> T follow(Activity from, int row, Class<T> type) {
        // The activity started by the tap is checked against type before it is built with setup().
        from.findViewById(row).performClick();
        // the rows' click guard is enabled again on the main looper
        ShadowLooper.idleMainLooper();
        Intent next = nextScreen(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void bindAndUnbindAPhone() {
        signIn("wx-code-alice");
        ActivityController<BindSecurityActivity> controller = openFromSettings();
        BindSecurityActivity security = controller.get();
        // A new account has no phone, so the row shows the input-number prompt. Waiting for that
        // text also waits for the binding state to load.
        await("binding state", () -> context.getString(R.string.text_input_phone_number).equals(text(security, R.id.phone_state)));

        BindPhoneActivity bind = follow(security, R.id.phone_state, BindPhoneActivity.class);
        // The phone screen starts with +44 as the selected dial code.
        assertEquals("+44", text(bind, R.id.vSelectedCountryTv));
        ((TextView) bind.findViewById(R.id.vEditTextPhone)).setText("7700900001");
        bind.findViewById(R.id.vGetVerifyCodeTv).performClick();
        await("code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) bind.findViewById(R.id.vEditTextVerify)).setText("000000");
        bind.findViewById(R.id.vToVerifyInfoTv).performClick();
        await("wrong code refused", () -> bind.findViewById(R.id.vVerifyTipsTv).getVisibility() == View.VISIBLE);
        assertEquals("Wrong code", text(bind, R.id.vVerifyTipsTv));
        assertTrue(!bind.isFinishing());

        ((TextView) bind.findViewById(R.id.vEditTextVerify)).setText("246810");
        bind.findViewById(R.id.vToVerifyInfoTv).performClick();
        await("phone bound", bind::isFinishing);

        // Pausing and resuming the security screen refreshes the row. It then shows the dial code
        // joined to the number: +44 and 7700900001 give +447700900001.
        controller.pause().resume();
        await("bound phone shown", () -> "+447700900001".equals(text(security, R.id.phone_state)));

        // Once a phone is bound, the same row opens UnBindEmailActivity, which shows the number.
        // Unbinding goes through the confirm dialog's positive button.
        UnBindEmailActivity unbind = follow(security, R.id.phone_state, UnBindEmailActivity.class);
        assertEquals("+447700900001", text(unbind, R.id.text2));
        unbind.findViewById(R.id.button_unbind).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's click posts work to the main looper, so the looper is drained before
        // waiting for the screen to finish.
        ShadowLooper.idleMainLooper();
        await("phone unbound", unbind::isFinishing);

        controller.pause().resume();
        await("no phone", () -> context.getString(R.string.text_input_phone_number).equals(text(security, R.id.phone_state)));
    }

    @Test
    public void bindAnEmailInTwoSteps() {
        signIn("wx-code-alice");
        ActivityController<BindSecurityActivity> controller = openFromSettings();
        BindSecurityActivity security = controller.get();
        await("binding state", () -> context.getString(R.string.text_input_email_address).equals(text(security, R.id.email_state)));

        BindEmailActivity first = follow(security, R.id.email_state, BindEmailActivity.class);
        ((TextView) first.findViewById(R.id.user_email)).setText("not-an-address");
        first.findViewById(R.id.button_login).performClick();
        // A malformed address is refused synchronously with the fragment_me_new_text_87 error,
        // without waiting on the backend.
        assertEquals(context.getString(R.string.fragment_me_new_text_87), text(first, R.id.tv_error));
        android.os.SystemClock.sleep(1000);
        ((TextView) first.findViewById(R.id.user_email)).setText("alice@mail.example");
        first.findViewById(R.id.button_login).performClick();
        // A one-element array lets the await lambda keep the intent it found, because a lambda can
        // only capture effectively final locals. The polling read consumes the intent, so it has
        // to be saved from the call that saw it.
        Intent[] step = new Intent[1];
        await("code sent", () -> (step[0] = nextScreen(first)) != null);
        Intent step2 = step[0];
        assertEquals(BindEamilTwoActivity.class.getName(), step2.getComponent().getClassName());

        BindEamilTwoActivity second = Robolectric.buildActivity(BindEamilTwoActivity.class, step2).setup().get();
        android.view.ViewGroup codeView = second.findViewById(R.id.ed_VerificationCodeView);
        ((TextView) codeView.getChildAt(1)).setText("246810");
        second.findViewById(R.id.button_login).performClick();
        await("email bound", () -> (step[0] = nextScreen(second)) != null);
        // A successful bind ends by starting BindEmailActivity again.
        assertEquals(BindEmailActivity.class.getName(), step[0].getComponent().getClassName());

        controller.pause().resume();
        await("bound email shown", () -> "alice@mail.example".equals(text(security, R.id.email_state)));
    }

    @Test
    public void emptyPhoneAsksForANumber() {
        signIn("wx-code-alice");
        BindPhoneActivity bind = follow(openFromSettings().get(), R.id.phone_state, BindPhoneActivity.class);
        bind.findViewById(R.id.vGetVerifyCodeTv).performClick();
        // An empty number is refused locally. The phone tips line shows fragment_me_new_text_77
        // right after the tap, with no await.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.vPhoneTipsTv).getVisibility());
        assertEquals(context.getString(R.string.fragment_me_new_text_77), text(bind, R.id.vPhoneTipsTv));
    }

    @Test
    public void aFailedEmailCodeRequestCanBeSentAgain() {
        signIn("wx-code-alice");
        BindEmailActivity first = follow(openFromSettings().get(), R.id.email_state, BindEmailActivity.class);
        ((TextView) first.findViewById(R.id.user_email)).setText("alice@mail.example");
        // Stopping the backend makes the code request fail. The button is disabled right after the
        // tap and must become enabled again once the failure returns, so the request can be sent
        // again.
        server.stop();
        first.findViewById(R.id.button_login).performClick();
        assertFalse(first.findViewById(R.id.button_login).isEnabled());
        await("send button back", () -> first.findViewById(R.id.button_login).isEnabled());
    }

    @Test
    public void pickedCountryGivesTheDialCode() {
        signIn("wx-code-alice");
        BindPhoneActivity bind = follow(openFromSettings().get(), R.id.phone_state, BindPhoneActivity.class);
        bind.findViewById(R.id.vSelectedCountryTv).performClick();
        Intent pick;
        // The loop skips intents started for a result that have no component, until it reaches the
        // picker's intent.
        do {
            pick = shadowOf(bind).getNextStartedActivityForResult().intent;
        } while (pick.getComponent() == null);
        assertEquals(PickActivity.class.getName(), pick.getComponent().getClassName());

        PickActivity picker = Robolectric.buildActivity(PickActivity.class, pick).setup().get();
        ((TextView) picker.findViewById(R.id.et_search)).setText("+49");
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView list = picker.findViewById(R.id.rv_pick);
        // measure(0, 0) passes an unspecified size spec for both sides. The 1080 by 1920 layout
        // then binds the filtered rows so they can be searched by their code text.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            TextView code = list.getChildAt(i).findViewById(R.id.tv_code);
            // contentEquals compares against the CharSequence directly, so styled text still
            // matches "+49".
            if (code != null && "+49".contentEquals(code.getText())) {
                row = list.getChildAt(i);
            }
        }
        assertTrue("a +49 row", row != null);
        row.performClick();
        assertTrue(picker.isFinishing());
        // The picker's result is not delivered automatically here. The test hands the result code
        // and data to the phone screen itself, keyed by the same request intent.
        shadowOf(bind).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("+49", text(bind, R.id.vSelectedCountryTv));
    }

    @Test
    public void deleteAccountWithAReasonSignsOut() {
        signIn("wx-code-alice");
        BindSecurityActivity security = openFromSettings().get();
        security.findViewById(R.id.cancellation).performClick();
        ShadowLooper.idleMainLooper();

        // The fragment commit is posted, so the first bottom dialog is looked up by its tag only
        // after the looper has drained.
        DialogFragment first = (DialogFragment) security.getSupportFragmentManager().findFragmentByTag("fragment_bottom_dialog");
        first.getDialog().findViewById(R.id.vTNext).performClick();
        ShadowLooper.idleMainLooper();
        // nothing happens before the box is ticked
        assertTrue(first.getDialog() != null && first.getDialog().isShowing());
        // Ticking iv_tongyi and then tapping Next moves on to the second dialog, tagged
        // fragment_bottom_dialog_two.
        first.getDialog().findViewById(R.id.iv_tongyi).performClick();
        first.getDialog().findViewById(R.id.vTNext).performClick();
        ShadowLooper.idleMainLooper();

        DialogFragment second = (DialogFragment) security.getSupportFragmentManager().findFragmentByTag("fragment_bottom_dialog_two");
        View next = second.getDialog().findViewById(R.id.vTNext);
        next.performClick(); // before a reason is picked: Next still takes a later tap
        second.getDialog().findViewById(R.id.iv_tongyi2).performClick();
        // Picking the reason leaves Next enabled even after the earlier tap, so the final tap goes
        // through.
        assertTrue(next.isEnabled());
        next.performClick();

        await("account deleted and signed out", security::isFinishing);
        // Deleting the account leaves an empty token, which means the user is signed out.
        assertTrue(token().isEmpty());
    }
}
