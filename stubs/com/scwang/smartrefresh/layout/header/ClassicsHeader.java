// Small stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh): the plain refresh header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalProgress;

/**
 * Shows only a spinner, unlike SmartRefreshLayout's ClassicsHeader, which also shows a status
 * text.
 */
public class ClassicsHeader extends InternalProgress implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
