/*
 * Host screen for a user's profile. It reads either a UserModel or a TopicUserModel from the
 * intent and falls back to the stored "user_id" when no model is passed. It logs a profile-view
 * analytics event and, on first creation, adds either the full profile fragment or an
 * empty-profile fragment. The boolean under KEY_USER_MODEL tells onCreate which parcelable type to
 * read from "user". The activity keeps the UserComponent it builds, exposes it through
 * getUserComponent, and stays registered on the event bus from onCreate until onDestroy.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.databinding.ActivityEmptyUserBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.model.TopicUserModel;
import com.torrolix.weidou.genuine.model.UserModel;
import com.torrolix.weidou.util.SpUtil;
import com.peldezo.domain.content.ISharedPreferences;

import javax.inject.Inject;

public class ProfileActivity extends BaseActivity {

    /**
     * Read in onCreate; when true, the show_user_profile event is not logged. Neither
     * getCallingIntent sets it, so callers must add it themselves.
     */
    public static final String EXTRA_SKIP_SHOW_EVENT = "skip_show_user_profile";

    private ActivityEmptyUserBinding binding;

    public static Intent getCallingIntent(Context context, UserModel userModel, String from) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("user", userModel);
        intent.putExtra("extra_from", from);
        // true tells onCreate to read "user" as a UserModel.
        intent.putExtra(KEY_USER_MODEL, true);
        return intent;
    }

    public static Intent getCallingIntent(Context context, TopicUserModel topicUserModel, String from) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("user", topicUserModel);
        intent.putExtra("extra_from", from);
        // false tells onCreate to read "user" as a TopicUserModel.
        intent.putExtra(KEY_USER_MODEL, false);
        return intent;
    }

    private UserModel mModel;
    private TopicUserModel mTopicUserModel;
    private static final String KEY_USER_MODEL = "key_user_model";
    /**
     * Chooses which of mModel or mTopicUserModel is in use; the other stays null.
     */
    private boolean isUserModel = false;
    private String mFrom;
    @Inject
    ISharedPreferences mPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //改成透明,用于沉浸式
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // LAYOUT_FULLSCREEN lets the content draw beneath the status bar, and LIGHT_STATUS_BAR
        // asks for dark status icons so they stay readable on a light background.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        binding = ActivityEmptyUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        BusProvider.register(this);

        // Kept in a field so that getUserComponent can hand it out after injection.
        mUserComponent = UserComponent.Initializer.init(getApplicationComponent(), getActivityModule());
        mUserComponent.inject(this);

        // Defaults to true when the extra is missing, so an intent without it is treated as
        // carrying a UserModel.
        isUserModel = getIntent().getBooleanExtra(KEY_USER_MODEL, true);
        mFrom = getIntent().getStringExtra("extra_from");
        boolean skipLogShowUserProfile = getIntent().getBooleanExtra(EXTRA_SKIP_SHOW_EVENT, false);
        if (isUserModel) {
            mModel = getIntent().getParcelableExtra("user");
            // A passed-in model is logged unless skipping is requested; when skipping is set and a
            // model is present, neither branch runs.
            if (mModel != null && !skipLogShowUserProfile) {
                Bundle bundle = new Bundle();
                bundle.putString("User Name", mModel.getName());
                bundle.putString("From", getIntent().getStringExtra("extra_from"));
                mEventLogger.logFirebase("show_user_profile", bundle);
            } else if (mModel == null){
                // No model was passed, so a placeholder carries the id stored under "user_id", or
                // "" when none is stored; an empty id selects the empty fragment below.
                mModel = new UserModel();
                mModel.setId(mPreferences.getString("user_id", ""));
            }
        } else {
            mTopicUserModel = getIntent().getParcelableExtra("user");
            if (mTopicUserModel != null && !skipLogShowUserProfile) {
                Bundle bundle = new Bundle();
                bundle.putString("User Name", mTopicUserModel.getName());
                bundle.putString("From", getIntent().getStringExtra("extra_from"));
                mEventLogger.logFirebase("show_user_profile", bundle);
            } else if (mTopicUserModel == null) {
                mTopicUserModel = new TopicUserModel();
                mTopicUserModel.setId(mPreferences.getString("user_id", ""));
            }
        }

        // On recreation the fragment manager restores the fragment already present, so a fragment
        // is added only on first creation.
        if (savedInstanceState == null) {
            // Example: a passed UserModel with id "42" adds the profile fragment for "42", while
            // no model and no stored id gives "" and the empty fragment.
            if (!TextUtils.isEmpty(isUserModel ? mModel.getId() : mTopicUserModel.getId())) {
                String country = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
                if (!TextUtils.isEmpty(country)) {
                    // Every branch of the language check builds the same fragment from mFrom and
                    // the chosen id.
                    if (country.equals("zh")) {
                        addFragment(ProfileNewFragmentBuilder.newProfileNewFragment(mFrom, isUserModel ? mModel.getId() : mTopicUserModel.getId()));
                    } else {
                        addFragment(ProfileNewFragmentBuilder.newProfileNewFragment(mFrom, isUserModel ? mModel.getId() : mTopicUserModel.getId()));
                    }
                } else {
                    addFragment(ProfileNewFragmentBuilder.newProfileNewFragment(mFrom, isUserModel ? mModel.getId() : mTopicUserModel.getId()));
                }
            } else {
                addFragment(new ProfileEmptyFragment());
            }
        }
    }

    private UserComponent mUserComponent;

    /**
     * Returns null until onCreate has run.
     */
    public UserComponent getUserComponent() {
        return mUserComponent;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate.
        BusProvider.unregister(this);
        super.onDestroy();
    }

}
