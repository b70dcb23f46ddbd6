/*
 * Checks UrlUtils' two readers of a link's query: getQueryParameter returns the raw value of the
 * exact named pair, and getQueryString returns it decoded or null.
 */
package com.torrolix.weidou.genuine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Link routing reads ids and keywords from the query part of a link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlUtilsTest {

    @Test
    public void queryParameterIsTheRawValueOfTheNamedPairOnly() {
        // "dealid" appears in the query (123) and after "#" (9); only the query value is returned.
        String url = "https://x.example/deal/topic?topicid=7&dealid=123#dealid=9";
        assertEquals("123", UrlUtils.getQueryParameter(url, "dealid"));
        assertEquals("7", UrlUtils.getQueryParameter(url, "topicid"));
        // "id" is not "dealid" or "topicid", and the fragment is not searched.
        assertNull(UrlUtils.getQueryParameter(url, "id"));
        // "dealid=5" sits in the path with no "?", so there is no query to read.
        assertNull(UrlUtils.getQueryParameter("https://x.example/dealid=5", "dealid"));
        // Percent escapes stay as they are in the raw value.
        assertEquals("a%20b", UrlUtils.getQueryParameter("https://x.example/?q=a%20b", "q"));
    }

    @Test
    public void queryStringIsDecoded() {
        // Percent escapes and "+" are decoded, as the expected value shows.
        assertEquals("面霜 50ml", UrlUtils.getQueryString(
                "https://x.example/search?category=deal&searchKey=%E9%9D%A2%E9%9C%9C+50ml", "searchKey"));
        // A link with no query gives null.
        assertNull(UrlUtils.getQueryString("https://x.example/search", "searchKey"));
    }
}
