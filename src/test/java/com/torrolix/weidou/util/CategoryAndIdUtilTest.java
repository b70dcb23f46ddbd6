/*
 * Checks what getCategoryId returns for two links: the trailing number of a treasures URL, as a
 * string, and an empty string, not null, when the link has no id.
 */
package com.torrolix.weidou.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The item id that a tapped banner or news link reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CategoryAndIdUtilTest {

    @Test
    public void treasureLinksGiveTheirIdOrNone() {
        CategoryAndIdUtil util = new CategoryAndIdUtil();
        assertEquals("77", util.getCategoryId("https://m.example/treasures/77"));
        assertEquals("", util.getCategoryId("honglingjin://treasures"));
    }
}
