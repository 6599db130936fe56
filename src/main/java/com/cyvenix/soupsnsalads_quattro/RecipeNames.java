/*
 * Holds one recipe's name, decoded image, and raw ingredient and method text. RecipeList fills it
 * through the setters while parsing, and its values are passed to RecipeDetails as intent extras.
 * The text stays in its bracketed list form; RecipeDetails turns it into lines.
 */
package com.cyvenix.soupsnsalads_quattro;

import android.graphics.Bitmap;

public class RecipeNames {
	private String txtRecipeName;
	/**
	 * Holds a Bitmap rather than text, and is null when the image file could not be decoded.
	 */
	private Bitmap txtRecipeImage;
	private String txtIngredients;
	private String txtMethod;
	
    public String getTxtRecipeName() {
	return txtRecipeName;
    }

    public void setTxtRecipeName(String txtRecipeName) { 
	this.txtRecipeName = txtRecipeName;
    }
    
    public void setTxtRecipeImage(Bitmap txtRecipeImage) {
    	this.txtRecipeImage = txtRecipeImage;
    }
    
    public Bitmap getTxtRecipeImage() {
	return txtRecipeImage;
    }

    public String getTxtIngredients() {
	return txtIngredients;
    }

    public void setTxtIngredients(String txtIngredients) { 
	this.txtIngredients = txtIngredients;
    }
    
    public String getTxtMethod() {
	return txtMethod;
    }

    public void setTxtMethod(String txtMethod) { 
	this.txtMethod = txtMethod;
    }
}
