package com.torrolix.weidou.genuine.feature.menew.article;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 38: a long article written from its entry: title and label, a cover from the gallery, preview, publish. */
public class GoodTextTest extends WithBackend {

    private static final String GALLERY = "com.luck.picture.lib.basic.PictureSelectorSupporterActivity";

    /**
     * The gallery ignores an open within 600 ms of its last one, a mark kept in a static field
     * that outlives a test while each test's clock starts again; forget it.
     */
    @Before
    public void forgetLastGalleryOpen() {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -1_000_000L);
    }

    /** Firebase sessions binds its lifecycle service at start; a messenger stands in for it. */
    @Before
    public void bindSessionsService() {
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, "com.google.firebase.sessions.SessionLifecycleService"),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
    }

    private JsonObject get(String path) {
        try (InputStreamReader in = new InputStreamReader(new URL(server.baseUrl() + path).openStream(), UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private JsonObject published(String title) {
        for (JsonElement e : get("api/treasure/v3/all").getAsJsonArray("treasureList")) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The first step as the post popup opens it: a title and the first label, then the editor. */
    private GoodTextExitActivity openEditor(String title) {
        HomeActivity home = startHome();
        new Navigator().haowen(home);
        GoodTextActivity first = Robolectric.buildActivity(GoodTextActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup labels = first.findViewById(R.id.fl);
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
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(R.id.vArticleCoverRLayout).performClick();
        ShadowActivity.IntentForResult picker = startedForResult(editor, GALLERY);
        assertNotNull("gallery opened", picker);
        File file = new File(context.getCacheDir(), "cover.png");
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", file);
        LocalMedia media = LocalMedia.generateLocalMedia(file.getPath(), "image/png");
        media.setRealPath(file.getPath());
        media.setCut(true);
        media.setCutPath(file.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the activity to start that screen (it started the gallery before) and returns its intent. */
    private static Intent awaitStarted(Activity activity, Class<?> screen) {
        Intent[] found = new Intent[1];
        await(screen.getSimpleName() + " started", () -> {
            for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The screen started for a result of that class (the list also holds the screens started before), or null. */
    private static ShadowActivity.IntentForResult startedForResult(Activity activity, String screen) {
        for (ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult(); r != null;
                r = shadowOf(activity).getNextStartedActivityForResult()) {
            if (r.intent.getComponent() != null && screen.equals(r.intent.getComponent().getClassName())) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void articleIsPreviewedThenPublished() throws IOException {
        signIn("wx-code-alice");
        GoodTextExitActivity editor = openEditor("My long read");
        pickCover(editor);
        android.view.View coverHint = editor.findViewById(R.id.vArticleCoverLLayout);
        await("cover uploaded", () -> coverHint.getVisibility() == android.view.View.GONE);
        ((EditText) editor.findViewById(R.id.richEditText)).setText("The kettle boils in a minute.");
        editor.findViewById(R.id.toolbar_next).performClick();
        GoodTextPreviewActivity preview = Robolectric.buildActivity(GoodTextPreviewActivity.class,
                awaitStarted(editor, GoodTextPreviewActivity.class)).setup().get();
        preview.findViewById(R.id.mfb).performClick();
        await("published", () -> published("My long read") != null);
        assertEquals(4, published("My long read").get("type").getAsInt());
        await("preview closed", preview::isFinishing);
    }

    @Test
    public void noCoverNoPreview() {
        signIn("wx-code-alice");
        GoodTextExitActivity editor = openEditor("Without a cover");
        ((EditText) editor.findViewById(R.id.richEditText)).setText("Some text.");
        editor.findViewById(R.id.toolbar_next).performClick();
        ShadowLooper.idleMainLooper();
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
        assertFalse(web.isFinishing());
    }
}
