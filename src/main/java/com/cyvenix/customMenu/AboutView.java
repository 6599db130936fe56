/*
 * Builds a vertical LinearLayout that fills its parent and centers one wrap-content ImageView.
 * Callers put the picture into iv themselves and choose the page backdrop through setbackground.
 */
package com.cyvenix.customMenu;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Full-screen About Us page: one centered image, iv, over the background set by setbackground. It
 * is built entirely in code.
 */
public class AboutView extends LinearLayout {
	public ImageView iv;

	public AboutView(Context context) {
		super(context);

		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
	    LayoutParams paramsl = new LayoutParams(
	   	        LayoutParams.FILL_PARENT, 
	   	        LayoutParams.FILL_PARENT);
		 
		setLayoutParams(paramsl);//setting MATCH_PARENT in Linearlayout width and height

	    iv = new ImageView(context);
	    iv.setLayoutParams(new LayoutParams(
	    		LayoutParams.WRAP_CONTENT,
	    		LayoutParams.WRAP_CONTENT));
	    addView(iv);
	}

/**
 * Takes a drawable resource id and sets it on the layout itself, not on iv, so the image stays
 * drawn over it.
 */
public void setbackground(int background_id)
{
setBackgroundResource(background_id);
}
}
