/*
 * Runs RecipeList against the stub server to check the listed recipes, its image cache in
 * RecipeList.DirectoryPath, the dialog shown when no network is active, and the intent a tapped
 * row sends to RecipeDetails. setUp reports the SD card as mounted and empties the cache directory
 * before each test, so cached files never carry over between tests.
 */
package com.cyvenix.soupsnsalads_quattro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecipeListTest {
	/**
	 * The directory RecipeList caches downloaded images in.
	 */
	private static final File CACHE = new File(RecipeList.DirectoryPath);

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// mkdirs comes first so listFiles has a directory to list instead of returning null.
		CACHE.mkdirs();
		for (File f : CACHE.listFiles()) {
			f.delete();
		}
	}

	/** Launches RecipeList and waits until its list is loaded. */
	static ListView load() throws Exception {
		RecipeList activity = Robolectric.buildActivity(RecipeList.class).setup().get();
		ListView list = activity.findViewById(R.id.ListView01);
		// The adapter is set only once the load posts back to the main thread.
		StubServer.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void listsTheCategorysRecipesAndCachesNewImagesOnly() throws Exception {
		// greek_salad.png is seeded with apple_pie.png's bytes, so the last assert can only pass
		// if the activity reused the cached file instead of downloading it again.
		byte[] cached = Files.readAllBytes(Paths.get("stubs/images/apple_pie.png"));
		Files.write(new File(CACHE, "greek_salad.png").toPath(), cached);

		ListView list = load();

		String[] names = {"Tomato Soup", "Greek Salad", "Pumpkin Soup"};
		assertEquals(names.length, list.getChildCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.toptext)).getText().toString());
			BitmapDrawable icon = (BitmapDrawable) list.getChildAt(i).findViewById(R.id.icon).getBackground();
			assertNotNull(icon.getBitmap());
		}
		// tomato_soup.png was not cached, so it must have been downloaded and written byte for
		// byte.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/images/tomato_soup.png")),
				Files.readAllBytes(new File(CACHE, "tomato_soup.png").toPath()));
		assertArrayEquals(cached, Files.readAllBytes(new File(CACHE, "greek_salad.png").toPath()));
	}

	@Test
	public void noNetworkShowsConnectionErrorAndAnEmptyList() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the list must stay empty and a Connection Error dialog appears.
		shadowOf(cm).setActiveNetworkInfo(null);

		ListView list = load();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Connection Error", shadowOf(dialog).getTitle().toString());
		assertEquals("Internet connection is not available", shadowOf(dialog).getMessage().toString());
		// The adapter is still set, just empty, which is what lets load stop waiting.
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void tappingTheSecondRowOpensThatRecipe() throws Exception {
		ListView list = load();

		// Position 1 is Greek Salad; its intent carries the raw ingredient and method strings plus
		// a decoded bitmap.
		shadowOf(list).performItemClick(1);

		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(RecipeDetails.class.getName(), intent.getComponent().getClassName());
		assertEquals("Greek Salad", intent.getStringExtra("recipeName"));
		assertEquals("[\"2 cucumbers~\",\"3 tomatoes~\",\"100 g feta~\"]", intent.getStringExtra("recipeIngrd"));
		assertEquals("[\"Cut the vegetables into chunks.~\",\"Crumble the feta over them.~\"]",
				intent.getStringExtra("recipeMethod"));
		assertEquals(40, ((Bitmap) intent.getParcelableExtra("recipeImage")).getWidth());

		// Feeding the captured intent into RecipeDetails checks that both activities agree on the
		// extras' format.
		RecipeDetails details = Robolectric.buildActivity(RecipeDetails.class, intent).setup().get();
		assertEquals("Greek Salad", ((TextView) details.findViewById(R.id.RecipeNameTxt)).getText().toString());
		assertEquals("Ingredients : \n\n2 cucumbers\n3 tomatoes\n100 g feta   ",
				((TextView) details.findViewById(R.id.RecipeDetailsTxt)).getText().toString());
	}
}
