/*
 * Static helpers: a process-wide application Context that init must set before getContext is
 * called, string formatting of like and comment counts, and a reflective check of whether a
 * NestedScrollView has stopped scrolling.
 */
package com.torrolix.weidou.common.util;

import android.content.Context;
import android.widget.OverScroller;

import androidx.core.widget.NestedScrollView;

import java.lang.reflect.Field;
import java.math.BigDecimal;

public class Utils {

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static Context context;

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so the static field does
        // not hold an activity alive.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context != null) return context;
        throw new NullPointerException("you should init first");
    }

    /**
     * 品论点赞数
     */
    public static String getLikeNum(int i) {
        String str;
        if (i <= 9999) {
            str = String.valueOf(i);
        } else {
            str = "";
        }
        return str;
    }

    /**
     * 通用点赞评论数字个数
     *
     * @param isCapped true则封顶999+ false则适配万/亿
     */
    public static String formatNum(String num, Boolean isCapped) {
        StringBuilder res = new StringBuilder();
        if (isCapped == null) {
            isCapped = false;
        }
        BigDecimal w = new BigDecimal("1000");
        BigDecimal wan = new BigDecimal("10000");
        BigDecimal yi = new BigDecimal("100" + "000" + "000");
        // Throws NumberFormatException when num is not a decimal number.
        BigDecimal bigDecimal = new BigDecimal(num);

        if (isCapped) {
            // Capped mode turns 1000 and above into "999+", e.g. "1000" gives "999+" while "999"
            // stays "999".
            if (bigDecimal.compareTo(w) == 0 || bigDecimal.compareTo(w) > 0) {
                res.append("999+");
            } else {
                res.append(num);
            }
        } else {
            String sub = "";
            String unit = "";
            // Values below 10000, including negatives, are printed unchanged; those from 10000 to
            // below one hundred million reach the 万 branch, larger ones the 亿 branch.
            if (bigDecimal.compareTo(wan) < 0) {
                res.append(bigDecimal);
            } else if (bigDecimal.compareTo(wan) == 0 && bigDecimal.compareTo(wan) > 0 || bigDecimal.compareTo(yi) < 0) {
                //万至亿
                sub = bigDecimal.divide(wan).toString();
                unit = "万";
            } else if (bigDecimal.compareTo(yi) == 0 || bigDecimal.compareTo(yi) > 0) {
                //亿以上
                sub = bigDecimal.divide(yi).toString();

                unit = "亿";
            }
            if (!"".equals(sub)) {
                // Keeps at most one decimal digit, truncating, and drops it when it is 0: "12345"
                // gives 1.2345 and "1.2万", "10500" gives 1.05 and "1万", "20000" divides exactly to
                // 2 and "2万".
                int index = sub.indexOf(".");
                if (index == -1) {
                    res.append(sub).append(unit);
                } else if (!sub.substring(index + 1, index + 2).equals("0")) {
                    res.append(sub, 0, index + 2).append(unit);
                } else {
                    res.append(sub, 0, index).append(unit);
                }
            }
        }
        if (res.length() == 0) {
            return "0";
        } else {
            return res.toString();
        }
    }

    /**
     * 判断是否滑动完成
     */
    public static boolean isScrollOver(NestedScrollView nestedScrollView) {
        if (nestedScrollView != null) {
            try {
                // getDeclaredField searches only the runtime class, so this expects an actual
                // NestedScrollView, whose private mScroller holds the scroll state; any lookup
                // failure or non-OverScroller value ends in false.
                Field field = nestedScrollView.getClass().getDeclaredField("mScroller");
                field.setAccessible(true);
                Object mOverScrollerObject = field.get(nestedScrollView);
                if (mOverScrollerObject instanceof OverScroller) {
                    OverScroller mOverScroller = (OverScroller) mOverScrollerObject;
                    // isFinished is true once the scroller has no fling or scroll animation left.
                    return mOverScroller.isFinished();
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
