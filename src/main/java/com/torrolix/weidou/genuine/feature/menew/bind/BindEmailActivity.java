package com.torrolix.weidou.genuine.feature.menew.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.feature.menew.bind.fragment.BindEmailOnefragment;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * First step of binding an email: BindEmailOnefragment sends the code and opens
 * BindEamilTwoActivity. After a successful check that screen comes back here with CLEAR_TOP and
 * no extras, which ends the binding: this screen closes too.
 */
public class BindEmailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    LinearLayout iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_email);
        ButterKnife.bind(this);
        String host = getIntent().getStringExtra("host");
        String token = getIntent().getStringExtra("token");
        if (host == null || token == null) {
            // Reached again from the second step without extras: the email is bound.
            finish();
            return;
        }
        tv_title.setText(R.string.txt_mine_email);
        iv_back.setVisibility(View.INVISIBLE);
        iv_close.setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            addFragment(new BindEmailOnefragment(host, token));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The second step reports success by coming back here: binding done.
        finish();
    }
}
