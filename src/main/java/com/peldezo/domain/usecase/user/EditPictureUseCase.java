/*
 * Uploads the chosen picture file through the repository. For each emitted user, the code patches
 * the picture URL into the stored "user" JSON and also saves it under "user_picture", then returns
 * the mapped user. setPicture must be called before the stream is built. A null file is passed to
 * the repository as it is.
 */
package com.peldezo.domain.usecase.user;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldezo.domain.bean.UserBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.UseCase;

import java.io.File;

import rx.Observable;
import rx.Scheduler;

/**
 * Uploads a new profile picture; the stored user takes the new picture.
 */
public class EditPictureUseCase extends UseCase {

    /**
     * Serialized name of the picture URL field, used to read the answer's tree and to overwrite
     * the stored key.
     */
    private static final String FIELD = "avatarImageUrl";

    private UserRepository mRepository;
    private ISharedPreferences mPreferences;
    private Gson mGson;
    private Mapper mMapper;
    private File mPicture;

    public EditPictureUseCase(Scheduler scheduler, UserRepository repository, ISharedPreferences preferences, Gson gson, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mPreferences = preferences;
        mGson = gson;
        mMapper = mapper;
    }

    public void setPicture(File picture) {
        mPicture = picture;
    }

    /**
     * Writes the changed field into the stored user so screens reading "user" see it at once.
     */
    private void updateStoredUser(UserBean userBean) {
        String json = mPreferences.getString("user", "");
        // With no stored user or a null answer, this patch is skipped.
        if (json.isEmpty() || userBean == null) {
            return;
        }
        // An absent key, for example a null URL that Gson omits, leaves the stored user unchanged.
        JsonElement value = mGson.toJsonTree(userBean).getAsJsonObject().get(FIELD);
        if (value == null) {
            return;
        }
        // Keeps all other stored fields and replaces only the picture key.
        JsonObject stored = JsonParser.parseString(json).getAsJsonObject();
        stored.add(FIELD, value);
        mPreferences.putString("user", mGson.toJson(stored));
    }

    @Override
    protected Observable buildObservable() {
        // The repository's answer is expected to carry the new URL, and that URL is what gets
        // stored.
        return mRepository.editProfilePicture(mPicture).map(userBean -> {
            updateStoredUser(userBean);
            // Written even when updateStoredUser returned early, so "user_picture" can hold the
            // new URL while "user" is missing or still has the old one.
            mPreferences.putString("user_picture", userBean.getAvatarImageUrl());
            return mMapper.transform(userBean);
        });
    }
}
