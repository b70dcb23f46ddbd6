package com.torrolix.weidou.genuine.event;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pure mapping from screen to module/screen/country for the user_screenshot event.
 * The screen is identified by the current native Activity's simple name plus its
 * active tab fragment or RN route (see {@link ScreenshotTracker}). Activities not
 * listed in {@link #ACTIVITIES} report module="其他".
 */
public final class ScreenshotModule {

    // Module labels reported with the event.
    public static final String HOME_DEALS = "首页折扣";
    public static final String DEAL = "折扣详情";
    public static final String THEME = "主题详情";
    public static final String BROWSER = "站内浏览器";
    public static final String COMMUNITY = "社区";
    public static final String GUIDE = "攻略";
    public static final String NIPIN = "你品";
    public static final String SEARCH = "搜索";
    public static final String ME = "我";
    public static final String OTHER = "其他";

    /**
     * Keys are Class.getSimpleName() values of the reported screens, so renaming a listed class
     * moves it to OTHER.
     */
    private static final Map<String, String> HOME_TABS = new HashMap<>();
    private static final Map<String, String> ACTIVITIES = new HashMap<>();
    /**
     * Native screens that carry their content id in the {@code id} / {@code slug}
     * intent extras.
     */
    static final Set<String> NATIVE_ID_SCREENS = new HashSet<>(Arrays.asList(
            "InfoDetailNewActivity",
            "InfoBaicaiDetailActivity",
            "InfoProductDetail",
            "ArticleDetailActivity",
            "TreasureDetailActivity",
            "ResaleDetailActivity"));

    static {
        HOME_TABS.put("TabFragment", HOME_DEALS);
        HOME_TABS.put("RNCommunityHomeFragment", COMMUNITY);
        HOME_TABS.put("RNNipinHomeFragment", NIPIN);
        HOME_TABS.put("RNGuideListFragment", GUIDE);
        HOME_TABS.put("RNNewsListFragment", GUIDE);
        HOME_TABS.put("RNMeFragment", ME);
        HOME_TABS.put("MeNewFragment", ME);

        ACTIVITIES.put("RNDealDetailActivity", DEAL);
        ACTIVITIES.put("InfoDetailNewActivity", DEAL);
        ACTIVITIES.put("InfoProductDetail", DEAL);
        ACTIVITIES.put("InfoBaicaiDetailActivity", THEME);
        ACTIVITIES.put("VueWebViewActivity", BROWSER);
        ACTIVITIES.put("DiscountWebActivity", BROWSER);
        ACTIVITIES.put("InternalWebviewActivity", BROWSER);
        ACTIVITIES.put("RNCommunityPageActivity", COMMUNITY);
        ACTIVITIES.put("RNGuideDetailActivity", GUIDE);
        ACTIVITIES.put("ArticleDetailActivity", GUIDE);
        ACTIVITIES.put("RNGuideListActivity", GUIDE);
        ACTIVITIES.put("ArticleClassifyListActivity", GUIDE);
        ACTIVITIES.put("ArticleTypeListActivity", GUIDE);
        ACTIVITIES.put("RNSearchActivity", SEARCH);
        ACTIVITIES.put("RNSearchResultActivity", SEARCH);
        ACTIVITIES.put("SearchActivity", SEARCH);
        ACTIVITIES.put("SearchInfoListActivity", SEARCH);
        ACTIVITIES.put("SearchArticleListActivity", SEARCH);
        ACTIVITIES.put("AmazonSearchActivity", SEARCH);
        ACTIVITIES.put("MyProfileActivity", ME);
        ACTIVITIES.put("SettingActivity", ME);
        ACTIVITIES.put("FavoTabActivity", ME);
        ACTIVITIES.put("MessageTabActivity", ME);
        ACTIVITIES.put("MessageListActivity", ME);
        ACTIVITIES.put("SystemMessageDetailsActivity", ME);
        ACTIVITIES.put("MyCouponListActivity", ME);
        ACTIVITIES.put("MyGoldActivity", ME);
        ACTIVITIES.put("MyLevelActivity", ME);
        ACTIVITIES.put("DraftsActivity", ME);
    }

    private ScreenshotModule() {
    }

    /**
     * activity simple class name + the active fragment's / RN route's simple
     * name ({@code null} when there is none). Unknown screens map to {@link #OTHER}.
     */
    public static String moduleOf(String activity, String sub) {
        // A null activity is OTHER whatever the sub is.
        if (activity == null) {
            return OTHER;
        }
        String module;
        if ("HomeActivity".equals(activity)) {
            // On Home only the tab fragment decides; a null or unlisted tab reports OTHER rather
            // than a Home label.
            module = sub == null ? null : HOME_TABS.get(sub);
        } else if ("RNNipinPageActivity".equals(activity)) {
            // Any route other than "SearchHome", including null, counts as NIPIN on this activity.
            module = "SearchHome".equals(sub) ? SEARCH : NIPIN;
        } else {
            module = ACTIVITIES.get(activity);
        }
        return module != null ? module : OTHER;
    }

    /** activity[/sub]; a null activity is reported as empty. */
    public static String screenOf(String activity, String sub) {
        if (activity == null) {
            // A null activity with sub "X" gives "/X".
            activity = "";
        }
        // An empty sub is treated like null, giving "HomeActivity" rather than "HomeActivity/".
        if (sub == null || sub.isEmpty()) {
            return activity;
        }
        return activity + "/" + sub;
    }

    /**
     * Matches the first postId given as a JSON number or a digit string, so "postId":123 and
     * "postId": "123" both give "123"; no match or null input gives null.
     */
    private static final Pattern POST_ID = Pattern.compile("\"postId\"\\s*:\\s*\"?(\\d+)");

    @Nullable
    public static String postIdFromParams(@Nullable String paramsJson) {
        if (paramsJson == null) {
            return null;
        }
        Matcher m = POST_ID.matcher(paramsJson);
        return m.find() ? m.group(1) : null;
    }

    /** Integer from the package-level constant, falling back to the persisted
     * preference, and to 5 when neither is a valid country. */
    public static int countryOf(@Nullable String constantCountryCode, int prefsCountryCode) {
        if (constantCountryCode != null) {
            try {
                // Trimmed so " 3" parses; a non-number or out-of-range value falls through to the
                // preference.
                int code = Integer.parseInt(constantCountryCode.trim());
                if (isCountry(code)) {
                    return code;
                }
            } catch (NumberFormatException ignored) {
                // not a number - fall through
            }
        }
        // The constant wins only when it parses into 0..5; otherwise the preference is used. For
        // example, constant "9" with preference 2 gives 2, and constant null with preference -1
        // gives 5.
        return isCountry(prefsCountryCode) ? prefsCountryCode : 5;
    }

    private static boolean isCountry(int code) {
        // Valid codes are 0 to 5 inclusive.
        return code >= 0 && code <= 5;
    }
}
