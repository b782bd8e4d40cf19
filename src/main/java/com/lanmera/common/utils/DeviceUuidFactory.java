package com.lanmera.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.xingchen.xgame.Globals;

import java.util.UUID;

/** One UUID for this install, made on first use and kept in the app's SharedPreferences. */
public class DeviceUuidFactory {
	private static final String PREFS_FILE = "device_id";
	private static final String PREFS_DEVICE_ID = "device_id";

	public static synchronized String getUUID() {
		SharedPreferences prefs = Globals.getContext().getSharedPreferences(PREFS_FILE,
				Context.MODE_PRIVATE);
		String uuid = prefs.getString(PREFS_DEVICE_ID, null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString(PREFS_DEVICE_ID, uuid).commit();
		}
		return uuid;
	}
}
