/*
 * Edits the stored search history by reading it through GetHistoryUseCase.read, changing the list
 * in memory and saving it again with GetHistoryUseCase.write. The subscriber receives the list as
 * it stands after the change.
 */
package com.peldezo.domain.usecase.search;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.usecase.UseCase;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

/**
 * Removes one keyword from the search history; a null keyword clears the whole history.
 */
public class RemoveHistoryUseCase extends UseCase {

    private ISharedPreferences mPreferences;
    private String mKeyword;

    public RemoveHistoryUseCase(Scheduler scheduler, ISharedPreferences preferences) {
        super(scheduler);
        mPreferences = preferences;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    @Override
    protected Observable buildObservable() {
        // fromCallable defers the read, change and write until subscription, so mKeyword is read
        // at that moment rather than when the observable is built.
        return Observable.fromCallable(() -> {
            ArrayList<String> keywords = GetHistoryUseCase.read(mPreferences);
            if (mKeyword == null) {
                keywords.clear();
            } else {
                // The keyword is trimmed before matching, and ArrayList.remove drops only the
                // first equal entry; a keyword that is absent leaves the list unchanged, and it is
                // still written back.
                keywords.remove(mKeyword.trim());
            }
            GetHistoryUseCase.write(mPreferences, keywords);
            return keywords;
        });
    }
}
