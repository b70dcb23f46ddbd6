/*
 * Rewrites a price EditText after every edit by running clean over the whole text. The result goes
 * back into the field only when it changed, and mEditing blocks the re-entrant callback that
 * setText causes. apply is the only way to create a watcher, and it attaches that watcher to the
 * field.
 */
package com.torrolix.weidou.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a price field to a price: digits with at most one decimal point and two decimals; a
 * leading "." becomes "0." and leading zeros before another digit are dropped.
 */
public class PriceInputTextWatcher implements TextWatcher {
    private final EditText mEditText;
    private boolean mEditing;

    private PriceInputTextWatcher(EditText editText) {
        mEditText = editText;
    }

    public static void apply(EditText editText) {
        editText.addTextChangedListener(new PriceInputTextWatcher(editText));
    }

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
        String clean = clean(text);
        if (!clean.equals(text)) {
            // Guards the afterTextChanged call that setText triggers at once.
            mEditing = true;
            mEditText.setText(clean);
            mEditText.setSelection(clean.length());
            mEditing = false;
        }
    }

    static String clean(String text) {
        StringBuilder out = new StringBuilder();
        boolean point = false;
        int decimals = 0;
        for (char c : text.toCharArray()) {
            // A comma is treated as the point and written as '.', so "3,5" becomes "3.5". Any
            // later separator is dropped.
            if (c == '.' || c == ',') {
                if (point) {
                    continue;
                }
                point = true;
                if (out.length() == 0) {
                    out.append('0');
                }
                out.append('.');
            } else if (Character.isDigit(c)) {
                if (point) {
                    // Digits beyond two decimals are skipped: "1.999" gives "1.99".
                    if (decimals == 2) {
                        continue;
                    }
                    decimals++;
                } else if (out.length() == 1 && out.charAt(0) == '0') {
                    out.setLength(0);
                }
                // Characters that are neither digits nor separators, such as "-", never reach this
                // append.
                out.append(c);
            }
        }
        return out.toString();
    }
}
