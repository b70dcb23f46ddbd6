/*
 * Covers the daily sign-in and its games, plus the rabbit card event. Sign-in runs both through
 * the UI reached from the React Me bridge and through SigninPresenter, with Recorder capturing
 * what the presenter reports. Backend state is checked with the signed-in token or with
 * seed-token-bob via get(). The rabbit status stored in the "Rabbit" preferences gates check-in.
 * Events posted on the default EventBus trigger the rabbit screen's actions without tapping its
 * buttons.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.facebook.react.ReactApplication;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.bean.SignBean;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.bean.SignReceiverCoupon;
import com.torrolix.weidou.bean.SignSuccessBean;
import com.torrolix.weidou.bean.SignUserCoupletBean;
import com.torrolix.weidou.entry.launch.CheckIn;
import com.torrolix.weidou.rnbridge.EcentimeNavModule;
import com.torrolix.weidou.rnbridge.RNGuideDetailActivity;
import com.torrolix.weidou.view.YfqSignNewDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The daily sign-in and its couplet/egg games, and the rabbit card event's gate on it. */
public class SigninTest extends WithBackend {

    /**
     * Set by nav() and used to read what the React host started; null until nav() runs.
     */
    private ActivityController<RNGuideDetailActivity> screen;

    /** The React Me screen's bridge, with a React screen in front, as JS calls it. */
    private EcentimeNavModule nav() {
        // the Me screen's calls read the account the app cached
        await("cached account", () -> android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getString("user", "").contains("\"exp\""));
        screen = Robolectric.buildActivity(RNGuideDetailActivity.class,
                RNGuideDetailActivity.getCallingIntent(context, "301")).setup();
        return ((ReactApplication) context).getReactHost().getCurrentReactContext()
                .getNativeModule(EcentimeNavModule.class);
    }

    @Test
    public void checkInFromTheMeScreenSignsTheNextDay() {
        signIn("wx-code-alice");
        nav().openCheckIn();
        Intent[] next = new Intent[1];
        // An intent with no component is popped and skipped, so polling continues until a start
        // naming a class arrives.
        await("sign-in screen", () -> (next[0] = shadowOf(screen.get()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        assertEquals(SigninActivity.class.getName(), next[0].getComponent().getClassName());
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class, next[0]).setup().get();
        // alice has signed 2 days in a row
        await("two days marked", () -> signin.findViewById(R.id.iv_2).getVisibility() == View.VISIBLE);
        // Only two days are marked before the third is signed.
        assertNotEquals(View.VISIBLE, signin.findViewById(R.id.iv_3).getVisibility());

        // Tapping day three signs in; the server then reports a streak of 3 and a history entry of
        // 3 coins.
        signin.findViewById(R.id.rl_3).performClick();
        await("third day marked", () -> signin.findViewById(R.id.iv_3).getVisibility() == View.VISIBLE);
        assertTrue(get("api/award/sign/details").contains("\"signContinue\":3"));
        assertTrue(get("api/award/history").contains("\"coin\":3"));
        signin.findViewById(R.id.gz_bt).performClick();
        // The rules dialog's text is set asynchronously, so the latest dialog is polled until the
        // text starts with the expected sentence.
        await("rules", () -> ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.wb_gz)).getText().toString()
                .startsWith("Sign in daily to earn coins."));
    }

    @Test
    public void signingTwiceTheSameDayIsRefused() {
        signIn("wx-code-alice");
        Recorder ui = new Recorder();
        // The presenter reports through Recorder's volatile fields, so the await lambdas see
        // values written on other threads.
        SigninPresenter presenter = new SigninPresenter(ui);
        presenter.sign(context, token());
        await("signed", () -> ui.signed != null);
        // A second sign-in the same day fails, and the presenter passes the server's message to
        // fail().
        presenter.sign(context, token());
        await("refused", () -> ui.failed != null);
        assertEquals("Already signed in today", ui.failed);
    }

    @Test
    public void eggsWinCoupletHalvesAndAFullCoupletTurnsIntoCoinsOnce() {
        String bobToken = "seed-token-bob"; // bob's session in the seed
        signIn("wx-code-alice");
        // The host is read from the "save" preferences; it is "" when nothing was stored.
        String host = context.getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
        Recorder ui = new Recorder();
        SigninPresenter presenter = new SigninPresenter(ui);

        // Arguments after the token are 1, the egg type ("0" plain, "1" golden) and a share code
        // ("0" for none). Worked through: the first plain egg wins "Spring", a second the same day
        // is refused, a golden egg without one earned is refused, and the account's own share code
        // SC1001 is refused.
        presenter.getPlayResult(host, token(), 1, "0", "0"); // the day's plain egg
        await("plain egg", () -> ui.plays.size() == 1);
        presenter.getPlayResult(host, token(), 1, "0", "0"); // a second one the same day
        await("second plain egg", () -> ui.plays.size() == 2);
        presenter.getPlayResult(host, token(), 1, "1", "0"); // a golden egg, none earned yet
        await("golden egg", () -> ui.plays.size() == 3);
        presenter.getPlayResult(host, token(), 1, "1", "SC1001"); // her own share code
        await("own code", () -> ui.plays.size() == 4);
        assertEquals(List.of("0:Spring", "1:Today's egg is already broken", "1:No golden egg yet: share your code",
                "1:This is your own share code"), ui.plays);

        // With only half a couplet, the coupon callback receives null.
        presenter.getReceiverCoupon(host, token()); // half a couplet
        await("incomplete couplet", () -> ui.coupons.size() == 1);
        assertNull(ui.coupons.get(0));

        // A friend's share code wins "Luck" and also earns that friend a golden egg, checked with
        // seed-token-bob.
        presenter.getPlayResult(host, token(), 1, "1", "SC1002"); // bob's share code
        await("friend's code", () -> ui.plays.size() == 5);
        assertEquals("0:Luck", ui.plays.get(4));
        assertTrue(get("api/couplet/brokenEgg", bobToken).contains("\"code\":0")); // bob earned a golden egg

        // The full couplet now trades for 50 coins; a third request returns null again, so the
        // trade happens only once.
        presenter.getReceiverCoupon(host, token());
        await("couplet traded", () -> ui.coupons.size() == 2);
        assertEquals("50", ui.coupons.get(1).getCoinCount());
        presenter.getReceiverCoupon(host, token());
        await("traded once", () -> ui.coupons.size() == 3);
        assertNull(ui.coupons.get(2));
    }

    @Test
    public void aRunningRabbitEventKeepsTheCheckInClosed() {
        signIn("wx-code-alice");
        // the stand-in's event is off: home keeps the status at 0 and check-in opens
        await("rabbit status stored", () -> context.getSharedPreferences("Rabbit", Context.MODE_PRIVATE).contains("RabbitStatus"));
        assertFalse(CheckIn.rabbitActive(context));

        // commit() writes synchronously, so rabbitActive reads the new value at once.
        context.getSharedPreferences("Rabbit", Context.MODE_PRIVATE).edit().putInt("RabbitStatus", 1).commit();
        assertTrue(CheckIn.rabbitActive(context));
        nav().openCheckIn();
        // Runs any posted work first, so a delayed start of the sign-in screen would still be
        // recorded before the null check.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void theRabbitCardScreenOpensFromItsIntent() {
        signIn("wx-code-alice");
        // seed-token-bob wins a card of type "1", so there is a friend holding a card to take from
        // below.
        assertTrue(get("api/rabbit/shake", "seed-token-bob").contains("\"type\":\"1\"")); // bob wins a card
        SignNewActivity rabbit = Robolectric.buildActivity(SignNewActivity.class,
                SignNewActivity.getCallingIntent(context, "me")).setup().get();
        assertFalse(rabbit.isFinishing());
        // the window manager tells a shown window that it is visible (GIFs only play then); the test host does not
        ReflectionHelpers.callInstanceMethod(rabbit.getWindow().getDecorView().getParent(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // The shake counter starts at x5 and, in the loop below, drops by one per shake.
        await("shakes shown", () -> "摇一摇 x5".equals(text(rabbit, R.id.vShakeTv)));
        await("shake GIF shown", () -> ((ImageView) rabbit.findViewById(R.id.vShakeImg)).getDrawable() instanceof GifDrawable);
        // an empty card's button lists the friends holding cards; tapping one takes a card from them
        EventBus.getDefault().post(new RefreshMsgEvent.SignNewUsingPilfer());
        TextView[] bob = new TextView[1];
        await("friends listed", () -> {
            DialogFragment sheet = (DialogFragment) rabbit.getSupportFragmentManager().findFragmentByTag("fragment_bottom_dialog");
            // Polls until the tagged sheet and its view exist, then picks the first TextView whose
            // text is the friend's name.
            return sheet != null && sheet.getView() != null && (bob[0] = viewsOf(sheet.getView(), TextView.class).stream()
                    .filter(t -> "Bob Editor".contentEquals(t.getText())).findFirst().orElse(null)) != null;
        });
        bob[0].performClick();
        await("card taken", () -> ShadowDialog.getLatestDialog() instanceof YfqSignNewDialog);
        // The dialog is dismissed and the looper idled before the counts are read; the taker then
        // holds one card and seed-token-bob none.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(get("api/rabbit/userDetail").contains("\"healthCount\":1"));
        assertTrue(get("api/rabbit/userDetail", "seed-token-bob").contains("\"healthCount\":0"));
        // Counts down from 4: each shake wins a card and the counter shows the shakes left, so
        // taking a card above used no shake.
        for (int shake = 4; shake >= 1; shake--) { // a card of each kind
            rabbit.findViewById(R.id.vShakeRl).performClick();
            String left = "摇一摇 x" + shake;
            await("card won", () -> left.equals(text(rabbit, R.id.vShakeTv)));
            ShadowDialog.getLatestDialog().dismiss();
            ShadowLooper.idleMainLooper();
        }
        // With all kinds collected, greetRabbitStatus is 1, and composing moves it to 2.
        assertTrue(get("api/rabbit/userDetail").contains("\"greetRabbitStatus\":1"));
        EventBus.getDefault().post(new RefreshMsgEvent.SignNewCompound()); // the compose card's button
        await("composed", () -> get("api/rabbit/userDetail").contains("\"greetRabbitStatus\":2"));
        await("opening GIF shown", () -> ((ImageView) rabbit.findViewById(R.id.iv_gif)).getDrawable() instanceof GifDrawable);
        await("opening GIF played once, then hidden", () -> {
            // Advances the looper clock 100 ms per poll so the opening GIF plays through; its
            // container is hidden once it has played.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return rabbit.findViewById(R.id.iv_gif_rl).getVisibility() == View.GONE;
        });
        EventBus.getDefault().post(new RefreshMsgEvent.SignNewDoLottery()); // its open button
        // Posting the lottery event draws the award, which the server reports as 8.88.
        await("drawn", () -> get("api/rabbit/userDetail").contains("\"award\":\"8.88\""));
    }

    /** What the sign-in screen is told. */
    static final class Recorder implements SigninUi {
        volatile SignSuccessBean signed;
        volatile String failed;
        final List<String> plays = new ArrayList<>();
        final List<SignReceiverCoupon> coupons = new ArrayList<>();

        @Override public void onSignInfo(SignBean info) { }
        @Override public void onChunLianStatues(SignUserCoupletBean c) { }
        @Override public void onPlay(int code, String data, int type, String eggType, String code2) {
            plays.add(code + ":" + data);
        }
        @Override public void onReceiverCoupon(SignReceiverCoupon c, String status) {
            coupons.add(c);
        }
        @Override public void onSignWarn(int code, String data) { }
        @Override public void onCodeResult(String code, String data) { }
        @Override public void onSignSuccess(SignSuccessBean bean) {
            signed = bean;
        }
        @Override public void fail(String msg) {
            failed = msg;
        }
    }

    private String get(String path) {
        // GETs with the currently signed-in token.
        return get(path, token());
    }

    /** The stand-in's answer to a signed-in GET. */
    private String get(String path, String token) {
        return call("GET", server.baseUrl() + path, token, null);
    }
}
