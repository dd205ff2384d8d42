// Stand-in for the host SDK framework's SDKParams (not the real framework): string values by key.
package com.u8.sdk;

import java.util.Properties;

public class SDKParams {
    private final Properties values;

    public SDKParams(Properties values) {
        this.values = values;
    }

    public String getString(String key) {
        return values.getProperty(key);
    }

    public boolean getBoolean(String key) {
        return "true".equalsIgnoreCase(getString(key));
    }
}
