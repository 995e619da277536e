/*
 * Holds string constants for callback result codes and API names, and routes a photo share. If the
 * Facebook app package is installed, the bytes go to FacebookPlugin; otherwise the store page for
 * that package is opened.
 */
package com.pribevan.facebookplatform.platform;

import com.pribevan.facebookplatform.core.common.PackageManager;
import com.pribevan.facebookplatform.plugin.FacebookPlugin;

public class FacebookPlatform {
	
	/* Packages */
	public static final String FACEBOOK = "com.facebook.katana";

	public static String FACEBOOK_PLATFORM_CALLBACK_ONSUCCESS_MSG = "1";
	public static String FACEBOOK_PLATFORM_CALLBACK_ONCANCEL_MSG = "2";
	public static String FACEBOOK_PLATFORM_CALLBACK_ONERROR_MSG = "3";
	
	public static String APPINVITE_API = "AppInvite";
	public static String GAMEREQUEST_API = "GameRequest";
	public static String SHARER_API = "Sharer";
	public static String SHAREPHOTO_API = "SharePhoto";
	public static String LOGIN_API = "Login";
	
	public static String REQUEST_PERMISSION_API = "Request_Pemissions";
	public static String SEND_GAME_REQUEST_API = "Send_Game_Request";
	public static String SEND_REQUEST_DATA_API = "Send_Request_Data";
	public static String DELETE_REQUEST_API = "Delete_Request";
	
	public static void SharePhoto(byte[] imagebytes){
		// 檢查是否有安裝Facebook App
		boolean ExistFB = PackageManager.VerificateApp(FacebookPlatform.FACEBOOK);

		// InstallAPP repeats the install check itself, so the store opens only when both lookups
		// report the package missing. The image bytes are not kept in that branch, so the share
		// must be started again after installing.
		if (!ExistFB)
			PackageManager.InstallAPP(FacebookPlatform.FACEBOOK);
		else
			FacebookPlugin.Instance().DoSharePhotoWithActivity(imagebytes);
	}
}
