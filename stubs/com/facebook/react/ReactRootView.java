// Stand-in for React Native's root view: shows, as plain text, the component and route the JS app would render.
package com.facebook.react;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.react.uimanager.ReactRoot;

import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public class ReactRootView extends FrameLayout implements ReactRoot {

    /** Root tags count 1, 11, 21, ... as React Native numbers its roots. */
    private static final AtomicInteger sNextRoot = new AtomicInteger();

    private final int mRootViewTag = sNextRoot.getAndIncrement() * 10 + 1;
    private final TextView mTextView;
    private String mJSModuleName;
    private Bundle mAppProperties;

    public ReactRootView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Records the component and its initial props and shows them. */
    public void startReactApplication(String moduleName, Bundle initialProperties) {
        mJSModuleName = moduleName;
        mAppProperties = initialProperties;
        mTextView.setText(describe(moduleName, initialProperties));
    }

    /** "Module / route", then one "key=value" line per prop in key order. */
    static String describe(String moduleName, Bundle props) {
        StringBuilder text = new StringBuilder(String.valueOf(moduleName));
        if (props != null) {
            String route = props.getString("initialRoute");
            if (route != null) text.append(" / ").append(route);
            for (String key : new TreeSet<>(props.keySet())) {
                if ("initialRoute".equals(key)) continue;
                text.append('\n').append(key).append('=').append(props.get(key));
            }
        }
        return text.toString();
    }

    public String getJSModuleName() {
        return mJSModuleName;
    }

    public Bundle getAppProperties() {
        return mAppProperties;
    }

    @Override
    public int getRootViewTag() {
        return mRootViewTag;
    }
}
