/*
 * Stand-in for a part of the mp payment package (a billing service, not rebuilt here):
 * only what MpSMSReceiver and MpActivityListener call.
 */
package mp.lib;

import com.braintreegateway.encryption.Braintree;

import mp.lib.model.a;

/** What the payment view hands its actions and events to. */
public interface bw {
	void a(a action);

	void a(String event);

	Braintree a();
}
