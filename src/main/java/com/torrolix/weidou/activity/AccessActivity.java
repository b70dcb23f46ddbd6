/*
 * Presents the sign-in screen: a tab pager with login and register fragments, buttons for Weibo,
 * WeChat and Google sign-in, and a skip link. The Weibo and Google flows both end in
 * thirdPartyLogin, which posts the provider identity to the app backend, stores the returned
 * cookie and profile in MyPreferences, and then calls loginSkip to leave the screen. WeChat only
 * sends an auth request, and its completion is detected in onResume through the "wechat_login"
 * preference, which onCreate clears. Analytics go through mTracker, which stays null unless the
 * "accept_privacy" preference is true, so every send checks it for null first.
 */
package com.torrolix.weidou.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.fragment.LoginFragment;
import com.torrolix.weidou.activity.fragment.RegisterFragment;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.pojo.UserBody;
import com.torrolix.weidou.pojo.UserProfileBody;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.LanguageUtils;
import com.torrolix.weidou.util.MyPreferences;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.util.weibo.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AccessActivity extends BaseActivity implements OnTabSelectListener {

    /**
     * Request code for the Google sign-in intent. thirdPartyLogin also receives it as its first
     * argument, where any value other than 30 selects the Google endpoint.
     */
    private static final int RC_GOOGLE_ALLOW_PERMISSION = 10;

    private final String TAG = AccessActivity.class.getSimpleName();
    
    private MyPagerAdapter mAdapter;

    /**
     * Weibo token from the latest successful authorization. updateTokenView and the profile
     * request both read it, so it has to be set before either one runs.
     */
    private Oauth2AccessToken mAccessToken;

    private AuthInfo mAuthInfo;

    /**
     * WeChat API taken from the application. It may be null here, so the WeChat click handler
     * reads it again before use.
     */
    private IWXAPI mWXApi;

    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Screen name reported to the tracker in onCreate and again on every onResume.
     */
    private String name = "Login_Screen";
    /**
     * Null unless privacy was accepted when onCreate ran. thirdPartyLogin may create it later if
     * consent has been given since then.
     */
    public Tracker mTracker;

    private LinearLayout btn_login_by_weibo;
    private LinearLayout btn_login_by_wechat;
    private LinearLayout btn_login_by_google;

    private TextView txt_Header;
    private TextView label_login_or;
    private TextView txt_skip;

    private TextView vWeiBoTv;
    private TextView vWeChatTv;
    private TextView vGoogleTv;

    /**
     * Read from the launching intent only inside loginSkip. It is false when the extra is absent.
     */
    private boolean isFromMainActivity;


    /**
     * Tab titles, filled in initView in the same order as mFragments. getPageTitle reads them by
     * page position.
     */
    private String[] mTitles;
    /**
     * Pager pages: the login fragment at index 0 and the register fragment at index 1.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GlobalApplication application = (GlobalApplication) this.getApplication();
        // The tracker is fetched only when consent is stored, which leaves mTracker null
        // otherwise.
        if(MyPreferences.getAppPerenceBoolean("accept_privacy")){
            mTracker = application.getDefaultTracker();
            mTracker.setScreenName(name);
        }

        mWXApi = application.mWxApi;

        // Clearing the flag here means onResume reports WeChat success only if the flag is set to
        // true after this screen was created.
        MyPreferences.setAppPerenceBoolean("wechat_login", false);

        String clientId = getString(R.string.google_client_id);
        // Requests email, ID and profile. The account ID later becomes the token sent to the
        // backend in handleSignInResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestProfile()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        GlobalApplication.getInstance().addActivity(this);
        // initView has to run here, before onResume, because onResume writes into the TextViews
        // that initView looks up.
        initView();
    }

    @Override
    public void onResume(){
        super.onResume();


        Log.i(TAG, "Setting screen name: " + name);

        // A screen view is sent only when consent is stored and the tracker exists.
        if(MyPreferences.getAppPerenceBoolean("accept_privacy")){
            if (mTracker != null){
                mTracker.setScreenName(name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }


        // A true flag means a WeChat login finished while this screen was in the background. The
        // stored "userid" labels the success event, and then the screen closes.
        if(MyPreferences.getAppPerenceBoolean("wechat_login") == true){
            String userId  = String.valueOf(MyPreferences.getAppPerenceAttribute("userid"));
            if (mTracker != null) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("ALogin_Page")
                        .setAction("WeChat_Success")
                        .setLabel(userId)
                        .build());
            }

            Toast.makeText(AccessActivity.this, getString(R.string.text_wechat_login_success), Toast.LENGTH_SHORT).show();
            finish();
        }

        // Applies the saved language code to the application context. When no language is saved,
        // it falls back to the zh-CN locale.
        String red_scarf_language = SpUtil.getInstance(GlobalApplication.getAppContext()).getString("red_scarf_language");
        if (!TextUtils.isEmpty(red_scarf_language)) {
            LanguageUtil.attachBaseContext(GlobalApplication.getAppContext(), red_scarf_language);
        }else {
            GlobalApplication.updateBaseContextLocale(GlobalApplication.getAppContext(), "zh", "CN");
        }


        //语言切换
        if(LanguageUtils.getCurrentLanguage(this).equals("中文")){
            // Simplified Chinese labels. The checks compare the language name returned by
            // LanguageUtils, and any name other than the two Chinese ones gets English.
            txt_Header.setText("注册登录");
            label_login_or.setText("或");
            txt_skip.setText("跳过");

            vWeiBoTv.setText("微博登录");
            vWeChatTv.setText("微信登录");
            vGoogleTv.setText("谷歌登录");

        }else if(LanguageUtils.getCurrentLanguage(this).equals("繁体中文")){

            // Traditional Chinese labels.
            txt_Header.setText("註冊登入");
            label_login_or.setText("或");
            txt_skip.setText("跳過");

            vWeiBoTv.setText("微博登入");
            vWeChatTv.setText("微信登入");
            vGoogleTv.setText("谷歌登入");

        } else {
            // English labels for every other language.
            txt_Header.setText("Log in/Sign up");
            label_login_or.setText("or");
            txt_skip.setText("Skip");

            vWeiBoTv.setText("Log in via Weibo");
            vWeChatTv.setText("Log in via Wechat");
            vGoogleTv.setText("Log in via Google");
        }

    }

    @Override
    public void initView(){
        // The fragments are added before the adapter is created, so getCount sees both pages from
        // the start.
        mFragments.add(LoginFragment.getInstance(getString(R.string.txt_login_submit)));
        mFragments.add(RegisterFragment.getInstance(getString(R.string.txt_register_submit)));

        txt_Header = findViewById(R.id.txt_Header);
        label_login_or= findViewById(R.id.label_login_or);
        txt_skip = findViewById(R.id.txt_login_skip);

        vWeiBoTv = findViewById(R.id.vWeiBoTv);
        vWeChatTv = findViewById(R.id.vWeChatTv);
        vGoogleTv = findViewById(R.id.vGoogleTv);

        btn_login_by_weibo = findViewById(R.id.btn_login_by_weibo);
        btn_login_by_wechat = findViewById(R.id.btn_login_by_wechat);
        btn_login_by_google = findViewById(R.id.btn_login_by_google);

        txt_skip.setOnClickListener(new onSkipLogin());
        btn_login_by_weibo.setOnClickListener(new OnLoginByWeibo());
        btn_login_by_wechat.setOnClickListener(new OnLoginByWechat());
        btn_login_by_google.setOnClickListener(new OnLoginByGoogle());

        //语言切换
        if(LanguageUtils.getCurrentLanguage(this).equals("中文")){
            // Titles have to stay parallel to mFragments, with login first and register second,
            // because getPageTitle indexes both by the same position.
            mTitles = new String[]{"登录", "注册"};

        }else if(LanguageUtils.getCurrentLanguage(this).equals("繁体中文")){

            mTitles = new String[]{"登入", "註冊"};

        } else {
            mTitles = new String[]{"Log in", "Sign up"};

        }

        ViewPager vp = findViewById(R.id.vp);
        // The adapter takes its pages from mFragments and its titles from mTitles.
        vp.setAdapter(mAdapter = new MyPagerAdapter(getSupportFragmentManager()));

        SlidingTabLayout tabLayout_2 = findViewById(R.id.tl);
        tabLayout_2.setViewPager(vp);
        // Tab selection callbacks are delivered to this activity, but both handlers do nothing.
        tabLayout_2.setOnTabSelectListener(this);
        tabLayout_2.setMsgMargin(5, 0, 10);
    }

    /**
     * Always finishes the screen. Only while "login_skip" is still false does it set the flag and,
     * unless the intent says it came from the main activity, start BasicViewActivity in a new task
     * first. Once the flag is true, every call simply finishes.
     */
    private void loginSkip(){
        if (MyPreferences.getAppPerenceBoolean("login_skip") == false) {
            MyPreferences.setAppPerenceBoolean("login_skip", true);

            isFromMainActivity = getIntent().getBooleanExtra("fromMainActivity", false);

            if (isFromMainActivity == false){
                Intent intent = new Intent(this, BasicViewActivity.class);
                // 这里设置 要打开的 Activity的标签
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no activity can handle the intent, the start is skipped, but finish still
                // runs.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                finish();
            }else{
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Skip-link handler. It sends a "Skip" event labelled "-2" when a tracker exists, then leaves
     * through loginSkip.
     */
    private class onSkipLogin implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (mTracker != null) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("ALogin_Page")
                        .setAction("Skip")
                        .setLabel("-2")
                        .build());
            }

            loginSkip();
        }
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back closes the screen directly and returns false, so the key event is reported as not
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Weibo flow: authorize with the application's Weibo SDK and keep the token. It then fetches
     * the Weibo user profile and passes it to thirdPartyLogin with platform code 30.
     */
    private class OnLoginByWeibo implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            application.mWbApi.authorize(AccessActivity.this, new WbAuthListener(){

                @Override
                public void onComplete(final Oauth2AccessToken token) {
                    Toast.makeText(AccessActivity.this, getString(R.string.text_weibo_allow_success), Toast.LENGTH_SHORT).show();
                    // Token handling runs on the UI thread because it updates activity state and
                    // shows toasts.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAccessToken = token;
                            // With an invalid session the flow stops here, after only the earlier
                            // authorization toast.
                            if (mAccessToken.isSessionValid()) {
                                updateTokenView(false);
                                // Persists the token through AccessTokenKeeper before the profile
                                // request is made.
                                AccessTokenKeeper.writeAccessToken(AccessActivity.this, mAccessToken);
                                Toast.makeText(AccessActivity.this,
                                        R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();

                                // The profile request goes straight to the Weibo OpenAPI, passing
                                // the language type, access token and uid.
                                Retrofit retrofit = new Retrofit.Builder()
                                        .baseUrl("https://api.weibo.com/2/").build();
                                retrofit.create(WeidouAPI.WeiBo_Interface.class)
                                        .getCall(LanguageUtil.getLanguageType(), mAccessToken.getAccessToken(), mAccessToken.getUid())
                                        .enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        Log.i(TAG, "Weibo_OpenAPI_success");
                                        Toast.makeText(AccessActivity.this, getString(R.string.text_weibo_allow_success_loading), Toast.LENGTH_SHORT).show();
                                        try{
                                            // The body is parsed as JSON into UserProfileBody. A
                                            // read or parse error is only printed, and in that
                                            // case no backend login happens.
                                            JSONObject jsonObject = new JSONObject(response.body().string());
                                            UserProfileBody wei_user = new UserProfileBody(jsonObject);
                                            logEvent("quick_login","Log in", "weibo_success",mAccessToken.getUid().toString() + "-" + mAccessToken.getScreenName());
                                            // Code 30 selects the Weibo endpoint in
                                            // thirdPartyLogin. The Weibo user id is passed as the
                                            // token.
                                            thirdPartyLogin(30, wei_user.user_id.toString(), wei_user.email, wei_user.name, wei_user.gender, wei_user.location);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    }
                                });

                            }
                        }
                    });
                }

                @Override
                public void onError(UiError uiError) {
                    Toast.makeText(AccessActivity.this, getString(R.string.text_weibo_allow_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {
                    Toast.makeText(AccessActivity.this, getString(R.string.text_weibo_allow_error), Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Google results are handled only for their own request code. Every result is also forwarded
     * to the Weibo SDK when it exists, so the SDK can complete its authorization.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_GOOGLE_ALLOW_PERMISSION) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Toast.makeText(this, getString(R.string.text_google_allow_success_loading), Toast.LENGTH_SHORT).show();
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }

        if (application.mWbApi != null) {
            application.mWbApi.authorizeCallback(AccessActivity.this, requestCode, resultCode, data);
        }



    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when the sign-in task failed, and that case goes to
            // the catch below.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            Log.w(TAG, "signInResult: token=" + account.getId());

            // Google supplies no gender or location here, so "N" and an empty location are sent,
            // with the account ID as the token.
            thirdPartyLogin(RC_GOOGLE_ALLOW_PERMISSION, account.getId(), account.getEmail(),
                    account.getDisplayName(), "N","" );

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
            // A failure is recorded as an analytics event, labelled with the exception text.
            logEvent("quick_login", "Log in", "google_failed", e.toString());
        }
    }

    /**
     * Formats the token's expiry as yyyy/MM/dd HH:mm:ss and places it with the access token in a
     * message string. When hasExisted is true, the "has existed" text is put in front of it.
     * mAccessToken must be non-null.
     */
    private void updateTokenView(boolean hasExisted) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String date = format.format(new Date(mAccessToken.getExpiresTime()));
        String message = String.format(getString(R.string.weibosdk_demo_token_to_string_format_1),
                mAccessToken.getAccessToken(), date);

        String format_existed = getString(R.string.weibosdk_demo_token_has_existed) + "\n" + message;
        message = (hasExisted ? format_existed : message);
    }


    /**
     * WeChat handler. It only sends the auth request; the login result is picked up later through
     * the "wechat_login" flag in onResume.
     */
    private class OnLoginByWechat implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            if(mWXApi == null){
                GlobalApplication application = (GlobalApplication) AccessActivity.this.getApplication();
                mWXApi = application.mWxApi;
            }

            // If the WeChat app is not installed, a toast is shown and no request is sent.
            if (!mWXApi.isWXAppInstalled()) {
                Toast.makeText(AccessActivity.this, getString(R.string.text_wechat_no_install), Toast.LENGTH_SHORT).show();
                return;
            }

            SendAuth.Req req = new SendAuth.Req();
            // Requests the user-info scope. WeChat returns the state string with its response so
            // the reply can be matched to this request.
            req.scope = "snsapi_userinfo";
            req.state = "rs.wechat_login";
            mWXApi.sendReq(req);

        }
    }

    private class OnLoginByGoogle implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The result arrives in onActivityResult under RC_GOOGLE_ALLOW_PERMISSION.
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, RC_GOOGLE_ALLOW_PERMISSION);
        }
    }

    /**
     * Posts the provider identity to the backend. resultCode 30 uses weiboLogin and labels the
     * platform "Weibo"; anything else, such as 10 from Google, uses googleLogin labelled "Google".
     * The email and username are each passed in two argument positions, and the last argument is
     * always "no".
     */
    public void thirdPartyLogin(int resultCode, String token, String email, String username, String gender, String location) {
        Retrofit retrofit;
        Call<ResponseBody> call;
        final String finalSigninPlatform;
        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-backend.example/rs1/")
                .build();
        WeidouAPI.PostThirdPartyLogin_Interface service
                = retrofit.create(WeidouAPI.PostThirdPartyLogin_Interface.class);
        if (resultCode == 30) {
            call = service.weiboLogin(LanguageUtil.getLanguageType(), token, email, email, username, username, gender, location, "no");
            finalSigninPlatform = "Weibo";
        } else {
            call = service.googleLogin(LanguageUtil.getLanguageType(), token, email, email, username, username, gender, location, "no");
            finalSigninPlatform = "Google";
        }

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for unsuccessful responses, so those skip all
                // handling here.
                if (response.body() != null ) {
                    try {
                        String body = response.body().string();
                        JSONObject result = new JSONObject(body);
                        // A missing "status" throws JSONException, which is only printed below.
                        String status = result.getString("status");

                        // Any status other than "ok" shows the server's "error" text as a toast
                        // and stores nothing.
                        if ("ok".equals(status)) {
                            JSONObject userObj = result.getJSONObject("user");
                            if (userObj != null) {
                                UserBody user = new UserBody(userObj);
                                // Nothing is saved and the screen stays open when the parsed user
                                // has no id.
                                if (user.id != null) {
                                    // Creates the tracker late if consent was given after
                                    // onCreate, so the success event is still sent.
                                    if (mTracker == null && MyPreferences.getAppPerenceBoolean("accept_privacy")) {
                                        GlobalApplication application = (GlobalApplication) AccessActivity.this.getApplication();
                                        mTracker = application.getDefaultTracker();
                                    }

                                    if (mTracker != null) {
                                        // The action combines the platform with the suffix, for
                                        // example "Google_Success", and is labelled with the
                                        // backend user id.
                                        mTracker.send(new HitBuilders.EventBuilder()
                                                .setCategory("ALogin_Page")
                                                .setAction(finalSigninPlatform + "_Success")
                                                .setLabel(user.id.toString())
                                                .build());
                                    }

                                    // A missing "cookie" key throws here, before anything has been
                                    // saved.
                                    String cookie = result.getString("cookie");

                                    // Stores the session and profile, then loginSkip closes the
                                    // screen or moves on to BasicViewActivity.
                                    saveUserInfo(cookie, user);
                                    loginSkip();

                                }
                            }
                        } else {
                            String errorMsg = result.getString("error");
                            Toast.makeText(AccessActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        }


                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Writes the session cookie and profile into MyPreferences. user.id and user.avatar must be
     * non-null, since methods are called on them.
     */
    private void saveUserInfo(String cookies, UserBody user) {

        MyPreferences.setAppPerenceAttribute("user_cookie", cookies);
        MyPreferences.setAppPerenceAttribute("userid", user.id.toString());
        MyPreferences.setAppPerenceAttribute("user_name", user.nickname);
        MyPreferences.setAppPerenceAttribute("user_email", user.email);
        // An avatar URL containing "gravatar" is not written, so any earlier "user_photo" value
        // stays in place.
        if (!user.avatar.contains("gravatar")) {
            MyPreferences.setAppPerenceAttribute("user_photo", user.avatar);
        }
        // Stored as the string "false", not as a boolean preference.
        MyPreferences.setAppPerenceAttribute("user_suggestion", "false");

        // Gender, birthday, location and phone are written only when xprofile is present.
        // Otherwise the previously stored values remain.
        if(user.xprofile != null) {
            MyPreferences.setAppPerenceAttribute("user_gender", user.xprofile.gender);
            MyPreferences.setAppPerenceAttribute("user_birthday", user.xprofile.birthday);
            MyPreferences.setAppPerenceAttribute("user_location", user.xprofile.location);
            MyPreferences.setAppPerenceAttribute("user_phone", user.xprofile.phone);
        }
    }

    /**
     * Sets the SignInButton label by reading its private field mSignInButtonTextView through
     * reflection. If the field is absent or cannot be accessed, the stack trace is printed and the
     * text stays unchanged.
     */
    protected void setGooglePlusButtonText(SignInButton signInButton, String buttonText) {
        // Find the TextView that is inside of the SignInButton via reflection and set its text
        try {
            Field mSignInButtonTextView = SignInButton.class.getDeclaredField("mSignInButtonTextView");
            mSignInButtonTextView.setAccessible(true);
            TextView textview = (TextView) mSignInButtonTextView.get(signInButton);
            textview.setText(buttonText);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }


    }


    /**
     * Pager adapter backed by the activity's lists. The page count comes from mFragments, so
     * mTitles needs at least that many entries.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
