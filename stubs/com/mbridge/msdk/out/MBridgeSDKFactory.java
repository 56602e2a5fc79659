package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

/** Stand-in for the Mintegral (MBridge) SDK class of this name (not served by any registry). */
public final class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    private MBridgeSDKFactory() {}

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }
}
