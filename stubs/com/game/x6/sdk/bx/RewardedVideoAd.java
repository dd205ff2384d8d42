// Stand-in for the host SDK framework's handle to a loaded reward video (not the real framework).
package com.game.x6.sdk.bx;

import android.app.Activity;

public interface RewardedVideoAd {
    void show(Activity activity);
}
