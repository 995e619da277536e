/*
 * Stand-in for the Facebook SDK (a sign-in and social service, served only as Android .aar
 * packages, whose share needs the Facebook app): only what the photo share calls.
 */
package com.facebook.share;

public interface Sharer {

	final class Result {
		private final String postId;

		public Result(String postId) {
			this.postId = postId;
		}

		public String getPostId() {
			return postId;
		}
	}
}
