// Stand-in backend for runs and tests: the in-memory store and the endpoints the app calls, answered in the shapes its parsers read.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import standin.backend.StandinServer.Req;
import standin.backend.StandinServer.Resp;

/**
 * The store: seeded collections of JSON objects (keys starting with "_" are the store's own and
 * never sent), sessions, and per-user likes, favourites, read marks. Lists are newest first (highest
 * id first); a "from/{lastId}" page holds the items after that id.
 */
final class Backend {

    static final int PAGE = 10;
    /** Comment message types as the message list reads them. */
    static final Map<String, String> MESSAGE_TYPES = new HashMap<>();

    static {
        MESSAGE_TYPES.put("info", "1");
        MESSAGE_TYPES.put("article", "2");
        MESSAGE_TYPES.put("treasure", "3");
        MESSAGE_TYPES.put("shop", "4");
        MESSAGE_TYPES.put("secondhand", "5");
    }

    /** Carousel board of the hauls page. */
    static final int TREASURE_BOARD = 30;

    private final Map<String, List<JsonObject>> coll = new HashMap<>();
    private final JsonObject seed;
    private final Map<String, Integer> nextId = new HashMap<>();
    /** token → user id */
    private final Map<String, String> sessions = new HashMap<>();
    /** WeChat access token → openId, handed out by the access_token exchange */
    private final Map<String, String> wechatTokens = new HashMap<>();
    /** legacy rs1 nonce → "controller/method" it was handed out for */
    private final Map<String, String> rs1Nonces = new HashMap<>();
    /** user id → "type:id" liked */
    private final Map<String, Set<String>> likes = new HashMap<>();
    /** user id → "type:id" favourited, in the order added */
    private final Map<String, LinkedHashSet<String>> favos = new HashMap<>();
    /** user id → system notice ids read / deleted */
    private final Map<String, Set<Integer>> noticesRead = new HashMap<>();
    private final Map<String, Set<Integer>> noticesDeleted = new HashMap<>();
    /** user id → "type:bizId" followed (1 brand, 2 user, 3 product, 4 discount) */
    private final Map<String, LinkedHashSet<String>> attention = new HashMap<>();
    /** user id → users they blocked / reported */
    private final Map<String, LinkedHashSet<String>> blocked = new HashMap<>();
    final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());
    /** user id → new-user tasks done ("browse") */
    private final Map<String, Set<String>> tasks = new HashMap<>();
    /** user id → {kind: value} waiting for its verification code ("mobile", "email", "couponEmail") */
    private final Map<String, Map<String, String>> pendingBindings = new HashMap<>();
    /** push registrations by getui id */
    final Map<String, JsonObject> pushRegistrations = new HashMap<>();
    private String baseUrl = "";

    Backend(JsonObject seed) {
        this.seed = seed;
        for (String name : new String[]{"users", "categories", "infos", "articles", "treasures", "topics",
                "labels", "shops", "secondhands", "comments", "notices", "messages", "coupons", "carousel",
                "quick", "keywords", "news", "feedbackReasons", "agreements", "userCoupons", "popupAds", "gifts", "coinHistory", "addresses", "orders", "sharedImages", "couponOrders", "tickets", "testins", "dgProfiles", "dgGoods", "dgCart", "rs1Posts", "articleImages", "rabbitCards", "rabbitDraws", "dgOrders"}) {
            List<JsonObject> list = new ArrayList<>();
            if (seed.has(name)) {
                for (JsonElement e : seed.getAsJsonArray(name)) {
                    list.add(e.getAsJsonObject());
                }
            }
            coll.put(name, Collections.synchronizedList(list));
            int max = 0;
            for (JsonObject o : list) {
                if (o.has("id") && o.get("id").getAsJsonPrimitive().isNumber()) {
                    max = Math.max(max, o.get("id").getAsInt());
                }
            }
            nextId.put(name, max + 1);
        }
        if (seed.has("follows")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("follows").entrySet()) {
                for (JsonElement other : e.getValue().getAsJsonArray()) {
                    attentionOf(e.getKey()).add("2:" + other.getAsString());
                }
            }
        }
        for (JsonObject u : coll.get("users")) {
            if (u.has("_token")) {
                sessions.put(u.get("_token").getAsString(), u.get("id").getAsString());
            }
        }
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Seed values name the server itself as "{base}"; answers carry the real base URL. */
    String expand(String json) {
        return json.replace("{base}", baseUrl);
    }

    // ------------------------------------------------------------------ routes

    void register(StandinServer s) {
        // start and home shell
        s.route("GET", "api/version/getVersion", this::version);
        s.route("GET", "api/v1/ads", this::ads);
        s.route("GET", "api/keyword", r -> keywords("info"));
        s.route("GET", "api/keyword/article", r -> keywords("article"));
        s.route("GET", "api/v2/info/carousel", r -> carousel(0));
        s.route("GET", "api/v2/info/carousel/{board}", r -> carousel(r.intVar("board")));
        s.route("GET", "api/rabbit/activityStatusDragon", this::rabbit);
        s.route("POST", "api/getui", this::pushRegister);
        s.route("DELETE", "api/getui/uuid", this::pushUnregister);
        s.route("POST", "shareImage", this::shareImage);
        s.route("GET", "yfqinfo/last_article_id", this::lastArticleId);
        s.route("GET", "api/label/display-category", r -> codeData(copyAll(coll.get("categories"))));
        s.route("GET", "api/app/remote-config", this::remoteConfig);
        s.route("GET", "api/award/live", r -> codeData(seed.getAsJsonObject("live")));
        s.route("GET", "api/quick/list", r -> copyAll(coll.get("quick")));
        s.route("GET", "api/v3/info/infoNews", r -> codeData(copyAll(coll.get("news"))));
        s.route("GET", "img/{name}", this::image);

        // deals feed and detail
        s.route("GET", "api/v3/info/optimize/v7", r -> feed(r, null, null));
        s.route("GET", "api/v3/info/optimize/v7/from/{from}", r -> feed(r, null, r.intVar("from")));
        s.route("GET", "api/v3/info/optimize/v7/cate/{cate}", r -> feed(r, r.intVar("cate"), null));
        s.route("GET", "api/v3/info/optimize/v7/cate/{cate}/from/{from}",
                r -> feed(r, r.intVar("cate"), r.intVar("from")));
        s.route("GET", "api/v3/info/optimizeAi/v7", this::aiFeed);
        s.route("GET", "api/recommendedproduct/cate/{cate}", this::recommended);
        s.route("GET", "api/v2/info/normal", r -> dataList("infos", null, null));
        s.route("GET", "api/v2/info/normal/from/{from}", r -> dataList("infos", null, r.intVar("from")));
        s.route("GET", "api/v1/info/hot", r -> hot("infos"));
        s.route("GET", "api/v2/info/v6/{id}", r -> detail("infos", "info", byId("infos", r.intVar("id"))));
        s.route("GET", "api/v2/info/v6/slug/{slug}", r -> detail("infos", "info", bySlug("infos", r.var("slug"))));
        s.route("GET", "api/v3/info/single/{id}", r -> detail("infos", "info", byId("infos", r.intVar("id"))));
        s.route("GET", "api/v2/info/Amz/{id}", r -> amazonDetail(byId("infos", r.intVar("id"))));
        s.route("GET", "api/v2/info/Amz/slug/{slug}", r -> amazonDetail(bySlug("infos", r.var("slug"))));
        s.route("POST", "api/v1/info/view/{id}", r -> view("infos", r.intVar("id")));
        s.route("GET", "api/v2/info/feedback", r -> codeData(copyAll(coll.get("feedbackReasons"))));
        s.route("POST", "api/v2/info/user/feedback/{deal}/{reason}", this::dealFeedback);
        s.route("GET", "api/v3/info/aiBatch", this::aiBatch);
        s.route("POST", "api/v2/info/productfeed/{id}/type/{type}", this::productFeedClick);
        // the same deals and guides as the legacy category, brand and deal screens ask for them
        s.route("GET", "api/info/list", r -> feed(r, null, null));
        s.route("GET", "api/info/list/from/{from}", r -> feed(r, null, r.intVar("from")));
        s.route("GET", "api/info/{id}", r -> detail("infos", "info",
                byId("infos", r.q("yfqId") != null ? parseIntOr(r.q("yfqId"), 0) : parseIntOr(r.var("id"), 0))));
        s.route("GET", "api/info/cate/{cate}", r -> feed(r, r.intVar("cate"), null));
        s.route("GET", "api/info/cate/{cate}/from/{from}", r -> feed(r, r.intVar("cate"), r.intVar("from")));
        s.route("GET", "api/info/list/brand/{id}", this::brandInfoList);
        s.route("GET", "api/article/cate/{cate}", r -> articleList(r.intVar("cate"), null));
        s.route("GET", "api/article/cate/{cate}/from/{from}", r -> articleList(r.intVar("cate"), r.intVar("from")));
        s.route("GET", "api/article/list", r -> articleList(null, null));
        s.route("GET", "api/article/list/from/{from}", r -> articleList(null, r.intVar("from")));

        // articles
        s.route("GET", "api/discovery/articles/{id}", r -> detail("articles", "article", byId("articles", r.intVar("id"))));
        s.route("GET", "api/discovery/article/slug/{slug}",
                r -> detail("articles", "article", bySlug("articles", r.var("slug"))));
        s.route("GET", "api/discovery/v2/articles", r -> dataList("articles", null, null));
        s.route("GET", "api/discovery/v2/articles/from/{from}", r -> dataList("articles", null, r.intVar("from")));
        s.route("GET", "api/discovery/v3/articles/cate/{cate}", r -> articleList(r.intVar("cate"), null));
        s.route("GET", "api/discovery/v3/articles/cate/{cate}/from/{from}",
                r -> articleList(r.intVar("cate"), r.intVar("from")));
        s.route("GET", "api/v1/article/hot", r -> hot("articles"));
        s.route("POST", "api/v1/article/view/{id}", r -> view("articles", r.intVar("id")));
        s.route("GET", "api/discovery/shop/{id}", r -> detail("shops", "shop", byId("shops", r.intVar("id"))));

        // login and profile
        s.route("GET", "access_token", this::wechatAccessToken);
        s.route("POST", "api/auth/wechat", this::loginWechat);
        s.route("POST", "api/auth/v2/facebook", this::loginFacebook);
        s.route("GET", "api/account/me", r -> withUser(r, this::me));
        s.route("GET", "api/account/status/v2", this::accountStatus);
        s.route("GET", "api/account/originalMessage", r -> withUser(r, this::originalMessage));
        s.route("GET", "api/user/{uuid}", this::profile);
        s.route("GET", "api/account/me/nickname/verify/{name}", r -> withUser(r, u -> verifyName(u, r.var("name"))));
        s.route("PUT", "api/account/me/nickname/{name}", r -> withUser(r, u -> edit(u, "name", new JsonPrimitive(r.var("name")))));
        s.route("PUT", "api/account/me/city", r -> withUser(r, u -> edit(u, "city", str(r.q("city")))));
        s.route("PUT", "api/account/me/gender/{g}", r -> withUser(r, u -> edit(u, "gender", new JsonPrimitive(r.intVar("g")))));
        s.route("PUT", "api/account/me/birthday/{b}", r -> withUser(r, u -> {
            Long birthday = birthday(r.var("b"));
            return birthday == null ? new Resp(400, msg(1, "bad birthday")) : edit(u, "birthday", new JsonPrimitive(birthday));
        }));
        s.route("PUT", "api/account/me/country/{c}", r -> withUser(r, u -> edit(u, "country", new JsonPrimitive(r.intVar("c")))));
        s.route("PUT", "api/account/me/tagDescription", r -> withUser(r, u -> {
            u.add("tagDescription", str(r.q("tagDescription")));
            return msg(0, "ok");
        }));
        s.route("POST", "api/account/me/avatar", r -> withUser(r, u -> avatar(u, r)));
        s.route("GET", "api/award/sign/details", r -> withUser(r, this::signDetails));
        s.route("GET", "api/user/{uuid}/treasureNoType", r -> userPosts("treasures", r.var("uuid"), null));
        s.route("GET", "api/user/{uuid}/treasureNoType/from/{from}", r -> userPosts("treasures", r.var("uuid"), r.intVar("from")));
        s.route("GET", "api/user/{uuid}/secondhandNoType", r -> userPosts("secondhands", r.var("uuid"), null));
        s.route("GET", "api/user/{uuid}/secondhandNoType/from/{from}", r -> userPosts("secondhands", r.var("uuid"), r.intVar("from")));

        // likes, favourites, comments
        for (String type : new String[]{"info", "article", "treasure", "shop"}) {
            s.route("POST", "api/user/like/" + type + "/{id}", r -> withUser(r, u -> like(u, type, r.intVar("id"))));
        }
        s.route("POST", "api/discovery/shop/like/{id}", r -> withUser(r, u -> {
            Object liked = like(u, "shop", r.intVar("id"));
            return liked instanceof Resp ? liked : response(0, "ok");
        }));
        for (String type : new String[]{"info", "article", "treasure", "secondhand"}) {
            s.route("GET", "api/favo/" + type, r -> withUser(r, u -> favoList(u, type, null)));
            s.route("GET", "api/favo/" + type + "/from/{from}", r -> withUser(r, u -> favoList(u, type, r.intVar("from"))));
            s.route("POST", "api/favo/" + type + "/{id}", r -> withUser(r, u -> favoAdd(u, type, r.intVar("id"))));
            s.route("DELETE", "api/favo/" + type + "/batch/ids={ids}", r -> withUser(r, u -> favoDelete(u, type, r.var("ids"))));
        }
        s.route("GET", "api/v1/info/comment/{id}", r -> comments(r, "info", false));
        s.route("GET", "api/v1/info/comment/login/{id}", r -> comments(r, "info", true));
        s.route("GET", "api/v1/article/comment/{id}", r -> comments(r, "article", false));
        s.route("GET", "api/v1/article/comment/login/{id}", r -> comments(r, "article", true));
        s.route("GET", "api/treasure/{id}/comment/img", r -> comments(r, "treasure", false));
        s.route("GET", "api/treasure/{id}/comment/login/img", r -> comments(r, "treasure", true));
        s.route("GET", "api/secondhand/{id}/comment/img", r -> comments(r, "secondhand", false));
        s.route("GET", "api/secondhand/{id}/comment/login/img", r -> comments(r, "secondhand", true));
        s.route("GET", "api/discovery/shop/{id}/comment", r -> comments(r, "shop", false));
        s.route("GET", "api/discovery/shop/{id}/comment/login", r -> comments(r, "shop", true));
        s.route("POST", "api/v1/comment/v2/info/{id}", r -> withUser(r, u -> postComment(u, r, "info")));
        s.route("POST", "api/v1/comment/v2/article/{id}", r -> withUser(r, u -> postComment(u, r, "article")));
        s.route("POST", "api/v1/comment/v2/treasure/{id}", r -> withUser(r, u -> postComment(u, r, "treasure")));
        s.route("POST", "api/v1/comment/secondhand/{id}", r -> withUser(r, u -> postComment(u, r, "secondhand")));
        s.route("POST", "api/discovery/shop/{id}/comment", r -> withUser(r, u -> postComment(u, r, "shop")));
        s.route("DELETE", "api/v1/comment/{id}", r -> withUser(r, u -> deleteComment(u, r.intVar("id"))));
        s.route("DELETE", "api/comment/{id}", r -> withUser(r, u -> deleteComment(u, r.intVar("id"))));
        s.route("DELETE", "api/discovery/shop/comment/{id}", r -> withUser(r, u -> deleteComment(u, r.intVar("id"))));
        s.route("DELETE", "api/treasure/comment/{id}", r -> withUser(r, u -> deleteComment(u, r.intVar("id"))));
        s.route("POST", "api/user/like/comment/{type}/{id}", r -> withUser(r, u -> likeComment(u, r.intVar("id"))));

        // messages
        s.route("GET", "api/notif/v2", r -> withUser(r, this::messages));
        s.route("POST", "api/notif/v2/read/{id}", r -> withUser(r, u -> readMessages(u, r.var("id"))));
        s.route("POST", "api/notif/v2/batchRead/{ids}", r -> withUser(r, u -> readMessages(u, r.var("ids"))));
        s.route("GET", "api/system-notif", this::notices);
        s.route("GET", "api/system-notif/read/{ids}", r -> withUser(r, u -> markNotices(noticesRead, u, r.var("ids"))));
        s.route("DELETE", "api/system-notif/batch/ids={ids}", r -> withUser(r, u -> markNotices(noticesDeleted, u, r.var("ids"))));

        // home popup, Amazon zone, search
        s.route("GET", "api/v3/app/ads", this::popupAds);
        s.route("GET", "api/v3/info/queryAmzInfo/0", r -> amazon(null));
        s.route("GET", "api/v3/info/queryAmzInfo/from/{from}/type/0", r -> amazon(r.intVar("from")));
        s.route("GET", "api/v3/info/queryAmzInfo/1", r -> amazonBestSelling(null));
        s.route("GET", "api/v3/info/queryAmzInfo/from/{from}/type/1", r -> amazonBestSelling(r.intVar("from")));
        s.route("GET", "api/v3/info/hotAmzInfo", r -> amazonHot());
        s.route("GET", "api/v3/info/info/asin", this::asin);
        s.route("GET", "api/algolia/app/brand", this::searchBrands);
        s.route("GET", "api/algolia/app/{type}/page/{n}", this::search);

        // coins, gifts, new-user tasks
        s.route("GET", "api/award/history", r -> withUser(r, u -> coinHistory(u, null)));
        s.route("GET", "api/award/history/from/{from}", r -> withUser(r, u -> coinHistory(u, r.intVar("from"))));
        s.route("GET", "api/exchange/product", this::gifts);
        s.route("GET", "api/exchange/product/{id}", r -> {
            JsonObject g = byId("gifts", r.intVar("id"));
            return g == null ? new Resp(404, msg(1, "not found")) : codeData(render(g));
        });
        s.route("GET", "api/exchange/verify/{id}", r -> withUser(r, u -> {
            String refusal = exchangeRefusal(u, byId("gifts", r.intVar("id")));
            return codeData(new JsonPrimitive(refusal == null ? "ok" : refusal), refusal == null ? 0 : 1);
        }));
        s.route("POST", "api/exchange/buy", r -> withUser(r, u -> buy(u, r)));
        s.route("GET", "api/exchange/order", r -> withUser(r, u -> orders(u, r)));
        s.route("GET", "api/dg/address/searchExchange", r -> withUser(r, u -> ownRows(u, "addresses")));
        s.route("GET", "api/exchange/countryByUser/{id}", r -> withUser(r, u -> {
            JsonArray countries = seed.getAsJsonArray("countries");
            for (JsonElement c : countries) {
                if (c.getAsJsonObject().get("countryId").getAsInt() == intOf(u, "country")) {
                    return codeData(c);
                }
            }
            return codeData(countries.get(countries.size() - 1));
        }));

        // binding phone / email
        s.route("GET", "api/binding/info", r -> withUser(r, u -> {
            JsonObject data = new JsonObject();
            data.add("mobile", u.get("mobile"));
            data.add("email", u.get("bindingEmail"));
            return codeData(data);
        }));
        s.route("GET", "api/binding/sendAuth/mobile/{to}", r -> withUser(r, u -> sendCode(u, "mobile", r.var("to"))));
        s.route("GET", "api/binding/sendAuth/email/{to}", r -> withUser(r, u -> sendCode(u, "email", r.var("to"))));
        s.route("GET", "api/binding/sendAuth/email/coupon/{to}", r -> withUser(r, u -> sendCode(u, "couponEmail", r.var("to"))));
        s.route("GET", "api/binding/verifyCode/mobile/{code}/{to}", r -> withUser(r, u -> verifyCode(u, "mobile", r.var("code"), r.var("to"))));
        s.route("GET", "api/binding/verifyCode/mail/{code}", r -> withUser(r, u -> verifyCode(u, "email", r.var("code"), null)));
        s.route("GET", "api/binding/verifyCode/mail/coupon/{code}",
                r -> withUser(r, u -> verifyCode(u, "couponEmail", r.var("code"), null)));
        s.route("GET", "api/binding/remove/{type}", r -> withUser(r, u -> unbind(u, r.var("type"))));
        s.route("POST", "api/account/cancellation", r -> withUser(r, u -> cancelAccount(u, r)));
        s.route("GET", "api/invite/task/{type}", r -> withUser(r, u -> task(u, r.intVar("type"))));
        s.route("GET", "api/invite/detail", r -> withUser(r, this::inviteDetail));
        s.route("GET", "api/invite/list", r -> withUser(r, this::inviteList));
        s.route("POST", "api/invite/exchange/{code}", r -> withUser(r, u -> inviteExchange(u, r.var("code"))));
        s.route("GET", "api/invite/ticket", r -> withUser(r, u -> tickets(u, "invite")));

        // following users, report, block
        s.route("POST", "api/attention/queryUserIsFavorite", r -> attentionSet(r.q("meUid")).contains("2:" + r.q("OtherUid"))
                ? msg(1, "following") : msg(0, "not following"));
        s.route("POST", "api/attention/addUserFavorite", r -> follow(r.q("meUid"), r.q("OtherUid"), true));
        s.route("POST", "api/attention/cancelUserFavorite", r -> follow(r.q("meUid"), r.q("OtherUid"), false));
        s.route("POST", "api/attention/addAttention", r -> attend(r, true));
        s.route("POST", "api/attention/cancelAttention", r -> attend(r, false));
        s.route("POST", "api/attention/getAttentionList", r -> attentionChoices(r, false));
        s.route("POST", "api/attention/getUserAttentionList", r -> attentionChoices(r, true));
        s.route("POST", "api/attention/getSingleAttention/{type}", this::singleAttention);
        s.route("POST", "api/attention/batchUserFavorite", this::batchAttention);
        s.route("POST", "api/attention/getAttentionInfoListV4", this::attentionFeed);
        s.route("GET", "api/zk/connect/getTreasureListV4/{id}", r -> brandTreasures(r.intVar("id"), 0));
        s.route("GET", "api/zk/connect/getTreasurePageListV4/{id}/{pn}", r -> brandTreasures(r.intVar("id"), r.intVar("pn")));
        s.route("POST", "api/account/reportabuse/{uuid}", r -> withUser(r, u -> report(u, r.var("uuid"), r, false)));
        s.route("POST", "api/account/black/{uuid}", r -> withUser(r, u -> report(u, r.var("uuid"), r, true)));
        s.route("GET", "api/account/black", r -> withUser(r, this::blackList));
        s.route("DELETE", "api/account/black/{uuid}", r -> withUser(r, u -> unblock(u, r.var("uuid"))));
        s.route("POST", "api/account/feedback", r -> withUser(r, u -> accountFeedback(u, r)));

        // sign-in, menu, agreements, coupons
        s.route("GET", "api/award/sign", r -> withUser(r, this::sign));
        s.route("GET", "api/couplet/userDetail", r -> withUser(r, u -> {
            JsonObject data = render(coupletOf(u));
            data.addProperty("isNew", intOf(u, "isNew"));
            return codeData(data);
        }));
        s.route("GET", "api/token/myDynamicMenuURL", r -> withUser(r, u -> codeData(seed.getAsJsonObject("dynamicMenu"))));
        s.route("GET", "api/agreement/getOneAgreementById", r -> agreement("id", r.q("id")));
        s.route("GET", "api/agreement/getOneAgreement", r -> agreement("type", r.q("type")));
        s.route("GET", "api/coupon/coupon/{id}", this::coupon);
        s.route("GET", "api/coupon/myCouponList/{status}", r -> withUser(r, u -> myCoupons(u, r.intVar("status"), null)));
        s.route("GET", "api/coupon/myCouponList/{status}/from/{from}",
                r -> withUser(r, u -> myCoupons(u, r.intVar("status"), r.intVar("from"))));
        s.route("GET", "api/coupon/myCouponList/detail/{id}", r -> withUser(r, u -> myCoupon(u, r.intVar("id"))));
        s.route("POST", "api/coupon/change/status/{ids}/{status}",
                r -> withUser(r, u -> couponStatus(u, r.var("ids"), r.intVar("status"))));
        s.route("POST", "api/coupon/pay", r -> withUser(r, u -> couponPay(u, r)));
        s.route("GET", "api/coupon/pay/{order}/check", r -> couponPayCheck(r.intVar("order")));
        s.route("POST", "test/coupon/pay/{order}/paid", r -> markCouponOrderPaid(r.intVar("order")));
        s.route("GET", "api/coupon/voucher/{code}", r -> voucher(r.var("code")));
        s.route("GET", "api/couplet/extract", r -> withUser(r, this::extract));
        s.route("GET", "api/couplet/brokenEgg", r -> withUser(r, this::brokenEgg));
        s.route("GET", "api/couplet/importShareCode/{code}", r -> withUser(r, u -> importShareCode(u, r.var("code"))));
        s.route("GET", "api/couplet/verifyShareCode/{code}", r -> withUser(r, u -> verifyShareCode(u, r.var("code"))));
        s.route("GET", "api/couplet/convert", r -> withUser(r, this::convert));
        s.route("GET", "api/couplet/remind", r -> withUser(r, this::remind));
        s.route("GET", "api/couplet/shareCode", r -> withUser(r, this::coupletShareCode));
        s.route("GET", "api/award/ticket", r -> withUser(r, u -> tickets(u, "award")));

        // rabbit card event: shake for cards, one of each kind composes the rabbit, whose lottery is drawn once
        s.route("GET", "api/rabbit/userDetail", r -> withUser(r, u -> codeData(rabbitDetail(u))));
        s.route("GET", "api/rabbit/userAlert", r -> withUser(r, this::rabbitAlerts));
        s.route("GET", "api/rabbit/shake", r -> withUser(r, this::rabbitShake));
        s.route("GET", "api/rabbit/pilferList", r -> withUser(r, this::rabbitPilferList));
        s.route("GET", "api/rabbit/pilfer/{userId}", r -> withUser(r, u -> rabbitPilfer(u, r.var("userId"))));
        s.route("GET", "api/rabbit/compound", r -> withUser(r, this::rabbitCompound));
        s.route("GET", "api/rabbit/doLottery", r -> withUser(r, this::rabbitLottery));

        // public test
        s.route("GET", "api/testin/list/type/{type}", r -> testinList(r.intVar("type"), null));
        s.route("GET", "api/testin/list/type/{type}/from/{from}", r -> testinList(r.intVar("type"), r.intVar("from")));
        s.route("GET", "api/testin/userlist", r -> withUser(r, this::testinUserIds));
        s.route("GET", "api/testin/detail/{id}", r -> testinDetail(r.intVar("id")));
        s.route("GET", "api/testin/detailLogin/{id}", r -> withUser(r, u -> testinDetailLogin(u, r.intVar("id"))));
        s.route("GET", "api/testin/verify/{id}", r -> withUser(r, u -> {
            String refusal = testinRefusal(u, byId("testins", r.intVar("id")));
            return codeData(new JsonPrimitive(refusal == null ? "ok" : refusal), refusal == null ? 0 : 1);
        }));
        s.route("GET", "api/token/myTestinMenuURL/{id}", r -> withUser(r, u -> testinMenu(u, r.intVar("id"))));
        s.route("GET", "testin/quest/{id}/{ticket}", r -> testinQuestPage(r.intVar("id"), r.var("ticket")));
        s.route("POST", "testin/quest/{id}/{ticket}", r -> testinQuestSend(r.intVar("id"), r.var("ticket"), r));
        s.route("GET", "api/testin/user/{id}/type/{type}", r -> testinUsers(r.intVar("id"), r.intVar("type")));
        s.route("GET", "api/testin/mylist/type/{type}", r -> withUser(r, u -> testinMine(u, r.intVar("type"), null)));
        s.route("GET", "api/testin/mylist/type/{type}/from/{from}",
                r -> withUser(r, u -> testinMine(u, r.intVar("type"), r.intVar("from"))));
        s.route("POST", "api/testin/receive/{id}", r -> withUser(r, u -> testinReceive(u, r.intVar("id"))));
        s.route("GET", "api/testin/countryByTestin/{id}", r -> byId("testins", r.intVar("id")) == null
                ? new Resp(404, msg(1, "not found")) : codeData(seed.getAsJsonArray("countries")));
        s.route("GET", "api/dg/address/searchTestin/{id}", r -> withUser(r, u -> ownRows(u, "addresses")));
        s.route("POST", "api/testin/confirm", r -> withUser(r, u -> testinConfirm(u, r)));

        // hauls and topics
        s.route("GET", "api/treasure/labels", r -> data(copyAll(coll.get("labels"))));
        s.route("GET", "api/topic", r -> topics());
        s.route("GET", "api/topic/v4/{id}", r -> topic(r.intVar("id"), null));
        s.route("GET", "api/topic/v4/{id}/treasure/from/{from}", r -> topic(r.intVar("id"), r.intVar("from")));
        s.route("GET", "api/topic/v4/country/{id}", r -> topic(r.intVar("id"), null));
        s.route("GET", "api/topic/v4/country/{id}/treasure/from/{from}", r -> topic(r.intVar("id"), r.intVar("from")));
        s.route("GET", "api/topic/v4/brand/{id}", r -> brandTopic(r.intVar("id"), null));
        s.route("GET", "api/topic/v4/{id}/brand/treasure/from/{from}", r -> brandTopic(r.intVar("id"), r.intVar("from")));
        s.route("GET", "api/topic/topicListCate", r -> topicCategories());
        s.route("GET", "api/topic/headTopic", r -> headTopics());
        for (String kind : new String[]{"all", "selected", "selectedLogin"}) {
            s.route("GET", "api/treasure/v3/" + kind, r -> treasures(kind, null));
            s.route("GET", "api/treasure/v3/" + kind + "/from/{from}", r -> treasures(kind, r.intVar("from")));
        }
        s.route("GET", "api/treasure/explainDetailTopic/newImg/{id}/{cc}",
                r -> detail("treasures", "treasure", byId("treasures", r.intVar("id"))));
        for (String kind : new String[]{"selected", "selectedLogin"}) {
            s.route("GET", "api/treasure/v5/" + kind, r -> treasures(kind, null));
            s.route("GET", "api/treasure/v5/" + kind + "/from/{from}", r -> treasures(kind, r.intVar("from")));
        }
        for (String kind : new String[]{"all", "allLogin"}) {
            s.route("GET", "api/treasure/v5/" + kind + "/label/{label}", r -> labelTreasures(r.intVar("label"), null));
            s.route("GET", "api/treasure/v5/" + kind + "/label/{label}/from/{from}",
                    r -> labelTreasures(r.intVar("label"), r.intVar("from")));
        }
        s.route("GET", "api/v2/info/carouselTreasure", r -> carousel(TREASURE_BOARD));
        s.route("POST", "api/treasure/v3", r -> withUser(r, u -> postTreasure(u, r)));
        s.route("POST", "api/treasure/uploadImg", this::uploadArticleImages);
        s.route("POST", "api/treasure/preview", r -> withUser(r, u -> previewArticle(r)));
        s.route("POST", "api/treasure/v4", r -> withUser(r, u -> postArticle(u, r)));
        s.route("DELETE", "api/treasure/{id}", r -> withUser(r, u -> deleteTreasure(u, r.intVar("id"))));
        s.route("PUT", "api/treasure/editTreasureV5/{id}", r -> withUser(r, u -> editTreasure(u, r)));
        s.route("PUT", "api/treasure/article", r -> withUser(r, u -> editArticle(u, r)));

        // the retired resale form: its labels and the listings it posts
        s.route("GET", "api/secondhand/types", r -> seed.getAsJsonObject("secondhandTypes").deepCopy());
        s.route("POST", "api/secondhand/create", r -> withUser(r, u -> postSecondhand(u, r)));

        // legacy purchasing agent and its shop (every call is a POST)
        s.route("POST", "api/user/dg-info", this::dgInfo);
        s.route("POST", "api/dg/banner/search", r -> dgShop("banners"));
        s.route("POST", "api/dg/advantage/search", r -> dgShop("advantages"));
        s.route("POST", "api/dg/category/search", r -> dgShop("categories"));
        s.route("POST", "api/dg/view/search", r -> dgShop("view"));
        s.route("POST", "api/dg/keyword/hot", r -> dgShop("keywords"));
        s.route("POST", "api/dg/goods/hot", r -> dgGoodsPage(r, g -> g.get("_hot").getAsBoolean()));
        // before goods/{id}, which would take "search" for an id
        s.route("POST", "api/dg/goods/search", r -> dgGoodsPage(r, g -> matches(g, r.q("queryParam"), "name", "_desc")));
        s.route("POST", "api/dg/goods/type/{id}", r -> dgNamedGoods(r, "categories", g -> r.var("id").equals(strOf(g, "_category"))));
        s.route("POST", "api/dg/goods/supplier/{id}", r -> dgNamedGoods(r, "suppliers", g -> r.var("id").equals(strOf(g, "_supplier"))));
        s.route("POST", "api/dg/goods/sku/{id}", this::dgSku);
        s.route("POST", "api/dg/goods/{id}", this::dgGoodsDetail);
        s.route("POST", "api/dg/cart/count", r -> withUser(r, this::dgCartCount));
        s.route("POST", "api/dg/cart/insert", r -> withUser(r, u -> dgCartInsert(u, r)));
        s.route("POST", "api/dg/cart/search", r -> withUser(r, this::dgCart));
        s.route("POST", "api/dg/cart/num/{cartId}", r -> withUser(r, u -> dgCartNum(u, r)));
        s.route("POST", "api/dg/cart/del", r -> withUser(r, u -> dgCartDelete(u, r)));
        s.route("POST", "api/dg/address/search", r -> withUser(r, u -> ownRows(u, "addresses")));
        s.route("POST", "api/dg/order/insert", r -> withUser(r, u -> dgOrder(u, r)));
        s.route("POST", "api/dg/order/single", r -> withUser(r, u -> dgOrder(u, r)));
        s.route("POST", "api/dg/order/search", r -> withUser(r, u -> ownRows(u, "dgOrders")));
        s.route("POST", "api/dg/order/voucher/{orderNo}", r -> withUser(r, u -> dgVoucher(u, r.var("orderNo"))));
        s.route("POST", "api/dg/order/testPay", r -> dgTestPay());
        // the order form: exchange rate, a supplier's postage areas and types, freight, tax
        s.route("POST", "api/dg/exchange/search", r -> {
            JsonObject data = new JsonObject();
            data.add("exchangeRate", seed.getAsJsonObject("dgShop").get("exchangeRate"));
            return codeData(data);
        });
        s.route("POST", "api/dg/postage/supplier/{id}", this::dgPostage);
        // before area/{id}: the city of a post code, then an area's parts (China's provinces, ...)
        s.route("POST", "api/dg/area/zipCode", r -> {
            List<JsonObject> found = dgAreas(a -> String.valueOf(r.q("zipCode")).equals(strOf(a, "_zipCode")));
            return found.isEmpty() ? codeData(new JsonPrimitive("No such post code"), 1) : codeData(found.get(0));
        });
        s.route("POST", "api/dg/area/{id}", r -> {
            JsonArray out = new JsonArray();
            dgAreas(a -> r.var("id").equals(strOf(a, "_parent"))).forEach(out::add);
            return codeData(out);
        });
        s.route("POST", "api/dg/postage/freight", this::dgFreight);
        s.route("POST", "api/dg/tax/rate/{id}", r -> {
            JsonObject rates = seed.getAsJsonObject("dgShop").getAsJsonObject("taxRates");
            return rates.has(r.var("id")) ? codeData(rates.get(r.var("id"))) : new Resp(404, msg(1, "no such supplier"));
        });

        // legacy rs1 API (deal detail, life and style guides), on the hosts the old screens write out in full
        s.route("GET", "rs1/{type}/get_post", this::rs1Post);
        s.route("GET", "rs1/brand/get_posts", this::rs1BrandIndex);
        s.route("POST", "rs1/brand/get_top_brands", this::rs1TopBrands);
        s.route("GET", "rs1/brand/get_top_brands", this::rs1TopBrands);
        s.route("GET", "rs1/deal/get_posts", this::rs1DealList);
        s.route("GET", "rs1/{type}/get_posts_count", this::rs1PostCount);
        s.route("GET", "rs1/post/get_posts", r -> r.q("cate") == null ? rs1PostList(r) : rs1Guide(r));
        s.route("GET", "rs1/lifestyle/get_posts", this::rs1Guide);
        for (String mode : new String[]{"food", "entertainment", "travel", "shopping"}) {
            s.route("GET", "rs1/" + mode + "/get_posts", this::rs1Guide);
        }
        s.route("GET", "rs1/{types}/get_search_posts", this::rs1SearchPosts);
        s.route("GET", "rs1/post/get_hot_searches", r -> {
            // the hot words of the deals (type 1) or of the articles, as the legacy search screens read them
            List<JsonObject> words = new ArrayList<>();
            for (JsonElement k : (JsonArray) keywords("1".equals(r.q("type")) ? "info" : "article")) {
                JsonObject o = new JsonObject();
                o.add("terms", k.getAsJsonObject().get("keyword"));
                words.add(o);
            }
            return rs1Page(r, words, 10, o -> o);
        });
        s.route("POST", "rs1/brand/get_search_brand", this::rs1SearchBrand);
        s.route("POST", "rs1/{types}/mark_favorite", r -> rs1Favorite(r, true));
        s.route("POST", "rs1/{types}/unmark_favorite", r -> rs1Favorite(r, false));
        s.route("POST", "rs1/deal/get_favorites", this::rs1Favorites);
        // legacy rs1 accounts: email/password login, register (with a nonce), password reset
        s.route("GET", "rs1", this::rs1Nonce);
        s.route("POST", "rs1/user/register", this::rs1Register);
        s.route("POST", "rs1/user/generate_auth_cookie", this::rs1Login);
        s.route("GET", "rs1/user/retrieve_password", this::rs1RetrievePassword);
        s.route("POST", "rs1/user/three_party_login", this::rs1ThirdPartyLogin);
        // Weibo's open API (api.weibo.com/2/), asked by the legacy login screen with the token Weibo handed it
        s.route("GET", "2/users/show.json", this::weiboUser);
    }

    // ------------------------------------------------------------------ rabbit card event

    /** The user's event state: shakes left, cards by kind ("1".."4"), rabbit status, award, alerts. */
    private JsonObject rabbitOf(JsonObject u) {
        synchronized (u) {
            if (!u.has("_rabbit")) {
                JsonObject state = new JsonObject();
                state.add("shakeCount", seed.getAsJsonObject("rabbit").get("shakes"));
                JsonObject cards = new JsonObject();
                for (int kind = 1; kind <= 4; kind++) {
                    cards.add(String.valueOf(kind), new JsonArray());
                }
                state.add("cards", cards);
                state.addProperty("greetRabbitStatus", 0);
                state.add("pilferCount", seed.getAsJsonObject("rabbit").get("pilfers"));
                state.addProperty("pilferCountUse", 0);
                state.add("alertList", new JsonArray());
                u.add("_rabbit", state);
            }
            return u.getAsJsonObject("_rabbit");
        }
    }

    /** 0 while a kind is missing, 1 with one of each, then as stored (2 composed, 3 drawn). */
    private int rabbitStatus(JsonObject state) {
        int stored = intOf(state, "greetRabbitStatus");
        if (stored != 0) {
            return stored;
        }
        for (Map.Entry<String, JsonElement> kind : state.getAsJsonObject("cards").entrySet()) {
            if (kind.getValue().getAsJsonArray().size() == 0) {
                return 0;
            }
        }
        return 1;
    }

    private JsonObject rabbitDetail(JsonObject u) {
        JsonObject event = seed.getAsJsonObject("rabbit");
        JsonObject state = rabbitOf(u);
        JsonObject out = new JsonObject();
        String[] kinds = {"health", "treasures", "happy", "future"};
        synchronized (state) {
            for (int i = 0; i < kinds.length; i++) {
                JsonArray cards = state.getAsJsonObject("cards").getAsJsonArray(String.valueOf(i + 1));
                out.addProperty(kinds[i] + "Count", cards.size());
                out.add(kinds[i] + "CardList", cards.deepCopy());
            }
            out.add("stage", event.get("stage"));
            out.addProperty("code", shareCodeOf(u));
            out.addProperty("advImg", "");
            out.add("shakeCount", state.get("shakeCount"));
            out.addProperty("finishCount", sorted("users", o -> o.has("_rabbit") && rabbitStatus(o.getAsJsonObject("_rabbit")) >= 2).size());
            out.addProperty("greetRabbitStatus", rabbitStatus(state));
            out.add("greetRabbitCard", event.get("greetRabbitCard"));
            out.addProperty("award", state.has("award") ? strOf(state, "award") : "");
            out.addProperty("awardTime", state.has("awardTime") ? strOf(state, "awardTime") : "");
            out.add("wechat", event.get("wechat"));
            out.addProperty("defenseStatus", 0);
            out.add("pilferCount", state.get("pilferCount"));
            out.add("pilferCountUse", state.get("pilferCountUse"));
            out.addProperty("beadCount", 0);
            out.addProperty("giftedCount", 0);
            out.addProperty("giveCountUse", 0);
            out.add("historyList", new JsonArray());
        }
        return out;
    }

    /** The alerts waiting for the user, handed out once. */
    private Object rabbitAlerts(JsonObject u) {
        JsonObject state = rabbitOf(u);
        JsonObject out = new JsonObject();
        synchronized (state) {
            out.add("alertList", state.get("alertList"));
            state.add("alertList", new JsonArray());
        }
        out.add("alertMerge", JsonNull.INSTANCE);
        return codeData(out);
    }

    /** One shake while the event runs: a card of the kind the user holds fewest of. */
    private Object rabbitShake(JsonObject u) {
        JsonObject state = rabbitOf(u);
        synchronized (state) {
            if (intOf(seed.getAsJsonObject("rabbit"), "stage") != 1 || intOf(state, "shakeCount") <= 0) {
                return codeData(new JsonPrimitive("No shakes left"), 1);
            }
            state.addProperty("shakeCount", intOf(state, "shakeCount") - 1);
            JsonObject cards = state.getAsJsonObject("cards");
            String kind = "1";
            for (String k : cards.keySet()) {
                kind = cards.getAsJsonArray(k).size() < cards.getAsJsonArray(kind).size() ? k : kind;
            }
            JsonObject card = seed.getAsJsonObject("rabbit").getAsJsonObject("cards").getAsJsonObject(kind).deepCopy();
            JsonObject held = new JsonObject();
            held.addProperty("id", next("rabbitCards"));
            held.add("advImg", card.get("advImg"));
            held.add("advBanner", card.get("advBanner"));
            cards.getAsJsonArray(kind).add(held);
            card.addProperty("type", kind);
            return codeData(card);
        }
    }

    /** The other users holding cards, as the pick-a-friend sheet lists them. */
    private Object rabbitPilferList(JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject o : sorted("users", o -> o != u && o.has("_rabbit"))) {
            int held = 0;
            for (Map.Entry<String, JsonElement> kind : rabbitOf(o).getAsJsonObject("cards").entrySet()) {
                held += kind.getValue().getAsJsonArray().size();
            }
            if (held > 0) {
                JsonObject row = new JsonObject();
                row.add("img", o.get("avatarImageUrl"));
                row.add("nickName", o.get("name"));
                row.addProperty("userId", parseIntOr(strOf(o, "id"), 0));
                out.add(row);
            }
        }
        return codeData(out);
    }

    /**
     * A pilfer while the event runs: of the kinds the friend holds, one card of the kind the user
     * holds fewest of passes to the user.
     */
    private Object rabbitPilfer(JsonObject u, String friendId) {
        JsonObject friend = findUser("id", friendId);
        if (friend == null || friend == u || !friend.has("_rabbit")) {
            return codeData(new JsonPrimitive("No such friend"), 1);
        }
        JsonObject state = rabbitOf(u);
        JsonObject theirs = rabbitOf(friend).getAsJsonObject("cards");
        synchronized (this) {
            if (intOf(seed.getAsJsonObject("rabbit"), "stage") != 1 || intOf(state, "pilferCount") <= 0) {
                return codeData(new JsonPrimitive("No pilfer left"), 1);
            }
            JsonObject mine = state.getAsJsonObject("cards");
            String kind = null;
            for (String k : theirs.keySet()) {
                if (theirs.getAsJsonArray(k).size() > 0 && (kind == null || mine.getAsJsonArray(k).size() < mine.getAsJsonArray(kind).size())) {
                    kind = k;
                }
            }
            if (kind == null) {
                return codeData(new JsonPrimitive("The friend has no card left"), 1);
            }
            JsonArray from = theirs.getAsJsonArray(kind);
            mine.getAsJsonArray(kind).add(from.remove(from.size() - 1));
            state.addProperty("pilferCount", intOf(state, "pilferCount") - 1);
            state.addProperty("pilferCountUse", intOf(state, "pilferCountUse") + 1);
            JsonObject card = seed.getAsJsonObject("rabbit").getAsJsonObject("cards").getAsJsonObject(kind).deepCopy();
            card.addProperty("type", kind);
            return codeData(card);
        }
    }

    /** One card of each kind makes the rabbit (status 2), its lottery then open. */
    private Object rabbitCompound(JsonObject u) {
        JsonObject state = rabbitOf(u);
        synchronized (state) {
            if (rabbitStatus(state) != 1) {
                return codeData(new JsonPrimitive("One card of each kind is needed"), 1);
            }
            for (Map.Entry<String, JsonElement> kind : state.getAsJsonObject("cards").entrySet()) {
                kind.getValue().getAsJsonArray().remove(0);
            }
            state.addProperty("greetRabbitStatus", 2);
            state.add("awardTime", seed.getAsJsonObject("rabbit").get("awardTime"));
            return codeData(new JsonPrimitive("ok"));
        }
    }

    /** The composed rabbit's lottery, drawn once: the prizes go round in the order drawn. */
    private Object rabbitLottery(JsonObject u) {
        JsonObject state = rabbitOf(u);
        synchronized (state) {
            if (rabbitStatus(state) != 2) {
                return codeData(new JsonPrimitive("Compose the rabbit first"), 1);
            }
            JsonArray prizes = seed.getAsJsonObject("rabbit").getAsJsonArray("prizes");
            state.add("award", prizes.get((next("rabbitDraws") - 1) % prizes.size()));
            state.addProperty("greetRabbitStatus", 3);
            return codeData(new JsonPrimitive("ok"));
        }
    }

    // ------------------------------------------------------------------ purchasing agent (legacy)

    /** The purchasing-agent signup: categories, customer count, WeChat account and income, kept per user uuid. */
    private Object dgInfo(Req r) {
        for (String field : new String[]{"daigouDomains", "customerNums", "wechatAccount", "income"}) {
            if (r.q(field) == null || r.q(field).trim().isEmpty()) {
                return new Resp(400, msg(1, field + " missing"));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", next("dgProfiles"));
        for (String field : new String[]{"daigouDomains", "customerNums", "wechatAccount", "income", "getuiId", "uuid"}) {
            o.addProperty(field, r.q(field));
        }
        coll.get("dgProfiles").add(o);
        return codeData(o);
    }

    /** A fixed list of the shop's front page (banners, advantages, categories, keywords) or its header. */
    private Object dgShop(String key) {
        return codeData(seed.getAsJsonObject("dgShop").get(key).deepCopy());
    }

    /** The request's body, a JSON object. */
    private static JsonObject jsonBody(Req r) {
        return JsonParser.parseString(new String(r.body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The user's rows of a collection (addresses, orders), newest first. */
    private Object ownRows(JsonObject u, String collection) {
        JsonArray out = new JsonArray();
        for (JsonObject a : rowsOf(u, collection)) {
            out.add(render(a));
        }
        return codeData(out);
    }

    /** The goods that pass the filter (the hot ones, a search), page by page ("pageNum" from 1). */
    private Object dgGoodsPage(Req r, Predicate<JsonObject> filter) {
        int pageNum = Math.max(1, parseIntOr(r.q("pageNum"), 1));
        List<JsonObject> hot = sorted("dgGoods", filter);
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * PAGE; i < Math.min(hot.size(), pageNum * PAGE); i++) {
            out.add(render(hot.get(i)));
        }
        return codeData(out);
    }

    /** A page of a category's or a supplier's goods, with its name ("name" of the category, "supplierName"). */
    private Object dgNamedGoods(Req r, String kind, Predicate<JsonObject> filter) {
        JsonObject out = (JsonObject) dgGoodsPage(r, filter);
        JsonElement owners = seed.getAsJsonObject("dgShop").get(kind);
        JsonElement name = JsonNull.INSTANCE;
        if (owners.isJsonObject() && owners.getAsJsonObject().has(r.var("id"))) {
            name = owners.getAsJsonObject().getAsJsonObject(r.var("id")).get("supplierName");
        }
        for (JsonElement c : owners.isJsonArray() ? owners.getAsJsonArray() : new JsonArray()) {
            name = r.var("id").equals(strOf(c.getAsJsonObject(), "id")) ? c.getAsJsonObject().get("name") : name;
        }
        out.add("name", name);
        return out;
    }

    /** One product as its detail page reads it: prices in pence (and fen), supplier, pictures. */
    private Object dgGoodsDetail(Req r) {
        JsonObject g = byId("dgGoods", r.intVar("id"));
        if (g == null) {
            return new Resp(404, msg(1, "no such goods"));
        }
        int rate = g.has("_rmbRate") ? intOf(g, "_rmbRate") : 9;
        JsonObject out = new JsonObject();
        out.add("id", g.get("id"));
        out.add("assemblyName", g.get("name"));
        out.add("marketPrice", g.get("originalPrice"));
        out.add("promotePrice", g.get("discountPrice"));
        out.addProperty("marketPriceRMB", intOf(g, "originalPrice") * rate);
        out.addProperty("promotePriceRMB", intOf(g, "discountPrice") * rate);
        out.addProperty("weight", g.has("_weight") ? intOf(g, "_weight") : 0);
        out.addProperty("shippingFee", false);
        out.addProperty("goodsDesc", g.has("_desc") ? strOf(g, "_desc") : "");
        if (g.has("_specs")) {
            out.addProperty("goodsSpecFormat", g.get("_specs").toString());
        }
        JsonArray pictures = new JsonArray();
        pictures.add(g.get("picUrl"));
        out.add("goodsImg", pictures);
        String supplier = g.has("_supplier") ? strOf(g, "_supplier") : "";
        out.addProperty("supplierId", supplier);
        JsonObject suppliers = seed.getAsJsonObject("dgShop").getAsJsonObject("suppliers");
        if (suppliers.has(supplier)) {
            for (Map.Entry<String, JsonElement> e : suppliers.getAsJsonObject(supplier).entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return codeData(out);
    }

    /** The price in pence of a product of that spec ("specId:valueId;..."): its SKU's, else its own; -1 for no such spec. */
    private static int dgPrice(JsonObject g, String spec) {
        if (spec == null || spec.isEmpty()) {
            return intOf(g, "discountPrice");
        }
        JsonObject skus = g.has("_skus") ? g.getAsJsonObject("_skus") : new JsonObject();
        return skus.has(spec) ? skus.get(spec).getAsInt() : -1;
    }

    /** The price of a product in the chosen spec ("attValue"). */
    private Object dgSku(Req r) {
        JsonObject g = byId("dgGoods", r.intVar("id"));
        int price = g == null ? -1 : dgPrice(g, r.q("attValue"));
        if (price < 0) {
            return codeData(new JsonPrimitive("No such spec"), 1);
        }
        JsonObject out = new JsonObject();
        out.addProperty("shippingFee", false);
        out.addProperty("promotePrice", price);
        out.addProperty("promotePriceRMB", price * (g.has("_rmbRate") ? intOf(g, "_rmbRate") : 9));
        return codeData(out);
    }

    /** The number of pieces in the user's cart, as text. */
    private Object dgCartCount(JsonObject u) {
        String uid = u.get("id").getAsString();
        int n = 0;
        synchronized (coll.get("dgCart")) {
            for (JsonObject c : coll.get("dgCart")) {
                if (uid.equals(strOf(c, "_user"))) {
                    n += intOf(c, "num");
                }
            }
        }
        return codeData(new JsonPrimitive(String.valueOf(n)));
    }

    /** The user's rows of a collection, newest first. */
    private List<JsonObject> rowsOf(JsonObject u, String collection) {
        String uid = u.get("id").getAsString();
        return sorted(collection, c -> uid.equals(strOf(c, "_user")));
    }

    /** Adds pieces of a product (of one spec, "attValue") to the cart; the same line grows. */
    private Object dgCartInsert(JsonObject u, Req r) {
        JsonObject g = byId("dgGoods", parseIntOr(r.q("goodsId"), 0));
        int num = parseIntOr(r.q("num"), 0);
        if (g == null || num <= 0) {
            return new Resp(400, msg(1, "no such goods or number"));
        }
        String spec = r.q("attValue") == null ? "" : r.q("attValue");
        if (dgPrice(g, spec) < 0) {
            return new Resp(400, msg(1, "no such spec"));
        }
        for (JsonObject c : rowsOf(u, "dgCart")) {
            if (intOf(c, "goodsId") == id(g) && spec.equals(c.has("attValue") ? strOf(c, "attValue") : "")) {
                c.addProperty("num", intOf(c, "num") + num);
                return codeData(c.get("id"));
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", next("dgCart"));
        c.add("_user", u.get("id"));
        c.addProperty("goodsId", id(g));
        c.addProperty("num", num);
        c.addProperty("attValue", spec);
        coll.get("dgCart").add(c);
        return codeData(c.get("id"));
    }

    /** The cart grouped by supplier, each line as the cart rows read it. */
    private Object dgCart(JsonObject u) {
        JsonObject suppliers = seed.getAsJsonObject("dgShop").getAsJsonObject("suppliers");
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonObject c : rowsOf(u, "dgCart")) {
            JsonObject g = byId("dgGoods", intOf(c, "goodsId"));
            String supplier = g.has("_supplier") ? strOf(g, "_supplier") : "";
            JsonObject group = groups.computeIfAbsent(supplier, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", k);
                o.add("name", suppliers.has(k) ? suppliers.getAsJsonObject(k).get("supplierName") : new JsonPrimitive(k));
                o.add("goods", new JsonArray());
                return o;
            });
            JsonObject line = new JsonObject();
            line.addProperty("id", String.valueOf(id(g)));
            line.add("assemblyName", g.get("name"));
            line.add("attValueItems", c.get("attValue"));
            JsonArray pictures = new JsonArray();
            pictures.add(g.get("picUrl"));
            line.add("goodsImg", pictures);
            int price = dgPrice(g, strOf(c, "attValue"));
            line.addProperty("promotePrice", price);
            line.addProperty("promotePriceRMB", price * (g.has("_rmbRate") ? intOf(g, "_rmbRate") : 9));
            line.addProperty("goodsSpecFormat", g.has("_specs") ? g.get("_specs").toString() : null);
            line.addProperty("weight", g.has("_weight") ? intOf(g, "_weight") : 0);
            line.add("num", c.get("num"));
            line.add("cartId", c.get("id"));
            line.addProperty("shippingFee", false);
            group.getAsJsonArray("goods").add(line);
        }
        JsonArray out = new JsonArray();
        groups.values().forEach(out::add);
        return codeData(out);
    }

    /** Sets the number of pieces of one cart line. */
    private Object dgCartNum(JsonObject u, Req r) {
        int num = parseIntOr(r.q("num"), 0);
        for (JsonObject c : rowsOf(u, "dgCart")) {
            if (id(c) == r.intVar("cartId") && num > 0) {
                c.addProperty("num", num);
                return codeData(c.get("num"));
            }
        }
        return new Resp(400, msg(1, "no such cart line or number"));
    }

    /** Removes the cart lines of the JSON "ids". */
    private Object dgCartDelete(JsonObject u, Req r) {
        JsonArray ids = jsonBody(r).getAsJsonArray("ids");
        for (JsonObject c : rowsOf(u, "dgCart")) {
            if (ids != null && ids.contains(new JsonPrimitive(id(c)))) {
                coll.get("dgCart").remove(c);
            }
        }
        return codeData(new JsonPrimitive("ok"));
    }

    /**
     * An order (JSON): the cart lines of "cardIds" (taken out of the cart) or one product
     * ("goodsId", "num"), the recipient and the address; answers its number and payment voucher.
     */
    private Object dgOrder(JsonObject u, Req r) {
        JsonObject in = jsonBody(r);
        JsonArray goods = new JsonArray();
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject c : rowsOf(u, "dgCart")) {
            if (in.has("cardIds") && in.getAsJsonArray("cardIds").contains(new JsonPrimitive(id(c)))) {
                lines.add(c);
            }
        }
        if (in.has("goodsId")) {
            JsonObject one = new JsonObject();
            one.add("goodsId", in.get("goodsId"));
            one.add("num", in.get("num"));
            one.add("attValue", in.get("attValueItems"));
            lines.add(one);
        }
        int total = 0;
        for (JsonObject c : lines) {
            JsonObject g = byId("dgGoods", intOf(c, "goodsId"));
            if (g == null || intOf(c, "num") <= 0) {
                return new Resp(400, msg(1, "no such goods"));
            }
            JsonObject line = new JsonObject();
            line.add("goodsImg", g.get("picUrl"));
            line.add("assemblyName", g.get("name"));
            line.add("attValueName", c.get("attValue"));
            line.addProperty("weight", g.has("_weight") ? intOf(g, "_weight") : 0);
            line.add("num", c.get("num"));
            int price = dgPrice(g, strOf(c, "attValue"));
            if (price < 0) {
                return new Resp(400, msg(1, "no such spec"));
            }
            line.addProperty("price", price);
            total += price * intOf(c, "num");
            goods.add(line);
        }
        if (goods.size() == 0 || strOf(in, "recipients") == null || strOf(in, "address") == null) {
            return new Resp(400, msg(1, "goods, recipient and address needed"));
        }
        coll.get("dgCart").removeAll(lines);
        JsonObject o = new JsonObject();
        o.addProperty("id", next("dgOrders"));
        o.add("_user", u.get("id"));
        o.addProperty("orderNo", "DG" + id(o));
        o.addProperty("orderTime", System.currentTimeMillis());
        o.addProperty("totalPay", total);
        o.addProperty("status", 0);
        o.addProperty("statusName", "To pay");
        o.add("goodsList", goods);
        for (String k : new String[]{"recipients", "mobile", "address", "countryId", "postageId", "username", "telephone",
                "card", "provinceId", "cityId", "districtId"}) {
            o.add("_" + k, in.get(k));
        }
        o.addProperty("voucher", "pay:" + strOf(o, "orderNo") + ":" + total);
        coll.get("dgOrders").add(o);
        JsonObject out = new JsonObject();
        out.add("orderNo", o.get("orderNo"));
        out.add("voucher", o.get("voucher"));
        return codeData(out);
    }

    /** The payment voucher of the user's unpaid order; the order then waits for that payment. */
    private Object dgVoucher(JsonObject u, String orderNo) {
        for (JsonObject o : sorted("dgOrders", o -> strOf(o, "_user").equals(strOf(u, "id")) && orderNo.equals(strOf(o, "orderNo")))) {
            if (intOf(o, "status") != 0) {
                return codeData(new JsonPrimitive("The order is paid"), 1);
            }
            o.addProperty("_payAsked", System.nanoTime());
            JsonObject out = new JsonObject();
            out.add("voucher", o.get("voucher"));
            return codeData(out);
        }
        return codeData(new JsonPrimitive("No such order"), 1);
    }

    /** The shop's test payment: the order whose voucher was asked last is paid; answers its number. */
    private Object dgTestPay() {
        List<JsonObject> waiting = sorted("dgOrders", o -> o.has("_payAsked") && intOf(o, "status") == 0);
        if (waiting.isEmpty()) {
            return codeData(new JsonPrimitive("No payment asked"), 1);
        }
        waiting.sort(Comparator.comparingLong(o -> -o.get("_payAsked").getAsLong()));
        JsonObject paid = waiting.get(0);
        paid.addProperty("status", 1);
        paid.addProperty("statusName", "Paid");
        return codeData(paid.get("orderNo"));
    }

    /** The shop's areas that pass the filter, without their store keys. */
    private List<JsonObject> dgAreas(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonObject("dgShop").getAsJsonArray("areas")) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(render(e.getAsJsonObject()));
            }
        }
        return out;
    }

    /** The postage areas of a supplier, each with its postage types. */
    private Object dgPostage(Req r) {
        JsonObject postage = seed.getAsJsonObject("dgShop").getAsJsonObject("postage");
        JsonArray out = new JsonArray();
        for (JsonElement e : postage.has(r.var("id")) ? postage.getAsJsonArray(r.var("id")) : new JsonArray()) {
            JsonObject area = e.getAsJsonObject().deepCopy();
            for (JsonElement type : area.getAsJsonArray("postageTypes")) {
                type.getAsJsonObject().remove("_perKg");
            }
            out.add(area);
        }
        return codeData(out);
    }

    /** The freight of "weight" grams by a postage type ("postId") of the supplier's area: its price per started kilo. */
    private Object dgFreight(Req r) {
        JsonObject postage = seed.getAsJsonObject("dgShop").getAsJsonObject("postage");
        for (JsonElement e : postage.has(r.q("suppId")) ? postage.getAsJsonArray(r.q("suppId")) : new JsonArray()) {
            for (JsonElement type : e.getAsJsonObject().getAsJsonArray("postageTypes")) {
                JsonObject t = type.getAsJsonObject();
                if (strOf(e.getAsJsonObject(), "areId").equals(r.q("areaId")) && strOf(t, "id").equals(r.q("postId"))) {
                    int kilos = (Math.max(0, parseIntOr(r.q("weight"), 0)) + 999) / 1000;
                    return codeData(new JsonPrimitive(kilos * intOf(t, "_perKg")));
                }
            }
        }
        return codeData(new JsonPrimitive("No such postage"), 1);
    }

    // ------------------------------------------------------------------ legacy rs1 API

    /** One legacy post of the given type ("deal", "post", "topic", "brand") by its "id" query value. */
    private Object rs1Post(Req r) {
        int id = parseIntOr(r.q("id"), 0);
        JsonObject post = byId("rs1Posts", id);
        if (post == null || !r.var("type").equals(strOf(post, "type"))) {
            return rs1Status("error", "Not found.");
        }
        JsonObject out = rs1Status("ok", null);
        JsonObject rendered = render(post);
        String user = r.q("user_id");
        rendered.addProperty("favorite", user != null && favosOf(user).contains("rs1-" + strOf(post, "type") + ":" + id));
        if ("brand".equals(strOf(post, "type")) || "topic".equals(strOf(post, "type"))) {
            rendered.add("attachments", rs1Attachments(post, r));
        }
        out.add("post", rendered);
        return out;
    }

    /**
     * The deals of a brand (those naming it) or of a topic (its "_deals"), newest first, as the
     * legacy deal rows read them; page by page ("page" from 1, "count" each) when asked.
     */
    private JsonArray rs1Attachments(JsonObject owner, Req r) {
        int ownerId = id(owner);
        boolean brand = "brand".equals(strOf(owner, "type"));
        Set<Integer> topicDeals = new HashSet<>();
        if (owner.has("_deals")) {
            for (JsonElement e : owner.getAsJsonArray("_deals")) {
                topicDeals.add(e.getAsInt());
            }
        }
        List<JsonObject> deals = sorted("rs1Posts", p -> "deal".equals(strOf(p, "type"))
                && (brand ? rs1Brand(p) != null && id(rs1Brand(p)) == ownerId : topicDeals.contains(id(p))));
        int count = Math.max(1, parseIntOr(r.q("count"), deals.size() == 0 ? 1 : deals.size()));
        int page = Math.max(1, parseIntOr(r.q("page"), 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(deals.size(), page * count); i++) {
            out.add(rs1ListItem(deals.get(i)));
        }
        return out;
    }

    /** The first brand a legacy deal names, or null. */
    private static JsonObject rs1Brand(JsonObject deal) {
        JsonArray brands = deal.getAsJsonArray("brands");
        return brands == null || brands.size() == 0 ? null : brands.get(0).getAsJsonObject();
    }

    /** A legacy deal as a list row: its brand's logo and name, first category, date posted. */
    private static JsonObject rs1ListItem(JsonObject deal) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "type", "title", "exclusive", "expires_key", "expire_type", "expires",
                "deliver_china", "image", "permalink"}) {
            o.add(k, deal.get(k));
        }
        JsonObject brand = rs1Brand(deal);
        JsonArray cats = deal.getAsJsonArray("categories");
        o.addProperty("category", cats == null || cats.size() == 0 ? "" : strOf(cats.get(0).getAsJsonObject(), "title"));
        o.addProperty("brand", brand == null ? "" : strOf(brand, "image"));
        o.addProperty("brand_name", brand == null ? "" : strOf(brand, "title"));
        o.addProperty("is_bug", false);
        o.addProperty("info", deal.has("_info") ? strOf(deal, "_info") : "");
        o.addProperty("post_time", strOf(deal, "date"));
        o.addProperty("fromType", 0);
        return o;
    }

    /**
     * The legacy brand index: brands (of the category "id", 0 for all) grouped under their first
     * letter ("#" for any other first character), as the store title lists read it.
     */
    private Object rs1BrandIndex(Req r) {
        int cate = parseIntOr(r.q("id"), 0);
        JsonObject posts = new JsonObject();
        List<JsonObject> brands = sorted("rs1Posts", p -> "brand".equals(strOf(p, "type")));
        brands.sort(Comparator.comparing(p -> strOf(p, "title").toUpperCase()));
        for (JsonObject b : brands) {
            if (cate != 0 && !(b.has("_cates") && b.getAsJsonArray("_cates").contains(new JsonPrimitive(cate)))) {
                continue;
            }
            char first = Character.toUpperCase(strOf(b, "title").charAt(0));
            String letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            if (!posts.has(letter)) {
                posts.add(letter, new JsonArray());
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"id", "title", "deliver_china", "image"}) {
                row.add(k, b.get(k));
            }
            posts.getAsJsonArray(letter).add(row);
        }
        JsonObject out = rs1Status("ok", null);
        out.add("posts", posts);
        return out;
    }

    /**
     * The deal list: deals of the category "id" (0 for all, else those listing it), newest first,
     * page by page ("page" from 1, "count" each), as list rows.
     */
    private Object rs1DealList(Req r) {
        int cate = parseIntOr(r.q("id"), 0);
        List<JsonObject> all = sorted("rs1Posts", p -> "deal".equals(strOf(p, "type")) && (cate == 0 || rs1InCategory(p, cate)));
        return rs1Page(r, all, 12, Backend::rs1ListItem);
    }

    /** The rows of one page ("page" from 1, "count" each, or the default count) of the posts. */
    private static <T> JsonObject rs1Page(Req r, List<T> all, int defaultCount, Function<T, ? extends JsonElement> row) {
        int count = Math.max(1, parseIntOr(r.q("count"), defaultCount));
        int page = Math.max(1, parseIntOr(r.q("page"), 1));
        JsonArray posts = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) {
            posts.add(row.apply(all.get(i)));
        }
        JsonObject out = rs1Status("ok", null);
        out.addProperty("count", posts.size());
        out.add("posts", posts);
        return out;
    }

    private static boolean rs1InCategory(JsonObject deal, int cate) {
        JsonArray cats = deal.getAsJsonArray("categories");
        if (cats != null) {
            for (JsonElement c : cats) {
                if (intOf(c.getAsJsonObject(), "id") == cate) {
                    return true;
                }
            }
        }
        return false;
    }

    /** How many posts of the type came out after "date" (yyyy-MM-dd...), for the "new posts" hint. */
    private Object rs1PostCount(Req r) {
        String since = r.q("date") == null ? "" : r.q("date");
        int n = sorted("rs1Posts", p -> r.var("type").equals(strOf(p, "type")) && strOf(p, "date").compareTo(since) > 0).size();
        JsonObject out = rs1Status("ok", null);
        out.addProperty("count", n);
        return out;
    }

    /** The brands marked top ("_top"), as the brand strip reads them. */
    private Object rs1TopBrands(Req r) {
        JsonArray brands = new JsonArray();
        for (JsonObject b : sorted("rs1Posts", p -> "brand".equals(strOf(p, "type")) && p.has("_top"))) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"id", "title", "image"}) {
                row.add(k, b.get(k));
            }
            brands.add(row);
        }
        JsonObject out = rs1Status("ok", null);
        out.add("brands", brands);
        return out;
    }

    /**
     * The news list: posts of the category "id" (0 or the app's default 1 for all), newest first,
     * page by page ("page" from 1, "count" each), as the news rows read them.
     */
    private Object rs1PostList(Req r) {
        int cate = parseIntOr(r.q("id"), 0);
        List<JsonObject> all = sorted("rs1Posts", p -> "post".equals(strOf(p, "type"))
                && (cate <= 1 || p.has("_cates") && p.getAsJsonArray("_cates").contains(new JsonPrimitive(cate))));
        return rs1Page(r, all, 10, Backend::rs1PostRow);
    }

    /** A legacy news post as the news and search rows read it. */
    private static JsonObject rs1PostRow(JsonObject p) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"id", "type", "title", "date", "image"}) {
            row.add(k, p.get(k));
        }
        row.addProperty("brand_name", "");
        row.addProperty("post_time", strOf(p, "date"));
        row.addProperty("is_bug", false);
        row.addProperty("exclusive", false);
        row.addProperty("info", p.has("_info") ? strOf(p, "_info") : "");
        return row;
    }

    /** The posts of the type whose title or text holds the "search" word, newest first, page by page. */
    private Object rs1SearchPosts(Req r) {
        String type = r.var("types");
        List<JsonObject> all = sorted("rs1Posts", p -> type.equals(strOf(p, "type")) && matches(p, r.q("search"), "title", "_info", "content"));
        return rs1Page(r, all, 10, "deal".equals(type) ? Backend::rs1ListItem : Backend::rs1PostRow);
    }

    /** POST keyword and user_id: the first legacy brand whose name holds the word, followed by that user or not. */
    private Object rs1SearchBrand(Req r) {
        JsonObject out = rs1Status("ok", null);
        String word = r.q("keyword") == null ? "" : r.q("keyword");
        for (JsonObject b : sorted("rs1Posts", p -> "brand".equals(strOf(p, "type")) && !word.trim().isEmpty() && matches(p, word, "title"))) {
            JsonObject brand = new JsonObject();
            brand.addProperty("id", String.valueOf(id(b)));
            brand.add("title", b.get("title"));
            brand.add("image", b.get("image"));
            String user = r.q("user_id");
            brand.addProperty("favorite", user != null && favosOf(user).contains("rs1-brand:" + id(b)) ? 1 : 0);
            out.add("brand", brand);
            break;
        }
        return out;
    }

    /** POST object_id and user_id: the legacy user follows (or stops following) that deal or brand. */
    private Object rs1Favorite(Req r, boolean on) {
        JsonObject post = byId("rs1Posts", parseIntOr(r.q("object_id"), 0));
        String user = r.q("user_id");
        if (post == null || !r.var("types").equals(strOf(post, "type")) || findUser("id", user) == null) {
            return rs1Status("error", "Not found.");
        }
        LinkedHashSet<String> favos = favosOf(user);
        String key = "rs1-" + r.var("types") + ":" + id(post);
        synchronized (favos) {
            if (on) {
                favos.add(key);
            } else {
                favos.remove(key);
            }
        }
        JsonObject out = rs1Status("ok", null);
        out.addProperty("result", "true");
        return out;
    }

    /** POST cookie, page (from 1), count: the deals that the signed-in legacy user follows, page by page. */
    private Object rs1Favorites(Req r) {
        String user;
        synchronized (sessions) {
            user = sessions.get(r.q("cookie"));
        }
        if (user == null) {
            return rs1Status("error", "You must be logged in.");
        }
        LinkedHashSet<String> favos = favosOf(user);
        List<JsonObject> all = sorted("rs1Posts", p -> favos.contains("rs1-deal:" + id(p)));
        return rs1Page(r, all, 10, Backend::rs1ListItem);
    }

    /**
     * A life or style guide page by its category ("cate"), as the guide screens read it; the style
     * lists ask with v=3 and get the category's places page by page ("page" from 1, "count" each).
     */
    private Object rs1Guide(Req r) {
        JsonObject guides = seed.getAsJsonObject("rs1Guides");
        String cate = r.q("cate");
        if ("3".equals(r.q("v"))) {
            JsonObject lists = guides.getAsJsonObject("lists");
            if (cate == null || !lists.has(cate)) {
                return rs1Status("error", "Not found.");
            }
            return rs1Page(r, lists.getAsJsonArray(cate).asList(), 5, JsonElement::deepCopy);
        }
        if (cate == null || "style_version".equals(cate) || "lists".equals(cate) || !guides.has(cate)) {
            return rs1Status("error", "Not found.");
        }
        JsonObject out = rs1Status("ok", null);
        out.add("style_version", guides.get("style_version"));
        out.add("content", guides.get(cate));
        out.addProperty("count", 1);
        return out;
    }

    /** GET rs1/?json=get_nonce&controller&method: a nonce for that method, good for one call. */
    private Object rs1Nonce(Req r) {
        if (!"get_nonce".equals(r.q("json"))) {
            return new Resp(404, rs1Status("error", "Unknown method."));
        }
        String nonce = UUID.randomUUID().toString().substring(0, 10);
        synchronized (rs1Nonces) {
            rs1Nonces.put(nonce, r.q("controller") + "/" + r.q("method"));
        }
        JsonObject out = rs1Status("ok", null);
        out.addProperty("controller", r.q("controller"));
        out.addProperty("method", r.q("method"));
        out.addProperty("nonce", nonce);
        return out;
    }

    /** POST rs1/user/register/?username&email&display_name&nickname&user_pass&nonce: a new legacy account. */
    private Object rs1Register(Req r) {
        String nonce = r.q("nonce");
        synchronized (rs1Nonces) {
            if (nonce == null || !"user/register".equals(rs1Nonces.remove(nonce))) {
                return rs1Status("error", "Invalid access, unverifiable 'nonce' value.");
            }
        }
        String username = r.q("username");
        String email = r.q("email");
        String password = r.q("user_pass");
        if (username == null || username.isEmpty() || email == null || !email.contains("@")
                || password == null || password.isEmpty()) {
            return rs1Status("error", "Username, a valid e-mail and a password are required.");
        }
        synchronized (coll.get("users")) {
            if (rs1Account(username) != null || rs1Account(email) != null) {
                return rs1Status("error", "E-mail address or username is already in use.");
            }
            JsonObject u = new JsonObject();
            u.addProperty("id", freeUserId());
            u.addProperty("username", username);
            u.addProperty("name", r.q("nickname") == null ? username : r.q("nickname"));
            u.addProperty("_email", email);
            u.addProperty("_password", password);
            coll.get("users").add(u);
            JsonObject out = rs1Status("ok", null);
            out.addProperty("user_id", Integer.parseInt(strOf(u, "id")));
            return out;
        }
    }

    /** POST rs1/user/generate_auth_cookie/?username&password: a session cookie and the legacy profile. */
    private Object rs1Login(Req r) {
        JsonObject u = rs1Account(r.q("username"));
        if (u == null || r.q("password") == null || !r.q("password").equals(strOf(u, "_password"))) {
            return rs1Status("error", "Invalid username and/or password.");
        }
        return rs1Session(u);
    }

    /** A session cookie and the legacy profile of the account. */
    private JsonObject rs1Session(JsonObject u) {
        String cookie = strOf(u, "username") + "|" + UUID.randomUUID();
        synchronized (sessions) {
            sessions.put(cookie, strOf(u, "id"));
        }
        String email = strOf(u, "_email") != null ? strOf(u, "_email") : strOf(u, "bindingEmail");
        String name = strOf(u, "name") == null ? strOf(u, "username") : strOf(u, "name");
        JsonObject user = new JsonObject();
        user.addProperty("id", Integer.parseInt(strOf(u, "id")));
        user.addProperty("username", strOf(u, "username"));
        user.addProperty("nicename", strOf(u, "username"));
        user.addProperty("email", email);
        user.addProperty("displayname", name);
        user.addProperty("nickname", name);
        user.addProperty("avatar", u.has("avatarImageUrl") ? expand(strOf(u, "avatarImageUrl")) : "");
        JsonObject profile = new JsonObject();
        profile.addProperty("gender", u.has("gender") ? strOf(u, "gender") : "");
        profile.addProperty("location", u.has("city") ? strOf(u, "city") : "");
        profile.addProperty("phone", u.has("mobile") ? strOf(u, "mobile") : "");
        user.add("xprofile", profile);
        JsonObject out = rs1Status("ok", null);
        out.addProperty("cookie", cookie);
        out.add("user", user);
        return out;
    }

    /**
     * POST rs1/user/three_party_login/?weibo|google&username&email&nickname&location: the account of
     * that Weibo or Google id, made on its first sign-in; a session as for a password login.
     */
    private Object rs1ThirdPartyLogin(Req r) {
        for (String provider : new String[]{"weibo", "google"}) {
            String id = r.q(provider);
            if (id == null || id.isEmpty()) {
                continue;
            }
            synchronized (coll.get("users")) {
                JsonObject u = findUser("_" + provider + "Id", id);
                if (u == null) {
                    if (r.q("username") == null || r.q("username").isEmpty() || rs1Account(r.q("username")) != null) {
                        return rs1Status("error", "A new account needs a username not in use.");
                    }
                    u = new JsonObject();
                    u.addProperty("id", freeUserId());
                    u.addProperty("username", r.q("username"));
                    u.addProperty("name", r.q("nickname") == null ? r.q("username") : r.q("nickname"));
                    u.addProperty("_email", r.q("email"));
                    u.addProperty("city", r.q("location"));
                    u.addProperty("_" + provider + "Id", id);
                    coll.get("users").add(u);
                }
                return rs1Session(u);
            }
        }
        return rs1Status("error", "No third-party id.");
    }

    /** GET 2/users/show.json?access_token&uid: the Weibo profile of uid, for a token Weibo handed out for it. */
    private Object weiboUser(Req r) {
        for (JsonElement e : seed.getAsJsonArray("weiboAccounts")) {
            JsonObject account = e.getAsJsonObject();
            // Here only the token's own account is found, and only by uid; Weibo's users/show also
            // accepts screen_name in place of uid.
            if (strOf(account, "_token").equals(r.q("access_token")) && strOf(account, "id").equals(r.q("uid"))) {
                JsonObject out = account.deepCopy();
                out.remove("_token");
                return out;
            }
        }
        JsonObject error = new JsonObject();
        error.addProperty("error", "invalid_access_token");
        error.addProperty("error_code", 21332);
        return new Resp(401, error);
    }

    /** GET rs1/user/retrieve_password/?user_login: the reset mail for a known login or e-mail. */
    private Object rs1RetrievePassword(Req r) {
        if (rs1Account(r.q("user_login")) == null) {
            return new Resp(404, rs1Status("error", "User not found."));
        }
        JsonObject out = rs1Status("ok", null);
        out.addProperty("msg", "Link for password reset has been emailed to you.");
        return out;
    }

    /** A user id that no seeded or registered user has. */
    private String freeUserId() {
        String id;
        do {
            id = String.valueOf(next("users"));
        } while (findUser("id", id) != null);
        return id;
    }

    /** The legacy account with this username or e-mail. */
    private JsonObject rs1Account(String login) {
        if (login == null || login.isEmpty()) {
            return null;
        }
        JsonObject u = findUser("username", login);
        if (u == null) {
            u = findUser("_email", login);
        }
        return u != null ? u : findUser("bindingEmail", login);
    }

    private static JsonObject rs1Status(String status, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (error != null) {
            o.addProperty("error", error);
        }
        return o;
    }

    // ------------------------------------------------------------------ shared pictures

    /** A picture posted to share (multipart: "file" and "message"); kept with its text and country. */
    private Object shareImage(Req r) {
        String body = new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        if (!body.contains("name=\"file\"")) {
            return new Resp(400, msg(1, "file missing"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", next("sharedImages"));
        String message = formPart(body, "message");
        o.addProperty("message", message == null ? null
                : new String(message.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), java.nio.charset.StandardCharsets.UTF_8));
        o.addProperty("countryCode", r.header("countryCode"));
        o.addProperty("bytes", r.body.length);
        coll.get("sharedImages").add(o);
        return codeData(o);
    }

    /** The value of a plain multipart form field, or null. */
    private static String formPart(String body, String name) {
        int at = body.indexOf("name=\"" + name + "\"");
        if (at < 0) {
            return null;
        }
        int start = body.indexOf("\r\n\r\n", at);
        int end = start < 0 ? -1 : body.indexOf("\r\n--", start + 4);
        return end < 0 ? null : body.substring(start + 4, end);
    }

    // ------------------------------------------------------------------ shell

    private Object version(Req r) {
        JsonObject v = seed.getAsJsonObject("version");
        String asked = r.q("versionNumber");
        JsonObject data = new JsonObject();
        data.addProperty("versionNumber", v.get("latest").getAsString());
        data.addProperty("downloadUrl", v.get("downloadUrl").getAsString());
        // 2 = the asked version is below the minimum still served and must update
        boolean force = asked != null && compareVersions(asked, v.get("minimum").getAsString()) < 0;
        data.addProperty("isForce", force ? 2 : 1);
        return codeData(data);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i], 0) : 0;
            int q = i < y.length ? parseIntOr(y[i], 0) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private Object ads(Req r) {
        JsonObject ads = seed.getAsJsonObject("ads");
        String country = r.header("countryCode") == null ? "5" : r.header("countryCode");
        if (!ads.has(country)) {
            return msg(1, "no ad");
        }
        JsonObject out = ads.getAsJsonObject(country).deepCopy();
        out.addProperty("code", 0);
        return out;
    }

    private Object keywords(String type) {
        JsonArray out = new JsonArray();
        for (JsonObject k : coll.get("keywords")) {
            if (type.equals(k.get("type").getAsString())) {
                JsonObject o = k.deepCopy();
                o.add("name", k.get("keyword"));
                out.add(o);
            }
        }
        return out;
    }

    private Object carousel(int board) {
        JsonArray out = new JsonArray();
        for (JsonObject c : coll.get("carousel")) {
            if (c.get("_board").getAsInt() == board) {
                out.add(render(c));
            }
        }
        return out;
    }

    private Object rabbit(Req r) {
        JsonObject rabbit = seed.getAsJsonObject("rabbit");
        JsonObject out = new JsonObject();
        out.add("code", rabbit.get("code"));
        JsonObject data = new JsonObject();
        data.addProperty("year", r.q("year"));
        data.add("status", rabbit.get("status"));
        out.add("data", data);
        return out;
    }

    private Object pushRegister(Req r) {
        String getuiId = r.q("getuiId");
        if (getuiId == null || getuiId.isEmpty()) {
            return new Resp(400, msg(1, "getuiId missing"));
        }
        JsonObject reg = new JsonObject();
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            reg.addProperty(e.getKey(), e.getValue());
        }
        reg.addProperty("tag", r.header("tag"));
        reg.addProperty("countryCode", r.header("countryCode"));
        synchronized (pushRegistrations) {
            pushRegistrations.put(getuiId, reg);
        }
        return msg(0, "ok");
    }

    private Object pushUnregister(Req r) {
        JsonObject removed;
        synchronized (pushRegistrations) {
            removed = pushRegistrations.remove(String.valueOf(r.q("getuiId")));
        }
        return removed == null ? msg(1, "not registered") : msg(0, "ok");
    }

    private Object lastArticleId(Req r) {
        int max = 0;
        for (JsonObject a : coll.get("articles")) {
            max = Math.max(max, id(a));
        }
        return response(0, String.valueOf(max));
    }

    private Object remoteConfig(Req r) {
        JsonObject out = new JsonObject();
        out.add("parameters", seed.getAsJsonObject("remoteConfig").deepCopy());
        out.addProperty("stale", false);
        out.addProperty("templateVersion", "1");
        out.addProperty("app", r.q("app"));
        out.addProperty("platform", r.q("platform"));
        return out;
    }

    /** A small PNG drawn from the name, so image URLs of the seed load in runs. */
    private Object image(Req r) {
        String name = r.var("name");
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xFF000000 | (name.hashCode() & 0xFFFFFF)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            return new Resp(500, msg(500, "image"));
        }
        return new Resp(200, out.toByteArray(), "image/png");
    }

    // ------------------------------------------------------------------ deals

    /** Home / category feed: {infoList, updateCount}; "?lastId=" counts the items newer than it. */
    private Object feed(Req r, Integer cate, Integer from) {
        // super deals come through the AI feed and are placed into the list by the app
        List<JsonObject> all = sorted("infos", o -> !isSuper(o) && (cate == null || intOf(o, "_cate") == cate));
        JsonObject out = new JsonObject();
        out.add("infoList", renderAll(page(all, from), "info"));
        int newer = 0;
        String lastId = r.q("lastId");
        if (lastId != null && from == null) {
            int last = parseIntOr(lastId, Integer.MAX_VALUE);
            for (JsonObject o : all) {
                if (id(o) > last) {
                    newer++;
                }
            }
        }
        out.addProperty("updateCount", newer);
        return out;
    }

    /** AI cards: super deals, and AI deals and articles in groups of three. */
    private Object aiFeed(Req r) {
        JsonObject out = new JsonObject();
        out.add("superList", renderAll(sorted("infos", Backend::isSuper), "info"));
        List<JsonObject> ai = sorted("infos", o -> intOf(o, "isAi") == 1);
        JsonArray aiCards = new JsonArray();
        for (JsonObject o : ai) {
            aiCards.add(aiCard(o, 1));
        }
        JsonArray one = new JsonArray();
        JsonArray two = new JsonArray();
        for (int i = 0; i < aiCards.size(); i++) {
            (i % 2 == 0 ? one : two).add(aiCards.get(i));
        }
        out.add("ordinaryListOne", one);
        out.add("ordinaryListTwo", two);
        out.add("aiInfoListGroup", groups(aiCards, 3));
        JsonArray articleCards = new JsonArray();
        for (JsonObject a : sorted("articles", null)) {
            articleCards.add(aiCard(a, 2));
        }
        out.add("aiArticleListGroup", groups(articleCards, 3));
        return out;
    }

    private static boolean isSuper(JsonObject o) {
        return o.has("_super") && o.get("_super").getAsBoolean();
    }

    private JsonObject aiCard(JsonObject o, int type) {
        JsonObject c = new JsonObject();
        c.addProperty("type", type);
        c.add("id", o.get("id"));
        c.add("title", o.get("title"));
        c.add("coverImageUrl", o.get("coverImageUrl"));
        c.add("info", type == 2 ? o.get("intro") : o.get("info"));
        if (o.has("mall")) {
            c.add("mallName", o.getAsJsonObject("mall").get("name"));
            c.add("logo", o.getAsJsonObject("mall").get("logo"));
            c.add("deliveryInfo", o.get("deliveryInfo"));
        }
        JsonArray batch = new JsonArray();
        batch.add(o.get("id"));
        c.add("batchNumbers", batch);
        c.addProperty("batchVersion", 1);
        return c;
    }

    private static JsonArray groups(JsonArray items, int size) {
        JsonArray out = new JsonArray();
        JsonArray group = null;
        for (JsonElement e : items) {
            if (group == null || group.size() == size) {
                group = new JsonArray();
                out.add(group);
            }
            group.add(e);
        }
        return out;
    }

    private static final int AI_BATCH = 3;

    /**
     * AI channel: the AI deals in batches of {@code AI_BATCH} cards, one card per deal (its mall,
     * one section holding the deal); ?batchNumber= picks a batch (numbered from 1), else the first.
     */
    private Object aiBatch(Req r) {
        List<JsonObject> ai = sorted("infos", o -> intOf(o, "isAi") == 1);
        int batches = (ai.size() + AI_BATCH - 1) / AI_BATCH;
        int batch = Math.max(1, Math.min(batches, parseIntOr(r.q("batchNumber"), 1)));
        JsonObject u = user(r);
        Set<String> favos = u == null ? Collections.emptySet() : favosOf(u.get("id").getAsString());
        JsonArray cards = new JsonArray();
        int favoCount = 0;
        for (JsonObject deal : ai.subList((batch - 1) * AI_BATCH, Math.min(ai.size(), batch * AI_BATCH))) {
            JsonObject card = new JsonObject();
            card.add("id", deal.get("id"));
            card.addProperty("sign", favos.contains("info:" + id(deal)));
            card.addProperty("cardType", 0);
            card.addProperty("batchVersion", 1);
            String link = deal.getAsJsonArray("linkList").get(0).getAsJsonObject().get("url").getAsString();
            card.addProperty("mallLink", link);
            card.add("deliveryInfo", deal.get("deliveryInfo"));
            card.add("mallName", deal.getAsJsonObject("mall").get("name"));
            card.add("mallDescription", deal.get("info"));
            JsonObject section = new JsonObject();
            section.add("name", deal.get("nLabels"));
            section.add("aiCodeList", new JsonArray());
            JsonArray products = new JsonArray();
            products.add(render(deal, "info"));
            section.add("productList", products);
            section.addProperty("link", link);
            JsonArray sections = new JsonArray();
            sections.add(section);
            card.add("sectionList", sections);
            cards.add(card);
            favoCount += intOf(deal, "favoCount");
        }
        JsonArray numbers = new JsonArray();
        for (int n = 1; n <= batches; n++) {
            numbers.add(n);
        }
        JsonObject out = new JsonObject();
        out.addProperty("favoCount", favoCount);
        out.add("aiInfoList", cards);
        out.addProperty("batchVersion", 1);
        out.add("batchNumbers", numbers);
        return out;
    }

    private Object recommended(Req r) {
        int cate = r.intVar("cate");
        JsonArray out = new JsonArray();
        for (JsonObject o : sorted("infos", x -> intOf(x, "_cate") == cate)) {
            if (out.size() == 4) {
                break;
            }
            JsonObject p = new JsonObject();
            p.add("coverImageNameLink", o.get("coverImageUrl"));
            p.add("title", o.get("title"));
            p.add("priceDisc", o.get("infoDiscountPrice"));
            p.add("priceOri", o.get("infoOriginalPrice"));
            p.addProperty("informationId", String.valueOf(id(o)));
            out.add(p);
        }
        return codeData(out);
    }

    private Object dataList(String name, Integer cate, Integer from) {
        List<JsonObject> all = sorted(name, cate == null ? null : o -> intOf(o, "_cate") == cate);
        return data(renderAll(page(all, from), typeOf(name)));
    }

    /** A brand's deals (those of its "brandId"), newest first, under "infoList" as the brand screen reads them. */
    private Object brandInfoList(Req r) {
        int brand = r.intVar("id");
        JsonObject out = new JsonObject();
        out.add("infoList", renderAll(sorted("infos", o -> intOf(o, "brandId") == brand), "info"));
        return out;
    }

    /** A category's guides under "articleList", the key the category screens read. */
    private Object articleList(Integer cate, Integer from) {
        JsonObject out = new JsonObject();
        out.add("articleList", ((JsonObject) dataList("articles", cate, from)).get("data"));
        return out;
    }

    private Object hot(String name) {
        List<JsonObject> all = sorted(name, null);
        all.sort(Comparator.comparingInt((JsonObject o) -> intOf(o, "likeCount")).reversed());
        return data(renderAll(all.subList(0, Math.min(PAGE, all.size())), typeOf(name)));
    }

    private Object detail(String name, String type, JsonObject item) {
        if (item == null) {
            JsonObject err = new JsonObject();
            err.addProperty("error", "not found");
            err.addProperty("code", "404");
            err.addProperty("reason", "This item does not exist.");
            return new Resp(404, err);
        }
        JsonObject out = render(item, type);
        if ("treasures".equals(name)) {
            out.add("topicList", topicsOf(item));
            JsonArray recent = new JsonArray();
            for (JsonObject c : commentsOf("treasure", id(item))) {
                if (recent.size() < 3) {
                    recent.add(renderComment(c, null));
                }
            }
            out.add("recentCommentList", recent);
        }
        return out;
    }

    private Object view(String name, int id) {
        JsonObject item = byId(name, id);
        if (item == null) {
            return new Resp(404, response(1, "not found"));
        }
        synchronized (item) {
            item.addProperty("viewCount", intOf(item, "viewCount") + 1);
        }
        return response(0, "ok");
    }

    /** Counts a click on a product card of a deal. */
    private Object productFeedClick(Req r) {
        JsonObject deal = byId("infos", r.intVar("id"));
        if (deal == null) {
            return new Resp(404, msg(1, "not found"));
        }
        synchronized (deal) {
            deal.addProperty("_productClicks", intOf(deal, "_productClicks") + 1);
        }
        return msg(0, "ok");
    }

    private Object dealFeedback(Req r) {
        JsonObject deal = byId("infos", r.intVar("deal"));
        if (deal == null) {
            return new Resp(404, msg(1, "not found"));
        }
        synchronized (deal) {
            JsonArray reports = deal.has("_reports") ? deal.getAsJsonArray("_reports") : new JsonArray();
            reports.add(r.intVar("reason"));
            deal.add("_reports", reports);
        }
        // the app shows "data" as the answer to the report
        return codeData(new JsonPrimitive("Thanks, your report was sent."));
    }

    // ------------------------------------------------------------------ login and profile

    /** WeChat's code exchange, for runs that point the WeChat host here: a seeded code gives its user's openId. */
    private Object wechatAccessToken(Req r) {
        // A seeded code can be exchanged here any number of times, and only code and grant_type
        // are read; WeChat's own code exchange also checks the appid and secret, and refuses a
        // code that was already used.
        JsonObject user = findUser("_wechatCode", r.q("code"));
        JsonObject out = new JsonObject();
        if (user == null || !"authorization_code".equals(r.q("grant_type"))) {
            out.addProperty("errcode", 40029);
            out.addProperty("errmsg", "invalid code");
            return out;
        }
        String token = "wx-at-" + UUID.randomUUID();
        synchronized (wechatTokens) {
            wechatTokens.put(token, user.get("_wechatOpenId").getAsString());
        }
        out.addProperty("access_token", token);
        out.addProperty("expires_in", 7200);
        out.addProperty("refresh_token", "wx-rt-" + UUID.randomUUID());
        out.add("openid", user.get("_wechatOpenId"));
        out.add("unionid", user.get("_wechatOpenId"));
        return out;
    }

    /** POST api/auth/wechat?accessToken&openId: the token must be one handed out for that openId. */
    private Object loginWechat(Req r) {
        String openId = r.q("openId");
        String token = r.q("accessToken");
        String issuedFor;
        synchronized (wechatTokens) {
            issuedFor = token == null ? null : wechatTokens.get(token);
        }
        JsonObject user = issuedFor != null && issuedFor.equals(openId) ? findUser("_wechatOpenId", openId) : null;
        if (user == null) {
            return new Resp(401, msg(401, "wechat login refused"));
        }
        return session(user, r);
    }

    /** POST api/auth/v2/facebook?fbId: the Facebook id the seed maps to a user. */
    private Object loginFacebook(Req r) {
        JsonObject user = findUser("_facebookId", r.q("fbId"));
        if (user == null) {
            return new Resp(401, msg(401, "facebook login refused"));
        }
        return session(user, r);
    }

    private Object session(JsonObject user, Req r) {
        String token = UUID.randomUUID().toString();
        synchronized (sessions) {
            sessions.put(token, user.get("id").getAsString());
        }
        if (r.q("getuiId") != null && !r.q("getuiId").isEmpty()) {
            synchronized (user) {
                user.addProperty("_getuiId", r.q("getuiId"));
            }
        }
        if (r.header("countryCode") != null) {
            user.addProperty("country", parseIntOr(r.header("countryCode"), 5));
        }
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.add("user", publicUser(user));
        return out;
    }

    /** The signed-in user from the Authorization header, or null. */
    JsonObject user(Req r) {
        String auth = r.header("Authorization");
        if (auth == null || auth.isEmpty()) {
            return null;
        }
        if (auth.startsWith("Bearer ")) {
            auth = auth.substring(7);
        }
        String userId;
        synchronized (sessions) {
            userId = sessions.get(auth);
        }
        return userId == null ? null : findUser("id", userId);
    }

    interface UserHandler {
        Object handle(JsonObject user);
    }

    private Object withUser(Req r, UserHandler h) {
        JsonObject u = user(r);
        if (u == null) {
            return new Resp(401, msg(401, "login required"));
        }
        synchronized (u) {
            return h.handle(u);
        }
    }

    private Object me(JsonObject u) {
        JsonObject out = publicUser(u);
        String uid = u.get("id").getAsString();
        out.add("favoriteArticleIds", ids(favosOf(uid), "article"));
        out.add("favoriteInfoIds", ids(favosOf(uid), "info"));
        out.add("favoriteTreasureIds", ids(favosOf(uid), "treasure"));
        out.add("favoriteSecondhandIds", ids(favosOf(uid), "secondhand"));
        out.add("likeArticleIds", ids(likesOf(uid), "article"));
        out.add("likeInfoIds", ids(likesOf(uid), "info"));
        out.add("likeTreasureIds", ids(likesOf(uid), "treasure"));
        out.add("likeShopIds", ids(likesOf(uid), "shop"));
        out.addProperty("tagArticle", u.has("articleProvider") && u.get("articleProvider").getAsBoolean());
        out.addProperty("tagOfficial", intOf(u, "userType") == 1);
        return out;
    }

    private Object accountStatus(Req r) {
        JsonObject u = user(r);
        JsonObject out = new JsonObject();
        int unread = 0;
        if (u != null) {
            for (JsonObject m : messagesOf(u.get("id").getAsString())) {
                if (!m.get("_read").getAsBoolean()) {
                    unread++;
                }
            }
        }
        out.addProperty("messageCount", unread);
        out.addProperty("gzStatus", 0);
        JsonArray unreadNotices = new JsonArray();
        for (JsonObject n : visibleNotices(u)) {
            if (u == null || !noticeSet(noticesRead, u).contains(id(n))) {
                unreadNotices.add(id(n));
            }
        }
        out.add("systemNotifIds", unreadNotices);
        return out;
    }

    /** Which message tab to open: "comment" while comment messages are unread, else "notif". */
    private Object originalMessage(JsonObject u) {
        for (JsonObject m : messagesOf(u.get("id").getAsString())) {
            if (!m.get("_read").getAsBoolean()) {
                return codeData(new JsonPrimitive("comment"));
            }
        }
        return codeData(new JsonPrimitive("notif"));
    }

    private Object profile(Req r) {
        JsonObject u = findUser("id", r.var("uuid"));
        if (u == null) {
            return new Resp(404, msg(404, "no such user"));
        }
        JsonObject out = publicUser(u);
        int count = 0;
        int views = 0;
        for (JsonObject t : coll.get("treasures")) {
            if (u.get("id").getAsString().equals(strOf(t, "_creator"))) {
                count++;
                views += intOf(t, "viewCount");
            }
        }
        out.addProperty("treasureCount", count);
        out.addProperty("treasureViewCount", views);
        return out;
    }

    private Object verifyName(JsonObject u, String name) {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty() || n.length() > 20) {
            return codeData(new JsonPrimitive("The name must have 1 to 20 characters."), 1);
        }
        JsonObject other = findUser("name", n);
        if (other != null && other != u) {
            return codeData(new JsonPrimitive("This name is taken."), 1);
        }
        return codeData(new JsonPrimitive(""));
    }

    /** Milliseconds, given as such, as yyyyMMdd or as yyyy-MM-dd (UTC). */
    private static Long birthday(String value) {
        try {
            if (value.trim().matches("\\d{8}")) {
                // the app sends the day as yyyyMMdd and reads it back in milliseconds
                java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyyMMdd");
                day.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                return day.parse(value.trim()).getTime();
            }
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
            f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            try {
                return f.parse(value.trim()).getTime();
            } catch (java.text.ParseException bad) {
                return null;
            }
        } catch (java.text.ParseException bad) {
            return null;
        }
    }

    private Object edit(JsonObject u, String key, JsonElement value) {
        if ("name".equals(key)) {
            JsonObject other = findUser("name", value.getAsString());
            if (other != null && other != u) {
                return new Resp(409, msg(1, "This name is taken."));
            }
        }
        u.add(key, value);
        return publicUser(u);
    }

    /** The picture itself is not kept; the user gets a new served avatar address. */
    private Object avatar(JsonObject u, Req r) {
        if (r.body.length == 0) {
            return new Resp(400, msg(1, "file missing"));
        }
        String url = "{base}img/avatar-" + u.get("id").getAsString() + "-" + (r.body.length % 100000) + ".png";
        u.addProperty("avatarImageUrl", url);
        u.addProperty("thumbnail", url);
        return publicUser(u);
    }

    private Object signDetails(JsonObject u) {
        JsonObject data = new JsonObject();
        data.add("coin", u.get("coin"));
        data.add("exp", u.get("exp"));
        data.add("level", u.get("level"));
        data.add("signToday", u.get("signToday"));
        data.add("signContinue", u.get("signContinue"));
        data.add("rewards", seed.getAsJsonObject("signDetails").get("rewards"));
        data.addProperty("modelShow", "1");
        data.addProperty("img", "");
        data.add("count", u.get("signContinue"));
        return codeData(data);
    }

    /** A user's hauls or resale listings: {typeList, typeCount, typeViewCount}. */
    private Object userPosts(String name, String uuid, Integer from) {
        String type = typeOf(name);
        List<JsonObject> all = sorted(name, o -> uuid.equals(strOf(o, "_creator")));
        JsonObject out = new JsonObject();
        out.add(type + "List", renderAll(page(all, from), type));
        out.addProperty(type + "Count", all.size());
        int views = 0;
        for (JsonObject t : all) {
            views += intOf(t, "viewCount");
        }
        out.addProperty(type + "ViewCount", views);
        return out;
    }

    // ------------------------------------------------------------------ likes, favourites

    /** Toggles the like: answers the new count; msg says which way it went. */
    private Object like(JsonObject u, String type, int id) {
        JsonObject item = byId(collOf(type), id);
        if (item == null) {
            return new Resp(404, msg(1, "not found"));
        }
        Set<String> mine = likesOf(u.get("id").getAsString());
        String key = type + ":" + id;
        boolean liked;
        synchronized (mine) {
            liked = mine.add(key);
            if (!liked) {
                mine.remove(key);
            }
        }
        int count;
        synchronized (item) {
            count = Math.max(0, intOf(item, "likeCount") + (liked ? 1 : -1));
            item.addProperty("likeCount", count);
        }
        JsonObject out = msg(0, liked ? "liked" : "unliked");
        out.addProperty("likeCount", count);
        out.addProperty("status", liked);
        return out;
    }

    private Object favoList(JsonObject u, String type, Integer from) {
        List<JsonObject> items = new ArrayList<>();
        List<String> keys = new ArrayList<>(favosOf(u.get("id").getAsString()));
        Collections.reverse(keys);
        for (String key : keys) {
            if (key.startsWith(type + ":")) {
                JsonObject item = byId(collOf(type), Integer.parseInt(key.substring(type.length() + 1)));
                if (item != null) {
                    items.add(item);
                }
            }
        }
        // newest favourite first; "from/{id}" continues after that item
        int start = 0;
        if (from != null) {
            for (int i = 0; i < items.size(); i++) {
                if (id(items.get(i)) == from) {
                    start = i + 1;
                    break;
                }
            }
        }
        return data(renderAll(items.subList(Math.min(start, items.size()), Math.min(start + PAGE, items.size())), type));
    }

    private Object favoAdd(JsonObject u, String type, int id) {
        JsonObject item = byId(collOf(type), id);
        if (item == null) {
            return new Resp(404, msg(1, "not found"));
        }
        LinkedHashSet<String> mine = favosOf(u.get("id").getAsString());
        boolean added;
        synchronized (mine) {
            added = mine.add(type + ":" + id);
        }
        if (added) {
            synchronized (item) {
                item.addProperty("favoCount", intOf(item, "favoCount") + 1);
            }
        }
        return msg(0, added ? "saved" : "already saved");
    }

    private Object favoDelete(JsonObject u, String type, String ids) {
        LinkedHashSet<String> mine = favosOf(u.get("id").getAsString());
        for (int id : idSet(ids)) {
            boolean removed;
            synchronized (mine) {
                removed = mine.remove(type + ":" + id);
            }
            JsonObject item = byId(collOf(type), id);
            if (removed && item != null) {
                synchronized (item) {
                    item.addProperty("favoCount", Math.max(0, intOf(item, "favoCount") - 1));
                }
            }
        }
        return msg(0, "ok");
    }

    // ------------------------------------------------------------------ comments

    private List<JsonObject> commentsOf(String type, int target) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (coll.get("comments")) {
            for (JsonObject c : coll.get("comments")) {
                if (type.equals(strOf(c, "_type")) && intOf(c, "_target") == target) {
                    out.add(c);
                }
            }
        }
        out.sort(Comparator.comparingInt(Backend::id).reversed());
        return out;
    }

    /** The "login" variants need a session and mark the comments that user liked. */
    private Object comments(Req r, String type, boolean login) {
        JsonObject u = user(r);
        if (login && u == null) {
            return new Resp(401, msg(401, "login required"));
        }
        if (byId(collOf(type), r.intVar("id")) == null) {
            return new Resp(404, msg(1, "not found"));
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : commentsOf(type, r.intVar("id"))) {
            out.add(renderComment(c, login ? u : null));
        }
        return out;
    }

    private JsonObject renderComment(JsonObject c, JsonObject viewer) {
        JsonObject out = render(c);
        JsonObject author = findUser("id", strOf(c, "_user"));
        out.add("user", author == null ? JsonNull.INSTANCE : publicUser(author));
        JsonObject replyTo = c.has("_replyTo") ? findUser("id", strOf(c, "_replyTo")) : null;
        out.add("replyToUser", replyTo == null ? JsonNull.INSTANCE : publicUser(replyTo));
        out.addProperty("isLike", viewer != null && likesOf(viewer.get("id").getAsString()).contains("comment:" + id(c)) ? 1 : 0);
        return out;
    }

    /** Stores the comment (message, parentId, replyTo from the query) and tells the people it answers. */
    private Object postComment(JsonObject u, Req r, String type) {
        int target = r.intVar("id");
        JsonObject item = byId(collOf(type), target);
        if (item == null) {
            return new Resp(404, msg(1, "not found"));
        }
        String message = r.q("message");
        if (message == null || message.trim().isEmpty()) {
            return new Resp(400, msg(1, "message missing"));
        }
        int parentId = parseIntOr(r.q("parentId"), 0);
        JsonObject parent = parentId == 0 ? null : byId("comments", parentId);
        if (parentId != 0 && parent == null) {
            return new Resp(400, msg(1, "no such parent comment"));
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", next("comments"));
        c.addProperty("_type", type);
        c.addProperty("_target", target);
        c.add("_user", u.get("id"));
        c.addProperty("message", message);
        c.addProperty("parentId", parentId);
        c.addProperty("createdTime", System.currentTimeMillis());
        c.addProperty("likeCount", 0);
        c.addProperty("level", parent == null ? 0 : 1);
        c.addProperty("width", parseIntOr(r.q("width"), 0));
        c.addProperty("height", parseIntOr(r.q("height"), 0));
        if (parent != null) {
            c.add("_replyTo", parent.get("_user"));
        }
        JsonArray photos = uploadedImages(r);
        if (photos.size() > 0) {
            c.add("img", photos.get(0));
        }
        coll.get("comments").add(c);
        String uid = u.get("id").getAsString();
        String notify = parent != null ? strOf(parent, "_user") : strOf(item, "_creator");
        if (notify != null && !notify.equals(uid)) {
            JsonObject m = new JsonObject();
            m.addProperty("id", next("messages"));
            m.addProperty("_user", notify);
            m.addProperty("_from", uid);
            m.addProperty("_read", false);
            m.addProperty("targetId", target);
            m.addProperty("type", MESSAGE_TYPES.get(type));
            m.addProperty("baicai", "info".equals(type) && "7".equals(strOf(item, "type")));
            m.add("title", item.get("title"));
            m.addProperty("message", message);
            m.add("imageUrl", item.get("coverImageUrl"));
            m.addProperty("createdTime", System.currentTimeMillis());
            m.addProperty("countryCode", intOf(u, "country"));
            coll.get("messages").add(m);
        }
        return renderComment(c, u);
    }

    /** Only the author may delete a comment. */
    private Object deleteComment(JsonObject u, int id) {
        JsonObject c = byId("comments", id);
        if (c == null) {
            return new Resp(404, msg(1, "not found"));
        }
        if (!u.get("id").getAsString().equals(strOf(c, "_user"))) {
            return new Resp(403, msg(403, "not your comment"));
        }
        coll.get("comments").remove(c);
        return msg(0, "ok");
    }

    private Object likeComment(JsonObject u, int id) {
        JsonObject c = byId("comments", id);
        if (c == null) {
            return new Resp(404, msg(1, "not found"));
        }
        Set<String> mine = likesOf(u.get("id").getAsString());
        String key = "comment:" + id;
        boolean liked;
        synchronized (mine) {
            liked = mine.add(key);
            if (!liked) {
                mine.remove(key);
            }
        }
        int count;
        synchronized (c) {
            count = Math.max(0, intOf(c, "likeCount") + (liked ? 1 : -1));
            c.addProperty("likeCount", count);
        }
        JsonObject out = msg(0, liked ? "liked" : "unliked");
        out.addProperty("likeCount", count);
        out.addProperty("isLike", liked ? 1 : 0);
        return out;
    }

    // ------------------------------------------------------------------ messages

    private List<JsonObject> messagesOf(String uid) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (coll.get("messages")) {
            for (JsonObject m : coll.get("messages")) {
                if (uid.equals(strOf(m, "_user"))) {
                    out.add(m);
                }
            }
        }
        out.sort(Comparator.comparingInt(Backend::id).reversed());
        return out;
    }

    private Object messages(JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject m : messagesOf(u.get("id").getAsString())) {
            JsonObject o = render(m);
            JsonObject from = findUser("id", strOf(m, "_from"));
            o.add("commentUser", from == null ? JsonNull.INSTANCE : publicUser(from));
            out.add(o);
        }
        return out;
    }

    private Object readMessages(JsonObject u, String ids) {
        Set<Integer> wanted = idSet(ids);
        int n = 0;
        for (JsonObject m : messagesOf(u.get("id").getAsString())) {
            if (wanted.contains(id(m))) {
                m.addProperty("_read", true);
                n++;
            }
        }
        return response(0, String.valueOf(n));
    }

    private List<JsonObject> visibleNotices(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : sorted("notices", null)) {
            if (u == null || !noticeSet(noticesDeleted, u).contains(id(n))) {
                out.add(n);
            }
        }
        return out;
    }

    private Object notices(Req r) {
        JsonObject u = user(r);
        JsonArray out = new JsonArray();
        for (JsonObject n : visibleNotices(u)) {
            JsonObject o = render(n);
            o.addProperty("readStatus", u != null && noticeSet(noticesRead, u).contains(id(n)) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    private Object markNotices(Map<String, Set<Integer>> marks, JsonObject u, String ids) {
        Set<Integer> set = noticeSet(marks, u);
        synchronized (set) {
            set.addAll(idSet(ids));
        }
        return response(0, "ok");
    }

    private Set<Integer> noticeSet(Map<String, Set<Integer>> marks, JsonObject u) {
        synchronized (marks) {
            return marks.computeIfAbsent(u.get("id").getAsString(), k -> Collections.synchronizedSet(new HashSet<>()));
        }
    }

    // ------------------------------------------------------------------ hauls and topics

    private JsonArray topicsOf(JsonObject treasure) {
        JsonArray out = new JsonArray();
        if (treasure.has("_topics")) {
            for (JsonElement t : treasure.getAsJsonArray("_topics")) {
                JsonObject topic = byId("topics", t.getAsInt());
                if (topic != null) {
                    out.add(renderTopic(topic));
                }
            }
        }
        return out;
    }

    private JsonObject renderTopic(JsonObject topic) {
        JsonObject o = render(topic);
        o.addProperty("itemsCount", treasuresOfTopic(id(topic)).size());
        return o;
    }

    private List<JsonObject> treasuresOfTopic(int topicId) {
        return sorted("treasures", t -> t.has("_topics") && t.getAsJsonArray("_topics").contains(new JsonPrimitive(topicId)));
    }

    private JsonArray topics() {
        JsonArray out = new JsonArray();
        for (JsonObject t : sorted("topics", null)) {
            out.add(renderTopic(t));
        }
        return out;
    }

    private Object topic(int id, Integer from) {
        JsonObject topic = byId("topics", id);
        if (topic == null) {
            return new Resp(404, msg(1, "not found"));
        }
        JsonObject out = renderTopic(topic);
        out.add("treasureList", renderAll(page(treasuresOfTopic(id), from), "treasure"));
        return out;
    }

    /** A brand as a topic page: the hauls tagged with it (kept as the negative id in "_topics"). */
    private Object brandTopic(int id, Integer from) {
        JsonObject brand = null;
        for (JsonObject b : brands()) {
            if (intOf(b, "id") == id) {
                brand = b;
            }
        }
        if (brand == null) {
            return new Resp(404, msg(1, "not found"));
        }
        List<JsonObject> hauls = treasuresOfTopic(-id);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.add("title", brand.get("name"));
        out.add("coverImageUrl", brand.get("img"));
        out.addProperty("itemsCount", hauls.size());
        out.add("treasureList", renderAll(page(hauls, from), "treasure"));
        return out;
    }

    /** The topics grouped by their category, in the order the categories first come. */
    private Object topicCategories() {
        Map<String, JsonArray> byCate = new java.util.LinkedHashMap<>();
        for (JsonObject t : sorted("topics", null)) {
            byCate.computeIfAbsent(String.valueOf(strOf(t, "_cateName")), k -> new JsonArray()).add(renderTopic(t));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byCate.entrySet()) {
            JsonObject cate = new JsonObject();
            cate.addProperty("cateName", e.getKey());
            cate.add("topicList", e.getValue());
            out.add(cate);
        }
        return codeData(out);
    }

    /** The most viewed topics, for the hauls page header. */
    private Object headTopics() {
        List<JsonObject> all = sorted("topics", null);
        all.sort(Comparator.comparingInt((JsonObject t) -> intOf(t, "itemsViewCount")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject t : all.subList(0, Math.min(PAGE, all.size()))) {
            out.add(renderTopic(t));
        }
        return codeData(out);
    }

    private Object treasures(String kind, Integer from) {
        List<JsonObject> all = sorted("treasures", kind.startsWith("selected") ? t -> intOf(t, "recommendStatus") == 1 : null);
        JsonObject out = new JsonObject();
        out.add("treasureList", renderAll(page(all, from), "treasure"));
        if (from == null) {
            out.add("topicList", topics());
        }
        return out;
    }

    /** Hauls with one label (0 = all labels). */
    private Object labelTreasures(int label, Integer from) {
        List<JsonObject> all = sorted("treasures", t -> label == 0 || intOf(t, "labelId") == label);
        JsonObject out = new JsonObject();
        out.add("treasureList", renderAll(page(all, from), "treasure"));
        return out;
    }

    /** The fields travel as query parameters, the pictures as parts (one image kept per part). */
    private Object postTreasure(JsonObject u, Req r) {
        String title = r.q("title");
        if (title == null || title.trim().isEmpty()) {
            return new Resp(400, msg(1, "title missing"));
        }
        JsonArray images = uploadedImages(r);
        if (images.size() == 0) {
            return new Resp(400, msg(1, "no picture"));
        }
        int id = next("treasures");
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("title", title);
        t.addProperty("desc", r.q("desc") != null ? r.q("desc") : r.q("description"));
        t.add("coverImageUrl", images.get(0));
        t.add("imageList", images);
        t.addProperty("likeCount", 0);
        t.addProperty("viewCount", 0);
        t.addProperty("favoCount", 0);
        t.addProperty("addTime", System.currentTimeMillis());
        t.addProperty("recommendStatus", 0);
        long labelId = parseIntOr(r.q("labelId") != null ? r.q("labelId") : r.q("lableId"), 0);
        t.addProperty("labelId", labelId);
        JsonObject label = byId("labels", (int) labelId);
        t.add("labelName", label == null ? JsonNull.INSTANCE : label.get("name"));
        t.addProperty("city", r.q("city"));
        t.addProperty("secondCountry", parseIntOr(r.q("secondCountry"), intOf(u, "country")));
        t.addProperty("width", parseIntOr(r.q("width"), 0));
        t.addProperty("height", parseIntOr(r.q("height"), 0));
        t.addProperty("type", 0);
        t.addProperty("offline", false);
        return storeTreasure(t, u, id, r.q("topicIds"));
    }

    /** Stores a new haul by the user, on the known topics among the comma-separated ids, and answers its id. */
    private JsonObject storeTreasure(JsonObject t, JsonObject u, int id, String topicIdList) {
        t.add("_topics", knownTopics(topicIdList));
        t.add("_creator", u.get("id"));
        coll.get("treasures").add(t);
        // the app reads a message as an error text: success carries an empty one
        JsonObject out = msg(0, "");
        out.addProperty("data", id);
        return out;
    }

    /** The known topics among the comma-separated ids. */
    private JsonArray knownTopics(String topicIdList) {
        JsonArray topicIds = new JsonArray();
        for (int tid : idSet(topicIdList == null ? "" : topicIdList)) {
            if (byId("topics", tid) != null) {
                topicIds.add(tid);
            }
        }
        return topicIds;
    }

    /** The haul of that id when the user made it; else the refusal. */
    private Object ownTreasure(JsonObject u, int id) {
        JsonObject t = byId("treasures", id);
        if (t == null) {
            return new Resp(404, msg(1, "not found"));
        }
        return u.get("id").getAsString().equals(strOf(t, "_creator")) ? t : new Resp(403, msg(403, "not your post"));
    }

    /** The author's edit of a haul: the fields as query values, the pictures (kept anew when any arrive) as parts. */
    private Object editTreasure(JsonObject u, Req r) {
        Object own = ownTreasure(u, r.intVar("id"));
        String title = r.q("title");
        if (!(own instanceof JsonObject) || title == null || title.trim().isEmpty()) {
            return own instanceof JsonObject ? new Resp(400, msg(1, "title missing")) : own;
        }
        JsonObject t = (JsonObject) own;
        JsonArray images = uploadedImages(r);
        synchronized (t) {
            t.addProperty("title", title);
            t.addProperty("desc", r.q("description"));
            JsonObject label = byId("labels", parseIntOr(r.q("labelId"), 0));
            t.addProperty("labelId", parseIntOr(r.q("labelId"), 0));
            t.add("labelName", label == null ? JsonNull.INSTANCE : label.get("name"));
            t.addProperty("city", r.q("city"));
            t.addProperty("secondCountry", parseIntOr(r.q("secondCountry"), intOf(t, "secondCountry")));
            t.addProperty("width", parseIntOr(r.q("width"), intOf(t, "width")));
            t.addProperty("height", parseIntOr(r.q("height"), intOf(t, "height")));
            t.add("_topics", knownTopics(r.q("topicIds")));
            if (images.size() > 0) {
                t.add("coverImageUrl", images.get(0));
                t.add("imageList", images);
            }
        }
        return msg(0, "");
    }

    /** The author's edit of a long article (JSON with its id): title, cover, label, modules and topics. */
    private Object editArticle(JsonObject u, Req r) {
        JsonObject a = jsonBody(r);
        Object own = ownTreasure(u, parseIntOr(strOf(a, "id"), 0));
        if (!(own instanceof JsonObject) || strOf(a, "title") == null || strOf(a, "title").trim().isEmpty()) {
            return own instanceof JsonObject ? new Resp(400, msg(1, "title missing")) : own;
        }
        JsonObject t = (JsonObject) own;
        synchronized (t) {
            t.add("title", a.get("title"));
            if (strOf(a, "img") != null) {
                t.add("coverImageUrl", a.get("img"));
                JsonArray images = new JsonArray();
                images.add(a.get("img"));
                t.add("imageList", images);
            }
            t.add("moduleTreasureList", a.has("moduleTreasureList") ? a.get("moduleTreasureList") : new JsonArray());
            t.addProperty("labelId", parseIntOr(strOf(a, "labelId"), 0));
            t.add("labelName", a.get("labelName"));
            t.add("_topics", knownTopics(strOf(a, "topicIds")));
        }
        return codeData(new JsonPrimitive("ok"));
    }

    /** Pictures for a long article (multipart, one part per file): their addresses, in order. */
    private Object uploadArticleImages(Req r) {
        JsonArray urls = uploadedImages(r);
        if (urls.size() == 0) {
            return new Resp(400, msg(1, "no picture"));
        }
        return codeData(urls);
    }

    /** Keeps one image per file part of a multipart body; their addresses, in order. */
    private JsonArray uploadedImages(Req r) {
        String body = new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        JsonArray urls = new JsonArray();
        for (int at = body.indexOf("filename=\""); at >= 0; at = body.indexOf("filename=\"", at + 1)) {
            JsonObject image = new JsonObject();
            image.addProperty("id", next("articleImages"));
            image.addProperty("url", "{base}img/upload-" + id(image) + ".png");
            coll.get("articleImages").add(image);
            urls.add(image.get("url"));
        }
        return urls;
    }

    /** A long article as it will show: refused without title or cover, else with its topics. */
    private Object previewArticle(Req r) {
        JsonObject a = jsonBody(r);
        if (strOf(a, "title") == null || strOf(a, "title").trim().isEmpty() || strOf(a, "img") == null) {
            return new Resp(400, msg(1, "title and cover needed"));
        }
        JsonObject out = a.deepCopy();
        JsonArray topics = new JsonArray();
        for (int tid : idSet(strOf(a, "topicIds") == null ? "" : strOf(a, "topicIds"))) {
            JsonObject topic = byId("topics", tid);
            if (topic != null) {
                topics.add(renderTopic(topic));
            }
        }
        out.add("topicList", topics);
        out.addProperty("code", 0);
        return out;
    }

    /** Publishes a long article (a haul of type 4 whose body is its modules). */
    private Object postArticle(JsonObject u, Req r) {
        JsonObject a = jsonBody(r);
        String title = strOf(a, "title");
        if (title == null || title.trim().isEmpty() || strOf(a, "img") == null) {
            return new Resp(400, msg(1, "title and cover needed"));
        }
        int id = next("treasures");
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("title", title);
        t.addProperty("coverImageUrl", strOf(a, "img"));
        JsonArray images = new JsonArray();
        images.add(strOf(a, "img"));
        t.add("imageList", images);
        t.add("moduleTreasureList", a.has("moduleTreasureList") ? a.get("moduleTreasureList") : new JsonArray());
        t.addProperty("likeCount", 0);
        t.addProperty("viewCount", 0);
        t.addProperty("favoCount", 0);
        t.addProperty("addTime", System.currentTimeMillis());
        t.addProperty("recommendStatus", 0);
        t.addProperty("labelId", parseIntOr(strOf(a, "labelId"), 0));
        t.add("labelName", a.get("labelName"));
        t.addProperty("type", 4);
        t.addProperty("offline", false);
        return storeTreasure(t, u, id, strOf(a, "topicIds"));
    }

    /** A resale listing: the fields as query values, one image kept per part; answers its id. */
    private Object postSecondhand(JsonObject u, Req r) {
        JsonArray images = uploadedImages(r);
        if (images.size() == 0 || r.q("desc") == null || r.q("desc").trim().isEmpty()) {
            return new Resp(400, msg(1, "description and picture needed"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", next("secondhands"));
        o.addProperty("title", r.q("desc"));
        for (String k : new String[]{"desc", "price", "city", "phone", "wechat", "email", "labels"}) {
            o.addProperty(k, r.q(k));
        }
        for (String k : new String[]{"country", "handDeliver", "mail", "width", "height"}) {
            o.addProperty(k, parseIntOr(r.q(k), 0));
        }
        o.addProperty("status", 1);
        o.addProperty("publishTime", System.currentTimeMillis());
        o.addProperty("updateTime", System.currentTimeMillis());
        o.addProperty("viewCount", 0);
        o.addProperty("favoCount", 0);
        o.add("imageList", images);
        o.add("_creator", u.get("id"));
        coll.get("secondhands").add(o);
        return codeData(o.get("id"));
    }

    private Object deleteTreasure(JsonObject u, int id) {
        Object own = ownTreasure(u, id);
        if (!(own instanceof JsonObject)) {
            return own;
        }
        coll.get("treasures").remove(own);
        JsonObject out = msg(0, "ok");
        out.addProperty("data", String.valueOf(id));
        return out;
    }

    // ------------------------------------------------------------------ popup, Amazon, search

    /** {placement: [ads]} for the asked placements, the caller's country and the current time. */
    private Object popupAds(Req r) {
        int country = parseIntOr(r.header("countryCode"), 5);
        long now = System.currentTimeMillis();
        JsonObject out = new JsonObject();
        String placements = r.q("placements") == null ? "" : r.q("placements");
        for (String placement : placements.split(",")) {
            if (placement.isEmpty()) {
                continue;
            }
            JsonArray ads = new JsonArray();
            for (JsonObject ad : sorted("popupAds", a -> placement.equals(strOf(a, "_placement"))
                    && intOf(a, "_country") == country)) {
                JsonElement end = ad.get("endTime");
                boolean live = intOfLong(ad, "startTime") <= now && (end == null || end.isJsonNull() || end.getAsLong() > now);
                if (live) {
                    ads.add(render(ad));
                }
            }
            out.add(placement, ads);
        }
        return out;
    }

    private JsonObject amazonCard(JsonObject info) {
        JsonObject o = new JsonObject();
        o.add("id", info.get("id"));
        o.add("title", info.get("title"));
        o.add("brandName", info.get("brandNameCN"));
        o.add("coverImageUrl", info.get("coverImageUrl"));
        o.add("productImageUrl", info.get("coverImageUrl"));
        // the Amazon cards put the currency sign before plain amounts
        o.add("discountPrice", amount(info.get("infoDiscountPrice")));
        o.add("originalPrice", amount(info.get("infoOriginalPrice")));
        o.add("average", amount(info.get("average")));
        o.add("lower", amount(info.get("lower")));
        o.add("labels", info.get("nLabels"));
        o.add("priceShow", info.get("priceShow"));
        JsonArray links = new JsonArray();
        for (JsonElement l : info.getAsJsonArray("linkList")) {
            JsonObject link = new JsonObject();
            link.add("url", l.getAsJsonObject().get("url"));
            links.add(link);
        }
        o.add("linkList", links);
        o.add("priceCurveList", info.has("priceCurveList") ? info.get("priceCurveList").deepCopy() : new JsonArray());
        return o;
    }

    /** An Amazon deal's detail: the prices as plain amounts, which the Amazon screens format. */
    private Object amazonDetail(JsonObject item) {
        Object out = detail("infos", "info", item);
        if (out instanceof JsonObject) {
            JsonObject o = (JsonObject) out;
            for (String price : new String[] {"infoDiscountPrice", "infoOriginalPrice", "average", "lower"}) {
                o.add(price, amount(o.get(price)));
            }
        }
        return out;
    }

    /** "£9.99" as "9.99"; null stays null. */
    private static JsonElement amount(JsonElement price) {
        if (price == null || price.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        return new JsonPrimitive(price.getAsString().replaceAll("[^0-9.]", ""));
    }

    private JsonObject infoList(List<JsonObject> infos) {
        JsonArray cards = new JsonArray();
        for (JsonObject i : infos) {
            cards.add(amazonCard(i));
        }
        JsonObject out = new JsonObject();
        out.add("infoList", cards);
        return out;
    }

    private Object amazon(Integer from) {
        return infoList(page(sorted("infos", i -> intOf(i, "isAmz") == 1), from));
    }

    /** Type 1, the best-selling Amazon deals: most viewed first; from/{id} continues after that deal. */
    private Object amazonBestSelling(Integer from) {
        List<JsonObject> all = sorted("infos", i -> intOf(i, "isAmz") == 1);
        all.sort(Comparator.comparingInt((JsonObject o) -> intOf(o, "viewCount")).reversed());
        int start = 0;
        for (int i = 0; from != null && i < all.size(); i++) {
            if (id(all.get(i)) == from) {
                start = i + 1;
            }
        }
        return infoList(all.subList(Math.min(start, all.size()), Math.min(start + PAGE, all.size())));
    }

    private Object amazonHot() {
        List<JsonObject> all = sorted("infos", i -> intOf(i, "isAmz") == 1);
        all.sort(Comparator.comparingInt((JsonObject o) -> intOf(o, "likeCount")).reversed());
        return infoList(all.subList(0, Math.min(PAGE, all.size())));
    }

    /** A pasted Amazon link: 0 with the deal of its ASIN, 3 when no deal has it, 2 for other links. */
    private Object asin(Req r) {
        String url = r.q("url") == null ? "" : r.q("url");
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("^https?://(www\\.)?amazon\\.[a-z.]+/.*?(?:dp|gp/product)/([A-Z0-9]{10})").matcher(url);
        if (!m.find()) {
            return msg(2, "not an Amazon product link");
        }
        String asin = m.group(2);
        List<JsonObject> hit = sorted("infos", i -> asin.equals(strOf(i, "_asin")));
        return hit.isEmpty() ? msg(3, "no deal for " + asin) : codeData(amazonCard(hit.get(0)));
    }

    private static boolean matches(JsonObject o, String keyword, String... keys) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String k = keyword.trim().toLowerCase();
        for (String key : keys) {
            String v = strOf(o, key);
            if (v != null && v.toLowerCase().contains(k)) {
                return true;
            }
        }
        return false;
    }

    private Object searchBrands(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject b : brands()) {
            if (matches(b, r.q("keyword"), "name")) {
                JsonObject o = render(b);
                o.add("title", b.get("name"));
                list.add(o);
            }
        }
        JsonObject brands = new JsonObject();
        brands.add("brandDTOList", list);
        JsonObject out = new JsonObject();
        out.add("brands", brands);
        return out;
    }

    /** Keyword search, page n from 0: {infos|articles|treasures: {totalPage, currentPage, ...DTOList}}. */
    private Object search(Req r) {
        String type = r.var("type");
        int n = Math.max(0, r.intVar("n"));
        String keyword = r.q("keyword");
        List<JsonObject> hits;
        String section;
        String listKey;
        switch (type) {
            case "info":
            case "amzInfo":
                hits = sorted("infos", i -> ("info".equals(type) || intOf(i, "isAmz") == 1)
                        && matches(i, keyword, "title", "brandNameCN", "info"));
                section = "infos";
                listKey = "infoDTOList";
                break;
            case "article":
                Integer cate = r.q("cateId") == null || r.q("cateId").isEmpty() ? null : parseIntOr(r.q("cateId"), 0);
                hits = sorted("articles", a -> (cate == null || intOf(a, "_cate") == cate) && matches(a, keyword, "title", "intro"));
                section = "articles";
                listKey = "articleDTOList";
                break;
            case "treasure":
                hits = sorted("treasures", t -> matches(t, keyword, "title", "desc"));
                section = "treasures";
                listKey = "treasureDTOList";
                break;
            case "topicV2":
                hits = sorted("topics", t -> matches(t, keyword, "title", "desc"));
                section = "topics";
                listKey = "topicDTOList";
                break;
            default:
                return new Resp(404, msg(404, "no such search"));
        }
        JsonArray list = new JsonArray();
        JsonArray posts = new JsonArray();
        for (int i = n * PAGE; i < Math.min(hits.size(), (n + 1) * PAGE); i++) {
            JsonObject card = searchCard(section, hits.get(i));
            if ("amzInfo".equals(type)) {
                // the Amazon search formats plain amounts
                card.add("discountPrice", amount(card.get("discountPrice")));
                card.add("originalPrice", amount(card.get("originalPrice")));
            }
            list.add(card);
            posts.add(legacyDealRow(hits.get(i)));
        }
        JsonObject body = new JsonObject();
        body.addProperty("totalPage", (hits.size() + PAGE - 1) / PAGE);
        body.addProperty("currentPage", n);
        body.add(listKey, list);
        JsonObject out = new JsonObject();
        out.add(section, body);
        if ("info".equals(type)) {
            // the legacy search screen (SearchPostNewActivity) reads the same page as "posts"
            out.add("posts", posts);
        }
        return out;
    }

    /** A deal as the legacy search rows read it; a tap opens its detail by the id. */
    private static JsonObject legacyDealRow(JsonObject info) {
        JsonObject o = new JsonObject();
        o.add("id", info.get("id"));
        o.addProperty("type", "deal");
        o.add("title", info.get("title"));
        long end = info.has("endTime") ? info.get("endTime").getAsLong() : 0;
        String ends = end > 0 ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(end)) : "";
        for (String k : new String[]{"exclusive", "expire_type", "deliver_china", "is_bug", "fromType"}) {
            o.addProperty(k, 0);
        }
        o.addProperty("expires_key", end > 0 ? 1 : 0);
        o.addProperty("expires", ends);
        o.addProperty("image", info.has("coverImageUrl") ? strOf(info, "coverImageUrl") : "");
        o.addProperty("category", info.has("nLabels") ? strOf(info, "nLabels") : "");
        o.addProperty("permalink", "");
        o.addProperty("post_time", String.valueOf(info.get("publishTime")));
        o.addProperty("brand_name", info.has("brandNameCN") ? strOf(info, "brandNameCN") : "");
        o.addProperty("info", info.has("info") ? strOf(info, "info") : "");
        o.addProperty("endTime", ends);
        return o;
    }

    private JsonObject searchCard(String section, JsonObject o) {
        if ("topics".equals(section)) {
            return renderTopic(o);
        }
        JsonObject c = new JsonObject();
        c.add("id", o.get("id"));
        c.add("title", o.get("title"));
        c.add("coverImageUrl", o.get("coverImageUrl"));
        String type = typeOf(section);
        c.addProperty("commentCount", commentsOf(type, id(o)).size());
        c.add("likeCount", o.get("likeCount"));
        if ("infos".equals(section)) {
            c.add("type", o.get("type"));
            c.add("brandLogoUrl", o.get("brandImageUrl"));
            c.add("brandName", o.get("brandNameCN"));
            c.add("endTime", o.get("endTime"));
            c.add("discountPrice", o.get("infoDiscountPrice"));
            c.add("originalPrice", o.get("infoOriginalPrice"));
            // "1" and "2" mark a deal of the rabbit event; the seed's deals are plain ones
            c.addProperty("rabbitType", o.has("rabbitType") ? strOf(o, "rabbitType") : "0");
        } else if ("articles".equals(section)) {
            // seconds: the search card holds the time in an int
            c.addProperty("lastUpdatedTime", o.get("lastUpdatedTime").getAsLong() / 1000);
        } else {
            c.add("description", o.get("desc"));
            c.add("type", o.get("type"));
            c.add("width", o.get("width"));
            c.add("height", o.get("height"));
            JsonObject creator = findUser("id", strOf(o, "_creator"));
            c.add("creator", creator == null ? JsonNull.INSTANCE : publicUser(creator));
        }
        return c;
    }

    // ------------------------------------------------------------------ coins, gifts, tasks

    private Object coinHistory(JsonObject u, Integer from) {
        String uid = u.get("id").getAsString();
        JsonArray out = new JsonArray();
        for (JsonObject h : page(sorted("coinHistory", h -> uid.equals(strOf(h, "_user"))), from)) {
            out.add(render(h));
        }
        return out;
    }

    /** Gifts by ?pageNum= (from 0). */
    private Object gifts(Req r) {
        int pageNum = Math.max(0, parseIntOr(r.q("pageNum"), 0));
        List<JsonObject> all = coll.get("gifts");
        JsonArray out = new JsonArray();
        synchronized (all) {
            for (int i = pageNum * PAGE; i < Math.min(all.size(), (pageNum + 1) * PAGE); i++) {
                out.add(render(all.get(i)));
            }
        }
        return codeData(out);
    }

    /** 0 asks whether both tasks are done, 1 records today's browsing, 2 checks for a comment today. */
    private Object task(JsonObject u, int type) {
        String uid = u.get("id").getAsString();
        Set<String> done;
        synchronized (tasks) {
            done = tasks.computeIfAbsent(uid, k -> Collections.synchronizedSet(new HashSet<>()));
        }
        if (type == 1) {
            done.add("browse");
        }
        boolean commented = false;
        long dayStart = System.currentTimeMillis() - System.currentTimeMillis() % 86400000L;
        synchronized (coll.get("comments")) {
            for (JsonObject c : coll.get("comments")) {
                if (uid.equals(strOf(c, "_user")) && c.get("createdTime").getAsLong() >= dayStart) {
                    commented = true;
                }
            }
        }
        boolean ok = type == 1 || (type == 2 && commented) || (type == 0 && done.contains("browse") && commented);
        return codeData(new JsonPrimitive(ok ? "成功" : "未完成"));
    }

    // ------------------------------------------------------------------ exchange, binding

    /** Why the user cannot have the gift, or null when they can. */
    private String exchangeRefusal(JsonObject u, JsonObject gift) {
        if (gift == null) {
            return "No such gift";
        }
        if (parseIntOr(strOf(gift, "count"), 0) <= 0) {
            return "Sold out";
        }
        int level = intOf(u, "level");
        if (level < intOf(gift, "limitLevelMin") || level > intOf(gift, "limitLevelMax")) {
            return "Your level cannot exchange this gift";
        }
        if (intOf(u, "coin") < intOf(gift, "coin")) {
            return "Not enough coins";
        }
        String uid = u.get("id").getAsString();
        int bought = sorted("orders", o -> uid.equals(strOf(o, "_user")) && intOf(o, "_gift") == id(gift)).size();
        if (bought >= parseIntOr(strOf(gift, "limitCount"), 1)) {
            return "Already exchanged";
        }
        return null;
    }

    /** JSON body (productId, recipients, mobile, address, city, zipCode): spends the coins, stores the order. */
    private Object buy(JsonObject u, Req r) {
        JsonObject req = jsonBody(r);
        JsonObject gift = byId("gifts", intOf(req, "productId"));
        String refusal = exchangeRefusal(u, gift);
        JsonObject out = new JsonObject();
        if (refusal != null) {
            out.addProperty("code", 1);
            out.addProperty("data", refusal);
            return out;
        }
        synchronized (gift) {
            gift.addProperty("count", String.valueOf(parseIntOr(strOf(gift, "count"), 0) - 1));
        }
        u.addProperty("coin", intOf(u, "coin") - intOf(gift, "coin"));
        JsonObject order = new JsonObject();
        int id = next("orders");
        order.addProperty("id", id);
        order.add("_user", u.get("id"));
        order.addProperty("_gift", id(gift));
        order.addProperty("no", "EX" + id);
        order.addProperty("status", "1");
        order.addProperty("addTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        order.add("img", gift.getAsJsonArray("imgList").get(0).getAsJsonObject().get("img"));
        order.add("title", gift.get("title"));
        order.addProperty("sumCoin", String.valueOf(intOf(gift, "coin")));
        order.addProperty("count", "1");
        for (String key : new String[]{"recipients", "mobile", "address", "zipCode", "city"}) {
            order.add(key, req.has(key) ? req.get(key) : JsonNull.INSTANCE);
        }
        coll.get("orders").add(order);
        JsonObject record = new JsonObject();
        record.addProperty("id", next("coinHistory"));
        record.add("_user", u.get("id"));
        record.addProperty("coin", -intOf(gift, "coin"));
        record.add("title", gift.get("title"));
        record.add("addTime", order.get("addTime"));
        coll.get("coinHistory").add(record);
        out.addProperty("code", 0);
        out.addProperty("data", order.get("no").getAsString());
        return out;
    }

    private Object orders(JsonObject u, Req r) {
        int pageNum = Math.max(0, parseIntOr(r.q("pageNum"), 0));
        String uid = u.get("id").getAsString();
        List<JsonObject> all = sorted("orders", o -> uid.equals(strOf(o, "_user")));
        JsonArray out = new JsonArray();
        for (int i = pageNum * PAGE; i < Math.min(all.size(), (pageNum + 1) * PAGE); i++) {
            out.add(render(all.get(i)));
        }
        return codeData(out);
    }

    private Map<String, String> pendingOf(JsonObject u) {
        synchronized (pendingBindings) {
            return pendingBindings.computeIfAbsent(u.get("id").getAsString(), k -> new HashMap<>());
        }
    }

    /** Notes the phone or address; the code that "arrives" there is the seed's verificationCode. */
    private Object sendCode(JsonObject u, String kind, String to) {
        boolean valid = "mobile".equals(kind) ? to.replaceAll("[^0-9]", "").length() >= 6 : to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        if (!valid) {
            return codeData(new JsonPrimitive("mobile".equals(kind) ? "Invalid phone number" : "Invalid email address"), 1);
        }
        pendingOf(u).put(kind, to);
        return codeData(new JsonPrimitive("Code sent"));
    }

    private Object verifyCode(JsonObject u, String kind, String code, String to) {
        String pending = pendingOf(u).get(kind);
        if (pending == null || (to != null && !to.equals(pending))) {
            return codeData(new JsonPrimitive("Please request a code first"), 1);
        }
        if (!seed.get("verificationCode").getAsString().equals(code)) {
            return codeData(new JsonPrimitive("Wrong code"), 2);
        }
        pendingOf(u).remove(kind);
        if ("mobile".equals(kind)) {
            u.addProperty("mobile", "+" + pending.replace("-", ""));
        } else if ("email".equals(kind)) {
            u.addProperty("bindingEmail", pending);
        } else {
            u.addProperty("_couponEmail", pending);
        }
        return codeData(new JsonPrimitive("ok"));
    }

    /** POST api/account/cancellation (form "reason"): the account is withdrawn and its sessions end. */
    private Object cancelAccount(JsonObject u, Req r) {
        String reason = r.q("reason");
        if (reason == null || reason.trim().isEmpty()) {
            return codeData(new JsonPrimitive("Please give a reason"), 1);
        }
        u.addProperty("withdraw", 1);
        u.addProperty("_cancelReason", reason);
        synchronized (sessions) {
            sessions.values().removeIf(id -> id.equals(u.get("id").getAsString()));
        }
        return codeData(new JsonPrimitive("ok"));
    }

    private Object unbind(JsonObject u, String type) {
        String key = "mobile".equals(type) ? "mobile" : "email".equals(type) ? "bindingEmail" : null;
        if (key == null) {
            return new Resp(400, msg(1, "bad type"));
        }
        if (!u.has(key) || u.get(key).isJsonNull() || u.get(key).getAsString().isEmpty()) {
            return codeData(new JsonPrimitive("Nothing bound"), 1);
        }
        u.addProperty(key, "");
        return codeData(new JsonPrimitive("ok"));
    }

    // ------------------------------------------------------------------ following, sign-in, coupons

    /** The app names both users in the form (meUid, OtherUid); the same relation as attention type 2. */
    private Object follow(String me, String other, boolean on) {
        if (findUser("id", me) == null || findUser("id", other) == null || me.equals(other)) {
            return new Resp(400, msg(1, "no such user"));
        }
        LinkedHashSet<String> set = attentionOf(me);
        boolean changed;
        synchronized (set) {
            changed = on ? set.add("2:" + other) : set.remove("2:" + other);
        }
        return msg(0, changed ? (on ? "followed" : "unfollowed") : "unchanged");
    }

    private LinkedHashSet<String> attentionOf(String uid) {
        synchronized (attention) {
            return attention.computeIfAbsent(String.valueOf(uid), k -> new LinkedHashSet<>());
        }
    }

    /** Form (uuid, bizId, type): follows or drops a brand (1), user (2), product (3) or deal (4). */
    private Object attend(Req r, boolean on) {
        if (findUser("id", r.q("uuid")) == null) {
            return new Resp(401, msg(401, "login required"));
        }
        int type = parseIntOr(r.q("type"), 0);
        String biz = r.q("bizId");
        if (type < 1 || type > 4 || biz == null || biz.isEmpty()) {
            return new Resp(400, msg(1, "bad attention"));
        }
        LinkedHashSet<String> set = attentionOf(r.q("uuid"));
        synchronized (set) {
            if (on) {
                set.add(type + ":" + biz);
            } else {
                set.remove(type + ":" + biz);
            }
        }
        return msg(0, "ok");
    }

    /** Brands of the seeded deals, one entry per brand id. */
    private List<JsonObject> brands() {
        Map<Integer, JsonObject> out = new java.util.TreeMap<>();
        for (JsonObject info : sorted("infos", null)) {
            int id = intOf(info, "brandId");
            if (id != 0 && !out.containsKey(id)) {
                JsonObject b = new JsonObject();
                b.addProperty("id", id);
                b.add("name", info.get("brandNameCN"));
                b.add("title", info.get("brandNameCN"));
                b.add("nameCN", info.get("brandNameCN"));
                b.add("nameFR", info.get("brandNameFR"));
                b.add("img", info.get("brandImageUrl"));
                b.add("logo", info.get("brandImageUrl"));
                out.put(id, b);
            }
        }
        return new ArrayList<>(out.values());
    }

    private JsonArray choices(Set<String> followed, int type, List<JsonObject> items, boolean onlyFollowed) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) {
            String id = o.get("id").getAsString();
            boolean on = followed.contains(type + ":" + id);
            if (onlyFollowed && !on) {
                continue;
            }
            JsonObject c = type == 2 ? publicUser(o) : render(o);
            c.addProperty("isfavorit", on ? 1 : 0);
            out.add(c);
        }
        return out;
    }

    private Set<String> attentionSet(String uuid) {
        LinkedHashSet<String> set = attentionOf(uuid);
        synchronized (set) {
            return new HashSet<>(set);
        }
    }

    /** What can be followed (or only what is followed), marked with what the user (form uuid) follows. */
    private Object attentionChoices(Req r, boolean onlyFollowed) {
        Set<String> followed = attentionSet(r.q("uuid"));
        JsonObject data = new JsonObject();
        data.add("brandDTOList", choices(followed, 1, brands(), onlyFollowed));
        data.add("userDTOList", choices(followed, 2, coll.get("users"), onlyFollowed));
        data.add("productDTOList", new JsonArray());
        data.add("discountDTOList", new JsonArray());
        return codeData(data);
    }

    /** One kind of followable things: 1 brands, 2 users. */
    private Object singleAttention(Req r) {
        Set<String> followed = attentionSet(r.q("uuid"));
        int type = r.intVar("type");
        if (type == 1) {
            return codeData(choices(followed, 1, brands(), false));
        }
        if (type == 2) {
            return codeData(choices(followed, 2, coll.get("users"), false));
        }
        return codeData(new JsonArray());
    }

    /** Form "favorite": {"uuid": ..., "data": [{"bizId", "type"}]}, followed all at once. */
    private Object batchAttention(Req r) {
        JsonObject favorite;
        try {
            favorite = com.google.gson.JsonParser.parseString(String.valueOf(r.q("favorite"))).getAsJsonObject();
        } catch (RuntimeException e) {
            return new Resp(400, msg(1, "bad favorite"));
        }
        String uuid = strOf(favorite, "uuid");
        if (findUser("id", uuid) == null) {
            return new Resp(401, msg(401, "login required"));
        }
        LinkedHashSet<String> set = attentionOf(uuid);
        synchronized (set) {
            for (JsonElement e : favorite.getAsJsonArray("data")) {
                JsonObject o = e.getAsJsonObject();
                int type = parseIntOr(strOf(o, "type"), 0);
                if (type >= 1 && type <= 4) {
                    set.add(type + ":" + strOf(o, "bizId"));
                }
            }
        }
        return msg(0, "ok");
    }

    /** Hauls posted under a brand (as topic -brandId, the way the brand page posts them), newest first, page pn (from 0). */
    private Object brandTreasures(int brand, int pn) {
        List<JsonObject> all = treasuresOfTopic(-brand);
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, pn) * PAGE; i < Math.min(all.size(), (Math.max(0, pn) + 1) * PAGE); i++) {
            list.add(render(all.get(i), "treasure"));
        }
        JsonObject out = new JsonObject();
        out.add("treasureList", list);
        return out;
    }

    /** Deals of followed brands and hauls of followed users, newest first, page pn (from 0). */
    private Object attentionFeed(Req r) {
        Set<String> followed = attentionSet(r.q("uuid"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject info : sorted("infos", i -> followed.contains("1:" + intOf(i, "brandId")))) {
            JsonObject o = new JsonObject();
            o.add("id", info.get("id"));
            o.addProperty("type", 0);
            o.addProperty("ptype", parseIntOr(strOf(info, "type"), 1));
            o.add("isAmz", info.get("isAmz"));
            o.add("title", info.get("title"));
            o.add("description", info.get("info"));
            o.add("coverImg", info.get("coverImageUrl"));
            o.addProperty("commentNum", String.valueOf(commentsOf("info", id(info)).size()));
            o.addProperty("likeNum", String.valueOf(intOf(info, "likeCount")));
            JsonArray tag = new JsonArray();
            tag.add(info.get("brandNameCN"));
            o.add("tag", tag);
            o.addProperty("_time", info.get("publishTime").getAsLong());
            items.add(o);
        }
        for (JsonObject t : sorted("treasures", x -> followed.contains("2:" + strOf(x, "_creator")))) {
            JsonObject o = new JsonObject();
            o.add("id", t.get("id"));
            o.addProperty("type", 1);
            o.add("title", t.get("title"));
            o.add("description", t.get("desc"));
            o.add("coverImg", t.get("coverImageUrl"));
            o.addProperty("commentNum", String.valueOf(commentsOf("treasure", id(t)).size()));
            o.addProperty("likeNum", String.valueOf(intOf(t, "likeCount")));
            o.add("tag", new JsonArray());
            o.addProperty("_time", t.get("addTime").getAsLong());
            items.add(o);
        }
        items.sort(Comparator.comparingLong((JsonObject o) -> o.get("_time").getAsLong()).reversed());
        int pn = Math.max(0, parseIntOr(r.q("pn"), 0));
        JsonArray infos = new JsonArray();
        for (int i = pn * PAGE; i < Math.min(items.size(), (pn + 1) * PAGE); i++) {
            infos.add(render(items.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("infos", infos);
        data.add("brandList", choices(followed, 1, brands(), true));
        data.add("userList", choices(followed, 2, coll.get("users"), true));
        return codeData(data);
    }

    private Object report(JsonObject u, String other, Req r, boolean block) {
        if (findUser("id", other) == null) {
            return new Resp(404, msg(1, "no such user"));
        }
        if (block) {
            synchronized (blocked) {
                blocked.computeIfAbsent(u.get("id").getAsString(), k -> new LinkedHashSet<>()).add(other);
            }
        } else {
            JsonObject report = new JsonObject();
            report.add("from", u.get("id"));
            report.addProperty("user", other);
            report.addProperty("reason", r.q("reason"));
            reports.add(report);
        }
        return msg(0, "ok");
    }

    /** POST api/account/feedback (form "content"): the user's feedback from Settings, kept with the reports. */
    private Object accountFeedback(JsonObject u, Req r) {
        String content = r.q("content");
        if (content == null || content.trim().isEmpty()) {
            return new Resp(400, msg(1, "content missing"));
        }
        JsonObject feedback = new JsonObject();
        feedback.add("from", u.get("id"));
        feedback.addProperty("feedback", content);
        reports.add(feedback);
        return msg(0, "ok");
    }

    /** GET api/account/black: the users the signed-in user blocked, as the block list reads them. */
    private Object blackList(JsonObject u) {
        JsonArray out = new JsonArray();
        Set<String> set;
        synchronized (blocked) {
            set = new LinkedHashSet<>(blocked.getOrDefault(u.get("id").getAsString(), new LinkedHashSet<>()));
        }
        for (String id : set) {
            JsonObject other = render(findUser("id", id));
            JsonObject row = new JsonObject();
            row.add("uuid", other.get("id"));
            row.add("name", other.get("name"));
            row.add("img", other.get("avatarImageUrl"));
            out.add(row);
        }
        return codeData(out);
    }

    /** DELETE api/account/black/{uuid}: takes a user off the block list. */
    private Object unblock(JsonObject u, String other) {
        boolean removed;
        synchronized (blocked) {
            removed = blocked.getOrDefault(u.get("id").getAsString(), new LinkedHashSet<>()).remove(other);
        }
        return removed ? msg(0, "ok") : new Resp(404, msg(1, "not blocked"));
    }

    /** Once a day: the next reward of the streak is added to the coins. */
    private Object sign(JsonObject u) {
        // signToday is true while the user may still sign today (as the app reads it)
        if (!u.get("signToday").getAsBoolean()) {
            return msg(1, "Already signed in today");
        }
        JsonArray rewards = seed.getAsJsonObject("signDetails").getAsJsonArray("rewards");
        int streak = intOf(u, "signContinue") + 1;
        int reward = rewards.get(Math.min(streak, rewards.size()) - 1).getAsInt();
        u.addProperty("signToday", false);
        u.addProperty("signContinue", streak);
        u.addProperty("coin", intOf(u, "coin") + reward);
        u.addProperty("exp", intOf(u, "exp") + 5);
        JsonObject record = new JsonObject();
        record.addProperty("id", next("coinHistory"));
        record.add("_user", u.get("id"));
        record.addProperty("coin", reward);
        record.addProperty("title", "Daily sign-in");
        record.addProperty("addTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        coll.get("coinHistory").add(record);
        // the app colours characters 5 and 10-11 of the message: the day and the coins
        JsonObject out = msg(0, String.format(java.util.Locale.ROOT, "Day %02d, + %02d coins", streak, reward));
        out.addProperty("haveTicket", false);
        return out;
    }

    private Object agreement(String key, String value) {
        for (JsonObject a : coll.get("agreements")) {
            if (value != null && value.equals(strOf(a, key))) {
                return codeData(render(a));
            }
        }
        return new Resp(404, msg(1, "no such agreement"));
    }

    private Object coupon(Req r) {
        JsonObject c = byId("coupons", r.intVar("id"));
        return c == null ? new Resp(404, msg(1, "not found")) : codeData(render(c));
    }

    private JsonObject userCoupon(JsonObject u, int id) {
        JsonObject c = byId("userCoupons", id);
        return c != null && u.get("id").getAsString().equals(strOf(c, "_user")) ? c : null;
    }

    private Object myCoupons(JsonObject u, int status, Integer from) {
        String uid = u.get("id").getAsString();
        List<JsonObject> all = sorted("userCoupons", c -> uid.equals(strOf(c, "_user")) && intOf(c, "_status") == status);
        JsonArray out = new JsonArray();
        for (JsonObject c : page(all, from)) {
            out.add(render(c));
        }
        return codeData(out);
    }

    private Object myCoupon(JsonObject u, int id) {
        JsonObject c = userCoupon(u, id);
        return c == null ? new Resp(404, msg(1, "not found")) : codeData(render(c));
    }

    /** Moves the user's own coupons to status 0 (unused), 1 (used) or 2 (removed). */
    private Object couponStatus(JsonObject u, String ids, int status) {
        if (status < 0 || status > 2) {
            return new Resp(400, msg(1, "bad status"));
        }
        int n = 0;
        for (int id : idSet(ids)) {
            JsonObject c = userCoupon(u, id);
            if (c != null) {
                synchronized (c) {
                    c.addProperty("_status", status);
                }
                n++;
            }
        }
        return n == 0 ? new Resp(404, msg(1, "not found")) : msg(0, "ok");
    }

    // ------------------------------------------------------------------ coupon payment

    /**
     * A card order: stored unpaid, answered with the bank's check page, whose form leads to the
     * check below. Only a test marks an order paid (markCouponOrderPaid); the check then sends the
     * page on to the merchant's success address, otherwise to its failure address.
     */
    private Object couponPay(JsonObject u, Req r) {
        JsonObject req = jsonBody(r);
        JsonObject coupon = byId("coupons", intOf(req, "id"));
        if (coupon == null || !req.has("card") || intOf(req, "quantityTotalQuery") <= 0) {
            return codeData(new JsonPrimitive("bad order"), 1);
        }
        JsonObject order = new JsonObject();
        int id = next("couponOrders");
        order.addProperty("id", id);
        order.add("_user", u.get("id"));
        order.addProperty("_paid", false);
        order.add("_request", req);
        coll.get("couponOrders").add(order);
        String check = baseUrl + "api/coupon/pay/" + id + "/check";
        return codeData(new JsonPrimitive("<html><body><form id=\"bank\" method=\"get\" action=\"" + check + "\">"
                + "<p>Card check for order " + id + "</p><button type=\"submit\">OK</button></form>"
                + "<script>document.getElementById('bank').submit();</script></body></html>"));
    }

    private Object couponPayCheck(int orderId) {
        JsonObject order = byId("couponOrders", orderId);
        if (order == null) {
            return new Resp(404, msg(1, "not found"));
        }
        boolean paid = order.get("_paid").getAsBoolean();
        String result = "https://www.merchant.example/?plebicom=" + paid + "&order=" + orderId;
        return new Resp(200, "<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + result + "\"></head>"
                + "<body><a href=\"" + result + "\">" + (paid ? "Paid" : "Not paid") + "</a></body></html>",
                "text/html; charset=utf-8");
    }

    /** For tests only: the bank accepts the order; its vouchers go to the buyer's coupons. */
    private Object markCouponOrderPaid(int orderId) {
        JsonObject order = byId("couponOrders", orderId);
        if (order == null) {
            return new Resp(404, msg(1, "not found"));
        }
        synchronized (order) {
            if (order.get("_paid").getAsBoolean()) {
                return msg(0, "already paid");
            }
            order.addProperty("_paid", true);
        }
        JsonObject req = order.getAsJsonObject("_request");
        JsonObject coupon = byId("coupons", intOf(req, "id"));
        // the app reads the coupon dates as epoch milliseconds
        String today = String.valueOf(System.currentTimeMillis());
        String expires;
        try {
            expires = String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(strOf(coupon, "expirationDate")).getTime());
        } catch (java.text.ParseException e) {
            expires = today;
        }
        for (JsonElement e : req.getAsJsonArray("couponList")) {
            JsonObject line = e.getAsJsonObject();
            for (int i = 0; i < intOf(line, "quantityQuery"); i++) {
                JsonObject c = new JsonObject();
                c.addProperty("id", next("userCoupons"));
                c.add("_user", order.get("_user"));
                c.addProperty("_status", 0);
                c.addProperty("_coupon", id(coupon));
                c.add("title", coupon.get("title"));
                c.add("img", coupon.get("img"));
                c.addProperty("price", line.get("facialValue").getAsString());
                c.addProperty("activationType", 1);
                c.addProperty("insertDate", today);
                c.addProperty("expirationDate", expires);
                c.addProperty("code", "V" + orderId + "-" + c.get("id").getAsInt());
                coll.get("userCoupons").add(c);
            }
        }
        return msg(0, "paid");
    }

    /** A bought voucher as a one-page PDF (title and code), found by its code. */
    private Object voucher(String code) {
        JsonObject c = null;
        synchronized (coll.get("userCoupons")) {
            for (JsonObject o : coll.get("userCoupons")) {
                if (code.equals(strOf(o, "code"))) {
                    c = o;
                }
            }
        }
        if (c == null) {
            return new Resp(404, msg(1, "not found"));
        }
        String text = "BT /F1 14 Tf 20 100 Td (" + pdfText(strOf(c, "title")) + ") Tj 0 -30 Td (" + pdfText(code) + ") Tj ET";
        String pdf = "%PDF-1.4\n1 0 obj <</Type/Catalog/Pages 2 0 R>> endobj\n"
                + "2 0 obj <</Type/Pages/Kids[3 0 R]/Count 1>> endobj\n"
                + "3 0 obj <</Type/Page/Parent 2 0 R/MediaBox[0 0 300 144]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>> endobj\n"
                + "4 0 obj <</Length " + text.length() + ">> stream\n" + text + "\nendstream endobj\n"
                + "5 0 obj <</Type/Font/Subtype/Type1/BaseFont/Helvetica>> endobj\n"
                + "trailer <</Root 1 0 R>>\n%%EOF\n";
        return new Resp(200, pdf.getBytes(java.nio.charset.StandardCharsets.US_ASCII), "application/pdf");
    }

    /** Plain ASCII with the PDF string's special characters escaped. */
    private static String pdfText(String s) {
        return s.replaceAll("[^\\x20-\\x7e]", "").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    // ------------------------------------------------------------------ couplet games, invitations

    /** The user's couplet halves and surprise prizes, made from the seed on first use. */
    private JsonObject coupletOf(JsonObject u) {
        if (!u.has("_couplet")) {
            JsonObject c = seed.getAsJsonObject("couplet").deepCopy();
            c.addProperty("_eggToday", false);
            c.addProperty("_goldenEggs", 0);
            c.add("_imported", new JsonArray());
            u.add("_couplet", c);
        }
        return u.getAsJsonObject("_couplet");
    }

    static String shareCodeOf(JsonObject u) {
        return "SC" + u.get("id").getAsString();
    }

    static String inviteCodeOf(JsonObject u) {
        return "IV" + u.get("id").getAsString();
    }

    /** Wins the first couplet half not won yet: code 0 with its value, or 1 when all are won. */
    private static JsonObject winHalf(JsonObject couplet) {
        for (JsonElement e : couplet.getAsJsonArray("coupletList")) {
            JsonObject pair = e.getAsJsonObject();
            for (String half : new String[]{"One", "Two"}) {
                if (intOf(pair, "status" + half) == 0) {
                    pair.addProperty("status" + half, 1);
                    return codeData(pair.get("value" + half), 0);
                }
            }
        }
        return codeData(new JsonPrimitive("All couplet halves are collected"), 1);
    }

    /** The day's plain egg: one a day. */
    private Object extract(JsonObject u) {
        JsonObject c = coupletOf(u);
        if (c.get("_eggToday").getAsBoolean()) {
            return codeData(new JsonPrimitive("Today's egg is already broken"), 1);
        }
        JsonObject out = winHalf(c);
        if (intOf(out, "code") == 0) {
            c.addProperty("_eggToday", true);
        }
        return out;
    }

    /** A golden egg: one for each friend who used the user's share code. */
    private Object brokenEgg(JsonObject u) {
        JsonObject c = coupletOf(u);
        if (intOf(c, "_goldenEggs") <= 0) {
            return codeData(new JsonPrimitive("No golden egg yet: share your code"), 1);
        }
        JsonObject out = winHalf(c);
        if (intOf(out, "code") == 0) {
            c.addProperty("_goldenEggs", intOf(c, "_goldenEggs") - 1);
        }
        return out;
    }

    /** Why the user cannot use this share code, or null (the code's owner, when it is usable). */
    private Object shareCodeOwner(JsonObject u, String code) {
        JsonObject owner = null;
        synchronized (coll.get("users")) {
            for (JsonObject o : coll.get("users")) {
                if (shareCodeOf(o).equals(code)) {
                    owner = o;
                }
            }
        }
        if (owner == null) {
            return "No such share code";
        }
        if (owner == u) {
            return "This is your own share code";
        }
        if (coupletOf(u).getAsJsonArray("_imported").contains(new JsonPrimitive(code))) {
            return "This share code was already used";
        }
        return owner;
    }

    private Object verifyShareCode(JsonObject u, String code) {
        Object owner = shareCodeOwner(u, code);
        return owner instanceof String ? codeData(new JsonPrimitive((String) owner), 1) : codeData(new JsonPrimitive(code));
    }

    /** A friend's share code breaks an egg for the user and gives its owner a golden egg. */
    private Object importShareCode(JsonObject u, String code) {
        Object owner = shareCodeOwner(u, code);
        if (owner instanceof String) {
            return codeData(new JsonPrimitive((String) owner), 1);
        }
        JsonObject out = winHalf(coupletOf(u));
        if (intOf(out, "code") == 0) {
            coupletOf(u).getAsJsonArray("_imported").add(code);
            JsonObject ownerCouplet = coupletOf((JsonObject) owner);
            synchronized (owner) {
                ownerCouplet.addProperty("_goldenEggs", intOf(ownerCouplet, "_goldenEggs") + 1);
            }
        }
        return out;
    }

    /** A full couplet (both halves of every pair) is traded for coins, once. */
    private Object convert(JsonObject u) {
        JsonObject c = coupletOf(u);
        int pairs = 0;
        for (JsonElement e : c.getAsJsonArray("coupletList")) {
            JsonObject pair = e.getAsJsonObject();
            if (intOf(pair, "statusOne") == 0 || intOf(pair, "statusTwo") == 0) {
                return codeData(new JsonPrimitive("The couplet is not complete"), 1);
            }
            pairs++;
        }
        if ("1".equals(strOf(c, "buttonType"))) {
            return codeData(new JsonPrimitive("Already received"), 1);
        }
        int coins = intOf(c, "convertCoin");
        c.addProperty("buttonType", "1");
        u.addProperty("coin", intOf(u, "coin") + coins);
        JsonObject record = new JsonObject();
        record.addProperty("id", next("coinHistory"));
        record.add("_user", u.get("id"));
        record.addProperty("coin", coins);
        record.addProperty("title", "Couplet complete");
        record.addProperty("addTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        coll.get("coinHistory").add(record);
        JsonObject data = new JsonObject();
        data.add("surpriseList", new JsonArray());
        data.addProperty("coinCount", String.valueOf(coins));
        data.addProperty("coupletCount", String.valueOf(pairs));
        data.addProperty("ticket", "");
        return codeData(data);
    }

    /** Before signing: grade 1 (ask first) while the day's egg is still unbroken, else 0. */
    private Object remind(JsonObject u) {
        boolean egg = !coupletOf(u).get("_eggToday").getAsBoolean();
        return egg ? codeData(new JsonPrimitive("You have not broken today's egg yet"), 1) : codeData(new JsonPrimitive(""), 0);
    }

    private Object coupletShareCode(JsonObject u) {
        JsonObject data = new JsonObject();
        data.addProperty("img", baseUrl + "img/share-" + shareCodeOf(u) + ".png");
        data.addProperty("url", baseUrl + "couplet/share/" + shareCodeOf(u));
        return codeData(data);
    }

    /** Who the user invited, newest first. */
    private List<JsonObject> invitees(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (coll.get("users")) {
            for (JsonObject o : coll.get("users")) {
                if (u.get("id").getAsString().equals(strOf(o, "_invitedBy"))) {
                    out.add(o);
                }
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> strOf(o, "_invitedAt")).reversed());
        return out;
    }

    private Object inviteDetail(JsonObject u) {
        JsonObject data = new JsonObject();
        data.addProperty("inviteCode", inviteCodeOf(u));
        data.addProperty("isNew", intOf(u, "isNew"));
        JsonArray users = new JsonArray();
        for (JsonObject o : invitees(u)) {
            users.add(invitee(o));
        }
        data.add("userList", users);
        data.addProperty("receive", users.size() > 0 ? 1 : 0);
        return codeData(data);
    }

    private static JsonObject invitee(JsonObject o) {
        JsonObject out = new JsonObject();
        out.add("name", o.get("name"));
        out.add("img", o.get("picture"));
        out.add("addTime", o.get("_invitedAt"));
        return out;
    }

    private Object inviteList(JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject o : invitees(u)) {
            out.add(invitee(o));
        }
        return codeData(out);
    }

    /** A new user enters who invited them: once, not their own code; the invitee gets the seed's coins. */
    private Object inviteExchange(JsonObject u, String code) {
        JsonObject inviter = null;
        synchronized (coll.get("users")) {
            for (JsonObject o : coll.get("users")) {
                if (inviteCodeOf(o).equals(code)) {
                    inviter = o;
                }
            }
        }
        if (inviter == null) {
            return codeData(new JsonPrimitive("No such invitation code"), 1);
        }
        if (inviter == u) {
            return codeData(new JsonPrimitive("This is your own invitation code"), 1);
        }
        if (u.has("_invitedBy")) {
            return codeData(new JsonPrimitive("An invitation code was already entered"), 1);
        }
        u.add("_invitedBy", inviter.get("id"));
        u.addProperty("_invitedAt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        int coins = seed.getAsJsonObject("invite").get("coin").getAsInt();
        u.addProperty("coin", intOf(u, "coin") + coins);
        JsonObject record = new JsonObject();
        record.addProperty("id", next("coinHistory"));
        record.add("_user", u.get("id"));
        record.addProperty("coin", coins);
        record.addProperty("title", "Invitation");
        record.add("addTime", u.get("_invitedAt"));
        coll.get("coinHistory").add(record);
        return codeData(new JsonPrimitive(String.valueOf(coins)));
    }

    /** The user's tickets of one kind ("invite", "award"), valid and expired. */
    private Object tickets(JsonObject u, String kind) {
        JsonArray valid = new JsonArray();
        JsonArray expired = new JsonArray();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        for (JsonObject t : sorted("tickets", t -> u.get("id").getAsString().equals(strOf(t, "_user")) && kind.equals(strOf(t, "_kind")))) {
            (today.compareTo(strOf(t, "endDate")) > 0 ? expired : valid).add(render(t));
        }
        JsonObject data = new JsonObject();
        data.add("ticketList", valid);
        data.add("expiredTicketList", expired);
        return codeData(data);
    }

    // ------------------------------------------------------------------ public test

    private static boolean hasUser(JsonObject testin, String key, String uid) {
        return testin.has(key) && testin.getAsJsonArray(key).contains(new JsonPrimitive(uid));
    }

    private static void addUser(JsonObject testin, String key, String uid) {
        if (!testin.has(key)) {
            testin.add(key, new JsonArray());
        }
        if (!hasUser(testin, key, uid)) {
            testin.getAsJsonArray(key).add(uid);
        }
    }

    private Object testinList(int type, Integer from) {
        JsonArray out = new JsonArray();
        for (JsonObject t : page(sorted("testins", t -> intOf(t, "type") == type), from)) {
            JsonObject o = render(t);
            o.addProperty("addCount", t.has("_applicants") ? t.getAsJsonArray("_applicants").size() : 0);
            o.addProperty("reportCount", t.has("_reports") ? t.getAsJsonArray("_reports").size() : 0);
            out.add(o);
        }
        return codeData(out);
    }

    /** The test ids the user applied for, was chosen for (joined) and reported on. */
    private Object testinUserIds(JsonObject u) {
        String uid = u.get("id").getAsString();
        JsonObject data = new JsonObject();
        for (String[] k : new String[][]{{"applyIds", "_applicants"}, {"joinIds", "_chosen"}, {"submitIds", "_reports"}}) {
            JsonArray ids = new JsonArray();
            for (JsonObject t : sorted("testins", t -> hasUser(t, k[1], uid))) {
                ids.add(id(t));
            }
            data.add(k[0], ids);
        }
        return codeData(data);
    }

    /** Without a user: 1 apply (plan 1), 3 the reports (plan 2), 7 ended. */
    private Object testinDetail(int id) {
        JsonObject t = byId("testins", id);
        if (t == null) {
            return new Resp(404, msg(1, "not found"));
        }
        JsonObject o = render(t);
        int plan = intOf(t, "plan");
        o.addProperty("buttonType", plan == 1 ? 1 : plan == 2 ? 3 : 7);
        o.addProperty("addCount", t.has("_applicants") ? String.valueOf(t.getAsJsonArray("_applicants").size()) : "0");
        JsonArray users = new JsonArray();
        if (t.has("_applicants")) {
            for (JsonElement e : t.getAsJsonArray("_applicants")) {
                JsonObject a = findUser("id", e.getAsString());
                JsonObject user = new JsonObject();
                user.add("avatarImage", a.get("picture"));
                user.add("nickname", a.get("name"));
                users.add(user);
            }
        }
        o.add("userList", users);
        return codeData(o);
    }

    /** For the user: 2 applied, 4 chosen (write the report), 5 reported (see it), else as without a user. */
    private Object testinDetailLogin(JsonObject u, int id) {
        JsonObject t = byId("testins", id);
        if (t == null) {
            return new Resp(404, msg(1, "not found"));
        }
        String uid = u.get("id").getAsString();
        int plan = intOf(t, "plan");
        int button = plan == 1 ? 1 : plan == 2 ? 3 : 7;
        if (hasUser(t, "_reports", uid)) {
            button = 5;
        } else if (hasUser(t, "_chosen", uid) && plan == 2) {
            button = 4;
        } else if (hasUser(t, "_applicants", uid) && plan == 1) {
            button = 2;
        }
        JsonObject data = new JsonObject();
        data.addProperty("buttonType", button);
        data.addProperty("treasureId", intOf(t, "_treasure"));
        return codeData(data);
    }

    /** Why the user cannot apply, or null. */
    private String testinRefusal(JsonObject u, JsonObject t) {
        if (t == null) {
            return "No such test";
        }
        if (intOf(t, "plan") != 1) {
            return "Applications are closed";
        }
        if (hasUser(t, "_applicants", u.get("id").getAsString())) {
            return "You have already applied";
        }
        if (intOf(u, "level") < intOf(t, "level")) {
            return "Your level is too low for this test";
        }
        return null;
    }

    /** A questionnaire address for one application, usable once. */
    private Object testinMenu(JsonObject u, int id) {
        JsonObject t = byId("testins", id);
        String refusal = testinRefusal(u, t);
        if (refusal != null) {
            return codeData(new JsonPrimitive(refusal), 1);
        }
        String ticket = UUID.randomUUID().toString();
        synchronized (t) {
            if (!t.has("_quests")) {
                t.add("_quests", new JsonObject());
            }
            t.getAsJsonObject("_quests").add(ticket, u.get("id"));
        }
        JsonObject data = new JsonObject();
        data.add("title", t.get("title"));
        data.addProperty("url", baseUrl + "testin/quest/" + id + "/" + ticket);
        return codeData(data);
    }

    private Object testinQuestPage(int id, String ticket) {
        JsonObject t = byId("testins", id);
        if (t == null || !t.has("_quests") || !t.getAsJsonObject("_quests").has(ticket)) {
            return new Resp(404, "<html><body>Unknown questionnaire</body></html>", "text/html; charset=utf-8");
        }
        return new Resp(200, "<html><body><form method=\"post\" action=\"" + baseUrl + "testin/quest/" + id + "/" + ticket + "\">"
                + "<textarea name=\"reason\"></textarea><button type=\"submit\">Apply</button></form></body></html>",
                "text/html; charset=utf-8");
    }

    /** The questionnaire sent: the application is made (a reason is needed). */
    private Object testinQuestSend(int id, String ticket, Req r) {
        JsonObject t = byId("testins", id);
        if (t == null) {
            return new Resp(404, "<html><body>Unknown questionnaire</body></html>", "text/html; charset=utf-8");
        }
        synchronized (t) {
            JsonObject quests = t.has("_quests") ? t.getAsJsonObject("_quests") : new JsonObject();
            JsonObject u = quests.has(ticket) ? findUser("id", quests.get(ticket).getAsString()) : null;
            String reason = r.q("reason");
            String refusal = u == null ? "Unknown questionnaire" : reason == null || reason.trim().isEmpty()
                    ? "Please say why you want to test it" : testinRefusal(u, t);
            if (refusal != null) {
                return new Resp(400, "<html><body>" + refusal + "</body></html>", "text/html; charset=utf-8");
            }
            quests.remove(ticket);
            addUser(t, "_applicants", u.get("id").getAsString());
        }
        return new Resp(200, "<html><body>Application received</body></html>", "text/html; charset=utf-8");
    }

    /** Applicants (1), chosen testers (2) or buyers' applications (3) of a test. */
    private Object testinUsers(int id, int type) {
        JsonObject t = byId("testins", id);
        if (t == null) {
            return new Resp(404, msg(1, "not found"));
        }
        String key = type == 2 ? "_chosen" : "_applicants";
        JsonArray out = new JsonArray();
        if (t.has(key)) {
            for (JsonElement e : t.getAsJsonArray(key)) {
                out.add(publicUser(findUser("id", e.getAsString())));
            }
        }
        return codeData(out);
    }

    /**
     * The user's tests of one type, as the "my tests" rows read them. buttonType 1 receive the
     * product (chosen), 2 sent (tracking shown), 4 nothing to do, 5 write the report.
     */
    private Object testinMine(JsonObject u, int type, Integer from) {
        String uid = u.get("id").getAsString();
        JsonArray out = new JsonArray();
        for (JsonObject t : page(sorted("testins", t -> intOf(t, "type") == type && hasUser(t, "_applicants", uid)), from)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id(t));
            o.addProperty("testinId", id(t));
            o.addProperty("treasureId", intOf(t, "_treasure"));
            o.add("title", t.get("title"));
            o.add("img", t.get("img"));
            o.add("price", t.get("price"));
            o.add("plan", t.get("plan"));
            o.add("type", t.get("plan"));
            boolean chosen = hasUser(t, "_chosen", uid);
            boolean received = hasUser(t, "_received", uid);
            int button = !chosen ? 4 : hasUser(t, "_reports", uid) ? 4 : received ? 5 : 1;
            o.addProperty("buttonType", button);
            o.addProperty("status", !chosen ? 1 : received ? 3 : 2);
            o.addProperty("head", chosen ? "Chosen" : "Applied");
            o.addProperty("tracking", "");
            o.addProperty("trackingNo", "");
            out.add(o);
        }
        return codeData(out);
    }

    /** A chosen tester takes the product (then gives the address with confirm). */
    private Object testinReceive(JsonObject u, int id) {
        JsonObject t = byId("testins", id);
        String uid = u.get("id").getAsString();
        if (t == null || !hasUser(t, "_chosen", uid)) {
            return codeData(new JsonPrimitive("You were not chosen for this test"), 1);
        }
        synchronized (t) {
            addUser(t, "_received", uid);
        }
        return codeData(new JsonPrimitive("ok"));
    }

    private Object testinConfirm(JsonObject u, Req r) {
        JsonObject req = jsonBody(r);
        JsonObject t = byId("testins", intOf(req, "testinId"));
        String uid = u.get("id").getAsString();
        if (t == null || !hasUser(t, "_chosen", uid)) {
            return codeData(new JsonPrimitive("You were not chosen for this test"), 1);
        }
        for (String key : new String[]{"recipients", "address", "zipCode", "city", "mobile"}) {
            if (strOf(req, key) == null || strOf(req, key).trim().isEmpty()) {
                return codeData(new JsonPrimitive("Please fill in the address"), 1);
            }
        }
        synchronized (t) {
            if (!t.has("_addresses")) {
                t.add("_addresses", new JsonObject());
            }
            t.getAsJsonObject("_addresses").add(uid, req);
            addUser(t, "_received", uid);
        }
        return codeData(new JsonPrimitive("ok"));
    }

    // ------------------------------------------------------------------ store helpers

    private static String collOf(String type) {
        return type + "s";
    }

    private static String typeOf(String collection) {
        return collection.substring(0, collection.length() - 1);
    }

    private int next(String name) {
        synchronized (nextId) {
            int id = nextId.get(name);
            nextId.put(name, id + 1);
            return id;
        }
    }

    JsonObject byId(String name, int id) {
        synchronized (coll.get(name)) {
            for (JsonObject o : coll.get(name)) {
                if (o.has("id") && o.get("id").getAsJsonPrimitive().isNumber() && o.get("id").getAsInt() == id) {
                    return o;
                }
            }
        }
        return null;
    }

    private JsonObject bySlug(String name, String slug) {
        synchronized (coll.get(name)) {
            for (JsonObject o : coll.get(name)) {
                if (slug.equals(strOf(o, "slug"))) {
                    return o;
                }
            }
        }
        return null;
    }

    JsonObject findUser(String key, String value) {
        if (value == null) {
            return null;
        }
        synchronized (coll.get("users")) {
            for (JsonObject u : coll.get("users")) {
                if (value.equals(strOf(u, key))) {
                    return u;
                }
            }
        }
        return null;
    }

    /** Newest first (highest id first), optionally filtered. */
    private List<JsonObject> sorted(String name, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (coll.get(name)) {
            for (JsonObject o : coll.get(name)) {
                if (filter == null || filter.test(o)) {
                    out.add(o);
                }
            }
        }
        out.sort(Comparator.comparingInt(Backend::id).reversed());
        return out;
    }

    /** One page: the first PAGE items, or the PAGE items after the item with id {@code from}. */
    static List<JsonObject> page(List<JsonObject> newestFirst, Integer from) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : newestFirst) {
            if (out.size() == PAGE) {
                break;
            }
            if (from == null || id(o) < from) {
                out.add(o);
            }
        }
        return out;
    }

    private JsonArray renderAll(List<JsonObject> items, String type) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) {
            out.add(render(o, type));
        }
        return out;
    }

    private JsonObject render(JsonObject item, String type) {
        JsonObject out = render(item);
        if (item.has("_creator")) {
            JsonObject creator = findUser("id", strOf(item, "_creator"));
            out.add("creator", creator == null ? JsonNull.INSTANCE : publicUser(creator));
        }
        if (type != null) {
            out.addProperty("commentCount", commentsOf(type, id(item)).size());
        }
        return out;
    }

    /** A copy without the store's own "_" keys. */
    private static JsonObject render(JsonObject item) {
        JsonObject out = new JsonObject();
        synchronized (item) {
            for (Map.Entry<String, JsonElement> e : item.entrySet()) {
                if (!e.getKey().startsWith("_")) {
                    out.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
        return out;
    }

    private static JsonArray copyAll(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        synchronized (items) {
            for (JsonObject o : items) {
                out.add(render(o));
            }
        }
        return out;
    }

    private JsonObject publicUser(JsonObject u) {
        return render(u);
    }

    private Set<String> likesOf(String uid) {
        synchronized (likes) {
            return likes.computeIfAbsent(uid, k -> Collections.synchronizedSet(new HashSet<>()));
        }
    }

    private LinkedHashSet<String> favosOf(String uid) {
        synchronized (favos) {
            return favos.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        }
    }

    private static JsonArray ids(Set<String> keys, String type) {
        JsonArray out = new JsonArray();
        synchronized (keys) {
            for (String k : keys) {
                if (k.startsWith(type + ":")) {
                    out.add(Integer.parseInt(k.substring(type.length() + 1)));
                }
            }
        }
        return out;
    }

    /** Ids joined by "," (as the batch paths send them). */
    static Set<Integer> idSet(String ids) {
        Set<Integer> out = new LinkedHashSet<>();
        for (String s : ids.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(Integer.parseInt(s.trim()));
            }
        }
        return out;
    }

    static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static long intOfLong(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static String strOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonElement str(String s) {
        return s == null ? JsonNull.INSTANCE : new JsonPrimitive(s);
    }

    private static int parseIntOr(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static JsonObject msg(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject response(int code, String response) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("response", response);
        return o;
    }

    private static JsonObject codeData(JsonElement data) {
        return codeData(data, 0);
    }

    private static JsonObject codeData(JsonElement data, int code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("data", data);
        return o;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }
}
