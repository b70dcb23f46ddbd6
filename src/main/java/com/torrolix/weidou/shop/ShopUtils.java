package com.torrolix.weidou.shop;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Helpers of the shop and exchange screens: server reply checks, text for display, and the
 * checks of the delivery form.
 */
public class ShopUtils {
    private static final Pattern HANZI = Pattern.compile("^[\\u4e00-\\u9fa5·]+$");
    private static final Pattern ENGLISH = Pattern.compile("^[A-Za-z][A-Za-z .'-]*$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * True when the reply is missing or its "code" is not 0; the reply's "msg" (or "message") is
     * then shown as a toast when there is one.
     */
    public static boolean isFail(Context context, JSONObject json) {
        if (json == null) {
            return true;
        }
        if (json.optInt("code", -1) == 0) {
            return false;
        }
        String message = json.optString("msg", json.optString("message"));
        if (!TextUtils.isEmpty(message) && context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /** The value as text; "" for null or the text "null". */
    public static String checkNull(Object value) {
        if (value == null) {
            return "";
        }
        String text = String.valueOf(value);
        return "null".equals(text) ? "" : text;
    }

    /** Two decimals, rounded half up: 12.5 gives "12.50", 3.456 gives "3.46". */
    public static String formatDecimal(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The order time ("yyyy-MM-dd HH:mm"); the value may be in seconds or milliseconds. */
    public static String getOrderTime(long time) {
        if (time <= 0) {
            return "";
        }
        long millis = time < 100000000000L ? time * 1000 : time;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The chosen specification as shown on an order line: the chosen values (comma-separated)
     * joined by " "; the goods' specification text when none were chosen.
     */
    public static String getGG(String goodsSpecFormat, String attValueItems) {
        if (!TextUtils.isEmpty(attValueItems)) {
            return TextUtils.join(" ", attValueItems.split("\\s*,\\s*"));
        }
        return checkNull(goodsSpecFormat);
    }

    /** Keeps the field free of leading spaces and emoji while the user types or it is set. */
    public static void addTextChange(TextView textView) {
        textView.addTextChangedListener(new TextWatcher() {
            private boolean mEditing;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEditing) {
                    return;
                }
                String text = s.toString();
                StringBuilder clean = new StringBuilder();
                for (int i = 0; i < text.length(); ) {
                    int codePoint = text.codePointAt(i);
                    boolean emoji = Character.charCount(codePoint) > 1
                            || Character.getType(codePoint) == Character.OTHER_SYMBOL;
                    boolean leadingSpace = clean.length() == 0 && Character.isWhitespace(codePoint);
                    if (!emoji && !leadingSpace) {
                        clean.appendCodePoint(codePoint);
                    }
                    i += Character.charCount(codePoint);
                }
                if (!clean.toString().equals(text)) {
                    mEditing = true;
                    textView.setText(clean);
                    if (textView instanceof EditText) {
                        ((EditText) textView).setSelection(clean.length());
                    }
                    mEditing = false;
                }
            }
        });
    }

    /** True for a name of Chinese characters (a middle dot allowed). */
    public static boolean isHz(String text) {
        return text != null && HANZI.matcher(text.trim()).matches();
    }

    /** True for a name in latin letters (spaces, dots, apostrophes and hyphens allowed). */
    public static boolean isEnglish(String text) {
        return text != null && ENGLISH.matcher(text.trim()).matches();
    }

    /** True for an 18-character Chinese resident id whose check character is right. */
    public static boolean isIdCard(String id) {
        if (id == null || !ID_CARD.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK[sum % 11];
    }

    /** True when WeChat is installed. */
    public static boolean isWeixinAvilible(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if ("com.tencent.mm".equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }
}
