/*
 * Stand-in for a part of the mp payment package (a billing service, not rebuilt here):
 * only what MpSMSReceiver and MpActivityListener call.
 */
package mp;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class MpUtils {

	/** True when the app holds android.permission.RECEIVE_SMS. */
	public static boolean isPaymentBroadcastEnabled(Context context) {
		return context.checkCallingOrSelfPermission(Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED;
	}
}
