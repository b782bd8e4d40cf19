package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the channel SDK's pay callback. */
public interface PoolPayListener {
	void onPaySuccess(String paramCustom);

	void onPayFailed(String paramCustom, String errorMsg);
}
