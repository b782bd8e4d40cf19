package com.xingchen.xgame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanmera.common.platform.XgamePlatform;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, as Android and the game's native code make it: the activity is created, then the
 * game inits the platform and logs in. Run with mvn -B test -Dtest=XgameStart; the native
 * stand-in prints what reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class XgameStart {
	@Test
	public void start() {
		Robolectric.buildActivity(Xgame.class).setup();
		XgamePlatform.initPlatform();
		XgamePlatform.loginPlatform();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}
}
