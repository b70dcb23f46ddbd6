/*
 * Opens the channel detail screen for entrance_B1, waits until the first card's mall title shows,
 * then taps save. Signed in, the saved card must appear in the backend's favourites. Signed out,
 * the tap must start the login activity instead.
 */
package com.torrolix.weidou.genuine.feature.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The AI deal channel shows a batch of AI deal cards; a card is saved to the favourites. */
public class AiChannelTest extends WithBackend {

    @Test
    public void channelShowsAiCardsAndSavesOne() {
        signIn("wx-code-alice");
        InfoChannelDetailActivity channel = Robolectric.buildActivity(InfoChannelDetailActivity.class,
                InfoChannelDetailActivity.getCallingIntent(context, -1, -1, "entrance_B1", null, 0)).setup().get();
        TextView mall = channel.findViewById(R.id.v_channel_brandi_title_tv);
        // The mall title is the sign that the first batch of cards has loaded.
        await("AI card", () -> mall.getText().toString().equals("Amazon UK"));

        // The save button acts on the card shown first.
        channel.findViewById(R.id.action_save_layout).performClick();
        // the first card of the first batch is the newest AI deal
        await("card saved", () -> callSignedIn("GET", "api/favo/info").contains("\"id\":119,"));
    }

    @Test
    public void signedOutSaveOpensLogin() {
        // Starting home without signing in leaves no session for the save.
        startHome();
        InfoChannelDetailActivity channel = Robolectric.buildActivity(InfoChannelDetailActivity.class,
                InfoChannelDetailActivity.getCallingIntent(context, -1, -1, "entrance_B1", null, 0)).setup().get();
        TextView mall = channel.findViewById(R.id.v_channel_brandi_title_tv);
        await("AI card", () -> mall.getText().toString().equals("Amazon UK"));
        channel.findViewById(R.id.action_save_layout).performClick();
        assertEquals(WXEntryActivity.class.getName(), shadowOf(channel).getNextStartedActivity().getComponent().getClassName());
    }
}
