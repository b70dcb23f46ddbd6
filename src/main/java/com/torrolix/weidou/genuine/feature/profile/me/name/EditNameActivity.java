/*
 * Lets the user change their display name through a two-step save. onCreate creates the verify
 * presenter, injects EditNamePresenter, subscribes this activity and loads the stored user, whose
 * name fills the field and is kept as oldName. Tapping done first runs local checks: the name must
 * not be empty, must be at most 12 characters and must differ from oldName. The name then goes to
 * a server verify call. Only when nickNameVerify reports code 0 does the injected presenter save
 * it, and on success the screen returns RESULT_OK and closes.
 */
package com.torrolix.weidou.genuine.feature.profile.me.name;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.ActivityEditNameBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.MeUserBean;

import javax.inject.Inject;

public class EditNameActivity extends BaseActivity implements EditNameContract.View, EditNameVerifyUi {

    private static final String TAG = "EditNameActivity";
    /**
     * Holds the name loaded from the stored user, and the done handler compares against it to
     * reject an unchanged name. It stays null until showUser runs, and in that case equals is
     * false for any text.
     */
    private String oldName;
    private ActivityEditNameBinding binding;
    private EditNameVerifyPresenter mEditNameVerifyPresenter;

    public static Intent getCallingIntent(Context context) {
        Intent callingIntent = new Intent(context, EditNameActivity.class);
        return callingIntent;
    }

    @Inject
    EditNamePresenter mPresenter;

    @Override
    public void showUser(MeUserBean bean) {
        binding.name.setText(bean.getName());
        oldName = bean.getName();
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
    public void showErrorConflict() {
        Toast.makeText(this, R.string.error_conflict_name, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorGeneral() {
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
        binding = ActivityEditNameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // Created before injection and kept for the life of the activity. onDestroy cancels its
        // pending request by tag.
        mEditNameVerifyPresenter = new EditNameVerifyPresenter(this);
        UserComponent.Initializer.init(getApplicationComponent(), getActivityModule()).inject(this);
        mPresenter.subscribe(this);
        bindPresenter(mPresenter);

        // Called after subscribe so the loaded user can reach showUser.
        mPresenter.getLocalMe();

        binding.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many characters are left of the 12 allowed. For example, 5 typed
                // characters show 7, and 14 show -2, because nothing here stops longer input.
                binding.vEditNumTv.setText(String.valueOf(12 - s.length()));
            }
        });

        binding.clear.setOnClickListener(
                view -> binding.name.setText("")
        );

        binding.vDoneTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The checks run in this order and stop at the first failure. A 13-character name
                // passes this check but fails the next one without ever reaching the server.
                if (binding.name.getText().length() < 1) {
                    Toast.makeText(EditNameActivity.this, R.string.edit_name_error_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (binding.name.getText().length() > 12) {
                    Toast.makeText(EditNameActivity.this, R.string.edit_name_error_length, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (binding.name.getText().toString().equals(oldName)) {
                    Toast.makeText(EditNameActivity.this, R.string.edit_name_same_old, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Host and token are read again on every tap rather than stored on the activity.
                String mHost = getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
                SharedPreferencesImpl mPreferences = new SharedPreferencesImpl(EditNameActivity.this);
                String mToken = mPreferences.getString("token", "");
                // Verification runs before any save. The save starts only from the nickNameVerify
                // callback.
                mEditNameVerifyPresenter.verifyNickName(mHost, binding.name.getText().toString(), mToken);

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        setToolbarTitle(R.string.profile_edit_name);
    }

    @Override
    public void nickNameVerify(int verify, String message) {
        // Code 0 lets the save go ahead, and the name is read from the field again at this point.
        // Any other code shows the server's message instead.
        if (verify == 0) {
            mPresenter.edit(binding.name.getText().toString());
        } else {
            ToastUtils.showShort(EditNameActivity.this, message);
        }
    }

    @Override
    public void fail(String message) {
        // Receives a fixed string when the verify body is empty, or the response message when the
        // request fails.
        ToastUtils.showShort(EditNameActivity.this, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any verify request still running under the shared tag once the activity is
        // destroyed.
        mEditNameVerifyPresenter.cancelTag();
    }
}
