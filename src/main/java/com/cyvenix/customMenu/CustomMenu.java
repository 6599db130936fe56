/*
 * Adds a fixed set of items to a host Activity's options menu and wires each one to an action: an
 * email, SMS, browser or market intent, or replacing the host's content view with one of three
 * prebuilt panels. The host passes itself to the constructor and assigns the public resource ids,
 * url, fullVirsionPackage and originalView. It then forwards its own onCreateOptionsMenu call
 * here. Panel items set isOpen, and backToOriginalView lets the host put its own layout back.
 */
package com.cyvenix.customMenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

public class CustomMenu extends Activity{
	
	/*this is class implement custom menu
	 * 
	 *@param activity
	 * we are passing current activity object as parameter  
	 *
	*/
/////////////////////////////////////activity instance//////////////
Activity activity;

AssetManager fileManager;///for managing application asset///

//////////////////////menu icons, background and about image///////////////////////////////
public int buy,mob4,similarapp,email,twitter,followtwitter,sms,background,mob4image;

/**
 * Layout resource id that backToOriginalView inflates; the host sets it to the layout it normally
 * shows.
 */
public int originalView;/////it's a reference where we will store current activity windows/////////

/**
 * Becomes true whenever the about, follow or tweet panel replaces the content; this class never
 * sets it back to false.
 */
public boolean isOpen = false;
/////////////links/////
  public String url;
  public String fullVirsionPackage;
  
  
  public AboutView aboutView;//Linearlayout for showing about us page
  public TwittView twittView;//linearlayou for showing twitpage
  public FollowView followView;//linearlayout for showing follow twitter page
  
  
  
  
  	
 public Intent i;
 /*Constructor*/
 public CustomMenu(Activity activity_)
 {	 activity=activity_; 
	 // The panels are built once with the host's context and reused on every click, so text typed
	 // into a panel is still there when it is shown again.
	 aboutView=new AboutView(activity);
	 twittView = new TwittView(activity_);
	 followView = new FollowView(activity_);
	 
    }  

 @Override
 public boolean onCreateOptionsMenu(Menu menu){////////////////menu creation function//////////////////////////
	 
	    // Items get no ids or groups; each handler below is attached directly to its MenuItem and
	    // returns true to consume the click.
	    MenuItem mnuBuyFullVersion = menu.add("Buy Full Version").setIcon(buy);
	    MenuItem mnuSimilarApps = menu.add("Similar Apps").setIcon(similarapp);
	    MenuItem mnuMob4 = menu.add("Mob4.com").setIcon(mob4);
	    MenuItem mnuFollowTwitter = menu.add("Follow on Twitter").setIcon(followtwitter);
	    MenuItem mnuSendSMS = menu.add("Send SMS").setIcon(sms);
	    MenuItem mnuEMail= menu.add("email").setIcon(email);
	    MenuItem mnuTwittit= menu.add("Twitt it.").setIcon(twitter);
	    MenuItem mnuABoutUs = menu.add("About Us");
	    
	    
	    
/////////////////mail//////////////////////////////////
	    mnuEMail.setOnMenuItemClickListener (new MenuItem.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// The chooser lists apps that accept ACTION_SEND with text/plain, with a fixed
				// subject and body and no recipient.
				String body ="body";		 
		    	final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		    	emailIntent.setType("text/plain");
		    	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject");
		    	emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		 
		    	activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
		        return true;
			}
		});
	    
/////////////////buy full version//////////
		    mnuBuyFullVersion.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
		    	 
		    public boolean onMenuItemClick(MenuItem item) {
		    	
		    // Any exception from startActivity, such as when no app handles market: URIs, is shown
		    // in a dialog instead of leaving the menu callback.
		    try{	
		    Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setData(Uri.parse("market://search?q=pname:"+fullVirsionPackage));
		                activity.startActivity(i);
		}catch(Exception e)
		{
			ShowMessage("Error:",e.toString());
		}
		        	return true;
		        }
		    });
//////////////////about_us//////////////////////
		    mnuABoutUs.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
		    	 
		        public boolean onMenuItemClick(MenuItem item) {
		        	// Ids are applied at click time, so values assigned after the menu was built
		        	// still take effect.
		        	aboutView.setbackground(background);	
		        	aboutView.iv.setImageResource(mob4image);
		        	// Replaces the host's whole content with the panel; backToOriginalView is the
		        	// way back.
		        	activity.setContentView(aboutView);
		        	isOpen=true;
		        	return true;
		        }
		    });
/////////////followus/////////////////
		    mnuFollowTwitter.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
		    	 
		    	
		    	
		        public boolean onMenuItemClick(MenuItem item) {
		        	
		        	         	 
		        	followView.setbackground(background);	
		        	activity.setContentView(followView);
		        	// The field is copied after the panel is already shown; the visible background
		        	// comes from setbackground above.
		        	followView.background =background;
		            isOpen=true;
		        	return true;
				}
		    });
///////////////////mob4 site////////
		    mnuMob4.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
		    	 
		        public boolean onMenuItemClick(MenuItem item) {
		        	 
		    	    Intent myIntent = new Intent(
		    	    	android.content.Intent.ACTION_VIEW, 
		    	                 Uri.parse("http://cyvenix.com"));
		    	    activity.startActivity(myIntent);
		        	return true;
		        }
		    });

///////////////////////////////////sms send////////////
		    mnuSendSMS.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
		    	 
		        public boolean onMenuItemClick(MenuItem item) {
		        	 
		    		
		    	 
		    	    // ACTION_VIEW with the mms-sms type opens the messaging app, and the sms_body
		    	    // extra prefills the text with no recipient.
		    	    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		    	    String smsBody = "write here";
		    	    sendIntent.putExtra("sms_body", smsBody); 
		    	    sendIntent.setType("vnd.android-dir/mms-sms");
		    	    activity.startActivity(sendIntent);
		    	    
		        	return true;
		        }
		    });

//////////////////////////////////similarapp///////////////
		    mnuSimilarApps.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
		    	 
		        public boolean onMenuItemClick(MenuItem item) {
		        	 
		    	    // url must be assigned before this click, because it is parsed here.
		    	    Intent myIntent = new Intent(
		    	    	android.content.Intent.ACTION_VIEW, 
		    	                 Uri.parse(url));
		    	    activity.startActivity(myIntent);
		        	return true;
		        }
		    });
	    
		    mnuTwittit.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
		    	 
		        public boolean onMenuItemClick(MenuItem item) {		
		    	   // A failure while swapping in the tweet panel is shown in a dialog rather than
		    	   // thrown.
		    	   try{
		    	    twittView.setbackground(background);
		    	    activity.setContentView(twittView);    
		        	isOpen=true; 
		    	   }catch(Exception e)
		    	   {
		    		   ShowMessage("Error",e.toString());
		    	   }
		        	return true;
				}
		    });
	    
	    // Returning true lets the menu be displayed.
	    return true;
}
	    
 
 
/*back to old view*/
public void backToOriginalView()
{
	// Inflates the layout again as a fresh view tree, so the host must look up its views again,
	// and state held in the old views is lost.
	activity.setContentView(originalView);	
}

///////////message final////////
public void ShowMessage(String title,String message)
{
	// Dialog on the host with one OK button whose listener does nothing, so pressing it only
	// dismisses.
	AlertDialog.Builder b = new AlertDialog.Builder(activity);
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
