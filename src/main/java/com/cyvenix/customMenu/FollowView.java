/*
 * Builds in code a full-size vertical panel holding a username row, a password row and a Follow us
 * button, each row centred horizontally. The button requires text in both fields. It then calls
 * login and createFriendship on a new TwitterApi, synchronously on the thread handling the click.
 * An empty field or any exception is reported in an OK dialog, and success shows nothing.
 * CustomMenu shows this panel as the host's whole content.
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

public class FollowView extends LinearLayout {
	static Context context;
	/**
	 * Read only in the constructor, before any caller can assign it; setbackground is what changes
	 * the drawn background.
	 */
	public int background;
	
	public FollowView(Context context) {
		super(context);
		
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.TOP);
		setBackgroundResource(background);
	    LayoutParams paramsl = new LayoutParams(
	   	        LayoutParams.FILL_PARENT, 
	   	        LayoutParams.FILL_PARENT);
		 
		// Fills the parent in both directions, so as the content view the panel covers the window.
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
	  
	    // Row top margins are raw pixels, not dp: 30, 10 and 20.
	    paramsl1.topMargin=30;   
	    paramsl2.topMargin=10;
	    paramsl3.topMargin=20;
	    
	    
	    l1.setLayoutParams(paramsl1);
	    l2.setLayoutParams(paramsl2);
	    l3.setLayoutParams(paramsl3);
	    
	    l1.setGravity(Gravity.CENTER_HORIZONTAL);
	    l2.setGravity(Gravity.CENTER_HORIZONTAL);
	    l3.setGravity(Gravity.CENTER_HORIZONTAL);
	    
	    l1.setOrientation(LinearLayout.HORIZONTAL);
	    l2.setOrientation(LinearLayout.HORIZONTAL);
	    l3.setOrientation(LinearLayout.HORIZONTAL);
	    
/////////////////////////////////layout1//////////////////////
	    TextView t1= new TextView(context);
	    TextView t2= new TextView(context);
   
	    t1.setTextColor(Color.WHITE);
	    t2.setTextColor(Color.WHITE);
	    
	    t1.setTextSize(15);
	    t2.setTextSize(15);
	    
        t1.setTypeface(Typeface.DEFAULT_BOLD);
        t2.setTypeface(Typeface.DEFAULT_BOLD);

        // The second call wins, so the labels end up at 16 sp rather than 15.
        t1.setTextSize(16);
        t2.setTextSize(16);

	    // setWidth takes pixels: 100 for labels, 200 for fields, 150 for the button.
	    t1.setWidth(100);
	    t2.setWidth(100);
	    
	    t1.setSingleLine();
	    t2.setSingleLine();
	    
	    t1.setText("Username");
	    t2.setText("Password");

	    final EditText username =new EditText(context);
	    final EditText password = new EditText(context);
	    username.setWidth(200);
	    password.setWidth(200);
	    
	    // Masks the typed password characters.
	    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
	    
	    final Button b1= new Button(context);
	    b1.setTextSize(20);
	    b1.setText("Follow us");
	    b1.setWidth(150);
	    
	    
	    b1.setOnClickListener(new OnClickListener() {
			String msg="your app massage.. ";
        	@Override
			public void onClick(View v) {
        		
        	try{	
			// Both fields are final locals assigned above, so the null tests always pass; the
			// length tests do the rejecting. A blank password, for example, shows the prompt
			// dialog.
			if((username!= null)&&(password!= null)&&(username.length()>0)&&(password.length()>0))
        	{
			 txtUser= username.getText().toString();
			 txtPass= password.getText().toString();
			 if(txtUser!=null&&txtPass!=null)
			 {
				/////////follow us////////////////
				 TwitterApi t=new TwitterApi();
				 t.login(txtUser, txtPass);
				 t.createFriendship();
			 }
			 
        }
        else{
        	ShowMessage("","Please enter Username and password.");	
        }
        	}catch(Exception e){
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
public void setbackground(int background_id)
{
setBackgroundResource(background_id);
}

/**
 * Hold the credentials from the most recent click.
 */
private String txtUser,txtPass ;

/**
 * Uses the view's context, which is the host activity, so the dialog can attach to its window.
 */
public void ShowMessage(String title,String message)
{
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
