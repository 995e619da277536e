package com.selneza.LetsVegasSlots;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import cardservice.CardService;
import com.dalvevio.DalveVio_Unity;
import com.pribevan.facebookplatform.activity.FacebookSharePhotoActivity;
import com.pribevan.facebookplatform.platform.FacebookPlatform;
import com.pribevan.facebookplatform.unity.UnityPlugin;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start: does Unity's part, with Robolectric as the Android host, and prints what Unity receives.
 * Run with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() throws Exception {
		// Unity's player runs in an activity and hands it to its plug-ins.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;

		// Mission submit to the card service (its replacement here knows one mission).
		CardService service = CardService.start(Collections.singletonMap("daily-spin", "game-code"));
		DalveVio_Unity.Unity_Connect_To_DalveVio("daily-spin", "game-code", "true", "true", "DalveVioHandler");
		// Waits up to 400 × 25 ms, about 10 s, for the reply to reach Unity; the main looper is
		// idled so onPostExecute can run.
		for (int i = 0; i < 400 && UnityPlayer.received.isEmpty(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Stopped only after the wait; a reply slower than the loop finds the service gone.
		service.stop();

		// Photo share through the Facebook app.
		new UnityPlugin(activity);
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = FacebookPlatform.FACEBOOK;
		// Without the Facebook package, SharePhoto opens the store instead of the share activity.
		shadowOf(activity.getPackageManager()).installPackage(facebook);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		FacebookPlatform.SharePhoto(png.toByteArray());
		// Robolectric does not launch started activities, so the share activity is built from the
		// recorded intent.
		FacebookSharePhotoActivity share = Robolectric.buildActivity(FacebookSharePhotoActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		ShadowActivity.IntentForResult toFacebook = shadowOf(share).getNextStartedActivityForResult();
		shadowOf(share).receiveResult(toFacebook.intent, Activity.RESULT_OK,
				new Intent().putExtra("post_id", "1234567890_987654321"));
	}
}
