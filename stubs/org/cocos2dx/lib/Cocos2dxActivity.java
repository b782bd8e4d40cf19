package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Cocos2d-x engine's activity, which the game's activity extends. There is no GL
 * thread here: runOnGLThread posts to the main thread.
 */
public class Cocos2dxActivity extends Activity {
	private final Handler glHandler = new Handler(Looper.getMainLooper());

	public void runOnGLThread(Runnable runnable) {
		glHandler.post(runnable);
	}

	public void requestFocus() {
		findViewById(android.R.id.content).requestFocus();
	}
}
