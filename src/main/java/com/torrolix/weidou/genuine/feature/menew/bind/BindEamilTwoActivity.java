/*
 * Hosts BindEmailTwofragment for the second step of binding an email, passing it the host, token
 * and email from the intent; back and close both just finish.
 */
package com.torrolix.weidou.genuine.feature.menew.bind;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.feature.menew.bind.fragment.BindEmailTwofragment;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Second step of binding an email: BindEmailTwofragment checks the code sent to the address.
 * Extras: host, token, email. Back returns to the first step.
 */
public class BindEamilTwoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    LinearLayout iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_eamil_two);
        ButterKnife.bind(this);
        // Each extra is null when absent and goes to the fragment unchecked.
        String host = getIntent().getStringExtra("host");
        String token = getIntent().getStringExtra("token");
        String email = getIntent().getStringExtra("email");
        tv_title.setText(R.string.txt_mine_email);
        iv_back.setOnClickListener(v -> finish());
        iv_close.setOnClickListener(v -> finish());
        // Added only on first creation; after recreation the fragment manager restores the
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment(new BindEmailTwofragment(host, token, email));
        }
    }
}
