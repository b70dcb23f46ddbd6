/*
 * Walks the long-article flow. Navigator opens GoodTextActivity from home, where a title and the
 * first label are chosen. Next starts GoodTextExitActivity, the editor, where a cover is picked
 * from the gallery and text is typed. Next then starts GoodTextPreviewActivity, and publishing
 * from the preview stores the article on the backend. Every test signs in and goes through
 * openEditor; the last two tests start SearchWebActivity from the editor's shop row.
 */
package com.torrolix.weidou.genuine.feature.menew.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.luck.picture.lib.entity.LocalMedia;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A long article written from its entry: title and label, a cover from the gallery, preview, publish. */
public class GoodTextTest extends WithBackend {

    /** The first step as the post popup opens it: a title and the first label, then the editor. */
    private GoodTextExitActivity openEditor(String title) {
        // Home is built first because Navigator.haowen starts the first step from it. The intent
        // it records is then built into a real activity.
        HomeActivity home = startHome();
        new Navigator().haowen(home);
        GoodTextActivity first = Robolectric.buildActivity(GoodTextActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup labels = first.findViewById(R.id.fl);
        // The labels load asynchronously, and the test expects exactly two of them before tapping
        // the first.
        await("labels", () -> labels.getChildCount() == 2);
        ((EditText) first.findViewById(R.id.title)).setText(title);
        labels.getChildAt(0).performClick();
        first.findViewById(R.id.toolbar_next).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(GoodTextExitActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(GoodTextExitActivity.class, next).setup().get();
    }

    /** Taps the cover, and answers the gallery with a cropped photo file. */
    private void pickCover(GoodTextExitActivity editor) throws IOException {
        // The permission is granted before the cover tap, so the tap runs with storage access
        // already held.
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(R.id.vArticleCoverRLayout).performClick();
        LocalMedia media = galleryPhoto("cover.png", 30, 20);
        // The photo is marked as cropped, with its crop path set to the real file. The editor thus
        // receives a crop result that points at an existing file.
        media.setCut(true);
        media.setCutPath(media.getRealPath());
        answerGallery(editor, media);
    }

    @Test
    public void articleIsPreviewedThenPublished() throws IOException {
        signIn("wx-code-alice");
        GoodTextExitActivity editor = openEditor("My long read");
        pickCover(editor);
        android.view.View coverHint = editor.findViewById(R.id.vArticleCoverLLayout);
        // The finished cover upload is seen through the placeholder layout turning GONE.
        await("cover uploaded", () -> coverHint.getVisibility() == android.view.View.GONE);
        ((EditText) editor.findViewById(R.id.richEditText)).setText("The kettle boils in a minute.");
        editor.findViewById(R.id.toolbar_next).performClick();
        GoodTextPreviewActivity preview = Robolectric.buildActivity(GoodTextPreviewActivity.class,
                awaitStarted(editor, GoodTextPreviewActivity.class)).setup().get();
        preview.findViewById(R.id.mfb).performClick();
        // Publishing is confirmed by finding the article on the backend by its title.
        await("published", () -> treasureTitled("My long read") != null);
        assertEquals(4, treasureTitled("My long read").get("type").getAsInt());
        // After publishing, the preview closes itself.
        await("preview closed", preview::isFinishing);
    }

    @Test
    public void noCoverNoPreview() {
        signIn("wx-code-alice");
        GoodTextExitActivity editor = openEditor("Without a cover");
        ((EditText) editor.findViewById(R.id.richEditText)).setText("Some text.");
        editor.findViewById(R.id.toolbar_next).performClick();
        // The toast is posted on the main looper, so the looper is drained before the latest toast
        // is read.
        ShadowLooper.idleMainLooper();
        // Without a cover, Next shows the fragment_me_new_text_467 toast and starts no activity.
        assertEquals(context.getString(R.string.fragment_me_new_text_467), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void shopSiteBrowserOpensFromTheEditor() {
        signIn("wx-code-alice");
        GoodTextExitActivity editor = openEditor("With a shop card");
        editor.findViewById(R.id.vShopManger).performClick();
        Intent browse = shadowOf(editor).getNextStartedActivity();
        assertEquals(SearchWebActivity.class.getName(), browse.getComponent().getClassName());
        SearchWebActivity web = Robolectric.buildActivity(SearchWebActivity.class, browse).setup().get();
        // Completing setup without the activity finishing shows that it accepts the intent the
        // editor built.
        assertFalse(web.isFinishing());
    }

    @Test
    public void shopSiteBrowserLoadsAnHttpAddressAsTyped() {
        signIn("wx-code-alice");
        GoodTextExitActivity editor = openEditor("With an http shop");
        editor.findViewById(R.id.vShopManger).performClick();
        SearchWebActivity web = Robolectric.buildActivity(SearchWebActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        EditText address = web.findViewById(R.id.fake_search_view);
        address.setText("http://shop.example/kettle");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The page is read as the first child of the content container.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.content)).getChildAt(0);
        assertEquals("http://shop.example/kettle", shadowOf(page).getLastLoadedUrl());
    }
}
