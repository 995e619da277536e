/*
 * Reads one string value, by key, from this app's manifest meta-data, using the context held by
 * UJFBMain.
 */
package com.pribevan.facebookplatform.core.common.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pribevan.facebookplatform.UJFBMain;
import com.pribevan.facebookplatform.core.common.UjLog;

public class UjTools{
	public static String GetMetaData(String data){
		String metadata = "";

		try{
			// GET_META_DATA must be passed or metaData is not filled in from the manifest.
			ApplicationInfo ai = UJFBMain.Instance().GetContext().getPackageManager().getApplicationInfo(UJFBMain.Instance().GetContext().getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			// If the app has no meta-data block, bundle is null and the NullPointerException
			// caught below returns the initial empty string. A missing key yields null from
			// getString.
			metadata = bundle.getString(data);
		}catch(PackageManager.NameNotFoundException e){
			UjLog.LogErr("UjTools.GetMetaData", e);
		}catch(NullPointerException e){
			UjLog.LogErr("UjTools.GetMetaData", e);
		}
		return metadata;
	}
}
