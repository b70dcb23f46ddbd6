/*
 * Shows a two-option gender picker for the current user and saves the choice through an injected
 * presenter. onCreate inflates the view binding, injects the presenter, subscribes this activity
 * as its view, then asks for the locally stored user so showUser can preselect a radio button.
 * Tapping done maps the checked button to 1 or 0 and calls edit. The presenter then drives
 * showLoading, hideLoading, showError or success, and success returns RESULT_OK to the caller
 * before closing.
 */
package com.torrolix.weidou.genuine.feature.profile.me.gender;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.ActivityEditGenderBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.domain.bean.MeUserBean;

import javax.inject.Inject;

public class EditGenderActivity extends BaseActivity implements EditGenderContract.View {


    private ActivityEditGenderBinding binding;

    public static Intent getCallingIntent(Context context) {
        Intent callingIntent = new Intent(context, EditGenderActivity.class);
        return callingIntent;
    }

    @Inject
    EditGenderPresenter mPresenter;

    @Override
    public void showUser(MeUserBean bean) {
        // Only a gender of 1 selects the M button. Any other value, including 0, selects F, so one
        // button is checked once the user has loaded.
        if (bean.getGender() == 1) {
            binding.radioM.setChecked(true);
        } else {
            binding.radioF.setChecked(true);
        }
    }

    @Override
    public void hideLoading() {
        binding.loading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        binding.loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        Toast.makeText(this, R.string.error_general, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success() {
        setResult(RESULT_OK);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditGenderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Injection must come before the next line, because mPresenter stays null until this call
        // assigns it.
        UserComponent.Initializer.init(getApplicationComponent(), getActivityModule()).inject(this);
        mPresenter.subscribe(this);
        bindPresenter(mPresenter);

        // Requested after subscribe so that the presenter has a view to hand the loaded user to.
        mPresenter.getLocalMe();

        binding.vDoneTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (binding.radioM.isChecked()) {
                    // The saved code is 1 for the M button and 0 for the F button, matching the
                    // check in showUser.
                    mPresenter.edit(1);
                } else if (binding.radioF.isChecked()) {
                    mPresenter.edit(0);
                } else {
                    // Reached only when neither button is checked, for example when done is tapped
                    // before showUser has run.
                    Toast.makeText(EditGenderActivity.this, "请选择您的性别", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        setToolbarTitle(R.string.profile_edit_gender);
    }
}
