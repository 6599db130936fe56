/*
 * Builds in code the tweet panel that CustomMenu shows: username and password rows and a tweet
 * button on a gray, full-size vertical layout. Pressing the button hands the entered credentials
 * and the public msg to a new Twitter helper. That helper checks connectivity, posts on a worker
 * thread and reports the outcome in dialogs. msg is read at click time, so the caller can set it
 * any time before then.
 */
package com.cyvenix.customMenu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TwittView extends LinearLayout {
	static Context context;

	
	/**
	 * Read only in the constructor, before any caller can assign it; setbackground is the way to
	 * change the background.
	 */
	public int background;
	public String msg;
	public TwittView(Context context) {

		super(context);

		// setBackgroundColor below replaces this, so the panel stays gray until setbackground is
		// called.
		setBackgroundResource(background);
		setOrientation(LinearLayout.VERTICAL);
	    LayoutParams paramsl = new LayoutParams(
	   	        LayoutParams.FILL_PARENT, 
	   	        LayoutParams.FILL_PARENT);
		 
		setLayoutParams(paramsl);//setting MATCH_PARENT in Linearlayout width and height

	    LinearLayout l1 = new LinearLayout(context);
	    LinearLayout l2 = new LinearLayout(context);
	    LinearLayout l3 = new LinearLayout(context);
	    
	    LayoutParams paramsl1 = new LayoutParams(
			        LayoutParams.FILL_PARENT,
			        LayoutParams.WRAP_CONTENT);
	    LayoutParams paramsl2 = new LayoutParams(
		 	        LayoutParams.FILL_PARENT, 
		 	        LayoutParams.WRAP_CONTENT);
	    LayoutParams paramsl3 = new LayoutParams(
		 	        LayoutParams.FILL_PARENT, 
		 	        LayoutParams.WRAP_CONTENT);
	    setGravity(Gravity.TOP);
	    
	    
	    // Only the first row gets a top margin of 60 pixels, which pushes the whole form down.
	    paramsl1.topMargin=60;
	    
	    setBackgroundColor(Color.GRAY);
	    l1.setLayoutParams(paramsl1);
	    l2.setLayoutParams(paramsl2);
	    l3.setLayoutParams(paramsl3);
		
	    l1.setGravity(Gravity.CENTER_HORIZONTAL);
	    l2.setGravity(Gravity.CENTER_HORIZONTAL);
	    l3.setGravity(Gravity.CENTER_HORIZONTAL);
	    
	    l1.setOrientation(LinearLayout.HORIZONTAL);
	    l2.setOrientation(LinearLayout.HORIZONTAL);
	    l3.setOrientation(LinearLayout.HORIZONTAL);
	    
	    TextView t1= new TextView(context);
	    TextView t2= new TextView(context);
   
	    t1.setTextColor(Color.WHITE);
	    t2.setTextColor(Color.WHITE);
	    
	    t1.setTextSize(15);
	    t2.setTextSize(15);
	    
	    t1.setTypeface(Typeface.DEFAULT_BOLD);
	    t2.setTypeface(Typeface.DEFAULT_BOLD);
	    
	    t1.setText("Username");
	    t2.setText("Password ");

	    final EditText username =new EditText(context);
	    final EditText password = new EditText(context);
	    
	    // setWidth takes pixels.
	    username.setWidth(150);
	    password.setWidth(150);
	   
	    
	    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
	    
	    final Button b1= new Button(context);
	    b1.setTextSize(20);
	    b1.setText("tweet");
		
	    b1.setOnClickListener(new OnClickListener() {
			
        	@Override
			public void onClick(View v) {
        		try{
			// Blank fields pass this check; Twitter rejects them with its own message.
			if((username!= null)&&(password!= null))
        	{
			 txtUser= username.getText().toString();
			 txtPass= password.getText().toString();
			 if(txtUser!=null&&txtPass!=null)
			 {
			 // The view's context is the host activity, which the helper needs for its progress
			 // and alert dialogs.
			 Twitter t=new Twitter(v.getContext());
			 // msg is read now, so whatever value was last assigned to the field is the one
			 // posted.
			 t.sendTwit(txtUser, txtPass, msg);
			 }
        }
        else{
        	ShowMessage("","Please enter Username and password.");	
        }
        		}catch(Exception e)
        		{
        			ShowMessage("Error:",e.toString());
        		}
			}
		});

	    ////////////////layout////////////
	    l1.addView(t1);
	    l1.addView(username);

	    l2.addView(t2);
	    l2.addView(password);
	    
	    l3.addView(b1);

	    
	    addView(l1);
	    addView(l2);
	    addView(l3);

	}
	
	/**
	 * Hold the credentials from the most recent click.
	 */
	private String txtUser,txtPass ;

/**
 * Replaces the gray default with a drawable resource; CustomMenu calls this before each display.
 */
public void setbackground(int background_id)
{
setBackgroundResource(background_id);
}

	public void ShowMessage(String title,String message)
	{
		// Dialog on the host activity with one OK button whose listener does nothing, so pressing
		// it only dismisses.
		AlertDialog.Builder b = new AlertDialog.Builder(getContext());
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
