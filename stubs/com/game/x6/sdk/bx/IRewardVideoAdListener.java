// Stand-in for the host SDK framework's reward video listener (not the real framework).
package com.game.x6.sdk.bx;

public interface IRewardVideoAdListener extends IAdListener {
    void onReward(String itemName, int count);
}
