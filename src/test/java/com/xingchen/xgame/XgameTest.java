/*
 * Drives the platform layer the way the game would, through XgamePlatform's static calls on a
 * Robolectric-built Xgame. It checks what reaches three recorders: ShadowPlatformJni.calls for
 * native calls, PoolSdkHelper.calls and ReYun.calls. start clears all three and the exit-dialog
 * flag before each test, because they are static and would carry over. The tests idle the main
 * looper so that work posted to it has run before they assert.
 */
package com.xingchen.xgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.gzyouai.fengniao.sdk.framework.PoolSdkHelper;
import com.lanmera.common.platform.XgamePlatform;
import com.lanmera.common.utils.DeviceUuidFactory;
import com.lanmera.common.utils.DownloadApk;
import com.lanmera.common.utils.FileUtils;
import com.lanmera.nativegame.ShadowPlatformJni;
import com.reyun.sdk.ReYun;
import com.sun.net.httpserver.HttpServer;
import com.utilities.webview.ZYWebView;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each job of the platform layer, from the started Xgame activity, as the game calls it. */
@RunWith(RobolectricTestRunner.class)
public class XgameTest {
	/**
	 * Kept so that lifecycleReachesAnalyticsAndSdk can pause, stop and destroy this same activity,
	 * and webPageOpensAndCloses can search its views.
	 */
	private ActivityController<Xgame> controller;

	@Before
	public void start() {
		ShadowPlatformJni.calls.clear();
		PoolSdkHelper.calls.clear();
		ReYun.calls.clear();
		// Cleared so that initReachesNativeAndAnalytics proves init itself sets the flag.
		XgamePlatform.isShowPlatformExitDialog = false;
		controller = Robolectric.buildActivity(Xgame.class).setup();
		// Init follows setup, as in the game; Platform's INIT case needs the PlsdkManager that
		// CREATE_ACTIVITY makes.
		XgamePlatform.initPlatform();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Throws IndexOutOfBoundsException on an empty list, so a test that expects a call fails
	 * loudly if none came.
	 */
	private static String last(List<String> calls) {
		return calls.get(calls.size() - 1);
	}

	/**
	 * Advances the looper clock by 100 ms rather than only idling, so work delayed up to that long
	 * also runs. Returns the open id that the login left in the shared bean.
	 */
	private String login() {
		XgamePlatform.loginPlatform();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return XgamePlatform.platformBean.getOpenId();
	}

	@Test
	public void initReachesNativeAndAnalytics() {
		// The whole list is compared, so any other native call during setup or init fails the
		// test.
		assertEquals(Arrays.asList("nativeOnInit()"), ShadowPlatformJni.calls);
		assertTrue(XgamePlatform.isShowPlatformExitDialog);
		assertTrue(ReYun.calls.contains("ReYun.init(YOUR_REYUN_APP_ID, youai)"));
	}

	@Test
	public void loginLogoutAndUserCentre() {
		String openId = login();
		assertEquals("nativeOpenYouaiGame(" + openId + ", " + XgamePlatform.platformBean.getToken()
				+ ", 0)", last(ShadowPlatformJni.calls));
		// A first login must not go through switchAccount.
		assertFalse(last(PoolSdkHelper.calls).startsWith("PoolSdkHelper.switchAccount"));

		XgamePlatform.logoutPlatform();
		String second = login();
		assertTrue(PoolSdkHelper.calls.contains("PoolSdkHelper.switchAccount(自定义参数)"));
		assertNotEquals(openId, second);

		XgamePlatform.showCeneter();
		idle();
		assertEquals("nativeDoLogout()", last(ShadowPlatformJni.calls));
	}

	@Test
	public void loginVerifyAnswers() throws Exception {
		final String[] answer = new String[1];
		final String[] query = new String[1];
		// Port 0 lets the system pick a free port. The handler records the raw query and answers
		// with whatever answer[0] holds at that moment.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			query[0] = exchange.getRequestURI().getRawQuery();
			byte[] body = answer[0].getBytes(StandardCharsets.UTF_8);
			// This server reads length 0 as chunked and -1 as no body, so an empty answer is sent
			// with -1.
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			// The space and plus in the token show it is form-encoded: the server must see
			// t+1%2B2.
			XgamePlatform.setPlatformToken("t 1+2");
			// The answers map as follows. Text success gives 2, and text account locked gives 6. A
			// blank body, or a JSON result other than success, gives 1. A JSON success gives code,
			// openid from accountid and token from session_id.
			assertEquals("nativePostLoginVerify(2)", verify(base, "oid", answer, "success"));
			assertTrue(query[0].contains("&token=t+1%2B2&"));
			assertTrue(query[0].endsWith("&isencode=1&platform_small=youai"));
			assertEquals("nativePostLoginVerify(6)", verify(base, "oid", answer, "account locked"));
			assertEquals("nativePostLoginVerify(code=3|openid=a7|token=s9)", verify(base, "", answer,
					"{\"result\":\"success\",\"data\":{\"accountid\":\"a7\",\"session_id\":\"s9\"}}"));
			assertEquals("nativePostLoginVerify(1)", verify(base, "oid", answer, " "));
			assertEquals("nativePostLoginVerify(1)", verify(base, "oid", answer, "{\"result\":\"odd\"}"));
		} finally {
			server.stop(0);
		}
	}

	private String verify(String base, String openId, String[] answer, String response)
			throws InterruptedException {
		answer[0] = response;
		ShadowPlatformJni.calls.clear();
		// The fields are pipe-separated: the server base is the first field and the open id the
		// fourth.
		XgamePlatform.loginVerify(base + "|youai|1|" + openId + "|123|x|imei|phone|wifi|android|0");
		// Polls up to 500 times, 10 ms apart, idling the looper each round, because the local
		// server answers on its own threads.
		for (int i = 0; i < 500 && ShadowPlatformJni.calls.isEmpty(); i++) {
			Thread.sleep(10);
			idle();
		}
		return last(ShadowPlatformJni.calls);
	}

	@Test
	public void payNeedsChargeUrl() {
		String openId = login();
		XgamePlatform.updateLevel(12);
		// With chargeurl present, pay reaches the SDK. Its custom string joins the open id, youai,
		// Bob, the login name bob01, 12 and this install's UUID with |.
		XgamePlatform.chargePlatform("5", "Bob", 30, "cb", "r1", "12",
				"{\"chargeurl\":\"http://pay.test\",\"loginname\":\"bob01\"}");
		idle();
		assertEquals("PoolSdkHelper.pay(30, 5, r1, 1, " + openId + "|youai|Bob|bob01|12|"
				+ DeviceUuidFactory.getUUID() + ")", last(PoolSdkHelper.calls));

		PoolSdkHelper.calls.clear();
		// Without chargeurl, the charge never reaches the SDK.
		XgamePlatform.chargePlatform("5", "Bob", 30, "cb", "r1", "12", "{\"loginname\":\"bob01\"}");
		idle();
		assertTrue(PoolSdkHelper.calls.isEmpty());
	}

	@Test
	public void chargeStrings() {
		// The later charge's role r9 and name Ann win over submitData's r1 and Bob, and
		// loginServer(7) supplies the server id.
		XgamePlatform.submitData("r1", "Bob", "5", "S5");
		XgamePlatform.chargePlatform("6", "Ann", 30, "cb", "r9", "12", "{\"chargeurl\":\"http://pay.test\","
				+ "\"platform\":\"android\",\"loginname\":\"ann01\",\"sign\":\"s\",\"unixtime\":\"99\"}");
		XgamePlatform.loginServer(7);
		idle();
		assertEquals("r9|Ann|android|7|ann01", XgamePlatform.getChargStr());
		// The URL appends a fixed path to chargeurl. It then takes player id, nickname, platform,
		// login name, sign and unixtime from the charge, the server id from loginServer, this
		// install's UUID, the channel id argument, and 12 as the level.
		assertEquals("http://pay.test/charge.php/charge/create?playerId=r9&nickname=Ann&platform=android"
				+ "&serverId=7&loginname=ann01&sign=s&unixtime=99&deviceid=" + DeviceUuidFactory.getUUID()
				+ "&channelid=ch9&playerLevel=12", XgamePlatform.getReyunChargePlatfromUrl("ch9"));

		// Only the JSON changes; the missing loginname becomes an empty last field, not the text
		// null.
		XgamePlatform.platformBean.setJsonParam("{\"platform\":\"android\"}");
		assertEquals("r9|Ann|android|7|", XgamePlatform.getChargStr());
	}

	@Test
	public void roleDataInOrder() {
		String openId = login();
		XgamePlatform.submitData("r1", "Bob", "", "S0");
		XgamePlatform.updateLevel(3);
		idle();
		PoolSdkHelper.calls.clear();

		// Each of the three calls sends one submitRoleData, in call order. createPlayerSubmit
		// still carries level 3 because updateLevel(4) comes after it, and the empty server id
		// goes out as 0.
		XgamePlatform.createPlayerSubmit("{\"serverId\":\"\"}");
		XgamePlatform.submitData("r1", "Bob", "", "S0");
		XgamePlatform.updateLevel(4);
		idle();
		assertEquals(Arrays.asList("PoolSdkHelper.submitRoleData(2, r1, 3, Bob, 0, S0)",
				"PoolSdkHelper.submitRoleData(1, r1, 4, Bob, 0, S0)",
				"PoolSdkHelper.submitRoleData(3, r1, 4, Bob, 0, S0)"), PoolSdkHelper.calls);
		assertTrue(ReYun.calls.contains("ReYun.register(" + openId + ", unknown, UNKNOWN, -1, )"));
		// The last ReYun call is a login that carries the new level 4.
		assertEquals("ReYun.login(" + openId + ", 4, )", last(ReYun.calls));
	}

	@Test
	public void exitDialog() {
		// Returns true and shows an AlertDialog; its positive button exits the native game.
		assertTrue(XgamePlatform.showExitDialog());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("nativeExitXGame()", last(ShadowPlatformJni.calls));

		// Set by hand so the cancel path can be seen clearing it.
		DownloadApk.ISSHOWINGDIALOG = true;
		XgamePlatform.showExitDialog();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(DownloadApk.ISSHOWINGDIALOG);
	}

	@Test
	public void webPageOpensAndCloses() {
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		ZYWebView page = (ZYWebView) ZYWebView.getZYWebView();
		page.displayWebView(400, 300);
		page.updateURL("http://127.0.0.1/notice");
		idle();
		WebView web = find(content, WebView.class);
		assertEquals("http://127.0.0.1/notice", shadowOf(web).getLastLoadedUrl());
		// A second display keeps the same WebView rather than adding one, and the button removes
		// it.
		page.displayWebView(400, 300);
		idle();
		assertEquals(web, find(content, WebView.class));

		find(content, Button.class).performClick();
		idle();
		assertNull(find(content, WebView.class));
	}

	/**
	 * Depth-first search from view, checking a parent before its children; the first match in
	 * child order wins, and null means none was found.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void lifecycleReachesAnalyticsAndSdk() {
		ReYun.calls.clear();
		// Pausing and resuming yields only startHeartBeat on ReYun, so a pause sends nothing
		// there.
		controller.pause().resume();
		assertEquals(Arrays.asList("ReYun.startHeartBeat()"), ReYun.calls);

		Intent request = new Intent("pick");
		controller.get().startActivityForResult(request, 7);
		// The result travels through Xgame's listener to the SDK, where RESULT_OK shows as -1.
		shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, null);
		assertEquals("PoolSdkHelper.onActivityResult(7, -1)", last(PoolSdkHelper.calls));

		controller.pause().stop().destroy();
		idle();
		assertEquals("ReYun.exitSdk()", last(ReYun.calls));
	}

	@Test
	public void messagesThisChannelLeavesAlone() {
		// Cleared again so that calls from setup and init don't count.
		ShadowPlatformJni.calls.clear();
		PoolSdkHelper.calls.clear();
		ReYun.calls.clear();
		XgamePlatform.showFloatButton(true);
		XgamePlatform.loginServer(3);
		XgamePlatform.updateNickName("Kim");
		XgamePlatform.submitGameData("{}");
		assertFalse(XgamePlatform.isTouristsLogin());
		XgamePlatform.showPlatformView(1);
		XgamePlatform.showStopPage();
		XgamePlatform.pausePlatform();
		XgamePlatform.startPlatform();
		XgamePlatform.reStartPlatform();
		idle();
		assertTrue(ShadowPlatformJni.calls.isEmpty());
		assertTrue(PoolSdkHelper.calls.isEmpty());
		assertTrue(ReYun.calls.isEmpty());
		// loginServer still stores the server id in the shared bean, even though no SDK is told.
		assertEquals("3", XgamePlatform.platformBean.getServerId());
	}

	@Test
	public void jsonManifestAndUuidRules() {
		// A nested object comes back as its JSON text. A missing key, text that is not JSON, and
		// null JSON all give null.
		assertEquals("{\"b\":1}", FileUtils.getVarFromJson("{\"a\":{\"b\":1}}", "a"));
		assertNull(FileUtils.getVarFromJson("{\"a\":1}", "c"));
		assertNull(FileUtils.getVarFromJson("not json", "a"));
		assertNull(FileUtils.getVarFromJson(null, "a"));

		// These read the test manifest's meta-data: a key present with an empty value gives "",
		// and an absent key gives null.
		assertEquals("youai", FileUtils.getPlatformString("XC_PLATFORM_NAME"));
		assertEquals("", FileUtils.getPlatformString("ZQB_AD"));
		assertNull(FileUtils.getPlatformString("MISSING"));

		// The two calls agree because the first stores the UUID and the second reads it back.
		assertEquals(DeviceUuidFactory.getUUID(), DeviceUuidFactory.getUUID());
	}
}
