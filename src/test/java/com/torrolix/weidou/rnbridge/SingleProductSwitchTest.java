/*
 * Unit-tests resolve, which decides whether the single-product tab is enabled for a country code.
 * Its arguments are a compile-time flag, then the local, remote and backend country lists as
 * strings, then the code. It returns a State whose enabled flag and Source show which layer
 * decided.
 */
package com.torrolix.weidou.rnbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The single-product tab's country list, local > remote > backend > default "1,2,3,4,5". */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SingleProductSwitchTest {

    @Test
    public void defaultListEnablesEveryCountryButFrance() {
        // With no lists, the default list applies: code 0 is not in it and code 5 is.
        assertFalse(SingleProductSwitch.resolve(true, null, null, null, 0).enabled);
        assertTrue(SingleProductSwitch.resolve(true, null, null, null, 5).enabled);
        assertEquals(SingleProductSwitch.Source.DEFAULT, SingleProductSwitch.resolve(true, null, null, null, 1).source);
    }

    @Test
    public void firstParsableLayerDecidesAndCompileOffWins() {
        // Spaces and empty entries are tolerated, so " 0,,3 " parses to a list holding 0, and the
        // local layer decides before the remote "1".
        SingleProductSwitch.State local = SingleProductSwitch.resolve(true, " 0,,3 ", "1", "2", 0);
        assertTrue(local.enabled);
        assertEquals(SingleProductSwitch.Source.LOCAL, local.source);
        // "1,x" has an entry that does not parse, so the whole local layer is skipped. The empty
        // remote string parses as an empty list and decides.
        SingleProductSwitch.State remote = SingleProductSwitch.resolve(true, "1,x", "", "0", 0);
        assertFalse(remote.enabled); // an empty remote list decides: no country
        assertEquals(SingleProductSwitch.Source.REMOTE, remote.source);
        // "bad" does not parse, so the backend list "0" decides.
        SingleProductSwitch.State backend = SingleProductSwitch.resolve(true, null, "bad", "0", 0);
        assertTrue(backend.enabled);
        assertEquals(SingleProductSwitch.Source.BACKEND, backend.source);
        // A false compile flag overrides every list, even lists that contain the country.
        assertFalse(SingleProductSwitch.resolve(false, "1", "1", "1", 1).enabled);
    }
}
