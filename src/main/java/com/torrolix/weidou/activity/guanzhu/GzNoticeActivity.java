/*
 * Reminder settings screen with four toggle switches. Their on/off states persist in the "save"
 * SharedPreferences under the keys kg1 to kg4. onCreate reads each flag, defaulting to false, and
 * sets the matching toggle. onClick flips the in-memory flag, redraws the toggle and stores the
 * new value, so field, switch and preference stay in step. No network requests are made, and the
 * request callbacks are empty.
 */
package com.torrolix.weidou.activity.guanzhu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.ActivityGzNoticeBinding;
import com.torrolix.weidou.view.NoDoubleClickListener;

import org.json.JSONObject;

/**
 * 提醒
 */
public class GzNoticeActivity extends BaseRequseBarActivity
        implements View.OnClickListener {

    private ActivityGzNoticeBinding binding;
    /**
     * isOpen1 to isOpen4 mirror the stored keys kg1 to kg4 and hold the current switch states.
     */
    private boolean isOpen1;
    private boolean isOpen2;
    private boolean isOpen3;
    private boolean isOpen4;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGzNoticeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                finish();
            }
        });

        setToolbarTitle("提醒设置");

        sp = getSharedPreferences("save",Context.MODE_PRIVATE);

        binding.ivKg1.setOnClickListener(this);
        binding.ivKg2.setOnClickListener(this);
        binding.ivKg3.setOnClickListener(this);
        binding.ivKg4.setOnClickListener(this);

        // A key that was never saved reads as false, so on a first visit all four switches show
        // off.
        isOpen1 = sp.getBoolean("kg1",false);
        if (isOpen1){

            binding.ivKg1.setToggleOn();
        }else {

            binding.ivKg1.setToggleOff();
        }

        isOpen2 = sp.getBoolean("kg2",false);
        if (isOpen2){

            binding.ivKg2.setToggleOn();
        }else {

            binding.ivKg2.setToggleOff();
        }

        isOpen3 = sp.getBoolean("kg3",false);
        if (isOpen3){

            binding.ivKg3.setToggleOn();
        }else {

            binding.ivKg3.setToggleOff();
        }

        isOpen4 = sp.getBoolean("kg4",false);
        if (isOpen4){

            binding.ivKg4.setToggleOn();
        }else {

            binding.ivKg4.setToggleOff();
        }
    }

    @Override
    public void onSuccess(JSONObject json, int requestCode) {

    }

    @Override
    public void onFail(int requestCode) {

    }

    /**
     * Each branch toggles one switch. For example, if kg2 is false, a click sets isOpen2 true,
     * turns ivKg2 on and stores true; the next click reverses all three.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ivKg1){

            isOpen1 = !isOpen1;
            if (isOpen1){
                binding.ivKg1.setToggleOn();
            }else {
                binding.ivKg1.setToggleOff();
            }
            // apply writes in the background; the field is already updated, so the UI does not
            // wait on storage.
            sp.edit().putBoolean("kg1",isOpen1).apply();
        }else if (v.getId() == R.id.ivKg2){

            isOpen2 = !isOpen2;
            if (isOpen2){
                binding.ivKg2.setToggleOn();
            }else {
                binding.ivKg2.setToggleOff();
            }
            sp.edit().putBoolean("kg2",isOpen2).apply();
        }else if (v.getId() == R.id.ivKg3){

            isOpen3 = !isOpen3;
            if (isOpen3){
                binding.ivKg3.setToggleOn();
            }else {
                binding.ivKg3.setToggleOff();
            }
            sp.edit().putBoolean("kg3",isOpen3).apply();
        }else if (v.getId() == R.id.ivKg4){

            isOpen4 = !isOpen4;
            if (isOpen4){
                binding.ivKg4.setToggleOn();
            }else {
                binding.ivKg4.setToggleOff();
            }
            sp.edit().putBoolean("kg4",isOpen4).apply();
        }
    }
}
