/*
 * Wraps the root of the yfq_loading_dialog layout. inflate builds the view without attaching it
 * and optionally adds it to the parent, and bind casts the root to LinearLayout; there are no
 * child views to look up.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrolix.weidou.R;

/**
 * View Binding for {@code yfq_loading_dialog.xml}; the root is a plain
 * {@link LinearLayout} with no child views bound.
 */
public final class YfqLoadingDialogBinding implements ViewBinding {

    private final LinearLayout rootView;

    private YfqLoadingDialogBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YfqLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YfqLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToParent is honoured by addView below rather than by inflate, so parent may be
        // null only when it is false.
        View root = inflater.inflate(R.layout.yfq_loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YfqLoadingDialogBinding bind(@NonNull View rootView) {
        // Null is rejected with the message rootView before the cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new YfqLoadingDialogBinding((LinearLayout) rootView);
    }
}
