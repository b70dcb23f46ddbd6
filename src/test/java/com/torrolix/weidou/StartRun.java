/*
 * Starts the app from the launcher activity named in the manifest, agrees to the consent, then
 * records each bottom tab of home to target/screens/ as a PNG and a text tree. The test drives
 * everything: it clicks, waits with `await` from `WithBackend`, and runs `settle` before each
 * capture so that backend answers and timed placeholders have finished. `shot` draws the window's
 * decor view into a bitmap and has `dump` write the visible view tree beside it. `firstText` names
 * each tab's files.
 */
package com.torrolix.weidou;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrolix.weidou.activity.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README: {@code mvn -B test -Dtest=StartRun}): the app from the manifest's
 * launcher through TorroLixApplication against the stand-in backend; the consent is agreed by a
 * click, then home and each bottom tab. Every screen is written to target/screens/ as NAME.png
 * and NAME.txt (the visible views: class, id, text).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun extends WithBackend {

    private static final File DIR = new File("target/screens");

    @Test
    public void startAndShowEachScreen() throws Exception {
        // `mkdirs` returns false when the directory already exists, so `isDirectory` is checked
        // first; otherwise a second run would fail here.
        assertTrue(DIR.isDirectory() || DIR.mkdirs());
        assertTrue(context instanceof TorroLixApplication);
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("manifest launcher", launcher);
        // The first screen is whatever class the manifest's launcher names, so a change of
        // launcher needs no change here; `asSubclass` throws if that class is not an Activity.
        Class<? extends Activity> first = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(first, launcher).setup().get();

        // The consent dialog must be the latest dialog shown during setup; if any dialog opens
        // after it, the wrong window is captured and clicked.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull("consent dialog", consent);
        shot("1-consent", consent.getWindow().getDecorView());
        consent.findViewById(R.id.vTNext).performClick();
        // `peek` leaves the intent in the queue, so the `getNextStartedActivity` call below still
        // receives it.
        await("route to home", () -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ViewGroup bar = home.findViewById(R.id.bottom_nav);
        // Tabs are clicked in child order, and each file name holds the index and the tab's first
        // text, e.g. index 0 gives "2-home-tab0-" followed by that title.
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).performClick();
            settle();
            shot("2-home-tab" + i + "-" + firstText(bar.getChildAt(i)), home.getWindow().getDecorView());
        }
    }

    /**
     * Lets the screen's calls answer (they run on other threads) for two seconds, then runs the
     * screen's clock on as a user waits (the loading placeholders leave after six seconds).
     */
    private static void settle() {
        // The condition becomes true only after two seconds of wall time; until then `await` keeps
        // running the main looper every 20 ms, so answers from other threads get delivered.
        long until = System.currentTimeMillis() + 2000;
        await("calls answered", () -> System.currentTimeMillis() > until);
        // Advancing the main looper by 7 s gets past the 6 s placeholders. Without this step, a
        // shot shows the placeholders instead of the content.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
    }

    /**
     * Depth first: a TextView with empty text yields "", so its parent moves on to the next child.
     * A tab with no text at all gives a name ending in "-".
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    return text;
                }
            }
        }
        return "";
    }

    private static void shot(String name, View root) throws IOException {
        // The bitmap takes the decor view's laid-out size, which follows the `Config` qualifiers.
        // A view that has not been laid out has zero size, and `createBitmap` rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(DIR, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder text = new StringBuilder();
        dump(root, "", text);
        Files.write(new File(DIR, name + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void dump(View view, String indent, StringBuilder out) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids without a resource entry, such as ids generated at runtime, make
                // `getResourceEntryName` throw; the number is written instead.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces of indent.
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
