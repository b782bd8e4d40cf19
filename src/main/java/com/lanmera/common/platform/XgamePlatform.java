/*
 * Bridges game-side calls to a channel SDK layer. Each public entry point records its arguments on
 * the one shared static PlatformBean, then passes an action code plus that bean to
 * Platform.handlePlatform, either at once on the calling thread or later through the Globals
 * handler. The bean is shared and never reset here, so values written by one call stay visible to
 * later calls: the charge-string and charge-URL builders depend on chargePlatform having stored
 * jsonParam, and the login verifiers depend on loginVerify and setPlatformToken having run first.
 * Login verification builds a GET URL from the stored verify message, sends it through
 * HttpGetVisitor, maps the reply to a status and delivers it to native code on the GL thread.
 */
package com.lanmera.common.platform;

import android.content.Intent;
import android.content.res.Configuration;

import com.testin.agent.TestinAgent;
import com.lanmera.common.jni.PlatformJni;
import com.lanmera.common.utils.DeviceUuidFactory;
import com.lanmera.common.utils.FileUtils;
import com.lanmera.common.utils.HttpGetVisitor;
import com.lanmera.common.utils.HttpVisitorListener;
import com.lanmera.common.utils.XgameHelper;
import com.lanmera.platform.Platform;
import com.xingchen.xgame.Globals;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class XgamePlatform {
	public static final String PLATFORM_NAME = "Youai";

	/**
	 * Action codes passed to Platform.handlePlatform; every code in this class is distinct, and
	 * the handler decides what each one does with the current bean contents.
	 */
	public static final int INIT = 256;
	public static final int lOGIN = 257;
	public static final int CHARGE = 258;
	public static final int LOGOUT = 259;
	public static final int SUBMIT = 260;
	public static final int DESTROY = 261;
	public static final int FLOATBUTTON = 262;
	public static final int UPDATE_SERVERID = 263;
	public static final int UPDATE_LEVEL = 264;
	public static final int UPDATE_NICKNAME = 265;

	public static final int EXIT_SHOW_DIALOG = 276;
	public static final int CREATE_ACTIVITY = 277;
	public static final int STOP_ACTIVITY = 278;
	public static final int START_ACTIVITY = 279;
	public static final int SHOW_STOP_PAGE = 280;
	public static final int LOGIN_VERIFY = 281;
	public static final int CREATE_PLAYER = 288;
	public static final int NEWINTENT_ACTIVITY = 289;
	
	public static final int SUBMIT_GAME_DATA = 290;
	public static final int RESTART_ACTIVITY = 291;
	public static final int ISTOURISTSLOGIN = 292;
	public static final int SHOWPLATFORMVIEW = 293;
	public static final int CONFIGURATION_CHANGE = 294;
	
	
	public static final int SHOW_CENTER = 275;
	public static final int POST_GAME_PARAM = 274;
	public static final int PAUSE_ACTIVITY = 273;
	public static final int RESUME_ACTIVITY = 272;

	/**
	 * Login-verify statuses sent to native code as decimal strings: FAIL is 1 and SUCCESS 2, and
	 * the derived ones work out to LOGIN_ID 3, CONNECT_FAIL 4, LOGIN_FAILED 5 and ACCOUNT_LOCKED
	 * 6, so renumbering one shifts every later value.
	 */
	public static final int VERIFY_LOGIN_FAIL = 0x0001;

	public static final int VERIFY_LOGIN_SUCCESS = 0x0002;

	public static final int VERIFY_LOGIN_ID = VERIFY_LOGIN_FAIL + 2;

	public static final int VERIFY_CONNECT_FAIL = VERIFY_LOGIN_ID + 1;

	public static final int VERIFY_LOGIN_FAILED = VERIFY_CONNECT_FAIL + 1;
	
	public static final int VERIFY_ACCOUNT_LOCKED = VERIFY_LOGIN_FAILED + 1;

	/**
	 * Read by showExitDialog; while false, no EXIT_SHOW_DIALOG dispatch happens.
	 */
	public static boolean isShowPlatformExitDialog = false;

	public static boolean isPlatformExitFinish = false;

	public static boolean isClickHomeKey = false;

	public static boolean isLoginning = false;

	public static String  charge_url = "";
	
	/**
	 * Single bean shared by every call and both verifiers; setters overwrite fields in place and
	 * nothing here clears them, so values from an earlier call remain until replaced.
	 */
	public static PlatformBean platformBean = new PlatformBean();

	public static int initPlatform() {
		// Even with a zero delay the INIT dispatch is queued, so it runs after the caller returns;
		// the 1 returned below only means the task was posted.
		Globals.getHandler().postDelayed(new Runnable() {

			@Override
			public void run() {
				Platform.handlePlatform(INIT, platformBean);
			}
		}, 0);

		return 1;
	}

	public static int loginPlatform() {
		// LOGIN is queued 100 ms later, so when initPlatform was called first on the same handler,
		// its INIT task is ahead in the queue.
		Globals.getHandler().postDelayed(new Runnable() {

			@Override
			public void run() {

				Platform.handlePlatform(lOGIN, platformBean);
			}
		}, 100);
		return 1;
	}
	
	public static boolean isTouristsLogin(){
		Platform.handlePlatform(ISTOURISTSLOGIN, platformBean);
		return false;
	}

	public static void showPlatformView(int mode) {
		Globals.getHandler().post(new Runnable() {

			@Override
			public void run() {
				Platform.handlePlatform(SHOWPLATFORMVIEW, platformBean);
			}
		});
	}
	 
	public static void configirationChange(Configuration newConfig) {
		 // The configuration is stored on the bean before the synchronous dispatch so the handler
		 // can read it.
		 platformBean.setConfiguration(newConfig);
		 Platform.handlePlatform(CONFIGURATION_CHANGE, platformBean);
	}

	public static int chargePlatform(final String serverId, final String nickName,
			final int payAmount, final String callback,final String roleid,
			final String grade, final String jsonParam) {
		Globals.getHandler().post(new Runnable() {
	
			
			@Override
			public void run() {
				// When getChargeUrl_ reports false, the task logs and returns before touching the
				// bean, so no CHARGE dispatch happens and the earlier role and payment fields stay
				// as they were.
				boolean flag = XgameHelper.getChargeUrl_(jsonParam, "chargeurl");
				if (!flag) {
					FileUtils.prints("获取chargeurl失败");
					return;
				}
				
				
				// All charge fields are written inside the posted task just before dispatch;
				// getChargStr and getChargePlatfromUrl later read these same fields, including
				// jsonParam.
				platformBean.setServerId(serverId);
				platformBean.setRoleName(nickName);
				platformBean.setPayAmount(payAmount);
				platformBean.setCallback(callback);
				platformBean.setRoleId(roleid);
				platformBean.setGrade(grade);
				platformBean.setJsonParam(jsonParam);
				
				Platform.handlePlatform(CHARGE, platformBean);
			}
		});
		return 1;
	}

	public static void logoutPlatform() {
		Globals.getHandler().postDelayed(new Runnable() {

			@Override
			public void run() {

				Platform.handlePlatform(LOGOUT, platformBean);
			}
		}, 0);

	}

	public static void submitData(final String roleId, final String roleName,
			final String serverId, final String serverName) {
		Globals.getHandler().post(new Runnable() {

			@Override
			public void run() {
				// These role and server fields overwrite the ones left by chargePlatform or
				// loginServer, and those calls overwrite these in turn.
				platformBean.setRoleId(roleId);
				platformBean.setRoleName(roleName);
				platformBean.setServerId(serverId);
				platformBean.setServerName(serverName);
				Platform.handlePlatform(SUBMIT, platformBean);
			}
		});
	}

	
	public static void destroyPlatform() {
		Globals.getHandler().post(new Runnable() {

			@Override
			public void run() {
				Platform.handlePlatform(DESTROY, platformBean);
			}
		});
	}

	public static void createPlatform() {
		// The lifecycle methods from here on dispatch synchronously on the caller's thread, unlike
		// the handler-posted methods, so the handler sees them in the order the callers invoke
		// them.
		Platform.handlePlatform(CREATE_ACTIVITY, platformBean);
	}

	public static void startPlatform() {
		Platform.handlePlatform(START_ACTIVITY, platformBean);
	}
	
	public static void newIntentPlatform(Intent intent)
	{
		Platform.handlePlatform(NEWINTENT_ACTIVITY, platformBean);
	}

	public static void resumePlatform() {
		Platform.handlePlatform(RESUME_ACTIVITY, platformBean);
	}

	public static void pausePlatform() {
		Platform.handlePlatform(PAUSE_ACTIVITY, platformBean);
	}

	public static void stopPlatform() {
		Platform.handlePlatform(STOP_ACTIVITY, platformBean);
	}

	public static void reStartPlatform() {
		Platform.handlePlatform(RESTART_ACTIVITY, platformBean);
	}

	public static void showStopPage() {
		Platform.handlePlatform(SHOW_STOP_PAGE, platformBean);
	}

	public static void showFloatButton(boolean isShow) {
		// The flag is stored first so the FLOATBUTTON dispatch reads the new value.
		platformBean.setFloatButton(isShow);
		Platform.handlePlatform(FLOATBUTTON, platformBean);
	}

	/**
	 * 上传serverid
	 */
	public static void loginServer(final int serverid) {
		Globals.getHandler().post(new Runnable() {

			@Override
			public void run() {
				// The int id is stored as its decimal string, e.g. 12 becomes "12", in the same
				// server id field that chargePlatform and submitData write.
				platformBean.setServerId("" + serverid);
				Platform.handlePlatform(UPDATE_SERVERID, platformBean);
			}
		});
	}

	public static void updateLevel(final int level) {
		Globals.getHandler().post(new Runnable() {

			@Override
			public void run() {
				platformBean.setRoleLevel(level);
				Platform.handlePlatform(UPDATE_LEVEL, platformBean);
			}
		});
	}

	public static void updateNickName(final String name) {
		Globals.getHandler().post(new Runnable() {

			@Override
			public void run() {
				platformBean.setRoleName(name);
				Platform.handlePlatform(UPDATE_NICKNAME, platformBean);
			}
		});
	}
	public static void showCeneter(){
		Globals.getHandler().post(new Runnable() {

			@Override
			public void run() {
				Platform.handlePlatform(SHOW_CENTER, platformBean);
			}
		});
	}

	public static void loginVerify(final String msg) {
		Globals.getHandler().post(new Runnable() {

			@Override
			public void run() {
				// The message stored here is what both login verifiers later split, so this posted
				// task must have run before either verifier is called.
				platformBean.setVerifyMsg(msg);
				Platform.handlePlatform(LOGIN_VERIFY, platformBean);
			}
		});
	}

	public static void createPlayerSubmit(final String msg) {
		Globals.getHandler().post(new Runnable() {

			@Override
			public void run() {
				FileUtils.prints(msg);
				platformBean.setCreatePlayerMsg(msg);
				Platform.handlePlatform(CREATE_PLAYER, platformBean);
			}
		});
	}
	
	public static void submitGameData(final String jsonParam){
		FileUtils.prints("XgamePlatform -> submitGameData ()");
		
		Globals.getHandler().post(new Runnable() {
			
			@Override
			public void run() {
				FileUtils.prints("FileUtils.prints(msg);");
			
			
				// The JSON string is stored and dispatched as given; no parsing happens in this
				// class.
				platformBean.setSubmitGameData(jsonParam);
				Platform.handlePlatform(SUBMIT_GAME_DATA, platformBean);
				
			}
		});
	}

	public static boolean showExitDialog() {
		// Returns true only when the flag is set and EXIT_SHOW_DIALOG was dispatched; false means
		// no dialog was requested here.
		boolean shown = true;
		if (isShowPlatformExitDialog) {
			Platform.handlePlatform(EXIT_SHOW_DIALOG, platformBean);
		} else {
			shown = false;
		}
		return shown;
	}

	public static String getChargStr() {
		String platform = "";
		String loginname = "";
		try
		{
			// Parses the jsonParam stored by chargePlatform; on JSONException the error is logged
			// and any field not yet read stays empty, so a missing loginname still yields a string
			// ending in '|'.
			JSONObject jsonObject = new JSONObject(platformBean.getJsonParam());
			platform = jsonObject.getString("platform");
			loginname = jsonObject.getString("loginname");
		}catch (JSONException e) {
			FileUtils.prints(e.getMessage());
		}
		
		// Five '|'-joined fields: roleId 1001, name Hero, platform p, server 5 and loginname u
		// give "1001|Hero|p|5|u".
		return new StringBuffer().append(platformBean.getRoleId())
				.append("|").append(platformBean.getRoleName()).append("|")
				.append(platform).append("|").append(platformBean.getServerId())
				.append("|").append(loginname).toString();
	}
	
	public static String getReyunChargStr() {
		// The channel name gets '_' plus the ZQB_AD value only when that value is non-null and
		// non-empty, e.g. name abc with ad 2 gives abc_2.
		String version = FileUtils.getPlatformString("ZQB_AD");
		String platform_name = FileUtils.getPlatformString("XC_PLATFORM_NAME");
		
		if(version != null && !version.equals("")){
			platform_name = platform_name+"_"+version;
		}
		
		StringBuilder msb = new StringBuilder();
		// Extends getChargStr with three more '|' fields, the device UUID, the channel name and
		// the grade, giving eight fields in all.
		msb.append(getChargStr());
		msb.append("|");
		msb.append(DeviceUuidFactory.getUUID());
		msb.append("|");
		msb.append(platform_name);
		msb.append("|");
		msb.append(platformBean.getGrade());
		
		FileUtils.prints(String.format(" ReyunChargStr = %s", msb.toString()));
		return msb.toString();
	}
	
	public static String getChargePlatfromUrl() {
		String platform = "";
		String serverId = "";
		String loginname = "";
		String sign = "";
		String unixtime = "";
		// Keys are read in order; on the first missing key the exception is swallowed without
		// logging, leaving that field and every later one empty.
		try {
			JSONObject jsonObject = new JSONObject(platformBean.getJsonParam());
			
			platform = jsonObject.getString("platform");
		
			
			loginname = jsonObject.getString("loginname");
		

			sign = jsonObject.getString("sign");
	
			unixtime = jsonObject.getString("unixtime");
		
			
		}catch (JSONException e) {
		} 

		
		// Role and server values come from the bean, not the JSON, so they reflect whichever call
		// last set them.
		String roleid = platformBean.getRoleId();
		String nickname = platformBean.getRoleName();
		serverId = platformBean.getServerId();
		
		// Values are appended as they are, giving
		// base/charge.php/charge/create?playerId=1001&nickname=Hero&platform=p&serverId=5&loginname=u&sign=…&unixtime=….
		StringBuffer sbf = new StringBuffer(XgameHelper.getChargeUrl("charge_url"));
		sbf.append("/charge.php/charge/create?");
		sbf.append("playerId=" + roleid);
		sbf.append("&nickname=" + nickname);
		sbf.append("&platform=" + platform);
		sbf.append("&serverId=").append(serverId);
		sbf.append("&loginname=").append(loginname);
		sbf.append("&sign=").append(sign);
		sbf.append("&unixtime=").append(unixtime);

		return sbf.toString();
	}

	public static String getReyunChargePlatfromUrl() {
		String version = FileUtils.getPlatformString("ZQB_AD");
		String platform_name = FileUtils.getPlatformString("XC_PLATFORM_NAME");
		if(version != null && !version.equals("")){
			platform_name = platform_name+"_"+version;
		}
		
		StringBuilder msb = new StringBuilder();
		// Adds deviceid, channelid and playerLevel to the charge URL, with channelid built the
		// same way as in getReyunChargStr.
		msb.append(getChargePlatfromUrl());
		msb.append("&deviceid=");
		msb.append(DeviceUuidFactory.getUUID());
		msb.append("&channelid=");
		msb.append(platform_name);
		msb.append("&playerLevel=");
		msb.append(platformBean.getGrade());
		
		FileUtils.prints(String.format(" ReyunChargePlatfromUrl = %s", msb.toString()));
		return msb.toString();
	}
	
	/**
	 * Same as the no-argument overload except the caller supplies the channel id instead of it
	 * being built from ZQB_AD and XC_PLATFORM_NAME.
	 */
	public static String getReyunChargePlatfromUrl(String channeid) {
		StringBuilder msb = new StringBuilder();
		msb.append(getChargePlatfromUrl());
		msb.append("&deviceid=");
		msb.append(DeviceUuidFactory.getUUID());
		msb.append("&channelid=");
		msb.append(channeid);
		msb.append("&playerLevel=");
		msb.append(platformBean.getGrade());
		
		FileUtils.prints(String.format(" ReyunChargePlatfromUrl = %s", msb.toString()));
		return msb.toString();
	}
	

	public static void exitGame() {
		FileUtils.prints("------->>> exitGame");
		// Native exit is queued first; the home-screen launch and System.exit follow 2000 ms later
		// on the same handler, giving the native side that long before the process ends.
		Globals.getHandler().post(new Runnable() {
			@Override
			public void run() {
				PlatformJni.nativeExitXGame();
			}
		});

		Globals.getHandler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// Launching the home activity moves the game to the background before
				// System.exit(0) ends the process; FLAG_ACTIVITY_NEW_TASK lets the launch start as
				// its own task.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Globals.getContext().startActivity(intent);
				System.exit(0);
			}
		}, 2000);
	}

	public static void commonLoginVerify() {
		// Null means no extra query parameters are appended.
		commonLoginVerify(null);
	}
	
	public static void commonLoginVerifyEncode() {
		commonLoginVerifyEncode(null);
	}

	public static void setPlatformToken(String token) {
		// Must be given a non-null token before verifying, since URLEncoder.encode throws
		// NullPointerException on null.
		platformBean.setToken(token);
	}

	public static void setOpenId(String openid) {
		platformBean.setOpenId(openid);
	}
	
	public static void commonLoginVerify(String[] extParam) {
		// split drops trailing empty fields, so the message needs 11 fields with a non-empty last
		// one, or reading arrStr[10] throws; field 5 is never used.
		String verifyStr = platformBean.getVerifyMsg();
		FileUtils.prints("======> verifyStr : " + verifyStr);
		StringBuilder sb = new StringBuilder();
		// '|'-separated: baseUrl|platform|platform_id|openId|timestamp|?|imei|phone_type|net_type|os|debug
		String[] arrStr = verifyStr.split("\\|");
		String baseUrl = arrStr[0];
		// Kept for the response handler: a non-empty openId from the message takes precedence over
		// the accountid the server returns.
		String openid = arrStr[3];
		sb.append(baseUrl);
		sb.append("/index.php?r=verifylogin");
		sb.append("&platform=").append(arrStr[1]);
		sb.append("&platform_id=").append(arrStr[2]);
		sb.append("&openId=").append(arrStr[3]);
		sb.append("&timestamp=").append(arrStr[4]);
		sb.append("&token=");
		// Only the token is URL-encoded in this variant; every other value is appended as split.
		sb.append(URLEncoder.encode(platformBean.getToken()));
		sb.append("&imei=").append(arrStr[6]);
		sb.append("&phone_type=").append(arrStr[7]);
		sb.append("&net_type=").append(arrStr[8]);
		sb.append("&os=").append(arrStr[9]);
		sb.append("&debug=").append(arrStr[10]);
		
		if (extParam != null) {
			// extParam holds pairs: each even entry is appended verbatim, so it must carry its own
			// separator, e.g. {"&sdk=", "v1"} adds &sdk=v1; an odd length makes extParam[i + 1]
			// throw.
			for (int i = 0; i < extParam.length; i += 2) {
				sb.append(extParam[i]);
				sb.append(extParam[i + 1]);
			}
		}

		HttpGetVisitor httpGet = new HttpGetVisitor(Globals.getContext());
		// The request is asynchronous; every outcome, including cancellation, reaches native code
		// through changeMainToGL rather than through a return value.
		httpGet.doGet(new HttpVisitorListener() {

			@Override
			public void onCancelled() {
				changeMainToGL(VERIFY_LOGIN_FAIL);
			}

			@Override
			public void onResponse(String response) {
				// A null or blank reply counts as failure and is reported to TestinAgent with a
				// fresh Throwable.
				if (response == null || response.trim().equals("")) {
					changeMainToGL(VERIFY_LOGIN_FAIL);
					TestinAgent.uploadException(Globals.getContext(),
							"reponse is null or equals blank space = " + response,
							new Throwable());
					return;
				}
				FileUtils.prints("login response = " + response);
				// Plain-text replies are matched exactly first; anything else is read as JSON and
				// judged by its result key.
				if (response.equals("success")) {
					changeMainToGL(VERIFY_LOGIN_SUCCESS);
				} else if (response.equals("server_closed")) {
					changeMainToGL(VERIFY_CONNECT_FAIL);
				} else if (response.equals("login failed")) {
					changeMainToGL(VERIFY_LOGIN_FAILED);
				} else if (response.equals("account locked")) {
					changeMainToGL(VERIFY_ACCOUNT_LOCKED);
				}
				else{
					String result = FileUtils.getVarFromJson(response, "result");
					if (result == null) {
						changeMainToGL(VERIFY_LOGIN_FAIL);
						TestinAgent.uploadException(Globals.getContext(),
								"response json result is null",
								new Throwable());
					} else if (result.equals("success")) {
						String data = FileUtils.getVarFromJson(response, "data");
						String myOpenId;
						// An empty openId in the verify message means the id comes from
						// data.accountid; either way it is saved on the bean before native code is
						// told.
						if (openid.equals("")) {
							myOpenId = FileUtils.getVarFromJson(data, "accountid");
						} else {
							myOpenId = openid;
						}
						platformBean.setOpenId(myOpenId);
						String token = FileUtils.getVarFromJson(data, "session_id");
						FileUtils.prints("=============> openId : " + myOpenId);
						// The VERIFY_LOGIN_ID code tells native code this string carries openid
						// and token rather than a bare status number.
						changeMainToGL("code=" + VERIFY_LOGIN_ID + "|openid=" + myOpenId + "|token=" + token);
					} else if (result.equals("server_closed")) {
						changeMainToGL(VERIFY_CONNECT_FAIL);
					} else if (result.equals("login failed")) {
						changeMainToGL(VERIFY_LOGIN_FAILED);
					} else if (result.equals("account locked")) {
						changeMainToGL(VERIFY_ACCOUNT_LOCKED);
					} else {
						// Any unrecognised result falls back to VERIFY_LOGIN_FAIL and is reported
						// with the result value.
						changeMainToGL(VERIFY_LOGIN_FAIL);
						TestinAgent
								.uploadException(Globals.getContext(),
										"response json result = " + result,
										new Throwable());
					}
				}
			}
		}, sb.toString());
	}

	/**
	 * Same request and reply handling as commonLoginVerify, but every field from the verify
	 * message and every extParam value is URL-encoded and isencode=1 is added; extParam keys are
	 * still appended verbatim.
	 */
	public static void commonLoginVerifyEncode(String[] extParam) {
		String verifyStr = platformBean.getVerifyMsg();
		FileUtils.prints("======> verifyStr : " + verifyStr);
		StringBuilder sb = new StringBuilder();
		String[] arrStr = verifyStr.split("\\|");
		String baseUrl = arrStr[0];
		String openid = arrStr[3];
		sb.append(baseUrl);
		sb.append("/index.php?r=verifylogin");
		// The single-argument URLEncoder.encode uses the platform default charset.
		sb.append("&platform=").append(URLEncoder.encode(arrStr[1]));
		sb.append("&platform_id=").append(URLEncoder.encode(arrStr[2]));
		sb.append("&openId=").append(URLEncoder.encode(arrStr[3]));
		sb.append("&timestamp=").append(URLEncoder.encode(arrStr[4]));
		sb.append("&token=");
		sb.append(URLEncoder.encode(platformBean.getToken()));
		sb.append("&imei=").append(URLEncoder.encode(arrStr[6]));
		sb.append("&phone_type=").append(URLEncoder.encode(arrStr[7]));
		sb.append("&net_type=").append(URLEncoder.encode(arrStr[8]));
		sb.append("&os=").append(URLEncoder.encode(arrStr[9]));
		sb.append("&debug=").append(URLEncoder.encode(arrStr[10]));
		sb.append("&isencode=").append("1");
		
		if (extParam != null) {
			for (int i = 0; i < extParam.length; i += 2) {
				sb.append(extParam[i]);
				sb.append(URLEncoder.encode(extParam[i + 1]));
			}
		}

		HttpGetVisitor httpGet = new HttpGetVisitor(Globals.getContext());
		httpGet.doGet(new HttpVisitorListener() {

			@Override
			public void onCancelled() {
				changeMainToGL(VERIFY_LOGIN_FAIL);
			}

			@Override
			public void onResponse(String response) {
				if (response == null || response.trim().equals("")) {
					changeMainToGL(VERIFY_LOGIN_FAIL);
					TestinAgent.uploadException(Globals.getContext(),
							"reponse is null or equals blank space = " + response,
							new Throwable());
					return;
				}
				FileUtils.prints("login response = " + response);
				if (response.equals("success")) {
					changeMainToGL(VERIFY_LOGIN_SUCCESS);
				} else if (response.equals("server_closed")) {
					changeMainToGL(VERIFY_CONNECT_FAIL);
				} else if (response.equals("login failed")) {
					changeMainToGL(VERIFY_LOGIN_FAILED);
				} else if (response.equals("account locked")) {
					changeMainToGL(VERIFY_ACCOUNT_LOCKED);
				} 
				else{
					String result = FileUtils.getVarFromJson(response, "result");
					if (result == null) {
						changeMainToGL(VERIFY_LOGIN_FAIL);
						TestinAgent.uploadException(Globals.getContext(),
								"response json result is null",
								new Throwable());
					} else if (result.equals("success")) {
						String data = FileUtils.getVarFromJson(response, "data");
						String myOpenId;
						if (openid.equals("")) {
							myOpenId = FileUtils.getVarFromJson(data, "accountid");
						} else {
							myOpenId = openid;
						}
						platformBean.setOpenId(myOpenId);
						String token = FileUtils.getVarFromJson(data, "session_id");
						FileUtils.prints("=============> openId : " + myOpenId);
						changeMainToGL("code=" + VERIFY_LOGIN_ID + "|openid=" + myOpenId + "|token=" + token);
					} else if (result.equals("server_closed")) {
						changeMainToGL(VERIFY_CONNECT_FAIL);
					} else if (result.equals("login failed")) {
						changeMainToGL(VERIFY_LOGIN_FAILED);
					} else if (result.equals("account locked")) {
						changeMainToGL(VERIFY_ACCOUNT_LOCKED);
					} else {
						changeMainToGL(VERIFY_LOGIN_FAIL);
						TestinAgent
								.uploadException(Globals.getContext(),
										"response json result = " + result,
										new Throwable());
					}
				}
			}
		}, sb.toString());
	}
	
	private static void changeMainToGL(final int param) {
		// Hands the native call to runOnGLThread so it runs there rather than on the thread that
		// delivered the reply; the int goes as its decimal string, e.g. VERIFY_CONNECT_FAIL
		// arrives as "4".
		Globals.getContext().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				PlatformJni.nativePostLoginVerify("" + param);
			}
		});
	}

	private static void changeMainToGL(final String param) {
		// String form for the composite success message, passed to native code unchanged.
		Globals.getContext().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				PlatformJni.nativePostLoginVerify(param);
			}
		});
	}
}
