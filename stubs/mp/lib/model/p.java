/*
 * Stand-in for a part of the mp payment package (a billing service, not rebuilt here):
 * only what MpSMSReceiver and MpActivityListener call.
 */
package mp.lib.model;

/** An action that needs the progress dialog while it runs. */
public class p extends a {

	public p(String text) {
		super(text);
	}
}
