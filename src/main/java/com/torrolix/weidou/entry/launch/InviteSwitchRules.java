/*
 * Holds the rules behind the invite switch. Remote config strings and backend JSON are parsed into
 * a Boolean, or null when there is no usable value. resolve picks the first non-null of the local,
 * remote and backend values, with false as the default. The result is kept as a process-wide
 * snapshot, computed at most once until resetSnapshotForTest clears it.
 */
package com.torrolix.weidou.entry.launch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;
import java.util.function.Supplier;

/**
 * 邀请开关的判定规则：解析远程配置和后端返回，按「本地 → 远程 → 后端 → 默认」的顺序合出结果，
 * 并在进程内保存一份快照。
 */
public final class InviteSwitchRules {

    /** 远程配置键。 */
    public static final String REMOTE_KEY = "invite_enabled";
    /** 都没有值时的默认状态。 */
    static final boolean DEFAULT_ON = false;

    /**
     * 进程内的快照，首次计算后不再变。
     */
    private static volatile State sSnapshot;

    private InviteSwitchRules() {
    }

    /**
     * 只认（去空白、不分大小写的）{@code "true"}/{@code "false"}，其余返回 null。
     */
    @Nullable
    static Boolean parseRemote(@Nullable String raw) {
        if (raw == null) {
            return null;
        }
        // Example: " TRUE " becomes "true" and gives TRUE, while "1" or "yes" give null;
        // Locale.ROOT keeps lowercasing the same in every locale.
        String trimmed = raw.trim().toLowerCase(Locale.ROOT);
        if ("true".equals(trimmed)) {
            return Boolean.TRUE;
        }
        if ("false".equals(trimmed)) {
            return Boolean.FALSE;
        }
        return null;
    }

    /**
     * 按本地、远程、后端缓存的顺序取第一个有值的，都没有则用默认值。
     */
    @NonNull
    static State resolve(@Nullable Boolean localOverride, @Nullable Boolean remote,
            @Nullable Boolean cached) {
        // A local value wins even over a fetched remote one; for example, local false with remote
        // true gives off with source local.
        if (localOverride != null) {
            return new State(localOverride, Source.LOCAL);
        }
        if (remote != null) {
            return new State(remote, Source.REMOTE);
        }
        if (cached != null) {
            return new State(cached, Source.BACKEND);
        }
        // Reached only when all three arguments are null.
        return new State(DEFAULT_ON, Source.DEFAULT);
    }

    /**
     * 解析后端返回，期望形如 {@code {"parameters":{"invite_enabled":false}}}；
     * 值可以是布尔或字符串，取不到时返回 null。
     */
    @Nullable
    public static Boolean parseBackend(int code, @Nullable String body) {
        // Any non-200 code or blank body means no value.
        if (code != 200 || body == null || body.trim().isEmpty()) {
            return null;
        }
        try {
            JsonElement root = JsonParser.parseString(body);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonElement params = root.getAsJsonObject().get("parameters");
            if (params == null || !params.isJsonObject()) {
                return null;
            }
            // An explicit JSON null for the key is not a primitive, so it gives null here;
            // backendCleared is what reports that case.
            JsonElement flag = params.getAsJsonObject().get(REMOTE_KEY);
            if (flag == null || !flag.isJsonPrimitive()) {
                return null;
            }
            if (flag.getAsJsonPrimitive().isBoolean()) {
                return flag.getAsBoolean();
            }
            // String values follow the same rules as remote config, so "False" gives FALSE and
            // "off" gives null.
            return parseRemote(flag.getAsString());
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    /**
     * 后端是否明确把开关清空（{@code parameters.invite_enabled} 为 JSON null）。
     */
    public static boolean backendCleared(int code, @Nullable String body) {
        if (code != 200 || body == null || body.trim().isEmpty()) {
            return false;
        }
        try {
            JsonElement root = JsonParser.parseString(body);
            if (!root.isJsonObject()) {
                return false;
            }
            JsonElement params = root.getAsJsonObject().get("parameters");
            if (params == null || !params.isJsonObject()) {
                return false;
            }
            JsonObject paramsObject = params.getAsJsonObject();
            // Example: {"parameters":{"invite_enabled":null}} gives true, while a missing key or a
            // false value gives false.
            return paramsObject.has(REMOTE_KEY) && paramsObject.get(REMOTE_KEY).isJsonNull();
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /**
     * 返回快照；还没有时用 {@code resolver} 算一次并保存。
     */
    @NonNull
    static State snapshot(@NonNull Supplier<State> resolver) {
        // Double-checked locking: the volatile read skips the lock once a snapshot exists, and the
        // second read under the lock keeps two first callers from both running the resolver.
        State state = sSnapshot;
        if (state == null) {
            synchronized (InviteSwitchRules.class) {
                state = sSnapshot;
                if (state == null) {
                    // If the resolver throws, nothing is stored and the next call tries again.
                    sSnapshot = state = resolver.get();
                }
            }
        }
        return state;
    }

    /**
     * 是否已有快照。
     */
    static boolean hasSnapshot() {
        return sSnapshot != null;
    }

    /**
     * 单元测试专用：清掉快照。
     */
    static void resetSnapshotForTest() {
        sSnapshot = null;
    }

    /**
     * 是否还需要向后端请求开关值。
     */
    static boolean needsBackend(boolean hasLocal, boolean hasRemote) {
        // Example: both arguments true gives false; any false argument gives true.
        return !hasLocal || !hasRemote;
    }

    public static final class State {

        public final boolean on;
        @NonNull
        public final Source source;

        State(boolean on, @NonNull Source source) {
            this.on = on;
            this.source = source;
        }

        /**
         * 一行日志文本。
         */
        @NonNull
        public String logLine() {
            // Example: off from the default source gives "[Invite] enabled=off source=default".
            return "[Invite] enabled=" + (on ? "on" : "off") + " source=" + source.label;
        }
    }

    /**
     * 开关值的来源。
     */
    public enum Source {
        /**
         * 本地设置。
         */
        LOCAL("local"),
        /**
         * Firebase 远程配置。
         */
        REMOTE("remote"),
        /**
         * 后端返回的 {@code parameters.invite_enabled}。
         */
        BACKEND("backend"),
        /**
         * 默认值。
         */
        DEFAULT("default");

        /**
         * The short text logLine prints for this source.
         */
        @NonNull
        final String label;

        Source(@NonNull String label) {
            this.label = label;
        }
    }
}
