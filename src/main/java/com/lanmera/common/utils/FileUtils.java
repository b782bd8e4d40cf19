package com.lanmera.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.xingchen.xgame.Globals;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUtils {
	private static final String TAG = "Xgame";

	private static boolean debug = false;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void prints(String msg) {
		if (debug) {
			Log.d(TAG, msg);
		}
	}

	/**
	 * The value of the application's meta-data named key in the manifest, or null when there is
	 * none.
	 */
	public static String getPlatformString(String key) {
		Context context = Globals.getContext();
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * The key's value as text, a nested object as its JSON text; null when json is null, is no
	 * JSON object, or lacks the key.
	 */
	public static String getVarFromJson(String json, String key) {
		if (json == null) {
			return null;
		}
		try {
			Object value = new JSONObject(json).opt(key);
			return value == null ? null : value.toString();
		} catch (JSONException e) {
			return null;
		}
	}

	/** The asset decoded as a Bitmap, or null when it can't be read. */
	public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
