/*
 * Declares the application-wide dependency graph. Initializer.init assembles it from the
 * application, networking and repository modules. The accessor methods hand shared objects to
 * dependent activity-level components, such as repositories, preferences, the scheduler, the
 * navigator and the event logger. The inject methods fill the fields of the listed activities,
 * fragments and the application object. The component is singleton-scoped, so objects scoped to it
 * are shared only within one built instance; a second init call builds a separate graph with its
 * own copies.
 */
package com.torrolix.weidou.genuine.dagger.component;

import android.content.Context;

import com.google.gson.Gson;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.activity.GuideActivity;
import com.torrolix.weidou.activity.SplashActivity;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.core.BaseActivitySignNew;
import com.torrolix.weidou.genuine.dagger.module.ApplicationModule;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.country.CountryDialogFragment;
import com.torrolix.weidou.genuine.feature.info.carousel.InfoCarouselFragment;
import com.torrolix.weidou.genuine.feature.share.ShareDialogAmzFragment;
import com.torrolix.weidou.genuine.feature.share.ShareDialogFragment;
import com.torrolix.weidou.genuine.feature.share.ShareDialogResaleFragment;
import com.torrolix.weidou.genuine.feature.topic.TopicFragment;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.torrolix.weidou.genuine.utils.WeiXinShareManager;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.DatabaseHelper;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.data.dagger.NetModule;
import com.peldezo.data.dagger.RepositoryModule;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.repository.LikeRepository;
import com.peldezo.domain.repository.MessageRepository;
import com.peldezo.domain.repository.SearchRepository;
import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.user.GetAccountStatusUseCase;

import dagger.Component;

import javax.inject.Singleton;

import rx.Scheduler;

/**
 * Application injector. Use its subgraphs to create Activity Dagger components.
 */
@Singleton // Constrains this component to one-per-application.
@Component(
    modules = {
      // Exposes application-wide dependencies
      ApplicationModule.class,

      // Exposes networking and core domain repositories
      NetModule.class,
      RepositoryModule.class
    }
)
public interface ApplicationComponent {

  // Static entry point for building the component; it has no instances of its own.
  final class Initializer {

    // No instances.
    private Initializer() {
      // Throwing, rather than leaving the body empty, also stops creation through reflection.
      throw new UnsupportedOperationException();
    }

    /**
     * The given context goes only to ApplicationModule. NetModule receives just the release flag,
     * and RepositoryModule takes no arguments.
     */
    public static ApplicationComponent init(Context context) {
      ApplicationModule applicationModule = new ApplicationModule(context);
      // The boolean from BuildUtils.isProdRelease() is passed by value when the component is
      // built, so the NetModule in this graph keeps that value even if the build check would later
      // answer differently.
      NetModule netModule = new NetModule(BuildUtils.isProdRelease());
      return DaggerApplicationComponent.builder()
          .applicationModule(applicationModule)
          .netModule(netModule)
          .repositoryModule(new RepositoryModule())
          .build();
    }
  }

  // List exposed objects for subgraphs to get at.

  ApiEndpoint apiEndpoint();

  Context applicationContext();

  UserRepository userRepository();

  ArticleRepository articleRepository();

  SearchRepository searchRepository();

  SystemMessageRepository systemMessageRepository();

  CommentRepository commentRepository();

  InfoRepository infoRepository();

  FavoRepository favoRepository();

  SecondhandRepository secondhandRepository();

  LikeRepository likeRepository();

  MessageRepository messageRepository();

  DatabaseHelper databaseHelper();

  GetAccountStatusUseCase getAccountStatusUseCase();

  ISharedPreferences sharedPreferences();

  SharedPreferencesImpl sharedPreferencesImpl();

  Navigator navigator();

  EventLogger eventLogger();

  Gson gson();

  // Dependent components read this each time they need a scheduler; ArticleComponent's scheduler
  // provider, for example, calls it afresh on every get and hands the result to its use cases.
  Scheduler scheduler();

  WeiXinShareManager weiXinShareManager();

  TreasureRepository treasureRepository();

  // Injects the platform domain activities and fragments
  void inject(SplashActivity splashActivity);

  void inject(GuideActivity guideActivity);

  void inject(TorroLixApplication application);

  // Members injection follows the declared parameter type, so an instance passed here gets only
  // the fields BaseActivity declares, not those added by its subclass; BaseActivitySignNew has its
  // own overload below.
  void inject(BaseActivity baseActivity);

  void inject(BaseActivitySignNew baseActivity);

  void inject(ShareDialogFragment shareDialogFragment);

  void inject(ShareDialogResaleFragment shareDialogFragment);

  void inject(ShareDialogAmzFragment shareDialogFragment);

  void inject(CountryDialogFragment countryDialogFragment);

  void inject(TopicFragment topicFragment);

  void inject(InfoCarouselFragment infoCarouselFragment);
}
