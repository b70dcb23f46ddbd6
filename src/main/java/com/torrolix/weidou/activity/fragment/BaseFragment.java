package com.torrolix.weidou.activity.fragment;

import android.app.ProgressDialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torrolix.weidou.activity.BaseActivity;
import com.torrolix.weidou.util.ActionBarType;

/**
 * Base of the legacy tabs: the inflated root view, the action bar title of the hosting screen,
 * the loading dialog and analytics events (through the legacy BaseActivity).
 */
public abstract class BaseFragment extends Fragment {

    /** The fragment's inflated layout; set in onCreateView before initView runs. */
    protected View rootView;

    private ProgressDialog mProgressDialog;

    /** Finds the tab's views in rootView and wires them. */
    public abstract void initView();

    /** Shows the title in the hosting screen's action bar. */
    public void setActionBarLayout(String title, ActionBarType type) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setActionBarLayout(title, type);
        } else if (activity != null) {
            activity.setTitle(title);
        }
    }

    public void showProgressDialog(String title, String message) {
        if (getContext() == null) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /** The loading dialog of showProgressDialog, which the back key does not close. */
    public void showProgressDialogNoCancelable(String title, String message) {
        showProgressDialog(title, message);
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /** Sends an analytics event: event name, screen, action and label. */
    public void logEvent(String event, String screen, String action, String label) {
        if (getContext() != null) {
            BaseActivity.logEvent(getContext(), event, screen, action, label);
        }
    }

    @Override
    public void onDestroyView() {
        hideProgressDialog();
        super.onDestroyView();
    }
}
