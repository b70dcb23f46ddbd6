package com.torrolix.weidou.entry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The immutable output of {@link EntryRouter#decide}: a closed set of decision kinds.
 */
public abstract class EntryDecision {

    /**
     * A private constructor limits subclasses to the nested types, keeping the set closed to Kind.
     */
    private EntryDecision() {
        //仅允许内部定义子类型
    }

    /**
     * EntryCodes casts on kind(), so each subclass must return the Kind that matches its own type.
     */
    public enum Kind {NATIVE, SWITCH_TAB, IN_APP_WEB, EXTERNAL_BROWSER, HAND_OFF, CONTINUE_LOAD, STAY, PARAM_FALLBACK}

    public abstract Kind kind();

    /** Open native page {@code page} with {@code args}. */
    public static final class Native extends EntryDecision {
        public final String page;
        @NonNull
        public final Map<String, String> args;

        Native(String page, Map<String, String> args) {
            this.page = page;
            // The frozen copy means later changes to the caller's map never show in this decision.
            this.args = frozen(args);
        }

        @Override
        public Kind kind() {
            return Kind.NATIVE;
        }
    }

    /** Switch to top-level tab {@code tab}. */
    public static final class SwitchTab extends EntryDecision {
        public final String tab;
        @NonNull
        public final Map<String, String> extra;

        /**
         * Constructors are package-private, so only code in this package creates decisions.
         */
        SwitchTab(String tab, Map<String, String> extra) {
            this.tab = tab;
            this.extra = frozen(extra);
        }

        @Override
        public Kind kind() {
            return Kind.SWITCH_TAB;
        }
    }

    /** Render inside the in-app container. PDFs ride this too ({@code pdf}). */
    public static final class InAppWeb extends EntryDecision {
        public final String url;
        public final ContainerOrigin origin;
        public final boolean pdf;
        /** {@code true} iff the {@code ect_inapp=1} flag was stripped from the loaded URL. */
        public final boolean strippedInApp;

        InAppWeb(String url, ContainerOrigin origin, boolean pdf, boolean strippedInApp) {
            this.url = url;
            this.origin = origin;
            this.pdf = pdf;
            this.strippedInApp = strippedInApp;
        }

        @Override
        public Kind kind() {
            return Kind.IN_APP_WEB;
        }
    }

    /** Open in the system browser. */
    public static final class ExternalBrowser extends EntryDecision {
        public final String url;

        ExternalBrowser(String url) {
            this.url = url;
        }

        @Override
        public Kind kind() {
            return Kind.EXTERNAL_BROWSER;
        }
    }

    /** Hand a non-web URI (tel:/sms:/mailto:/weixin:/alipays:/...) to the OS. */
    public static final class HandOff extends EntryDecision {
        public final String uri;

        HandOff(String uri) {
            this.uri = uri;
        }

        @Override
        public Kind kind() {
            return Kind.HAND_OFF;
        }
    }

    /** The caller simply continues to load the current navigation. */
    public static final class ContinueLoad extends EntryDecision {
        ContinueLoad() {
        }

        @Override
        public Kind kind() {
            return Kind.CONTINUE_LOAD;
        }
    }

    /** Stay on the current page, optionally surfacing a toast key: {@code invalid} | {@code not_installed} | none. */
    public static final class Stay extends EntryDecision {
        @Nullable
        public final String toast;

        /**
         * Compared with equals in EntryCodes, which gives this key its own code.
         */
        public static final String TOAST_INVALID = "invalid";
        public static final String TOAST_NOT_INSTALLED = "not_installed";

        Stay(@Nullable String toast) {
            this.toast = toast;
        }

        @Override
        public Kind kind() {
            return Kind.STAY;
        }
    }

    /**
     * R3 param-fallback signal: {@code 1} upgrade · {@code 2} stay with the invalid toast ·
     * anything else the default deals-tab fallback. {@code route} names the related route,
     * empty when not applicable.
     */
    public static final class ParamFallback extends EntryDecision {
        public final int category;
        /** The related route (empty when not applicable). */
        @NonNull
        public final String route;

        ParamFallback(int category) {
            this(category, "");
        }

        ParamFallback(int category, String route) {
            this.category = category;
            // Null becomes "", so route is never null.
            this.route = route == null ? "" : route;
        }

        @Override
        public Kind kind() {
            return Kind.PARAM_FALLBACK;
        }
    }

    @NonNull
    private static Map<String, String> frozen(Map<String, String> args) {
        // Null and empty both give the shared immutable empty map.
        if (args == null || args.isEmpty()) {
            return Collections.emptyMap();
        }
        // The LinkedHashMap copy keeps the caller's iteration order, which sets the order of
        // EntryCodes query pairs.
        return Collections.unmodifiableMap(new LinkedHashMap<>(args));
    }
}
