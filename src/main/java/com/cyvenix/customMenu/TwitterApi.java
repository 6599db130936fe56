/*
 * Talks to the Twitter REST API with HTTP Basic authentication. login encodes the name and
 * password into a header value, keeps it in authorization and confirms it with a GET. After that,
 * update and createFriendship send form-encoded POSTs through call carrying the same header. A
 * call made before login goes out with no Authorization header at all.
 */
package com.cyvenix.customMenu;

import android.util.Base64;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Twitter REST client over HTTP with the user's name and password (Basic authentication). login
 * checks the credentials; update and createFriendship then act as that user.
 */
public class TwitterApi {
	private static final String API_URL = "http://api.twitter.com/1/";
	/** The app's own account, which createFriendship follows. */
	private static final String APP_ACCOUNT = "cyvenix";

	/**
	 * Stays null until login runs; login stores it before its check, so the value stays set even
	 * when verify_credentials throws.
	 */
	private String authorization = null;

	/** The server refused the user name or password. */
	public static class AuthException extends Exception {
		public AuthException(String message) {
			super(message);
		}
	}

	/** The server answered with an error other than a refused login. */
	public static class ApiException extends Exception {
		public ApiException(String message) {
			super(message);
		}
	}

	public void login(String username, String password) throws IOException, AuthException,
			ApiException {
		// NO_WRAP keeps the Base64 text on one line, as a header value needs; for example, user
		// "a" with password "b" gives "Basic YTpi".
		authorization = "Basic " + Base64.encodeToString(
				(username + ":" + password).getBytes("UTF-8"), Base64.NO_WRAP);
		call("GET", "account/verify_credentials.json", null);
	}

	public void update(String status) throws IOException, AuthException, ApiException {
		// URL-encoding lets spaces, ampersands and non-ASCII text in the status survive the form
		// body.
		call("POST", "statuses/update.json", "status=" + URLEncoder.encode(status, "UTF-8"));
	}

	public void createFriendship() throws IOException, AuthException, ApiException {
		// An empty body, unlike null, still makes call open the output stream and send a form POST
		// with no content.
		call("POST", "friendships/create/" + APP_ACCOUNT + ".json", "");
	}

	/**
	 * Sends one request as the logged-in user. A 401 reply throws
	 * AuthException, any other error reply ApiException.
	 */
	private void call(String method, String path, String body) throws IOException,
			AuthException, ApiException {
		HttpURLConnection conn = (HttpURLConnection) new URL(API_URL + path).openConnection();
		try {
			conn.setRequestMethod(method);
			if (authorization != null) {
				conn.setRequestProperty("Authorization", authorization);
			}
			// A null body, as in login's GET, skips the output stream and the Content-Type header.
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Reading the status code sends the request and waits for the reply; 401 is tested
			// before the general error range.
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
				throw new AuthException("Could not authenticate you.");
			}
			if (code >= HttpURLConnection.HTTP_BAD_REQUEST) {
				throw new ApiException("HTTP " + code + " " + conn.getResponseMessage());
			}
			conn.getInputStream().close();
		} finally {
			conn.disconnect();
		}
	}
}
