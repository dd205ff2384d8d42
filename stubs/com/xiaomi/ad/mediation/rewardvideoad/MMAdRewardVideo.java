// Stand-in for the ad SDK's reward video loader (not the real ad SDK).
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.StandInLoader;

public class MMAdRewardVideo extends StandInLoader {
    public MMAdRewardVideo(Context context, String posId) {
        super(context, posId);
    }

    /**
     * Sends no request; user and reward fields only reach the log.
     */
    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        answer("reward video for userId=" + config.userId + ", reward " + config.rewardName + " x" + config.rewardCount,
                listener::onRewardVideoAdLoadError, () -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()));
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
