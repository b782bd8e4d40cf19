/*
 * Bridges the game's native engine to the channel SDK behind PoolSdkHelper: init, login and
 * account switching, role-data reports, payment, user centre and exit. SDK results arrive in
 * listeners, and every call into PlatformJni is posted with runOnGLThread so it runs on the
 * engine's GL thread. Two flags carry state between calls: logout() arms an account switch for the
 * next login(), and submit() makes the next updateLevel() also send a call-type-1 record. Login
 * results are kept in fields so loginVerify() can log them later, and the exit path prefers the
 * channel's own dialog over a local one.
 */
package com.lanmera.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.gzyouai.fengniao.sdk.framework.PoolAccountListener;
import com.gzyouai.fengniao.sdk.framework.PoolExitDialogListener;
import com.gzyouai.fengniao.sdk.framework.PoolLoginInfo;
import com.gzyouai.fengniao.sdk.framework.PoolLoginListener;
import com.gzyouai.fengniao.sdk.framework.PoolLogoutListener;
import com.gzyouai.fengniao.sdk.framework.PoolPayInfo;
import com.gzyouai.fengniao.sdk.framework.PoolPayListener;
import com.gzyouai.fengniao.sdk.framework.PoolRoleInfo;
import com.gzyouai.fengniao.sdk.framework.PoolRoleListener;
import com.gzyouai.fengniao.sdk.framework.PoolSDKCallBackListener;
import com.gzyouai.fengniao.sdk.framework.PoolSdkHelper;
import com.lanmera.common.jni.PlatformJni;
import com.lanmera.common.platform.XgamePlatform;
import com.lanmera.common.utils.DeviceUuidFactory;
import com.lanmera.common.utils.DownloadApk;
import com.lanmera.common.utils.FileUtils;
import com.xingchen.xgame.Globals;
import com.xingchen.xgame.Xgame;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PlsdkManager {
	private Activity mActivity = null;
	/**
	 * userType through token are filled from the last successful login; in this class only
	 * loginVerify() reads them again, for logging.
	 */
	private String userType = "";
	private String timestamp = "";
	private String serverSign = "";
	private String openId = "";
	private String token = "";
	/**
	 * Set by logout(); it makes the next login() go through switchAccount and is cleared as soon
	 * as that call is issued.
	 */
	private boolean isLogoutFinish = false;
	/**
	 * Set by submit(); the next updateLevel() consumes it, sends one extra call-type-1 record and
	 * resets it.
	 */
	private boolean isupdateLevel = false;
	private final String gameAppkey = "YOUR_GAME_APP_KEY";
	public PlsdkManager(Activity activity)
	{
		mActivity = activity;
	}
	/**
	 * Must run before the other methods use the SDK: it registers the init callback, hands
	 * activity results to the SDK and installs the logout callback. channelId is captured by the
	 * init callback and used only once init succeeds.
	 */
	public void initSdk( final String channelId) {
		
		FileUtils.setDebug(true);
		PoolSdkHelper.init(mActivity,new PoolSDKCallBackListener() {
			
			@Override
			public void poolSdkCallBack(int sdkCode, String msg) {
				
				// Only codes -11 and 11 are acted on and any other code is ignored; on 11 native
				// code learns init finished before the second-platform check, both on the GL
				// thread.
				switch(sdkCode){
				case -11://初始化失败code
					FileUtils.prints("init failed,msg = "+msg);
					break;
				case 11://初始化成功code
					FileUtils.prints("=====init success =====");
					Globals.getContext().runOnGLThread(new Runnable() {
						
						@Override
						public void run() {
							PlatformJni.nativeOnInit();
							//通过PoolSdkHelper.getChannelParameter1()方法的返回值判断是否取SecondPlatform的值
							String SecondPlatform = PoolSdkHelper.getChannelParameter1();
							System.out.println("SecondPlatform = "+SecondPlatform+", channelId = "+channelId);
							// channelId reaches native code only when the channel parameter is
							// exactly this literal; any other value leaves the second platform
							// unset.
							if(SecondPlatform.equals("isGetSeondPlatform")){//isGetSeondPlatform
								PlatformJni.nativeSetSecondPlatform(channelId);
							}
						}
					});
					((Cocos2dxActivity)mActivity).requestFocus();
					break;
				}
				
			}
		});
		// Every activity result the game receives is handed to the SDK unchanged.
		Globals.getContext().setActivityResultListener(new Xgame.ActivityResultListener() {
			
			@Override
			public void activtiyResultCallBack(int requestCode, int resultCode, Intent data) {
				PoolSdkHelper.onActivityResult(requestCode, resultCode, data);
				
			}
		});
		XgamePlatform.isShowPlatformExitDialog = true ;
		// A logout reported by the SDK reaches native code through nativeDoLogout on the GL
		// thread.
		PoolSdkHelper.setLogoutCallback(new PoolLogoutListener() {
			
			@Override
			public void onLogoutSuccess() {
				Globals.getContext().runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						PlatformJni.nativeDoLogout();
					}
				});
			}
		});
	}

	/**
	 * Performs the actual SDK login: on success it stores the credential fields, hands openId and
	 * token to XgamePlatform, then starts the native game session. A failed login is only printed,
	 * so native code gets no call in that case.
	 */
	public void loginProcess(){
		PoolSdkHelper.login("自定义参数", new PoolLoginListener() {

			@Override
			public void onLoginSuccess(PoolLoginInfo poolLoginInfo) {
				userType = poolLoginInfo.getUserType();
				timestamp = poolLoginInfo.getTimestamp();
				serverSign = poolLoginInfo.getServerSign();
				openId = poolLoginInfo.getOpenID();
				token = poolLoginInfo.getToken();
				// openId and token are copied here, so the GL-thread runnable reads the values
				// from this login.
				XgamePlatform.setOpenId(openId);
				XgamePlatform.setPlatformToken(token);
				final String loginOpenId = openId, loginToken = token;
				Globals.getContext().runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						PlatformJni.nativeOpenYouaiGame(loginOpenId, loginToken, 0);
					}
				});
				((Cocos2dxActivity)mActivity).requestFocus();
			}

			@Override
			public void onLoginFailed(String errorMsg) {
				System.out.println("登录失败 errorMsg = "+errorMsg);
			}
		});
	}
	/**
	 * After logout() the SDK's account switch runs first and loginProcess() starts only from its
	 * onSwitchAccount callback; otherwise login starts at once. Example: logout() then login()
	 * gives switchAccount, then the callback, then loginProcess().
	 */
	public void login() {

		if(isLogoutFinish)
		{

			PoolSdkHelper.switchAccount("自定义参数", new PoolAccountListener() {
				@Override
				public void onSwitchAccount(String paramCustom) {

					System.out.println("切换帐号成功  = "+paramCustom);

					loginProcess();
				}
			});
			// Cleared right after switchAccount is issued and before its callback, so a second
			// login() in between goes straight to loginProcess().
			isLogoutFinish = false;
		}else
		{
			loginProcess();
		}
	}
	/**
	 * Expects a prior successful login, otherwise the logged fields are still empty strings;
	 * channelId is passed as the value after the "&platform_small=" key.
	 */
	public void loginVerify(String channelId) {
		FileUtils.prints("登录成功  userType = "+userType+"; timestamp = "+timestamp+"; serverSign = "+serverSign+"; openId = "+openId);
		XgamePlatform.commonLoginVerifyEncode(new String[]{"&platform_small=",channelId});
	}
	public void submit() {
		isupdateLevel = true;
	}

	/**
	 * Always submits a call-type-3 record; if submit() was called since the last updateLevel(), a
	 * call-type-1 record with the same role data is sent first.
	 */
	public void updateLevel(String roleId, int roleLevel, String roleName,
			String serverId, String serverName) {
		if(isupdateLevel)
		{
			PoolRoleInfo yaRoleDataInfo = new PoolRoleInfo();
			yaRoleDataInfo.setCallType("1");// 1：创建，2：升级，3：进入游戏
			yaRoleDataInfo.setRoleID(roleId);
			//角色等级
			yaRoleDataInfo.setRoleLevel(String.valueOf(roleLevel));
			//角色性别（1，男的 0，女的）
			yaRoleDataInfo.setRoleSex("0");
			yaRoleDataInfo.setRoleName(roleName);
			//[必填项]服务器ID 未分服情况下不能为空（填写固定值等同于未分服）
			if(serverId==null || serverId.equals(""))
			{
				serverId = "0";
			}
			System.out.println("serverId ================"+serverId);
			yaRoleDataInfo.setServerID(serverId);
			yaRoleDataInfo.setServerName(serverName);
			yaRoleDataInfo.setCustom("自定义参数");
			PoolSdkHelper.submitRoleData(yaRoleDataInfo, new PoolRoleListener() {
				@Override
				public void onRoleDataSuccess(String paramCustom) {

					System.out.println("提交角色数据成功  = "+paramCustom);
				}
			});
			// Reset after one submission, so only the first updateLevel() after submit() sends
			// type 1.
			isupdateLevel = false;
		}


		PoolRoleInfo yaRoleDataInfo = new PoolRoleInfo();
		yaRoleDataInfo.setCallType("3");// 1：创建，2：升级，3：进入游戏
		yaRoleDataInfo.setRoleID(roleId);
		//角色等级
		yaRoleDataInfo.setRoleLevel(String.valueOf(roleLevel));
		//角色性别（1，男的 0，女的）
		yaRoleDataInfo.setRoleSex("0");
		yaRoleDataInfo.setRoleName(roleName);
		//[必填项]服务器ID 未分服情况下不能为空（填写固定值等同于未分服）
		if(serverId==null || serverId.equals(""))
		{
			serverId = "0";
		}
		System.out.println("serverId ================"+serverId);
		yaRoleDataInfo.setServerID(serverId);
		yaRoleDataInfo.setServerName(serverName);
		yaRoleDataInfo.setCustom("自定义参数");
		PoolSdkHelper.submitRoleData(yaRoleDataInfo, new PoolRoleListener() {
			@Override
			public void onRoleDataSuccess(String paramCustom) {

				System.out.println("提交角色数据成功  = "+paramCustom);
			}
		});
	}

	/**
	 * Sends a single role record with call type "2"; serverId is normalized as in updateLevel().
	 */
	public void createPlayer(String roleId, int roleLevel, String roleName,
			String serverId, String serverName) {
		PoolRoleInfo yaRoleDataInfo = new PoolRoleInfo();
		yaRoleDataInfo.setCallType("2");// 1：创建，2：升级，3：进入游戏
		yaRoleDataInfo.setRoleID(roleId);
		//角色等级
		yaRoleDataInfo.setRoleLevel(String.valueOf(roleLevel));
		//角色性别（1，男的 0，女的）
		yaRoleDataInfo.setRoleSex("0");
		yaRoleDataInfo.setRoleName(roleName);
		//[必填项]服务器ID 未分服情况下不能为空（填写固定值等同于未分服）
		if(serverId==null || serverId.equals(""))
		{
			serverId = "0";
		}
		System.out.println("serverId ================"+serverId);
		yaRoleDataInfo.setServerID(serverId);
		yaRoleDataInfo.setServerName(serverName);
		yaRoleDataInfo.setCustom("自定义参数");
		PoolSdkHelper.submitRoleData(yaRoleDataInfo, new PoolRoleListener() {
			@Override
			public void onRoleDataSuccess(String paramCustom) {

				System.out.println("提交角色数据成功  = "+paramCustom);
			}
		});
	}
	/**
	 * Builds the order from the arguments plus fixed product fields and pays through the SDK;
	 * success restores focus, failure is only printed. amount goes out as its decimal string, e.g.
	 * 6 gives "6".
	 */
	public void charge(final int amount, String roleId, int roleLevel,
			String roleName, String serverId, String serverName,
			String loginname, String ReyunId, String channelId) {
		String uuid = DeviceUuidFactory.getUUID();
		PoolPayInfo poolPayInfo = new PoolPayInfo();
		poolPayInfo.setAmount(String.valueOf(amount));//[建议参数]游戏中展示的价格（单位为元）
		poolPayInfo.setServerID(serverId);//[必填参数]当前游戏在渠道中对应的服务器ID
		poolPayInfo.setServerName(serverName);//[必填参数]当前游戏在渠道中对应的服务器名称
		poolPayInfo.setRoleID(roleId);//[必填参数]为游戏提供的订单里的角色ID
		poolPayInfo.setRoleName(roleName);//[建议参数]当前玩家角色名称
		poolPayInfo.setRoleLevel(String.valueOf(roleLevel));//[建议参数]当前玩家角色等级
		poolPayInfo.setProductName("元宝");//[必填参数]商品名称
		poolPayInfo.setProductDesc("购买元宝");//[必填参数]商品描述
		poolPayInfo.setExchange("10");//[建议参数]游戏币与RMB的比率(渠道必填参数)
		poolPayInfo.setProductID("1");//[建议参数]游戏内计费代码如：元宝
		// Six fields joined by '|' in fixed order, e.g. ReyunId "r1", channelId "c", roleName
		// "Bob", loginname "u", level 5, uuid "X" gives "r1|c|Bob|u|5|X"; whoever reads it back
		// must split in this same order.
		poolPayInfo.setCustom(ReyunId+"|"+channelId+"|"+roleName+"|"+loginname+"|"+roleLevel+"|"+uuid);//[必填参数]透传参数（充值成功之后需要原样返回游戏服务器）
		PoolSdkHelper.pay(poolPayInfo, new PoolPayListener() {
			@Override
			public void onPaySuccess(String paramCustom) {

				System.out.println("支付成功  = "+paramCustom);
				((Cocos2dxActivity)mActivity).requestFocus();
			}
			@Override
			public void onPayFailed(String paramCustom, String errorMsg) {

				System.out.println("支付失败  = "+paramCustom+"; errorMsg = "+errorMsg);
			}
		});
	}
	/**
	 * Does nothing when the channel has no user centre.
	 */
	public void showcenter() {
		if(PoolSdkHelper.hasChannelCenter()){
			PoolSdkHelper.openChannelCenter();
		}
	}
	/**
	 * Calls nothing in the SDK; it only arms the account switch for the next login().
	 */
	public void logout() {
		isLogoutFinish = true;
	}
	/**
	 * Shared end point of both exit paths: the confirm button in exitDialog() and result 1 in
	 * showExitDialog().
	 */
	public void exitGame() {

		XgamePlatform.exitGame();
		PoolSdkHelper.onDestroy();
	}
	/**
	 * Local confirmation used when the channel supplies no exit dialog.
	 */
	public void exitDialog() {		
		AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
		dialog.setTitle("退出游戏");
		dialog.setMessage("确定退出吗？");
		dialog.setPositiveButton("确定",
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					exitGame();
		    	}
			} );
		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int which) {
	    		// cancel() rather than dismiss(), so the cancel listener below runs and clears
	    		// DownloadApk.ISSHOWINGDIALOG; the back key reaches the same listener, the confirm
	    		// button does not.
	    		dialog.cancel();			            
         }
	    });
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				DownloadApk.ISSHOWINGDIALOG = false;
			}
   });
		dialog.show();
	}
	/**
	 * Uses the channel's exit dialog when it has one, otherwise exitDialog().
	 */
	public void showExitDialog() {
		if(PoolSdkHelper.hasExitDialog()){
			PoolSdkHelper.showExitDialog(new PoolExitDialogListener() {
				@Override
				public void onDialogResult(int result, String msg) {
					// Only result 1 exits the game; -1, a cancelled dialog, and any other result
					// are just logged.
					switch(result){
	        		case 1:
	        			//结束渠道sdk相关activity及操作
	        			FileUtils.prints("msg = "+msg);
	        			exitGame();
	        			break;
	        		case -1:
	        			//渠道退出弹出框被取消
	        			FileUtils.prints("msg = "+msg);
	        			break;
	        		default:
	        			FileUtils.prints("msg = "+msg);
	        			break;
        		}
				}
			});
		}else{
			exitDialog();
		}
	}
}
