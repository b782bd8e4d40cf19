package com.lanmera.common.utils;

public class DownloadApk {
	/** Cleared when PlsdkManager's exit dialog is cancelled. */
	public static boolean ISSHOWINGDIALOG = false;
}
