// Stand-in for React Native's JavaOnlyArray: a ReadableArray/WritableArray kept in plain Java.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Only strings go in here; React Native's JavaOnlyArray also takes numbers, booleans, maps and
 * arrays.
 */
public class JavaOnlyArray implements WritableArray {

    private final List<Object> mBackingList = new ArrayList<>();

    @Override
    public int size() {
        return mBackingList.size();
    }

    @Override
    public String getString(int index) {
        return (String) mBackingList.get(index);
    }

    @Override
    public void pushString(String value) {
        mBackingList.add(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JavaOnlyArray && mBackingList.equals(((JavaOnlyArray) o).mBackingList);
    }

    @Override
    public int hashCode() {
        return mBackingList.hashCode();
    }

    @Override
    public String toString() {
        return mBackingList.toString();
    }
}
