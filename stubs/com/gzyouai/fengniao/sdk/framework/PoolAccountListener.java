package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the channel SDK's account-switch callback. */
public interface PoolAccountListener {
	void onSwitchAccount(String paramCustom);
}
