/*
 * Tests the photo share from FacebookPlatform.SharePhoto through FacebookSharePhotoActivity and
 * ShareDialog, with Robolectric as host and package manager. share installs the Facebook package
 * and follows the chain by hand: the host starts the share activity, which starts Facebook for a
 * result, and an answer is fed back. The tests then read UnityPlayer.received. Under a UnityPlugin
 * host each outcome becomes one message there; under an AndroidPlugin host nothing is sent to
 * Unity.
 */
package com.pribevan.facebookplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import com.pribevan.facebookplatform.activity.FacebookSharePhotoActivity;
import com.pribevan.facebookplatform.androidjava.AndroidPlugin;
import com.pribevan.facebookplatform.platform.FacebookPlatform;
import com.pribevan.facebookplatform.unity.UnityPlugin;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FacebookShareTest {

	private Activity host;

	@Before
	public void startHost() {
		// received is static and keeps messages across tests, so the indexes below only hold after
		// it is cleared.
		UnityPlayer.received.clear();
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static byte[] png() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 4x4 bitmap compressed to PNG gives valid image bytes to hand to SharePhoto.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		return png.toByteArray();
	}

	private void installFacebook() {
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = FacebookPlatform.FACEBOOK;
		// After this the package manager knows com.facebook.katana, which ShareDialog.canShow
		// looks up with getApplicationInfo.
		shadowOf(host.getPackageManager()).installPackage(facebook);
	}

	/** Shares a photo through the Facebook app, which gives this answer; returns the share activity. */
	private FacebookSharePhotoActivity share(int resultCode, Intent answer) {
		installFacebook();
		FacebookPlatform.SharePhoto(png());
		// Robolectric records started activities without launching them, so the share activity is
		// built from the recorded intent.
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(FacebookSharePhotoActivity.class.getName(), started.getComponent().getClassName());
		FacebookSharePhotoActivity activity = Robolectric.buildActivity(FacebookSharePhotoActivity.class, started).setup().get();
		ShadowActivity.IntentForResult toFacebook = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(FacebookPlatform.FACEBOOK, toFacebook.intent.getPackage());
		// receiveResult calls the share activity's onActivityResult with the Facebook request
		// code, as the real app's answer would.
		shadowOf(activity).receiveResult(toFacebook.intent, resultCode, answer);
		return activity;
	}

	@Test
	public void sharedPhotoReachesUnity() {
		new UnityPlugin(host);
		// Creating UnityPlugin is what makes the shared UJFBMain instance report type 2, which
		// decides that results go to Unity.
		assertEquals(2, UJFBMain.Instance().GetPluginType());
		FacebookSharePhotoActivity activity = share(Activity.RESULT_OK, new Intent().putExtra("post_id", "10_20"));
		assertEquals("000000000000000", FacebookSharePhotoActivity.FACEBOOK_GAME_APP_ID);
		assertEquals("UJFBMain", UnityPlayer.received.get(0)[0]);
		// The third element is the message text. Fields are split by "@@@" and data keys by "###";
		// here 1 comes with a post id, and the next test shows 2 for cancel and 3 for an error.
		assertEquals("4@@@1@@@SharePhoto###10_20", UnityPlayer.received.get(0)[2]);
		// The share activity finishes itself once the answer has been handled.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelAndErrorReachUnity() {
		new UnityPlugin(host);
		// Two shares on one host queue two messages in order: index 0 is the cancel and 1 is the
		// error. The error wins despite RESULT_OK, because ShareDialog checks the "error" extra
		// before the result code.
		share(Activity.RESULT_CANCELED, null);
		share(Activity.RESULT_OK, new Intent().putExtra("error", "no network"));
		assertEquals("4@@@2@@@SharePhoto", UnityPlayer.received.get(0)[2]);
		assertEquals("4@@@3@@@SharePhoto###no network", UnityPlayer.received.get(1)[2]);
	}

	@Test
	public void photoTheDialogCannotShowEndsWithAnError() {
		new UnityPlugin(host);
		installFacebook();
		FacebookPlatform.SharePhoto(png());
		Intent started = shadowOf(host).getNextStartedActivity();
		// Removing Facebook after the host started the share activity makes canShow fail inside
		// that activity. It then reports "Cannot show the photo" and finishes without starting
		// Facebook.
		shadowOf(host.getPackageManager()).removePackage(FacebookPlatform.FACEBOOK);
		FacebookSharePhotoActivity activity = Robolectric.buildActivity(FacebookSharePhotoActivity.class, started).setup().get();
		assertEquals("4@@@3@@@SharePhoto###Cannot show the photo", UnityPlayer.received.get(0)[2]);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutFacebookAppTheStoreOpens() {
		new UnityPlugin(host);
		FacebookPlatform.SharePhoto(png());
		Intent started = shadowOf(host).getNextStartedActivity();
		// Without the Facebook package, SharePhoto opens the store listing instead of the share
		// activity.
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("market://details?id=com.facebook.katana"), started.getData());
	}

	@Test
	public void nullBytesStartNothing() {
		new UnityPlugin(host);
		installFacebook();
		// Null bytes start no activity, neither the share activity nor the store.
		FacebookPlatform.SharePhoto(null);
		assertNull(shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void nativeHostKeepsResultsFromUnity() {
		new AndroidPlugin(host);
		assertEquals(1, UJFBMain.Instance().GetPluginType());
		assertTrue(share(Activity.RESULT_OK, new Intent().putExtra("post_id", "10_20")).isFinishing());
		// The share still completes and finishes, but an AndroidPlugin host sends nothing to
		// Unity.
		assertTrue(UnityPlayer.received.isEmpty());
	}
}
