// Stand-in for React Native's PromiseImpl: settles through two callbacks, the reject one getting a {code, message} map.
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {

    private Callback mResolve;
    private Callback mReject;

    public PromiseImpl(Callback resolve, Callback reject) {
        mResolve = resolve;
        mReject = reject;
    }

    @Override
    public void resolve(Object value) {
        if (mResolve != null) {
            mResolve.invoke(value);
        }
        clear();
    }

    @Override
    public void reject(String code, String message) {
        reject(code, message, null);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        reject(code, throwable != null ? throwable.getMessage() : null, throwable);
    }

    /** Only the first settle counts, as with a JS promise. */
    @Override
    public void reject(String code, String message, Throwable throwable) {
        if (mReject != null) {
            WritableMap error = new JavaOnlyMap();
            error.putString("code", code);
            error.putString("message", message != null ? message
                    : throwable != null ? throwable.getMessage() : "Error not specified.");
            mReject.invoke(error);
        }
        clear();
    }

    private void clear() {
        mResolve = null;
        mReject = null;
    }
}
