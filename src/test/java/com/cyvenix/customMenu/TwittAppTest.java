/*
 * Starts the stub server as HTTP proxy and checks that TwittApp's tweet button posts the app's
 * fixed message as the user typed into the layout's fields.
 */
package com.cyvenix.customMenu;

import static org.junit.Assert.assertNotNull;

import android.widget.Button;
import android.widget.EditText;

import com.cyvenix.soupsnsalads_quattro.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwittAppTest {
	@Test
	public void tweetsItsOwnMessageFromLayoutTwitter() throws Exception {
		StubServer.start();
		TwittApp activity = Robolectric.buildActivity(TwittApp.class).setup().get();
		EditText username = activity.findViewById(R.id.username);
		EditText password = activity.findViewById(R.id.password);
		Button tweet = activity.findViewById(R.id.btnTwitt);
		assertNotNull(tweet);

		username.setText("cook");
		password.setText("thyme");
		tweet.performClick();
		// The server prints one status line per update; waitFor keeps idling the main looper until
		// it appears, failing on timeout.
		StubServer.waitFor(() -> StubServer.printed("status cook \"Use this awsome compass app for android.. \""));
	}
}
