/*
 * Stand-in for a part of the mp payment package (a billing service, not rebuilt here):
 * only what MpSMSReceiver and MpActivityListener call.
 */
package mp.lib;

import android.util.Log;

/** The package's log. */
public final class bf {

	private static final String TAG = "mp";

	public static final bf a = new bf();

	public void a(String message) {
		Log.d(TAG, message);
	}

	public void b(String message, Throwable error) {
		Log.w(TAG, message, error);
	}

	public static void c(String message) {
		Log.w(TAG, message);
	}

	public static void a(Throwable error) {
		Log.e(TAG, "", error);
	}
}
