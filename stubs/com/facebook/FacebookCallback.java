/*
 * Stand-in for the Facebook SDK (a sign-in and social service, served only as Android .aar
 * packages, whose share needs the Facebook app): only what the photo share calls.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
