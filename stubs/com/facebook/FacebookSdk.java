/*
 * Stand-in for the Facebook SDK (a sign-in and social service, served only as Android .aar
 * packages, whose share needs the Facebook app): only what the photo share calls.
 */
package com.facebook;

public final class FacebookSdk {

	private static String applicationId;

	public static void setApplicationId(String id) {
		applicationId = id;
	}
}
