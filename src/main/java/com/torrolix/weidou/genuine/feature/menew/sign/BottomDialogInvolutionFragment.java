package com.torrolix.weidou.genuine.feature.menew.sign;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torrolix.weidou.bean.SignNewPilferListBean;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of the rabbit event: the friends whose card can be taken with the "内卷兔" card.
 * Tapping a friend takes a card from them; the result reaches the host through its SignNewUi
 * callbacks. countUse is how many times the card was used today.
 */
public class BottomDialogInvolutionFragment extends DialogFragment {

    private final SignNewActivity mActivity;
    private final List<SignNewPilferListBean> mList = new ArrayList<>();
    private final int mCountUse;

    public BottomDialogInvolutionFragment(SignNewActivity activity, List<SignNewPilferListBean> list, int countUse) {
        mActivity = activity;
        if (list != null) {
            mList.addAll(list);
        }
        mCountUse = countUse;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return SignNewFriendList.build(requireContext(), "今日已使用 " + mCountUse + "/3 次", mList, friend -> {
            Context context = requireContext();
            String host = context.getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
            String token = new SharedPreferencesImpl(context).getString("token", "");
            new SignNewPresenter(mActivity, mActivity).getRabbitPilfer(host, token, (long) friend.userId);
            dismiss();
        });
    }
}
