package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the channel SDK's role-data callback. */
public interface PoolRoleListener {
	void onRoleDataSuccess(String paramCustom);
}
