/*
 * At process start, initializes Parse with an application id and client key, then subscribes this
 * installation to the "production" push channel in the background.
 */
package com.android.solrezo;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParsePush;

public class MyApplication extends Application{
	@Override
	public void onCreate() {
		super.onCreate();
		
		Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
		ParsePush.subscribeInBackground("production");

	}
}
