// Stand-in for the ad SDK's entry point (not the real ad SDK): init answers on the main looper.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.StandInLoader;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static final int ERROR_NO_APP_ID = 1;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.d(StandInLoader.TAG, "init appId=" + appId + ", appName=" + appName
                + ", debug=" + config.debug + ", staging=" + config.staging);
        StandInLoader.post(() -> {
            if (TextUtils.isEmpty(appId)) {
                listener.onFailed(ERROR_NO_APP_ID);
            } else {
                listener.onSuccess();
            }
        });
    }
}
