/*
 * Opens a haul's detail the way the lists do, through Navigator and the intent it starts. The test
 * then acts on the haul as a reader or as its author: liking it, opening a comment picture,
 * deleting it or editing it. Outcomes are checked on the backend through getJson and a raw HTTP
 * status. On the screen they are checked through the action bar, started intents, menus built from
 * onCreateOptionsMenu, and toasts. The edit tests follow the menu's Edit entry into
 * PostTreasureActivity and read its presenter's photo list by reflection. They then wait for the
 * worker-thread photo fetch, or, with the server stopped, check that no photo lacking a path ever
 * enters the list.
 */
package com.torrolix.weidou.genuine.feature.treasure.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.MulitImageShowActivity;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.feature.treasure.post.PostTreasureActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.tabfragment.DealsFeedTest;
import com.torrolix.weidou.wxapi.WXEntryActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

/** A haul's detail opened as the lists open it, liked by its reader (TreasureComponent). */
public class TreasureDetailTest extends WithBackend {

    /**
     * Every call starts home again, so a test that opens two hauls starts home twice.
     */
    private TreasureDetailActivity open(int id) {
        HomeActivity home = startHome();
        new Navigator().treasure(home, id, "精选好物列表", null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The intent is checked to name TreasureDetailActivity before the screen is built from it.
        assertEquals(TreasureDetailActivity.class.getName(), intent.getComponent().getClassName());
        TreasureDetailActivity detail = Robolectric.buildActivity(TreasureDetailActivity.class, intent).setup().get();
        // the analytics instance id never comes here: the load goes on without it after its wait
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return detail;
    }

    /** The bar under the list: like, comment, favourite, share. */
    static TextView actions(TreasureDetailActivity detail, int index) {
        // The bar is found by position, not by id. It is the last child of the first view under
        // the content frame, and the index follows the javadoc order: like 0, comment 1, favourite
        // 2, share 3. The casts require every entry to be a TextView.
        ViewGroup root = (ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        return (TextView) ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(index);
    }

    @Test
    public void likeCountsOnTheServer() {
        signIn("wx-code-alice");
        TreasureDetailActivity detail = open(401);
        // A null presenter would mean the injection did not run.
        assertNotNull("TreasureComponent injected the presenter", detail.mPresenter);
        // A non-null model marks the haul as loaded, and the like is tapped only after that.
        await("haul loaded", () -> detail.mPresenter.mTreasureModel != null);
        TextView like = actions(detail, 0);
        // Haul 401 starts with zero likes in the seed.
        assertEquals("0", like.getText().toString());
        like.performClick();
        await("like shown", () -> "1".equals(like.getText().toString()));
        // Besides the label, the server's own count is checked through the same detail path the
        // other tests read.
        assertEquals(1, getJson("api/treasure/explainDetailTopic/newImg/401/5").get("likeCount").getAsInt());
    }

    /** A comment's wide picture, tapped under the haul, opens full screen. */
    @Test
    public void aCommentsPictureOpensFullScreen() {
        TreasureDetailActivity detail = open(401);
        View root = detail.findViewById(android.R.id.content);
        // The comment row is awaited, because comments arrive after the haul.
        await("comment shown", () -> DealsFeedTest.row(root, "Nice haul!") != null);
        ImageView wide = DealsFeedTest.row(root, "Nice haul!").findViewById(R.id.image_width);
        // The wide picture must be visible for this comment before it is tapped.
        assertEquals(View.VISIBLE, wide.getVisibility());
        wide.performClick();
        Intent full = shadowOf(detail).getNextStartedActivity();
        assertEquals(MulitImageShowActivity.class.getName(), full.getComponent().getClassName());
        MulitImageShowActivity screen = Robolectric.buildActivity(MulitImageShowActivity.class, full).setup().get();
        // The counter reads "1/1": the first of one image.
        assertEquals("1/1", ((TextView) screen.findViewById(R.id.img_num)).getText().toString());
        // The image passed on is the server's base URL followed by the comment's image path.
        assertEquals(server.baseUrl() + "img/comment-9005.png", full.getStringArrayListExtra("images").get(0));
    }

    @Test
    public void signedOutLikeAsksForLoginAndCountsNothing() {
        TreasureDetailActivity detail = open(401);
        await("haul loaded", () -> detail.mPresenter.mTreasureModel != null);
        // With no signed-in user, tapping like starts the sign-in screen instead of liking.
        actions(detail, 0).performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), login.getComponent().getClassName());
        // The server count stays at zero after the refused like.
        assertEquals(0, getJson("api/treasure/explainDetailTopic/newImg/401/5").get("likeCount").getAsInt());
    }

    @Test
    public void authorDeletesHaulOthersCannot() {
        signIn("wx-code-alice");
        TreasureDetailActivity other = open(401);
        await("haul loaded", () -> other.mPresenter.mTreasureModel != null);
        // Item id 2 is the delete entry. The menu built for another user's haul leaves it out.
        assertNull("no delete on someone else's haul", menu(other).findItem(2));

        TreasureDetailActivity mine = open(405);
        await("haul loaded", () -> mine.mPresenter.mTreasureModel != null);
        assertNotNull(menu(mine).findItem(2));
        // Delete asks for confirmation; the positive button of the latest dialog confirms it.
        shadowOf(mine).clickMenuItem(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen closes after the delete completes, so its finishing is awaited rather than
        // asserted.
        await("screen closed", mine::isFinishing);
        // A deleted haul's detail path answers 404.
        assertEquals(404, status("api/treasure/explainDetailTopic/newImg/405/5"));
        assertEquals("好物已删除", ShadowToast.getTextOfLatestToast());
    }

    /** The author edits a haul from its detail's menu; the server keeps the new text. */
    @Test
    public void authorEditsHaulFromTheMenu() {
        // editFromTheMenu signs in and opens haul 405, so this test does neither itself.
        Intent edit = editFromTheMenu();
        assertEquals(PostTreasureActivity.class.getName(), edit.getComponent().getClassName());
        PostTreasureActivity form = Robolectric.buildActivity(PostTreasureActivity.class, edit).setup().get();
        Fragment fragment = form.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG");
        ViewGroup fields = (ViewGroup) fragment.requireView();
        EditText title = null;
        for (int i = 0; i < fields.getChildCount(); i++) { // label chips have a title too
            // Only direct children are scanned, and a later match overwrites an earlier one, so
            // the last child with the title id wins.
            title = fields.getChildAt(i).getId() == R.id.title ? (EditText) fields.getChildAt(i) : title;
        }
        EditText titleField = title;
        // A non-empty title shows that the form has been filled from the haul.
        await("haul shown", () -> titleField.getText().length() > 0);
        // The form fetches the haul's photos on a worker thread; a user waits until they are in.
        List<LocalMedia> photos = ReflectionHelpers.getField(ReflectionHelpers.getField(fragment, "mPresenter"), "mSelectedPhotos");
        // Every photo must carry a real path, not merely be present in the list.
        await("photos fetched", () -> !photos.isEmpty() && photos.stream().allMatch(photo -> photo.getRealPath() != null));
        titleField.setText("Haul 405, now with a lid");
        // toolbarNext submits the edited haul.
        form.binding.toolbarNext.performClick();
        // The server's copy of haul 405 is polled until it holds the new title.
        await("edited", () -> "Haul 405, now with a lid".equals(getJson("api/treasure/explainDetailTopic/newImg/405/5").get("title").getAsString()));
        await("told", () -> form.getString(R.string.fragment_me_new_text_453).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A photo that the edit form can't fetch is left out, so no draft or post holds it without its file. */
    @Test
    public void editFormLeavesOutAPhotoItCannotFetch() throws InterruptedException {
        Intent edit = editFromTheMenu();
        // The server is stopped before the form is built, so the form's photo fetch fails.
        server.stop();
        PostTreasureActivity form = Robolectric.buildActivity(PostTreasureActivity.class, edit).setup().get();
        Fragment fragment = form.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG");
        List<LocalMedia> photos = ReflectionHelpers.getField(ReflectionHelpers.getField(fragment, "mPresenter"), "mSelectedPhotos");
        for (int i = 0; i < 20; i++) { // the fetch fails at once; its outcome reaches the form meanwhile
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            // Each of the twenty 100 ms steps, about two seconds in all, checks that no photo
            // without a real path is in the list. An empty list passes too.
            assertTrue(photos.stream().allMatch(photo -> photo.getRealPath() != null));
        }
    }

    /** Alice opens her haul 405 and taps Edit in its menu; the screen that this starts. */
    private Intent editFromTheMenu() {
        signIn("wx-code-alice");
        TreasureDetailActivity mine = open(405);
        await("haul loaded", () -> mine.mPresenter.mTreasureModel != null);
        // Item id 1 is Edit. Only the started intent is returned, so each caller builds the form
        // itself, and one caller stops the server first.
        shadowOf(mine).clickMenuItem(1);
        return shadowOf(mine).getNextStartedActivity();
    }

    private Menu menu(TreasureDetailActivity detail) {
        // RoboMenu lets the test call onCreateOptionsMenu directly and read the items the activity
        // adds.
        Menu menu = new RoboMenu(detail);
        detail.onCreateOptionsMenu(menu);
        return menu;
    }

    private int status(String path) {
        try {
            // getResponseCode returns the status, 404 included, without reading the body.
            return ((HttpURLConnection) new URL(server.baseUrl() + path).openConnection()).getResponseCode();
        } catch (IOException e) {
            // An I/O failure fails the test.
            throw new AssertionError(e);
        }
    }
}
