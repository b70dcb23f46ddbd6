/*
 * Checks that the app's manifest and resources match what the app's code relies on: which activity
 * handles view links and the launcher intent, that a set of numeric string ids still resolve, that
 * two spellings of the file provider authority both give URIs, and that some long texts contain
 * the shorter names searched for in them. Only the test Application's package manager and
 * resources are used, so a renamed resource or manifest entry fails here without any screen being
 * started.
 */
package com.torrolix.weidou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManifestResourcesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Requires exactly one activity for the intent and returns its class name; the intent's text
     * is the failure message, so a link that matches none or several names itself.
     */
    private String handler(Intent intent) {
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        assertEquals(intent.toString(), 1, found.size());
        return found.get(0).activityInfo.name;
    }

    /** App-scheme links and links on the own hosts open HomeActivity; the launcher is the splash. */
    @Test
    public void deepLinksReachHomeAndLauncherIsSplash() {
        String home = "com.torrolix.weidou.activity.HomeActivity";
        // Each entry is a custom scheme or an https link with the BROWSABLE category, and each
        // must resolve to the home activity alone.
        for (String url : new String[]{"honglingjin://deal/1", "ecentimeapp2110://article/2",
                "https://www.brand.example/deal/abc", "https://m.brand-uk.example/", "https://shop.example/x"}) {
            assertEquals(url, home, handler(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addCategory(Intent.CATEGORY_BROWSABLE)));
        }
        // setPackage limits the query to this app, so launchers of other packages cannot change
        // the count of 1.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals("com.torrolix.weidou.activity.SplashActivity", handler(launcher));
    }

    /** Guide menus and home type labels carry string ids as numbers (RSConstants, GuideFragment, HomeListAdapter). */
    @Test
    public void numericStringIdsResolve() {
        // Each number goes to getString as is; an id that no longer matches a string throws
        // Resources.NotFoundException, and an empty string fails the length check with the id as
        // the message.
        for (int id : new int[]{2131755494, 2131755499, 2131755508, 2131755509, 2131755530, 2131755534,
                2131755538, 2131755550, 2131755551, 2131755554, 2131755580}) {
            assertTrue(String.valueOf(id), app.getString(id).length() > 0);
        }
    }

    /** Navigator uses "<package>.FileProvider", CouponSaveActivity "<package>.fileprovider". */
    @Test
    public void bothFileProviderAuthoritiesGiveUris() throws Exception {
        // getUriForFile throws when the authority is unknown or no configured path covers the
        // file, so a file in the cache directory tests both authorities against the same path.
        File f = new File(app.getCacheDir(), "coupon.pdf");
        // createNewFile returns false when the file already exists, so exists() keeps the check
        // from failing then.
        assertTrue(f.createNewFile() || f.exists());
        assertNotNull(FileProvider.getUriForFile(app, app.getPackageName() + ".FileProvider", f));
        assertNotNull(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", f));
    }

    /** YfqxyDialog, WXEntryActivity and AmazonSearchFragment colour link names found by indexOf in a longer text. */
    @Test
    public void linkTextsContainTheirNames() {
        // Each pair is checked with contains, the same condition under which indexOf finds the
        // name; a text reworded in either string breaks the match.
        String consent = app.getString(R.string.fragment_me_new_text_379);
        assertTrue(consent.contains(app.getString(R.string.fragment_me_new_text_384)));
        assertTrue(consent.contains(app.getString(R.string.fragment_me_new_text_395)));
        assertTrue(app.getString(R.string.fragment_me_new_text_383).contains(app.getString(R.string.fragment_me_new_text_396)));
        String login = app.getString(R.string.fragment_me_new_text_610);
        assertTrue(login.contains(app.getString(R.string.fragment_me_new_text_400)));
        assertTrue(login.contains(app.getString(R.string.user_yhxy)));
        assertTrue(app.getString(R.string.fragment_me_new_text_614).contains(app.getString(R.string.fragment_me_new_text_424)));
    }
}
