package com.lanmera.common.utils;

import com.lanmera.common.platform.XgamePlatform;

public class XgameHelper {
	/**
	 * Reads key from the JSON and keeps it in XgamePlatform.charge_url; false, keeping nothing,
	 * when it is missing or empty.
	 */
	public static boolean getChargeUrl_(String json, String key) {
		String url = FileUtils.getVarFromJson(json, key);
		if (url == null || url.equals("")) {
			return false;
		}
		XgamePlatform.charge_url = url;
		return true;
	}

	/** The charge URL kept by getChargeUrl_. */
	public static String getChargeUrl(String name) {
		return XgamePlatform.charge_url;
	}
}
