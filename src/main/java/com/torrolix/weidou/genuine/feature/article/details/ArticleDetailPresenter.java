/*
 * Drives the article detail screen: it loads an article by id or slug, keeps it in mModel and
 * pushes its content and counts to the view. It also tracks whether the signed-in user has
 * favorited or liked the article. subscribe must run before any call that touches the view,
 * because mView is only set there and unsubscribe clears it. Favorite taps change only local state
 * until saveFavo sends the result. A like goes to the server first, and local state and bus events
 * change only when that request completes.
 */
package com.torrolix.weidou.genuine.feature.article.details;

import com.google.gson.Gson;
import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.article.event.ArticleUpdateLikeEvent;
import com.torrolix.weidou.genuine.feature.favo.event.FavoUpdateArticleEvent;
import com.torrolix.weidou.genuine.feature.search.event.SearchArticleLikeCountEvent;
import com.torrolix.weidou.genuine.model.ArticleModel;
import com.peldezo.data.exception.DefaultRetrofitSubscriber;
import com.peldezo.data.exception.RetrofitException;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.usecase.article.GetArticleUseCase;
import com.peldezo.domain.usecase.favo.DeleteFavoArticleUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoArticleUseCase;
import com.peldezo.domain.usecase.like.LikeArticleUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 文章详情页Presenter
 */
public class ArticleDetailPresenter extends BasePresenter implements ArticleDetailContract.Presenter {

  private GetArticleUseCase mGetArticleUseCase;
  private LikeArticleUseCase mLikeArticleUseCase;
  private SaveFavoArticleUseCase mSaveFavoArticleUseCase;
  private DeleteFavoArticleUseCase mDeleteFavoArticleUseCase;
  private GetLocalMeUseCase mGetLocalMeUseCase;
  private EventLogger mEventLogger;

  private ArticleDetailContract.View mView;

  @Inject ISharedPreferences mPreferences;

  /**
   * Package-private so the Icepick helper can save and restore it; holds the last article
   * delivered by onNext.
   */
  ArticleModel mModel;

  /**
   * mIsFavo and mIsLiked hold the state currently shown to the user; the Changed flags record that
   * the user acted at least once on this screen.
   */
  private boolean mIsFavo = false;
  private boolean mIsFavoChanged = false;
  private boolean mIsLiked = false;
  private boolean mIsLikedChanged = false;

  @Inject
  public ArticleDetailPresenter(GetArticleUseCase getArticleUseCase,
      SaveFavoArticleUseCase saveFavoArticleUseCase, DeleteFavoArticleUseCase deleteFavoArticleUseCase,
      LikeArticleUseCase likeArticleUseCase, GetLocalMeUseCase getLocalMeUseCase,
      EventLogger eventLogger) {
    mGetArticleUseCase = getArticleUseCase;
    mLikeArticleUseCase = likeArticleUseCase;
    mSaveFavoArticleUseCase = saveFavoArticleUseCase;
    mDeleteFavoArticleUseCase = deleteFavoArticleUseCase;
    mGetLocalMeUseCase = getLocalMeUseCase;
    mEventLogger = eventLogger;
  }

  /**
   * Puts the view into its loading state, configures the shared use case with type, id and ui,
   * then runs it. The article is shown only in onCompleted, after onNext has stored it in mModel.
   */
  @Override public void getArticleDetail(int type, int id, String ui) {
    mView.showLoading();
    mGetArticleUseCase.setType(type);
    mGetArticleUseCase.setId(id);
    mGetArticleUseCase.setUi(ui);
    mGetArticleUseCase.execute(new DefaultRetrofitSubscriber<ArticleModel>() {
      @Override public void onNext(ArticleModel article) {
        mModel = article;
      }

      @Override public void onCompleted() {
        showArticle();
      }

      @Override public void onError(RetrofitException e) {
        super.onError(e);
        mView.hideLoading();
        // Network failures get the no-internet message; every other error kind gets the general
        // error.
        if (e.getKind() == RetrofitException.Kind.NETWORK) {
          mView.showErrorNoInternet();
        } else {
          mView.showErrorGeneral();
        }
      }
    });
  }

  /**
   * Same flow as the id variant, except the request is keyed by slug.
   */
  @Override public void getArticleDetail(int type, String slug, String ui) {
    mView.showLoading();
    mGetArticleUseCase.setType(type);
    mGetArticleUseCase.setSlug(slug);
    mGetArticleUseCase.setUi(ui);
    mGetArticleUseCase.execute(new DefaultRetrofitSubscriber<ArticleModel>() {
      @Override public void onNext(ArticleModel article) {
        mModel = article;
      }

      @Override public void onCompleted() {
        showArticle();
      }

      @Override public void onError(RetrofitException e) {
        super.onError(e);
        mView.hideLoading();
        if (e.getKind() == RetrofitException.Kind.NETWORK) {
          mView.showErrorNoInternet();
        } else {
          mView.showErrorGeneral();
        }
      }
    });
  }

  @Override public void comment() {
    mView.goToComment();
  }

  @Override public void subscribe(BaseContract.View v) {
    mView = (ArticleDetailContract.View) v;
    updateUserAction();
  }

  /**
   * Reads the stored user JSON from preferences, where an empty string means no one is signed in
   * and the view is left untouched. Otherwise it checks the user's favorite and like lists against
   * the id currently held by mGetArticleUseCase. It shows each state without animation.
   */
  public void updateUserAction() {
    // 判断本地用户是否已经登陆
    String userString = mPreferences.getString("user", "");
    // 不为空，说明已登陆
    if (!userString.isEmpty()) {
      // 获取本地用户，并获取喜欢和收藏列表，并与当前文章id对比，查看当前文章是否已经喜欢或收藏了
      MeUserBean meUserBean = new Gson().fromJson(userString, MeUserBean.class);
      mIsFavo = meUserBean.containArticleOfFavorite(mGetArticleUseCase.getId());
      mIsLiked = meUserBean.containArticleOfLike(mGetArticleUseCase.getId());
      if (!mIsFavo) {
        mView.showUnFavo();
      } else {
        mView.showFavo(false);
      }
      if (!mIsLiked) {
        mView.showUnLike();
      } else {
        mView.showLike(false);
      }
    }
  }

  @Override public void unsubscribe() {
    mGetArticleUseCase.unsubscribe();
    mLikeArticleUseCase.unsubscribe();
    mView = null;
  }

  /**
   * Example: with favoCount 5 and not yet favorited, this sets mIsFavo, shows the animated
   * favorite icon and writes 6 back to mModel; a second tap returns it to 5. The changed flag is
   * set even when no article is loaded.
   */
  @Override public void toggleFavo() {
    // 收藏状态已经变化
    mIsFavoChanged = true;

    if (mModel != null) {
      int favoCount = mModel.getFavoCount();
      if (!mIsFavo) {
        mIsFavo = true;
        mView.showFavo(true);
        favoCount++;
      } else {
        mIsFavo = false;
        mView.showUnFavo();
        favoCount--;
      }
      mModel.setFavoCount(favoCount);
      mView.showFavoCount(favoCount);
    }

  }

  /**
   * Does nothing unless toggleFavo has run. Otherwise it saves or deletes according to the final
   * mIsFavo, so two toggles still send a request that matches the starting state. Both paths post
   * FavoUpdateArticleEvent on completion.
   */
  @Override public void saveFavo() {
    if (!mIsFavoChanged) return;
    if (mIsFavo) {
      mSaveFavoArticleUseCase.execute(new DefaultSubscriber() {
        @Override public void onCompleted() {
          BusProvider.get().post(new FavoUpdateArticleEvent());
        }
      });
    } else {
      mDeleteFavoArticleUseCase.execute(new DefaultSubscriber() {
        @Override public void onCompleted() {
          BusProvider.get().post(new FavoUpdateArticleEvent());
        }
      });
    }
  }

  /**
   * Example: an article that is liked with likeCount 10 becomes unliked with count 9. That count
   * is shown on the view and posted with the article id in both bus events.
   */
  @Override public void like() {
    mLikeArticleUseCase.execute(new DefaultSubscriber() {
      @Override public void onCompleted() {
        mIsLiked = !mIsLiked;
        mIsLikedChanged = true;
        if (mModel != null) {
          int likeCount = mModel.getLikeCount();
          if (mIsLiked) {
            mView.showLike(true);
            likeCount++;
          } else {
            mView.showUnLike();
            likeCount--;
          }
          mModel.setLikeCount(likeCount);
          mView.showLikeCount(mModel.getLikeCount());
          BusProvider.get().post(new ArticleUpdateLikeEvent(mModel.getId(), likeCount));
          BusProvider.get().post(new SearchArticleLikeCountEvent(mModel.getId(), likeCount));
        }
      }
    });
  }

  /**
   * Expects mModel to be set. Clears the loading and error views before showing the article and
   * its like, comment and favorite counts.
   */
  private void showArticle() {
    mView.hideLoading();
    mView.hideError();
    mView.showArticle(mModel);
    mView.showLikeCount(mModel.getLikeCount());
    mView.showCommentCount(mModel.getCommentCount());
    Timber.tag("count").i("%s", mModel.getFavoCount());
    mView.showFavoCount(mModel.getFavoCount());
  }

  /**
   * Label for the current like state, chosen from mIsLiked.
   */
  protected String getLikeStatus() {
    if (mIsLiked) return "点赞";
    else {
      return "取消点赞";
    }
  }

  protected boolean getLikeChanged() {
    return mIsLikedChanged;
  }
}
