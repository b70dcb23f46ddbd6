/*
 * Opens the share sheet over the home screen or the zone screen, taps its channel buttons, and
 * checks what leaves the app. For the "more" button it follows the started chooser intent, the
 * send intent wrapped inside it and an event log line. For the timeline button it follows the
 * channel listener and the latest toast. show builds each sheet with the same link, so the
 * expected share text is always the title, a space, then that link.
 */
package com.torrolix.weidou.genuine.feature.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonShoppingCenterActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The share sheet hands a deal to the system share sheet or to WeChat. */
public class ShareDialogTest extends WithBackend {

    /**
     * The shared link is passed to every sheet, and the expected share text is built from it.
     */
    private static final String LINK = "https://www.article-web.example/deals/101.html?dealid=101";

    @Test
    public void moreSharesTitleAndLinkThroughSystemSheetAndLogsIt() {
        HomeActivity home = startHome();
        ShareDialogFragment sheet = show(home, "Dyson deal 101");
        // Clicks go through the dialog's own views, so the sheet must already be shown with its
        // transactions run, as show does.
        sheet.getDialog().findViewById(R.id.share_more).performClick();

        // The started activity is the chooser; the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text sent is the title, one space, then the link.
        assertEquals("Dyson deal 101 " + LINK, send.getStringExtra(Intent.EXTRA_TEXT));
        boolean logged = false;
        // A log line of the "EventLogger" tag passes if it starts with "share " and names both the
        // More event and the title. The |= keeps the result true once one line matches.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventLogger")) {
            logged |= item.msg.startsWith("share ") && item.msg.contains("share_event=More") && item.msg.contains("content_name=Dyson deal 101");
        }
        assertTrue(logged);
    }

    @Test
    public void wechatChannelGoesToListenerAndAsksForWeChatWhenMissing() {
        HomeActivity home = startHome();
        ShareDialogFragment sheet = show(home, "Guide 301");
        List<String> channels = new ArrayList<>();
        // The listener records each channel name the sheet reports, so the list shows both which
        // channels fired and how many times.
        sheet.setChannelListener(channels::add);
        sheet.getDialog().findViewById(R.id.share_timeline).performClick();
        // Pending transactions are run so that fragment work queued by the click finishes before
        // the asserts.
        home.getSupportFragmentManager().executePendingTransactions();

        // The channel is reported exactly once, even though the client it needs is absent.
        assertEquals("[微信朋友圈]", channels.toString());
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amazonZoneShareOpensTheSystemSheet() {
        startHome();
        AmazonShoppingCenterActivity zone = Robolectric.buildActivity(AmazonShoppingCenterActivity.class,
                AmazonShoppingCenterActivity.getCallingIntent(context, "test")).setup().get();
        zone.findViewById(R.id.vImgShareRl).performClick();
        ShadowLooper.idleMainLooper();
        // The sheet sits two fragment managers deep: in the child manager of the zone's fragment,
        // under the tag "dialog".
        ShareDialogAmzFragment sheet = (ShareDialogAmzFragment) zone.getSupportFragmentManager()
                .findFragmentByTag("amazon_center").getChildFragmentManager().findFragmentByTag("dialog");
        sheet.getDialog().findViewById(R.id.share_more).performClick();
        // The zone's sheet ends in the same chooser action as the home sheet.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(zone).getNextStartedActivity().getAction());
    }

    private static ShareDialogFragment show(HomeActivity home, String title) {
        // Each sheet uses the same link, description, loopback image URL and false flag; only the
        // title differs between tests.
        ShareDialogFragment sheet = ShareDialogFragment.newInstance(LINK, title, "desc", "http://127.0.0.1/img/deal-101.png", false);
        sheet.show(home.getSupportFragmentManager(), "share");
        // executePendingTransactions makes the show take effect now, so the caller can reach
        // getDialog() straight away.
        home.getSupportFragmentManager().executePendingTransactions();
        return sheet;
    }
}
