/*
 * Native Android plugin. The PluginBase constructor registers it first; it then creates an
 * AndroidOperation, installs it on UJFBMain as the message sink and records itself as the instance
 * that Instance() returns.
 */
package com.pribevan.facebookplatform.androidjava;

import android.app.Activity;

import com.pribevan.facebookplatform.UJFBMain;
import com.pribevan.facebookplatform.core.plugin.PluginBase;

public class AndroidPlugin extends PluginBase{
	
	/**
	 * This field is separate from PluginBase's own static instance. It stays null until the
	 * constructor below has run.
	 */
	private static AndroidPlugin _instance = null;
	
	public static AndroidPlugin Instance(){
		return _instance;
	}
	
	AndroidOperation _operation = null;
	
	public AndroidPlugin(Activity activity) {
		super(activity);
		
		_operation = new AndroidOperation();
		UJFBMain.Instance().SetOperation(_operation);
		
		_instance = this;
	}
	
	public void OpenDemo(){
		
	}
}
