/*
 * Activity that inflates the twitter layout. When its tweet button is pressed, it passes the
 * entered username and password and a fixed message to Twitter.sendTwit, which posts on a worker
 * thread and reports the outcome in dialogs. Any failure during setup, such as a missing view, is
 * shown in an OK dialog instead of ending onCreate with an exception.
 */
package com.cyvenix.customMenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class TwittApp extends Activity {
	 private EditText username;
	    private EditText password;
	    private String txtUser,txtPass;
	    private Button btnTwit;
	    private String horoscope;
	    private String zodiacName = null;
	    
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        try{
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.twitter);
	        
	        username= (EditText) findViewById(R.id.username);
	        password =(EditText) findViewById(R.id.password);
	        // If the layout lacks btnTwitt, this is null, and setOnClickListener throws into the
	        // catch below.
	        btnTwit =(Button) findViewById(R.id.btnTwitt);

	        btnTwit.setOnClickListener(new View.OnClickListener() {
				String msg="Use this awsome compass app for android.. ";
	        	@Override
				public void onClick(View v) {
				// Empty fields are not rejected here; Twitter shows its own blank-credentials
				// message for them.
				if((username!= null)&&(password!= null))
	        	{
				 txtUser= username.getText().toString();
				 txtPass= password.getText().toString();
				 if(txtUser!=null&&txtPass!=null)
				 {
				 // A new helper on each click, bound to this activity so its progress and alert
				 // dialogs appear here.
				 Twitter t=new Twitter(TwittApp.this);
				 t.sendTwit(txtUser, txtPass, msg);
				 }
				 
	        }
	        else{
	        	ShowMessage("","Please enter Username and password.");	
	        }
				}
	    });
	        }catch(Exception e)
	        {
	        	ShowMessage("Error:",e.toString());	 
	        }

	    }
///////////////////////////////////////////////////////////////////////	    
	    public void ShowMessage(String title,String message){
	    	   		 
	    	// Dialog with one OK button whose listener does nothing, so pressing it only
	    	// dismisses.
	    	AlertDialog.Builder b = new AlertDialog.Builder(TwittApp.this);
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
