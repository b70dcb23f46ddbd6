package com.torrolix.weidou.genuine.core;

import android.os.Bundle;

import icepick.Icepick;

/**
 * Base of the contract presenters: saves and restores the presenter's Icepick state with the
 * host's Bundle. Subclasses supply subscribe and unsubscribe.
 */
public abstract class BasePresenter implements BaseContract.Presenter {

    @Override
    public void onRestore(Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaved(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }
}
