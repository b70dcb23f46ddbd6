package com.torrolix.weidou.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.torrolix.weidou.view.SearchStyleSpan;

/**
 * Builds a styled copy of a text in which every non-overlapping, case-sensitive occurrence of a
 * search key gets a bold SearchStyleSpan.
 */
public class BoldSearchUtils {
    public static SpannableStringBuilder changeSearchContentStyle(String content, String key){
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String temp=content;
        int index;
        // Each pass cuts the text up to the end of its next match. Example: "abcab" with key "ab"
        // gives chunks "ab" and "cab", each with its key styled, and an empty rest. An empty key
        // leaves the text unstyled.
        while (!key.isEmpty() && temp.contains(key)) {
            index = temp.indexOf(key);
            sb.append(BoldSearchUtils.getBoldSpannable(temp.substring(0, index + key.length()), key));
            temp = temp.substring(index + key.length());
        }
        sb.append(temp);
        return sb;
    }

    private static SpannableStringBuilder getBoldSpannable(String text, String keyword) {
        int start = text.indexOf(keyword);
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        spannable.setSpan(new SearchStyleSpan(Typeface.BOLD), start, start + keyword.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
