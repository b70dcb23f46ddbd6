/*
 * Walks the app from its launcher intent by simulated touches, building each next activity from
 * the intent the previous one started, as awaitStarted and nextScreen return it. check records
 * problems in faults instead of failing at once, so one run lists every screen's problems and the
 * single assertion at the end reports them all. touch, by contrast, fails at once when a tap does
 * not reach its target, since the walk cannot go on from there. The context, token(), await,
 * awaitStarted and nextScreen used along the way come from WithBackend.
 */
package com.torrolix.weidou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.SplashActivity;
import com.torrolix.weidou.genuine.feature.coupon.MyCouponListActivity;
import com.torrolix.weidou.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The ways in from the start on a 360x740 dp phone, by touch: the consent, each home tab, the login
 * and the coupons that the deals header opens, and a deal. On each screen every control the code listens to is checked:
 * not 0 px, not off the screen, and the one a touch at its centre reaches.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends WithBackend {

    /**
     * One line per problem across all screens, joined as the failure message at the end.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void eachWayInFromTheStartIsUsableByTouch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The consent dialog is read right after the splash activity's setup, as the latest dialog
        // shown.
        Dialog consent = ShadowDialog.getLatestDialog();
        check("consent", consent.getWindow().getDecorView());
        touch(consent.findViewById(R.id.vTNext));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, awaitStarted(splash, HomeActivity.class))
                .setup().get();
        checkTabs(home);

        // The deals tab's coupon icon asks a signed-out user to log in first.
        ViewGroup tabs = home.findViewById(R.id.bottom_nav);
        // The first tab is touched again because checkTabs ended on the last one.
        touch(tabs.getChildAt(0));
        settle();
        touch(home.findViewById(R.id.iv_my_coupon));
        WXEntryActivity login = Robolectric.buildActivity(WXEntryActivity.class,
                awaitStarted(home, WXEntryActivity.class)).setup().get();
        check("login", login.getWindow().getDecorView());
        touch(login.findViewById(R.id.iv_login_select));
        touch(login.findViewById(R.id.login_wechat));
        // Builds a successful SendAuth response and passes it straight to onResp, as the login SDK
        // would on return.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-alice";
        login.onResp(resp);
        // Waits until a token is stored and the login screen is finishing.
        await("signed in", () -> !token().isEmpty() && login.isFinishing());
        // With a token stored, the same coupon icon now opens the coupon list.
        touch(home.findViewById(R.id.iv_my_coupon));
        Activity coupons = Robolectric.buildActivity(MyCouponListActivity.class,
                awaitStarted(home, MyCouponListActivity.class)).setup().get();
        settle();
        check("my coupons", coupons.getWindow().getDecorView());

        // Picks the first clickable child whose vertical centre lies within the list's height, so
        // the tap lands on screen; if none qualifies, card stays null and the touch below throws.
        RecyclerView deals = home.findViewById(R.id.x_recycler_view);
        View card = null;
        for (int i = 0; i < deals.getChildCount() && card == null; i++) {
            View child = deals.getChildAt(i);
            // (top + bottom) / 2 is the child's centre in the list's coordinates, e.g. a card from
            // 600 to 900 px has its centre at 750, which must be below getHeight().
            if (child.isClickable() && (child.getTop() + child.getBottom()) / 2 < deals.getHeight()) {
                card = child;
            }
        }
        touch(card);
        // nextScreen gives the intent the home screen started, and its component names the
        // activity class to build.
        Intent deal = nextScreen(home);
        Activity detail = Robolectric.buildActivity(classOf(deal), deal).setup().get();
        settle();
        check("deal", detail.getWindow().getDecorView());
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    /**
     * Touches each bottom tab in order, waits for it to settle, then checks the whole window, so
     * every tab's page is inspected.
     */
    private void checkTabs(HomeActivity home) {
        ViewGroup tabs = home.findViewById(R.id.bottom_nav);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            touch(tabs.getChildAt(i));
            settle();
            check("tab " + i, home.getWindow().getDecorView());
        }
    }

    /**
     * Turns the explicit component of a started intent into its activity class; a missing class
     * fails the test, and asSubclass throws for a class that is not an Activity.
     */
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the screen's calls answer, then runs its clock on as a user waits. */
    private static void settle() {
        // Waits 1.5 s of real time for background calls, then advances the main looper's clock by
        // 7 s, running what was posted up to then.
        long until = System.currentTimeMillis() + 1500;
        await("calls answered", () -> System.currentTimeMillis() > until);
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
    }

    /** Taps the view at its centre as a finger does; fails when the touch doesn't reach it. */
    private void touch(View view) {
        // press sends the down and checks who took it; only then is the up sent, so the view sees
        // a full tap and its click runs when the looper idles.
        assertTrue(name(view) + " reached by a touch", press(view));
        long now = SystemClock.uptimeMillis();
        int[] at = centre(view);
        // Window coordinates fit the event because it is dispatched to the root view.
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0], at[1], 0);
        view.getRootView().dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper();
    }

    /** Puts a finger down on the view's centre; whether the view (or a control inside it) takes it. */
    private static boolean press(View view) {
        long now = SystemClock.uptimeMillis();
        int[] at = centre(view);
        View root = view.getRootView();
        // The down goes to the root, so normal touch dispatch decides which view gets it,
        // including any view lying on top of the target.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        // Advances 200 ms, past the tap timeout after which a view inside a scrolling container
        // shows its pressed state; reading isPressed at once would miss it there.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        for (View pressed : viewsOf(root, View.class)) {
            // The target counts as reached if it or a clickable view inside it is pressed; a
            // pressed view elsewhere means another view caught the touch.
            if (pressed.isPressed() && pressed.isClickable() && (pressed == view || isInside(pressed, view))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Centre in window coordinates, e.g. a 100x40 view at (20, 300) gives (70, 320).
     */
    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[] {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /** Each shown control with an id: not 0 px, on the screen (unless it scrolls there), reached by a touch. */
    private void check(String screen, View root) {
        for (View view : viewsOf(root, View.class)) {
            if (!view.isShown() || !view.isClickable() || view.getId() == View.NO_ID) {
                continue;
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            boolean scrolls = scrolls(view);
            // The view must lie wholly inside the root, e.g. with a root 720 px wide, a view 100
            // px wide at x 650 ends at 750 and is off the screen.
            boolean onScreen = at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth()
                    && at[1] + view.getHeight() <= root.getHeight();
            // Zero size is checked first, so a collapsed view is reported as 0 px even if it is
            // also off the screen.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(screen + ": " + name(view) + " is 0 px");
            } else if (!onScreen && !scrolls) {
                faults.add(screen + ": " + name(view) + " is off the screen");
            } else if (onScreen) {
                if (!press(view)) {
                    faults.add(screen + ": " + name(view) + " is not reached by a touch");
                }
                // A cancel ends the down that press left open, so the view is not clicked and the
                // next press starts clean.
                long now = SystemClock.uptimeMillis();
                root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0));
                ShadowLooper.idleMainLooper();
            }
        }
    }

    /**
     * True if any ancestor is a scrolling container or a pager; the walk stops where the parent is
     * no longer a View, as at the view root.
     */
    private static boolean scrolls(View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof RecyclerView || p instanceof AbsListView || p instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only ancestors are checked, so a view is not inside itself; press tests equality separately.
     */
    private static boolean isInside(View view, View group) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p == group) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the resource entry name when the view has an id, else its class name, so fault lines
     * read by name.
     */
    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
    }
}
