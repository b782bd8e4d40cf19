package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the channel SDK's login callback. */
public interface PoolLoginListener {
	void onLoginSuccess(PoolLoginInfo poolLoginInfo);

	void onLoginFailed(String errorMsg);
}
