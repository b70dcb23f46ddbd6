/*
 * Lets the signed-in user set or clear a birthday. onCreate binds the views, injects the
 * presenter, attaches this screen as its view and loads the local user, whose stored birthday
 * fills the field. The picker and the clear button both go through showBirthday, which keeps
 * mBirthdayTime and the shown text in step. Done converts mBirthdayTime with
 * DateUtil.getBirthdayDate and hands the result to the presenter, which then drives the loading,
 * success and error callbacks.
 */
package com.torrolix.weidou.genuine.feature.profile.me.birthday;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.domain.bean.MeUserBean;

import java.util.Calendar;

import javax.inject.Inject;

import butterknife.Unbinder;

/**
 * Birthday editor. Tapping the field opens a date picker; the clear button removes the birthday.
 * The chosen day is sent as yyyyMMdd ("0" when cleared) and the screen finishes with RESULT_OK
 * once the server accepted it.
 */
public class EditBirthdayActivity extends BaseActivity implements EditBirthdayContract.View {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, EditBirthdayActivity.class);
    }

    @Inject
    EditBirthdayPresenter mPresenter;

    EditText mBirthday;
    ImageView mClear;
    ProgressBar mLoading;
    TextView vDoneTv;

    private Unbinder mUnbinder;
    /** Chosen day at local midnight in ms; 0 means no birthday. */
    private long mBirthdayTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_birthday);
        mUnbinder = new EditBirthdayActivity_ViewBinding(this);
        // The field takes no focus, so no keyboard opens and its text changes only through the
        // picker or the clear button.
        mBirthday.setFocusable(false);
        // Injection comes after view binding and before any use of mPresenter, which is null until
        // this call.
        UserComponent.Initializer.init(getApplicationComponent(), getActivityModule()).inject(this);
        // subscribe precedes getLocalMe so that the loaded user finds a view to show it in.
        mPresenter.subscribe(this);
        bindPresenter(mPresenter);
        mPresenter.getLocalMe();

        vDoneTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // mBirthdayTime holds whatever was last shown: the stored birthday, a picked day,
                // or 0 after clear or when none was stored.
                mPresenter.edit(DateUtil.getBirthdayDate(mBirthdayTime));
            }
        });
    }

    public void onClick(View clicked) {
        if (clicked.getId() == R.id.clear) {
            showBirthday(0);
        } else if (clicked.getId() == R.id.name) {
            Calendar calendar = Calendar.getInstance();
            // The picker opens on the current birthday, or on today when mBirthdayTime is 0.
            if (mBirthdayTime != 0) {
                calendar.setTimeInMillis(mBirthdayTime);
            }
            new DatePickerDialog(this, (view, year, month, day) -> {
                Calendar chosen = Calendar.getInstance();
                // clear() zeroes every field, so the stored value is midnight of the picked day.
                // The picker's month is zero-based, as Calendar.set expects: 5 March 1990 arrives
                // as (1990, 2, 5).
                chosen.clear();
                chosen.set(year, month, day);
                showBirthday(chosen.getTimeInMillis());
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    private void showBirthday(long time) {
        mBirthdayTime = time;
        // 0 shows an empty field instead of a formatted date.
        mBirthday.setText(time == 0 ? "" : DateUtil.getDate(this, time, true, false));
    }

    @Override
    public void showUser(MeUserBean user) {
        // The stored birthday is a time in milliseconds, as the profile screen shows it; 0 is none.
        if (user.getBirthday() != 0L) {
            // A zero birthday leaves the field empty and mBirthdayTime at 0, so pressing Done
            // without picking submits the no-birthday value.
            showBirthday(user.getBirthday());
        }
    }

    @Override
    public void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        Toast.makeText(this, R.string.error_general, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success() {
        // The result is set before finish so the calling screen receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        // The binder is null only if onCreate did not reach the binding step.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
