/*
 * Signs up a new account and then logs it in, through a chain of Retrofit calls where each starts
 * on the previous one's success. A register tap reads the three fields and may start a separate
 * mailing-list subscription. It then shows the progress dialog and fetches a nonce, register posts
 * the account with that nonce, and login posts the same email and password. On login success
 * saveUserInfo stores the session and profile in MyPreferences before loginSkip leaves the screen.
 * The field values are kept in nickname, email and password so the later callbacks can reuse them.
 */
package com.torrolix.weidou.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrolix.weidou.activity.BasicViewActivity;
import com.torrolix.weidou.activity.R;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.pojo.UserBody;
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

public class RegisterFragment extends BaseFragment{

    private String mTitle;
    /**
     * Captured on the register tap and read later by register's and login's callbacks.
     */
    private String nickname;
    private String email;
    private String password;

    private String screen_name = "Register_Page";
    private Tracker mTracker;
    private FirebaseAnalytics mFirebaseAnalytics;

    private EditText e_username;
    private EditText e_email;
    private EditText e_pwd;
    private Button btn_register;
    private CheckBox e_subscribe;

    public static RegisterFragment getInstance(String mTitle) {
        RegisterFragment sf = new RegisterFragment();
        sf.mTitle = mTitle;
        return sf;
    }

    @Override
    public void initView() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTracker = ((GlobalApplication) getActivity().getApplication()).getDefaultTracker();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_register, null);

        e_username = view.findViewById(R.id.edit_username);
        e_email = view.findViewById(R.id.edit_email);
        e_pwd = view.findViewById(R.id.edit_pwd);
        e_subscribe = view.findViewById(R.id.edit_subscribe);
        btn_register = view.findViewById(R.id.btn_register);
        // A single OnRegisterClick handles the tap and also receives the nonce reply, since it is
        // both the click listener and the Retrofit callback.
        btn_register.setOnClickListener(new OnRegisterClick());

        return view;
    }

    /**
     * onClick enqueues the nonce request with this object as its callback, and onResponse carries
     * on into register with the nonce from the reply.
     */
    private class OnRegisterClick implements View.OnClickListener, Callback<ResponseBody> {

        @Override
        public void onClick(View v) {
            // Values are trimmed, so spaces around them are not sent to the server.
            nickname = String.valueOf(e_username.getText().toString().trim());
            email = String.valueOf(e_email.getText().toString().trim());
            password = String.valueOf(e_pwd.getText().toString().trim());

            if (nickname != null && email != null && password != null) {

                // Subscription runs as its own request chain alongside registration; its outcome
                // does not affect the register flow, and the preference is set as soon as it
                // starts, whatever the reply.
                if (e_subscribe.isChecked()) {
                    logEvent("user_subscribe", "register", "mailchimp", email);
                    subscribeNonce(email);
                    MyPreferences.setAppPerenceBoolean("user_subscribe", true);
                }

                // The dialog stays up across the nonce, register and login requests and is hidden
                // wherever the chain stops.
                showProgressDialog("", requireContext().getResources().getString(R.string.loading));

                // Each call builds its own Retrofit instance on the same base URL; the nonce is
                // asked for with the current language type and the values "user" and "register".
                Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.newsapp.example/rs1/").build();
                WeidouAPI.GetNonce_Interface nonce_interface = retrofit.create(WeidouAPI.GetNonce_Interface.class);
                Call<ResponseBody> call = nonce_interface.getCall(LanguageUtil.getLanguageType(), "user", "register");
                call.enqueue(this);

            }
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Retrofit leaves body null on a non-2xx reply, and then only the dialog is hidden.
            if (response.body() != null) {
                try {
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);
                    String state = jsonObject.getString("status");

                    // Only a status of "ok" carries a nonce; any other status ends the chain with
                    // a generic failure toast.
                    if ("ok".equals(state)) {
                        String nonce = jsonObject.getString("nonce");
                        register(nonce);
                    } else {
                        Toast.makeText(getActivity(), "注册失败", Toast.LENGTH_SHORT).show();

                        hideProgressDialog();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                hideProgressDialog();
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Toast.makeText(getActivity(), "注册失败", Toast.LENGTH_SHORT).show();

            hideProgressDialog();
        }
    }

    /**
     * Posts the new account with the nonce just fetched. The arguments are positional and must
     * follow the parameter order of PostUserRegister_Interface.postDetail, which gets email and
     * nickname twice each.
     */
    private void register(String nonce) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.newsapp.example/rs1/").build();
        WeidouAPI.PostUserRegister_Interface register_interface = retrofit.create(WeidouAPI.PostUserRegister_Interface.class);
        Call<ResponseBody> call = register_interface.postDetail(
                LanguageUtil.getLanguageType(),
                email,
                email,
                nickname,
                nickname,
                password,
                "no",
                nonce);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        String state = jsonObject.getString("status");
                        // On "ok" it reports success to both analytics services and logs in with
                        // the same credentials; otherwise it toasts the server's "error" text and
                        // hides the dialog.
                        if ("ok".equals(state)) {
                            Toast.makeText(getActivity(), requireContext().getString(R.string.registered), Toast.LENGTH_SHORT).show();
                            mTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("ARegister_Page")
                                    .setAction("Success")
                                    .setLabel("0")
                                    .build());
                            logEvent("user_register", screen_name, "register_success", email);
                            // The dialog is left up here because login hides it once its own
                            // request ends.
                            login(email, password);
                        } else {
                            String error = jsonObject.getString("error");
                            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

                            hideProgressDialog();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    hideProgressDialog();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Posts email and password. On "ok" with a user object it records the user id to analytics,
     * saves the reply's cookie and profile, then navigates away; any other status toasts the
     * server's "error" text.
     */
    public void login(final String email, String password) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.newsapp.example/rs1/").build();
        WeidouAPI.PostUserLogin_Interface login_interface = retrofit.create(WeidouAPI.PostUserLogin_Interface.class);
        Call<ResponseBody> call = login_interface.postDetail(LanguageUtil.getLanguageType(), email, password);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        String state = jsonObject.getString("status");

                        if ("ok".equals(state)) {
                            JSONObject userJson = jsonObject.getJSONObject("user");
                            if (userJson != null) {
                                UserBody body = new UserBody(userJson);
                                mTracker.send(new HitBuilders.EventBuilder()
                                        .setCategory(screen_name + "")
                                        .setAction("Success")
                                        .setLabel(body.id.toString())
                                        .build());
                                logEvent("user_login", screen_name, "login_success", body.id.toString());

                                saveUserInfo(jsonObject.getString("cookie"), body);

                                loginSkip();
                            }
                        } else {
                            String error = jsonObject.getString("error");
                            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Reached after every reply that has a body, whether it succeeded, failed or threw
                // inside the try, so the dialog from onClick is dismissed at the end of the chain.
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgressDialog();
            }
        });
    }

    /**
     * First half of the mailing-list subscription: fetches a nonce for "subscribe_mailchimp" and
     * hands it to subscribeUser. Errors and non-ok statuses end it without a message and without
     * touching the dialog.
     */
    public void subscribeNonce(String email) {
        if (email != null) {
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.newsapp.example/rs1/").build();
            WeidouAPI.GetNonce_Interface nonce_interface = retrofit.create(WeidouAPI.GetNonce_Interface.class);
            Call<ResponseBody> call = nonce_interface.getCall(LanguageUtil.getLanguageType(), "user", "subscribe_mailchimp");
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        try {
                            String result = response.body().string();
                            JSONObject jsonObject = new JSONObject(result);
                            String state = jsonObject.getString("status");
                            if ("ok".equals(state)) {
                                String nonce = jsonObject.getString("nonce");
                                subscribeUser(nonce, email);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Posts the nonce and email to subscribe; both callbacks are empty, so the reply is not acted
     * on.
     */
    public void subscribeUser(String nonce, String email){
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.newsapp.example/rs1/").build();
        WeidouAPI.PostUserSubscribe_Interface subscribe_interface = retrofit.create(WeidouAPI.PostUserSubscribe_Interface.class);
        Call<ResponseBody> longinCall = subscribe_interface.subscribeUser(LanguageUtil.getLanguageType(), nonce, email);
        longinCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    /**
     * Writes the session cookie under "user_cookie", the key PostListFragment sends with its
     * favorites request, along with the user's id, name and email.
     */
    private void saveUserInfo(String cookie, UserBody body) {
        MyPreferences.setAppPerenceAttribute("user_cookie", cookie);
        MyPreferences.setAppPerenceAttribute("userid", body.id.toString());
        MyPreferences.setAppPerenceAttribute("user_name", body.nickname);
        MyPreferences.setAppPerenceAttribute("user_email", body.email);

        // An avatar URL containing "gravatar" is not written, so user_photo is not set in that
        // case.
        if (!body.avatar.contains("gravatar")){
            MyPreferences.setAppPerenceAttribute("user_photo", body.avatar);
        }

        MyPreferences.setAppPerenceAttribute("user_suggestion", "false");

        // The profile extras are written only when the reply included xprofile.
        if (body.xprofile != null) {
            MyPreferences.setAppPerenceAttribute("user_gender", body.xprofile.gender);
            MyPreferences.setAppPerenceAttribute("user_birthday", body.xprofile.birthday);
            MyPreferences.setAppPerenceAttribute("user_location", body.xprofile.location);
            MyPreferences.setAppPerenceAttribute("user_phone", body.xprofile.phone);
        }
    }

    /**
     * 登录成功，跳转首页面
     */
    private void loginSkip() {
        // If login_skip is set, the host activity is simply finished. The first time through, the
        // flag is set and BasicViewActivity is started in a new task, but only if some activity
        // resolves the intent.
        if (MyPreferences.getAppPerenceBoolean("login_skip")) {
            getActivity().finish();
        } else {
            MyPreferences.setAppPerenceBoolean("login_skip", true);

            Intent intent = new Intent(getActivity(), BasicViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

}
