package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the channel SDK's init callback: code 11 is success, -11 failure. */
public interface PoolSDKCallBackListener {
	void poolSdkCallBack(int sdkCode, String msg);
}
