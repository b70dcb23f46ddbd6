/*
 * Opens the country dialog from settings and from home, picks a flag, confirms or cancels, then
 * checks stored preferences, the backend account and the home bottom bar. The dialog is found by
 * its fragment tag after idling the main looper. A flag and then confirm are clicked, and a second
 * idle runs the follow-up work before any assertion.
 */
package com.torrolix.weidou.genuine.feature.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.feature.menew.SettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The country dialog from settings and from home stores the country, tells the backend and rebuilds home. */
public class CountryChoiceTest extends WithBackend {

    private static CountryDialogFragment choose(androidx.fragment.app.FragmentActivity host, int flag) {
        // The first idle lets the dialog fragment be added so the tag lookup finds it; the second
        // runs the work that confirm posts.
        ShadowLooper.idleMainLooper();
        CountryDialogFragment dialog = (CountryDialogFragment) host.getSupportFragmentManager().findFragmentByTag("SelectionCountry");
        dialog.requireView().findViewById(flag).performClick();
        dialog.requireView().findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private String accountCountry() {
        // Keeps only the digits after "country": in the account JSON; without a match replaceAll
        // returns the whole body, which fails the equality check.
        return callSignedIn("GET", "api/account/me").replaceAll("(?s).*\"country\":(\\d+).*", "$1");
    }

    @Test
    public void settingsRowStoresGermanyAndTellsTheBackend() {
        signIn("wx-code-alice");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(context, SettingActivity.class)).setup().get();
        // The new_feature row opens the country dialog in settings.
        settings.findViewById(R.id.new_feature).performClick();
        choose(settings, R.id.flag_germany);

        SharedPreferencesImpl prefs = new SharedPreferencesImpl(context);
        // Germany is stored as code 1 in the CountryEndpoint and in save_country, where 5 is only
        // the default for a missing key, and as "GERMANY" under key_tag_gt.
        assertEquals(1, CountryEndpoint.get(prefs).getCountryCode());
        assertEquals("GERMANY", prefs.getString("key_tag_gt", ""));
        assertEquals(1, context.getSharedPreferences("save_country", Context.MODE_PRIVATE).getInt("country_code", 5));
        // Settings returns result code 10010 and finishes itself.
        assertEquals(10010, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
        // The account update goes to the backend asynchronously, so it is polled.
        await("country on the account", () -> "1".equals(accountCountry()));
    }

    @Test
    public void netherlandsFromHomeRebuildsTheBarWithoutGuides() {
        HomeActivity home = startHome();
        ViewGroup bar = home.findViewById(R.id.bottom_nav);
        List<String> before = titles(bar);
        // The second-to-last title is taken as the guides tab and read before the change.
        String guides = before.get(before.size() - 2);

        home.showCountryClick();
        choose(home, R.id.flag_hl);

        // Choosing the Netherlands stores code 4.
        assertEquals(4, CountryEndpoint.get(new SharedPreferencesImpl(context)).getCountryCode());
        List<String> after = titles(bar);
        // The bar loses exactly one item and that item is the guides tab; the message lists the
        // new titles on failure.
        assertEquals(after.toString(), before.size() - 1, after.size());
        assertFalse(after.contains(guides));
    }

    @Test
    public void cancelKeepsTheStoredCountry() {
        HomeActivity home = startHome();
        home.showCountryClick();
        ShadowLooper.idleMainLooper();
        CountryDialogFragment dialog = (CountryDialogFragment) home.getSupportFragmentManager().findFragmentByTag("SelectionCountry");
        dialog.requireView().findViewById(R.id.flag_france).performClick();
        dialog.requireView().findViewById(R.id.cancel).performClick();
        ShadowLooper.idleMainLooper();
        // After cancel the stored code is still 5, although France was tapped.
        assertEquals(5, CountryEndpoint.get(new SharedPreferencesImpl(context)).getCountryCode());
    }

    private static List<String> titles(ViewGroup bar) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) bar.getChildAt(i);
            // Each bar item's last child is read as its title.
            out.add(((TextView) item.getChildAt(item.getChildCount() - 1)).getText().toString());
        }
        return out;
    }
}
