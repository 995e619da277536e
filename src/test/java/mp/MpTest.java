/*
 * Tests the SMS payment confirmation and the payment view's listener under Robolectric. Before
 * each test the static lists pending, confirmed and messages on t are reset to one pending entry.
 * SMS broadcasts are built from encoded PDUs and delivered through the main looper; the lists then
 * show what MpSMSReceiver did. The last test drives MpActivityListener through MpActivity.listener
 * and reads the dialogs, intents and result that Robolectric recorded.
 */
package mp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.Collections;

import mp.lib.model.p;
import mp.lib.model.t;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MpTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void onePending() {
		// These lists are static and shared with the receiver, so every test starts from the same
		// single pending entry.
		t.pending.clear();
		t.confirmed.clear();
		t.messages.clear();
		t.pending.add(new String[] {"PAY123", "MT77", "PAY124", "MT78", "BANK"});
		// The receiver acts only while RECEIVE_SMS is granted; the third test denies it to check
		// that.
		shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
	}

	private static Intent sms(String action, String body) {
		// getSubmitPdu encodes an outgoing message. The copy below adds a zero first byte, which
		// in the GSM PDU layout means no service-centre address.
		byte[] submit = SmsMessage.getSubmitPdu(null, "+15550100", body, false).encodedMessage;
		byte[] pdu = new byte[submit.length + 1];
		System.arraycopy(submit, 0, pdu, 1, submit.length);
		// The receiver reads the standard "pdus" extra, one PDU per message part; a single part
		// holds the whole body here.
		return new Intent(action).putExtra("pdus", new byte[][] {pdu});
	}

	private void deliver(String body) {
		app.sendBroadcast(sms(Telephony.Sms.Intents.SMS_RECEIVED_ACTION, body));
		// sendBroadcast only queues delivery, so idling the main looper runs the receiver before
		// the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void codeConfirmsPaymentAndKeepsSendersMessage() {
		deliver("BANK: your code PAY123");
		assertEquals(Collections.singletonList("PAY123"), t.confirmed);
		// Messages are kept as {sender, body}. The sender is "BANK" from the pending entry, not
		// the phone number "+15550100" in the PDU.
		assertArrayEquals(new String[] {"BANK", "BANK: your code PAY123"}, t.messages.get(0));
		assertTrue(t.pending.isEmpty());
	}

	@Test
	public void secondMtIdConfirmsUnderFirst() {
		deliver("ref MT78");
		// A match on MT78, the second MT id, still confirms the entry under the first, MT77, and
		// removes it from pending.
		assertEquals(Collections.singletonList("MT77"), t.confirmed);
		assertTrue(t.pending.isEmpty());
	}

	@Test
	public void otherActionOrNoPermissionConfirmsNothing() {
		// A direct onReceive with another action must be ignored. A real delivery with the
		// permission denied must be ignored too, leaving the one pending entry.
		new MpSMSReceiver().onReceive(app, sms("android.intent.action.OTHER", "PAY123 MT77"));
		shadowOf(app).denyPermissions(Manifest.permission.RECEIVE_SMS);
		deliver("PAY123 MT77");
		assertTrue(t.confirmed.isEmpty());
		assertEquals(1, t.pending.size());
	}

	@Test
	public void paymentViewEventsReachTheActivity() {
		MpActivity activity = Robolectric.buildActivity(MpActivity.class).setup().get();
		activity.listener.a("fortumo:dialog/help");
		// The help event opens dialog 4; a p action then opens dialog 0, the progress dialog in
		// MpActivity.a(int).
		assertEquals(Integer.valueOf(4), shadowOf(activity).getLastShownDialogId());

		p action = new p("pay");
		activity.listener.a(action);
		assertEquals(Integer.valueOf(0), shadowOf(activity).getLastShownDialogId());
		// The very same action object reaches the activity's Actions holder.
		assertSame(action, activity.t.last);

		// A plain web URL is opened as an ACTION_VIEW intent.
		activity.listener.a("https://example.com/terms");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://example.com/terms"), view.getData());

		activity.listener.a("fortumo:finish");
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		// "fortumo:finish" ends the activity with its own d intent as result data; RESULT_CANCELED
		// is what this MpActivity's a(Intent) sets.
		assertSame(activity.d, shadowOf(activity).getResultIntent());
	}
}
