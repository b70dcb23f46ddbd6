/*
 * With a token stored, reads the device's country code from CountryEndpoint and sends it to the
 * repository. For each emitted user, the code writes that same code into the stored "user" JSON.
 * The code is read once when the stream is built, so a later change on the device is only sent on
 * the next build.
 */
package com.peldezo.domain.usecase.user;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Tells the server the country chosen on this device; the stored user takes it. Does nothing
 * when nobody is signed in.
 */
public class UpdateCountryCodeCase extends UseCase {

    private UserRepository mRepository;
    private ISharedPreferences mPreferences;
    private Gson mGson;

    public UpdateCountryCodeCase(Scheduler scheduler, UserRepository repository, ISharedPreferences preferences, Gson gson) {
        super(scheduler);
        mRepository = repository;
        mPreferences = preferences;
        mGson = gson;
    }

    @Override
    protected Observable buildObservable() {
        // Signed out means an empty token, and then the stream completes without calling the
        // server.
        if (mPreferences.getString("token", "").isEmpty()) {
            return Observable.empty();
        }
        int countryCode = CountryEndpoint.get(mPreferences).getCountryCode();
        // The user from the server is passed on unchanged; only the stored copy is patched.
        return mRepository.updateCountryCode(countryCode).doOnNext(userBean -> {
            String json = mPreferences.getString("user", "");
            // With no stored user, no JSON is created.
            if (!json.isEmpty()) {
                JsonObject stored = JsonParser.parseString(json).getAsJsonObject();
                // The locally read code is written, not any value in the server's answer. Other
                // stored fields are kept.
                stored.addProperty("country", countryCode);
                mPreferences.putString("user", mGson.toJson(stored));
            }
        });
    }
}
