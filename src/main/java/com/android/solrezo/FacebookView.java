package com.android.solrezo;

import android.os.Bundle;

import com.solrezo.android.R;

/**
 * Shows the app's Facebook page in the shared web container, like TwitterView.
 */
public class FacebookView extends WebActivity {

	public FacebookView()
	{
		super(R.string.menu_facebook);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String link = "https://videos.example/iphone/facebook.html";
		loadOnline(link);
	}

}
