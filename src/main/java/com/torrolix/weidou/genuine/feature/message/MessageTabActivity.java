package com.torrolix.weidou.genuine.feature.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.MessageComponent;

/**
 * Hosts the message centre: system notices and comment/reply messages. The "msg" extra picks the
 * tab shown first ("notif" system notices, "comment" comments).
 */
public class MessageTabActivity extends BaseActivity {

    MessageComponent mMessageComponent;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MessageTabActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_tab);
        mMessageComponent = MessageComponent.Initializer.init(getApplicationComponent(), getActivityModule());
        // After recreation the fragment manager restores the existing tab fragment.
        if (savedInstanceState == null) {
            addFragment(MessageTabFragment.newInstance(getIntent().getStringExtra("msg")));
        }
    }

    public MessageComponent getComponent() {
        return mMessageComponent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setToolbarTitle("消息");
    }
}
