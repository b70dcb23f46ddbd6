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

import java.util.Map;

import rx.Observable;
import rx.Scheduler;

/**
 * Changes the user's gender; the stored user takes the new value.
 */
public class EditGenderUseCase extends UseCase {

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

    private static final String FIELD = "gender";

    /**
     * Writes the changed field into the stored user so screens reading "user" see it at once.
     */
    private void updateStoredUser(UserBean userBean) {
        String json = mPreferences.getString("user", "");
        if (json.isEmpty() || userBean == null) {
            return;
        }
        JsonObject stored = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : mGson.toJsonTree(userBean).getAsJsonObject().entrySet()) {
            if (FIELD.equals(field.getKey())) {
                stored.add(field.getKey(), field.getValue());
            }
        }
        mPreferences.putString("user", mGson.toJson(stored));
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.editGender(mGender).map(userBean -> {
            updateStoredUser(userBean);
            return mMapper.transform(userBean);
        });
    }
}
