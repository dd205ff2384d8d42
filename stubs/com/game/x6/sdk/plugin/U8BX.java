// Stand-in for the host SDK framework's ad plug-in manager (not the real framework): logs the init result it is told.
package com.game.x6.sdk.plugin;

import android.util.Log;

public class U8BX {
    private static final U8BX instance = new U8BX();

    public static U8BX getInstance() {
        return instance;
    }

    public void onInitSuccess() {
        Log.d("U8BX", "ad init success");
    }

    public void onInitFailed(String msg) {
        Log.e("U8BX", "ad init failed: " + msg);
    }
}
