/*
 * Defines the broadest per-activity Dagger graph here, serving the home activity, the bind screens
 * and fragments, profile editing, coupon, sign-in, exchange, shopping and new-user screens, and
 * two WXEntryActivity classes. It adds user, message, treasure and secondhand modules to
 * ApplicationComponent and ActivityModule. Initializer passes only the dependency and the
 * ActivityModule, so the other modules come from the generated builder. A screen builds one graph
 * through Initializer.init and calls the overload that matches its class.
 */
package com.torrolix.weidou.genuine.dagger.component;

import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.MessageModule;
import com.torrolix.weidou.genuine.dagger.module.SecondhandModule;
import com.torrolix.weidou.genuine.dagger.module.TreasureModule;
import com.torrolix.weidou.genuine.dagger.module.UserModule;
import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.feature.coupon.CouponDetailActivity;
import com.torrolix.weidou.genuine.feature.coupon.CouponPaymentActivity;
import com.torrolix.weidou.genuine.feature.menew.MeNewFragment;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonSearchActivity;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonShoppingCenterActivity;
import com.torrolix.weidou.genuine.feature.menew.bind.BindEamilTwoActivity;
import com.torrolix.weidou.genuine.feature.menew.bind.BindEmailActivity;
import com.torrolix.weidou.genuine.feature.menew.bind.BindPhoneActivity;
import com.torrolix.weidou.genuine.feature.menew.bind.BindSecurityActivity;
import com.torrolix.weidou.genuine.feature.menew.bind.fragment.BindEmailTwofragment;
import com.torrolix.weidou.genuine.feature.menew.bind.fragment.BindPhonefragment;
import com.torrolix.weidou.genuine.feature.menew.bind.fragment.UnBindEmailfragment;
import com.torrolix.weidou.genuine.feature.menew.exchange.ExchangeShopActivity;
import com.torrolix.weidou.genuine.feature.menew.newuser.NewUserActivity;
import com.torrolix.weidou.genuine.feature.menew.newuser.NewUserYqListActivity;
import com.torrolix.weidou.genuine.feature.menew.sign.SigninActivity;
import com.torrolix.weidou.genuine.feature.message.MessageTabFragment;
import com.torrolix.weidou.genuine.feature.profile.me.MyProfileActivity;
import com.torrolix.weidou.genuine.feature.profile.me.birthday.EditBirthdayActivity;
import com.torrolix.weidou.genuine.feature.profile.me.city.EditCityActivity;
import com.torrolix.weidou.genuine.feature.profile.me.gender.EditGenderActivity;
import com.torrolix.weidou.genuine.feature.profile.me.name.EditNameActivity;
import com.torrolix.weidou.genuine.feature.profile.me.synopsis.EditSynopsisActivity;
import com.torrolix.weidou.genuine.feature.profile.user.ProfileActivity;
import com.torrolix.weidou.genuine.feature.profile.user.ProfileFragment;
import com.torrolix.weidou.genuine.feature.profile.user.ProfileNewFragment;
import com.torrolix.weidou.genuine.feature.webview.VueWebViewActivity;
import com.torrolix.weidou.login.wxapi.WXEntryActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                UserModule.class,
                MessageModule.class,
                TreasureModule.class,
                SecondhandModule.class
        })
public interface UserComponent extends ActivityComponent {

    // HomeActivity is injected from this graph, so every field it injects must be bound by these
    // modules or exposed through the dependency, otherwise the graph fails to compile.
    void inject(HomeActivity activity);

    void inject(BindEamilTwoActivity activity);

    void inject(BindEmailTwofragment fragment);

    void inject(BindEmailActivity activity);

    void inject(BindPhoneActivity activity);

    void inject(BindPhonefragment fragment);
    void inject(UnBindEmailfragment fragment);

    void inject(BindSecurityActivity activity);

    // MessageTabFragment is also listed in MessageComponent, so which graph fills it depends on
    // the component its host builds, and both graphs must satisfy all of its fields at compile
    // time.
    void inject(MessageTabFragment fragment);

    void inject(MyProfileActivity activity);

    void inject(EditBirthdayActivity activity);

    void inject(EditCityActivity activity);

    void inject(EditGenderActivity activity);

    void inject(EditNameActivity activity);

    void inject(EditSynopsisActivity activity);

    void inject(ProfileActivity activity);

    void inject(ProfileFragment fragment);

    void inject(ProfileNewFragment fragment);

    void inject(VueWebViewActivity activity);

    void inject(MeNewFragment fragment);

    // The fully qualified names for ExchangeShopActivity and SigninActivity resolve to the
    // imported classes; SignNewActivity is not imported, so its full name is required.
    void inject(com.torrolix.weidou.genuine.feature.menew.exchange.ExchangeShopActivity activity);

    void inject(com.torrolix.weidou.genuine.feature.menew.sign.SigninActivity activity);

    void inject(com.torrolix.weidou.genuine.feature.menew.sign.SignNewActivity activity);

    void inject(CouponDetailActivity activity);

    void inject(CouponPaymentActivity activity);

    void inject(AmazonSearchActivity activity);

    void inject(AmazonShoppingCenterActivity activity);

    void inject(NewUserActivity activity);

    void inject(NewUserYqListActivity activity);

    // Two WXEntryActivity classes in different packages get separate overloads: this one takes the
    // imported class, and the next is named in full so it does not clash with the import.
    void inject(WXEntryActivity activity);

    void inject(com.torrolix.weidou.wxapi.WXEntryActivity activity);

    final class Initializer {

        private Initializer() {
            // Throwing keeps this static-only holder from being instantiated, even by reflection.
            throw new UnsupportedOperationException();
        }

        /**
         * TreasureModule, SecondhandModule and MessageModule have no-argument constructors, so the
         * generated builder can create them itself; that means TreasureModule and SecondhandModule
         * carry no id here, unlike the id overloads in TreasureComponent and ResaleComponent.
         */
        public static UserComponent init(ApplicationComponent component, ActivityModule module) {
            return DaggerUserComponent.builder()
                    .applicationComponent(component)
                    .activityModule(module)
                    .build();
        }
    }
}
