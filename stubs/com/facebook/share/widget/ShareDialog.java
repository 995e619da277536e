/*
 * Stand-in for the Facebook SDK (a sign-in and social service, served only as Android .aar
 * packages, whose share needs the Facebook app): only what the photo share calls.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

/**
 * Shares through the Facebook app: show starts it for a result, and the answer, handed on by
 * CallbackManager.onActivityResult, carries "post_id" or "error".
 */
public class ShareDialog {

	public static final String FACEBOOK_APP = "com.facebook.katana";
	public static final int REQUEST_CODE = 0xface;
	public static final String EXTRA_PHOTOS = "photos";
	public static final String EXTRA_POST_ID = "post_id";
	public static final String EXTRA_ERROR = "error";

	private final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	public static boolean canShow(Class<?> contentType) {
		return contentType == ShareLinkContent.class || contentType == SharePhotoContent.class;
	}

	/** Photos are shared only through the Facebook app. */
	public boolean canShow(SharePhotoContent content) {
		try {
			activity.getPackageManager().getApplicationInfo(FACEBOOK_APP, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return !content.getPhotos().isEmpty();
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
		callbackManager.registerHandler(REQUEST_CODE, new CallbackManager.ResultHandler() {
			@Override
			public void onActivityResult(int resultCode, Intent data) {
				if (data != null && data.hasExtra(EXTRA_ERROR)) {
					callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
				} else if (resultCode == Activity.RESULT_CANCELED) {
					callback.onCancel();
				} else {
					callback.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra(EXTRA_POST_ID)));
				}
			}
		});
	}

	public void show(SharePhotoContent content) {
		ArrayList<Bitmap> photos = new ArrayList<Bitmap>();
		for (SharePhoto photo : content.getPhotos()) {
			photos.add(photo.getBitmap());
		}
		// The Facebook SDK reaches the Facebook app through its own native protocol; this stub
		// sends a plain ACTION_SEND carrying the bitmaps.
		Intent intent = new Intent(Intent.ACTION_SEND).setPackage(FACEBOOK_APP).setType("image/*");
		intent.putParcelableArrayListExtra(EXTRA_PHOTOS, photos);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
