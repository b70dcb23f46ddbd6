/*
 * Hosts TopicListFragment for one topic and owns the TreasureComponent that the fragment uses to
 * inject itself. Callers build the launch intent with getCallingIntent. onCreate creates the
 * component, reads the id from the intent (-1 when it is missing) and adds the fragment on a fresh
 * start only. On destroy it cancels three tagged OkGo requests.
 */
package com.torrolix.weidou.genuine.feature.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.TreasureComponent;

public class TopicMainActivity extends BaseActivity {

    TreasureComponent mTreasureComponent;

    /**
     * Only "id" is read back in this class; "extra_from" is not used here.
     */
    public static Intent getCallingIntent(Context context, int id, String from) {
        Intent callingIntent = new Intent(context, TopicMainActivity.class);
        callingIntent.putExtra("id", id);
        callingIntent.putExtra("extra_from", from);
        return callingIntent;
    }

    public TreasureComponent getTreasureComponent() {
        return mTreasureComponent;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        mTreasureComponent = TreasureComponent.Initializer.init(getApplicationComponent(), getActivityModule());
        int id = getIntent().getIntExtra("id", -1);
        // After recreation the fragment manager restores the earlier fragment, so adding another
        // one would show two.
        if (savedInstanceState == null) {
            addFragment(TopicListFragmentBuilder.newTopicListFragment(id));
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        OkGo.getInstance().cancelTag("bottom_dialog_binding_sendAuth_mobile");
        OkGo.getInstance().cancelTag("bottom_dialog_binding_verifyCode_mobile_code");
        OkGo.getInstance().cancelTag("bottom_dialog_binding_info");

    }
}
