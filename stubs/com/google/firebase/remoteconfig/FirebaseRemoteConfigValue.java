// Stand-in for Firebase Remote Config's value: a string with the source it came from.
package com.google.firebase.remoteconfig;

import java.util.regex.Pattern;

public class FirebaseRemoteConfigValue {

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private final String mValue;
    private final int mSource;

    FirebaseRemoteConfigValue(String value, int source) {
        mValue = value;
        mSource = source;
    }

    public int getSource() {
        return mSource;
    }

    public String asString() {
        return mValue;
    }

    /** Reads 1/true/t/yes/y/on and 0/false/f/no/n/off/""; any other text is not a boolean. */
    public boolean asBoolean() {
        if (TRUE.matcher(mValue).matches()) return true;
        if (FALSE.matcher(mValue).matches()) return false;
        throw new IllegalArgumentException("[Value: " + mValue + "] cannot be converted to a boolean.");
    }
}
