/*
 * Reformats a phone EditText into space-separated digit groups after every change.
 * afterTextChanged runs format over the whole text and writes the result back only when it
 * differs. The mEditing flag stops the nested callback that setText triggers from formatting
 * again. setCountryCode changes the grouping only from the next edit on and leaves the current
 * text as it is.
 */
package com.torrolix.weidou.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits of a phone field as the chosen country writes them: "+33" (France) and
 * "+32"/"+31"/"+39"/"+34" as 1-2-2-2-2 ("6 12 34 56 78"), "+44" as 4-6 ("7911 123456"),
 * "+49" as 3-then-rest, anything else in blocks of three. Other characters are dropped.
 */
public class PhoneNumberFormattingTextWatcher implements TextWatcher {
    private final EditText mEditText;
    private String mCountryCode;
    private boolean mEditing;

    public PhoneNumberFormattingTextWatcher(EditText editText, String countryCode) {
        mEditText = editText;
        mCountryCode = countryCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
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
        String formatted = format(text, mCountryCode);
        if (!formatted.equals(text)) {
            // setText fires afterTextChanged again at once; the flag makes that nested call return
            // early.
            mEditing = true;
            mEditText.setText(formatted);
            // The caret always goes to the end, even when the user edited in the middle.
            mEditText.setSelection(formatted.length());
            mEditing = false;
        }
    }

    /**
     * Non-digits, including a typed "+", are discarded first, so text without digits comes out as
     * "".
     */
    static String format(String text, String countryCode) {
        StringBuilder digits = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        int[] groups = groupsFor(countryCode);
        StringBuilder out = new StringBuilder();
        int index = 0;
        int group = 0;
        while (index < digits.length()) {
            // Past the end of the table the last size repeats: {1, 2} turns 612345678 into "6 12
            // 34 56 78".
            int size = group < groups.length ? groups[group] : groups[groups.length - 1];
            if (out.length() > 0) {
                out.append(' ');
            }
            // The last group may be short: with {3}, 12345 gives "123 45".
            int end = Math.min(index + size, digits.length());
            out.append(digits, index, end);
            index = end;
            group++;
        }
        return out.toString();
    }

    private static int[] groupsFor(String countryCode) {
        // A null or unlisted code falls through to blocks of three; trim lets " +44" still match.
        String code = countryCode == null ? "" : countryCode.trim();
        switch (code) {
            case "+33":
            case "+32":
            case "+31":
            case "+39":
            case "+34":
                return new int[]{1, 2};
            case "+44":
                return new int[]{4, 6};
            case "+49":
                return new int[]{3, 20};
            default:
                return new int[]{3};
        }
    }
}
