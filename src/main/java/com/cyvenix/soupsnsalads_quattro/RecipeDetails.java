/*
 * Shows one recipe handed over in intent extras: its name, ingredient text, method text and
 * bitmap. onCreate reads the extras, turns the bracketed list text into plain lines, builds the
 * share message, and wires three buttons that switch the details area between ingredients, method
 * and image. Each button shows a pressed background for a moment by posting the restore to the
 * shared Handler. onCreateOptionsMenu copies texts, a link, the layout id and drawable ids into
 * the CustomMenu and lets it build the menu. onKeyDown uses the menu's isOpen flag to choose
 * between rebuilding this screen and closing it.
 */
package com.cyvenix.soupsnsalads_quattro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenix.customMenu.CustomMenu;

public class RecipeDetails extends Activity {
	/**
	 * Created once in onCreate and configured each time onCreateOptionsMenu runs; its isOpen flag
	 * drives the Back key handling.
	 */
	private CustomMenu cm;
	String fullVirsionPackage  ="com.cyvenix.cuisinecenter";
	
	private String recipeName = null;
	private String recipeIngrd = null;
	private String recipeMethod = null;
	
	private TextView recipeDetailsTxt = null;
	private TextView recipeTxt = null;
	private ImageView recipeImage = null;
	private Bitmap finalImage = null;
	/**
	 * Kept so onKeyDown can rerun onCreate with the same saved state when Back closes the menu.
	 */
	Bundle bundle = null; // for menu
	private Handler handler = null;
	
	private Button btnMethod = null;
	private Button btnIngredients = null;
	private Button btnImage = null;
	
	int background = R.drawable.bg_box;
	
	String tweetMsg = null;
	
	int originalLayout = R.layout.recipe_details; // change layout here
	
String SimilarAppUrl ="http://vendor.example";
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipe_details);
        
        if (cm == null) cm = new CustomMenu(this); // the menu already built keeps calling this one
        
        handler = new Handler();
        
        // Stored for the onCreate call that onKeyDown makes later.
        bundle = savedInstanceState;
        
        Intent i = getIntent();
        // The caller must supply all four extras; a missing ingredients or method string is null,
        // and the replace calls below would then throw a NullPointerException.
        Bundle myMsg = i.getExtras();
        recipeName = myMsg.getString("recipeName");
        recipeIngrd = myMsg.getString("recipeIngrd");
        recipeMethod = myMsg.getString("recipeMethod");
        finalImage = getIntent().getExtras().getParcelable("recipeImage");
        
        // turn the JSON-style list text into plain lines
        recipeIngrd = recipeIngrd.replace("~\",\"","\n"); 
		// Worked example: ["2 eggs~","1 cup milk~"] first becomes ["2 eggs\n1 cup milk~"], then
		// the later steps strip the opening bracket and quote and blank out the rest, giving "2
		// eggs\n1 cup milk" plus three trailing spaces. The separator must be replaced first,
		// because once quotes and tildes are blanked it can no longer be found.
		recipeIngrd = recipeIngrd.replace("[\"","");
		recipeIngrd = recipeIngrd.replace('"',' ');
		recipeIngrd = recipeIngrd.replace(']',' ');
		recipeIngrd = recipeIngrd.replace('~',' ');

		// Method steps get a blank line and a "# " marker between them; the first step's marker is
		// added when the Method button sets the text.
		recipeMethod = recipeMethod.replace("~\",\"","\n\n# ");
		recipeMethod = recipeMethod.replace("[\"","");
		recipeMethod = recipeMethod.replace('"',' ');
		recipeMethod = recipeMethod.replace(']',' ');
		recipeMethod = recipeMethod.replace('~',' ');
		
        // Built here so the share text is ready before the options menu is first created.
        tweetMsg = "Ingredients : " + recipeIngrd + "\n\n Method :" + recipeMethod;
        
        recipeTxt = (TextView)findViewById(R.id.RecipeNameTxt);
        recipeImage = (ImageView)findViewById(R.id.RecipeImg);
        if(recipeTxt != null){
        	recipeTxt.setText(recipeName);
        }
        
         recipeDetailsTxt = (TextView)findViewById(R.id.RecipeDetailsTxt);
         
        if(recipeDetailsTxt != null){
        	// The screen opens in the same state the Ingredients button produces.
        	recipeDetailsTxt.setText("Ingredients : \n\n" + recipeIngrd);
            recipeImage.setImageDrawable(null);
        }
         
        btnIngredients = (Button)findViewById(R.id.btnIngredients);
        if(btnIngredients != null){
        	btnIngredients.setOnClickListener(new View.OnClickListener() {
  			   public void onClick(View v) {
  				   recipeDetailsTxt.setText("Ingredients : \n\n" + recipeIngrd);
  		            recipeImage.setImageDrawable(null);
  				   // Pressed look: the temporary background is swapped in now, and the Runnable
  				   // restores the normal one 100 ms later on the main thread.
  				   btnIngredients.setBackgroundResource(R.drawable.button_bg_click_temp);
  				   handler.postDelayed(new Runnable() {
  				        @Override
  				        public void run() {
  				        	btnIngredients.setBackgroundResource(R.drawable.button_bg_click);
  				        }
  				    }, 100);
  			   } 
  		   	});
        }
        
        btnMethod = (Button)findViewById(R.id.btnMethod);
        if(btnMethod != null){
        	btnMethod.setOnClickListener(new View.OnClickListener() {
  			   public void onClick(View v) {
  				   recipeDetailsTxt.setText("Method : \n\n# " + recipeMethod);
  		            recipeImage.setImageDrawable(null);
  				   btnMethod.setBackgroundResource(R.drawable.button_bg_click_temp);
  				   handler.postDelayed(new Runnable() {
  				        @Override
  				        public void run() {
  				        	btnMethod.setBackgroundResource(R.drawable.button_bg_click);
  				        }
  				    }, 100);
  			   } 
  		   	});
        } 
        
        btnImage = (Button)findViewById(R.id.btnImage);
        if(btnImage != null){
        	btnImage.setOnClickListener(new View.OnClickListener() {
  			   public void onClick(View v) {
  				   // Wraps the bitmap that came through the intent; the text is cleared to a
  				   // single space so only the image is shown.
  				   BitmapDrawable b1 = new BitmapDrawable(finalImage);
  				   
  		            recipeImage.setImageDrawable(b1);
  		            recipeDetailsTxt.setText(" ");
  		            
  				   btnImage.setBackgroundResource(R.drawable.button_bg_click_temp);
  				   handler.postDelayed(new Runnable() {
  				        @Override
  				        public void run() {
  				        	btnImage.setBackgroundResource(R.drawable.button_bg_click);
  				        }
  				    }, 200);
  			   } 
  		   	});
        } 
        
	}
	
	 @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			cm.fullVirsionPackage = fullVirsionPackage;
			cm.background = background;
			cm.twittView.msg = tweetMsg;
			cm.url = SimilarAppUrl;
			cm.originalView = originalLayout;
			cm.buy = R.drawable.buy;
			cm.similarapp = R.drawable.similarapp;
			cm.mob4 = R.drawable.mob4;
			cm.followtwitter = R.drawable.followtwitter;
			cm.sms = R.drawable.sms;
			cm.email = R.drawable.email;
			cm.mob4image = R.drawable.mob4image;
			
	    	cm.onCreateOptionsMenu(menu);
	    	return super.onCreateOptionsMenu(menu);
	    	
	    }
	    
	    
	   /**
	    * On Back, an open custom menu is closed by rerunning onCreate, which resets the content
	    * view and texts, and then clearing isOpen; otherwise the activity finishes with
	    * RESULT_CANCELED. It returns false for every key.
	    */
	   public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    		try{
	    			if(cm.isOpen){
	    				onCreate(bundle);
	    				cm.isOpen = false;
	    			}else{
	    				setResult(RESULT_CANCELED);
	    				RecipeDetails.this.finish();
	    			}
	    		}catch (Exception e) {
               // Failures are shown in a dialog instead of propagating out of the key handler.
               ShowMessage("Error in onKeyDown", e.toString());
             }
		}
	    	return false;
	    } 
	 

	 /**
	  * Builds a one-button dialog; the OK listener is empty because the dialog is dismissed when
	  * its button is pressed.
	  */
	 protected void ShowMessage(String title,String message){
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			AlertDialog a = b.create();
			a.setTitle(title);
			a.setMessage(message);
			a.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {	
				}
			});
			a.show();
			}
}
