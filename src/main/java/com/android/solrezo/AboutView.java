/*
 * Shows the about page: after the inherited setup, it reads the about.html asset as a string
 * through ResourceUtility and loads it with loadLocally.
 */
package com.android.solrezo;

import android.os.Bundle;

import cf.android.utilities.ResourceUtility;

import com.solrezo.android.R;

public class AboutView extends WebActivity
{

	public AboutView() 
	{
		// The title string id handed to WebActivity.
		super(R.string.menu_about);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		ResourceUtility resourceUtility = new ResourceUtility(this);
		String about = resourceUtility.stringFromAsset(this, "about.html");
		loadLocally(about);
		
	}
	
}
