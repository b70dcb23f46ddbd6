/*
 * Drives a phone-binding screen: the user keeps or picks a dial prefix, enters a number, requests
 * a verification code, then submits the six-digit code. initView loads the country lists, derives
 * the starting prefix from the index passed to the constructor, and wires two text watchers and
 * three click handlers. Both network calls read the prefix back from the label text, so once a
 * country is picked through PickActivity the label, not phoneCode, decides what is sent. Requests
 * carry the stored token as the Authorization header and are tagged so onDestroy can cancel them,
 * alongside releasing the country data loaded at start.
 */
package com.torrolix.weidou.genuine.feature.menew.bind.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.pickcountry.Country;
import com.torrolix.weidou.activity.pickcountry.CountryConventional;
import com.torrolix.weidou.activity.pickcountry.Language;
import com.torrolix.weidou.activity.pickcountry.PickActivity;
import com.torrolix.weidou.databinding.FragmentBindPhoneBinding;
import com.torrolix.weidou.genuine.core.BaseFragment;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.utils.CountDownTimerUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.LanguageUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhonefragment extends BaseFragment {

    private FragmentBindPhoneBinding binding;
    /**
     * Base address prepended verbatim to each API path, so it must already end with a slash for
     * the path to join.
     */
    private String host;
    private String token;
    /**
     * Starting prefix derived from countryCode; it stays 0 when the index is outside 0 to 5.
     */
    private int phoneCode;
    private int countryCode;

    /**
     * country is an index read only by the switch in initView to choose the starting prefix; host
     * and token are kept for every request URL and header.
     */
    public BindPhonefragment(String host, String token, int country) {
        this.host = host;
        this.token = token;
        this.countryCode = country;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created first because initView and every listener below read views
        // through it.
        binding = FragmentBindPhoneBinding.inflate(inflater, container, false);
        UserComponent.Initializer.init(getApplicationComponent(), getActivityModule()).inject(this);
        BusProvider.register(this);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        try {
            // Country lists are loaded in Simplified Chinese; a read or parse failure is only
            // printed and setup carries on with the rest of the screen.
            Country.load(requireContext(), Language.SIMPLIFIED_CHINESE);
            CountryConventional.load(requireContext(), Language.SIMPLIFIED_CHINESE);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        // Indexes 0 to 5 each give a fixed prefix; for example countryCode 2 sets phoneCode to 34
        // and the label reads +34, while any other index falls to default and the label reads +0.
        switch (countryCode) {//0,1,2,3,4,5
            case 0:
                phoneCode = 33;
                break;
            case 1:
                phoneCode = 49;
                break;
            case 2:
                phoneCode = 34;
                break;
            case 3:
                phoneCode = 39;
                break;
            case 4:
                phoneCode = 31;
                break;
            case 5:
                phoneCode = 44;
                break;
            default:
                break;
        }

        binding.vSelectedCountryTv.setText("+" + phoneCode);
        binding.vPhoneTipsTv.setVisibility(View.INVISIBLE);
        binding.vVerifyTipsTv.setVisibility(View.INVISIBLE);
        // The get-code view starts unclickable because the phone field starts empty; the watcher
        // below flips it once text appears.
        binding.vGetVerifyCodeTv.setClickable(false);
        binding.vEditTextPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides an earlier phone error so stale feedback does not linger.
                binding.vPhoneTipsTv.setVisibility(View.INVISIBLE);
                String phoneString = binding.vEditTextPhone.getText().toString();
                if (phoneString.length() > 0) {
                    // Clickability and colour change only while the view is enabled, so edits made
                    // while it is disabled leave it as it is.
                    if (binding.vGetVerifyCodeTv.isEnabled()) {
                        binding.vGetVerifyCodeTv.setClickable(true);
                        binding.vGetVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_4a4a4a));
                    }
                } else {
                    if (binding.vGetVerifyCodeTv.isEnabled()) {
                        binding.vGetVerifyCodeTv.setClickable(false);
                        binding.vGetVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                    }
                }
            }
        });
        binding.vEditTextVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.vVerifyTipsTv.setVisibility(View.INVISIBLE);
                String verifyString = binding.vEditTextVerify.getText().toString();
                // The submit view is enabled only at exactly six characters; five or seven both
                // leave it disabled with the lighter background.
                if (verifyString.length() == 6) {
                    binding.vToVerifyInfoTv.setEnabled(true);
                    binding.vToVerifyInfoTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_yellow_1_8));
                    binding.vToVerifyInfoTv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    binding.vToVerifyInfoTv.setEnabled(false);
                    binding.vToVerifyInfoTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_yellow_8));
                    binding.vToVerifyInfoTv.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        binding.vGetVerifyCodeTv.setOnClickListener(v -> {
            // The phone text is trimmed; an empty value shows one error, a number rejected by
            // checkTel shows another, and either return stops before any timer or request.
            String phone = binding.vEditTextPhone.getText().toString().trim();
            if (!phone.isEmpty()) {
                binding.vPhoneTipsTv.setVisibility(View.INVISIBLE);
                if (checkTel(phone)) {
                    binding.vPhoneTipsTv.setVisibility(View.INVISIBLE);
                } else {
                    binding.vPhoneTipsTv.setText(getString(R.string.fragment_me_new_text_76));
                    binding.vPhoneTipsTv.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                binding.vPhoneTipsTv.setText(getString(R.string.fragment_me_new_text_77));
                binding.vPhoneTipsTv.setVisibility(View.VISIBLE);
                return;
            }

            //请求获取验证码
            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(requireContext(),
                    binding.vGetVerifyCodeTv, binding.vEditTextPhone, 60000L, 1000L, getString(R.string.fragment_me_new_text_83));
            // The countdown starts before the request is sent, so it runs whatever the server
            // later answers.
            countDownTimerUtils.start();

            // The plus sign is stripped from the label and joined to the phone with a hyphen; with
            // label +34 and phone 612 the path is api/binding/sendAuth/mobile/34-612.
            String url = host + "api/binding/sendAuth/mobile/" + binding.vSelectedCountryTv.getText().toString().replace("+", "")
                    + "-" + phone;
            // Tagged so onDestroy can cancel it; this request also sends an isHlj header that the
            // verify request below does not.
            OkGo.<String>get(url)
                    .tag("bind_phone_binding_sendAuth_mobile")
                    .headers("Authorization", token)
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .headers("isHlj", "1")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = response.body();

                            // An empty body, or JSON without a code field, gives a generic toast;
                            // code 0 confirms the send and any other code shows the server's data
                            // field under the phone input. A body that is not JSON is only
                            // printed, with no message to the user.
                            if (TextUtils.isEmpty(data)) {
                                ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_74));
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    String message = jsonObject.optString("data");
                                    if (code == 0) {
                                        ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_75));
                                    } else {
                                        binding.vPhoneTipsTv.setText(message);
                                        binding.vPhoneTipsTv.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_74));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        });

        binding.vSelectedCountryTv.setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), PickActivity.class);
            // Request code 111 must match the check in onActivityResult.
            startActivityForResult(intent, 111);
        });

        binding.vToVerifyInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed code comes first, then prefix and phone joined as in the send request;
                // code 123456 with +34 and 612 gives api/binding/verifyCode/mobile/123456/34-612.
                String url = host + "api/binding/verifyCode/mobile/" + binding.vEditTextVerify.getText().toString().trim()
                        + "/" + binding.vSelectedCountryTv.getText().toString().replace("+", "") + "-"
                        + binding.vEditTextPhone.getText().toString().trim();
                OkGo.<String>get(url)
                        .tag("bind_phone_binding_verifyCode_mobile_verify_country_phone")
                        .headers("Authorization", token)
                        .headers("Accept-Language", LanguageUtil.getLanguageType())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String data = response.body();
                                if (TextUtils.isEmpty(data)) {
                                    ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_74));
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        if (jsonObject.has("code")) {
                                            int code = jsonObject.optInt("code");
                                            String message = jsonObject.optString("data");
                                            // Code 0 logs the success event and finishes the
                                            // hosting activity; any other code shows the server's
                                            // data field under the code input.
                                            if (code == 0) {
                                                ToastUtils.showShort(getContext(),  getString(R.string.fragment_me_new_text_78));
                                                mEventLogger.logFirebase("bd_phone_succes", null);
                                                requireActivity().finish();
                                            } else {
                                                binding.vVerifyTipsTv.setText(message);
                                                binding.vVerifyTipsTv.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            ToastUtils.showShort(getContext(), getString(R.string.fragment_me_new_text_74));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            }
        });
    }

    private boolean checkTel(String tel) {
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a country that fromJson returns as null, leaves the prefix unchanged.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            if (country != null) {
                binding.vSelectedCountryTv.setText("+" + country.code);
            }
        }
    }

    @Override
    public void onDestroy() {
        // These tags match the ones set on the two requests, so calls still pending end together
        // with the fragment.
        OkGo.getInstance().cancelTag("bind_phone_binding_sendAuth_mobile");
        OkGo.getInstance().cancelTag("bind_phone_binding_verifyCode_mobile_verify_country_phone");
        // Releases the country data loaded in initView.
        Country.destroy();
        CountryConventional.destroy();
        super.onDestroy();
    }
}
