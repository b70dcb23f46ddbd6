/*
 * Captures routing inputs as an immutable value built through a mutable Builder. build hands the
 * builder to the private constructor, which copies the tab and host sets into unmodifiable sets,
 * so later builder changes do not reach a built instance. toBuilder copies the other way to derive
 * a modified snapshot, and has answers tab membership.
 */
package com.torrolix.weidou.entry;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Immutable environment snapshot consumed by {@link EntryRouter#decide}: country, ui
 * language, available tabs and feature flags, captured once and passed in.
 */
public final class EntryEnv {

    /** Top-level tabs. */
    public enum Tab {NIPIN, SINGLE_PRODUCT, GUIDES, NEWS, RESALE, COMMUNITY}

    public final int countryCode;
    @NonNull
    public final String uiLanguage;
    @NonNull
    public final Set<Tab> tabs;
    public final boolean forYouEligible;
    public final boolean aiChannelAvailable;
    public final boolean inviteEnabled;
    public final boolean preprod;
    /** Extra own hosts (lowercase). */
    @NonNull
    public final Set<String> extraOwnHosts;

    private EntryEnv(Builder b) {
        this.countryCode = b.countryCode;
        this.uiLanguage = b.uiLanguage;
        // EnumSet.copyOf throws on an empty collection that is not itself an EnumSet, because it
        // cannot find the enum type, so the empty case is built with noneOf; the same guard
        // appears in toBuilder and in tabs().
        this.tabs = Collections.unmodifiableSet(b.tabs.isEmpty()
                ? EnumSet.noneOf(Tab.class) : EnumSet.copyOf(b.tabs));
        this.forYouEligible = b.forYouEligible;
        this.aiChannelAvailable = b.aiChannelAvailable;
        this.inviteEnabled = b.inviteEnabled;
        this.preprod = b.preprod;
        this.extraOwnHosts = Collections.unmodifiableSet(new HashSet<>(b.extraOwnHosts));
    }

    public boolean has(@NonNull Tab tab) {
        return tabs.contains(tab);
    }

    @NonNull
    public Builder toBuilder() {
        Builder b = new Builder();
        b.countryCode = countryCode;
        b.uiLanguage = uiLanguage;
        b.tabs = tabs.isEmpty() ? EnumSet.noneOf(Tab.class) : EnumSet.copyOf(tabs);
        b.forYouEligible = forYouEligible;
        b.aiChannelAvailable = aiChannelAvailable;
        b.inviteEnabled = inviteEnabled;
        b.preprod = preprod;
        b.extraOwnHosts = new HashSet<>(extraOwnHosts);
        return b;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * countryCode starts at 0 and the four flags at false when their setters are not called.
         */
        private int countryCode;
        @NonNull
        private String uiLanguage = "zh";
        @NonNull
        private Set<Tab> tabs = EnumSet.noneOf(Tab.class);
        private boolean forYouEligible;
        private boolean aiChannelAvailable;
        private boolean inviteEnabled;
        private boolean preprod;
        @NonNull
        private Set<String> extraOwnHosts = new HashSet<>();

        public Builder countryCode(int v) {
            this.countryCode = v;
            return this;
        }

        /**
         * A null argument restores the zh default, so uiLanguage is never null.
         */
        public Builder uiLanguage(String v) {
            this.uiLanguage = v == null ? "zh" : v;
            return this;
        }

        public Builder tabs(Set<Tab> v) {
            this.tabs = (v == null || v.isEmpty()) ? EnumSet.noneOf(Tab.class) : EnumSet.copyOf(v);
            return this;
        }

        /**
         * Adds or removes one tab in place on the builder's set; tabs() swaps in a fresh copy, so
         * tab calls made after tabs() change that copy rather than the caller's set.
         */
        public Builder tab(Tab t, boolean present) {
            if (present) {
                this.tabs.add(t);
            } else {
                this.tabs.remove(t);
            }
            return this;
        }

        public Builder forYouEligible(boolean v) {
            this.forYouEligible = v;
            return this;
        }

        public Builder aiChannelAvailable(boolean v) {
            this.aiChannelAvailable = v;
            return this;
        }

        public Builder inviteEnabled(boolean v) {
            this.inviteEnabled = v;
            return this;
        }

        public Builder preprod(boolean v) {
            this.preprod = v;
            return this;
        }

        /**
         * Null and empty hosts are skipped, and each stored host is lowercased with the root
         * locale, so extraOwnHosts holds only non-empty lowercase strings whatever case the caller
         * used.
         */
        public Builder extraOwnHost(String lowerHost) {
            if (lowerHost != null && !lowerHost.isEmpty()) {
                this.extraOwnHosts.add(lowerHost.toLowerCase(Locale.ROOT));
            }
            return this;
        }

        @NonNull
        public EntryEnv build() {
            return new EntryEnv(this);
        }
    }
}
