package com.torrolix.weidou.rnbridge;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrolix.weidou.entry.launch.InviteSwitchRules;
import com.torrolix.weidou.homepopuphost.HomePopupSwitch;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Backend side of the news_module switch: one GET against the
 * {@code /remote-config} endpoint.
 *
 * <p>The parsing lives in {@link #parse} as a pure function so it works
 * without a network. Besides {@code news_module} (with {@code stale} and
 * {@code templateVersion}) it also reads the single product, invite and home
 * popup parameters. The response body is never logged.
 */
final class NewsModuleBackend {

    static final String PROD_BASE = "https://api.example/";
    static final String PREPROD_BASE = "https://api-preprod.example/";
    static final String PATH = "api/app/remote-config?app=honglingjin&platform=android";
    static final long TIMEOUT_SECONDS = 5;

    private NewsModuleBackend() {
    }

    /**
     * Prod base => prod, anything else => preprod. Taking the base string keeps
     * this a pure, dependency-free function.
     */
    static String url(String apiBase) {
        boolean prod = apiBase != null && apiBase.startsWith(PROD_BASE);
        return (prod ? PROD_BASE : PREPROD_BASE) + PATH;
    }

    /** 5s on every phase. */
    static OkHttpClient newClient() {
        // callTimeout caps the whole call, reading the body included. So the background fetch
        // thread ends within about five seconds even when connect and read each stay under their
        // own limits.
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .callTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    /** Blocking GET. Never throws: every failure becomes {@link Result#fail}. */
    static Result fetch(OkHttpClient client, String url) {
        Request request = new Request.Builder().url(url).get().build();
        // try-with-resources closes the response on every exit. body.string() has already read the
        // whole body into memory before that close.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            return parse(response.code(), body == null ? null : body.string());
        } catch (IOException | RuntimeException e) {
            // Class name only — no URL/token could leak through an exception name.
            return Result.fail("io:" + e.getClass().getSimpleName());
        }
    }

    /**
     * Turns one HTTP response into a {@link Result}. {@code body} may be null
     * (200 + empty).
     */
    static Result parse(int httpCode, String body) {
        // Each switch parses the same body on its own. A missing or unreadable news_module still
        // returns the single product, invite and home popup values alongside the fail reason.
        String singleProductCountries = singleProductCountries(httpCode, body);
        Boolean inviteEnabled = InviteSwitchRules.parseBackend(httpCode, body);
        // A parameter key present with JSON null means the backend cleared it;
        // a missing key does not.
        return parseNewsModule(httpCode, body)
                .withSingleProduct(singleProductCountries, singleProductCountries == null
                        && backendCleared(httpCode, body, "single_product_countries"))
                .withInvite(inviteEnabled, inviteEnabled == null
                        && InviteSwitchRules.backendCleared(httpCode, body))
                .withHomePopup(HomePopupSwitch.decideBackend(httpCode, body));
    }

    /** 200 + the parameter key present as JSON null: the backend cleared it. */
    static boolean backendCleared(int httpCode, String body, String key) {
        // Only a 200 with a non-blank body can clear a value. An error status or unreachable
        // backend leaves stored values untouched.
        if (httpCode != HttpURLConnection.HTTP_OK || body == null || body.trim().isEmpty()) {
            return false;
        }
        try {
            JsonElement root = JsonParser.parseString(body);
            if (!root.isJsonObject()) {
                return false;
            }
            JsonElement parameters = root.getAsJsonObject().get("parameters");
            if (parameters == null || !parameters.isJsonObject()) {
                return false;
            }
            JsonObject p = parameters.getAsJsonObject();
            // A missing key returns false, so absence means "no opinion", not "cleared".
            return p.has(key) && p.get(key).isJsonNull();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Reads/validates the backend single_product_countries parameter. */
    static String singleProductCountries(int httpCode, String body) {
        if (httpCode != HttpURLConnection.HTTP_OK
                || body == null || body.trim().isEmpty()) {
            return null;
        }

        try {
            JsonElement root = JsonParser.parseString(body);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonElement parameters = root.getAsJsonObject().get("parameters");
            if (parameters == null || !parameters.isJsonObject()) {
                return null;
            }
            JsonElement countries = parameters.getAsJsonObject()
                    .get("single_product_countries");
            // Numbers, booleans, arrays and JSON null all give null here. JSON null is reported
            // separately through backendCleared.
            if (countries == null || !countries.isJsonPrimitive()
                    || !countries.getAsJsonPrimitive().isString()) {
                return null;
            }
            String value = countries.getAsString().trim();
            // A string that SingleProductSwitch.parseCountries rejects gives null. It is not JSON
            // null either, so it does not count as cleared and nothing gets written.
            return SingleProductSwitch.parseCountries(value) == null ? null : value;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Result parseNewsModule(int httpCode, String body) {
        // Reason codes stay short and carry no body content, e.g. a 503 becomes "http_503".
        if (httpCode != HttpURLConnection.HTTP_OK) {
            return Result.fail("http_" + httpCode);
        }
        if (body == null || body.trim().isEmpty()) {
            return Result.fail("bad_json");
        }

        JsonObject root;
        try {
            JsonElement rootElement = JsonParser.parseString(body);
            if (!rootElement.isJsonObject()) {
                return Result.fail("bad_json");
            }
            root = rootElement.getAsJsonObject();
        } catch (RuntimeException e) {
            return Result.fail("bad_json");
        }

        JsonElement parameters = root.get("parameters");
        if (parameters == null || !parameters.isJsonObject()) {
            return Result.fail("no_news_module");
        }
        JsonElement newsModule = parameters.getAsJsonObject().get(NewsModuleSwitch.REMOTE_KEY);
        if (newsModule == null
                || !newsModule.isJsonPrimitive()
                || !newsModule.getAsJsonPrimitive().isString()) {
            return Result.fail("no_news_module");
        }
        // raw is the whole JSON map string and is stored as is. It is only validated here and is
        // parsed again by modeFromJson at resolve time.
        String raw = newsModule.getAsString();
        // {"torrolix":{"UK":"community_tab"}} passes. A map without a torrolix/UK string, or with
        // an unknown mode, fails.
        if (NewsModuleSwitch.modeFromJson(raw) == null) {
            return Result.fail("unreadable_news_module");
        }

        JsonElement staleEl = root.get("stale");
        // Only a JSON true counts. The string "true", JSON null or a missing field reads as false.
        boolean stale = staleEl != null && staleEl.isJsonPrimitive()
                && staleEl.getAsJsonPrimitive().isBoolean()
                && staleEl.getAsBoolean();
        JsonElement versionEl = root.get("templateVersion");
        // A numeric templateVersion is read as its text, e.g. 12 gives "12". Objects, arrays, JSON
        // null or a missing field give null.
        String version = versionEl != null && versionEl.isJsonPrimitive()
                ? versionEl.getAsString()
                : null;
        return Result.ok(raw, stale, version);
    }

    /**
     * Whether this launch should hit the backend for news_module. Skip when
     * Firebase is healthy and already provides a remote value, since Firebase
     * has priority and the backend value would always be shadowed.
     */
    static boolean shouldFetch(boolean firebaseOk, boolean firebaseProvidesRemote) {
        // Fetch whenever Firebase failed or holds no remote-sourced value.
        return !firebaseOk || !firebaseProvidesRemote;
    }

    /** Outcome of one backend fetch; {@code reason} is a short code, never the URL or body. */
    static final class Result {
        final String newsModule;
        final boolean stale;
        final String reason;
        final String templateVersion;
        final String singleProductCountries;
        final Boolean inviteEnabled;
        final boolean singleProductCleared;
        final boolean inviteCleared;
        final HomePopupSwitch.BackendResult homePopup;

        private Result(String newsModule, boolean stale, String reason,
                String templateVersion,
                String singleProductCountries, Boolean inviteEnabled,
                boolean singleProductCleared, boolean inviteCleared,
                HomePopupSwitch.BackendResult homePopup) {
            this.newsModule = newsModule;
            this.stale = stale;
            this.reason = reason;
            this.templateVersion = templateVersion;
            this.singleProductCountries = singleProductCountries;
            this.inviteEnabled = inviteEnabled;
            this.singleProductCleared = singleProductCleared;
            this.inviteCleared = inviteCleared;
            this.homePopup = homePopup;
        }

        /**
         * ok and fail leave the other switches empty with home popup IGNORE. parse fills them in
         * through the with* copies.
         */
        static Result ok(String newsModule, boolean stale, String templateVersion) {
            return new Result(newsModule, stale, "ok", templateVersion,
                    null, null, false, false,
                    HomePopupSwitch.BackendResult.IGNORE);
        }

        static Result fail(String reason) {
            return new Result(null, false, reason, null,
                    null, null, false, false,
                    HomePopupSwitch.BackendResult.IGNORE);
        }

        /**
         * Each with* returns a new Result and leaves this one unchanged.
         */
        Result withSingleProduct(String countries, boolean cleared) {
            return new Result(newsModule, stale, reason, templateVersion,
                    countries, inviteEnabled, cleared, inviteCleared, homePopup);
        }

        Result withInvite(Boolean enabled, boolean cleared) {
            return new Result(newsModule, stale, reason, templateVersion,
                    singleProductCountries, enabled, singleProductCleared, cleared,
                    homePopup);
        }

        Result withHomePopup(
                HomePopupSwitch.BackendResult homePopupResult) {
            return new Result(newsModule, stale, reason, templateVersion,
                    singleProductCountries, inviteEnabled, singleProductCleared,
                    inviteCleared, homePopupResult);
        }
    }
}
