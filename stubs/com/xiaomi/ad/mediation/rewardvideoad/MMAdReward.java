// Stand-in for the ad SDK's reward (not the real ad SDK).
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
