package com.gzyouai.fengniao.sdk.framework;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the channel's sign-in and pay SDK. Each call prints one line and records it in
 * calls; callbacks are answered at once. Login hands out a new account each time, the channel
 * centre logs the user out, and pay, as a billing stand-in, always answers unpaid.
 */
public class PoolSdkHelper {
	public static final List<String> calls = new ArrayList<String>();

	private static PoolLogoutListener logoutListener = null;

	private static void record(String call) {
		System.out.println(call);
		calls.add(call);
	}

	public static void init(Activity activity, PoolSDKCallBackListener listener) {
		record("PoolSdkHelper.init()");
		listener.poolSdkCallBack(11, "init success");
	}

	/** This channel has no second platform. */
	public static String getChannelParameter1() {
		return "";
	}

	public static void login(String custom, PoolLoginListener listener) {
		PoolLoginInfo info = new PoolLoginInfo();
		info.openID = UUID.randomUUID().toString();
		info.token = UUID.randomUUID().toString();
		info.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		info.userType = "0";
		info.serverSign = Integer.toHexString((info.openID + info.timestamp + info.token).hashCode());
		record("PoolSdkHelper.login(" + info.openID + ", " + info.token + ")");
		listener.onLoginSuccess(info);
	}

	public static void switchAccount(String custom, PoolAccountListener listener) {
		record("PoolSdkHelper.switchAccount(" + custom + ")");
		listener.onSwitchAccount(custom);
	}

	public static void setLogoutCallback(PoolLogoutListener listener) {
		logoutListener = listener;
	}

	public static boolean hasChannelCenter() {
		return true;
	}

	/** What a user does in the channel centre here: logs out. */
	public static void openChannelCenter() {
		record("PoolSdkHelper.openChannelCenter()");
		logoutListener.onLogoutSuccess();
	}

	/** False: the game shows its own exit dialog. */
	public static boolean hasExitDialog() {
		return false;
	}

	public static void showExitDialog(PoolExitDialogListener listener) {
		record("PoolSdkHelper.showExitDialog()");
		listener.onDialogResult(1, "exit");
	}

	public static void submitRoleData(PoolRoleInfo role, PoolRoleListener listener) {
		record("PoolSdkHelper.submitRoleData(" + role.callType + ", " + role.roleID + ", "
				+ role.roleLevel + ", " + role.roleName + ", " + role.serverID + ", " + role.serverName
				+ ")");
		listener.onRoleDataSuccess(role.custom);
	}

	public static void pay(PoolPayInfo pay, PoolPayListener listener) {
		record("PoolSdkHelper.pay(" + pay.amount + ", " + pay.serverID + ", " + pay.roleID + ", "
				+ pay.productID + ", " + pay.custom + ")");
		listener.onPayFailed(pay.custom, "unpaid");
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		record("PoolSdkHelper.onActivityResult(" + requestCode + ", " + resultCode + ")");
	}

	public static void onDestroy() {
		record("PoolSdkHelper.onDestroy()");
	}
}
