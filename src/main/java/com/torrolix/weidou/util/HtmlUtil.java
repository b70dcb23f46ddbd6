package com.torrolix.weidou.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.regex.Pattern;

/**
 * Link checks for the search boxes and the clipboard link prompt.
 */
public class HtmlUtil {
    private static final Pattern HTTP_URL = Pattern.compile(
            "^(https?://)[\\w-]+(\\.[\\w-]+)+(:\\d+)?(/\\S*)?$", Pattern.CASE_INSENSITIVE);

    /** True for an http(s) link such as "https://www.amazon.fr/dp/B0X?tag=a"; plain words are not. */
    public static boolean isHttpUrl(String text) {
        return text != null && HTTP_URL.matcher(text.trim()).matches();
    }

    /** Empties the clipboard so the same copied link is not offered again. */
    public static void clearClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
