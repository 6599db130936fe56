/*
 * Opens RecipeDetails with a tiny bitmap and drives the Twitt it. and Follow on Twitter menu pages
 * against the stub server. Good credentials must leave a status or follow line in the server's
 * output; a blank or refused password must end in an alert dialog. The stub accepts chef/basil and
 * cook/thyme.
 */
package com.cyvenix.soupsnsalads_quattro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** Tweeting and following from the recipe screen's menu, through the stubs/ Twitter API. */
@RunWith(RobolectricTestRunner.class)
public class TwitterTest {
	private RecipeDetails activity;
	private RoboMenu menu;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		activity = RecipeDetailsTest.open(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
	}

	/** Opens the menu page and taps its button with these credentials. */
	private void submit(String item, String user, String password) {
		menu.findMenuItem(item).click();
		// Fields are found by position: rows 0 and 1 hold the EditText at child 1 and row 2's
		// first child is the button, so a layout change breaks these casts.
		ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) ((ViewGroup) page.getChildAt(0)).getChildAt(1)).setText(user);
		((EditText) ((ViewGroup) page.getChildAt(1)).getChildAt(1)).setText(password);
		((ViewGroup) page.getChildAt(2)).getChildAt(0).performClick();
	}

	private void assertDialog(String title, String message) throws Exception {
		// A ProgressDialog is also an AlertDialog, so the wait skips it while the request is still
		// running.
		StubServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		if (message != null) {
			assertEquals(message, shadowOf(dialog).getMessage().toString());
		}
	}

	@Test
	public void tweetSendsTheRecipeAsTheUser() throws Exception {
		submit("Twitt it.", "chef", "basil");
		// The expected text shows how the activity flattens the recipe into one status; the server
		// prints its newlines as backslash-n.
		StubServer.waitFor(() -> StubServer.printed("status chef \"Ingredients : 4 ripe tomatoes\\n1 onion   "
				+ "\\n\\n Method :Chop.\\n\\n# Simmer.   \""));
	}

	@Test
	public void tweetWithABlankPasswordSendsNothing() throws Exception {
		submit("Twitt it.", "cook", "");
		assertDialog("Invalid", "Username/Password should not be blank");
	}

	@Test
	public void tweetWithAWrongPasswordIsRefused() throws Exception {
		submit("Twitt it.", "chef", "parsley");
		assertDialog("Invalid", "Invalid Username/Password");
	}

	@Test
	public void followMakesTheUserFollowTheAppsAccount() throws Exception {
		submit("Follow on Twitter", "cook", "thyme");
		StubServer.waitFor(() -> StubServer.printed("follow cook cyvenix"));
	}

	@Test
	public void followWithAWrongPasswordShowsAnError() throws Exception {
		submit("Follow on Twitter", "chef", "oregano");
		assertDialog("Error:", null);
		// This is checked after the dialog appears, so the refused request has already completed
		// when the absence of a follow line is asserted.
		assertFalse(StubServer.printed("follow chef cyvenix"));
	}
}
