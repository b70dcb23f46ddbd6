package com.torrolix.weidou.genuine.feature.menew.sign;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torrolix.weidou.bean.SignNewPilferListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of the rabbit event: the friends a card of kind id ("1" to "4") can be given to.
 * Tapping a friend sends the first card of that kind to them through the host, which closes the
 * sheet. countUse is how many cards were given today.
 */
public class BottomDialogSendFragment extends DialogFragment {

    private final SignNewActivity mActivity;
    private final List<SignNewPilferListBean> mList = new ArrayList<>();
    private final int mCountUse;
    private final String mCardId;

    public BottomDialogSendFragment(SignNewActivity activity, List<SignNewPilferListBean> list, int countUse, String id) {
        mActivity = activity;
        if (list != null) {
            mList.addAll(list);
        }
        mCountUse = countUse;
        mCardId = id;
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
        return SignNewFriendList.build(requireContext(), "今日已赠送 " + mCountUse + "/3 次", mList,
                friend -> mActivity.showRebateSelectedDialogCheckNew(friend.userId, 0, mCardId));
    }
}
