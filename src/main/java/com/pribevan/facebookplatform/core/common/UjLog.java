/*
 * Filters log output by the global Debug_Threadhold. A level writes to Android Log under one tag
 * only when the threshold is at or below its number: debug 3, info 4, warn 5, error 6. The shorter
 * overloads fill in a null throwable and a false send flag.
 */
package com.pribevan.facebookplatform.core.common;

import android.util.Log;

import com.pribevan.facebookplatform.core.MarsDefineBase;

public class UjLog{

	private final static String TAG = "UJFB";
	
	public static void LogErr(String str){
		LogErr(str, false);
	}
	
	public static void LogErr(String str, boolean SendServer){
		LogErr(str, null, SendServer);
	}

	public static void LogErr(String str, Throwable tr){
		LogErr(str, tr, false);
	}
	
	public static void LogErr(String str, Throwable tr, boolean SendServer){
		
		// Example: with a threshold of 4, 4 <= 6 passes, so errors print, and info and warn print
		// too, but debug (needs <= 3) does not. A threshold of 7 silences every level.
		if (MarsDefineBase.Debug_Threadhold <= 6){
			if (tr != null)
				Log.e(TAG, str, tr);
			else
				Log.e(TAG, str);
		}
	}
	
	public static void LogWarn(String str){
		LogWarn(str, null);
	}

	public static void LogWarn(String str, Throwable tr){
		if  (MarsDefineBase.Debug_Threadhold <= 5){
			if (tr != null)
				Log.w(TAG, str, tr);
			else
				Log.w(TAG, str);
		}
	}
	
	public static void LogInfo(String str){
		LogInfo(str, null);
	}

	public static void LogInfo(String str, Throwable tr){
		if  (MarsDefineBase.Debug_Threadhold <= 4){
			if (tr != null)
				Log.i(TAG, str, tr);
			else
				Log.i(TAG, str);
		}
	}

	public static void LogDebug(String str){
		if  (MarsDefineBase.Debug_Threadhold <= 3){
			Log.d(TAG, str);
		}
	}
}
