/*
 * Stand-in for a part of the mp payment package (a billing service, not rebuilt here):
 * only what MpSMSReceiver and MpActivityListener call.
 */
package mp.lib.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The pending payments. Nothing is pending unless a test's own call adds to {@link #pending}.
 */
public class t {

	/** Pending payments, each {code, MT id, second code, second MT id, sender}. */
	public static final List<String[]> pending = new ArrayList<String[]>();
	/** Codes and MT ids confirmed; a refresh drops their payments from pending. */
	public static final List<String> confirmed = new ArrayList<String>();
	/** Messages kept from known senders, each {sender, body}. */
	public static final List<String[]> messages = new ArrayList<String[]>();

	public t(Context context) {
	}

	public int a() {
		return pending.size();
	}

	public String[] b() {
		return column(0);
	}

	public String[] c() {
		return column(1);
	}

	public String[] d() {
		return column(2);
	}

	public String[] e() {
		return column(3);
	}

	public String[] f() {
		return column(4);
	}

	private String[] column(int index) {
		String[] values = new String[pending.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = pending.get(i)[index];
		}
		return values;
	}

	/** Confirms the payment with this code. */
	public void a(String code) {
		confirmed.add(code);
	}

	/** Confirms the payment with this MT id. */
	public void b(String mtId) {
		confirmed.add(mtId);
	}

	public void a(String sender, String body) {
		messages.add(new String[] {sender, body});
	}

	/** Refreshes the list: confirmed payments are no longer pending. */
	public void h() {
		for (int i = pending.size() - 1; i >= 0; i--) {
			if (confirmed.contains(pending.get(i)[0]) || confirmed.contains(pending.get(i)[1])) {
				pending.remove(i);
			}
		}
	}
}
