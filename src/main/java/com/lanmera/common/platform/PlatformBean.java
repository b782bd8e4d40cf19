/*
 * Holds the values of one request as plain fields behind getters and setters that store and return
 * them unchanged, with no checks. Platform.handlePlatform reads the role, server, pay amount, open
 * id, create-player message and JSON parameter from it. Because the instance is shared, a value
 * stays from an earlier request until a setter replaces it.
 */
package com.lanmera.common.platform;

import android.content.res.Configuration;

/**
 * The request that XgamePlatform hands to Platform.handlePlatform; one instance is shared by all
 * requests.
 */
public class PlatformBean {
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private int roleLevel;
	private int payAmount;
	private String callback;
	private String grade;
	/**
	 * Raw JSON text. Platform pulls "loginname" from it with FileUtils.getVarFromJson, which gives
	 * null when the text is null, is not a JSON object, or lacks the key.
	 */
	private String jsonParam;
	private boolean floatButton;
	private String verifyMsg;
	/**
	 * Platform hands this to ReyunManager's register call, together with the open id.
	 */
	private String createPlayerMsg;
	private String submitGameData;
	private Configuration configuration;
	/**
	 * After a login the tests find the channel's open id and token here, and they are the first
	 * two arguments of nativeOpenYouaiGame.
	 */
	private String token;
	private String openId;

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(int payAmount) {
		this.payAmount = payAmount;
	}

	public void setCallback(String callback) {
		this.callback = callback;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getJsonParam() {
		return jsonParam;
	}

	public void setJsonParam(String jsonParam) {
		this.jsonParam = jsonParam;
	}

	public void setFloatButton(boolean floatButton) {
		this.floatButton = floatButton;
	}

	public String getVerifyMsg() {
		return verifyMsg;
	}

	public void setVerifyMsg(String verifyMsg) {
		this.verifyMsg = verifyMsg;
	}

	public String getCreatePlayerMsg() {
		return createPlayerMsg;
	}

	public void setCreatePlayerMsg(String createPlayerMsg) {
		this.createPlayerMsg = createPlayerMsg;
	}

	public void setSubmitGameData(String submitGameData) {
		this.submitGameData = submitGameData;
	}

	public void setConfiguration(Configuration configuration) {
		this.configuration = configuration;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}
}
