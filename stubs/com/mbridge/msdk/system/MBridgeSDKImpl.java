// Stand-in for Mintegral's SDK (an ad service that can't be had here): init keeps the app id and
// key it was given, for a run to read.
package com.mbridge.msdk.system;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDKImpl {
    public static final String APP_ID = "appId";
    public static final String APP_KEY = "appKey";
    public Map<String, String> configuration;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put(APP_ID, appId);
        map.put(APP_KEY, appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context) {
        this.configuration = configuration;
    }
}
