/*
 * Second step of binding an email: it tells the user where the code went, starts a 60-second
 * resend countdown, and lets the user request another code. Digits typed into the verification
 * view are kept in the code field. The submit button becomes clickable only after onComplete
 * fires, and a click sends the six-character code to the server. A server code of 0 logs an event
 * and returns to BindEmailActivity; any other code shows the server's data text.
 */
package com.torrolix.weidou.genuine.feature.menew.bind.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jyn.vcview.VerificationCodeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.FragmentBindEmailCodeBinding;
import com.torrolix.weidou.genuine.core.BaseFragment;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.menew.bind.BindEmailActivity;
import com.torrolix.weidou.genuine.utils.CountDownEmailTimerUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BindEmailTwofragment extends BaseFragment {

  private FragmentBindEmailCodeBinding binding;
  private String host, token, email;
  private boolean error_staues = false;
  /**
   * Latest content of the verification view. Both onTextChange and onComplete write it, and the
   * click handler and verifyCodeMail read it.
   */
  private String code = "";

  public BindEmailTwofragment(String host, String token, String email) {
    this.host = host;
    this.token = token;
    this.email = email;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentBindEmailCodeBinding.inflate(inflater, container, false);
    // Fills this fragment's injected members through the user component before the view is set up.
    UserComponent.Initializer.init(getApplicationComponent(), getActivityModule()).inject(this);
    BusProvider.register(this);
    initView();
    return binding.getRoot();
  }

  private void initView() {
    binding.emailCodeTitle.setText("邮箱验证码已发送至 " + email + " 请注意查收");
    // 60000 ms in total with a 1000 ms tick gives sixty one-second steps, drawn on tvResend and
    // ivResend.
    CountDownEmailTimerUtils countDownEmailTimerUtils = new CountDownEmailTimerUtils
            (requireContext(), binding.tvResend, binding.ivResend, 60000L, 1000L);
    countDownEmailTimerUtils.start();
    binding.tvResend.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each tap builds and starts a new timer object instead of reusing the one from initView.
        CountDownEmailTimerUtils countDownEmailTimerUtils = new CountDownEmailTimerUtils
                (requireContext(), binding.tvResend, binding.ivResend, 60000L, 1000L);
        countDownEmailTimerUtils.start();
        // Same send endpoint as the first step, with the stored email in the path; unlike that
        // request, this one carries no isHlj header.
        GetRequest<String> request = OkGo.<String>get(host + "api/binding/sendAuth/email/" + email)
                .tag("bind_email_binding_sendAuth_email")
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType());
        request.execute(new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
            // A reply that comes after the user has left the screen is dropped.
            if (!isAdded()) {
              return;
            }
            String body = response.body();
            if (TextUtils.isEmpty(body)) {
              ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_335));
            } else {
              try {
                JSONObject jsonObject = new JSONObject(body);
                // Defaulting to -1 makes a body without a code count as a failure.
                int code = jsonObject.optInt("code", -1);
                if (code == 0) {
                  ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_521));
                } else {
                  ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_335));
                }

              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
          }
        });
      }
    });
    binding.edVerificationCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
      @Override
      public void onTextChange(View view, String content) {
        //输入变化时隐藏错误提示，未满6位时禁用按钮
        binding.tvError.setVisibility(View.INVISIBLE);
        code = content;
        // Any length other than 6 dims the button and makes it unclickable; only onComplete turns
        // it back on.
        if (code.length() != 6) {
          binding.buttonLogin.setBackground(requireContext().getDrawable(R.drawable.bg_yellow_8));
          binding.tvButton.setTextColor(getResources().getColor(R.color.color_9b9b9b));
          binding.buttonLogin.setClickable(false);
        }
      }

      @Override
      public void onComplete(View view, String content) {
        //验证码输入完成后，获取输入的字符串
        code = content;
        binding.buttonLogin.setBackground(requireContext().getDrawable(R.drawable.bg_yellow_1_8));
        binding.tvButton.setTextColor(getResources().getColor(R.color.color_4a4a4a));
        binding.buttonLogin.setClickable(true);
      }
    });
    binding.buttonLogin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Checked again here, so a short or empty code never reaches verifyCodeMail.
        if (!TextUtils.isEmpty(code) && code.length() == 6) {
          verifyCodeMail();
        } else {
          ToastUtils.showShort(requireActivity(), "请输入完整的验证码");
        }
      }
    });
    // The button starts unclickable, and onComplete is the only place that makes it clickable.
    binding.buttonLogin.setClickable(false);
  }

  /**
   * 校验邮箱验证码
   */
  private void verifyCodeMail() {

    //绑定
    GetRequest<String> request = OkGo.<String>get(host + "api/binding/verifyCode/mail/" + code)
            .tag("bind_email_binding_verifyCode_email_code")
            .headers("Authorization", token)
            .headers("Accept-Language", LanguageUtil.getLanguageType())
            .headers("isHlj","1");
    // Only the code goes in the path; this request does not send the email, only the Authorization
    // token.
    request.execute(new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        // Replies that arrive after the fragment is detached are ignored, because requireActivity
        // would throw at that point.
        if (!isAdded()) {
          return;
        }
        String body = response.body();
        if (TextUtils.isEmpty(body)) {
          ToastUtils.showShort(requireActivity(), requireActivity().getResources().getString(R.string.fragment_me_new_text_335));
        } else {
          try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.has("code")) {
              // This local code is the server's result, and it shadows the field that holds the
              // typed digits.
              int code = jsonObject.optInt("code");
              String data = jsonObject.optString("data");
              if (code == 0) {

                ToastUtils.showShort(requireActivity(), mActivity.getResources().getString(R.string.fragment_me_new_text_78));
                mEventLogger.logFirebase("bd_email_succes", null);
                Intent intent = new Intent();
                intent.setClass(requireActivity(), BindEmailActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if a BindEmailActivity is already in the task, the
                // activities above it, this one included, are finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//加入栈清除
                startActivity(intent);
              } else {
                // On failure the typed code stays in place and the server's text is shown; nothing
                // hides it until the next onTextChange.
                binding.tvError.setText(data);
                binding.tvError.setVisibility(View.VISIBLE);

              }
            } else {
              ToastUtils.showShort(requireActivity(), requireActivity().getResources().getString(R.string.fragment_me_new_text_335));
            }
          } catch (JSONException e) {
            // JSON that cannot be parsed is only logged.
            e.printStackTrace();
          }
        }
      }
    });
  }
}
