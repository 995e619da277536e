/*
 * Keeps one shared UJFBMain, created on the first Instance call, that holds the current plugin and
 * operation. GetContext, GetActivity and GetPluginType read the plugin, and SendMessage hands its
 * arguments to the operation. SetPlugin and SetOperation must therefore run before those calls.
 */
package com.pribevan.facebookplatform;

import android.app.Activity;
import android.content.Context;

import com.pribevan.facebookplatform.androidjava.AndroidPlugin;
import com.pribevan.facebookplatform.core.plugin.OperationBase;
import com.pribevan.facebookplatform.core.plugin.PluginBase;

public class UJFBMain {
	public static UJFBMain Instance(){
		if(_instance == null){
			_instance = new UJFBMain();
		}
		
		return _instance;
	}
	
	
	public void SetPlugin(PluginBase plugin){
		_plugin = plugin;
	}
	
	public void SetOperation(OperationBase o){
		_operation = o;
	}
	
	public OperationBase GetOperation(){
		return _operation;
	}
	
	public PluginBase GetPlugin(){
		return _plugin;
	}
	
	public Context GetContext(){
		return _plugin.GetContext();
	}
	
	public Activity GetActivity(){
		return _plugin.GetActivity();
	}
	
	public int GetPluginType(){

		// PLUGIN_NATIVE only for exactly AndroidPlugin; subclasses and any other plugin give PLUGIN_UNITY.
		return GetPlugin().getClass().equals(AndroidPlugin.class)?OperationBase.PLUGIN_NATIVE:OperationBase.PLUGIN_UNITY;
	}
	
	public void SendMessage(String dllAPIAdress,String apiMethod,String[] apiParams){
		_operation.SendMessage(dllAPIAdress,apiMethod,apiParams);
	}
	
	
	/**
	 * Stays null until Instance first runs; every later call returns this same object.
	 */
	protected static UJFBMain _instance = null;
	
	private PluginBase _plugin = null;
	private OperationBase _operation = null;
	
	
}
