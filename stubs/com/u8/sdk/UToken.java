// Stand-in for the host SDK framework's user token (not the real framework): a logged-in user's ID.
package com.u8.sdk;

public class UToken {
    private final String sdkUserID;

    public UToken(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }
}
