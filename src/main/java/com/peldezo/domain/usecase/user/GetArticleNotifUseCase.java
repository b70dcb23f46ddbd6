/*
 * Fetches the latest article id and, as a side effect, sets the show_article_notif preference and
 * may rewrite last_article_id. The emitted response passes through to the subscriber unchanged.
 */
package com.peldezo.domain.usecase.user;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

public class GetArticleNotifUseCase extends UseCase {

    private UserRepository mUserRepository;

    private ISharedPreferences mPreferences;

    public GetArticleNotifUseCase(Scheduler globalScheduler,
                           UserRepository userRepository,
                           ISharedPreferences preferences) {
        super(globalScheduler);
        mUserRepository = userRepository;
        mPreferences = preferences;
    }

    @Override
    protected Observable buildObservable() {
        //获取文章的id
        return mUserRepository.getLastArticleId().doOnNext(responseBean -> {
            //获取本地存储的id
            String localLastArticleId=mPreferences.getString("last_article_id","");
            //获取本地存储的远程文章id
            String localShouldShowArticlePopup=mPreferences.getString("last_article_remote_id","");
            //两个id都不为空时显示提示，并把本地id改为服务器返回的id
            if (!localLastArticleId.isEmpty() && !localShouldShowArticlePopup.isEmpty()){
                // When both stored ids are non-empty, the popup is shown and the stored id becomes
                // the server's value, without comparing the two.
                mPreferences.putBoolean("show_article_notif",true);
                mPreferences.putString("last_article_id",responseBean.getResponse());
            }else {
                //远程id和本地id相同，那么boolean为false，不显示弹框
                if (localShouldShowArticlePopup.equals(localLastArticleId)){
                    // Reached only when at least one stored id is empty, so equality here means
                    // both are empty; for example "" and "" give false.
                    mPreferences.putBoolean("show_article_notif",false);
                }else {//显示
                    // For example, a local "7" and a remote "" differ, so the flag is set and
                    // last_article_id takes the remote value, here "". The server response is not
                    // used on this path.
                    mPreferences.putBoolean("show_article_notif",true);
                    //本地id改为远程id
                    mPreferences.putString("last_article_id",localShouldShowArticlePopup);
                }

            }
        });
    }
}
