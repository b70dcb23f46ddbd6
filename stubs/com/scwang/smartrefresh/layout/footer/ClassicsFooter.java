// Small stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh): the plain load-more footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalProgress;

/**
 * Shows only a spinner, unlike SmartRefreshLayout's ClassicsFooter, which also shows a status
 * text.
 */
public class ClassicsFooter extends InternalProgress implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
