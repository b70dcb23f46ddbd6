/*
 * Binds MyProfileActivity's header, divider views and profile rows onto its fields, building on
 * the base activity binding. The picture, name, birthday, gender, city and login views, plus the
 * synopsis row container, each get a debounced listener that forwards to the single shared
 * target.onClick, so that method must tell them apart by the clicked view. Every lookup is
 * required, which lets unbind remove all seven listeners without null checks before clearing the
 * fields and calling the base unbind.
 */
package com.torrolix.weidou.genuine.feature.profile.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class MyProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyProfileActivity target;

    /**
     * Each saved View below is kept so unbind can remove the listener set on it; most hold the
     * same object as the matching target field.
     */
    private View viewPicture;

    private View viewName;

    private View viewBirthday;

    private View viewGender;

    private View viewCity;

    private View viewLogin;

    private View viewSynopsisRl;

    public MyProfileActivity_ViewBinding(MyProfileActivity target) {
        // Uses the window's decor view as the search root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {

        super(target, source);

        this.target = target;

        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", RelativeLayout.class);


        // These four are bound as plain View, so no cast is made and a view of any type with the
        // id is accepted.
        target.vViewAccount = Utils.findRequiredView(source, R.id.vViewAccount, "field 'vViewAccount'");
        target.vViewAccountAndAuthor = Utils.findRequiredView(source, R.id.vViewAccountAndAuthor, "field 'vViewAccountAndAuthor'");
        target.vViewAuthor = Utils.findRequiredView(source, R.id.vViewAuthor, "field 'vViewAuthor'");
        target.vViewLine = Utils.findRequiredView(source, R.id.vViewLine, "field 'vViewLine'");

        // The description names both the field and the handler, so a missing view's error says
        // what needed it.
        View view = Utils.findRequiredView(source, R.id.picture, "field 'mPicture' and method 'onClick'");
        // The view is found once and then cast, so the field and the listener refer to the same
        // object.
        target.mPicture = Utils.castView(view, R.id.picture, "field 'mPicture'", SimpleDraweeView.class);
        viewPicture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.name, "field 'mName' and method 'onClick'");
        target.mName = Utils.castView(view, R.id.name, "field 'mName'", TextView.class);
        viewName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // The synopsis text gets no listener of its own; only the vSynopsisRl container below is
        // made clickable here.
        target.mSynopsis = Utils.findRequiredViewAsType(source, R.id.synopsis, "field 'mSynopsis'", TextView.class);

        view = Utils.findRequiredView(source, R.id.birthday, "field 'mBirthday' and method 'onClick'");
        target.mBirthday = Utils.castView(view, R.id.birthday, "field 'mBirthday'", TextView.class);
        viewBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.gender, "field 'mGender' and method 'onClick'");
        target.mGender = Utils.castView(view, R.id.gender, "field 'mGender'", TextView.class);
        viewGender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.city, "field 'mCity' and method 'onClick'");
        target.mCity = Utils.castView(view, R.id.city, "field 'mCity'", TextView.class);
        viewCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onClick'");
        target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Bound only for its click, so the activity has no field for it and viewSynopsisRl is the
        // only reference unbind can use.
        view = Utils.findRequiredView(source, R.id.vSynopsisRl, "method 'onClick'");
        viewSynopsisRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MyProfileActivity target = this.target;
        // Clearing this.target first makes any second call fail here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeader = null;

        target.vViewAccount = null;
        target.vViewAccountAndAuthor = null;
        target.vViewAuthor = null;
        target.vViewLine = null;
        target.mPicture = null;
        target.mName = null;
        target.mSynopsis = null;
        target.mBirthday = null;
        target.mGender = null;
        target.mCity = null;
        target.mLogin = null;

        // No null checks are needed because the constructor either set every saved view or threw.
        viewPicture.setOnClickListener(null);
        viewPicture = null;
        viewName.setOnClickListener(null);
        viewName = null;
        viewBirthday.setOnClickListener(null);
        viewBirthday = null;
        viewGender.setOnClickListener(null);
        viewGender = null;
        viewCity.setOnClickListener(null);
        viewCity = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewSynopsisRl.setOnClickListener(null);
        viewSynopsisRl = null;

        // The base unbind runs last, after this class has cleared its own fields and listeners.
        super.unbind();
    }
}
