/*
 * Holds typed references to the views of the web_pop layout. The static inflate methods build the
 * view tree and pass its root to bind, which looks up the close container and the web view by ID
 * and wraps them, with the root, in one instance. The root is cast to LinearLayout and exposed
 * both through getRoot() and as the ll field.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;
import com.torrolix.weidou.shop.MyWebView;

/**
 * View Binding for {@code web_pop.xml}: one MyWebView and a close button.
 */
public final class WebPopBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout ll;
    public final LinearLayout llClose;
    public final MyWebView web;

    private WebPopBinding(@NonNull LinearLayout rootView,
                          @NonNull LinearLayout ll,
                          @NonNull LinearLayout llClose,
                          @NonNull MyWebView web) {
        this.rootView = rootView;
        this.ll = ll;
        this.llClose = llClose;
        this.web = web;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPopBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // Inflation always passes false for attach so that parent supplies layout parameters
        // without the view being added; adding happens below only when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.web_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPopBinding bind(@NonNull View rootView) {
        // The cast is unchecked, so bind needs a LinearLayout root; any other view type throws
        // ClassCastException.
        LinearLayout ll = (LinearLayout) rootView;
        int id;
        id = R.id.llClose;
        LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
        // A layout lacking either child fails at once with the resource name of the missing ID, so
        // the fields are never null.
        if (llClose == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.web;
        MyWebView web = ViewBindings.findChildViewById(rootView, id);
        if (web == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return new WebPopBinding((LinearLayout) rootView, ll, llClose, web);
    }
}
