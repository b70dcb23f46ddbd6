/*
 * Hosts BindPhonefragment with the host, token and country index from the intent; the back button
 * is hidden and close just finishes.
 */
package com.torrolix.weidou.genuine.feature.menew.bind;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.feature.menew.bind.fragment.BindPhonefragment;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Binds a phone number: hosts BindPhonefragment (dial prefix, number, code), which finishes this
 * screen once the number is bound. Extras: host, token, countryCode (the country index).
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    LinearLayout iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        String host = getIntent().getStringExtra("host");
        String token = getIntent().getStringExtra("token");
        // 0 when the caller gave no country.
        int country = getIntent().getIntExtra("countryCode", 0);
        tv_title.setText(R.string.txt_mine_phone);
        iv_back.setVisibility(View.INVISIBLE);
        iv_close.setOnClickListener(v -> finish());
        // Only on first creation; a recreated screen gets the fragment back from the fragment
        // manager instead of adding a duplicate.
        if (savedInstanceState == null) {
            addFragment(new BindPhonefragment(host, token, country));
        }
    }
}
