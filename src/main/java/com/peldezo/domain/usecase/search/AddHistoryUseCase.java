package com.peldezo.domain.usecase.search;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.usecase.UseCase;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

/**
 * Puts a keyword first in the search history. A keyword already there moves to the front, blank
 * ones are not stored and only the newest ten are kept.
 */
public class AddHistoryUseCase extends UseCase {

    private ISharedPreferences mPreferences;
    private String mKeyword;

    public AddHistoryUseCase(Scheduler scheduler, ISharedPreferences preferences) {
        super(scheduler);
        mPreferences = preferences;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    @Override
    protected Observable buildObservable() {
        return Observable.fromCallable(() -> {
            ArrayList<String> keywords = GetHistoryUseCase.read(mPreferences);
            String keyword = mKeyword == null ? "" : mKeyword.replace(GetHistoryUseCase.SEPARATOR, " ").trim();
            if (!keyword.isEmpty()) {
                keywords.remove(keyword);
                keywords.add(0, keyword);
                while (keywords.size() > GetHistoryUseCase.MAX_HISTORY) {
                    keywords.remove(keywords.size() - 1);
                }
                GetHistoryUseCase.write(mPreferences, keywords);
            }
            return keywords;
        });
    }
}
