/*
 * Binds EditBirthdayActivity's birthday EditText, clear icon, progress bar and done text on top of
 * the base activity binding. The EditText and the clear icon share one debounced handler,
 * target.onClick, which must branch on the clicked view, while the progress bar and done text are
 * plain fields. unbind nulls the fields, removes both listeners and then calls the base unbind.
 */
package com.torrolix.weidou.genuine.feature.profile.me.birthday;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class EditBirthdayActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditBirthdayActivity target;

    private View viewName;

    private View viewClear;

    public EditBirthdayActivity_ViewBinding(EditBirthdayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditBirthdayActivity_ViewBinding(final EditBirthdayActivity target, View source) {

        super(target, source);

        this.target = target;

        // The field mBirthday is taken from the view with id name and cast to EditText, and the
        // saved copy is named viewName after that id.
        View view = Utils.findRequiredView(source, R.id.name, "field 'mBirthday' and method 'onClick'");
        target.mBirthday = Utils.castView(view, R.id.name, "field 'mBirthday'", EditText.class);
        viewName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onClick'");
        target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // Required lookup: a layout without loading or vDoneTv makes this constructor throw.
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);

        target.vDoneTv = Utils.findRequiredViewAsType(source, R.id.vDoneTv, "field 'vDoneTv'", TextView.class);
    }

    @Override
    public void unbind() {
        EditBirthdayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBirthday = null;
        target.mClear = null;
        target.mLoading = null;

        target.vDoneTv = null;


        // Both saved views are non-null here because their lookups were required, so the listeners
        // can be removed without checks.
        viewName.setOnClickListener(null);
        viewName = null;
        viewClear.setOnClickListener(null);
        viewClear = null;

        super.unbind();
    }
}
