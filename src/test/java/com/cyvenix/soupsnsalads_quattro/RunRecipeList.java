/*
 * Launches RecipeList once through the stub server with storage mounted and prints, rather than
 * asserts, each laid-out row's name and every alert dialog still showing, so the output can be
 * read by eye.
 */
package com.cyvenix.soupsnsalads_quattro;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The README's start: the launcher's part on Robolectric's phone with its SD card in, through the
 * stubs/ server. Prints each row's name and any dialog left open.
 */
@RunWith(RobolectricTestRunner.class)
public class RunRecipeList {
	@Test
	public void launch() throws Exception {
		StubServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ListView list = RecipeListTest.load();
		// getChildCount counts only rows the ListView has laid out, not every adapter item.
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println("row: " + ((TextView) list.getChildAt(i).findViewById(R.id.toptext)).getText());
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// getShownDialogs keeps every dialog ever shown, so dismissed and non-alert dialogs
			// are filtered out.
			if (dialog.isShowing() && dialog instanceof AlertDialog) {
				System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " / "
						+ shadowOf((AlertDialog) dialog).getMessage());
			}
		}
	}
}
