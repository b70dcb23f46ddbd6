/*
 * Combines a separately set city and country into one observable pair. Each setter updates its own
 * LiveData, and the mediator emits a new (city, country) pair whenever either one changes, but
 * only once both hold a non-null value.
 */
package com.torrolix.weidou.model;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SharedViewModel extends ViewModel {
    private final MutableLiveData<String> cityLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> countryLiveData = new MutableLiveData<>();
    private final MediatorLiveData<Pair<String, String>> cityCountryLiveData = new MediatorLiveData<>();

    public SharedViewModel() {
        // A city that arrives before any country emits nothing; the pair first appears on the
        // update that completes both values.
        cityCountryLiveData.addSource(cityLiveData, city -> {
            String country = countryLiveData.getValue();
            if (country != null) {
                cityCountryLiveData.setValue(new Pair<>(city, country));
            }
        });
        cityCountryLiveData.addSource(countryLiveData, country -> {
            String city = cityLiveData.getValue();
            if (city != null) {
                cityCountryLiveData.setValue(new Pair<>(city, country));
            }
        });
    }

    public void setCity(String city) {
        cityLiveData.setValue(city);
    }

    public void setCountry(String country) {
        countryLiveData.setValue(country);
    }

    public LiveData<Pair<String, String>> getCityCountry() {
        return cityCountryLiveData;
    }
}
