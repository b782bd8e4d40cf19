/*
 * Keeps only the application context from init, which isAppOnForeground needs; every other call
 * just records its arguments.
 */
package com.reyun.sdk;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ReYun analytics SDK: each call prints its event with its values and records it
 * in calls instead of sending it.
 */
public class ReYun {
	public enum Gender {
		MALE, FEMALE, UNKNOWN
	}

	public static final List<String> calls = new ArrayList<String>();

	private static Context appContext = null;

	private static void record(String call) {
		System.out.println(call);
		calls.add(call);
	}

	public static void initWithKeyAndChannelId(Context context, String appId, String channelId) {
		appContext = context.getApplicationContext();
		record("ReYun.init(" + appId + ", " + channelId + ")");
	}

	public static void startHeartBeat() {
		record("ReYun.startHeartBeat()");
	}

	/**
	 * True when this app's process is in the foreground; false before init, with no context to
	 * ask.
	 */
	public static boolean isAppOnForeground() {
		if (appContext == null) {
			return false;
		}
		ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (RunningAppProcessInfo info : processes) {
				if (info.pid == Process.myPid()) {
					return info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

	public static void setRegisterWithAccountID(String accountId, String accountType, Gender gender,
			int age, String serverId) {
		record("ReYun.register(" + accountId + ", " + accountType + ", " + gender + ", " + age + ", "
				+ serverId + ")");
	}

	public static void setLoginWithAccountID(String accountId, int level, String serverId) {
		record("ReYun.login(" + accountId + ", " + level + ", " + serverId + ")");
	}

	public static void setPayment(String transactionId, String paymentType, String currencyType,
			float currencyAmount, float virtualCoinAmount, String iapName, long iapAmount, int level) {
		record("ReYun.payment(" + transactionId + ", " + paymentType + ", " + currencyType + ", "
				+ currencyAmount + ", " + virtualCoinAmount + ", " + iapName + ", " + iapAmount + ", "
				+ level + ")");
	}

	public static void exitSdk() {
		record("ReYun.exitSdk()");
	}
}
