// Tests of the stand-in backend for runs and tests: the rules the app's jobs rest on.
package standin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StandinServerTest {

    private StandinServer server;
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void setUp() throws IOException {
        server = StandinServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Response call(String method, String path, String token) throws IOException {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path);
        if (token != null) {
            b.header("Authorization", token);
        }
        b.method(method, method.equals("GET") ? null : RequestBody.create(new byte[0], MediaType.get("text/plain")));
        return client.newCall(b.build()).execute();
    }

    private JsonElement json(String method, String path, String token) throws IOException {
        try (Response r = call(method, path, token)) {
            assertEquals(path, 200, r.code());
            return JsonParser.parseString(r.body().string());
        }
    }

    private String loginFacebook(String fbId) throws IOException {
        return json("POST", "api/auth/v2/facebook?fbId=" + fbId + "&getuiId=g1", null)
                .getAsJsonObject().get("token").getAsString();
    }

    @Test
    public void feedPagesByLastIdCursorAndCountsNewerItems() throws IOException {
        JsonArray first = json("GET", "api/v3/info/optimize/v7", null).getAsJsonObject().getAsJsonArray("infoList");
        assertEquals(Backend.PAGE, first.size());
        int lastId = first.get(first.size() - 1).getAsJsonObject().get("id").getAsInt();

        JsonArray next = json("GET", "api/v3/info/optimize/v7/from/" + lastId, null)
                .getAsJsonObject().getAsJsonArray("infoList");
        Set<Integer> seen = new HashSet<>();
        for (JsonElement e : first) {
            seen.add(e.getAsJsonObject().get("id").getAsInt());
        }
        assertTrue(next.size() > 0);
        for (JsonElement e : next) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            assertTrue(id < lastId);
            assertTrue(seen.add(id));
        }

        int newest = first.get(0).getAsJsonObject().get("id").getAsInt();
        int second = first.get(1).getAsJsonObject().get("id").getAsInt();
        assertEquals(1, json("GET", "api/v3/info/optimize/v7?lastId=" + second, null)
                .getAsJsonObject().get("updateCount").getAsInt());
        assertEquals(0, json("GET", "api/v3/info/optimize/v7?lastId=" + newest, null)
                .getAsJsonObject().get("updateCount").getAsInt());
    }

    @Test
    public void loginHandsOutTokenThatAccountMeAnswersFor() throws IOException {
        try (Response r = call("GET", "api/account/me", null)) {
            assertEquals(401, r.code());
        }
        try (Response r = call("POST", "api/auth/v2/facebook?fbId=fb-unknown", null)) {
            assertEquals(401, r.code());
        }
        String token = loginFacebook("fb-1001");
        assertEquals("1001", json("GET", "api/account/me", token).getAsJsonObject().get("id").getAsString());

        // WeChat: the code is exchanged for an access token, which only logs in with its own openId
        JsonObject wx = json("GET", "access_token?appid=a&secret=s&code=wx-code-bob&grant_type=authorization_code", null)
                .getAsJsonObject();
        String at = wx.get("access_token").getAsString();
        try (Response r = call("POST", "api/auth/wechat?accessToken=" + at + "&openId=wx-open-alice", null)) {
            assertEquals(401, r.code());
        }
        JsonObject login = json("POST", "api/auth/wechat?accessToken=" + at + "&openId=" + wx.get("openid").getAsString(), null)
                .getAsJsonObject();
        assertEquals("1002", login.getAsJsonObject("user").get("id").getAsString());
        assertEquals("1002", json("GET", "api/account/me", login.get("token").getAsString())
                .getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void likeTogglesPerUser() throws IOException {
        String alice = loginFacebook("fb-1001");
        String bob = loginFacebook("fb-1002");
        int before = json("GET", "api/v2/info/v6/105", null).getAsJsonObject().get("likeCount").getAsInt();

        assertEquals(before + 1, json("POST", "api/user/like/info/105", alice).getAsJsonObject().get("likeCount").getAsInt());
        assertEquals(before + 2, json("POST", "api/user/like/info/105", bob).getAsJsonObject().get("likeCount").getAsInt());
        assertTrue(json("GET", "api/account/me", alice).getAsJsonObject().getAsJsonArray("likeInfoIds").toString().contains("105"));

        assertEquals(before + 1, json("POST", "api/user/like/info/105", alice).getAsJsonObject().get("likeCount").getAsInt());
        assertFalse(json("GET", "api/account/me", alice).getAsJsonObject().getAsJsonArray("likeInfoIds").toString().contains("105"));
        try (Response r = call("POST", "api/user/like/info/105", null)) {
            assertEquals(401, r.code());
        }
    }

    @Test
    public void favouritesAreKeptPerUserAndRemovedInBatch() throws IOException {
        String alice = loginFacebook("fb-1001");
        json("POST", "api/favo/info/103", alice);
        json("POST", "api/favo/info/107", alice);
        JsonArray saved = json("GET", "api/favo/info/", alice).getAsJsonObject().getAsJsonArray("data");
        assertEquals(107, saved.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(2, saved.size());
        assertEquals(0, json("GET", "api/favo/info/", loginFacebook("fb-1002")).getAsJsonObject().getAsJsonArray("data").size());

        json("DELETE", "api/favo/info/batch/ids=103,107", alice);
        assertEquals(0, json("GET", "api/account/me", alice).getAsJsonObject().getAsJsonArray("favoriteInfoIds").size());
    }

    @Test
    public void postedCommentIsListedBackAndOnlyItsAuthorDeletesIt() throws IOException {
        String alice = loginFacebook("fb-1001");
        String chen = loginFacebook("fb-1003");
        int id = json("POST", "api/v1/comment/v2/info/110?message=Thanks", alice).getAsJsonObject().get("id").getAsInt();

        JsonObject listed = json("GET", "api/v1/info/comment/110", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(id, listed.get("id").getAsInt());
        assertEquals("Thanks", listed.get("message").getAsString());
        assertEquals("1001", listed.getAsJsonObject("user").get("id").getAsString());

        try (Response r = call("DELETE", "api/v1/comment/" + id, chen)) {
            assertEquals(403, r.code());
        }
        json("DELETE", "api/v1/comment/" + id, alice);
        assertEquals(0, json("GET", "api/v1/info/comment/110", null).getAsJsonArray().size());
    }
}
