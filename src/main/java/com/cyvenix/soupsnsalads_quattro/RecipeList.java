/*
 * Loads a recipe list from a web service on a background thread, keeps each recipe image as a file
 * on external storage, and lists the names with thumbnails. Tapping a row opens RecipeDetails with
 * that recipe's fields. onCreate creates the image directory, shows a progress dialog and starts a
 * thread that runs getJsonList. When that thread finishes, the adapter is attached on the UI
 * thread through the shared Handler. getJsonList posts the request, parses the JSON array,
 * downloads only images not already in the directory, and decodes each image file into a
 * RecipeNames entry in m_list. ShowMessage posts through the same handler, so the handler must
 * exist before loading starts.
 */
package com.cyvenix.soupsnsalads_quattro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecipeList extends Activity {
	private ListView listView;
	private ListAdapter m_adapter;
	private Runnable viewOrders;
	private ProgressDialog m_ProgressDialog = null;
	/**
	 * Filled by the loader thread; the adapter and the click listener read it by position once
	 * loading has posted back.
	 */
	private List<RecipeNames> m_list = null;
	private Handler handler = null;
	private ConnectivityManager connec = null;
	/**
	 * Recomputed for each recipe in getJsonList to decide whether its image needs downloading.
	 */
	private boolean isDownloaded = false;

	private static String recipeType = "soups";
	/**
	 * Fixed when the class loads from recipeType, so it ends in images/soups/.
	 */
	public static final String DirectoryPath = "/sdcard/recipes/images/"
			+ recipeType + "/";

	/**
	 * Refreshed by getLocalFilesList before each recipe's image check.
	 */
	private String[] localFilesArray = null; // list files on SD
	private File[] file = null; // list of files on SD

	private URL url = null;

	private int restImageCount = 0; // rest count of images to download
	private String[] filesToDownload = null;
	private Bitmap[] bitmapArray = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recipelist);

		listView = (ListView) findViewById(R.id.ListView01);

		// The directory must exist before downloadImage writes files into it.
		makeDirectory();

		// Created on the UI thread so that Runnables posted from the loader thread run there.
		handler = new Handler();
		m_list = new ArrayList<RecipeNames>();
		try {
			m_ProgressDialog = ProgressDialog.show(RecipeList.this,
					"Please wait...", "Retrieving data ...", true);

			new Thread(new Runnable() {
				public void run() {
					try {
						// getJsonList catches its own exceptions and returns normally, so the post
						// below still runs, attaches whatever was loaded (possibly nothing), and
						// dismisses the progress dialog.
						getJsonList();
						handler.post(new Runnable() {
							public void run() {
								m_adapter = new ListAdapter(RecipeList.this,
										m_list);
								listView.setAdapter(m_adapter);
								m_ProgressDialog.dismiss();
							}
						});
					}

					catch (Exception e) {
						e.printStackTrace();
					}

				}
			}).start();
			// The position indexes m_list directly; this works because the adapter shows that same
			// list in the same order.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView parent, View view,
						int position, long id) {
					RecipeNames listFile = m_list.get(position);

					Intent i = new Intent(RecipeList.this, RecipeDetails.class);

					i.putExtra("recipeName", listFile.getTxtRecipeName());
					i.putExtra("recipeIngrd", listFile.getTxtIngredients());
					i.putExtra("recipeMethod", listFile.getTxtMethod());
					// The Bitmap goes through the intent as a Parcelable, and RecipeDetails reads
					// it back with getParcelable.
					i.putExtra("recipeImage", listFile.getTxtRecipeImage());
					startActivity(i);

				}
			});

		} catch (Exception e) {
			ShowMessage("error in main", e.toString());
		}
	}

	private void makeDirectory() {
		File f = new File(DirectoryPath);
		try {
			if (!f.isDirectory()) {
				// mkdirs also creates any missing parent folders.
				f.mkdirs();
			}
		} catch (Exception e) {
			ShowMessage("Error mkdir :", e.toString());
		}
	}

	private void getJsonList() {
		try {
			connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connec.getActiveNetworkInfo();
			// With no active network, the list stays empty.
			if (networkInfo == null) {
				ShowMessage("Connection Error",
						"Internet connection is not available");
				return;
			}
		} catch (Exception e) {
			ShowMessage("Error in ConnectionManager", e.toString());
			return;

		}
		String result = PostData("http://www.vendor.example/recipes/get_recipes.php?&bulk_data=[{\"cat_name\":\"Soups and Salads\"}]");
		// PostData returns null on any failure, so a failed request and a blank response both end
		// loading with no entries.
		if (result == null || result.equals("") || result.trim().length() <= 0) {
			return;
		}

		try {
			JSONArray jsonArray = new JSONArray(result);
			JSONObject jsonObject;
			String recipeNm ="";
			String recipeIngrdnt="";
			String recipeMthd ="";
			String recipeImageUrl="";
			
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObject = jsonArray.getJSONObject(i);
				
				recipeNm = jsonObject.getString("item_name");
				recipeIngrdnt = jsonObject.getString("ingredients");
				recipeMthd = jsonObject.getString("recipes");
				recipeImageUrl = jsonObject.getString("image");

				// The directory is listed again for each recipe, so images downloaded for earlier
				// recipes are found.
				getLocalFilesList();

				url = new URL(recipeImageUrl);
				String strUrl = url.toString();
				// The file name is the text after the last slash; for example, a/b/tomato.jpg
				// gives tomato.jpg, which is both the cache key and the saved file name.
				String imageFileName = strUrl.substring(
						strUrl.lastIndexOf("/") + 1, strUrl.length());
				// download the image only if it is not cached on the SD card yet
				for (int j = 0; j < localFilesArray.length; j++) {
					// Names are compared without regard to case.
					if (localFilesArray[j].equalsIgnoreCase(imageFileName)) {
						isDownloaded = true;
						break;
					} else {
						isDownloaded = false;
					}
				}
				if (!isDownloaded) {
					downloadImage(strUrl);
				}

				RecipeNames recipeNames = new RecipeNames();
				recipeNames.setTxtRecipeName(recipeNm);
				// BitmapFactory.decodeFile returns null when the file is missing or cannot be
				// decoded, so an entry can have no image.
				recipeNames.setTxtRecipeImage(BitmapFactory
						.decodeFile(DirectoryPath + imageFileName));
				recipeNames.setTxtIngredients(recipeIngrdnt);
				recipeNames.setTxtMethod(recipeMthd);

				m_list.add(recipeNames);
			}
		} catch (Exception e) {
			ShowMessage("first String ....", e.toString());
		}

	}

	private void getLocalFilesList() {
		try {
			if (isSdPresent()) {
				File f = new File(DirectoryPath);
				file = f.listFiles();
				// listFiles returns null when the path is not a readable directory; the array then
				// gets length zero, so the name check runs no iterations.
				localFilesArray = new String[file != null ? file.length : 0];

				if (file != null && file.length > 0) {
					for (int i = 0; i < file.length; i++) {
						localFilesArray[i] = file[i].getName();
					}
				}
			} else {
				ShowMessage("SDCard Error : ",
						"SD card is not added in your device.");
			}
		} catch (Exception e) {
			ShowMessage("Error SDList : ", e.toString());
		}
	}

	/**
	 * Fetches the URL and streams the response body into DirectoryPath under the URL's last path
	 * segment, replacing any existing file of that name.
	 */
	private void downloadImage(String strUrl) {
		if (strUrl != null && !strUrl.equals("")) {
			try {
				URL myFileUrl = new URL(strUrl);

				HttpURLConnection conn = (HttpURLConnection) myFileUrl
						.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();

				// retry once if no valid response code was received
				if (conn.getResponseCode() == -1) {
					is.close();
					conn.disconnect();
					conn = (HttpURLConnection) myFileUrl.openConnection();
					conn.setDoInput(true);
					conn.connect();
					is = conn.getInputStream();
					conn.getResponseCode();

				}

				String imageFileName = strUrl.substring(
						strUrl.lastIndexOf("/") + 1, strUrl.length());
				File f = new File(DirectoryPath + imageFileName);
				OutputStream out = null;
				try {
					out = new FileOutputStream(f);
					byte buf[] = new byte[1024];
					int len;
					// Copies in 1 KB chunks until read returns -1 at the end of the stream.
					while ((len = is.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
				} finally {
					// The streams are closed and the connection is dropped even when writing
					// fails; the exception then reaches the outer catch and is shown.
					if (out != null) {
						out.close();
					}
					is.close();
					conn.disconnect();
				}

			} catch (Exception e) {
				ShowMessage("Error in downloadImage", e.toString());
			}
		}
	}

	/**
	 * Only spaces are escaped, as %20. The request is a POST with no body, with all parameters
	 * carried in the query string. The full response text is returned, or null if anything throws.
	 */
	private String PostData(String url) {
		String result = null;
		try {
			String s = url.replace(" ", "%20");
			URL myFileUrl = new URL(s);

			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();

			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.connect();
			result = convertStreamToString(conn.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Rebuilds the text line by line and ends every line with \n, so "a\r\nb" becomes "a\nb\n".
	 * The stream is closed afterwards.
	 */
	public static String convertStreamToString(InputStream is) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null) {
			sb.append(line + "\n");
		}
		is.close();
		return sb.toString();
	}

	protected void ShowMessage(String title, String message) {
		// posted to the UI thread, as this is also called from the loader thread
		handler.post(new Runnable() {
			public void run() {
				AlertDialog.Builder b = new AlertDialog.Builder(RecipeList.this);
				AlertDialog a = b.create();
				a.setTitle(title);
				a.setMessage(message);
				// The listener is empty; pressing OK only dismisses the dialog.
				a.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});
				a.show();
			}
		});
	}

	/**
	 * Adapts the list passed in; getView reads rows from m_list, which onCreate passes in as that
	 * same list.
	 */
	class ListAdapter extends BaseAdapter {
		private List<RecipeNames> list = null;
		private Activity activity = null;

		public ListAdapter(Activity a, List<RecipeNames> l) {
			super();
			activity = a;
			list = l;

		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int arg0) {
			return list.get(arg0);
		}

		public long getItemId(int location) {
			// RecipeNames does not override hashCode, so the id is the entry object's identity
			// hash.
			return list.get(location).hashCode();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A new row is inflated only when there is no recycled view to reuse.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.row_main, null);
			}

			RecipeNames l = m_list.get(position);
			if (l != null) {
				TextView tt = (TextView) v.findViewById(R.id.toptext);
				ImageView img = (ImageView) v.findViewById(R.id.icon);
				if (tt != null) {
					tt.setText(l.getTxtRecipeName());
				}
				if (img != null) {
					// The decoded image is shown as the row icon's background.
					BitmapDrawable b1 = new BitmapDrawable(l
							.getTxtRecipeImage());
					img.setBackgroundDrawable(b1);
				}
			}
			return v;
		}
	}

	private boolean isSdPresent() {
		// Returns true only for a fully mounted card; a read-only mount reports a different state
		// and gives false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}
