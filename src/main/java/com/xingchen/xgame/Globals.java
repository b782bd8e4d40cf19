package com.xingchen.xgame;

import android.os.Handler;

/** The running activity and a main-thread Handler, set by Xgame.onCreate. */
public class Globals {
	static Xgame sContext = null;
	static Handler sHandler = null;

	public static Xgame getContext() {
		return sContext;
	}

	public static Handler getHandler() {
		return sHandler;
	}
}
