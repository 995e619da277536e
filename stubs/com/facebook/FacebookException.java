/*
 * Stand-in for the Facebook SDK (a sign-in and social service, served only as Android .aar
 * packages, whose share needs the Facebook app): only what the photo share calls.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
