package com.torrolix.weidou.genuine.feature.message.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.MessageComponent;

/**
 * The comment/reply messages on their own screen (outside the message centre tabs): hosts
 * {@link MessageListFragment}, which injects itself from this screen's message component.
 */
public class MessageListActivity extends BaseActivity {

    MessageComponent mMessageComponent;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MessageListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_tab);
        mMessageComponent = MessageComponent.Initializer.init(getApplicationComponent(), getActivityModule());
        // After recreation the fragment manager restores the list fragment.
        if (savedInstanceState == null) {
            addFragment(MessageListFragment.newInstance(MessageListFragment.FROM_MESSAGE_LIST));
        }
    }

    public MessageComponent getComponent() {
        return mMessageComponent;
    }
}
