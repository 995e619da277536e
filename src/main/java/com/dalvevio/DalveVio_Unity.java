package com.dalvevio;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

/**
 * Unity DalveVioConnect Wrapper Call.
 *DalveVio API 呼叫封包
 */
public final class DalveVio_Unity {
	
	/**
	 * This function will be called from Unity.
	 * 這個函數會執行從Unity的函式
	 * @param MissionKey 任務名稱
	 * @param SecurityKey 遊戲碼
	 * @param isTestServer 使用測試Server
	 * @param show_DebugLog 顯示除錯資訊
	 * @param UnityHandler Unity
	 */
	public static void Unity_Connect_To_DalveVio(final String MissionKey,
			final String SecurityKey, final String isTestServer,
			final String show_DebugLog, final String UnityHandler) {
		
		// Requires a running Unity activity; currentActivity is read with no null check.
		Context  applicationContext = UnityPlayer.currentActivity.getApplicationContext();
		
		//convert 轉換 for calling
		boolean send_isTestServer;
		// Comparison is case-sensitive: only lowercase "true" enables the flag; "True" or any
		// other text means false. A null string throws.
		if(isTestServer.equals("true"))
		{
			send_isTestServer = true;
		}else{
			send_isTestServer = false;
		}
		boolean send_show_DebugLog;
		if(show_DebugLog.equals("true"))
		{
			send_show_DebugLog = true;
		}else{
			send_show_DebugLog = false;
		}
		// Initialize runs on every call, before Connect is used.
		DalveVio.Initialize(applicationContext,send_show_DebugLog,send_isTestServer);
		DalveVio.Connect.SubmitMissionComplete(applicationContext, MissionKey, SecurityKey,
				new DalveVioNotifier() {
					@Override
					public void connectSuccess() {
						// UnityHandler names the Unity GameObject that receives the message; the
						// method names must match its script exactly.
						UnityPlayer.UnitySendMessage(
								UnityHandler, "ConnectSuccess", "Success");
					}

					@Override
					public void connectFailure() {
						UnityPlayer.UnitySendMessage(
								UnityHandler, "ConnectFailure", "Failure");
					}
				});
	}

}
