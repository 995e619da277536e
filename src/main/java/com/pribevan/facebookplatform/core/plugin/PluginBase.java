/*
 * Base for plugins tied to the host Activity. The constructor stores the activity, publishes the
 * object as the static instance, logs an error if the AsyncTask class cannot be loaded, and
 * registers the object with UJFBMain. Subclasses get the activity back as a Context or an
 * Activity, plus listeners that swallow touches and clicks.
 */
package com.pribevan.facebookplatform.core.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.pribevan.facebookplatform.UJFBMain;
import com.pribevan.facebookplatform.core.common.UjLog;

public class PluginBase {
	
	public static final int FRAME_PROCESSER_MAX = 256;
	
	private static PluginBase _instance = null;

	public static PluginBase Instance(){
		return _instance;
	}
	
	private Activity _mainActivity = null;
	
	public PluginBase(Activity activity){
		// Each construction replaces this static, so the most recently built plugin is the one
		// Instance() returns.
		_instance = this;
		
		_mainActivity = activity;
		
		/* Check Class Exist */
		boolean bCheckClassExist = false;
		
		try {
			// Loading the class by name initialises it. Any Throwable, including linkage errors,
			// sets the flag and is reported.
			Class.forName("android.os.AsyncTask");
		} catch (Throwable e) {
			bCheckClassExist = true;
		}
		
		if (bCheckClassExist){
			UjLog.LogErr("Preload Class Error", true);
		}
		
		// Register this plugin with the main instance.
		UJFBMain.Instance().SetPlugin(_instance);
	}

	protected void InitInstances(){
	}
	
	public Context GetContext(){
		return _mainActivity;
	}
	
	public Activity GetActivity(){
		return _mainActivity;
	}
	
	protected View.OnTouchListener BlockTouchEvent = new View.OnTouchListener(){
		@Override
		public boolean onTouch(View v, MotionEvent event){
			// Returning true consumes the touch, so views underneath never receive it.
			return true;
		}
	};
	
	protected View.OnClickListener BlockClickEvent = new View.OnClickListener(){
		@Override
		public void onClick(View v){
		}
	};
}
