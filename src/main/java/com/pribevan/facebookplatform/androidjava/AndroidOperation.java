/*
 * Implements the operation interface that AndroidPlugin registers with UJFBMain. It also holds a
 * Handler that reaches its owning operation only through a weak reference.
 */
package com.pribevan.facebookplatform.androidjava;

import android.os.Handler;
import android.os.Message;

import com.pribevan.facebookplatform.core.plugin.OperationBase;

import java.lang.ref.WeakReference;

public class AndroidOperation extends OperationBase {
	
	private final MyHandler _Handler = new MyHandler(this);
	
	@Override
	public void SendMessage(final String message, final String objectname, final String[] datakey){
		switch (message){
			
		}
	}
	
	private static class MyHandler extends Handler{
		/**
		 * The weak reference lets the operation be garbage-collected while messages for this
		 * static handler are still queued. Once that happens, get() returns null.
		 */
		private final WeakReference<AndroidOperation> mAndroidOperation;

		public MyHandler(AndroidOperation obj){
			mAndroidOperation = new WeakReference<AndroidOperation>(obj);
		}
		
		@Override
		public void handleMessage(Message msg){
			AndroidOperation obj = mAndroidOperation.get();
		}
	}
}
