/*
 * handlePlatform maps each message code to calls on a PlsdkManager and on the ReyunManager
 * singleton, taking role, server and pay values from the shared PlatformBean. The PlsdkManager is
 * made only on CREATE_ACTIVITY and kept in a static field, so every PlsdkManager case needs that
 * message first; before it, those cases throw NullPointerException. INIT, LOGIN_VERIFY and CHARGE
 * all pass the ReyunManager's ad code along.
 */
package com.lanmera.platform;

import com.lanmera.common.platform.PlatformBean;
import com.lanmera.common.platform.XgamePlatform;
import com.lanmera.common.utils.FileUtils;
import com.xingchen.xgame.Globals;

/**
 * This channel's dispatcher: hands each XgamePlatform message to PlsdkManager and ReyunManager.
 * Codes that neither has anything for are left alone.
 */
public class Platform {
	private static PlsdkManager plsdkManager = null;

	public static void handlePlatform(int code, PlatformBean bean) {
		ReyunManager reyunManager = ReyunManager.getInstanceReyunManager();
		switch (code) {
		case XgamePlatform.CREATE_ACTIVITY:
			// A later CREATE_ACTIVITY replaces the earlier manager, and the new one gets the
			// activity that Globals holds at that moment.
			plsdkManager = new PlsdkManager(Globals.getContext());
			break;
		case XgamePlatform.INIT:
			// The SDK is started before the analytics init, and both use the same ad code.
			plsdkManager.initSdk(reyunManager.getAdCode());
			reyunManager.reyunOnInit(Globals.getContext());
			break;
		case XgamePlatform.lOGIN:
			plsdkManager.login();
			break;
		case XgamePlatform.LOGOUT:
			plsdkManager.logout();
			break;
		case XgamePlatform.LOGIN_VERIFY:
			plsdkManager.loginVerify(reyunManager.getAdCode());
			break;
		case XgamePlatform.CHARGE:
			// The login name comes from the bean's JSON parameter and is null when the JSON lacks
			// it. The open id is the bean's own, not read from the JSON.
			plsdkManager.charge(bean.getPayAmount(), bean.getRoleId(), bean.getRoleLevel(),
					bean.getRoleName(), bean.getServerId(), bean.getServerName(),
					FileUtils.getVarFromJson(bean.getJsonParam(), "loginname"), bean.getOpenId(),
					reyunManager.getAdCode());
			break;
		case XgamePlatform.SUBMIT:
			plsdkManager.submit();
			reyunManager.reyunSubmidLoginData();
			break;
		case XgamePlatform.UPDATE_LEVEL:
			plsdkManager.updateLevel(bean.getRoleId(), bean.getRoleLevel(), bean.getRoleName(),
					bean.getServerId(), bean.getServerName());
			reyunManager.reyunSetLoginWithAccountID(bean.getOpenId(), bean.getServerId(),
					bean.getRoleLevel());
			break;
		case XgamePlatform.CREATE_PLAYER:
			plsdkManager.createPlayer(bean.getRoleId(), bean.getRoleLevel(), bean.getRoleName(),
					bean.getServerId(), bean.getServerName());
			reyunManager.reyunSetRegisterWithWithAccountID(bean.getOpenId(),
					bean.getCreatePlayerMsg());
			break;
		case XgamePlatform.SHOW_CENTER:
			plsdkManager.showcenter();
			break;
		case XgamePlatform.EXIT_SHOW_DIALOG:
			plsdkManager.showExitDialog();
			break;
		case XgamePlatform.RESUME_ACTIVITY:
			reyunManager.reyunOnresume(Globals.getContext());
			break;
		case XgamePlatform.STOP_ACTIVITY:
			reyunManager.reyunOnStop();
			break;
		case XgamePlatform.DESTROY:
			reyunManager.reyunExitSdk();
			break;
		default:
			break;
		}
	}
}
