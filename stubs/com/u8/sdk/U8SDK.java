// Stand-in for the host SDK framework's U8SDK (not the real framework): holds what the host hands in.
package com.u8.sdk;

import android.app.Application;

public class U8SDK {
    private static final U8SDK instance = new U8SDK();
    private Application application;
    private SDKParams params;
    private UToken uToken;

    public static U8SDK getInstance() {
        return instance;
    }

    /** Called by the host at start with its Application and the params of developer_config.properties. */
    public void init(Application application, SDKParams params) {
        this.application = application;
        this.params = params;
    }

    /** Called by the host when a user has logged in. */
    public void setUToken(UToken uToken) {
        this.uToken = uToken;
    }

    public Application getApplication() {
        return application;
    }

    public SDKParams getSDKParams() {
        return params;
    }

    public UToken getUToken() {
        return uToken;
    }
}
