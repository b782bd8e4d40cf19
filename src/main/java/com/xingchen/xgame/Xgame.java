/*
 * Forwards each lifecycle callback to the matching XgamePlatform method after the superclass has
 * run. onDestroy is the exception: it tears the platform down first, while the activity is still
 * intact. onCreate fills Globals before createPlatform, so platform code reached from there can
 * already see the activity and a main-thread Handler.
 */
package com.xingchen.xgame;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lanmera.common.platform.XgamePlatform;
import com.utilities.webview.ZYWebView;

import org.cocos2dx.lib.Cocos2dxActivity;

/** The game's activity: hands each lifecycle event to XgamePlatform. */
public class Xgame extends Cocos2dxActivity {
	public interface ActivityResultListener {
		void activtiyResultCallBack(int requestCode, int resultCode, Intent data);
	}

	/**
	 * Holds at most one listener: a later set replaces it, null removes it, and results that
	 * arrive with none set are dropped.
	 */
	private ActivityResultListener activityResultListener = null;

	public void setActivityResultListener(ActivityResultListener listener) {
		activityResultListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Globals.sContext = this;
		Globals.sHandler = new Handler(Looper.getMainLooper());
		// ZYWebView shows its page inside this activity's content view, as webPageOpensAndCloses
		// checks.
		ZYWebView.setActivity(this);
		XgamePlatform.createPlatform();
	}

	@Override
	protected void onStart() {
		super.onStart();
		XgamePlatform.startPlatform();
	}

	@Override
	protected void onResume() {
		super.onResume();
		XgamePlatform.resumePlatform();
	}

	@Override
	protected void onPause() {
		super.onPause();
		XgamePlatform.pausePlatform();
	}

	@Override
	protected void onStop() {
		super.onStop();
		XgamePlatform.stopPlatform();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		XgamePlatform.reStartPlatform();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		XgamePlatform.newIntentPlatform(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		XgamePlatform.configirationChange(newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (activityResultListener != null) {
			activityResultListener.activtiyResultCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		XgamePlatform.destroyPlatform();
		super.onDestroy();
	}
}
