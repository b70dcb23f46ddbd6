package com.torrolix.weidou.rnbridge;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.Promise;
import com.torrolix.weidou.entity.res.VerifyUserIsBindMobileEntity;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.menew.BottomDialogFragment;
import com.torrolix.weidou.genuine.feature.menew.BottomDialogPresenter;
import com.torrolix.weidou.genuine.feature.menew.BottomDialogUi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * RN {@code ensurePhoneBound}: asks the server whether the account has a phone (GET
 * /api/binding/info). Bound → resolves true at once; not bound → shows the native phone-bind
 * sheet and resolves true when the code is verified, false when the sheet is cancelled or closed.
 * A failed check rejects with "bind_check_failed". The promise is settled once. Public, as EventBus
 * calls its subscriber methods by reflection.
 */
public final class PhoneBindGate implements BottomDialogUi {

    private static final String DIALOG_TAG = "rn_phone_bind";

    private final FragmentActivity mActivity;
    private Promise mPromise;
    private Runnable mOnDone;
    private BottomDialogFragment mDialog;

    PhoneBindGate(FragmentActivity activity) {
        mActivity = activity;
    }

    boolean isPending() {
        return mPromise != null;
    }

    void start(String host, String token, Promise promise, Runnable onDone) {
        mPromise = promise;
        mOnDone = onDone;
        new BottomDialogPresenter(this).getVerifyInfo(host, token);
    }

    /**
     * Settles a gate whose sheet is gone without a result (e.g. closed with the back key): the
     * account is still unbound.
     */
    void sweep() {
        if (mDialog != null && !mDialog.isAdded()) {
            settle(false);
        }
    }

    @Override
    public void verifyUserIsBindMobile(VerifyUserIsBindMobileEntity entity) {
        if (!isPending()) {
            return;
        }
        if (entity != null && !TextUtils.isEmpty(entity.getMobile())) {
            settle(true);
            return;
        }
        if (mActivity.isFinishing() || mActivity.getSupportFragmentManager().isStateSaved()) {
            settle(false);
            return;
        }
        EventBus.getDefault().register(this);
        mDialog = new BottomDialogFragment().newInstance("rn");
        mDialog.show(mActivity.getSupportFragmentManager(), DIALOG_TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerified(RefreshMsgEvent.InfoVerifyEvent event) {
        settle(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelled(RefreshMsgEvent.CancelBindPhoneEvent event) {
        settle(false);
    }

    @Override
    public void fail(String message) {
        if (!isPending()) {
            return;
        }
        Promise promise = mPromise;
        finish();
        promise.reject("bind_check_failed", message);
    }

    @Override
    public void mobileCode(int codeResult, String message) {
        // Only the sheet sends codes; the gate itself checks the binding state.
    }

    @Override
    public void codeVerifyBinding(int codeResult, String message) {
        // The sheet reports a verified code through InfoVerifyEvent.
    }

    private void settle(boolean bound) {
        if (!isPending()) {
            return;
        }
        Promise promise = mPromise;
        finish();
        promise.resolve(bound);
    }

    private void finish() {
        mPromise = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Runnable onDone = mOnDone;
        mOnDone = null;
        if (onDone != null) {
            onDone.run();
        }
    }
}
