/*
 * Setters store fields as given; submitRoleData prints all but roleSex and custom.
 */
package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the channel SDK's role record, read by PoolSdkHelper.submitRoleData. */
public class PoolRoleInfo {
	String callType;
	String roleID;
	String roleLevel;
	String roleSex;
	String roleName;
	String serverID;
	String serverName;
	String custom;

	public void setCallType(String callType) {
		this.callType = callType;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleSex(String roleSex) {
		this.roleSex = roleSex;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}
}
