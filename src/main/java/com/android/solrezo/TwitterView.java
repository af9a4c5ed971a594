/*
 * Opens a fixed remote page in the shared web screen as soon as the activity is created.
 */
package com.android.solrezo;

import android.os.Bundle;

import com.solrezo.android.R;

public class TwitterView extends WebActivity {
	
	public TwitterView()
	{
		super(R.string.menu_twitter);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String link = "https://videos.example/iphone/tweet.html";
		// Loading can only start here, after super.onCreate has inflated the layout and bound the
		// web view.
		loadOnline(link);
	
	}
	
}
