/*
 * Classifies a server reply for one item as present, removed, or another error, so callers can
 * tell content that is gone from other failures. judge holds the ordered rules; judgeBody pulls
 * the same inputs out of a raw JSON body and passes them to judge. throwIfRemoved turns a REMOVED
 * verdict into RemovedException, which isRemoved later finds anywhere in a cause chain.
 */
package com.peldezo.domain.entry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.regex.Pattern;

public final class ContentRemoved {

    public static final String REASON_NOT_FOUND = "NOT_FOUND";

    private static final String SERVER_ERROR_CODE = "1";

    private static final Pattern ENTITY_NOT_FOUND =
            Pattern.compile("^Unable to find com\\.peldezo\\.app\\.model\\.\\w+ with id \\d+$");

    private static final String OPTIONAL_EMPTY = "No value present";

    private static final String SECONDHAND_NOT_FOUND = "未找到二手";

    public enum Verdict { OK, REMOVED, ERROR }

    private ContentRemoved() {
    }

    public static Verdict judge(boolean hasContent, String code, String error, String msg) {
        return judge(hasContent, code, error, msg, null, false);
    }

    /**
     * The first matching rule wins: code "1" with reason NOT_FOUND, and then offline, both beat
     * present content, so hasContent true with code "1" gives OK unless reason is NOT_FOUND.
     * Without content, any code other than "1", null included, is ERROR. With code "1", only the
     * known error or msg texts give REMOVED.
     */
    public static Verdict judge(boolean hasContent, String code, String error, String msg,
                                String reason, boolean offline) {
        if (SERVER_ERROR_CODE.equals(code) && REASON_NOT_FOUND.equals(reason)) {
            return Verdict.REMOVED;
        }
        if (offline) {
            return Verdict.REMOVED;
        }
        if (hasContent) {
            return Verdict.OK;
        }
        if (!SERVER_ERROR_CODE.equals(code)) {
            return Verdict.ERROR;
        }
        // The whole error text must match, e.g. "Unable to find com.peldezo.app.model.Info with
        // id 42".
        if (error != null
                && (ENTITY_NOT_FOUND.matcher(error).matches() || OPTIONAL_EMPTY.equals(error))) {
            return Verdict.REMOVED;
        }
        if (SECONDHAND_NOT_FOUND.equals(msg)) {
            return Verdict.REMOVED;
        }
        return Verdict.ERROR;
    }

    /**
     * A null body, text that is not JSON, or JSON that is not an object gives ERROR instead of
     * throwing.
     */
    public static Verdict judgeBody(String body) {
        if (body == null) {
            return Verdict.ERROR;
        }
        JsonObject root;
        try {
            JsonElement parsed = JsonParser.parseString(body);
            if (!parsed.isJsonObject()) {
                return Verdict.ERROR;
            }
            root = parsed.getAsJsonObject();
        } catch (RuntimeException e) {
            return Verdict.ERROR;
        }

        JsonElement data = root.get("data");
        // Content counts as present when data is an object or id is a non-zero number; for example
        // {"id":0} has none.
        boolean hasContent = (data != null && data.isJsonObject()) || nonZeroNumber(root.get("id"));
        String msg = (data != null && data.isJsonPrimitive()) ? data.getAsString() : null;
        boolean offline = isTrue(root.get("offline"))
                || (data != null && data.isJsonObject() && isTrue(data.getAsJsonObject().get("offline")));

        // A numeric code 1 reads back as the string "1", so it matches like the quoted form.
        return judge(hasContent,
                primitiveString(root.get("code")),
                primitiveString(root.get("error")),
                msg,
                primitiveString(root.get("reason")),
                offline);
    }

    public static void throwIfRemoved(boolean hasContent, String code, String error, String msg) {
        throwIfRemoved(hasContent, code, error, msg, null, false);
    }

    public static void throwIfRemoved(boolean hasContent, String code, String error, String msg,
                                      String reason, boolean offline) {
        if (judge(hasContent, code, error, msg, reason, offline) == Verdict.REMOVED) {
            String detail = error != null ? error : msg;
            // The message prefers error, then msg, then "offline" when offline, and otherwise
            // reason, which may be null.
            throw new RemovedException(detail != null ? detail : (offline ? "offline" : reason));
        }
    }

    /**
     * Walks the causes so that a RemovedException wrapped in other exceptions is still found; a
     * throwable that is its own cause ends the walk.
     */
    public static boolean isRemoved(Throwable throwable) {
        Throwable cur = throwable;
        while (cur != null) {
            if (cur instanceof RemovedException) {
                return true;
            }
            if (cur.getCause() == cur) {
                break;
            }
            cur = cur.getCause();
        }
        return false;
    }

    private static boolean nonZeroNumber(JsonElement el) {
        return el != null && el.isJsonPrimitive() && el.getAsJsonPrimitive().isNumber()
                && el.getAsDouble() != 0d;
    }

    private static boolean isTrue(JsonElement el) {
        if (el == null || !el.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive primitive = el.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        // Also accepts the string "true", but not "1".
        return "true".equals(primitive.getAsString());
    }

    private static String primitiveString(JsonElement el) {
        return (el != null && el.isJsonPrimitive()) ? el.getAsString() : null;
    }

    /**
     * Unchecked, so it can be thrown inside stream mapping functions and reach the subscriber as
     * an error.
     */
    public static final class RemovedException extends RuntimeException {
        public RemovedException(String msg) {
            super(msg);
        }
    }
}
