/*
 * Opens a guide by slug through Navigator and checks what the native guide detail shows and
 * starts. A shared-preferences switch decides whether the navigator starts the React Native detail
 * or the native one. The helper sets that switch, starts home and navigates. It then either
 * asserts the React Native screen or builds the native activity from the started intent.
 */
package com.torrolix.weidou.genuine.feature.article.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.rnbridge.RNGuideDetailActivity;
import com.torrolix.weidou.wxapi.WXEntryActivity;


import org.junit.Test;
import org.robolectric.Robolectric;

/** The native guide detail: the guide screen injected by ArticleComponent loads its guide. */
public class ArticleDetailActivityTest extends WithBackend {


    private ArticleDetailActivity openBySlug(boolean rnDetail) {
        // commit writes the switch before navigation reads it.
        context.getSharedPreferences("deal_rn_switch", Context.MODE_PRIVATE).edit()
                .putBoolean("deal_rn_enabled", rnDetail).commit();
        HomeActivity home = startHome();
        new Navigator().article(home, "guide-301", null, "push", null);
        Intent next = shadowOf(home).getNextStartedActivity();
        if (rnDetail) {
            assertEquals(RNGuideDetailActivity.class.getName(), next.getComponent().getClassName());
            // Null tells the caller the React Native path was taken and no native screen exists.
            return null;
        }
        return Robolectric.buildActivity(ArticleDetailActivity.class, next).setup().get();
    }

    @Test
    public void slugLinkShowsTheGuideFromTheServer() {
        ArticleDetailActivity guide = openBySlug(false);
        TextView title = guide.findViewById(R.id.title);
        // The title arrives from the backend, so it is awaited before the like count, "0", is
        // read.
        await("guide shown", () -> "Guide 301: how to save on beauty".contentEquals(title.getText()));
        assertEquals("0", ((TextView) guide.findViewById(R.id.action_like)).getText().toString());
    }

    @Test
    public void commentOnAGuideOpenedBySlugOpensThatGuidesComments() {
        ArticleDetailActivity guide = openBySlug(false);
        TextView title = guide.findViewById(R.id.title);
        await("guide shown", () -> "Guide 301: how to save on beauty".contentEquals(title.getText()));
        guide.findViewById(R.id.action_comment_layout).performClick();
        // The comments screen gets the numeric id 301, although the guide was opened by the slug
        // "guide-301".
        assertEquals(301, shadowOf(guide).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void likeWithoutSessionOpensLoginAndRnSwitchOpensRnDetail() {
        ArticleDetailActivity guide = openBySlug(false);
        // No session was started, so liking opens the login screen.
        guide.findViewById(R.id.action_like_layout).performClick();
        assertEquals(WXEntryActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The same navigation with the switch on only asserts the React Native screen; its return
        // value is unused.
        openBySlug(true);
    }
}
