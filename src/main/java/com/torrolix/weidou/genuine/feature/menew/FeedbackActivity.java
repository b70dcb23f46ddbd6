/*
 * Collects a feedback text and posts it as the "content" form field to one of three endpoints that
 * url() picks from the intent's tag. A TextWatcher cuts input past MAX_LENGTH, updates the counter
 * and enables the send button only for non-blank text. submit() disables the button while the
 * request runs; failed() turns it back on and shows a toast, while success shows a toast and
 * closes the screen.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Free-text feedback, up to MAX_LENGTH characters with a live counter. The "tag" extra says what
 * it is about: 1 the app (from Settings), 2 a coupon, anything else a deal; for a coupon or deal
 * "detailId" and "feedbackId" (the chosen reason) go into the path as for the fixed reasons.
 */
public class FeedbackActivity extends BaseActivity {
    /**
     * Counted in Java chars, so a character outside the Basic Multilingual Plane uses two of the
     * 200.
     */
    private static final int MAX_LENGTH = 200;
    private static final String TAG = "feedback_submit";

    @BindView(R.id.vEditTextContentEt)
    EditText vEditTextContentEt;
    @BindView(R.id.vTextChangeTv)
    TextView vTextChangeTv;
    @BindView(R.id.vOkFeedBackTv)
    TextView vOkFeedBackTv;

    private String host;
    private String token;
    private int tag;
    private int feedbackId;
    private int detailId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // host must end with "/", since url() appends the paths directly. Unlike on the
        // blocked-users screen, token comes from an intent extra and is null when that extra is
        // missing.
        host = getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
        token = getIntent().getStringExtra("token");
        // Missing extras read as 0, so a tag of 0 selects the deal endpoint, and ids of 0 go into
        // its path.
        tag = getIntent().getIntExtra("tag", 0);
        feedbackId = getIntent().getIntExtra("feedbackId", 0);
        detailId = getIntent().getIntExtra("detailId", 0);
        vTextChangeTv.setText("0/" + MAX_LENGTH);
        // Starts disabled because the field starts empty.
        vOkFeedBackTv.setEnabled(false);
        vEditTextContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text pasted past the limit is cut back to 200 characters. The delete edits s
                // again, which runs afterTextChanged once more with the shortened text, so the
                // counter ends at 200/200.
                if (s.length() > MAX_LENGTH) {
                    s.delete(MAX_LENGTH, s.length());
                }
                vTextChangeTv.setText(s.length() + "/" + MAX_LENGTH);
                // Whitespace-only input keeps the button disabled, which matches submit()
                // receiving trimmed text.
                vOkFeedBackTv.setEnabled(s.toString().trim().length() > 0);
            }
        });
        vOkFeedBackTv.setOnClickListener(v -> submit(vEditTextContentEt.getText().toString().trim()));
    }

    /**
     * For example, tag 2 with detailId 15 and feedbackId 3 gives host +
     * "api/coupon/user/feedback/15/3". Tag 1 ignores both ids.
     */
    private String url() {
        if (tag == 1) {
            return host + "api/account/feedback";
        } else if (tag == 2) {
            return host + "api/coupon/user/feedback/" + detailId + "/" + feedbackId;
        }
        return host + "api/v2/info/user/feedback/" + detailId + "/" + feedbackId;
    }

    private void submit(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The button stays disabled until the reply arrives, so repeated taps cannot send the same
        // feedback twice. failed() turns it back on.
        vOkFeedBackTv.setEnabled(false);
        OkGo.<String>post(url())
                .tag(TAG)
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .params("content", content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            // A reply whose code is non-zero or missing, or whose body cannot be
                            // parsed, falls through to failed().
                            if (obj.optInt("code", -1) == 0) {
                                ToastUtils.showShort(FeedbackActivity.this, getString(R.string.req_quest_success));
                                finish();
                                return;
                            }
                        } catch (JSONException | RuntimeException e) {
                            e.printStackTrace();
                        }
                        failed();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        failed();
                    }
                });
    }

    private void failed() {
        vOkFeedBackTv.setEnabled(true);
        // The server's own message is never shown here; every failure gets the same fixed text.
        ToastUtils.showShort(this, getString(R.string.fragment_me_new_text_74));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(TAG);
    }
}
