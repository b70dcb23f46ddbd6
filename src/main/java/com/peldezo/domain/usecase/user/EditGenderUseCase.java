/*
 * Sends the new gender to the repository. For each emitted user, the code writes that user's
 * gender into the stored "user" JSON, then maps the user for the subscriber. The gender is an int,
 * so if setGender is never called the repository receives 0. Nothing is stored when no user is
 * saved on the device yet.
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

import rx.Observable;
import rx.Scheduler;

/**
 * Changes the user's gender; the stored user takes the new value.
 */
public class EditGenderUseCase extends UseCase {

    /**
     * Serialized field name, used both to read the answer's tree and to replace the stored key.
     */
    private static final String FIELD = "gender";

    private UserRepository mRepository;
    private ISharedPreferences mPreferences;
    private Gson mGson;
    private Mapper mMapper;
    private int mGender;

    public EditGenderUseCase(Scheduler scheduler, UserRepository repository, ISharedPreferences preferences, Gson gson, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mPreferences = preferences;
        mGson = gson;
        mMapper = mapper;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    /**
     * Writes the changed field into the stored user so screens reading "user" see it at once.
     */
    private void updateStoredUser(UserBean userBean) {
        String json = mPreferences.getString("user", "");
        // Skips the patch when no user is stored or the answer is null.
        if (json.isEmpty() || userBean == null) {
            return;
        }
        // The value comes from the server's answer, not from mGender, so the stored user mirrors
        // what the server reports.
        JsonElement value = mGson.toJsonTree(userBean).getAsJsonObject().get(FIELD);
        if (value == null) {
            return;
        }
        // Replaces only the gender key. Other stored fields, including ones the bean lacks, are
        // kept.
        JsonObject stored = JsonParser.parseString(json).getAsJsonObject();
        stored.add(FIELD, value);
        mPreferences.putString("user", mGson.toJson(stored));
    }

    @Override
    protected Observable buildObservable() {
        // The map runs once for each emitted user, and the preferences are written before the
        // mapped value is passed on.
        return mRepository.editGender(mGender).map(userBean -> {
            updateStoredUser(userBean);
            return mMapper.transform(userBean);
        });
    }
}
