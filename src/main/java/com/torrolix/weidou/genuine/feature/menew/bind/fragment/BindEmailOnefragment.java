/*
 * First step of binding an email: the user types an address, and the button's look follows whether
 * the field is empty. A tap checks the address locally before asking the server to send a code.
 * The button is disabled for each attempt and re-enabled on every exit path. A server code of 0
 * opens BindEamilTwoActivity with host, email and token; any other code shows the server's data
 * text under the field.
 */
package com.torrolix.weidou.genuine.feature.menew.bind.fragment;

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
import com.lzy.okgo.request.GetRequest;
import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.FragmentBindEmailBinding;
import com.torrolix.weidou.genuine.core.BaseFragment;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.menew.bind.BindEamilTwoActivity;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.view.NoDoubleClickListener;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BindEmailOnefragment extends BaseFragment {
  private static final String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
  private FragmentBindEmailBinding binding;
  private String host = "";
  private String token = "";
  /**
   * Set once an error has been shown and never cleared here, so from then on every edit hides
   * tvError.
   */
  private boolean error_staues = false;

  /**
   * host is joined directly in front of "api/...", so it must already end with its own path
   * separator.
   */
  public BindEmailOnefragment(String host, String token) {
    this.host = host;
    this.token = token;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentBindEmailBinding.inflate(inflater, container, false);
    BusProvider.register(this);
    initView();
    return binding.getRoot();
  }

  private void initView() {
    binding.UserEmail.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (error_staues) {
          binding.tvError.setVisibility(View.INVISIBLE);
        }

        // Only the button's background and text colour change here; the button stays enabled, and
        // an empty field is caught again on click.
        if (TextUtils.isEmpty(s.toString())) {
          binding.buttonLogin.setBackground(getResources().getDrawable(R.drawable.bg_yellow_8));
          binding.tvButton.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        } else {
          binding.buttonLogin.setBackground(getResources().getDrawable(R.drawable.bg_yellow_1_8));
          binding.tvButton.setTextColor(getResources().getColor(R.color.color_4a4a4a));
        }
      }
    });
    binding.buttonLogin.setEnabled(true);
    binding.buttonLogin.setOnClickListener(new NoDoubleClickListener() {
      @Override
      protected void onNoDoubleClick(View v) {
        // Disabled while this click is handled, so repeated taps cannot send more code requests.
        // It is turned back on after a validation failure, empty input, a server reply or a failed
        // request.
        binding.buttonLogin.setEnabled(false);
        //发送获取验证码
        if (!TextUtils.isEmpty(binding.UserEmail.getText().toString())) {
          if (isEmail(binding.UserEmail.getText().toString())) {
            binding.tvError.setVisibility(View.INVISIBLE);
            binding.llEmail.setBackground(getResources().getDrawable(R.drawable.account_input_bg));
            // The typed address is appended to the path as it is, and the Authorization header
            // carries the token unchanged.
            GetRequest<String> request = OkGo.<String>get(host + "api/binding/sendAuth/email/" + binding.UserEmail.getText().toString())
                    .tag("binding_sendAuth_email_address")
                    .headers("Authorization", token)
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .headers("isHlj","1");
            request.execute(new StringCallback() {
              @Override
              public void onSuccess(Response<String> response) {
                String body = response.body();
                // Re-enabled before the body is checked, so every reply, good or bad, frees the
                // button.
                binding.buttonLogin.setEnabled(true);
                if (TextUtils.isEmpty(body)) {
                  ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_74));
                } else {
                  try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.has("code")) {
                      int code = jsonObject.optInt("code");
                      // data is the server's text, and it is shown to the user only when code is
                      // non-zero.
                      String data = jsonObject.optString("data");
                      if (code == 0) {
                        //获取验证码成功
                        ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_86));
                        Intent intent = new Intent(requireActivity(), BindEamilTwoActivity.class);
                        intent.putExtra("host", host)
                                .putExtra("email", binding.UserEmail.getText().toString())
                                .putExtra("token", token);
                        startActivity(intent);
                      } else {
                        binding.tvError.setVisibility(View.VISIBLE);
                        error_staues = true;
                        binding.tvError.setText(data);
                      }
                    } else {
                      // A reply without a "code" key is treated like an empty one.
                      ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_74));
                    }

                  } catch (JSONException e) {
                    // A body that is not JSON is only logged; the user sees nothing, but the
                    // button is already usable again.
                    e.printStackTrace();
                  }
                }
              }

              @Override
              public void onError(Response<String> response) {
                super.onError(response);
                binding.buttonLogin.setEnabled(true);
              }
            });
          } else {
            // The local format check failed, so no request is sent.
            binding.tvError.setText(getString(R.string.fragment_me_new_text_87));
            binding.tvError.setVisibility(View.VISIBLE);
            error_staues = true;
            binding.buttonLogin.setEnabled(true);
          }
        } else {
          binding.buttonLogin.setEnabled(true);
        }
      }
    });
  }

  /**
   * 按 REGEX_EMAIL 校验邮箱格式
   */
  public static boolean isEmail(String str) {
    // Pattern.matches compiles REGEX_EMAIL on every call and needs the whole string to match, not
    // just a part of it.
    return Pattern.matches(REGEX_EMAIL, str);
  }
}
