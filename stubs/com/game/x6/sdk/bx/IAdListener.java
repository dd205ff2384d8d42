// Stand-in for the host SDK framework's ad listener (not the real framework).
package com.game.x6.sdk.bx;

public interface IAdListener {
    void onFailed(int code, String msg);

    void onLoaded();

    void onShow();

    void onClicked();

    void onClosed();

    void onSkip();
}
