package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the channel SDK's login result, filled by PoolSdkHelper.login. */
public class PoolLoginInfo {
	String userType;
	String timestamp;
	String serverSign;
	String openID;
	String token;

	public String getUserType() {
		return userType;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getServerSign() {
		return serverSign;
	}

	public String getOpenID() {
		return openID;
	}

	public String getToken() {
		return token;
	}
}
