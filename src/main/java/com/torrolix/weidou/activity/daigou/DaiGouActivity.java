/*
 * Collects a one-time form (four multi-select category rows, one single-select range group and two
 * text fields) and posts it to the server, then moves on to SplashActivity. onCreate reads the
 * token, user id and server host from shared preferences, then wires the views. Each tap goes to
 * onClick and each text edit to afterTextChanged; both end by calling setButtonStatu, which
 * recomputes the shared selected flag that gates submission. Either response stores hasDg, so
 * later launches forward straight to HomeActivity, and onDestroy cancels the request by its tag.
 */
package com.torrolix.weidou.activity.daigou;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.SplashActivity;
import com.torrolix.weidou.common.util.OSUtils;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.Utils;
import com.peldezo.domain.content.ISharedPreferences;

import javax.inject.Inject;

import timber.log.Timber;

public class DaiGouActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private static final String TAG = "DaiGouActivity";
    /**
     * Selection flags for the eight rows, each 0 or 1. s1–s4 are independent check boxes indexed
     * into arr, while s5–s8 act as a single-choice group indexed into arr1, so at most one of them
     * is 1.
     */
    private int s1;
    private int s2;
    private int s3;
    private int s4;
    private int s5;
    private int s6;
    private int s7;
    private int s8;
    private ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8;
    private EditText etWx, etSr;
    private TextView tvOk;
    /**
     * Mirrors tvOk's selected state and is kept by setButtonStatu; onClick ignores submit taps
     * while it is false.
     */
    private boolean selected;
    private SharedPreferences user;
    /**
     * Filled by DaiGouActivity_MembersInjector.injectMPreferences, separately from the
     * BaseActivity field of the same name.
     */
    @Inject
    ISharedPreferences mPreferences;
    /**
     * Labels for rows ll1–ll4; the checked ones are joined with ';' into the daigouDomains
     * parameter.
     */
    private final String[] arr = new String[]{"母婴 | 奶粉", "美妆 | 护肤", "箱包 | 服饰", "红酒 | 文娱"};
    /**
     * Labels for rows ll5–ll8; the one chosen label is sent as customerNums.
     */
    private final String[] arr1 = new String[]{"0-3k", "3-10k", "10-60k", "60k以上"};
    private String clientId;
    private String host;
    private String token;
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = PreferenceManager.getDefaultSharedPreferences(this);
        // A stored hasDg means a submit already got a response, success or error, so the activity
        // forwards to HomeActivity and finishes.
        boolean hasDg = user.getBoolean("hasDg", false);
        if(hasDg){
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
        setContentView(R.layout.daigou);
        // The client id may be empty at this point; onClick fetches it again before sending.
        clientId = OSUtils.getCid();
        Timber.tag("dev").e("clientId==%s",clientId);
        // The token only decides whether uuid is sent; the value sent as uuid is the stored
        // user_id.
        token = user.getString("token", "");
        SharedPreferences save = getSharedPreferences("save", MODE_PRIVATE);
        // Server base URL from the separate "save" preferences file, with a fixed fallback;
        // request paths are appended directly, so it must end with a slash.
        host = save.getString("host", "http://api.service.example/");
        uuid = user.getString("user_id", "");
        initView();
    }

    private void initView() {
        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv3 = (ImageView) findViewById(R.id.iv3);
        iv4 = (ImageView) findViewById(R.id.iv4);
        iv5 = (ImageView) findViewById(R.id.iv5);
        iv6 = (ImageView) findViewById(R.id.iv6);
        iv7 = (ImageView) findViewById(R.id.iv7);
        iv8 = (ImageView) findViewById(R.id.iv8);
        etWx = (EditText) findViewById(R.id.etWx);
        etSr = (EditText) findViewById(R.id.etSr);
        tvOk = (TextView) findViewById(R.id.tvOk);
        // Clicks are taken on the row containers ll1–ll8, while the ImageViews only display the
        // check state.
        findViewById(R.id.ll1).setOnClickListener(this);
        findViewById(R.id.ll2).setOnClickListener(this);
        findViewById(R.id.ll3).setOnClickListener(this);
        findViewById(R.id.ll4).setOnClickListener(this);
        findViewById(R.id.ll5).setOnClickListener(this);
        findViewById(R.id.ll6).setOnClickListener(this);
        findViewById(R.id.ll7).setOnClickListener(this);
        findViewById(R.id.ll8).setOnClickListener(this);
        tvOk.setOnClickListener(this);
        // Both text fields re-run setButtonStatu after every edit, so the submit button tracks
        // typing.
        etSr.addTextChangedListener(this);
        etWx.addTextChangedListener(this);
    }

    /**
     * Row taps flip a flag and its icon, and the submit tap validates and posts the request. Every
     * path except a failed validation falls through to setButtonStatu.
     */
    @Override
    public void onClick(View v) {
        String wx;
        String sr;
        String drs = "";
        String rks = "";
        switch (v.getId()) {
            case R.id.ll1:
                s1 = s1 == 0 ? 1 : 0;
                iv1.setImageResource(s1 == 0 ? R.drawable.kuang_unselect : R.drawable.kuang_select);
                break;
            case R.id.ll2:
                s2 = s2 == 0 ? 1 : 0;
                iv2.setImageResource(s2 == 0 ? R.drawable.kuang_unselect : R.drawable.kuang_select);
                break;
            case R.id.ll3:
                s3 = s3 == 0 ? 1 : 0;
                iv3.setImageResource(s3 == 0 ? R.drawable.kuang_unselect : R.drawable.kuang_select);
                break;
            case R.id.ll4:
                s4 = s4 == 0 ? 1 : 0;
                iv4.setImageResource(s4 == 0 ? R.drawable.kuang_unselect : R.drawable.kuang_select);
                break;
            case R.id.ll5:
                // Rows 5–8 form one choice: selecting a row clears the other three flags and
                // icons, while tapping the selected row clears it and leaves none chosen.
                if (s5 == 0) {
                    s5 = 1;
                    s6 = s7 = s8 = 0;
                    iv6.setImageResource(R.drawable.kuang_unselect);
                    iv7.setImageResource(R.drawable.kuang_unselect);
                    iv8.setImageResource(R.drawable.kuang_unselect);
                } else {
                    s5 = 0;
                }
                iv5.setImageResource(s5 == 0 ? R.drawable.kuang_unselect : R.drawable.kuang_select);
                break;
            case R.id.ll6:
                if (s6 == 0) {
                    s6 = 1;
                    s5 = s7 = s8 = 0;
                    iv5.setImageResource(R.drawable.kuang_unselect);
                    iv7.setImageResource(R.drawable.kuang_unselect);
                    iv8.setImageResource(R.drawable.kuang_unselect);
                }else{
                    s6 = 0;
                }
                iv6.setImageResource(s6 == 0 ? R.drawable.kuang_unselect : R.drawable.kuang_select);
                break;
            case R.id.ll7:
                if (s7 == 0) {
                    s7 = 1;
                    s6 = s5 = s8 = 0;
                    iv6.setImageResource(R.drawable.kuang_unselect);
                    iv5.setImageResource(R.drawable.kuang_unselect);
                    iv8.setImageResource(R.drawable.kuang_unselect);
                }else{
                    s7 = 0;
                }
                iv7.setImageResource(s7 == 0 ? R.drawable.kuang_unselect : R.drawable.kuang_select);
                break;
            case R.id.ll8:
                if (s8 == 0) {
                    s8 = 1;
                    s6 = s7 = s5 = 0;
                    iv6.setImageResource(R.drawable.kuang_unselect);
                    iv7.setImageResource(R.drawable.kuang_unselect);
                    iv5.setImageResource(R.drawable.kuang_unselect);
                }else{
                    s8 = 0;
                }
                iv8.setImageResource(s8 == 0 ? R.drawable.kuang_unselect : R.drawable.kuang_select);
                break;
            case R.id.tvOk:
                // A submit tap while selected is false does nothing beyond the status refresh
                // below.
                if (selected) {
                    wx = etWx.getText().toString().trim();
                    sr = etSr.getText().toString().trim();
                    // Builds drs in row order, inserting ';' only between items; for example, with
                    // s1 and s3 set it becomes arr[0] + ";" + arr[2].
                    if (s1 == 1) {
                        drs = arr[0];
                    }
                    if (s2 == 1) {
                        if (TextUtils.isEmpty(drs)) {
                            drs = arr[1];
                        } else {
                            drs = drs + ";" + arr[1];
                        }
                    }
                    if (s3 == 1) {
                        if (TextUtils.isEmpty(drs)) {
                            drs = arr[2];
                        } else {
                            drs = drs + ";" + arr[2];
                        }
                    }
                    if (s4 == 1) {
                        if (TextUtils.isEmpty(drs)) {
                            drs = arr[3];
                        } else {
                            drs = drs + ";" + arr[3];
                        }
                    }

                    // Because the group keeps at most one of s5–s8 set, only one of these
                    // assignments takes effect.
                    if (s5 == 1) {
                        rks = arr1[0];
                    }
                    if (s6 == 1) {
                        rks = arr1[1];
                    }
                    if (s7 == 1) {
                        rks = arr1[2];
                    }
                    if (s8 == 1) {
                        rks = arr1[3];
                    }
                    // These checks repeat the rules in setButtonStatu; each shows a toast and
                    // returns before any request is made, skipping the status refresh.
                    if (TextUtils.isEmpty(drs)) {
                        Utils.showToast(this, "请选择代购类型");
                        return;
                    }
                    if (TextUtils.isEmpty(rks)) {
                        Utils.showToast(this, "请选择辐射人数");
                        return;
                    }
                    if (TextUtils.isEmpty(wx)) {
                        Utils.showToast(this, "请输入微信号");
                        return;
                    }
                    if (TextUtils.isEmpty(sr)) {
                        Utils.showToast(this, "请输入代购收入");
                        return;
                    }
                    // Retries the lookup in case it was not ready during onCreate; because of
                    // string concatenation, a null result is sent as the text "null".
                    if(TextUtils.isEmpty(clientId)){
                        Timber.tag("dev").e("TextUtils.isEmpty(clientId");
                        clientId = ""+OSUtils.getCid();
                    }
                    Timber.tag("dev").e("clientId==%s",clientId);
                    HttpParams params = new HttpParams();
                    params.put("daigouDomains", drs, new boolean[0]);
                    params.put("customerNums", rks, new boolean[0]);
                    params.put("wechatAccount", wx, new boolean[0]);
                    params.put("income", sr, new boolean[0]);
                    params.put("getuiId", clientId, new boolean[0]);
                    // uuid is sent empty when no token is stored, so user_id only goes out
                    // alongside a token.
                    if (TextUtils.isEmpty(token)) {
                        params.put("uuid", "", new boolean[0]);
                    } else {
                        params.put("uuid", uuid, new boolean[0]);
                    }
                    Timber.tag("dev").e("参数：%s", params.toString());
                    // The request tag must match the one cancelled in onDestroy; the
                    // Accept-Language header carries LanguageUtil's current language type.
                    OkGo.<String>post(host + "api/user/dg-info")
                            .tag("diagou_user_dg_info")
                            .params(params)
                            .headers("Accept-Language", LanguageUtil.getLanguageType())
                            .execute(new Callback());
                }
                break;
        }
        setButtonStatu();
    }

    /**
     * Both outcomes do the same thing: store hasDg, open SplashActivity and finish. The form is
     * therefore not shown again after an error either.
     */
    private class Callback extends StringCallback {

        @Override
        public void onSuccess(Response<String> response) {
            String body = response.body();
            Timber.tag(TAG).e("onSuccess:%s", body);
            // apply writes in the background; onCreate reads this flag on the next launch.
            user.edit().putBoolean("hasDg", true).apply();
            startActivity(new Intent(DaiGouActivity.this, SplashActivity.class));
            finish();
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            Timber.tag(TAG).e("onError:%s", response.message());
            user.edit().putBoolean("hasDg", true).apply();
            startActivity(new Intent(DaiGouActivity.this, SplashActivity.class));
            finish();
        }
    }

    /**
     * Enables submit only when both trimmed text fields are non-empty, at least one of s1–s4 is
     * set and one of s5–s8 is set. drz and rkz are true when their group has nothing chosen.
     */
    private void setButtonStatu() {
        String wx = etWx.getText().toString().trim();
        String sr = etSr.getText().toString().trim();
        boolean drz = s1 == 0 && s2 == 0 && s3 == 0 && s4 == 0;
        boolean rkz = s5 == 0 && s6 == 0 && s7 == 0 && s8 == 0;
        if (!TextUtils.isEmpty(wx) && !TextUtils.isEmpty(sr) && !drz && !rkz) {
            selected = true;
            tvOk.setSelected(true);
        } else {
            selected = false;
            tvOk.setSelected(false);
        }
    }

    /**
     * Only afterTextChanged is used; the other two TextWatcher callbacks are empty because the
     * interface requires them.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        setButtonStatu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still running under the tag set in onClick.
        OkGo.getInstance().cancelTag("diagou_user_dg_info");
    }
}
