/*
 * Runs the app's login screen and also receives WeChat SDK callbacks. onCreate does one of three
 * things: it forwards a WeChat mini-program launch to an info page, closes any launch not built by
 * getCallingIntent, or shows a layout. The layout is either a loading view that clicks WeChat or
 * Facebook login by itself (chosen by the "type" extra) or a login form with a consent checkbox.
 * WeChat auth comes back through onNewIntent and then onResp, and Facebook auth through the
 * LoginButton callback and fetchUserInfo; both hand the credential and mSource to LoginPresenter.
 * hideLoading then reports the country, fetches display flags, routes onward, posts success events
 * and finishes; mLoginDone keeps onDestroy from cancelling those tagged requests.
 */
package com.torrolix.weidou.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.guanzhu.NeedGzActivity;
import com.torrolix.weidou.bean.SignUserCoupletBean;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.menew.UserProtocolActivity;
import com.torrolix.weidou.genuine.feature.treasure.event.PublicGoodTextAndTreasureEvent;
import com.torrolix.weidou.genuine.utils.WeiXinShareManager;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.LanguageUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.Arrays;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements IWXAPIEventHandler because onNewIntent passes this activity as the handler to
 * WeiXinShareManager.handleIntent, and LoginContract.View because it subscribes itself to
 * LoginPresenter.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, LoginContract.View {

    /**
     * Boolean marker set by both getCallingIntent overloads; onCreate finishes any launch that
     * lacks it, unless the launch carries a mini-program payload.
     */
    protected static final String EXTRA_CALLING_INTENT = "extra_calling_intent";

    private static final String EMAIL = "email";
    private static final String TAG = "WXEntryActivity";
    CallbackManager mCallbackManager;
    LoginButton mLoginButtonFB;
    @Inject
    LoginPresenter mLoginPresenter;

    @Inject
    WeiXinShareManager mWeiXinShareManager;

    View mLoadingView;
    /**
     * Empty means the interactive form with the consent checkbox. Any other value selects the
     * loading layout and starts login at once: "1" picks WeChat and every other value picks
     * Facebook.
     */
    private String type = "";
    protected static final String SOURCE = "source";
    @Inject
    ISharedPreferences mPreferences;
    /**
     * Taken from the SOURCE extra and may be null; it is passed unchanged to both presenter login
     * calls.
     */
    private String mSource;
    private int iId;
    /**
     * State of the consent checkbox. In form mode both login buttons only show ivTips until this
     * is true.
     */
    private boolean check=false;
    ImageView vImgLoginSelect ;
    ImageView vLoginTipImg ;
    TextView tv_xy;
    TextView tv_ys;
    ImageView ivTips ;
    private ClickableSpan privacyClick;
    private ClickableSpan agreementClick;
    /**
     * Set only in hideLoading; onDestroy reads it to decide whether to cancel the tagged requests
     * started after login.
     */
    private boolean mLoginDone = false;

    /**
     * Launches built here are the only ones onCreate accepts for login, apart from mini-program
     * launches.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, WXEntryActivity.class);
        intent.putExtra(EXTRA_CALLING_INTENT, true);
        return intent;
    }

    public static Intent getCallingIntent(Context context,String source) {
        Intent intent = new Intent(context, WXEntryActivity.class);
        intent.putExtra(EXTRA_CALLING_INTENT, true);
        intent.putExtra(SOURCE, source);
        return intent;
    }
    /**
     * Opened in onCreate and written only by the postCountry success callback.
     */
    private SharedPreferences mSpUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackNav.register(this, this::onBackNavigation);
        mSource = getIntent().getStringExtra(SOURCE);
        mSpUserId = getSharedPreferences("save_user_id", Context.MODE_PRIVATE);
        // Injection must come before subscribe and before any use of mWeiXinShareManager,
        // mLoginPresenter or mPreferences below.
        UserComponent.Initializer.init(getApplicationComponent(), getActivityModule()).inject(this);
        mLoginPresenter.subscribe(this);
        BusProvider.register(this);
        Log.e("zying","WXEntryActivity  onCreate");
        if (getIntent() != null) {
            iId = getIntent().getIntExtra("iId",0);
            // The last "="-separated segment is parsed as an int, so "a=b=42" gives 42. A payload
            // with no "=" is parsed whole, and a non-numeric tail throws NumberFormatException out
            // of onCreate.
            String payload = getIntent().getStringExtra("_wxappextendobject_extInfo");
            if (payload!=null&&!payload.isEmpty()){
                String[] split = payload.split("=");
                String value = split[split.length-1];

                int jid = Integer.parseInt(value);
                mNavigator.info(this, jid,"From_weChat_mini_program", 0,null);
                finish();
                return;
            }
            // Any launch without the marker closes here, before a layout is set.
            if (!getIntent().getBooleanExtra(EXTRA_CALLING_INTENT, false)) {
                finish();
                return;
            }

            // type is read only when "Login" is true; otherwise it stays "" and the form is shown.
            if (getIntent().getBooleanExtra("Login", false)){
                type = getIntent().getStringExtra("type");
            }

        }

        // Both layouts must contain login_fb_button, loading, login_wechat, login_fb and close,
        // because the code after this branch looks them up and uses them unconditionally.
        if (!type.equals("")){
            setContentView(R.layout.activity_login_loading);
        }else {
            setContentView(R.layout.fragment_login);
            vImgLoginSelect = findViewById(R.id.iv_login_select);
            tv_xy = findViewById(R.id.tv_xy);
            tv_ys = findViewById(R.id.tv_ys);
            ivTips = findViewById(R.id.ivTips);
            vLoginTipImg = findViewById(R.id.vLoginTipImg);
            vLoginTipImg.setImageResource(R.drawable.ic_login_way);
            ivTips.setImageResource(R.mipmap.unlogin_tips);

            // 定义关键词
            String keyword1 = getString(R.string.fragment_me_new_text_400);
            String keyword2 = getString(R.string.user_yhxy);

            // 定义整个字符串
            String fullText = getString(R.string.fragment_me_new_text_610);

            // 创建一个SpannableString对象
            SpannableString spannableString = new SpannableString(fullText);

            // 设置关键词的Span
            int start1 = fullText.indexOf(keyword1);
            // indexOf returns -1 when a keyword is absent. For a missing 4-character keyword the
            // span becomes (-1, 3), setSpan throws IndexOutOfBoundsException, and the catch leaves
            // the text unstyled.
            int end1 = start1 + keyword1.length();
            int start2 = fullText.indexOf(keyword2);
            int end2 = start2 + keyword2.length();
            int colorBlue = Color.parseColor("#3475EB");
            // Alpha 0, so a pressed link gets no visible background highlight.
            int clickColorBlue = Color.parseColor("#00000000");
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(colorBlue);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(colorBlue);

            // Both spans share one try, so if the first keyword is missing the second span is
            // skipped too.
            try {
                // 设置颜色
                spannableString.setSpan(colorSpan1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(colorSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IndexOutOfBoundsException e) {
                Log.e("SpanError", "Failed to set span", e);
            }
            if (type.equals("")){
                // Ticking the box also hides the ivTips warning; unticking only swaps the image
                // back and leaves ivTips as it is.
                vImgLoginSelect.setOnClickListener(v -> {
                    if (!check){
                        check = true;
                        ivTips.setVisibility(View.GONE);
                        vImgLoginSelect.setImageDrawable( getResources().getDrawable(R.mipmap.login_check_box_select));
                    }else {
                        check = false;
                        vImgLoginSelect.setImageDrawable( getResources().getDrawable(R.drawable.uncheck_box_bind));
                    }
                });
            }
            // Bound to the keyword1 range; it opens UserProtocolActivity with a title extra and
            // the numeric id 10L, while agreementClick uses id 11L.
            privacyClick = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(WXEntryActivity.this, UserProtocolActivity.class).putExtra("title",getString(R.string.user_ystk)).putExtra("id",10L));
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Colour, background and underline are set after super so they replace the
                    // default link styling.
                    super.updateDrawState(ds);
                    ds.setColor(colorBlue);
                    ds.bgColor = clickColorBlue;
                    ds.setUnderlineText(false); // 去掉下划线
                }
            };
            // 设置点击事件
            agreementClick = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(WXEntryActivity.this, UserProtocolActivity.class).putExtra("title",getString(R.string.user_yhxy)).putExtra("id",11L));
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(colorBlue);
                    ds.bgColor = clickColorBlue;
                    ds.setUnderlineText(false); // 去掉下划线
                }
            };

            try {
                // 设置点击事件
                spannableString.setSpan(privacyClick, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(agreementClick, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IndexOutOfBoundsException e) {
                Log.e("SpanError", "Failed to set span", e);
            }
            // 设置TextView的文本和MovementMethod以使可点击
            tv_xy.setText(spannableString);
            // Without LinkMovementMethod, taps never reach ClickableSpan.onClick.
            tv_xy.setMovementMethod(LinkMovementMethod.getInstance());
        }

        mLoginButtonFB = (LoginButton) findViewById(R.id.login_fb_button);
        mLoadingView = findViewById(R.id.loading);

        // Asks for the email and public_profile permissions, so the "email" field requested in
        // fetchUserInfo can be returned.
        mLoginButtonFB.setReadPermissions(Arrays.asList(EMAIL, "public_profile"));
        // Must exist before any onActivityResult call, which forwards the Facebook login result to
        // it.
        mCallbackManager = CallbackManager.Factory.create();

        // Callback registration
        mLoginButtonFB.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                fetchUserInfo(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                // Cancel and error both close the screen with no message to the user.
                finish();
            }

            @Override
            public void onError(FacebookException exception) {
                finish();
            }
        });

        ImageView vLoginWechat = findViewById(R.id.login_wechat);
        vLoginWechat.setOnClickListener(clickListener);
        ImageView vLoginFb = findViewById(R.id.login_fb);
        vLoginFb.setOnClickListener(clickListener);
        findViewById(R.id.close).setOnClickListener(clickListener);
        // Runs after the listeners are attached so performClick reaches clickListener. In loading
        // mode this starts login with no user tap.
        if (!(type.isEmpty())) {
            if (type.equals("1")) {
                vLoginWechat.performClick();
            } else {
                vLoginFb.performClick();
            }
        }
    }
    /**
     * Dispatches on view id and is shared by the WeChat, Facebook and close views. With type "" a
     * login needs check to be true; otherwise the warning image is shown.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.login_wechat) {
                if (!(type.equals(""))) {
                    // init() is called before every loginWithWeixin call.
                    mWeiXinShareManager.init();
                    mWeiXinShareManager.loginWithWeixin();
                }else {
                    if (check){
                        mWeiXinShareManager.init();
                        mWeiXinShareManager.loginWithWeixin();
                        ivTips.setVisibility(View.GONE);
                    }else {
                        ivTips.setVisibility(View.VISIBLE);
                    }
                }

            } else if (i == R.id.login_fb) {
                if (!(type.equals(""))) {
                    mLoginButtonFB.performClick();
                }else {
                    if (check){
                        mLoginButtonFB.performClick();
                        ivTips.setVisibility(View.GONE);
                    }else {
                        ivTips.setVisibility(View.VISIBLE);
                    }
                }

            } else if (i == R.id.close) {
                // Close clears "source" in the "signNew" preferences, the same as back navigation
                // does.
                getSharedPreferences("signNew", MODE_PRIVATE).edit().putString("source","").apply();
                finish();
            }
        }
    };

    private void fetchUserInfo(AccessToken token) {
        Log.i(TAG, "onSuccess: =========token received==========");
        // Stored in the "save" file, not in the default preferences that hideLoading reads "token"
        // from.
        getSharedPreferences("save",MODE_PRIVATE).edit().putString("token", token.getToken()).apply();
        GraphRequest request = GraphRequest.newMeRequest(
                token,
                (object, response) -> {
                    try {
                        // 获取基本信息
                        String facebookId = object.optString("id");
                        String name = object.optString("name");
                        String email = object.optString("email");
                        String profilePicUrl = "https://graph.facebook.com/" + facebookId + "/picture?type=large";

                        Log.d("WXEntryActivity", "Facebook ID: " + facebookId);
                        Log.d("WXEntryActivity", "Name: " + name);
                        Log.d("WXEntryActivity", "Email: " + email);
                        Log.d("WXEntryActivity", "Profile Picture: " + profilePicUrl);
                        // Inside the lambda, this is still the activity, because lambdas do not
                        // rebind this.
                        mLoginPresenter.loginFacebook(facebookId, name, "", "", "", email, profilePicUrl, this, mSource);

                    } catch (Exception e) {
                        Log.e("FacebookLogin", "Error parsing user info: " + e.getMessage());
                    }
                }
        );

        Bundle parameters = new Bundle();
        // Limits the Graph response to the three fields read in the callback.
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result first so a Facebook login result reaches the callback registered on
        // mLoginButtonFB.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the latest intent before handleIntent
        // dispatches it to onReq or onResp.
        setIntent(intent);
        mWeiXinShareManager.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Timber.tag("zying").e("baseReq:%s",baseReq.getType());
        // Only show-message requests are handled; every other request type is ignored.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) baseReq);
                break;
            default:
                break;
        }
    }

    /**
     * The contents of showReq are not read; the method just opens HomeActivity and closes this
     * screen.
     */
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        startActivity(new Intent(this, HomeActivity.class));
        finish();


    }

    @Override
    public void onResp(BaseResp resp) {
        String result;

        // 授权回调：获取用户凭证oauth code,用于请求服务器认证
        String code = ((SendAuth.Resp) resp).code;
        Timber.tag(TAG).e("errCode:" + resp.errCode);
        Timber.tag(TAG).e("baseReq.getType:" + resp.getType());
        // Denied and cancelled show a toast and close; ERR_OK hands the code to the presenter and
        // keeps the screen open; any other code closes silently.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = getString(R.string.fragment_me_new_text_513);
                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = getString(R.string.fragment_me_new_text_514);
                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:

                mLoginPresenter.loginWechat(code, this, mSource);
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Set first so the finish() at the end does not make onDestroy cancel the requests started
        // below.
        mLoginDone = true;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String token = preferences.getString("token", "");
        int mCountryCode = Integer.parseInt("" + CountryEndpoint.get(mPreferences).getCountryCode());
        // postCountry sends nothing when token is empty.
        postCountry(mCountryCode,token);
        SaveModleShow();
        Log.e("zying","登录成功");

        // Stays -1 when loginWay is neither "WX" nor "FB", which always leads to the broadcast
        // branch. A missing hasGz counter defaults to 0, which takes the NeedGzActivity check
        // whenever a token exists.
        int hasGz = -1;
        if(Objects.equals(preferences.getString("loginWay",""),"WX")){
            hasGz = preferences.getInt("hasGzWx", 0);
            Log.e("zying","hasGzWx:"+preferences.getInt("hasGzWx", 0));
        }else if(Objects.equals(preferences.getString("loginWay",""),"FB")){
            hasGz = preferences.getInt("hasGzFb", 0);
            Log.e("zying","hasGzFb:"+preferences.getInt("hasGzFb", 0));
        }
        // With a token and hasGz 0: if noFirst is false, open NeedGzActivity and set noShow when
        // clickPeo is set; if noFirst is true, reset it and broadcast. In every other case,
        // broadcast.
        if (!TextUtils.isEmpty(token) && hasGz == 0) {
            if (!Constants.noFirst) {
                if (Constants.clickPeo) {
                    Constants.noShow =true;
                }
                startActivity(new Intent(this, NeedGzActivity.class));
            } else {
                Constants.noFirst = false;
                Intent intent = new Intent();
                intent.setAction("login");
                intent.putExtra("login", true);
                // iId 6 is copied into the broadcast once, and Constants.iId is reset to 0, so
                // later broadcasts do not carry it.
                if (Constants.iId==6){
                    Constants.iId = 0;
                    intent.putExtra("iId", 6);
                }
                sendBroadcast(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.setAction("login");
            intent.putExtra("login", true);
            if (Constants.iId==6){
                Constants.iId = 0;
                intent.putExtra("iId", 6);
            }
            sendBroadcast(intent);
        }
        // Reset after every completed login, whichever branch ran.
        Constants.clickPeo = false;
        mLoadingView.setVisibility(View.GONE);
        // The same event type goes to both EventBus and BusProvider so subscribers on either bus
        // hear about the login.
        EventBus.getDefault().post(new RefreshMsgEvent.LoginSuccessEvent());
        BusProvider.get().post(new RefreshMsgEvent.LoginSuccessEvent());
        EventBus.getDefault().post(new PublicGoodTextAndTreasureEvent());
        finish();
    }

    /**
     * Runs the default back action first, then clears "source" just as the close button does.
     */
    private void onBackNavigation(Runnable runnable) {
        runnable.run();
        getSharedPreferences("signNew", MODE_PRIVATE).edit().putString("source","").apply();
    }

    /**
     * Reads host from the "save" preferences and the token from SharedPreferencesImpl; an empty
     * host leaves only the relative path. Three fields of "data" are stored as strings through ""
     * concatenation. A body with no "data" keeps earlier values, and a non-JSON body only prints a
     * stack trace.
     */
    private void SaveModleShow() {
        SharedPreferences spSource = getSharedPreferences("save", Context.MODE_PRIVATE);
        String host = spSource.getString("host", "");
        SharedPreferencesImpl mKyBack = new SharedPreferencesImpl(this);
        String token = mKyBack.getString("token", "");
        // This tag is what onDestroy cancels by.
        OkGo.<String>get(host + "api/couplet/userDetail").tag("wx_entry_couplet_userDetail").headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj","1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Timber.tag("WXEntryActivity").i("%s%s", body, response.code());
                        if (!TextUtils.isEmpty(body)) {
                            try {
                                JSONObject object = new JSONObject(body);
                                if (object.has("data")){
                                    SignUserCoupletBean couplet = new Gson().fromJson(object.optString("data"), SignUserCoupletBean.class);
                                    mPreferences.putString("ModelShow",""+couplet.getModelShow());
                                    mPreferences.putString("buttonType",""+couplet.getButtonType());
                                    mPreferences.putString("shareType",""+couplet.getShareType());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * The country code is appended to the path, so 1 gives "api/account/me/country/1".
     */
    private void postCountry(int countryCode, String token) {
        SharedPreferences spSource = getSharedPreferences("save", Context.MODE_PRIVATE);
        String host = spSource.getString("host", "");
        if (!TextUtils.isEmpty(token)) {
            Timber.tag("WXEntryActivity").i("postCountry: ========%s", countryCode);
            OkGo.<String>put(host + "api/account/me/country/" + countryCode).tag("wx_entry_account_me_country")
                    .headers("Authorization", token)
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .headers("isHlj","1")
                    .execute(new StringCallback() {
                                 @Override
                                 public void onSuccess(Response<String> response) {
                                     String body = response.body();
                                     Timber.tag("WXEntryActivity").i("%s%s", body, response.code());
                                     // Stores the Authorization token, not a value from the body,
                                     // under "user_id"; the response body and status code are only
                                     // logged.
                                     mSpUserId.edit().putString("user_id",token).apply();
                             }
                             }
                    );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both login requests by the tags they were sent with, unless login finished and
        // they must complete after the screen closes.
        if (!mLoginDone) {
            OkGo.getInstance().cancelTag("wx_entry_couplet_userDetail");
            OkGo.getInstance().cancelTag("wx_entry_account_me_country");
        }
    }
}
