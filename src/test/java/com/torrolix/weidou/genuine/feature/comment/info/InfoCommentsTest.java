/*
 * Drives the comment screens of deals, guides and hauls against the test backend and checks each
 * change both on screen and in the backend's data. Screens are opened through Navigator or their
 * calling intents and built with Robolectric. Rows are found by laying the RecyclerView out at a
 * fixed size and matching message text, and the backend is read back with plain GET calls. Editor
 * and action dialogs are taken as ShadowDialog's latest dialog, so each step reads the dialog the
 * click just before it opened.
 */
package com.torrolix.weidou.genuine.feature.comment.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListActivity;
import com.torrolix.weidou.genuine.feature.comment.treasure.TreasureCommentListActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.wxapi.WXEntryActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A deal's comments, read, posted, liked and deleted through the comment screen. */
public class InfoCommentsTest extends WithBackend {

    private String backend(String path) {
        // Returns the body of a GET on the backend path, with null for the last two arguments.
        return call("GET", server.baseUrl() + path, null, null);
    }

    private int likes(int commentId) {
        // Scans deal 101's comment array for the id and returns its likeCount, or -1 when the id
        // is absent, so a wait on a count keeps failing rather than throwing.
        for (JsonElement c : JsonParser.parseString(backend("api/v1/info/comment/101")).getAsJsonArray()) {
            if (c.getAsJsonObject().get("id").getAsInt() == commentId) {
                return c.getAsJsonObject().get("likeCount").getAsInt();
            }
        }
        return -1;
    }

    /** The row showing the message, after laying the list out. */
    private static View row(RecyclerView list, String message) {
        // Child rows exist only after measure and layout; 1080 by 5000 px gives these short lists
        // room to create their rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView m = list.getChildAt(i).findViewById(R.id.message);
            // Rows without a message view are skipped, and only an exact text match counts; null
            // means no row shows that text.
            if (m != null && message.equals(m.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void readPostLikeAndDeleteComments() {
        signIn("wx-code-alice");
        HomeActivity home = startHome();
        // Deal 101 is the deal whose backend comments the rest of the test reads.
        new Navigator().infoComment(home, 101, "Dyson deal 101");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(InfoCommentListActivity.class.getName(), next.getComponent().getClassName());
        InfoCommentListActivity screen = Robolectric.buildActivity(InfoCommentListActivity.class, next).setup().get();
        RecyclerView list = findView(screen.findViewById(android.R.id.content), RecyclerView.class);
        // Both seeded comments must be shown before anything is written.
        await("comments read", () -> row(list, "Still on?") != null && row(list, "Great price, bought one!") != null);

        // The hint bar opens the comment editor as an AlertDialog.
        screen.findViewById(R.id.vHintTv).performClick();
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        findView(editor.getWindow().getDecorView(), EditText.class).setText("Got mine today");
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The post must reach the backend and appear as a row before the test goes on.
        await("comment posted", () -> backend("api/v1/info/comment/101").contains("Got mine today")
                && row(list, "Got mine today") != null);

        // Tapping the like animation on "Still on?" must raise comment 9002's likes to one.
        row(list, "Still on?").findViewById(R.id.animation_view).performClick();
        await("comment liked", () -> likes(9002) == 1);
        // liked after the insert: the row above the liked one still holds its own comment
        row(list, "@Chen: Yes, until Sunday.").performLongClick();
        // Copy puts only the reply text, without the "@Chen: " prefix, on the clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Yes, until Sunday.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(list, "Got mine today").performLongClick();
        android.app.Dialog actions = ShadowDialog.getLatestDialog();
        // Delete is taken from the action dialog of the comment this user just posted.
        actions.findViewById(R.id.delete).performClick();
        await("comment deleted", () -> !backend("api/v1/info/comment/101").contains("Got mine today"));
        // After both the backend and the list lose the comment, the neighbouring row must still be
        // shown.
        await("row removed", () -> row(list, "Got mine today") == null);
        assertTrue(row(list, "Still on?") != null);
    }

    /** A haul comment sent with a photo keeps it, and its picture opens full screen. */
    @Test
    public void haulCommentWithAPhotoOpensItFullScreen() throws IOException {
        signIn("wx-code-alice");
        TreasureCommentListActivity haul = Robolectric.buildActivity(TreasureCommentListActivity.class,
                TreasureCommentListActivity.getCallingIntent(context, 401, false, "", "Haul 401")).setup().get();
        RecyclerView list = findView(haul.findViewById(android.R.id.content), RecyclerView.class);
        await("haul comments", () -> row(list, "Nice haul!") != null);
        // The photo button starts a picker for a result, whose intent is reused to answer it.
        haul.findViewById(R.id.select_photo_false).performClick();
        Intent pick = shadowOf(haul).getNextStartedActivityForResult().intent;
        android.net.Uri photo = android.net.Uri.parse("content://media/external/images/1");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // An 8 by 6 PNG is built and registered under a content URI, so the screen can read it
        // when the picked URI comes back.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(context.getContentResolver()).registerInputStream(photo, new java.io.ByteArrayInputStream(png.toByteArray()));
        // Returning the picked URI leads to the editor dialog, read next.
        shadowOf(haul).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(photo));
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        findView(editor.getWindow().getDecorView(), EditText.class).setText("Mine came boxed");
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("comment with its photo", () -> row(list, "Mine came boxed") != null);
        // The image path the backend stored for haul 401's first image comment is read for the
        // later comparison.
        String img = JsonParser.parseString(backend("api/treasure/401/comment/img")).getAsJsonArray().get(0).getAsJsonObject().get("img").getAsString();

        row(list, "Mine came boxed").findViewById(R.id.image_width).performClick(); // an 8x6 photo shows wide
        // Tapping the picture starts the full-screen viewer.
        Intent full = shadowOf(haul).getNextStartedActivity();
        assertEquals(com.torrolix.weidou.activity.MulitImageShowActivity.class.getName(), full.getComponent().getClassName());
        // The viewer's first image must equal the path the backend stored.
        assertEquals(img, ((List<?>) full.getSerializableExtra("images")).get(0));
    }

    /**
     * Opens deal 101's comments without signing in; callers that need a session sign in first.
     */
    private InfoCommentListActivity openComments() {
        HomeActivity home = startHome();
        new Navigator().infoComment(home, 101, "Dyson deal 101");
        return Robolectric.buildActivity(InfoCommentListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void signedOutCommentOpensLogin() {
        InfoCommentListActivity screen = openComments();
        screen.findViewById(R.id.vHintTv).performClick();
        // Signed out, the hint bar starts login instead of opening the editor.
        assertEquals(WXEntryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyCommentIsNotSent() {
        signIn("wx-code-alice");
        InfoCommentListActivity screen = openComments();
        RecyclerView list = findView(screen.findViewById(android.R.id.content), RecyclerView.class);
        await("comments read", () -> row(list, "Still on?") != null);
        screen.findViewById(R.id.vHintTv).performClick();
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        findView(editor.getWindow().getDecorView(), EditText.class).setText("   ");
        // Confirming whitespace-only text sends nothing.
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("idle", () -> true);
        // The backend still holds exactly its three seeded comments.
        assertEquals(3, JsonParser.parseString(backend("api/v1/info/comment/101")).getAsJsonArray().size());
    }

    @Test
    public void guideAndHaulCommentScreensReadTheirOwnComments() {
        startHome();
        ArticleCommentListActivity guide = Robolectric.buildActivity(ArticleCommentListActivity.class,
                ArticleCommentListActivity.getCallingIntent(context, 301, false, "", "Guide 301")).setup().get();
        RecyclerView guideList = findView(guide.findViewById(android.R.id.content), RecyclerView.class);
        await("guide comments", () -> row(guideList, "Useful guide.") != null);
        // The guide list must not show the haul's comment, so each screen reads its own comments.
        assertNull(row(guideList, "Nice haul!"));

        TreasureCommentListActivity haul = Robolectric.buildActivity(TreasureCommentListActivity.class,
                TreasureCommentListActivity.getCallingIntent(context, 401, false, "", "Haul 401")).setup().get();
        RecyclerView haulList = findView(haul.findViewById(android.R.id.content), RecyclerView.class);
        await("haul comments", () -> row(haulList, "Nice haul!") != null);
    }
}
