package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the channel SDK's logout callback. */
public interface PoolLogoutListener {
	void onLogoutSuccess();
}
