/*
 * Stand-in for the Sina, Tencent and Renren microblog sign-in and posting SDKs, outside services
 * that are not available here: a sign-in completes at once and hands back to the app through the
 * callback intent that the manifest routes; a post succeeds without network and is only logged.
 */
package com.tencent.weibo.beans;

public class OAuth {
	String oauthVerifier;
	String oauthToken;
	int status = 2;

	public void setOauth_verifier(String oauthVerifier) {
		this.oauthVerifier = oauthVerifier;
	}

	public void setOauth_token(String oauthToken) {
		this.oauthToken = oauthToken;
	}

	/**
	 * 0 once an access token was granted, 2 before.
	 */
	public int getStatus() {
		return status;
	}

	public void grant() {
		status = 0;
	}
}
