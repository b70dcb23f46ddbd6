/*
 * Shows a dialog of six country radio buttons, codes 0 to 5, that the user cannot dismiss with
 * back or an outside tap, and stores the chosen code. When the view is created, the button for the
 * stored CountryEndpoint code is checked. Under SplashActivity the dialog checks the button for
 * mType, saves it and dismisses itself without waiting for input. On confirm it first unsubscribes
 * from the Firebase push topic of the previously stored country. updateSharedPreferences then
 * writes the new code, and when it differs from the copy in the "save_country" preferences it is
 * sent to the server, broadcast and handed to HomeActivity. Whether home opens depends on
 * "key_first_launch" and on whether a country had been chosen before.
 */
package com.torrolix.weidou.genuine.feature.country;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.SplashActivity;
import com.torrolix.weidou.genuine.feature.menew.SettingActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.SpUtil;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.Objects;

import javax.inject.Inject;

public class CountryDialogFragment extends DialogFragment {
    private static final String TAG = "CountryDialogFragment";
    private RadioGroup mRgContainer;
    private TextView mConfirmBtn;
    private ImageView mCancelIv;
    private RadioButton mRBFrance;
    private RadioButton mRBGermany;
    private RadioButton mRBXby;
    private RadioButton mRBYdl;
    private RadioButton mRBhl;
    private RadioButton mRBUk;

    /**
     * Set by the application component in onCreate, so it is null until then; it holds
     * "country_selected", "key_first_launch", "key_tag_gt" and the CountryEndpoint code.
     */
    @Inject
    ISharedPreferences mSharedPreferences;

    @Inject
    Navigator mNavigator;
    /**
     * Snapshot of "country_selected" taken in onViewCreated before this dialog writes anything;
     * both the confirm and splash paths open home only when it is false, or on first launch.
     */
    private boolean isCountrySelected = false;
    /**
     * Index of the button to preselect on the splash path; as a plain field rather than a fragment
     * argument it reads 0 again if the system recreates the fragment.
     */
    private int mType = 0;
    /**
     * Code, 0 to 5, from the last updateSharedPreferences call, compared with the "save_country"
     * copy to detect a change; starts at 0.
     */
    private int isFg;

    public static CountryDialogFragment newInstance() {
        return new CountryDialogFragment();
    }
    public static CountryDialogFragment newInstance(int type) {
        CountryDialogFragment fragment = new CountryDialogFragment();
        fragment.mType = type;
        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Members are injected here, before onViewCreated reads mSharedPreferences; the host's
        // application must be TorroLixApplication or the cast throws.
        super.onCreate(savedInstanceState);

        ((TorroLixApplication) requireActivity().getApplication()).getApplicationComponent().inject(this);
        // setStyle only takes effect before the dialog is built, which is why it runs in onCreate
        // rather than onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_country_selection, container, false);
        mRgContainer = view.findViewById(R.id.rg);
        mConfirmBtn = view.findViewById(R.id.confirm);
        mCancelIv = view.findViewById(R.id.cancel);
        mRBFrance = view.findViewById(R.id.flag_france);
        mRBGermany = view.findViewById(R.id.flag_germany);
        mRBXby = view.findViewById(R.id.flag_xby);
        mRBYdl = view.findViewById(R.id.flag_ydl);
        mRBhl = view.findViewById(R.id.flag_hl);
        mRBUk = view.findViewById(R.id.flag_uk);
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        // The dialog closes only through confirm, the cancel icon or the splash path, each via
        // dismissAllowingStateLoss.
        setCancelable(false);
        // getWindow may return null, hence requireNonNull; the transparent background leaves only
        // the inflated layout visible.
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored code is checked before the group listener is attached, so that initial check
        // does not pass through the listener.
        setupTextColor();
        changeTextColor();
        isCountrySelected = mSharedPreferences.getBoolean("country_selected", false);

        mConfirmBtn.setOnClickListener(v -> {
            // Leave the push topic of the previously stored country before saving the new one
            String lag = SpUtil.getInstance(requireActivity()).getString("ecentime_language");
            // "zh" selects the _cn topic, any other non-empty language the _en topic, and an empty
            // value falls back to _cn; stored code 1 with language "de" leaves all_user_de_en.
            if (!TextUtils.isEmpty(lag)) {
                if(lag.equals("zh")) {
                    // The stored code is read here, before updateSharedPreferences overwrites it,
                    // so it is the old country's topic that is left; a code outside 0 to 5 leaves
                    // no topic.
                    if (CountryEndpoint.get(mSharedPreferences).getCountryCode()==0) {
                        unsubscribeFromTopic("all_user_fr_cn");
                    }else if (CountryEndpoint.get(mSharedPreferences).getCountryCode()==1) {
                        unsubscribeFromTopic("all_user_de_cn");
                    }else if (CountryEndpoint.get(mSharedPreferences).getCountryCode()==2) {
                        unsubscribeFromTopic("all_user_es_cn");
                    } else  if (CountryEndpoint.get(mSharedPreferences).getCountryCode()==3) {
                        unsubscribeFromTopic("all_user_it_cn");
                    }else if (CountryEndpoint.get(mSharedPreferences).getCountryCode()==4) {
                        unsubscribeFromTopic("all_user_nl_cn");
                    }else if (CountryEndpoint.get(mSharedPreferences).getCountryCode()==5) {
                        unsubscribeFromTopic("all_user_uk_cn");
                    }
                } else {
                    if (CountryEndpoint.get(mSharedPreferences).getCountryCode()==0) {
                        unsubscribeFromTopic("all_user_fr_en");
                    }else if (CountryEndpoint.get(mSharedPreferences).getCountryCode()==1) {
                        unsubscribeFromTopic("all_user_de_en");
                    }else if (CountryEndpoint.get(mSharedPreferences).getCountryCode()==2) {
                        unsubscribeFromTopic("all_user_es_en");
                    } else if (CountryEndpoint.get(mSharedPreferences).getCountryCode()==3) {
                        unsubscribeFromTopic("all_user_it_en");
                    }else if (CountryEndpoint.get(mSharedPreferences).getCountryCode()==4) {
                        unsubscribeFromTopic("all_user_nl_en");
                    }else if (CountryEndpoint.get(mSharedPreferences).getCountryCode()==5) {
                        unsubscribeFromTopic("all_user_uk_en");
                    }
                }

            } else {
                if (CountryEndpoint.get(mSharedPreferences).getCountryCode()==0) {
                    unsubscribeFromTopic("all_user_fr_cn");
                }else if (CountryEndpoint.get(mSharedPreferences).getCountryCode()==1) {
                    unsubscribeFromTopic("all_user_de_cn");
                }else if (CountryEndpoint.get(mSharedPreferences).getCountryCode()==2) {
                    unsubscribeFromTopic("all_user_es_cn");
                } else  if (CountryEndpoint.get(mSharedPreferences).getCountryCode()==3) {
                    unsubscribeFromTopic("all_user_it_cn");
                }else if (CountryEndpoint.get(mSharedPreferences).getCountryCode()==4) {
                    unsubscribeFromTopic("all_user_nl_cn");
                }else if (CountryEndpoint.get(mSharedPreferences).getCountryCode()==5) {
                    unsubscribeFromTopic("all_user_uk_cn");
                }
            }

            // Stores the checked button and may send it to the server, so the new code is saved
            // before any navigation starts.
            updateSharedPreferences();

            // A missing flag defaults to true and counts as first launch; clearing it here sends
            // later confirms to the else branch, where home opens only if no country had been
            // chosen when the dialog opened.
            if (mSharedPreferences.getBoolean("key_first_launch", true)) {
                mSharedPreferences.putBoolean("key_first_launch", false);
                mNavigator.homePage(requireActivity());
            } else {
                if (!isCountrySelected) {
                    mNavigator.homePage(requireActivity());
                }
            }
            // A SettingActivity host is told through onFeature once the new code is stored.
            if (requireActivity() instanceof SettingActivity) {
                ((SettingActivity) requireActivity()).onFeature();
            }
            // The state-loss variant keeps a confirm after the host saved its state from throwing.
            dismissAllowingStateLoss();
        });
        // Cancel closes without unsubscribing or saving anything.
        mCancelIv.setOnClickListener(v -> dismissAllowingStateLoss());

        // Splash path: no input is awaited; the button for mType is checked, saved and the dialog
        // dismissed within onViewCreated. A mType outside 0 to 5 matches no case, so the button
        // already checked by setupTextColor is what gets saved.
        if (requireActivity() instanceof SplashActivity) {
            switch (mType) {
                case 0:
                    mRBFrance.setChecked(true);
                    break;
                case 1:
                    mRBGermany.setChecked(true);
                    break;
                case 2:
                    mRBXby.setChecked(true);
                    break;
                case 3:
                    mRBYdl.setChecked(true);
                    break;
                case 4:
                    mRBhl.setChecked(true);
                    break;
                case 5:
                    mRBUk.setChecked(true);
                    break;
            }
            updateSharedPreferences();

            // Same first-launch and earlier-selection rules as the confirm path, but
            // SplashActivity's jumpHome is used instead of the navigator.
            if (mSharedPreferences.getBoolean("key_first_launch", true)) {
                mSharedPreferences.putBoolean("key_first_launch", false);
                ((SplashActivity) requireActivity()).jumpHome();
            } else {
                if (!isCountrySelected) {
                    ((SplashActivity) requireActivity()).jumpHome();
                }
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * The listener re-checks the button whose id was reported; checking an already checked button
     * does not fire the listener again, so it does not loop. Any other id, such as -1 when the
     * group is cleared, checks France.
     */
    private void changeTextColor() {
        mRgContainer.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.flag_france) {
                mRBFrance.setChecked(true);
            } else if (checkedId == R.id.flag_germany) {
                mRBGermany.setChecked(true);
            }
            else if (checkedId == R.id.flag_xby) {
                mRBXby.setChecked(true);
            }else if (checkedId == R.id.flag_ydl) {
                mRBYdl.setChecked(true);
            }else if (checkedId == R.id.flag_hl) {
                mRBhl.setChecked(true);
            }else if (checkedId == R.id.flag_uk) {
                mRBUk.setChecked(true);
            }
            else {
                mRBFrance.setChecked(true);
            }
        });
    }

    /**
     * Maps 0 France, 1 Germany, 2 mRBXby, 3 mRBYdl, 4 mRBhl, 5 UK; any other stored code leaves
     * every button unchecked.
     */
    private void setupTextColor() {
        int countryCode = CountryEndpoint.get(mSharedPreferences).getCountryCode();
        if (countryCode == 0) {
            mRBFrance.setChecked(true);
        } else if (countryCode == 1) {
            mRBGermany.setChecked(true);
        }else if (countryCode == 2) {
            mRBXby.setChecked(true);
        }else if (countryCode == 3) {
            mRBYdl.setChecked(true);
        }else if (countryCode == 4) {
            mRBhl.setChecked(true);
        }else if (countryCode == 5) {
            mRBUk.setChecked(true);
        }
    }

    /**
     * setCompoundDrawables draws each drawable at its current bounds, so bounds are set first; the
     * mRBXby flag takes the France flag's minimum size and the last three take the Germany flag's.
     */
    private void setupCountryFlag() {
        Drawable fr = requireActivity().getResources().getDrawable(R.mipmap.qi_fr);
        Drawable ge = requireActivity().getResources().getDrawable(R.mipmap.qi_ge);
        Drawable xi = requireActivity().getResources().getDrawable(R.mipmap.qi_xi);
        Drawable yi = requireActivity().getResources().getDrawable(R.mipmap.qi_yi);
        Drawable hl = requireActivity().getResources().getDrawable(R.mipmap.hl_yi);
        Drawable uk = requireActivity().getResources().getDrawable(R.mipmap.qi_uk);

        fr.setBounds(0, 0, fr.getMinimumWidth(), fr.getMinimumHeight());
        ge.setBounds(0, 0, ge.getMinimumWidth(), ge.getMinimumHeight());
        xi.setBounds(0, 0, fr.getMinimumWidth(), fr.getMinimumHeight());
        yi.setBounds(0, 0, ge.getMinimumWidth(), ge.getMinimumHeight());
        hl.setBounds(0, 0, ge.getMinimumWidth(), ge.getMinimumHeight());
        uk.setBounds(0, 0, ge.getMinimumWidth(), ge.getMinimumHeight());
        mRBFrance.setCompoundDrawables(fr,null,null,null);
        mRBGermany.setCompoundDrawables(ge,null,null,null);
        mRBXby.setCompoundDrawables(xi,null,null,null);
        mRBYdl.setCompoundDrawables(yi,null,null,null);
        mRBhl.setCompoundDrawables(hl,null,null,null);
        mRBUk.setCompoundDrawables(uk,null,null,null);
    }

    /**
     * Marks a country as selected, then stores the code and key_tag_gt name of the first checked
     * button in the order France, Germany, mRBXby, mRBYdl, mRBhl, UK. "country_code_changed"
     * records whether CountryEndpoint reads back the code just set. With no button checked, only
     * "country_selected" is written and isFg keeps its previous value for the check below.
     */
    private void updateSharedPreferences() {
        mSharedPreferences.putBoolean("country_selected", true);
        if (mRBFrance.isChecked()) {
            isFg=0;
            CountryEndpoint.set(0, mSharedPreferences);
            if (CountryEndpoint.get(mSharedPreferences).getCountryCode() == 0) {
                mSharedPreferences.putBoolean("country_code_changed", true);
                mSharedPreferences.putString("key_tag_gt", "FRANCE");
            } else {
                mSharedPreferences.putBoolean("country_code_changed", false);
            }
        } else if (mRBGermany.isChecked()) {
            isFg=1;
            CountryEndpoint.set(1, mSharedPreferences);
            if (CountryEndpoint.get(mSharedPreferences).getCountryCode() == 1) {
                mSharedPreferences.putBoolean("country_code_changed", true);
                mSharedPreferences.putString("key_tag_gt", "GERMANY");
            } else {
                mSharedPreferences.putBoolean("country_code_changed", false);
            }
        }
        else if (mRBXby.isChecked()) {
            isFg=2;
            CountryEndpoint.set(2, mSharedPreferences);
            if (CountryEndpoint.get(mSharedPreferences).getCountryCode() == 2) {
                mSharedPreferences.putBoolean("country_code_changed", true);
                mSharedPreferences.putString("key_tag_gt", "SPAIN");
            } else {
                mSharedPreferences.putBoolean("country_code_changed", false);
            }
        }else if (mRBYdl.isChecked()) {
            isFg=3;
            CountryEndpoint.set(3, mSharedPreferences);
            if (CountryEndpoint.get(mSharedPreferences).getCountryCode() == 3) {
                mSharedPreferences.putBoolean("country_code_changed", true);
                mSharedPreferences.putString("key_tag_gt", "ITALY");
            } else {
                mSharedPreferences.putBoolean("country_code_changed", false);
            }
        }else if (mRBhl.isChecked()) {
            isFg=4;
            CountryEndpoint.set(4, mSharedPreferences);
            if (CountryEndpoint.get(mSharedPreferences).getCountryCode() == 4) {
                mSharedPreferences.putBoolean("country_code_changed", true);
                mSharedPreferences.putString("key_tag_gt", "NETHERLANDS");
            } else {
                mSharedPreferences.putBoolean("country_code_changed", false);
            }
        }else if (mRBUk.isChecked()) {
            isFg=5;
            CountryEndpoint.set(5, mSharedPreferences);
            if (CountryEndpoint.get(mSharedPreferences).getCountryCode() == 5) {
                mSharedPreferences.putBoolean("country_code_changed", true);
                mSharedPreferences.putString("key_tag_gt", "UNITEDKINGDOM");
            } else {
                mSharedPreferences.putBoolean("country_code_changed", false);
            }
        }
        // The comparison uses a separate "save_country" file whose missing value counts as 5. On a
        // fresh install, picking Germany gives 1 != 5, so 1 is saved, sent, broadcast and passed
        // to HomeActivity. Picking UK gives 5 == 5, and none of that happens.
        if(isFg != requireActivity().getSharedPreferences("save_country",
                Context.MODE_PRIVATE).getInt("country_code",5)) {
            requireActivity().getSharedPreferences("save_country",
                    Context.MODE_PRIVATE).edit().putInt("country_code", isFg).apply();
            postCountry(isFg);
            Intent intent = new Intent();
            // Receivers of the "info_list" action get the new code in the "isFg" extra.
            intent.setAction("info_list");
            intent.putExtra("isFg",isFg);
            requireActivity().sendBroadcast(intent);

            if(requireActivity() instanceof HomeActivity) {
                ((HomeActivity)requireActivity()).updateInfoWithSelection();
            }
        }
    }

    /**
     * Formats an int IPv4 address lowest byte first; & 0xFF removes the sign extension of >> so
     * each part stays 0 to 255, e.g. 0x0100A8C0 gives 192.168.0.1.
     */
    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    /**
     * PUTs the code as the last path segment of the account country endpoint. The host comes from
     * "host" in the "save" preferences, or else from a beta or release default chosen by
     * BuildUtils.isBeta(). Nothing is sent without a stored token, which goes in the Authorization
     * header as stored. The request runs asynchronously through OkGo, and only a successful
     * response is logged.
     */
    private void postCountry(int country) {
        SharedPreferences sp = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        String host = sp.getString("host", "");
        if (TextUtils.isEmpty(host)) {
            if (BuildUtils.isBeta()) {
                host = "http://api.beta.example/";
            } else {
                host = "https://api.example/";
            }
        }
        SharedPreferencesImpl sharedPreferences = new SharedPreferencesImpl(requireActivity());
        String token = sharedPreferences.getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            Log.i(TAG, "postCountry: ========" + country);
            // The tag names this request so OkGo can cancel it by tag.
            OkGo.<String>put(host + "api/account/me/country/" + country).tag("country_account_me_country").headers("Authorization", token)
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(TAG, response.body() + response.code());
                        }
                    });
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * The unsubscribe runs asynchronously and returns at once; its result is only logged, so
     * saving and navigation on confirm never wait on it.
     */
    private void  unsubscribeFromTopic(String topic)
    {
        Log.i(TAG, "unsubscribeFromTopic: ======="+topic);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = "Unsubscribed";
                        if (!task.isSuccessful()) {
                            msg = "Unsubscribe failed";
                        }
                        Log.d(TAG, msg);
                    }
                });
    }
}
