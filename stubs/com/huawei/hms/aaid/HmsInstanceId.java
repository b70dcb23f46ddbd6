// Stand-in for Huawei HMS push's HmsInstanceId: no HMS Core here, so no push token is ever issued.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** Nothing to delete: no token was issued. */
    public void deleteToken(String appId, String scope) throws ApiException {
    }
}
