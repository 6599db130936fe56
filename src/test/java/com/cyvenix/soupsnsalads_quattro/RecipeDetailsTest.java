/*
 * Drives RecipeDetails under Robolectric with a Tomato Soup intent: its three tabs, the options
 * menu's intents and About page, the error dialog when no market app resolves, and back-key
 * handling from menu pages. setUp opens the activity and inflates its options menu into a
 * RoboMenu, so every test clicks items by title.
 */
package com.cyvenix.soupsnsalads_quattro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenix.customMenu.AboutView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RecipeDetailsTest {
	private RecipeDetails activity;
	private RoboMenu menu;
	private Bitmap picture;

	@Before
	public void setUp() {
		picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		activity = open(picture);
		menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
	}

	/** RecipeDetails as RecipeList starts it, for a two-ingredient, two-step Tomato Soup. */
	static RecipeDetails open(Bitmap picture) {
		// Ingredients and method come as bracketed lists of quoted strings each ending in "~"; the
		// expected texts show the tilde dropped. TwitterTest reuses this.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeDetails.class)
				.putExtra("recipeName", "Tomato Soup")
				.putExtra("recipeIngrd", "[\"4 ripe tomatoes~\",\"1 onion~\"]")
				.putExtra("recipeMethod", "[\"Chop.~\",\"Simmer.~\"]")
				.putExtra("recipeImage", picture);
		return Robolectric.buildActivity(RecipeDetails.class, intent).setup().get();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int backgroundRes(int id) {
		// Yields the resource id the background drawable was built from, so tests can compare it
		// with R.drawable ids.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private Intent click(String title) {
		menu.findMenuItem(title).click();
		// Returns the next intent the activity started, or null if none.
		return shadowOf(activity).getNextStartedActivity();
	}

	private View screen() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void tabsSwitchBetweenIngredientsMethodAndPicture() {
		assertEquals("Tomato Soup", text(R.id.RecipeNameTxt));
		// The three trailing spaces are part of the text the activity builds and must stay in the
		// expected string.
		assertEquals("Ingredients : \n\n4 ripe tomatoes\n1 onion   ", text(R.id.RecipeDetailsTxt));

		activity.findViewById(R.id.btnMethod).performClick();
		assertEquals("Method : \n\n# Chop.\n\n# Simmer.   ", text(R.id.RecipeDetailsTxt));
		// Right after the click the button shows button_bg_click_temp; after 100 ms of main-looper
		// time it shows button_bg_click, so the switch is posted with a delay.
		assertEquals(R.drawable.button_bg_click_temp, backgroundRes(R.id.btnMethod));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(R.drawable.button_bg_click, backgroundRes(R.id.btnMethod));

		activity.findViewById(R.id.btnImage).performClick();
		ImageView image = activity.findViewById(R.id.RecipeImg);
		// The picture tab shows the very Bitmap from the intent and blanks the text to one space.
		assertSame(picture, ((BitmapDrawable) image.getDrawable()).getBitmap());
		assertEquals(" ", text(R.id.RecipeDetailsTxt));

		activity.findViewById(R.id.btnIngredients).performClick();
		assertEquals("Ingredients : \n\n4 ripe tomatoes\n1 onion   ", text(R.id.RecipeDetailsTxt));
		assertEquals(null, image.getDrawable());
	}

	@Test
	public void menuItemsOpenTheirPages() {
		Intent buy = click("Buy Full Version");
		assertEquals(Intent.ACTION_VIEW, buy.getAction());
		assertEquals("market://search?q=pname:com.cyvenix.cuisinecenter", buy.getDataString());
		assertEquals("http://vendor.example", click("Similar Apps").getDataString());
		assertEquals("http://cyvenix.com", click("Mob4.com").getDataString());

		Intent sms = click("Send SMS");
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("write here", sms.getStringExtra("sms_body"));

		Intent chooser = click("email");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send mail...", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertEquals("subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("body", mail.getStringExtra(Intent.EXTRA_TEXT));

		// About Us replaces the content view with an AboutView using bg_box as background and
		// mob4image in iv.
		click("About Us");
		AboutView about = (AboutView) screen();
		assertEquals(R.drawable.bg_box, shadowOf(about.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.mob4image, shadowOf(about.iv.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void buyWithNoMarketShowsAnErrorDialog() {
		// With checkActivities on, startActivity throws when no installed activity resolves the
		// intent, as for the market link here, and the activity answers with an Error: dialog.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click("Buy Full Version");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error:", shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void backRebuildsTheRecipeFromEachMenuPageThenLeaves() {
		click("About Us");
		back();
		assertEquals("Tomato Soup", text(R.id.RecipeNameTxt));

		// The Twitt it. page also replaces the content; back rebuilds the recipe instead of
		// finishing.
		click("Twitt it.");
		assertFalse(activity.isFinishing());
		back();
		assertFalse(activity.isFinishing());
		assertEquals("Tomato Soup", text(R.id.RecipeNameTxt));

		// A back press on the recipe screen itself finishes the activity without setting a result.
		back();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}
}
