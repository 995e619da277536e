/*
 * Runs the mission submit end to end under Robolectric. A test may start the replacement card
 * service with one known mission, then calls the Unity entry point. It checks the single message
 * Unity received and the "DalveVioConnected" preference for that mission key.
 */
package com.dalvevio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import cardservice.CardService;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DalveVioTest {

	private CardService service;

	@Before
	public void startUnity() {
		// received is static, so it must be emptied before each test; otherwise the isEmpty wait
		// in submit would stop at once on an earlier test's message.
		UnityPlayer.received.clear();
		// connected reads preferences through this activity's application context, so every test
		// needs a live activity here.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopService() {
		// Only tests that started a service stop it, which frees port 443 for the next test; the
		// unreachable test starts none.
		if (service != null) {
			service.stop();
		}
	}

	/** Runs the submit's background post and its answer on the main thread, then gives what Unity heard. */
	private static String[] submit(String missionKey, String securityKey, String isTestServer) throws InterruptedException {
		DalveVio_Unity.Unity_Connect_To_DalveVio(missionKey, securityKey, isTestServer, "true", "Mission");
		// Polls at most 400 times at 25 ms, about 10 seconds. Each pass runs the main looper, so
		// that the answer posted there can reach Unity.
		for (int i = 0; i < 400 && UnityPlayer.received.isEmpty(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Exactly one message must arrive. A timeout leaves zero and fails here, and a second
		// report would fail too.
		assertEquals(1, UnityPlayer.received.size());
		return UnityPlayer.received.get(0);
	}

	private static String connected(String missionKey) {
		Context context = UnityPlayer.currentActivity.getApplicationContext();
		// Reads the preferences file named after the package, in private mode; null means the key
		// was never written.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.getString("DalveVioConnected" + missionKey, null);
	}

	@Test
	public void acceptedMissionIsRecordedAndReported() throws Exception {
		service = CardService.start(Collections.singletonMap("spin100", "s3cret"));
		// The test-server flag is "true" here and "false" in the wrong-key test. Both host names
		// lead to the same replacement service, so only the keys decide the outcome.
		assertArrayEquals(new String[] {"Mission", "ConnectSuccess", "Success"}, submit("spin100", "s3cret", "true"));
		assertEquals("YES", connected("spin100"));
	}

	@Test
	public void wrongSecurityKeyFails() throws Exception {
		service = CardService.start(Collections.singletonMap("spin100", "s3cret"));
		assertArrayEquals(new String[] {"Mission", "ConnectFailure", "Failure"}, submit("spin100", "guess", "false"));
		assertNull(connected("spin100"));
	}

	@Test
	public void unreachableServiceFails() throws Exception {
		// No service is listening, so the connection itself fails; Failure is reported and no
		// preference is written.
		assertArrayEquals(new String[] {"Mission", "ConnectFailure", "Failure"}, submit("spin100", "s3cret", "false"));
		assertNull(connected("spin100"));
	}
}
