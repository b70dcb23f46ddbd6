/*
 * Shows a dialog anchored to the bottom of the screen in which the user enters a phone number,
 * requests an SMS code and submits it to bind the phone. onCreateDialog builds the window, reads
 * host, country index and token from preferences, creates the presenter and loads the country
 * tables, then initClickTypes wires up the views. Clicks pass the area code and number, joined as
 * "code-number", to BottomDialogPresenter, which calls back mobileCode or codeVerifyBinding here.
 * Results appear as inline tips or toasts, and success and cancel both post an EventBus event,
 * release the country tables and dismiss the dialog.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.activity.pickcountry.Country;
import com.torrolix.weidou.activity.pickcountry.CountryConventional;
import com.torrolix.weidou.activity.pickcountry.Language;
import com.torrolix.weidou.activity.pickcountry.PickActivity;
import com.torrolix.weidou.databinding.PostTreasureCheckBottomDialogBinding;
import com.torrolix.weidou.entity.res.VerifyUserIsBindMobileEntity;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.utils.CountDownTimerUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.SpUtil;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class BottomDialogFragment extends DialogFragment implements BottomDialogUi {
    private static final String TAG = BottomDialogFragment.class.getSimpleName();
    private SharedPreferences mSharedPreferences;
    /**
     * mType comes from the "type" argument and decides whether a successful bind shows a toast,
     * and mHost is the prefix of every request path.
     */
    private String mHost, mCountryCode, mToken, mType;
    private PostTreasureCheckBottomDialogBinding binding;
    private BottomDialogPresenter mBottomDialogPresenter;

    /**
     * This is the dialing code shown before any pick. It stays 33 if the saved country index
     * matches none of the switch cases.
     */
    private int mCode = 33;

    /**
     * Builds a separate fragment whose "type" argument onCreateDialog later reads into mType. The
     * instance it is called on is left unchanged.
     */
    public BottomDialogFragment newInstance(String type) {
        BottomDialogFragment bottomDialogFragment = new BottomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bottomDialogFragment.setArguments(bundle);
        return bottomDialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The binding is inflated before the dialog is built so that initClickTypes and the result
        // callbacks can reach every view through it.
        binding = PostTreasureCheckBottomDialogBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(requireActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        // Touches outside the dialog do not close it, so it ends only through the cancel image or
        // a successful bind. Both of those release the country tables.
        dialog.setCanceledOnTouchOutside(false);
        // 获取类型
        mType = getArguments().getString("type");
        // 设置 Dialog 从底部弹出
        Window window = dialog.getWindow();
        // Gravity BOTTOM together with MATCH_PARENT width pins the dialog to the bottom edge
        // across the full screen width.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // SharedPreferences 数据持久化
        mSharedPreferences = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        mHost = mSharedPreferences.getString("host", "");
        // The default "5" selects the +44 case in initClickTypes when nothing has been saved.
        mCountryCode = mSharedPreferences.getString("countryCode", "5");
        // The token is read through a separate preferences wrapper rather than the "save" file. It
        // is sent as the Authorization header.
        mToken = new SharedPreferencesImpl(requireActivity()).getString("token", "");

        mBottomDialogPresenter = new BottomDialogPresenter(this);

        // The country and dialing-code tables are loaded for the picker screen. A read or parse
        // failure is only printed, and the dialog still opens.
        try {
            Country.load(requireContext(), Language.SIMPLIFIED_CHINESE); // 国家名
            CountryConventional.load(requireContext(), Language.SIMPLIFIED_CHINESE); // 国际电话区号
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        initClickTypes(dialog);

        return dialog;
    }

    private void initClickTypes(Dialog dialog) {
        // 初始化电话区号
        switch (mCountryCode) {
            case "0":
                mCode = 33; // 法国
                break;
            case "1":
                mCode = 49; // 德国
                break;
            case "2":
                mCode = 34; // 西班牙
                break;
            case "3":
                mCode = 39; // 意大利
                break;
            case "4":
                mCode = 31; // 荷兰
                break;
            case "5":
                mCode = 44; // 英国
                break;
        }
        binding.vSelectedCountryTv.setText("+" + mCode);
        // 默认状态
        binding.vPhoneTipsTv.setVisibility(View.INVISIBLE);
        binding.vVerifyTipsTv.setVisibility(View.INVISIBLE);
        binding.vGetVerifyCodeTv.setClickable(false);
        // 监听输入电话
        binding.vEditTextPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.vPhoneTipsTv.setVisibility(View.INVISIBLE);
                binding.vVerifyTipsTv.setVisibility(View.INVISIBLE);
                // The text is trimmed, so spaces alone count as empty. The isEnabled check leaves
                // the button untouched whenever it is disabled.
                if (!TextUtils.isEmpty(binding.vEditTextPhone.getText().toString().trim())) {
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
        // 监听输入验证码
        binding.vEditTextVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.vPhoneTipsTv.setVisibility(View.INVISIBLE);
                binding.vVerifyTipsTv.setVisibility(View.INVISIBLE);
                // 判断验证码是否为6位
                if (binding.vEditTextVerify.getText().toString().length() == 6) {
                    binding.vToVerifyInfoTv.setEnabled(true);
                    binding.vToVerifyInfoTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_yellow_1_8));
                    binding.vToVerifyInfoTv.setTextColor(getResources().getColor(R.color.color_303030));
                } else {
                    binding.vToVerifyInfoTv.setEnabled(false);
                    binding.vToVerifyInfoTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_yellow_8));
                    binding.vToVerifyInfoTv.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                }
            }
        });
        // 获取验证码
        binding.vGetVerifyCodeTv.setOnClickListener(view -> {
            String editablePhone = binding.vEditTextPhone.getText().toString().trim();
            if (!editablePhone.isEmpty()) {
                binding.vPhoneTipsTv.setVisibility(View.INVISIBLE);
                // Strips the plus from the label, so "+34" with the number 612345678 becomes the
                // mobile string "34-612345678".
                String areaCode = binding.vSelectedCountryTv.getText().toString().replace("+", "");
                String mobile = areaCode + "-" + editablePhone;
                mBottomDialogPresenter.getMobileCode(mHost, mToken, mobile);
                // A 60000 ms countdown with 1000 ms ticks starts right after the request is sent,
                // whatever the server answers.
                new CountDownTimerUtils(requireContext(), binding.vGetVerifyCodeTv,
                        binding.vEditTextPhone, 60000L, 1000L, getString(R.string.fragment_me_new_text_83)).start();
            } else {
                binding.vPhoneTipsTv.setText(getString(R.string.fragment_me_new_text_77));
                binding.vPhoneTipsTv.setVisibility(View.VISIBLE);
            }
        });
        // 取消关闭
        binding.vCheckCancelImage.setOnClickListener(view -> {
            // The cancel event is posted first, then the country tables are released and the
            // dialog closes.
            EventBus.getDefault().post(new RefreshMsgEvent.CancelBindPhoneEvent());
            Country.destroy();
            CountryConventional.destroy();
            dialog.dismiss();
        });
        // 选择区号
        binding.vSelectedCountryTv.setOnClickListener(view -> {
            Intent intent = new Intent(requireContext(), PickActivity.class);
            // Request code 111 is matched in onActivityResult to read the picked country.
            startActivityForResult(intent, 111);
        });
        // 提交验证 调验证码接口
        binding.vToVerifyInfoTv.setOnClickListener(view -> {
            String editableVerify = binding.vEditTextVerify.getText().toString().trim();
            // Only emptiness is checked here. The six-character rule comes from the watcher, which
            // enables this button only at that length.
            if (!TextUtils.isEmpty(editableVerify)) {
                binding.vVerifyTipsTv.setVisibility(View.INVISIBLE);
                String countryNumber = binding.vSelectedCountryTv.getText().toString().replace("+", "");
                String phone = binding.vEditTextPhone.getText().toString().trim();
                String mobile = countryNumber + "-" + phone;
                // Reads the current label and number, so changing either after requesting a code
                // sends a different mobile string.
                mBottomDialogPresenter.getMobileVerifyCode(mHost, mToken, editableVerify, mobile);
            } else {
                binding.vVerifyTipsTv.setVisibility(View.VISIBLE);
                binding.vVerifyTipsTv.setText(getString(R.string.fragment_me_new_text_624));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // The picker returns the country as a JSON string extra. Its code replaces the label,
            // so later requests use it instead of mCode.
            Country country = Country.fromJson(data.getStringExtra("country"));
            binding.vSelectedCountryTv.setText("+" + country.code);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the tables on every destroy, which covers exits other than cancel and success.
        Country.destroy();
        CountryConventional.destroy();
        super.onDestroy();
    }

    // 获取手机验证结果
    @Override
    public void mobileCode(int codeResult, String message) {
        // Code 0 means the SMS was sent. Any other code shows the server's data string as the
        // phone tip.
        if (codeResult == 0) {
            binding.vPhoneTipsTv.setVisibility(View.INVISIBLE);
            String ecentime_language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
            if (!TextUtils.isEmpty(ecentime_language)) {
                if (ecentime_language.equals("zh")) {
                    ToastUtils.showShort(TorroLixApplication.getContext(), "验证码已发送");
                } else {
                    ToastUtils.showShort(TorroLixApplication.getContext(), "验证码已发送");
                }
            } else {
                ToastUtils.showShort(TorroLixApplication.getContext(), "验证码已发送");
            }
        } else {
            binding.vPhoneTipsTv.setVisibility(View.VISIBLE);
            binding.vPhoneTipsTv.setText(message);
        }
    }

    // 获取验证码验证结果
    @Override
    public void codeVerifyBinding(int codeResult, String message) {
        // Code 0 is a successful bind, 1 shows an inline verify error, and any other code shows a
        // toast.
        if (codeResult == 0) {
            binding.vVerifyTipsTv.setVisibility(View.INVISIBLE);
            // For the "resale" type the success message is not shown as a toast. mType must be
            // non-null here.
            if (!mType.equals("resale")) {
                ToastUtils.showShort(getContext(), message);
            }
            Country.destroy();
            CountryConventional.destroy();
            // The dialog is dismissed first, and InfoVerifyEvent is posted afterwards.
            dismiss();
            EventBus.getDefault().post(new RefreshMsgEvent.InfoVerifyEvent());
        } else if (codeResult == 1) {
            binding.vVerifyTipsTv.setVisibility(View.VISIBLE);
            binding.vVerifyTipsTv.setText(message);
        } else {
            binding.vVerifyTipsTv.setVisibility(View.INVISIBLE);
            ToastUtils.showShort(getContext(), message);
        }
    }

    @Override
    public void verifyUserIsBindMobile(VerifyUserIsBindMobileEntity verifyUserIsBindMobileEntity) {

    }

    @Override
    public void fail(String message) {
        // Transport errors and empty responses from the presenter end up here as a short toast.
        ToastUtils.showShort(getContext(), message);
    }
}
