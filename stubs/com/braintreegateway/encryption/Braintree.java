/*
 * Stand-in for Braintree's client-side encryption library, which no registry serves:
 * it only keeps the key that the payment service hands it.
 */
package com.braintreegateway.encryption;

public class Braintree {

	private final String publicKey;

	public Braintree(String publicKey) {
		this.publicKey = publicKey;
	}
}
