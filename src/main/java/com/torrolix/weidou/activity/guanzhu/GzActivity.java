/*
 * Hosts a GzFragment in the fl container and gives the screen two controls: a toolbar back button
 * that finishes it, and a button that opens GzSettingActivity. The request callbacks are empty,
 * and the code shown here sends no requests of its own.
 */
package com.torrolix.weidou.activity.guanzhu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torrolix.weidou.databinding.ActivityGzBinding;
import com.torrolix.weidou.fragment.GzFragment;
import com.torrolix.weidou.view.NoDoubleClickListener;

import org.json.JSONObject;

/**
 * 关注
 */
public class GzActivity extends BaseRequseBarActivity {

    private ActivityGzBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGzBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                finish();
            }
        });

        setToolbarTitle("");
        // commitAllowingStateLoss lets the add go through even if the activity's state has already
        // been saved.
        getSupportFragmentManager().beginTransaction()
                .add(binding.fl.getId(),new GzFragment())
                .commitAllowingStateLoss();

        binding.ivGuanZhu.setOnClickListener(v->{



            startActivity(new Intent(this,GzSettingActivity.class));

        });

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(JSONObject json, int requestCode) {

    }

    @Override
    public void onFail(int requestCode) {

    }
}
