// Stand-in for the host SDK framework's preloaded reward video listener (not the real framework).
package com.game.x6.sdk.bx;

public interface IRewardedAdListener {
    void onFailed(int code, String msg);

    void onLoaded(RewardedVideoAd ad);

    void onShow();

    void onClicked();

    void onReward(String itemName, int count);

    void onClosed();

    void onSkip();
}
