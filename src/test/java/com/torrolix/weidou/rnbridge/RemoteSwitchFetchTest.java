/*
 * Starts the home screen against the test backend and waits until both remote switch values have
 * been written to their preference files, then compares the raw stored strings. Both preference
 * objects are opened before startHome, so the same instances are polled while the fetch completes.
 */
package com.torrolix.weidou.rnbridge;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrolix.weidou.WithBackend;

import org.junit.Test;

/** Home fetches the remote feature switches from the remote-config host and keeps them for the next start. */
public class RemoteSwitchFetchTest extends WithBackend {

    @Test
    public void homeStartStoresTheBackendSwitches() {
        SharedPreferences news = context.getSharedPreferences(NewsModuleSwitch.PREFS, Context.MODE_PRIVATE);
        SharedPreferences single = context.getSharedPreferences(SingleProductSwitch.PREFS, Context.MODE_PRIVATE);
        startHome();

        await("news module switch stored", () -> news.contains(NewsModuleSwitch.PREF_BACKEND_KEY));
        // The news switch is kept as a raw JSON string, not as parsed entries.
        assertEquals("{\"torrolix\":{\"UK\":\"off\"}}", news.getString(NewsModuleSwitch.PREF_BACKEND_KEY, null));
        await("single product countries stored", () -> single.contains(SingleProductSwitch.PREF_BACKEND_KEY));
        // The country list is stored as the same comma-separated string that
        // SingleProductSwitch.resolve parses.
        assertEquals("1,2,3,4,5", single.getString(SingleProductSwitch.PREF_BACKEND_KEY, null));
    }
}
