/*
 * Shows the Facebook share dialog for one photo whose bytes were left in
 * FacebookPlugin.SharePhotoData, then reports the outcome to the game through
 * UJFBMain.SendMessage. onCreate decodes the bytes, builds the dialog and registers a callback on
 * callbackManager. onActivityResult passes the dialog's result to that manager so the callback
 * fires, clears the bytes and closes the activity. Any setup failure goes through ShareFailed
 * instead.
 */
package com.pribevan.facebookplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.pribevan.facebookplatform.UJFBMain;
import com.pribevan.facebookplatform.core.common.UjLog;
import com.pribevan.facebookplatform.core.common.utils.UjTools;
import com.pribevan.facebookplatform.core.plugin.OperationBase;
import com.pribevan.facebookplatform.platform.FacebookPlatform;
import com.pribevan.facebookplatform.plugin.FacebookPlugin;

public class FacebookSharePhotoActivity extends Activity  {

	/**
	 * Read once when the class loads, from the manifest meta-data key, and handed to FacebookSdk
	 * in onCreate before the callback manager is created.
	 */
	public static String FACEBOOK_GAME_APP_ID =UjTools.GetMetaData("com.facebook.sdk.ApplicationId");
	public static byte[] SharePhotoData=null;

	private static FacebookSharePhotoActivity _activty;
	public static FacebookSharePhotoActivity Instance(){
		if(_activty==null){
			_activty=new FacebookSharePhotoActivity();
		}
		return _activty;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Records the running activity so Instance returns it rather than building a new object.
		_activty=this;
		UjLog.LogInfo("Facebook SharingActivity onCreate");
		Bitmap image=null;
		FacebookSdk.setApplicationId(FACEBOOK_GAME_APP_ID);
		callbackManager=CallbackManager.Factory.create();
		try{

			//1.get bitmap from byte
			if(FacebookPlugin.SharePhotoData==null){
				UjLog.LogErr("FacebookSharePhotoActivity Image byte is null");
				ShareFailed("Image byte is null");
			} else{
				byte[] byteImg=FacebookPlugin.SharePhotoData;
				// decodeByteArray returns null when the bytes are not a decodable image.
				image=BitmapFactory.decodeByteArray(byteImg,0,byteImg.length);
				SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();


				// Two checks guard the dialog: this one on link content, the one below on the
				// built photo content. Failing either reports an error and closes the activity.
				if(ShareDialog.canShow(ShareLinkContent.class)){
					shareDialog = new ShareDialog(this);
					shareDialog.registerCallback(callbackManager,new FacebookCallback<Sharer.Result>() {
						@Override
						public void onSuccess(Sharer.Result result) {
							UjLog.LogInfo("[SharePhoto onSuccess] result: "+result.getPostId());
							// PLATFORM_FACEBOOK_AGENT is the target passed to UJFBMain as dllAPIAdress;
							// each outcome reports the SHAREPHOTO_API name so the receiver can match it.
							UJFBMain.Instance().SendMessage(
									OperationBase.PLATFORM_FACEBOOK_AGENT,
									FacebookPlatform.FACEBOOK_PLATFORM_CALLBACK_ONSUCCESS_MSG,
									new String[]{FacebookPlatform.SHAREPHOTO_API,result.getPostId()});
						}
						@Override
						public void onCancel() {
							UjLog.LogInfo("[SharePhoto onCancel]");
							UJFBMain.Instance().SendMessage(
									OperationBase.PLATFORM_FACEBOOK_AGENT,
									FacebookPlatform.FACEBOOK_PLATFORM_CALLBACK_ONCANCEL_MSG,
									new String[]{FacebookPlatform.SHAREPHOTO_API});
						}
						@Override
						public void onError(FacebookException error) {
							UjLog.LogErr("[SharePhoto onError] "+ error.toString());
							UJFBMain.Instance().SendMessage(
									OperationBase.PLATFORM_FACEBOOK_AGENT,
									FacebookPlatform.FACEBOOK_PLATFORM_CALLBACK_ONERROR_MSG,
									new String[]{FacebookPlatform.SHAREPHOTO_API,error.getMessage()});
							if(error instanceof FacebookAuthorizationException){

							}
						}
					});
					SharePhotoContent content = new SharePhotoContent.Builder()
							.addPhoto(photo)
							.build();
					// If the dialog cannot show the photo, the game hears an error and the
					// activity closes.
					if (shareDialog.canShow(content)) {
						shareDialog.show(content);
					} else {
						ShareFailed("Cannot show the photo");
					}
				} else {
					ShareFailed("Cannot show the photo");
				}
			}



		}catch(Exception ex){
			// Any exception during setup is logged and sent to the game as an error carrying the
			// exception's text, and the activity closes.
			UjLog.LogErr(getClass().getSimpleName(),ex);
			ShareFailed(ex.toString());
		}
	}

	/**
	 * Tells the game that the share failed, as onError does, and closes the activity.
	 */
	private void ShareFailed(String message){
		UJFBMain.Instance().SendMessage(
				OperationBase.PLATFORM_FACEBOOK_AGENT,
				FacebookPlatform.FACEBOOK_PLATFORM_CALLBACK_ONERROR_MSG,
				new String[]{FacebookPlatform.SHAREPHOTO_API,message});
		finish();
	}

	/**
	 * call back
	 */
	ShareDialog shareDialog;
	/**
	 * Shared by onCreate, which registers the share callback on it, and onActivityResult, which
	 * forwards results so that callback runs.
	 */
	CallbackManager callbackManager;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		UjLog.LogInfo("FacebookSharerActivity onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding, the registered onSuccess, onCancel and onError would never be
		// called.
		callbackManager.onActivityResult(requestCode, resultCode, data);
		// Clearing the bytes keeps a later share from reusing this photo; the activity then closes
		// whatever the result was.
		FacebookPlugin.SharePhotoData=null;
		finish();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
