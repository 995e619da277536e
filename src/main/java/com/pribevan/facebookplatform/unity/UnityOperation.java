/*
 * Sends a plug-in message to Unity as one string to the fixed UJFBMain.OnPluginMessage. The string
 * is the message, DELIMITER, the object name, DELIMITER, then the data keys joined by DELIMITER_V.
 */
package com.pribevan.facebookplatform.unity;

import android.text.TextUtils;

import com.pribevan.facebookplatform.core.plugin.OperationBase;
import com.unity3d.player.UnityPlayer;

public class UnityOperation extends OperationBase {

	/* Unity GameObject and method that receive the plugin's messages */
	public static final String UNITY_GAMEOBJECT = "UJFBMain";
	public static final String UNITY_METHOD = "OnPluginMessage";

	@Override
	public void SendMessage(final String message, final String objectname, final String[] datakey){
		// An empty datakey array still leaves a trailing DELIMITER after objectname, because
		// TextUtils.join then gives an empty string.
		UnityPlayer.UnitySendMessage(UNITY_GAMEOBJECT, UNITY_METHOD,
				message + DELIMITER + objectname + DELIMITER + TextUtils.join(DELIMITER_V, datakey));
	}
}
