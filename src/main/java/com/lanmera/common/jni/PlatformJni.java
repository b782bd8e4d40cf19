/*
 * Declares static native entry points whose bodies live in native code; Java callers use them to
 * pass game, sound, platform, payment, login and exit requests across JNI.
 */
package com.lanmera.common.jni;

public class PlatformJni {
	
    public static native void nativeOpenYouaiGame(String server_url,
            String playerParams, int resId);
    
    public static native void nativeSetSound(final int flag);
    
    public static native void nativeSetSecondPlatform(String second_platform);
    
    public static native void nativeChargeGame(String chargeParams);
    
    public static native void nativeGetGameParam();
    
    public static native void nativePostLoginVerify(String loginData);
    
    public static native void nativeDoLogout();
    
    public static native void nativeExitXGame();
    
    public static native void nativeOnInit();
	

}
