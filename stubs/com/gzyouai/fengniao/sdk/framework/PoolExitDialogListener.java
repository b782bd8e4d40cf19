package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the channel SDK's exit-dialog callback: result 1 is exit, -1 cancelled. */
public interface PoolExitDialogListener {
	void onDialogResult(int result, String msg);
}
