/*
 * Maps shortcut codes and push types through ParamEntryRouter to a ParamDecision, which is a page
 * with arguments, a URL, a legacy path or a numbered fallback. In these cases category 1 follows
 * an unknown code or type, 2 a missing or bad argument, and 3 a destination the environment lacks.
 * NONE has nothing enabled and ALL has the guides and nipin tabs, invites and the AI channel, so
 * the same code is routed both ways.
 */
package com.torrolix.weidou.entry.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrolix.weidou.entry.EntryEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Shortcut codes and push types to destinations, with fallback categories 1/2/3. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParamEntryRouterTest {

    private static final EntryEnv NONE = EntryEnv.builder().build();
    private static final EntryEnv ALL = EntryEnv.builder().tab(EntryEnv.Tab.GUIDES, true)
            .tab(EntryEnv.Tab.NIPIN, true).inviteEnabled(true).aiChannelAvailable(true).build();

    /**
     * Asserts a PAGE decision with the given name; when key is null the arguments are not checked.
     */
    private static void page(ParamDecision d, String name, String key, String value) {
        assertEquals(ParamDecision.Kind.PAGE, d.kind);
        assertEquals(name, d.name);
        if (key != null) assertEquals(value, d.args.get(key));
    }

    private static void fallback(ParamDecision d, int category) {
        assertEquals(ParamDecision.Kind.FALLBACK, d.kind);
        assertEquals(category, d.category);
    }

    @Test
    public void shortcutCodesWithArguments() {
        // Arguments are trimmed before use, so " 12 " becomes id "12".
        page(ParamEntryRouter.decideShortcut(33, " 12 ", NONE), "deal_detail", "id", "12");
        page(ParamEntryRouter.decideShortcut(35, "summer", NONE), "deal_detail", "slug", "summer");
        // A negative id is refused with category 2, and so is non-numeric text for code 34.
        fallback(ParamEntryRouter.decideShortcut(33, "-4", NONE), 2);
        fallback(ParamEntryRouter.decideShortcut(34, "abc", NONE), 2);
        page(ParamEntryRouter.decideShortcut(15, " tv ", NONE), "search_result", "q", "tv");
        // The literal text "null" counts as a missing argument.
        fallback(ParamEntryRouter.decideShortcut(28, "null", NONE), 2);
        // The URL is trimmed and returned as a URL decision rather than a page.
        ParamDecision url = ParamEntryRouter.decideShortcut(39, " https://x.example/a ", NONE);
        assertEquals(ParamDecision.Kind.URL, url.kind);
        assertEquals("https://x.example/a", url.url);
        // For code 41 a non-numeric category still opens the page, just without cateId.
        page(ParamEntryRouter.decideShortcut(41, "x", NONE), "article_category", null, null);
        page(ParamEntryRouter.decideShortcut(41, "7", NONE), "article_category", "cateId", "7");
        assertEquals(ParamDecision.Kind.LEGACY, ParamEntryRouter.decideShortcut(17, null, NONE).kind);
        fallback(ParamEntryRouter.decideShortcut(999, null, NONE), 1);
    }

    @Test
    public void shortcutCodesThatDependOnTabsFeaturesAndLogin() {
        assertEquals("guides_tab", ParamEntryRouter.decideShortcut(1, null, ALL).name);
        // An empty argument with the NEWS tab gives news_list with category "0".
        ParamDecision news = ParamEntryRouter.decideShortcut(32, "", EntryEnv.builder().tab(EntryEnv.Tab.NEWS, true).build());
        assertEquals("news_list", news.name);
        assertEquals("0", news.args.get("category"));
        // Code 1 with no guides tab and no argument has nowhere to go; with the numeric argument
        // "55" it opens that article instead.
        fallback(ParamEntryRouter.decideShortcut(1, null, NONE), 3);
        page(ParamEntryRouter.decideShortcut(1, "55", NONE), "article_detail", "id", "55");
        assertEquals("nipin_tab", ParamEntryRouter.decideShortcut(4, null, ALL).name);
        assertEquals("deals_tab", ParamEntryRouter.decideShortcut(19, null, NONE).name);
        // The invitation page needs invites enabled and is marked as needing login; under NONE it
        // falls back with 3.
        ParamDecision invite = ParamEntryRouter.decideShortcut(47, null, ALL);
        assertEquals("invitation", invite.name);
        assertTrue(invite.requiresLogin);
        fallback(ParamEntryRouter.decideShortcut(47, null, NONE), 3);
        fallback(ParamEntryRouter.decideShortcut(51, null, NONE), 3);
        // Code 2 falls back with 3 even with everything in ALL enabled.
        fallback(ParamEntryRouter.decideShortcut(2, null, ALL), 3);
        assertTrue(ParamEntryRouter.decideShortcut(11, null, NONE).requiresLogin);
    }

    @Test
    public void pushTypes() {
        // A blank push type is handed to the legacy path, not to a fallback.
        assertEquals(ParamDecision.Kind.LEGACY, ParamEntryRouter.decidePush(" ", "3", NONE).kind);
        fallback(ParamEntryRouter.decidePush("bogus", "3", NONE), 1);
        fallback(ParamEntryRouter.decidePush("communityHome", null, NONE), 3);
        fallback(ParamEntryRouter.decidePush("secondhandId", "3", NONE), 3);
        // infoId needs a numeric value; "x" gives 2, while "3" opens deal_detail below.
        fallback(ParamEntryRouter.decidePush("infoId", "x", NONE), 2);
        assertEquals(ParamDecision.Kind.LEGACY, ParamEntryRouter.decidePush("remind", null, NONE).kind);
        assertEquals(ParamDecision.Kind.LEGACY, ParamEntryRouter.decidePush("replyToInfoId", "3", NONE).kind);
        page(ParamEntryRouter.decidePush("infoId", "3", NONE), "deal_detail", "id", "3");
        // Without a value, nipinPersonaId opens a default persona page rather than falling back.
        page(ParamEntryRouter.decidePush("nipinPersonaId", null, NONE), "persona_default", null, null);
        page(ParamEntryRouter.decidePush("nipinPersonaId", "8", NONE), "persona", "id", "8");
        fallback(ParamEntryRouter.decidePush("aiDealChannel", null, NONE), 3);
        page(ParamEntryRouter.decidePush("aiDealChannel", null, ALL), "ai_channel", null, null);
        // A non-numeric value for newsList becomes category "0".
        assertEquals("0", ParamEntryRouter.decidePush("newsList", "x", NONE).args.get("category"));
        assertEquals("nipin_tab", ParamEntryRouter.decidePush("generalDiscovery", null, ALL).name);
    }
}
