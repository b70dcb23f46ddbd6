/*
 * Activity with a toolbar whose navigation button closes it, hosting a single
 * PublicTestMyTestListFragment added through addFragment. When it is destroyed, it cancels pending
 * OkGo requests by their tags.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.ActivityMypublicTestBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.view.NoDoubleClickListener;

public class PublicTestMyTestActivity extends BaseActivity {

    private ActivityMypublicTestBinding binding;
    private PublicTestMyTestListFragment publicTestListFragment;
    private Fragment currtFragmetn;//当前显示的Fragment

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMypublicTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initView runs afterward and sets another navigation listener, which replaces this one.
        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {

        // Assigns a new Navigator to the mNavigator field here.
        mNavigator = new Navigator();
        publicTestListFragment = new PublicTestMyTestListFragment();
        currtFragmetn = publicTestListFragment;
        addFragment(currtFragmetn);
        setToolbarTitle(R.string.Mypublic_title_message);

        binding.toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops these callbacks from running after the activity is gone. The
        // tags must match those given when the requests were built.
        OkGo.getInstance().cancelTag("public_test_testin_receive_id");
        OkGo.getInstance().cancelTag("public_test_testin_mylist_type");
        OkGo.getInstance().cancelTag("public_test_testin_mylist_type_from_lastId");
        OkGo.getInstance().cancelTag("public_test_my_test_testin_mylist_type_1");
    }

}
