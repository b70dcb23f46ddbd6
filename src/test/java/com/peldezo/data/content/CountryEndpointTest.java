/*
 * Checks how CountryEndpoint and ApiEndpoint read their choice from shared preferences. The first
 * test covers the default country, a stored code read back through a new preferences object, and a
 * stored code the class does not know. The second checks that the release flag selects the
 * production host whatever is stored and that the host system property replaces the host. The
 * @After method clears that property so it cannot leak into other tests.
 */
package com.peldezo.data.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The chosen country and environment decide the headers and the host every call goes to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountryEndpointTest {

    private final SharedPreferencesImpl mPreferences =
            new SharedPreferencesImpl(RuntimeEnvironment.getApplication());

    @After
    public void clearHostProperty() {
        System.clearProperty(ApiEndpoint.HOST_PROPERTY);
    }

    @Test
    public void storedCountryGivesItsCodeAndNameAndUnknownCodesAreIgnored() {
        // With nothing stored the country code reads 5.
        assertEquals(5, CountryEndpoint.get(mPreferences).getCountryCode());

        CountryEndpoint.set(4, mPreferences);
        // A new SharedPreferencesImpl reads the stored code back, showing that set persists the
        // code and not only one object's state.
        CountryEndpoint netherlands = CountryEndpoint.get(new SharedPreferencesImpl(
                RuntimeEnvironment.getApplication()));
        assertEquals(4, netherlands.getCountryCode());
        assertEquals("HL", netherlands.name);
        assertTrue(netherlands.isNetherlands());
        // The shared static countryCode also holds 4 once it has been read back.
        assertEquals(4, CountryEndpoint.countryCode);

        CountryEndpoint.set(9, mPreferences);
        // Setting the unknown code 9 leaves the stored 4 in force.
        assertEquals(4, CountryEndpoint.get(mPreferences).getCountryCode());
    }

    @Test
    public void releaseUsesProductionAndTheHostPropertyReplacesTheHost() {
        ApiEndpoint.set(ApiEndpoint.PREPROD, mPreferences);
        assertTrue(ApiEndpoint.get(mPreferences, false) instanceof ApiEndpoint.PreprodApiEndpoint);
        // true selects the production host even though preprod is stored.
        assertEquals("https://api.example/", ApiEndpoint.get(mPreferences, true).host);

        System.setProperty(ApiEndpoint.HOST_PROPERTY, "http://localhost:8080");
        // The property's value gets a trailing slash, so the host always ends in one.
        assertEquals("http://localhost:8080/", ApiEndpoint.get(mPreferences, true).host);
    }
}
