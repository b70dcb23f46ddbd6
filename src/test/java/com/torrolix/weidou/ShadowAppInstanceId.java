// Test stand-in for Firebase Analytics' app instance id: with no measurement service under Robolectric the real call waits 120 s.
package com.torrolix.weidou;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Installed for every backend test by the {@code @Config} of {@link WithBackend}. */
@Implements(value = FirebaseAnalytics.class, isInAndroidSdk = false)
public class ShadowAppInstanceId {

    public static final String ID = "standin-app-instance";

    @Implementation
    public Task<String> getAppInstanceId() {
        return Tasks.forResult(ID);
    }
}
