/*
 * Edits the signed-in user's city on a screen with one text field. On creation the screen injects
 * the presenter, attaches itself as the view and asks for the local user, whose city fills the
 * field. Done sends the trimmed text through the presenter's edit. The presenter then drives the
 * loading spinner and ends in success or showError. The clear button only empties the field, so
 * pressing Done afterwards submits an empty string.
 */
package com.torrolix.weidou.genuine.feature.profile.me.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.domain.bean.MeUserBean;

import javax.inject.Inject;

import butterknife.Unbinder;

/**
 * City editor. It shows the stored city, saves the typed one and finishes with RESULT_OK once the
 * server accepted it.
 */
public class EditCityActivity extends BaseActivity implements EditCityContract.View {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, EditCityActivity.class);
    }

    @Inject
    EditCityPresenter mPresenter;

    EditText mCity;
    ImageView mClear;
    ProgressBar mLoading;
    TextView vDoneTv;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_city);
        mUnbinder = new EditCityActivity_ViewBinding(this);
        // Injection must run before subscribe, because mPresenter stays null until then.
        UserComponent.Initializer.init(getApplicationComponent(), getActivityModule()).inject(this);
        // subscribe precedes getLocalMe so the loaded user finds a view to show it in.
        mPresenter.subscribe(this);
        bindPresenter(mPresenter);
        mPresenter.getLocalMe();

        vDoneTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // trim drops surrounding spaces: "  Paris " is sent as "Paris", and input made
                // only of spaces is sent as "".
                mPresenter.edit(mCity.getText().toString().trim());
            }
        });
    }

    public void onClick(View v) {
        if (v.getId() == R.id.clear) {
            // Only the text is cleared; nothing is sent until Done is pressed.
            mCity.setText("");
        }
    }

    @Override
    public void showUser(MeUserBean user) {
        // An empty or null stored city leaves the field as it is.
        if (!TextUtils.isEmpty(user.getCity())) {
            mCity.setText(user.getCity());
            // The cursor moves after the last character, so typing appends to the stored city.
            mCity.setSelection(mCity.getText().length());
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
