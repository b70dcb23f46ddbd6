/*
 * Checks HomePopupPolicy.decide on an Input built by eligible() with one field changed per case,
 * reading the Decision's reason and, where one is chosen, its ad. Cases cover the gates that block
 * any show, the frequency caps kept in HomePopupState, per-ad limits and the debug modes. decide's
 * second argument is n -> 0 throughout.
 */
package com.torrolix.weidou.homepopup;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** When the home popup may show (eligibility, daily frequency, per-ad caps, debug modes). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomePopupPolicyTest {

    /**
     * A fixed clock in epoch milliseconds keeps day boundaries the same on every run; MIN is one
     * minute.
     */
    private static final long NOW = 1_750_000_000_000L;
    private static final long MIN = 60_000L;

    /**
     * Builds an input that passes every gate: Chinese UI and two ready ads. Ad 1 has no end
     * (null), and ad 2 ends at NOW.
     */
    private static HomePopupPolicy.Input eligible() {
        HomePopupPolicy.Input in = new HomePopupPolicy.Input();
        in.now = NOW;
        in.chineseUi = true;
        in.ads = Arrays.asList(new HomePopupAd(1, "i", "l", "t", 0, null),
                new HomePopupAd(2, "i", "l", "t", 0, NOW));
        in.readyIds = new HashSet<>(Arrays.asList(1L, 2L));
        return in;
    }

    private static String reason(HomePopupPolicy.Input in) {
        return HomePopupPolicy.decide(in, n -> 0).reason;
    }

    @Test
    public void showsOnlyAReadyAdInsideItsWindow() {
        HomePopupPolicy.Decision d = HomePopupPolicy.decide(eligible(), n -> 0);
        assertEquals(HomePopupPolicy.OK, d.reason);
        // The end bound is exclusive, so an ad ending at now is out and ad 1 is chosen.
        assertEquals(1L, d.ad.id); // ad 2 ended exactly now
        HomePopupPolicy.Input notReady = eligible();
        // Only ad 2 is ready, and it is outside its window; an ad must be both ready and in
        // window.
        notReady.readyIds = Collections.singleton(2L);
        assertEquals(HomePopupPolicy.NO_CANDIDATE, reason(notReady));
    }

    @Test
    public void eligibilityGates() {
        // Each gate case flips one field of an otherwise passing input, so exactly that gate's
        // reason comes back.
        HomePopupPolicy.Input first = eligible();
        first.firstInstallLaunch = true;
        assertEquals(HomePopupPolicy.FIRST_INSTALL, reason(first));
        HomePopupPolicy.Input lang = eligible();
        lang.chineseUi = false;
        assertEquals(HomePopupPolicy.NOT_CHINESE, reason(lang));
        HomePopupPolicy.Input compliance = eligible();
        compliance.complianceShown = true;
        assertEquals(HomePopupPolicy.COMPLIANCE, reason(compliance));
        HomePopupPolicy.Input other = eligible();
        other.otherPopupVisible = true;
        assertEquals(HomePopupPolicy.OTHER_POPUP, reason(other));
        HomePopupPolicy.Input off = eligible();
        off.config = HomePopupConfig.parse("{\"enabled\":false}");
        assertEquals(HomePopupPolicy.DISABLED, reason(off));
        HomePopupPolicy.Input back = eligible();
        back.moment = HomePopupPolicy.Moment.RETURN_HOME;
        // return_home false blocks only a RETURN_HOME moment, so the moment is set as well.
        back.config = HomePopupConfig.parse("{\"return_home\":false}");
        assertEquals(HomePopupPolicy.RETURN_HOME_OFF, reason(back));
    }

    @Test
    public void frequencyCapsWithinTheParisDay() {
        HomePopupPolicy.Input closed = eligible();
        // A close by X a minute ago blocks the rest of that day.
        closed.state = new HomePopupState().onClosedByX(NOW - MIN);
        assertEquals(HomePopupPolicy.CLOSED_TODAY, reason(closed));

        HomePopupPolicy.Input interval = eligible();
        // Under the default config, a show 239 minutes ago blocks, and at 240 minutes the gap
        // passes.
        interval.state = new HomePopupState().onShown(9, NOW - 239 * MIN);
        assertEquals(HomePopupPolicy.INTERVAL, reason(interval));
        interval.now = NOW + MIN; // 240 min after the last show
        assertEquals(HomePopupPolicy.OK, reason(interval));

        HomePopupPolicy.Input max = eligible();
        // A zero minimum interval lets two shows a minute apart reach the daily cap.
        max.config = HomePopupConfig.parse("{\"min_interval_min\":0}");
        max.state = new HomePopupState().onShown(8, NOW - 2 * MIN).onShown(9, NOW - MIN);
        assertEquals(HomePopupPolicy.MAX_PER_DAY, reason(max));
        // Next Paris day: the daily count and the X close no longer count.
        max.now = NOW + 24 * 60 * MIN;
        max.ads = Collections.singletonList(new HomePopupAd(1, "i", "l", "t", 0, null));
        assertEquals(HomePopupPolicy.OK, reason(max));
    }

    @Test
    public void adDropsOutAfterMaxShowsOrAClick() {
        HomePopupPolicy.Input in = eligible();
        in.now = NOW + 3 * 24 * 60 * MIN;
        in.ads = Collections.singletonList(new HomePopupAd(1, "i", "l", "t", 0, null));
        // Three shows of ad 1 on three separate days exhaust its per-ad cap, so no ad is left.
        in.state = new HomePopupState().onShown(1, NOW).onShown(1, NOW + 24 * 60 * MIN)
                .onShown(1, NOW + 2 * 24 * 60 * MIN);
        assertEquals(HomePopupPolicy.NO_CANDIDATE, reason(in));
        // A single click removes the ad even with no shows recorded.
        in.state = new HomePopupState().onClicked(1);
        assertEquals(HomePopupPolicy.NO_CANDIDATE, reason(in));
    }

    @Test
    public void debugOffBlocksAndForceBypassesPolicyButScopesToForceId() {
        HomePopupPolicy.Input off = eligible();
        // OFF blocks an input that would otherwise pass.
        off.debug = HomePopupPolicy.Debug.OFF;
        assertEquals(HomePopupPolicy.DEBUG_OFF, reason(off));
        HomePopupPolicy.Input force = eligible();
        force.debug = HomePopupPolicy.Debug.FORCE;
        // FORCE bypasses first install, a disabled config and today's X close, but still needs the
        // forced id to be in its window.
        force.firstInstallLaunch = true;
        force.config = HomePopupConfig.parse("{\"enabled\":false}");
        force.state = new HomePopupState().onClosedByX(NOW);
        force.forceId = 1L;
        assertEquals(1L, HomePopupPolicy.decide(force, n -> 0).ad.id);
        force.forceId = 2L; // outside its window even under FORCE
        assertEquals(HomePopupPolicy.NO_CANDIDATE, reason(force));
    }
}
