/*
 * Wraps the ReYun analytics SDK behind one lazily created shared instance: init with an app id and
 * channel code, heartbeat on resume, and reports for registration, login and payment. Most SDK
 * calls sit in try/catch so failures are logged rather than thrown. Login reporting takes two
 * steps: reyunSubmidLoginData() arms a flag and the next reyunSetLoginWithAccountID() sends one
 * report.
 */
package com.lanmera.platform;

import android.content.Context;

import com.reyun.sdk.ReYun;
import com.lanmera.common.utils.FileUtils;

import org.json.JSONObject;

public class ReyunManager {
	/**
	 * Starts true and is set false by reyunOnStop() once the app is not in the foreground; nothing
	 * in this class sets it back to true.
	 */
	static boolean isActivite = true;
	private static ReyunManager reyunManager = null;
	private String appId = "YOUR_REYUN_APP_ID";
	private UserBean userBean = null;
	/**
	 * Armed by reyunSubmidLoginData() and cleared after a login report goes through.
	 */
	private boolean isSubmitLoginData = false;
	private String accountId = "";
	private ReyunManager() {
		
	}
	public String getAccountId() {
		return accountId;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public void setUserBean(UserBean muserBean)
	{
		userBean = muserBean;
	}
	public UserBean getUserBean()
	{
		return userBean;
	}
	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static ReyunManager getInstanceReyunManager()
	{
		if(reyunManager==null)
		{
			reyunManager = new ReyunManager();
		}
		return reyunManager;
	}
	public void reyunOnresume(Context context)
	{
		FileUtils.prints(" -------------->>>> "+"ReyunManager reyunOnresume ");
		try
		{
			ReYun.startHeartBeat();
		}catch(Exception e)
		{
			FileUtils.prints("ReYun.startHeartBeat error  =====>  "+e.getStackTrace().toString());
		}
		
	}
	public void reyunOnStop()
	{		
		FileUtils.prints(" -------------->>>> "+"ReyunManager reyunOnStop ");
		// The flag changes only when ReYun reports the app is no longer in the foreground.
		if(!ReYun.isAppOnForeground())
			isActivite = false;
	}
	/**
	 * Builds the channel code from two platform strings, e.g. XC_PLATFORM_NAME "abc" and ZQB_AD
	 * "7" give "abc_7"; with ZQB_AD null or empty the result is just "abc".
	 */
	public String getAdCode()
	{
		String adCode = FileUtils.getPlatformString("ZQB_AD");
		String platform = FileUtils.getPlatformString("XC_PLATFORM_NAME");
		String code = null;
		if(adCode!=null && !adCode.equals(""))
		{
			code = platform+"_"+adCode;
		}else
		{
			code = platform;
		}
		return code;
	}
	/**
	 * Uses getAdCode() as the channel code and the appId field as key.
	 */
	public void reyunOnInit(Context context)
	{
		String adCode = getAdCode();
		reyunOnInit(context, appId,adCode);
		
	}
	public void reyunOnInit(Context context,String adCode)
	{
		reyunOnInit(context, appId,adCode);
		
	}
	//应用程序入口
	public void reyunOnInit(Context context,String mAppid,String adCode)
	{
		System.out.println(" >>>> ReyunManager reyunOnInit appid = "+mAppid);
		System.out.println(" >>>> ReyunManager reyunOnInit adCode = "+adCode);
		try {
			ReYun.initWithKeyAndChannelId(context, mAppid, adCode);
		} catch (Exception e) {
			System.out.println(" >>>> ReyunManager reyunOnInit Exception");
			e.printStackTrace();
		}
	}
	/**
	 * msg must be JSON with a string serverId; if parsing fails serverId stays "" and registration
	 * is still sent, with fixed values for the other profile fields.
	 */
	public void reyunSetRegisterWithWithAccountID(String accountid,String msg)
	{
		FileUtils.prints(" -------------->>>> "+"ReyunManager reyunSetRegisterWithWithAccountID ");
		String serverId = "";
		try {
			serverId = new JSONObject(msg).getString("serverId");
			FileUtils.prints(" >>> ReyunManager -> reyunSetRegisterWithWithAccountID(),"+"serverId = "+serverId);
		} catch (Exception e) {
			FileUtils.prints(" >>> ReyunManager -> reyunSetRegisterWithWithAccountID(),exception ");
			e.printStackTrace();
		}

		try
		{
			ReYun.setRegisterWithAccountID(accountid,"unknown",ReYun.Gender.UNKNOWN,-1,serverId);
		}catch(Exception e)
		{
			FileUtils.prints("ReYun.setRegisterWithAccountID error  =====>  "+e.getStackTrace().toString());
		}
		
	}
	/**
	 * Does nothing unless reyunSubmidLoginData() was called; the flag is cleared only when the SDK
	 * call returns normally, so an exception leaves it armed for the next call.
	 */
	public void reyunSetLoginWithAccountID(String accountid,String serverid,int level)
	{
		if(isSubmitLoginData)
		{
			FileUtils.prints(" -------------->>>> "+"ReyunManager reyunSetLoginWithAccountID accountid = "+accountid+",serverid = "+serverid+",level = "+level);
			try
			{
				ReYun.setLoginWithAccountID(accountid,level,serverid);
				isSubmitLoginData = false;
			}catch(Exception e)
			{
				FileUtils.prints(" -------------->>>> "+"ReyunManager reyunSetLoginWithAccountID error");
			}
		}
	}
	/**
	 * Arguments go to the SDK unchanged; an exception is logged, not rethrown.
	 */
	public void reyunSetPayment(String transactionId, String paymentType,
			String currencyType, float currencyAmount, float virtualCoinAmount,
			String iapName, long iapAmount, int level) 
	{
		FileUtils.prints(" -------------->>>> "+"ReyunManager reyunSetPayment: "+transactionId+","+paymentType+","+virtualCoinAmount+","+iapName+","+level);
		try
		{
			ReYun.setPayment(transactionId, paymentType, currencyType, currencyAmount, virtualCoinAmount, iapName, iapAmount, level);
		}catch(Exception e)
		{
			FileUtils.prints("ReYun.setPayment error  =====>  "+e.getStackTrace().toString());
		}
		
		
	}
	//未新增接口
	public void reyunSetEconomy()
	{
		
	}
	//未新增接口
	public void reyunSetQuest(String jsonParam)
	{
		
	}
	//未新增接口
	public void reyunSetEvent()
	{
		
	}
	
	public void reyunExitSdk()
	{
		FileUtils.prints(" -------------->>>> "+"ReyunManager reyunExitSdk ");
		ReYun.exitSdk();
	}
	public void reyunSubmidLoginData()
	{
		FileUtils.prints(" -------------->>>> "+"ReyunManager reyunSubmidLoginData ");
		isSubmitLoginData = true;
	}
}
