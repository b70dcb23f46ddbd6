/*
 * Lets the user edit one account field named in the launching intent's extras, then posts the new
 * value to a web service. onCreate stores the extras in `data`. initView reads type, meta_key,
 * value and title from them and shows either a text box or an open/close radio group. The submit
 * listener collects the input and calls postUserMeta. That method picks one of two endpoints by
 * meta_type, reads the JSON reply, saves the value to preferences on success and closes the
 * screen. Analytics hits are sent only while the "accept_privacy" preference is true.
 */
package com.torrolix.weidou.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.pojo.AvatarResultBody;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.MyPreferences;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class IndividualEditorActivity extends BaseActivity {
    private static final String TAG = "IndividualEditorActivity";
    private String screen_name = "Info_Editor_Page";
    private Tracker mTracker;
    /**
     * Intent extras; initView dereferences them without a null check, so the activity must be
     * started with extras holding "type", "meta_key", "value" and "title".
     */
    private Bundle data;
    private EditText edit_modify;
    /**
     * Set once in initView and read later by the submit listener and the network callback; a
     * missing "type" extra leaves meta_type null, and postUserMeta would then throw on contains.
     */
    private String meta_key, meta_type;
    private RadioGroup rgGroup;
    private AvatarResultBody avatar_result;
    private TextView txt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_editor);
        GlobalApplication application = (GlobalApplication) getApplication();
        // The tracker is fetched here only after consent, but onResume fetches it again
        // unconditionally.
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker = application.getDefaultTracker();
            mTracker.setScreenName(screen_name);
        }
        data = getIntent().getExtras();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "Setting screen name: " + screen_name);
        GlobalApplication application = (GlobalApplication) getApplication();
        mTracker = application.getDefaultTracker();
        // A screen view is recorded on every resume, not only on first creation.
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker.setScreenName(screen_name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        setScreen(this, screen_name);
    }

    @Override
    public void initView() {
        TextView txt_individual_modify_title = findViewById(R.id.title_individual_modify);
        this.edit_modify = findViewById(R.id.edit_modify);
        TextView txt_individual_modify_cancel = findViewById(R.id.txt_individual_modify_cancel);
        TextView txt_individual_modify_submit = findViewById(R.id.txt_individual_modify_submit);
        this.rgGroup = findViewById(R.id.rb_group);

        meta_type = data.getString("type");
        meta_key = data.getString("meta_key");

        String value = data.getString("value");
        txt_individual_modify_title.setText(data.getString("title"));

        // The "suggestion" field is a boolean toggle: "true" checks open, and any other value,
        // null included, checks close.
        if ("suggestion".equals(meta_key)) {
            rgGroup.setVisibility(View.VISIBLE);
            edit_modify.setVisibility(View.GONE);

            if ("true".equals(value)) {
                rgGroup.check(R.id.rb_open);
            } else {
                rgGroup.check(R.id.rb_close);
            }
        } else {
            // A value containing a "please enter" prompt in one of three scripts becomes a hint,
            // so the box starts empty. For example, "Please enter nickname" shows as grey hint
            // text, while "Tom" is prefilled and editable. A null value throws here.
            if (value.contains("请输入") || value.contains("請輸入") || value.contains("Please enter")) {
                edit_modify.setHint(value);
            } else {
                edit_modify.setText(value);
            }
        }

        txt_individual_modify_submit.setOnClickListener(new OnUpdateUserMeta());
        txt_individual_modify_cancel.setOnClickListener(v -> finish());
    }


    private void postUserMeta(String key, String value) {
        // No converter factory is added, so the interface methods must return raw ResponseBody,
        // which is parsed by hand below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.site.example/rs1/")
                .build();
        final String user_cookie = MyPreferences.getAppPerenceAttribute("user_cookie");
        final WeidouAPI.PostUserMeta_Interface postUserMetaInterface = retrofit.create(WeidouAPI.PostUserMeta_Interface.class);
        Call<ResponseBody> metaCall;
        //type=profile 的结构不一样，单独处理
        if (this.meta_type.contains("profile")) {
            // The profile endpoint receives only the value and never the key.
            metaCall = postUserMetaInterface.postXProfilePhone(LanguageUtil.getLanguageType(), user_cookie, value);
        } else {
            metaCall = postUserMetaInterface.postMeta(LanguageUtil.getLanguageType(), user_cookie, key, value);
        }

        metaCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body, as with an unsuccessful HTTP status, is dropped without any message
                // to the user.
                if (response.body() != null) {
                    try {
                        Boolean update = false;
                        String errorMessage = getString(R.string.text_edit_error);
                        String body = response.body().string();
                        JSONObject jsonObject = new JSONObject(body);
                        String status = jsonObject.getString("status");
                        if ("ok".equals(status)) {
                            if (IndividualEditorActivity.this.meta_type.contains("profile")) {
                                // Profile replies nest the result under an object named by the
                                // field key, with an integer flag. For example, key "phone"
                                // expects {"status":"ok","phone":{"updated":1}}.
                                JSONObject xProfile = jsonObject.getJSONObject(key);
                                int updated = xProfile.getInt("updated");
                                if (updated == 1) {
                                    update = true;
                                }
                            } else {
                                // Other replies carry a boolean "updated", and an "error" string
                                // when it is false, which is appended to the toast text.
                                update = jsonObject.getBoolean("updated");
                                if (!update) {
                                    final String error = jsonObject.getString("error");
                                    errorMessage = errorMessage + ": " + error;
                                }
                            }

                            if (update) {
                                // Keys are matched with contains, so any key holding "nickname" is
                                // saved as user_name, and that test runs before the phone test.
                                if (key.contains("nickname")) {
                                    MyPreferences.setAppPerenceAttribute("user_name", value);
                                } else if (key.contains("phone")) {
                                    // "true" or "false" for a phone key toggles visibility rather
                                    // than setting a number, so the stored phone becomes the
                                    // input-prompt string resource.
                                    if (value.equals("true") || value.equals("false")) { //更新公开或非公开
                                        MyPreferences.setAppPerenceAttribute("user_phone", getString(R.string.text_input_phone_number));
                                    } else {
                                        MyPreferences.setAppPerenceAttribute("user_phone", value);
                                    }
                                } else if ("suggestion".equals(key)) {
                                    MyPreferences.setAppPerenceAttribute("user_suggestion", value);
                                } else {
                                    // Unrecognised keys are saved under their own name.
                                    MyPreferences.setAppPerenceAttribute(key, value);
                                }

                                Toast.makeText(IndividualEditorActivity.this, getString(R.string.text_edit_success), Toast.LENGTH_SHORT).show();
                                // The screen closes only on success; failures leave it open so the
                                // user can retry.
                                finish();
                            } else {
                                Toast.makeText(IndividualEditorActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A status other than "ok" is reported as a network error.
                            Toast.makeText(IndividualEditorActivity.this, getString(R.string.network_loading_error), Toast.LENGTH_SHORT).show();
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
                Toast.makeText(IndividualEditorActivity.this, getString(R.string.network_loading_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private class OnUpdateUserMeta implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String text;
            if("suggestion".equals(meta_key)){
                // Maps the radio choice to the same "true"/"false" strings that initView checks,
                // so a saved value reloads into the matching button.
                text = rgGroup.getCheckedRadioButtonId() == R.id.rb_open ? "true":"false";
            }else {
                text = edit_modify.getText().toString();
            }
            postUserMeta(meta_key, text);
        }
    }
}
