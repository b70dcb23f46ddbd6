/*
 * Creates the photo component before the base onCreate, sets the layout, and binds the views
 * through the generated binding. It adds the upload fragment into ll_edit unless one with
 * FRAGMENT_TAG already exists. The binding is released in onDestroy, before the base teardown.
 */
package com.torrolix.weidou.genuine.feature.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.PhotoComponent;

import butterknife.Unbinder;

/**
 * The tip-off (爆料) screen: hosts {@link PhotoUploadFragment}, which injects itself from this
 * screen's photo component.
 */
public class PhotoUploadActivity extends BaseActivity {

    /**
     * Used to find a restored fragment, so recreation does not add a second copy.
     */
    private static final String FRAGMENT_TAG = "photo_upload";

    LinearLayout ll_edit;

    private PhotoComponent mPhotoComponent;
    private Unbinder mUnbinder;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PhotoUploadActivity.class);
    }

    public PhotoComponent getPhotoComponent() {
        return mPhotoComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before the fragment manager restores a fragment that injects itself from it.
        mPhotoComponent = PhotoComponent.Initializer.init(getApplicationComponent(), getActivityModule());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_upload);
        mUnbinder = new PhotoUploadActivity_ViewBinding(this);
        // After recreation the fragment manager has already restored the tagged fragment, so
        // nothing is added.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ll_edit, new PhotoUploadFragment(), FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    public void onDestroy() {
        // mUnbinder stays null if onCreate stopped before the binding was made.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
