/*
 * A button that shows the current API environment and opens a picker to switch it, acting as the
 * view for an EnvironmentPresenter. start subscribes the presenter and displays the environment.
 * Picking an entry in the dialog calls switchEnvironment, which ends in restartApp relaunching the
 * app. In production release builds start returns at once, so the presenter stays null and picks
 * do nothing.
 */
package com.torrolix.weidou.genuine.feature.debug;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.peldezo.data.content.ApiEndpoint;

public class EnvironmentButton extends AppCompatButton implements DebugContract.EnvironmentView {
    private DebugContract.EnvironmentPresenter mEnvironmentPresenter;

    public EnvironmentButton(Context context) {
        super(context);
        init();
    }

    public EnvironmentButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EnvironmentButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOnClickListener(v -> showEnvironmentDialog());
        // Only non-production-release builds are made visible here; otherwise the visibility from
        // the layout or defaults stays.
        if (!BuildUtils.isProdRelease()){
            setVisibility(VISIBLE);
        }
    }

    public void start(DebugContract.EnvironmentPresenter environmentPresenter){
        if (BuildUtils.isProdRelease()){
            return;
        }
        mEnvironmentPresenter = environmentPresenter;
        mEnvironmentPresenter.subscribe(this);
        mEnvironmentPresenter.showEnvironment();
    }

    @Override
    public void restartApp() {
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
        // NEW_TASK with CLEAR_TASK starts the launch activity in a fresh task, and System.exit
        // then ends the current process.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getContext().startActivity(intent);
        System.exit(0);
    }

    @Override
    public void showEnvironment(ApiEndpoint apiEndpoint) {
        setText("Env: " + apiEndpoint.name);
    }

    private void showEnvironmentDialog(){
        String[] array = getContext().getResources().getStringArray(R.array.login_environment_arrays);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.login_environment);
        // The first entry is preselected, and the chosen position is passed on as the environment
        // index.
        builder.setSingleChoiceItems(array, 0, (dialog, which) -> {
            dialog.dismiss();
            if (null != mEnvironmentPresenter){
                mEnvironmentPresenter.switchEnvironment(which);
            }
        });

        builder.create().show();
    }
}
