/*
 * Robolectric runs these bodies in place of PlatformJni's native methods wherever this shadow is
 * configured, so no native code runs. calls keeps every call in order until a test clears it.
 */
package com.lanmera.nativegame;

import com.lanmera.common.jni.PlatformJni;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native library: a Robolectric shadow that answers PlatformJni's native
 * methods by printing each call with its arguments and recording it in calls.
 */
@Implements(PlatformJni.class)
public class ShadowPlatformJni {
	public static final List<String> calls = new ArrayList<String>();

	private static void record(String call) {
		System.out.println(call);
		calls.add(call);
	}

	@Implementation
	protected static void nativeOpenYouaiGame(String server_url, String playerParams, int resId) {
		record("nativeOpenYouaiGame(" + server_url + ", " + playerParams + ", " + resId + ")");
	}

	@Implementation
	protected static void nativeSetSound(int flag) {
		record("nativeSetSound(" + flag + ")");
	}

	@Implementation
	protected static void nativeSetSecondPlatform(String second_platform) {
		record("nativeSetSecondPlatform(" + second_platform + ")");
	}

	@Implementation
	protected static void nativeChargeGame(String chargeParams) {
		record("nativeChargeGame(" + chargeParams + ")");
	}

	@Implementation
	protected static void nativeGetGameParam() {
		record("nativeGetGameParam()");
	}

	@Implementation
	protected static void nativePostLoginVerify(String loginData) {
		record("nativePostLoginVerify(" + loginData + ")");
	}

	@Implementation
	protected static void nativeDoLogout() {
		record("nativeDoLogout()");
	}

	@Implementation
	protected static void nativeExitXGame() {
		record("nativeExitXGame()");
	}

	@Implementation
	protected static void nativeOnInit() {
		record("nativeOnInit()");
	}
}
