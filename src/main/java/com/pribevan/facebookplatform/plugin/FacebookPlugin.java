/*
 * Lazily created singleton that hands photo bytes to FacebookSharePhotoActivity. The bytes are
 * left in the static SharePhotoData, and the activity is started from the UI thread with an empty
 * extras bundle.
 */
package com.pribevan.facebookplatform.plugin;

import android.content.Intent;
import android.os.Bundle;

import com.pribevan.facebookplatform.UJFBMain;
import com.pribevan.facebookplatform.activity.FacebookSharePhotoActivity;
import com.pribevan.facebookplatform.core.common.UjLog;

public class FacebookPlugin{

	private static FacebookPlugin _instance = null;
	
	/**
	 * Shared with the share activity instead of being passed inside the intent. Each call
	 * overwrites the previous image.
	 */
	public static byte[] SharePhotoData = null;
	
	public static FacebookPlugin Instance(){
		if (_instance == null)
			_instance = new FacebookPlugin();
		
		return _instance;
	}

	public void DoSharePhotoWithActivity(final byte[] imagedata){
		
		// A null image is logged and the share is abandoned before any state changes.
		if (imagedata == null){
			UjLog.LogErr("DoSharePhotoWithAPI Image byte is null");
			return;
		}
		
		UjLog.LogErr("[UJFB] share photo activity : " + FacebookSharePhotoActivity.class.toString() + ", Main Activity : " + UJFBMain.Instance().GetActivity());
		// Stored before the UI-thread post, so the data is already in place when the started
		// activity can read it.
		SharePhotoData = imagedata;
		
		UJFBMain.Instance().GetActivity().runOnUiThread(new Runnable(){
			@Override
			public void run(){
				Intent intent = new Intent(UJFBMain.Instance().GetActivity(), FacebookSharePhotoActivity.class);
				Bundle args = new Bundle();
				intent.putExtras(args);
				UJFBMain.Instance().GetActivity().startActivity(intent);
			}
		});
	}
}
