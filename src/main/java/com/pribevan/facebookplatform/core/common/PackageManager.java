/*
 * Checks whether an app package is installed on the device and, if it is not, opens the store
 * details page for that package. Both steps go through the activity held by UJFBMain.
 */
package com.pribevan.facebookplatform.core.common;

import android.content.Intent;
import android.net.Uri;

import com.pribevan.facebookplatform.UJFBMain;

public class PackageManager {
	
	public static void InstallAPP(final String AppPackage){
	    // The store is launched only when the package lookup fails, so calling this for an
	    // installed package does nothing.
	    if (!VerificateApp(AppPackage)) {
	    	// The intent is built and started on the UI thread through runOnUiThread, so the
	    	// caller returns before the store opens.
	    	UJFBMain.Instance().GetActivity().runOnUiThread(new Runnable(){
	    		@Override
	    		public void run(){
	    			final Intent intent = new Intent(Intent.ACTION_VIEW);
			        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        intent.setData(Uri.parse("market://details?id=" + AppPackage));
			        
			        UJFBMain.Instance().GetActivity().startActivity(intent);
	    		}
	    	});
	    }
	}
	
	public static boolean VerificateApp(String name){
	    boolean install = false;
	    try {
	        // A NameNotFoundException is the only "not installed" signal; flags 0 asks for no
	        // extra info.
	        UJFBMain.Instance().GetActivity().getPackageManager().getApplicationInfo(name, 0);
	        install = true;
	    } catch (android.content.pm.PackageManager.NameNotFoundException e) {
	        install = false;
	    }
	    return install;
	}
}
