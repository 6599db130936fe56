package com.cyvenix.customMenu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.io.IOException;
import java.net.SocketException;

/**
 * TwitApp Sends tweets to twitter through TwitterApi.
 * 
 * Requirement: a) Internet permission in manifest b) TwitterApi Class
 * 
 */
public class Twitter {

	/**
	 * Sends a tweet through TwitterApi on a background thread. Progress and result dialogs are
	 * posted back to the thread that created this object.
	 */
	private ConnectivityManager connec = null;
	private ProgressDialog progressDialog = null;
	private Handler handler = null;
	private Context context = null;
	private String username = "";
	private String password = "";
	private String message = "";

	/**
	 * Use this constructor to send tweet without passing parametres. Context
	 * should be passed
	 * 
	 * @param _context
	 *            Context of the Activity
	 */
	public Twitter(Context _context) {
		context = _context;
		// Handler() binds to the calling thread's Looper. Construct this on the UI thread so the
		// posted dialogs run there.
		handler = new Handler();
	}

	/**
	 * Use this constructor to send tweet by passing parameters.
	 * 
	 * @param _context
	 *            Context of the Activity
	 * @param _username
	 *            Twitter Username
	 * @param _password
	 *            Password for the user in Twitter
	 * @param _message
	 *            meesage
	 */
	public Twitter(Context _context, final String _username, final String _password,
			final String _message) {
		context = _context;
		username = _username;
		password = _password;
		message = _message;
		handler = new Handler();
		// This constructor starts sending at once. No separate call is needed.
		sendTwit(username, password, message);
	}

	/**
	 * This method is used to send tweet
	 * 
	 * @param _username
	 *            Twitter username
	 * @param _password
	 *            Password for the user in Twitter
	 * @param _message
	 *            message
	 */
	public void sendTwit(final String _username, final String _password,
			final String _message) {
		username = _username;
		password = _password;
		message = _message;
		// Final copies so the worker thread gets the values as they were at this call.
		final String uName = username;
		final String pass = password;
		final String mess = message;
		// The indeterminate spinner stays up until the worker posts its dismiss. Error paths
		// dismiss it too, through showMessageT.
		progressDialog = ProgressDialog
				.show(context, "", "Wait while Tweeting...", true);

		new Thread(new Runnable() {
			@Override
			public void run() {
				sendTwitInformation(uName, pass, mess);
				// Dialogs may only be touched on the UI thread, so the dismiss is posted through
				// the handler instead of called here.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
					}
				});
			}
		}).start();
	}

	/*
	 * This function gets the twitter username, password and send tweet through
	 * TwitterApi. This function handles Network
	 * connectivity error. Also handles SocketException, IOException and
	 * TwitterApi Exception
	 */
	private void sendTwitInformation(String _username, String _password,
			String _message) {
		NetworkInfo networkInfo;
		try {
			connec = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfo = connec.getActiveNetworkInfo();
			// A null active network means no connection, so the request stops before trying to log
			// in.
			if (networkInfo == null) {
				showMessageT("Connection Error",
						"Internet connection is not available");
				return;
			}
		} catch (SecurityException se) {
			showMessageT("Error in Permission",
					"Please, add ACCESS_NETWORK_STATE permission in your manifest");
			return;
		} catch (Exception e) {
			showMessageT("Error in ConnectionManager", e.toString());
			return;
		}
		// Empty strings count as blank. Blank credentials are never sent to TwitterApi.
		if (_username != null && !_username.equals("") && _password != null
				&& !_password.equals("")) {
			TwitterApi twitterApi = new TwitterApi();
			try {
				twitterApi.login(_username, _password);
				twitterApi.update(_message);
			} catch (SocketException eS) {
				showMessageT("Error in Permission",
						"Please, add INTERNET permission in your manifest");
			} catch (IOException eIo) {
				showMessageT("Connection Problem",
						"Problem in connection. Please, try after sometime");
			} catch (TwitterApi.AuthException eAuth) {
				showMessageT("Invalid", "Invalid Username/Password");
			} catch (TwitterApi.ApiException eApi) {
				showMessageT("Connection Error", eApi.toString());
			} catch (Exception e) {
				showMessageT("Error in Twit", e.toString());
			}
		} else {
			showMessageT("Invalid", "Username/Password should not be blank");
		}
	}

	/*
	 * Common function to show message in View
	 */
	protected void showMessageT(String title, String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				AlertDialog.Builder b = new AlertDialog.Builder(context);
				AlertDialog a = b.create();
				a.setTitle(title);
				a.setMessage(message);
				a.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				a.show();
			}
		});
	}

	/**
	 * Touches dialogs directly, so call it only on the UI thread.
	 */
	protected void showMessage(String title, String message) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		AlertDialog.Builder b = new AlertDialog.Builder(context);
		AlertDialog a = b.create();
		a.setTitle(title);
		a.setMessage(message);
		a.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		a.show();
	}
}
