/*
 * Unity-side plugin. After PluginBase registers it, it creates a UnityOperation and installs it on
 * UJFBMain as the message sink.
 */
package com.pribevan.facebookplatform.unity;

import android.app.Activity;

import com.pribevan.facebookplatform.UJFBMain;
import com.pribevan.facebookplatform.core.plugin.PluginBase;

public class UnityPlugin extends PluginBase{
		
	private UnityOperation _operation = null;
	
	public UnityPlugin(Activity activity) {
		super(activity);
		
		_operation = new UnityOperation();
		UJFBMain.Instance().SetOperation(_operation);
	}
}
