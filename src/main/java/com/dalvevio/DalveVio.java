package com.dalvevio;

import android.content.Context;

/**
 * DalveVioConnect entry point: keeps the settings and submits missions.
 * DalveVio 初始化與任務提交
 */
public final class DalveVio {

	/**
	 * Static, so the last Initialize call applies to all later submits; before any call, submits
	 * go to the live host with debug logging off.
	 */
	private static boolean showDebugLog = false;
	private static boolean isTestServer = false;

	/**
	 * Keeps the settings that later submits use.
	 * @param context 應用程式 Context
	 * @param show_DebugLog 顯示除錯資訊
	 * @param is_TestServer 使用測試Server
	 */
	public static void Initialize(Context context, boolean show_DebugLog, boolean is_TestServer) {
		showDebugLog = show_DebugLog;
		isTestServer = is_TestServer;
	}

	public static final class Connect {
		/**
		 * Posts the completed mission to the card service; the notifier hears the outcome.
		 * 提交任務給FreeMyCard
		 */
		public static void SubmitMissionComplete(Context context, String MissionKey,
				String SecurityKey, DalveVioNotifier notifier) {
			// The member id is always sent empty from here.
			new DalveVio_SubmitRequest(context, notifier, isTestServer, showDebugLog,
					MissionKey, SecurityKey, "").execute();
		}
	}
}
