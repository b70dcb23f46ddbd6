/*
 * Keeps the search history as one newline-joined preference string; the package-level read and
 * write helpers are shared with AddHistoryUseCase, and buildObservable runs read() lazily on each
 * subscription.
 */
package com.peldezo.domain.usecase.search;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.usecase.UseCase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Scheduler;

/**
 * Emits the search history, newest first, as stored by AddHistoryUseCase.
 */
public class GetHistoryUseCase extends UseCase {

    static final String KEY_HISTORY = "search_history";

    /**
     * AddHistoryUseCase replaces this character in keywords with a space, so a stored keyword
     * never spans two entries.
     */
    static final String SEPARATOR = "\n";

    static final int MAX_HISTORY = 10;

    private ISharedPreferences mPreferences;

    public GetHistoryUseCase(Scheduler scheduler, ISharedPreferences preferences) {
        super(scheduler);
        mPreferences = preferences;
    }

    /**
     * The stored keywords, newest first.
     */
    static ArrayList<String> read(ISharedPreferences preferences) {
        ArrayList<String> keywords = new ArrayList<>();
        // Empty pieces are dropped, so a missing key gives an empty list and "a\nb" gives [a, b];
        // the list is new and mutable, which AddHistoryUseCase relies on when reordering it.
        for (String keyword : preferences.getString(KEY_HISTORY, "").split(SEPARATOR)) {
            if (!keyword.isEmpty()) {
                keywords.add(keyword);
            }
        }
        return keywords;
    }

    static void write(ISharedPreferences preferences, List<String> keywords) {
        preferences.putString(KEY_HISTORY, String.join(SEPARATOR, keywords));
    }

    @Override
    protected Observable buildObservable() {
        return Observable.fromCallable(() -> read(mPreferences));
    }
}
