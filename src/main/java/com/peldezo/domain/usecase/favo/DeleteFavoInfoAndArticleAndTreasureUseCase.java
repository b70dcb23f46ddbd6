/*
 * Queues server deletes for the four favourite kinds, then one local delete per id, and hands the
 * list to concat, which subscribes to one step at a time. The four server calls are always queued,
 * each with its set. Local removals start only after every server delete has completed, and any
 * error stops the remaining steps.
 */
package com.peldezo.domain.usecase.favo;

import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Scheduler;

/**
 * Removes the chosen favourites of every kind in one go: one request per kind that has ids, then the
 * same ids from the stored user. Kinds without ids send nothing.
 */
public class DeleteFavoInfoAndArticleAndTreasureUseCase extends UseCase {

    private FavoRepository mRepository;
    /**
     * Each set stays null until its setter is called; buildObservable reads all four when it runs.
     */
    private Set<String> mInfoIds;
    private Set<String> mArticleIds;
    private Set<String> mTreasureIds;
    private Set<String> mSecondhandIds;

    public DeleteFavoInfoAndArticleAndTreasureUseCase(Scheduler scheduler, FavoRepository repository) {
        super(scheduler);
        mRepository = repository;
    }

    public void setInfoIds(Set<String> infoIds) {
        mInfoIds = infoIds;
    }

    public void setArticleIds(Set<String> articleIds) {
        mArticleIds = articleIds;
    }

    public void setTreasureIds(Set<String> treasureIds) {
        mTreasureIds = treasureIds;
    }

    public void setSecondhandIds(Set<String> secondhandIds) {
        mSecondhandIds = secondhandIds;
    }

    /**
     * Turns an unset set into an empty one, so the loops below need no null checks and add nothing
     * for it.
     */
    private static Set<String> orEmpty(Set<String> ids) {
        return ids == null ? Collections.<String>emptySet() : ids;
    }

    @Override
    protected Observable buildObservable() {
        List<Observable<Void>> steps = new ArrayList<>();
        Set<String> infoIds = orEmpty(mInfoIds);
        Set<String> articleIds = orEmpty(mArticleIds);
        Set<String> treasureIds = orEmpty(mTreasureIds);
        Set<String> secondhandIds = orEmpty(mSecondhandIds);
        steps.add(mRepository.deleteInfos(infoIds));
        steps.add(mRepository.deleteArticles(articleIds));
        steps.add(mRepository.deleteTreasures(treasureIds));
        steps.add(mRepository.deleteSecondhands(secondhandIds));
        // Example: infoIds {"3","7"} with the rest unset gives six steps: the four server deletes,
        // then deleteInfoLocal(3) and deleteInfoLocal(7). A non-numeric id makes parseInt throw
        // NumberFormatException out of buildObservable.
        for (String id : infoIds) {
            steps.add(mRepository.deleteInfoLocal(Integer.parseInt(id)));
        }
        for (String id : articleIds) {
            steps.add(mRepository.deleteArticleLocal(Integer.parseInt(id)));
        }
        for (String id : treasureIds) {
            steps.add(mRepository.deleteTreasureLocal(Integer.parseInt(id)));
        }
        for (String id : secondhandIds) {
            steps.add(mRepository.deleteSecondhandLocal(Integer.parseInt(id)));
        }
        return Observable.concat(Observable.from(steps));
    }
}
