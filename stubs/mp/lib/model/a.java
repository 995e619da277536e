/*
 * Stand-in for a part of the mp payment package (a billing service, not rebuilt here):
 * only what MpSMSReceiver and MpActivityListener call.
 */
package mp.lib.model;

/** An action of the payment view. */
public class a {

	private final String text;

	public a(String text) {
		this.text = text;
	}

	public String b() {
		return text;
	}
}
