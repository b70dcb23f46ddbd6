/*
 * Shows the user's bound phone number (type 1) or email (any other type) and lets them remove that
 * binding. A tap on the unbind button opens a confirmation dialog, and its positive button sends
 * an authorized GET to the remove endpoint for "mobile" or "email". A response with code 0 logs an
 * event, shows a success toast, re-runs mGetLocalMeUseCase and finishes the host activity. Any
 * other response shows a failure toast. The constructor arguments must be set before onCreateView,
 * and injection there must run before the button can be tapped.
 */
package com.torrolix.weidou.genuine.feature.menew.bind.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.FragmentUnbindEmailBinding;
import com.torrolix.weidou.genuine.core.BaseFragment;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.LanguageUtil;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import java.lang.reflect.Field;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class UnBindEmailfragment extends BaseFragment {

    /**
     * host is prefixed directly to "api/binding/remove/...", so it must already end with a slash;
     * token is sent unchanged as the Authorization header.
     */
    private String host,token;
    @Inject
    GetLocalMeUseCase mGetLocalMeUseCase;

    private FragmentUnbindEmailBinding binding;
    /**
     * Only the value 1 selects the phone texts, the "mobile" path and the phone event name; every
     * other value takes the email branch.
     */
    private int type;
    private String msg;
    public UnBindEmailfragment(int type, String msg, String host, String token) {
       this.type = type;
       this.msg = msg;
       this.host = host;
       this.token = token;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUnbindEmailBinding.inflate(inflater, container, false);
        // Fills mGetLocalMeUseCase and the base class's mEventLogger, which the success path of
        // the remove request uses, so this must run before the click listener can fire.
        UserComponent.Initializer.init(getApplicationComponent(), getActivityModule()).inject(this);
        BusProvider.register(this);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        if (type == 1){
            binding.text1.setText(getString(R.string.fragment_me_new_text_61));
            // Both branches show the caller's msg unchanged as the bound value.
            binding.text2.setText(msg);
            binding.text3.setText(getString(R.string.fragment_me_new_text_62));
            binding.tvButton.setText(getString(R.string.fragment_me_new_text_63));
        }else {
            binding.text1.setText(getString(R.string.fragment_me_new_text_64));
            binding.text2.setText(msg);
            binding.text3.setText(getString(R.string.fragment_me_new_text_65));
            binding.tvButton.setText(getString(R.string.fragment_me_new_text_66));
        }
        // type is fixed at construction, so this check always picks the same branch for a given
        // fragment.
        binding.buttonUnbind.setOnClickListener(v -> {
            if(type == 1) {
                getShopDialog(getString(R.string.fragment_me_new_text_67), "mobile");
            }else {
                getShopDialog(getString(R.string.fragment_me_new_text_68), "email");

            }
        });
    }
    /**
     * Both parameters shadow fields: msg here is the dialog message, and type is the path segment,
     * so the callback reads the int field through UnBindEmailfragment.this.type.
     */
    private void getShopDialog(String msg,String type) {
        AlertDialog alertDialog = new AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.fragment_me_new_text_69))
                .setMessage(msg)
                .setPositiveButton(getString(R.string.edit_save), (dialog, which) -> {
                    // For example, type "email" requests host + "api/binding/remove/email". The
                    // tag groups this request under "binding_remove_url".
                    OkGo.<String>get(host+"api/binding/remove/"+type)
                            .tag("binding_remove_url")
                            .headers("Authorization",token)
                            .headers("Accept-Language",LanguageUtil.getLanguageType())
                            .headers("isHlj","1")
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {

                                    String body = response.body();
                                    // An empty body is handled like a rejected request: the dialog
                                    // is dismissed and toast text_70 is shown.
                                    if (TextUtils.isEmpty(body)) {
                                        dialog.dismiss();
                                        ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_70));
                                        return;
                                    }

                                    try {
                                        JSONObject jsonObject = new JSONObject(body);
                                        if (jsonObject.has("code")) {
                                            // Only an explicit code of 0 counts as success. A
                                            // missing "code" key or any other value falls through
                                            // to the same failure toast.
                                            if (jsonObject.optInt("code") == 0) {
                                                if (UnBindEmailfragment.this.type == 1){
                                                    mEventLogger.logFirebase("unbind_phone_succes",null);
                                                }else {
                                                    mEventLogger.logFirebase("unbind_email_succes",null);
                                                }
                                                dialog.dismiss();
                                                ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_71));
                                                // The local user data is re-read before the activity
                                                // closes, so other screens can see that the binding
                                                // was removed.
                                                mGetLocalMeUseCase.execute(new DefaultSubscriber<>());
                                                requireActivity().finish();
                                            }else {
                                                dialog.dismiss();
                                                ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_70));
                                            }

                                        } else {
                                            dialog.dismiss();
                                            ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_70));
                                        }
                                    } catch (JSONException e) {
                                        // A body that is not valid JSON only prints the stack
                                        // trace, with no toast and no dismiss.
                                        e.printStackTrace();
                                    }
                                }
                            });
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .create();
        // The dialog must be shown first, because its message view and buttons are created only
        // then; findViewById or getButton called earlier would return null.
        alertDialog.show();
        TextView message = alertDialog.findViewById(android.R.id.message);
        message.setTextSize(16);
        message.setTextColor(Color.parseColor("#3D3D4F"));

        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(14);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#D9402E"));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);

        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(14);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#D9402E"));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);

        // The framework AlertDialog gives no public way to style the title, so this reads its
        // private mAlert controller and that controller's mTitleView. Any missing field or access
        // error is caught, and the title keeps its default style.
        try {
            //通过反射机制获取AlertController的实例
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(alertDialog);
            //反射获取AlertController中的private属性mTitleView
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            //得到mTitleView的实例
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            // mTitleView can be null, for example when the dialog has no title view, so it is only
            // styled when present.
            if (mTitleView != null) {
                //修改mTitleView
                mTitleView.setTextSize(16);
                mTitleView.setTextColor(Color.parseColor("#3D3D4F"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
