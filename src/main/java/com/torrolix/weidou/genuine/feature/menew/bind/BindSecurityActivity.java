package com.torrolix.weidou.genuine.feature.menew.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.BindInfoBean;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.genuine.feature.menew.bind.fragment.BottomCancelDialogFragment;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.peldezo.data.content.SharedPreferencesImpl;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Account security: shows whether a phone and an email are bound. An unbound one opens its bind
 * screen, a bound one the unbind screen. "Cancellation" asks for a reason (two bottom dialogs),
 * deletes the account and signs out. The bound phone and email are kept in the preferences
 * ("bindingMobile", "bindingEmail") for the screens that need them.
 */
public class BindSecurityActivity extends BaseActivity implements BindSecurityContract.View {

    @BindView(R.id.phone_state)
    TextView tv_phone_state;
    @BindView(R.id.email_state)
    TextView tv_email_state;
    @BindView(R.id.image_security_status)
    ImageView iv_security_status;

    @Inject
    BindSecurityPresenter mPresenter;

    private String host;
    private String token;
    private int countryCode;
    private String mMobile = "";
    private String mEmail = "";

    public static Intent getCallingIntent(Context context, String token, int countryCode) {
        return new Intent(context, BindSecurityActivity.class).putExtra("token", token).putExtra("countryCode", countryCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_security);
        ButterKnife.bind(this);
        UserComponent.Initializer.init(getApplicationComponent(), getActivityModule()).inject(this);
        // Set here: this screen's component does not fill the base screen's preferences.
        mPreferences = new SharedPreferencesImpl(this);
        token = getIntent().getStringExtra("token");
        countryCode = getIntent().getIntExtra("countryCode", 0);
        host = getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
        mPresenter.subscribe(this);
        bindPresenter(mPresenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a bind or unbind made on the next screen shows at once.
        mPresenter.bindInfo(host, token);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.phone_state) {
            if (TextUtils.isEmpty(mMobile)) {
                startActivity(new Intent(this, BindPhoneActivity.class)
                        .putExtra("host", host).putExtra("token", token).putExtra("countryCode", countryCode));
            } else {
                startUnbind(1, mMobile);
            }
        } else if (id == R.id.email_state) {
            if (TextUtils.isEmpty(mEmail)) {
                startActivity(new Intent(this, BindEmailActivity.class).putExtra("host", host).putExtra("token", token));
            } else {
                startUnbind(2, mEmail);
            }
        } else if (id == R.id.cancellation) {
            new BottomCancelDialogFragment().show(getSupportFragmentManager(), "fragment_bottom_dialog");
        }
    }

    /** type 1 is the phone, 2 the email. */
    private void startUnbind(int type, String msg) {
        startActivity(new Intent(this, UnBindEmailActivity.class)
                .putExtra("title", getString(type == 1 ? R.string.txt_mine_phone : R.string.txt_mine_email))
                .putExtra("msg", msg)
                .putExtra("host", host)
                .putExtra("token", token)
                .putExtra("type", type));
    }

    /** Called by the second cancellation dialog with the reason the user chose. */
    public void framentLogOut(String type) {
        mPresenter.bindCancel(host, token, type);
    }

    @Override
    public void bindInfo(BindInfoBean bindInfo) {
        mMobile = bindInfo.getMobile() == null ? "" : bindInfo.getMobile();
        mEmail = bindInfo.getEmail() == null ? "" : bindInfo.getEmail();
        mPreferences.putString("bindingMobile", mMobile);
        mPreferences.putString("bindingEmail", mEmail);
        tv_phone_state.setText(TextUtils.isEmpty(mMobile) ? getString(R.string.text_input_phone_number) : mMobile);
        tv_email_state.setText(TextUtils.isEmpty(mEmail) ? getString(R.string.text_input_email_address) : mEmail);
        // The shield is lit once at least one way to sign in besides the social login is bound.
        iv_security_status.setSelected(!TextUtils.isEmpty(mMobile) || !TextUtils.isEmpty(mEmail));
    }

    @Override
    public void bindCancel() {
        mPresenter.logout();
    }

    @Override
    public void showTip(String toast) {
        ToastUtils.showShort(this, toast);
    }

    @Override
    public void clearUser() {
        // Same signed-out broadcast as the profile screen's logout.
        Intent intent = new Intent();
        intent.setAction("login");
        intent.putExtra("login", false);
        intent.putExtra("lout", true);
        sendBroadcast(intent);
        LoginManager.getInstance().logOut();
        finish();
    }
}
