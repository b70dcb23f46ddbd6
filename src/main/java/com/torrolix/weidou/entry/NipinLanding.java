package com.torrolix.weidou.entry;

// Picks the tab a Nipin link lands on, falling back by which tabs are available.
public final class NipinLanding {

    private NipinLanding() {
    }

    public static String resolve(EntryEnv env) {
        // Nipin comes first, then single product. The deals tab is the fallback when neither is
        // available.
        if (env.has(EntryEnv.Tab.NIPIN)) return EntryWhitelist.NIPIN_TAB;
        if (env.has(EntryEnv.Tab.SINGLE_PRODUCT)) return EntryWhitelist.SINGLE_PRODUCT_TAB;
        return EntryWhitelist.DEALS_TAB;
    }
}
